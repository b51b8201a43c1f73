/*
 * Wires five buttons: two start and stop the AssitiveTouch service, and three open the slot, icon
 * and colour settings screens.
 */
package com.example.hau.assitivetouch;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.hau.assitivetouch.Service.AssitiveTouch;

/**
 * The launcher: starts and stops the floating button and opens the settings screens.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // One listener serves every button; onClick tells them apart by view id.
        for (int id : new int[]{R.id.btStart, R.id.btStop, R.id.btSettings, R.id.btIcon, R.id.btColor}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btStart:
                // Starting a service that is already running creates no second instance; Android
                // only delivers another start command, so onCreate, which adds the button, runs
                // once.
                startService(new Intent(this, AssitiveTouch.class));
                break;
            case R.id.btStop:
                // The service's onDestroy leaves notification 1 in place, so it is cancelled here
                // by the same id.
                stopService(new Intent(this, AssitiveTouch.class));
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1);
                break;
            case R.id.btSettings:
                startActivity(new Intent(this, Settings.class));
                break;
            case R.id.btIcon:
                startActivity(new Intent(this, SettingsIcon.class));
                break;
            case R.id.btColor:
                startActivity(new Intent(this, SettingColor.class));
                break;
        }
    }
}
