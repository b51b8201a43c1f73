/*
 * Drives the three settings screens through Robolectric and checks what they store and show: slot
 * picks made through AddApps and saved to the database, the button size from a seek bar, and the
 * chosen icon and colour in shared preferences. Where the service is reported running, saving must
 * stop and restart it so it picks up the new values.
 */
package com.example.hau.assitivetouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TableRow;

import com.example.hau.assitivetouch.ColorSettings.ColorPickerPalette;
import com.example.hau.assitivetouch.DataBase.SQLDatabaseSource;
import com.example.hau.assitivetouch.Model.InfoApps;
import com.example.hau.assitivetouch.Service.AssitiveTouch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    /**
     * Makes ActivityManager list AssitiveTouch as running, so the screens see it as running and
     * are expected to restart it.
     */
    private void reportServiceRunning() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, AssitiveTouch.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
    }

    /**
     * A restart shows up as a stop of AssitiveTouch followed by a start.
     */
    private void assertRestarted(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(AssitiveTouch.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());
        assertEquals(AssitiveTouch.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
    }

    /** Taps a slot of the first page, then row `row` of AddApps (-1: back), and hands the result on. */
    private void pick(Settings settings, int slot, int row) {
        ((GridView) settings.findViewById(R.id.gvSlots)).performItemClick(null, slot, slot);
        // The request Settings sent is reused so AddApps runs as that request; its result code and
        // data are then handed back to Settings.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        AddApps addApps = Robolectric.buildActivity(AddApps.class, request.intent).setup().get();
        if (row < 0) {
            // Back leaves RESULT_CANCELED with no data, which Settings must ignore.
            addApps.onBackPressed();
        } else {
            ((ListView) addApps.findViewById(R.id.lvApps)).performItemClick(null, row, row);
        }
        shadowOf(settings).receiveResult(request.intent, shadowOf(addApps).getResultCode(), shadowOf(addApps).getResultIntent());
        // Runs any work Settings posted while handling the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the label the slot grid holds at that position: the app or setting name, or + when the
     * slot is empty.
     */
    private String shown(Settings settings, int slot) {
        return (String) ((GridView) settings.findViewById(R.id.gvSlots)).getAdapter().getItem(slot);
    }

    @Test
    public void pickedSettingAndAppAreStoredAndShown() {
        // Settings' own app list is still loading when the picks come back.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // The no-op executor swallows every AsyncTask, so the picks must not depend on that load
        // finishing.
        Settings settings = Robolectric.setupActivity(Settings.class);
        assertEquals("+", shown(settings, 2));
        // Row 0 of AddApps is the first ListSettings entry, the Wi-Fi settings.
        pick(settings, 2, 0);
        // The row right after the settings is the first app, which here is this package.
        pick(settings, 5, context.getResources().getStringArray(R.array.settings_names).length);
        // Backing out leaves slot 6 empty.
        pick(settings, 6, -1);

        SQLDatabaseSource database = new SQLDatabaseSource(context);
        List<InfoApps> slots = database.getAll();
        database.closeDB();
        // The table keeps all 16 slots, because picks update rows in place.
        assertEquals(16, slots.size());
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, slots.get(2).getPname());
        assertFalse(slots.get(2).isApp());
        assertEquals(context.getPackageName(), slots.get(5).getPname());
        assertTrue(slots.get(5).isApp());
        assertEquals("Wi-Fi", shown(settings, 2));
        assertEquals(slots.get(5).getAppname(), shown(settings, 5));
        assertEquals("+", shown(settings, 6));
    }

    @Test
    public void sizeIsHeightPlusProgressKeptAcrossReopenAndRestartsRunningService() {
        String key = context.getString(R.string.sizetouch);
        int height = context.getResources().getDrawable(R.mipmap.ic_assitive_touch).getIntrinsicHeight();
        Settings settings = Robolectric.setupActivity(Settings.class);
        ((SeekBar) settings.findViewById(R.id.sbSizeTouch)).setProgress(20);
        // Size is stored as the default icon's intrinsic height plus the progress, so progress 20
        // stores height + 20.
        assertEquals(height + 20, preferences.getInt(key, -1));

        settings = Robolectric.setupActivity(Settings.class);
        SeekBar bar = (SeekBar) settings.findViewById(R.id.sbSizeTouch);
        // Reopening sets the bar back to the stored size minus that height.
        assertEquals(20, bar.getProgress());
        reportServiceRunning();
        bar.setProgress(25);
        assertEquals(height + 25, preferences.getInt(key, -1));
        assertRestarted(settings);
    }

    @Test
    public void pickedIconIsStoredOnOkAndRestartsRunningService() {
        reportServiceRunning();
        SettingsIcon activity = Robolectric.setupActivity(SettingsIcon.class);
        // OK before any icon is chosen stores nothing and keeps the screen open.
        activity.findViewById(R.id.ibOkSIcon).performClick();
        assertFalse(preferences.contains(context.getString(R.string.icon)));
        assertFalse(activity.isFinishing());

        GridView grid = (GridView) activity.findViewById(R.id.gvIconSettings);
        // The fifth icon of the grid, index 4, is stored by its resource name.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        activity.findViewById(R.id.ibOkSIcon).performClick();
        assertEquals("mipmap/ic_touch_05", preferences.getString(context.getString(R.string.icon), ""));
        assertRestarted(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedColourIsStoredOnOkAndShownOnReopen() {
        int[] colors = context.getResources().getIntArray(R.array.color_choice);
        SettingColor activity = Robolectric.setupActivity(SettingColor.class);
        // As with the icon, OK with no colour chosen stores nothing.
        activity.findViewById(R.id.ibOkSclolor).performClick();
        assertFalse(preferences.contains(context.getString(R.string.setting)));

        ColorPickerPalette palette = (ColorPickerPalette) activity.findViewById(R.id.color_picker);
        // The 15 palette colours fill 3 rows, so there are 5 per row, and row 1, cell 2 is index 1
        // × 5 + 2 = 7.
        assertEquals(3, palette.getChildCount());
        ((TableRow) palette.getChildAt(1)).getChildAt(2).performClick();
        CardView card = (CardView) activity.findViewById(R.id.cvAssistiveApps);
        // The preview card takes the colour as soon as it is tapped, before OK.
        assertEquals(colors[7], card.getCardBackgroundColor().getDefaultColor());
        activity.findViewById(R.id.ibOkSclolor).performClick();
        assertEquals(colors[7], preferences.getInt(context.getString(R.string.setting), -1));
        assertTrue(activity.isFinishing());

        // A fresh screen shows the stored colour.
        card = (CardView) Robolectric.setupActivity(SettingColor.class).findViewById(R.id.cvAssistiveApps);
        assertEquals(colors[7], card.getCardBackgroundColor().getDefaultColor());
    }
}
