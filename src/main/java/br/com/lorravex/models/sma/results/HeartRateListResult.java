/*
 * Pairs a list of heart-rate results with an integer summary named media.
 */
package br.com.lorravex.models.sma.results;

import java.util.List;

public class HeartRateListResult {
    private List<HeartRateResult> heart_rates;
    /**
     * Primitive int, so it defaults to 0 and cannot hold a fraction, unlike the float average in
     * HeartRateResponse.
     */
    private int media;

    public List<HeartRateResult> getHeart_rates() {
        return heart_rates;
    }

    public void setHeart_rates(List<HeartRateResult> heart_rates) {
        this.heart_rates = heart_rates;
    }

    public int getMedia() {
        return media;
    }

    public void setMedia(int media) {
        this.media = media;
    }

}
