/*
 * Carries four boxed values (steps, heart rate, calories and sleep) through setters and getters.
 * Each starts as null, so check a value before unboxing it into an int.
 */
package br.com.lorravex.models;

/**
 * Repesent the overall data that show in Home Fragment.
 *
 */
public class HomeBriefData {

    private Integer step;
    private Integer rate;
    private Integer calorie;
    private Integer sleep;

    public HomeBriefData() {
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public Integer getStep() {
        return step;
    }

    public void setCalorie(Integer calorie) {
        this.calorie = calorie;
    }

    public Integer getCalorie() {
        return calorie;
    }

    public void setSleep(Integer sleep) {
        this.sleep = sleep;
    }

    public Integer getSleep() {
        return sleep;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public Integer getRate() {
        return rate;
    }
}
