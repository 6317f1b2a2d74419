package br.com.lorravex.models.weatherclasses;

/**
 * The moon, its visibility and phase, as the weather service sends them.
 */
public class Moon {
    /**
     * Both kept as the service's text; null when missing.
     */
    private String visibility;
    private String phase;

    public String getVisibility() {
        return visibility;
    }

    public String getPhase() {
        return phase;
    }
}
