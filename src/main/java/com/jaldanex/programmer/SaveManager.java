/*
 * Stores named device states in a private shared-preferences file, one entry per save name, with
 * each state serialized to a JSON string. The state-based add builds a SavedDeviceState,
 * serializes it and writes it under its name, replacing any existing entry of that name. getSaves
 * parses every entry back into objects. getSaves, has and the state-based add share the class
 * lock; the string add and remove do not take it.
 */
package com.jaldanex.programmer;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldanex.dmx.messages.states.State;
import com.jaldanex.programmer.save.JsonSave;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SaveManager {

    private static final String PROPERTIES_SAVES = "list_saved";

    public static synchronized SavedDeviceState[] getSaves(Context context) {
        // getAll returns every entry in the file, and each value is parsed as JSON, so the file
        // must hold only strings written by add. Map iteration order is not defined, so the
        // returned order is not guaranteed.
        Collection<?> all = getPrefences(context).getAll().values();
        List<SavedDeviceState> states = new ArrayList<>();

        for (Object next : all) {
            SavedDeviceState deviceState = new SavedDeviceState();
            deviceState.load(JsonSave.createFromData(String.valueOf(next)));
            states.add(deviceState);
        }

        return states.toArray(new SavedDeviceState[states.size()]);
    }

    public static synchronized boolean has(Context context, String name) {
        return getPrefences(context).contains(name);
    }

    private static SharedPreferences getPrefences(Context context) {
        return context.getSharedPreferences(PROPERTIES_SAVES, Context.MODE_PRIVATE);
    }

    public static synchronized SavedDeviceState add(Context context, CharSequence name, Device device, State state) {
        SavedDeviceState savedDeviceState = new SavedDeviceState(name, device, JsonSave.createFromObject(state));
        JsonSave save = JsonSave.create();
        savedDeviceState.save(save);
        // The key is name.toString(), so saving again under the same name overwrites the earlier
        // entry.
        add(context, name, save.toStringData());
        return savedDeviceState;
    }

    /**
     * commit blocks until the entry is written to disk.
     */
    public static void add(Context context, CharSequence name, String value) {
        SharedPreferences.Editor editor = getPrefences(context).edit();
        editor.putString(name.toString(), value);
        editor.commit();
    }

    public static void remove(Context context, CharSequence name) {
        SharedPreferences.Editor editor = getPrefences(context).edit();
        editor.remove(name.toString());
        editor.commit();
    }

}
