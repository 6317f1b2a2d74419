/*
 * Wraps a Google Play services location client in one shared instance and passes its connection
 * events to a single registered listener. The constructor checks the GPS and network providers
 * once and builds the client only at that moment. Register a listener with
 * setCustomCallbackListener before calling Connect, because Connect reports a missing client
 * through that listener and the connection callbacks send their results to it. onConnected,
 * onConnectionSuspended and onConnectionFailed drop their event without notice when no listener is
 * set.
 */
package br.com.lorravex.extra;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.lorravex.callbacks.IAPILocationCallbackListener;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class ApiLocation implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Created lazily by getInstance, so it keeps the client built for the context of the first
     * call.
     */
    private static ApiLocation instance;
    /**
     * Only one listener is held; a later setCustomCallbackListener call replaces the earlier one.
     */
    private IAPILocationCallbackListener listener;
    private LocationManager locationManager;
    /**
     * Public, so other classes can read or replace the client directly.
     */
    public GoogleApiClient mGoogleApiClient;

    public ApiLocation(Context context){

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // The client is built only when the GPS or network provider is on; otherwise
        // mGoogleApiClient stays null and Connect() asks the listener for another location.
        if (isGPSEnabled  || isNetworkEnabled) {
            mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .addOnConnectionFailedListener(this)
                    .addConnectionCallbacks(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    public static ApiLocation getInstance(Context context) {

        // The first call fixes the instance and later calls ignore their context, so a provider
        // turned on afterwards gets no client through this method.
        if(instance == null){
            instance = new ApiLocation(context);
        }

        return instance;
    }

    /**
     * Connects a disconnected client and reconnects a connected one; with no client the listener
     * gets onAlternativeLocation.
     */
    public void Connect(){

        if(mGoogleApiClient == null || !mGoogleApiClient.isConnected()){
            if(mGoogleApiClient != null) {
                mGoogleApiClient.connect();
            } else {
                listener.onAlternativeLocation();
            }
        }else{
            // reconnect closes the live connection and opens a new one, so the connection
            // callbacks run again for the listener.
            mGoogleApiClient.reconnect();
        }
    }

    public void setCustomCallbackListener(IAPILocationCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        if(listener != null){
            listener.onConnectedCallback(bundle);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {

        if(listener != null){
            listener.onConnectionSuspendedCallback(cause);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if(listener != null){
            listener.onConnectionFailedCallback(connectionResult);
        }
    }
}
