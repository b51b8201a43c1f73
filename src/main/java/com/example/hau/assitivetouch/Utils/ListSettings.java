/*
 * Pairs each system settings action with its display name by index, and marks every entry as not
 * an app.
 */
package com.example.hau.assitivetouch.Utils;

import android.content.Context;
import android.provider.Settings;

import com.example.hau.assitivetouch.Model.InfoApps;
import com.example.hau.assitivetouch.R;

import java.util.ArrayList;

/**
 * The built-in system settings that a slot can open, named by R.array.settings_names in the same
 * order.
 */
public class ListSettings {
    /**
     * This order is the order AddApps shows, and the index AddApps returns as POSITION for a
     * setting; R.array.settings_names must follow it.
     */
    private static final String[] ACTIONS = {Settings.ACTION_WIFI_SETTINGS, Settings.ACTION_BLUETOOTH_SETTINGS,
            Settings.ACTION_DISPLAY_SETTINGS, Settings.ACTION_SOUND_SETTINGS,
            Settings.ACTION_LOCATION_SOURCE_SETTINGS, Settings.ACTION_SETTINGS};

    public static ArrayList<InfoApps> getSettings(Context context) {
        String[] names = context.getResources().getStringArray(R.array.settings_names);
        ArrayList<InfoApps> list = new ArrayList<>();
        // Loops over ACTIONS, so the list has six entries and any extra names are ignored.
        for (int i = 0; i < ACTIONS.length; i++) {
            list.add(new InfoApps(names[i], ACTIONS[i], false));
        }
        return list;
    }
}
