package br.com.lorravex.ui.TideBoard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lorravex.R;
import br.com.lorravex.callbacks.OnTideBoardCallback;
import br.com.lorravex.callbacks.OnTideBoardPhotoCallback;
import br.com.lorravex.extra.Constant;
import br.com.lorravex.models.UserSettings;
import br.com.lorravex.models.weatherclasses.Sea;
import br.com.lorravex.models.weatherclasses.TideBoardBeach;
import br.com.lorravex.models.weatherclasses.Weather;
import br.com.lorravex.models.weatherclasses.WeatherResponse;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.presenters.WeatherAppController;
import br.com.lorravex.ui.Base.FragmentHostActivity;
import br.com.lorravex.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * The tide board of the chosen beach: weather, tide, waves, wind and moon from the server, over
 * the beach background the user picks (three images, or index 3 for an own photo). Another beach
 * chosen in TideBoardBeachesActivity is shown without changing the saved one.
 */
public class TideBoardActivity extends FragmentHostActivity {

    /**
     * These tell the two results apart in onActivityResult.
     */
    static final int REQUEST_BEACH = 1;
    static final int REQUEST_PHOTO = 2;

    ImageView mBeachBackground;
    ImageView mWeatherIcon;
    View mWeatherBackground;
    TextView mCity;
    TextView mWeather;
    TextView mTide;
    TextView mWave;
    TextView mWind;
    TextView mMoon;
    SeekBar mBeachImage;

    /**
     * The picked photo arrives as Base64 and becomes the background with index 3.
     */
    private final OnTideBoardPhotoCallback mPhotoCallback = new OnTideBoardPhotoCallback() {
        @Override
        public void success(String response) {
            saveBackground(3, response);
        }

        @Override
        public void failure(Throwable t) {
            // The slider goes back to the kept index. That change fires onProgressChanged, which
            // saves the same index again with no photo.
            ToastUtil.show(TideBoardActivity.this, R.string.tide_board_photo_error, Toast.LENGTH_SHORT);
            mBeachImage.setProgress(getUserSettings().getBeachImageIndex());
        }
    };

    @Override
    protected Fragment createFragment() {
        // No fragment; the screen comes from activity_tide_board.
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_tide_board;
    }

    @Override
    protected void initView() {
        super.initView();
        mBeachBackground = (ImageView) findViewById(R.id.iv_beach_background);
        mWeatherIcon = (ImageView) findViewById(R.id.iv_weather_icon);
        mWeatherBackground = findViewById(R.id.weather_background);
        mCity = (TextView) findViewById(R.id.tv_city);
        mWeather = (TextView) findViewById(R.id.tv_weather);
        mTide = (TextView) findViewById(R.id.tv_tide);
        mWave = (TextView) findViewById(R.id.tv_wave);
        mWind = (TextView) findViewById(R.id.tv_wind);
        mMoon = (TextView) findViewById(R.id.tv_moon);
        mBeachImage = (SeekBar) findViewById(R.id.sb_beach_image);
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
        super.initComplete(savedInstanceState);
        UserSettings settings = getUserSettings();
        new WeatherResponse().hasImageBackground(mBeachBackground);
        // Set before the listener is attached, so a kept index of 3 doesn't open the picker on
        // start.
        mBeachImage.setProgress(settings.getBeachImageIndex());
        mBeachImage.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change lands here, including ones made by setProgress, because fromUser
                // isn't checked. Index 3 is saved only after a photo arrives.
                if (progress == 3) {
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO);
                } else {
                    saveBackground(progress, null);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.btn_choose_beach).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any caller other than "home" makes the chooser return coordinates instead of
                // saving them.
                startActivityForResult(new Intent(TideBoardActivity.this, TideBoardBeachesActivity.class)
                        .putExtra("calling", "tide_board"), REQUEST_BEACH);
            }
        });
        // Starts with the saved beach's coordinates.
        getWeather(settings.getLatitude(), settings.getLongitude());
    }

    /**
     * Read from preferences on each call, so edits made in between are seen.
     */
    UserSettings getUserSettings() {
        return PreferenceController.getInstance(this).getUserSettings();
    }

    /**
     * Keeps the background choice and shows it.
     */
    void saveBackground(int index, String photo) {
        UserSettings settings = getUserSettings();
        settings.setBeachImageIndex(index);
        if (photo != null) {
            settings.setBeachImg(photo);
        }
        PreferenceController.getInstance(this).setUserSettings(settings);
        new WeatherResponse().hasImageBackground(mBeachBackground);
    }

    /**
     * The callback is attached to the shared controller before the request, so the reply for these
     * coordinates reaches this screen.
     */
    void getWeather(Double latitude, Double longitude) {
        WeatherAppController controller = WeatherAppController.getInstance(getApplicationContext());
        controller.setOnTideBoardCallback(new OnTideBoardCallback() {
            @Override
            public void onWeatherAndTideResponse(WeatherResponse tideResponse) {
                // An error status arrives as a null body.
                if (tideResponse == null) {
                    onFailure(null);
                    return;
                }
                Weather weather = tideResponse.getWeather();
                Sea sea = tideResponse.getSea();
                mWeatherBackground.setBackgroundResource(weather.getWaetherBackground());
                mWeatherIcon.setImageResource(weather.getWeatherIcon());
                mCity.setText(tideResponse.getCity().getName());
                mWeather.setText(getString(R.string.tide_board_weather, weather.getCondition(), weather.getMin(), weather.getMax()));
                mTide.setText(getString(R.string.tide_board_tide, sea.getTide().getShift(), sea.getTide().getState()));
                mWave.setText(getString(R.string.tide_board_wave, sea.getWave().getHeight(), sea.getWave().getDirection()));
                mWind.setText(getString(R.string.tide_board_wind, sea.getWind().getVelocity(), sea.getWind().getDirection()));
                mMoon.setText(getString(R.string.tide_board_moon, tideResponse.getMoon().getPhase(), tideResponse.getMoon().getVisibility()));
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtil.show(TideBoardActivity.this, R.string.tide_board_unavailable, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTideBoardBeachesResponse(List<TideBoardBeach> tideBoardBeachResponse) {
            }
        });
        controller.get(latitude, longitude);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BEACH && resultCode == RESULT_OK) {
            // Missing extras fall back to 0, 0. The chosen beach is only shown; the settings are
            // not changed.
            getWeather(data.getDoubleExtra(Constant.INTENT_RESULT_LATITUDE, 0), data.getDoubleExtra(Constant.INTENT_RESULT_LOGITUDE, 0));
        } else if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK) {
            try {
                // A quarter-size JPEG keeps the stored photo small.
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Each side is divided by 4: a 4000x3000 photo decodes to 1000x750, one sixteenth
                // of the pixels.
                options.inSampleSize = 4;
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()), null, options);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // JPEG quality 80 out of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                // Base64.DEFAULT breaks lines every 76 characters; the stored text keeps those
                // breaks.
                mPhotoCallback.success(Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
            } catch (Throwable t) {
                mPhotoCallback.failure(t);
            }
        } else if (requestCode == REQUEST_PHOTO) {
            // No photo picked: the slider goes back to the kept choice.
            mBeachImage.setProgress(getUserSettings().getBeachImageIndex());
        }
    }
}
