/*
 * Keeps one LastPlayedMusicData record as JSON in the app's private SharedPreferences, named after
 * the package. init must run once with a Context before getInstance, which otherwise throws; later
 * init calls are ignored. Saving replaces the previous record. Loading returns null when nothing
 * is stored.
 */
package com.callazo.androidmusicplayer.utils.music.playlist;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callazo.androidmusicplayer.utils.music.models.LastPlayedMusicData;

public class LastPlayedStore {

    private static LastPlayedStore instance = null;

    private SharedPreferences preferences;

    private LastPlayedStore(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static LastPlayedStore getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Not Initialized");
        }
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new LastPlayedStore(context);
        }
    }

    private String getLastPlayedJson() {
        return preferences.getString("LAST_PLAYED_MUSIC_DATA", null);
    }

    public void saveLastPlayedData(LastPlayedMusicData data) {
        // apply() writes to disk in the background, but it updates the in-memory preferences at
        // once, so a load right after still sees the new record.
        preferences.edit().putString("LAST_PLAYED_MUSIC_DATA", new Gson().toJson(data)).apply();
    }

    public LastPlayedMusicData loadLastPlayedData() {
        String json = getLastPlayedJson();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<LastPlayedMusicData>() {
        }.getType());
    }

}
