package br.com.lorravex.models.weatherclasses;

/**
 * The waves, their height and direction, as the weather service sends them.
 */
public class Wave {
    /**
     * Height is text as sent, not a number; null when missing.
     */
    private String height;
    private String direction;

    public String getHeight() {
        return height;
    }

    public String getDirection() {
        return direction;
    }
}
