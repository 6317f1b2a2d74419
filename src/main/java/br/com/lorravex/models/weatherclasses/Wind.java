package br.com.lorravex.models.weatherclasses;

/**
 * The wind, its velocity and direction, as the weather service sends them.
 */
public class Wind {
    /**
     * Velocity is text as sent, not parsed; null when missing.
     */
    private String velocity;
    private String direction;

    public String getVelocity() {
        return velocity;
    }

    public String getDirection() {
        return direction;
    }
}
