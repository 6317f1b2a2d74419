/*
 * Keeps one user's app settings: last known coordinates, a goal, first-access and feed flags, a
 * beach choice with an image string and index, a notification mode string, and nested water,
 * heart-rate and sedentariness settings. The defaults give a goal of 1000 and set both flags to
 * true. Coordinates, strings and nested settings start as null. The two notification checks derive
 * call and message alert switches from the mode string alone.
 */
package br.com.lorravex.models;

import com.bestmafen.smablelib.entity.SmaHeartRateSettings;
import com.bestmafen.smablelib.entity.SmaSedentarinessSettings;

public class UserSettings {
    /**
     * Boxed Doubles stay null until a location is stored, which tells a missing position apart
     * from 0,0.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Boxed, so setGoals(null) is accepted and getGoals then returns null.
     */
    private Integer goals = 1000;
    private boolean isFirstAccess = true;
    private boolean isEnabledFeed = true;

    private String beach;
    private String beachImg;
    /**
     * A primitive int, so it reads 0 before any setBeachImageIndex call.
     */
    private int beachImageIndex;
    private String notification;

    private WaterSettings waterSettings;
    private SmaHeartRateSettings heartRateSettings;
    /**
     * The field and its accessors keep the spelling Setings.
     */
    private SmaSedentarinessSettings sedentarismSetings;

    public UserSettings(){
    }

    /**
     * Exact strings: "Somente Ligações" or "Ambas" turn on call alerts; a mode never chosen turns
     * them off.
     */
    public boolean isEnabledNotificationCall() {
        return "Somente Ligações".equals(notification) || "Ambas".equals(notification);
    }

    /**
     * Example: "Somente Mensagens" gives message true and call false, "Ambas" gives both true, and
     * null or any other string gives both false.
     */
    public boolean isEnabledNotificationMessage() {
        return "Somente Mensagens".equals(notification) || "Ambas".equals(notification);
    }

    public boolean isEnabledFeed(){
        return this.isEnabledFeed;
    }
    public void setEnabledFeed(boolean isEnabledFeed){
        this.isEnabledFeed = isEnabledFeed;
    }

    public boolean isFirstAccess(){
        return this.isFirstAccess;
    }
    public void setFirstAccess(boolean isFirstAccess){
        this.isFirstAccess = isFirstAccess;
    }

    public void setSedentarismSetings(SmaSedentarinessSettings sedentarismSetings) {
        this.sedentarismSetings = sedentarismSetings;
    }

    public SmaSedentarinessSettings getSedentarismSetings() {
        return sedentarismSetings;
    }

    public WaterSettings getWaterSettings() {
        return waterSettings;
    }

    public void setWaterSettings(WaterSettings waterSettings) {
        this.waterSettings = waterSettings;
    }

    public SmaHeartRateSettings getHeartRateSettings() {
        return heartRateSettings;
    }

    public void setHeartRateSettings(SmaHeartRateSettings heartRateSettings) {
        this.heartRateSettings = heartRateSettings;
    }

    public Integer getGoals() {
        return goals;
    }

    public void setGoals(Integer goals) {
        this.goals = goals;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getBeach() {
        return beach;
    }

    public void setBeach(String beach) {
        this.beach = beach;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getBeachImg() {
        return beachImg;
    }

    public void setBeachImg(String beachImg) {
        this.beachImg = beachImg;
    }

    public int getBeachImageIndex() {
        return beachImageIndex;
    }

    public void setBeachImageIndex(int beachImageIndex) {
        this.beachImageIndex = beachImageIndex;
    }
}
