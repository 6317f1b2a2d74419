/*
 * Requests weather-and-tide data and nearby beaches for a latitude and longitude through
 * IWeatherService, passing each result or error to one OnTideBoardCallback. Requests run
 * asynchronously, and errors thrown while building them go to the same onFailure. The shared
 * instance keeps the context of the first getInstance call.
 */
package br.com.lorravex.presenters;

import android.content.Context;

import br.com.lorravex.callbacks.OnTideBoardCallback;
import br.com.lorravex.extra.Constant;
import br.com.lorravex.models.weatherclasses.TideBoardBeach;
import br.com.lorravex.models.weatherclasses.WeatherResponse;
import br.com.lorravex.retrofit.IWeatherService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeatherAppController extends AppController {

    private static WeatherAppController instance;
    private IWeatherService weatherService;
    private Context context;
    /**
     * Shared by both requests and called without a null check, so it must be set before get or
     * getBeaches is called.
     */
    private OnTideBoardCallback onTideBoardCallback;

    public WeatherAppController() {
    }

    public WeatherAppController(Context context) {
        this.context = context;
    }

    public static WeatherAppController getInstance(Context context) {
        if (instance == null) {
            instance = new WeatherAppController(context);
        }
        return instance;
    }

    public void get(Double latitude, Double longitude) {
        try {
            // The service is rebuilt from getRetrofit on each call and replaces the previous one.
            weatherService = getRetrofit().create(IWeatherService.class);
            Call<WeatherResponse> request = weatherService.get(Constant.APP_CODE, latitude, longitude);
            request.enqueue(new Callback<WeatherResponse>() {
                @Override
                public void onResponse(Call<WeatherResponse> call, Response<WeatherResponse> response) {
                    // Every finished response lands here, so a refused one passes a null body to
                    // onWeatherAndTideResponse.
                    onTideBoardCallback.onWeatherAndTideResponse(response.body());
                }

                @Override
                public void onFailure(Call<WeatherResponse> call, Throwable t) {
                    onTideBoardCallback.onFailure(t);
                }
            });
        } catch (Throwable t) {
            onTideBoardCallback.onFailure(t);
        }
    }

    public void getBeaches(Double latitude, Double longitude) {
        try {
            weatherService = getRetrofit().create(IWeatherService.class);
            Call<List<TideBoardBeach>> request = weatherService.getBeaches(Constant.APP_CODE, latitude, longitude);
            request.enqueue(new Callback<List<TideBoardBeach>>() {
                @Override
                public void onResponse(Call<List<TideBoardBeach>> call, Response<List<TideBoardBeach>> response) {
                    // As in get, a non-success response hands the callback a null list.
                    onTideBoardCallback.onTideBoardBeachesResponse(response.body());
                }

                @Override
                public void onFailure(Call<List<TideBoardBeach>> call, Throwable t) {
                    onTideBoardCallback.onFailure(t);
                }
            });
        } catch (Throwable t) {
            onTideBoardCallback.onFailure(t);
        }
    }

    public void setOnTideBoardCallback(OnTideBoardCallback onTideBoardCallback) {
        this.onTideBoardCallback = onTideBoardCallback;
    }
}
