/*
 * Declares two Retrofit GETs keyed by position: the weather at a latitude and longitude, and a
 * list of nearby spots for the same pair. Both send only the app-code header, and the longitude
 * goes out as the query parameter named long.
 */
package br.com.lorravex.retrofit;

import br.com.lorravex.models.weatherclasses.TideBoardBeach;
import br.com.lorravex.models.weatherclasses.WeatherResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface IWeatherService {

    @Headers("Content-Type: application/json")
    @GET("api/v2/weather")
    Call<WeatherResponse> get(@Header("app-code") Integer appCode, @Query("lat") Double lat, @Query("long") Double longitude);

    @Headers("Content-Type: application/json")
    @GET("api/v2/nearby_spots")
    Call<List<TideBoardBeach>> getBeaches(@Header("app-code") Integer appCode, @Query("lat") Double lat, @Query("long") Double longitude);

}
