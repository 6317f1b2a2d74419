// Stand-in for the watch SDK's user profile entity, written to the watch with command (2,16).
package com.bestmafen.smablelib.entity;

public class SmaUserInfo {
    public int gender;
    public int age;
    public float height;
    public float weight;

    public SmaUserInfo() {
    }
}
