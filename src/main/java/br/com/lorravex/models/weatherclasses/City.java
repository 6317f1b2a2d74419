package br.com.lorravex.models.weatherclasses;

/**
 * The city the weather service answers for.
 */
public class City {
    /**
     * Set from the reply; null when the service omits it.
     */
    private String name;

    public String getName() {
        return name;
    }
}
