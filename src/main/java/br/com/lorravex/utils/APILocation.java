/*
 * Wraps a GoogleApiClient for the LocationServices API and forwards its connection events to one
 * registered IAPILocationCallbackListener. The client is built only if the GPS provider is enabled
 * when the object is constructed; otherwise Connect calls onAlternativeLocation instead.
 */
package br.com.lorravex.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.lorravex.callbacks.IAPILocationCallbackListener;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class APILocation implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	private static APILocation instance;
	public GoogleApiClient mGoogleApiClient;
	private IAPILocationCallbackListener listener;
	private LocationManager locationManager;

	public APILocation(Context context) {
		if(((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			mGoogleApiClient = new GoogleApiClient.Builder(context)
					.addOnConnectionFailedListener(this)
					.addConnectionCallbacks(this)
					.addApi(LocationServices.API)
					.build();
		}
	}

	public static APILocation getInstance(Context context) {
		// The first call's context and GPS state decide, for as long as this instance lives,
		// whether a client exists.
		if (instance == null) {
			instance = new APILocation(context);
		}
		return instance;
	}

	/**
	 * Recebe um comando externo para executar a conexão ou reconectar caso já esteja conectado
	 */
	public void Connect() {
		// With no listener set, a missing client makes Connect do nothing.
		if (mGoogleApiClient == null) {
			if (listener != null) {
				listener.onAlternativeLocation();
			}
		} else if (mGoogleApiClient.isConnected() == false) {
			// A client that is already connected is reconnected instead, which drops and
			// re-establishes the connection.
			mGoogleApiClient.connect();
		} else {
			mGoogleApiClient.reconnect();
		}
	}

	/**
	 * Seta um callback externo para quando estiver conectado ou ocorrer erros
	 *
	 * @param listener {@link IAPILocationCallbackListener}
	 */
	public void setCustomCallbackListener(IAPILocationCallbackListener listener) {
		this.listener = listener;
	}

	/**
	 * Each callback is dropped when no listener is set, so setCustomCallbackListener must be
	 * called before Connect for events to arrive.
	 */
	@Override
	public void onConnected(@Nullable Bundle bundle) {
		if (listener != null) {
			listener.onConnectedCallback(bundle);
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		if (listener != null) {
			listener.onConnectionSuspendedCallback(cause);
		}
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		if (listener != null) {
			listener.onConnectionFailedCallback(connectionResult);
		}
	}
}
