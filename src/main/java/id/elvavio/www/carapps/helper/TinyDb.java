package id.elvavio.www.carapps.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

/**
 * Stores objects as JSON in the app's default SharedPreferences.
 */
public class TinyDb {

    private SharedPreferences preferences;

    public TinyDb(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Gives null when nothing is stored under key.
     */
    public <T> T getObject(String key, Class<T> classOfT) {
        String json = preferences.getString(key, null);
        return json == null ? null : new Gson().fromJson(json, classOfT);
    }

    public void putObject(String key, Object object) {
        preferences.edit().putString(key, new Gson().toJson(object)).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
