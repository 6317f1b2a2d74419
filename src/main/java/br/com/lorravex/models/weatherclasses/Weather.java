/*
 * Holds one forecast's text fields and maps the img code together with period to drawable resource
 * ids for a background and an icon. The two lookup methods read only img and period, so both
 * fields must be set before either lookup is called. A period equal to "dia", ignoring case, picks
 * the day drawable, and any other value picks the night one.
 */
package br.com.lorravex.models.weatherclasses;

import br.com.lorravex.R;

public class Weather {
    private String condition;
    private String condition_abbr;
    private String img;
    private String max;
    private String min;
    private String period;

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getCondition_abbr() {
        return condition_abbr;
    }

    public void setCondition_abbr(String condition_abbr) {
        this.condition_abbr = condition_abbr;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * The switch is on img, so a null img throws NullPointerException. Every case except geada
     * also reads period, so period must be non-null there. For example, img "chuva" with period
     * "DIA" gives bg_weather_chuva_dia, and with "noite" or any other text it gives
     * bg_weather_chuva_noite.
     */
    public int getWaetherBackground() {
        switch (img) {
            case "sol": {

                return period.equalsIgnoreCase("dia") ?
                        R.drawable.bg_weather_dia :
                        R.drawable.bg_weather_noite;
            }
            case "chuva": {

                return period.equalsIgnoreCase("dia") ?
                        R.drawable.bg_weather_chuva_dia :
                        R.drawable.bg_weather_chuva_noite;
            }
            // Frost has a single background, so period is not read here.
            case "geada": {
                return R.drawable.bg_weather_geada;
            }
            case "nublado": {

                return period.equalsIgnoreCase("dia") ?
                        R.drawable.bg_weather_nublado_dia :
                        R.drawable.bg_weather_nublado_noite;
            }

            case "neve": {
                return period.equalsIgnoreCase("dia") ?
                        R.drawable.bg_weather_neve_dia :
                        R.drawable.bg_weather_neve_noite;
            }
            case "tempestade":
                return period.equalsIgnoreCase("dia") ?
                        R.drawable.bg_weather_tempestade_dia :
                        R.drawable.bg_weather_tempestade_noite;
        }
        // Any img outside the six listed codes falls through to the undefined background,
        // including a different case such as "Sol", because String switches match case exactly.
        return R.drawable.bg_weather_nao_definido;
    }

    /**
     * Uses the same img and period lookup as the background method, but its single-drawable case
     * differs: geada has day and night icons, while nublado has only one.
     */
    public int getWeatherIcon() {
        switch (img) {
            case "sol": {

                return period.equalsIgnoreCase("dia") ?
                        R.drawable.ic_weather_dia :
                        R.drawable.ic_weather_noite;
            }
            case "chuva": {

                return period.equalsIgnoreCase("dia") ?
                        R.drawable.ic_weather_chuva_dia :
                        R.drawable.ic_weather_chuva_noite;
            }
            case "geada": {
                return period.equalsIgnoreCase("dia") ?
                        R.drawable.ic_weather_geada_dia :
                        R.drawable.ic_weather_geada_noite;
            }
            case "nublado": {
                return R.drawable.ic_weather_nublado;

            }

            case "neve": {
                return period.equalsIgnoreCase("dia") ?
                        R.drawable.ic_weather_neve_dia :
                        R.drawable.ic_weather_neve_noite;
            }
            case "tempestade":
                return period.equalsIgnoreCase("dia") ?
                        R.drawable.ic_weather_tempestade_dia :
                        R.drawable.ic_weather_tempestado_noite;
        }
        // An unknown img returns 0 rather than a drawable id; unlike the background lookup, there
        // is no fallback image.
        return 0;
    }
}
