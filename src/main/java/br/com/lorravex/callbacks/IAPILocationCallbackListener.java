/*
 * Declares callbacks for Google Play services connection events (connected with an optional
 * Bundle, suspended with an int cause, failed with a ConnectionResult) plus an
 * alternative-location hook.
 */
package br.com.lorravex.callbacks;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

public interface IAPILocationCallbackListener {
    void onConnectedCallback(@Nullable Bundle bundle);
    void onConnectionSuspendedCallback(int cause);
    void onConnectionFailedCallback(@NonNull ConnectionResult connectionResult);
    void onAlternativeLocation();
}
