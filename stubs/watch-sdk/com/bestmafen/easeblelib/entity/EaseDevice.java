// Stand-in for the BLE library's scanned-device entity.
package com.bestmafen.easeblelib.entity;

public class EaseDevice {
    private final String name;
    private final String address;

    public EaseDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "EaseDevice{name=" + name + ", address=" + address + "}";
    }
}
