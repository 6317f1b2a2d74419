/*
 * Seven weekday switches, Sunday through Saturday, each false until its setter is called. There is
 * no combined or indexed access, so callers must pick the getter for the day they need.
 */
package br.com.lorravex.models;

public class WaterSettings {
    /**
     * The fields keep the spellings Wendnesday and Thrusday, and so do the getters and setters. A
     * serializer that uses field names writes those spellings as keys.
     */
    private boolean  enabledSunday;
    private boolean  enabledMonday;
    private boolean  enabledTuesday;
    private boolean  enabledWendnesday;
    private boolean  enabledThrusday;
    private boolean  enabledFriday;
    private boolean  enabledSaturday;

    /**
     * Leaves all seven days false, so a new WaterSettings enables no day.
     */
    public WaterSettings(){
    }

    public boolean isEnabledSunday() {
        return enabledSunday;
    }

    public void setEnabledSunday(boolean enabledSunday) {
        this.enabledSunday = enabledSunday;
    }

    public boolean isEnabledMonday() {
        return enabledMonday;
    }

    public void setEnabledMonday(boolean enabledMonday) {
        this.enabledMonday = enabledMonday;
    }

    public boolean isEnabledTuesday() {
        return enabledTuesday;
    }

    public void setEnabledTuesday(boolean enabledTuesday) {
        this.enabledTuesday = enabledTuesday;
    }

    public boolean isEnabledWendnesday() {
        return enabledWendnesday;
    }

    public void setEnabledWendnesday(boolean enabledWendnesday) {
        this.enabledWendnesday = enabledWendnesday;
    }

    public boolean isEnabledThrusday() {
        return enabledThrusday;
    }

    public void setEnabledThrusday(boolean enabledThrusday) {
        this.enabledThrusday = enabledThrusday;
    }

    public boolean isEnabledFriday() {
        return enabledFriday;
    }

    public void setEnabledFriday(boolean enabledFriday) {
        this.enabledFriday = enabledFriday;
    }

    public boolean isEnabledSaturday() {
        return enabledSaturday;
    }

    public void setEnabledSaturday(boolean enabledSaturday) {
        this.enabledSaturday = enabledSaturday;
    }
}
