/*
 * Starts the AssitiveTouch service on every broadcast this receiver gets. It never checks the
 * intent's action.
 */
package com.example.hau.assitivetouch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.hau.assitivetouch.Service.AssitiveTouch;

public class StartOnbootClass extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent startServiceIntent = new Intent(context, AssitiveTouch.class);
        context.startService(startServiceIntent);
    }
}
