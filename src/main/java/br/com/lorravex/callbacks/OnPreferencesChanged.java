/*
 * Forwards a SharedPreferences instance together with the key that changed.
 */
package br.com.lorravex.callbacks;

import android.content.SharedPreferences;

public interface OnPreferencesChanged {
    void onPreferencesChnged(SharedPreferences sharedPreferences, String key);
}
