/*
 * Stores each list as one JSON string under its key in the default shared preferences. Gson writes
 * the list, and reading parses the string back element by element into the requested class.
 */
package com.belritro.pcm12th.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belritro.pcm12th.dto.AppCard;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Keeps lists in SharedPreferences as JSON, across starts.
 */
public class TinyDB {
    private SharedPreferences preferences;
    private Gson gson = new Gson();

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putAppCardList(String key, ArrayList<AppCard> list) {
        // apply writes to disk in the background, and reads in the same process see the new value
        // at once.
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    /**
     * A key never written gives an empty list.
     */
    public <T> ArrayList<T> getAppCardListObject(String key, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        // A stored value that is not a JSON array makes getAsJsonArray throw.
        for (JsonElement element : JsonParser.parseString(preferences.getString(key, "[]")).getAsJsonArray()) {
            list.add(gson.fromJson(element, type));
        }
        return list;
    }
}
