/*
 * Reports a combined weather and tide WeatherResponse or a list of TideBoardBeach items, with a
 * single Throwable path for failures.
 */
package br.com.lorravex.callbacks;

import br.com.lorravex.models.weatherclasses.TideBoardBeach;
import br.com.lorravex.models.weatherclasses.WeatherResponse;

import java.util.List;

public interface OnTideBoardCallback {
    void onWeatherAndTideResponse(WeatherResponse tideResponse);
    void onFailure(Throwable t);

    void onTideBoardBeachesResponse(List<TideBoardBeach> tideBoardBeachResponse);
}
