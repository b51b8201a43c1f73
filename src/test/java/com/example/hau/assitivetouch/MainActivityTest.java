/*
 * Checks with Robolectric that each MainActivity button starts the service or screen it names, and
 * that stop also removes notification 1.
 */
package com.example.hau.assitivetouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.example.hau.assitivetouch.Service.AssitiveTouch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void eachButtonStartsWhatItSaysAndStopCancelsNotification() {
        // setupActivity takes the activity through create, start and resume, so its buttons are
        // already wired.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        // Robolectric records started services and activities instead of running them, so each
        // click is checked against the next recorded intent.
        activity.findViewById(R.id.btStart).performClick();
        assertEquals(AssitiveTouch.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        activity.findViewById(R.id.btSettings).performClick();
        assertEquals(Settings.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btIcon).performClick();
        assertEquals(SettingsIcon.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btColor).performClick();
        assertEquals(SettingColor.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted here by hand because the service never runs in this test, which lets the cancel
        // still be checked.
        manager.notify(1, new Notification());
        activity.findViewById(R.id.btStop).performClick();
        assertEquals(AssitiveTouch.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());
        // Null once btStop has cancelled id 1.
        assertNull(shadowOf(manager).getNotification(1));
    }
}
