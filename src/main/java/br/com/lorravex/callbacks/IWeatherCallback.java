/*
 * Reports a WeatherResponse on success or a Throwable on failure.
 */
package br.com.lorravex.callbacks;

import br.com.lorravex.models.weatherclasses.WeatherResponse;

public interface IWeatherCallback {
    void onSuccess(WeatherResponse data);
    void onFailure(Throwable t);
}
