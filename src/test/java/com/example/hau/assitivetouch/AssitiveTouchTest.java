/*
 * Exercises the AssitiveTouch service under Robolectric: the button it adds from stored
 * preferences, its notification, the panel of filled slots and what a slot tap starts, and that a
 * boot broadcast starts it. Window contents are read back from the shadow window manager after the
 * main looper is idled.
 */
package com.example.hau.assitivetouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.hau.assitivetouch.DataBase.SQLDatabaseSource;
import com.example.hau.assitivetouch.Service.AssitiveTouch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssitiveTouchTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Idles the main looper so pending work runs, then lists the views added to the window
     * manager. The tests take index 0 as the button and index 1 as the panel, in the order
     * onCreate and onClick add them.
     */
    private List<View> windows(AssitiveTouch service) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void showsStoredIconAtStoredSizeAndPostsNotification() {
        // The stored icon is a resource name that the service resolves with getIdentifier, and 70
        // becomes both the width and the height.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.icon), "mipmap/ic_touch_05")
                .putInt(context.getString(R.string.sizetouch), 70).commit();
        AssitiveTouch service = Robolectric.buildService(AssitiveTouch.class).create().get();
        ImageView button = (ImageView) windows(service).get(0);
        // getCreatedFromResId shows which resource the drawable was built from.
        assertEquals(R.mipmap.ic_touch_05, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(70, button.getLayoutParams().width);
        assertEquals(70, button.getLayoutParams().height);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void withNothingStoredShowsDefaultIconAtItsOwnHeight() {
        // No preferences are set, so the service falls back to ic_assitive_touch at that icon's
        // intrinsic height.
        AssitiveTouch service = Robolectric.buildService(AssitiveTouch.class).create().get();
        ImageView button = (ImageView) windows(service).get(0);
        assertEquals(R.mipmap.ic_assitive_touch, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(button.getDrawable().getIntrinsicHeight(), button.getLayoutParams().height);
    }

    @Test
    public void panelShowsFilledSlotsInStoredColourAndOpensThem() {
        SQLDatabaseSource database = new SQLDatabaseSource(context);
        // Fills slots 3 and 9 only. The panel lists filled slots in id order, so this package
        // comes first and Wi-Fi second.
        database.update(3, context.getPackageName(), 1, "Self");
        database.update(9, android.provider.Settings.ACTION_WIFI_SETTINGS, 0, "Wi-Fi");
        database.closeDB();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(context.getString(R.string.setting), 0xff00aa00).commit();
        ServiceController<AssitiveTouch> controller = Robolectric.buildService(AssitiveTouch.class).create();
        AssitiveTouch service = controller.get();
        View button = windows(service).get(0);

        button.performClick();
        CardView panel = (CardView) windows(service).get(1);
        assertEquals(0xff00aa00, panel.getCardBackgroundColor().getDefaultColor());
        GridView grid = (GridView) panel.findViewById(R.id.gvSlots);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Self", grid.getAdapter().getItem(0));
        // The launch intent for this package points at MainActivity, and the service must have
        // added NEW_TASK to it.
        grid.performItemClick(null, 0, 0);
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The slot tap also closed the panel, leaving only the button.
        assertEquals(1, windows(service).size());

        button.performClick();
        grid.performItemClick(null, 1, 1);
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(context).getNextStartedActivity().getAction());
        // One tap opens the panel and the next closes it, so two taps in a row leave just the
        // button.
        button.performClick();
        button.performClick();
        assertEquals(1, windows(service).size());

        // Opened again so that destroy has to remove both windows.
        button.performClick();
        controller.destroy();
        assertEquals(0, windows(service).size());
    }

    @Test
    public void bootStartsService() {
        // Expects a boot-completed broadcast to lead to AssitiveTouch being started.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AssitiveTouch.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
    }
}
