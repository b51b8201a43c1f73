/*
 * Two static helpers: a screen-size test and the palette colours read from resources.
 */
package com.example.hau.assitivetouch.Utils;

import android.content.Context;
import android.content.res.Configuration;

import com.example.hau.assitivetouch.R;

public class Utils {
    public static boolean isTablet(Context context) {
        // Masks the size bits of screenLayout, so large and extra-large screens both count as
        // tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static class ColorUtils {
        /** The 15 colours that the palette offers. */
        public static int[] colorChoice(Context context) {
            return context.getResources().getIntArray(R.array.color_choice);
        }
    }
}
