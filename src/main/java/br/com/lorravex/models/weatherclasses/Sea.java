package br.com.lorravex.models.weatherclasses;

/**
 * The sea at a beach: tide, waves and wind.
 */
public class Sea {
    /**
     * Each part is null when the reply has no such member.
     */
    private Tide tide;
    private Wave wave;
    private Wind wind;

    public Tide getTide() {
        return tide;
    }

    public Wave getWave() {
        return wave;
    }

    public Wind getWind() {
        return wind;
    }
}
