package br.com.lorravex.ui.TideBoard;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import br.com.lorravex.R;
import br.com.lorravex.adapters.TideBoardBeachAdapter;
import br.com.lorravex.callbacks.IAPILocationCallbackListener;
import br.com.lorravex.callbacks.OnTideBoardCallback;
import br.com.lorravex.extra.Constant;
import br.com.lorravex.models.UserSettings;
import br.com.lorravex.models.weatherclasses.TideBoardBeach;
import br.com.lorravex.models.weatherclasses.WeatherResponse;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.presenters.WeatherAppController;
import br.com.lorravex.ui.Base.FragmentHostActivity;
import br.com.lorravex.utils.APILocation;
import br.com.lorravex.utils.ToastUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationServices;

import java.util.List;

/**
 * The beaches near the device, nearest first, with the current beach marked. The marked one is
 * saved to the user settings when "calling" is "home", or else returned to the caller as
 * INTENT_RESULT_LATITUDE / INTENT_RESULT_LOGITUDE.
 */
public class TideBoardBeachesActivity extends FragmentHostActivity {

    RecyclerView mRecyclerView;
    View mNoLocation;
    /**
     * Set together with mAdapter when the list arrives; both stay null until then.
     */
    List<TideBoardBeach> mBeaches;
    TideBoardBeachAdapter mAdapter;

    @Override
    protected Fragment createFragment() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_tide_board_beaches;
    }

    @Override
    protected void initView() {
        super.initView();
        mNoLocation = findViewById(R.id.tv_no_location);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_beaches);
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
        super.initComplete(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_save_beach).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBeach();
            }
        });
        // The list comes back through this callback; weather replies are ignored on this screen.
        WeatherAppController.getInstance(getApplicationContext()).setOnTideBoardCallback(new OnTideBoardCallback() {
            @Override
            public void onWeatherAndTideResponse(WeatherResponse tideResponse) {
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtil.show(TideBoardBeachesActivity.this, R.string.internet_issue, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTideBoardBeachesResponse(List<TideBoardBeach> tideBoardBeachResponse) {
                // A null list counts as a failure and only shows the toast.
                if (tideBoardBeachResponse == null) {
                    onFailure(null);
                    return;
                }
                mBeaches = tideBoardBeachResponse;
                // The saved beach name marks the current beach in the list.
                mAdapter = new TideBoardBeachAdapter(TideBoardBeachesActivity.this, mBeaches,
                        PreferenceController.getInstance(TideBoardBeachesActivity.this).getUserSettings().getBeach());
                mRecyclerView.setAdapter(mAdapter);
            }
        });
        final APILocation location = APILocation.getInstance(getApplicationContext());
        location.setCustomCallbackListener(new IAPILocationCallbackListener() {
            @Override
            public void onConnectedCallback(@Nullable Bundle bundle) {
                // getLastLocation can return null when no fix is known; showBeaches handles that.
                showBeaches(LocationServices.FusedLocationApi.getLastLocation(location.mGoogleApiClient));
            }

            @Override
            public void onConnectionSuspendedCallback(int i) {
            }

            @Override
            public void onConnectionFailedCallback(@NonNull ConnectionResult connectionResult) {
                onAlternativeLocation();
            }

            /**
             * Without Play Services or GPS: the last location the system knows.
             */
            @Override
            public void onAlternativeLocation() {
                LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // GPS is tried first, then network. Both can be null, and then the no-location
                // notice shows.
                Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                showBeaches(last != null ? last : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }
        });
        // Connect only after both callbacks are set, so no reply is missed.
        location.Connect();
    }

    /**
     * A null location shows the notice and sends no request.
     */
    void showBeaches(Location location) {
        if (location == null) {
            mNoLocation.setVisibility(View.VISIBLE);
            return;
        }
        WeatherAppController.getInstance(getApplicationContext()).getBeaches(location.getLatitude(), location.getLongitude());
    }

    /**
     * Before the list arrives, or when no beach matches the adapter's name, nothing happens and
     * the screen stays open.
     */
    void saveBeach() {
        if (mAdapter == null) {
            return;
        }
        for (TideBoardBeach beach : mBeaches) {
            // Matched by name ignoring case; the first match wins.
            if (beach.name.equalsIgnoreCase(mAdapter.getBeachName())) {
                if ("home".equals(getIntent().getStringExtra("calling"))) {
                    UserSettings settings = PreferenceController.getInstance(this).getUserSettings();
                    settings.setBeach(beach.name);
                    settings.setLatitude(beach.latitude);
                    settings.setLongitude(beach.longitude);
                    PreferenceController.getInstance(this).setUserSettings(settings);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra(Constant.INTENT_RESULT_LATITUDE, beach.latitude)
                            .putExtra(Constant.INTENT_RESULT_LOGITUDE, beach.longitude));
                }
                // Both paths close the screen. The caller gets RESULT_OK only on the non-home
                // path.
                finish();
                return;
            }
        }
    }
}
