package br.com.lorravex.models.weatherclasses;

/**
 * The tide of the sea, its shift and state, as the weather service sends them.
 */
public class Tide {
    /**
     * Kept as the service's text; null when missing.
     */
    private String shift;
    private String state;

    public String getShift() {
        return shift;
    }

    public String getState() {
        return state;
    }
}
