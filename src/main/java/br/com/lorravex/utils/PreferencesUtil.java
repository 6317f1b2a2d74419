/*
 * Saves one SmaSedentarinessSettings object as Gson JSON under a fixed key in private shared
 * preferences and reads it back. The shared instance keeps one Gson, and each call fetches the
 * preferences from the context it is given.
 */
package br.com.lorravex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bestmafen.smablelib.entity.SmaSedentarinessSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class PreferencesUtil {

	static PreferencesUtil instance;
	private SharedPreferences mPreferences;
	private Gson mGson;

	public PreferencesUtil() {
		mGson = new Gson();
	}

	public static PreferencesUtil getInstance() {
		if (instance == null) {
			instance = new PreferencesUtil();
		}
		return instance;
	}

	public void saveSedentarism(Context context, SmaSedentarinessSettings sedentarinessSettings) {
		try {
			String sedentarismJson = mGson.toJson(sedentarinessSettings);
			mPreferences = context.getSharedPreferences("br.com.lorravex", Context.MODE_PRIVATE);
			SharedPreferences.Editor mPreferencesEdit = mPreferences.edit();
			mPreferencesEdit.putString("br.com.lorravex.sedentarism", sedentarismJson);
			// apply writes in the background; any serialization or storage error is swallowed.
			mPreferencesEdit.apply();
		} catch (Throwable t) {

		}
	}

	public SmaSedentarinessSettings getSedentarism(Context context) {
		try {
			mPreferences = context.getSharedPreferences("br.com.lorravex", Context.MODE_PRIVATE);
			Type type = new TypeToken<SmaSedentarinessSettings>() {
			}.getType();
			// A missing key yields the empty default, which Gson parses to null; that, bad JSON
			// and any thrown error all end in a new default object.
			SmaSedentarinessSettings sedentarinessSettings = mGson.fromJson(mPreferences.getString("br.com.lorravex.sedentarism", ""), type);

			if(sedentarinessSettings != null) {
				return sedentarinessSettings;
			}

		} catch (Throwable t) {

		}
		return new SmaSedentarinessSettings();
	}
}
