/*
 * Lets the user choose the image for the floating touch button from a grid of bundled mipmap
 * resources. Each grid entry is a "type/name" string from listIcon. Tapping one previews it and
 * remembers it in pathIcon. OK stores that string in the default SharedPreferences and restarts a
 * running AssitiveTouch service, so it starts again after the new value is saved. The stored
 * string is later resolved to a drawable by getIdentifier, in this class and in Settings.
 */
package com.example.hau.assitivetouch;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.example.hau.assitivetouch.Adapter.AdapterGVSIcon;
import com.example.hau.assitivetouch.Service.AssitiveTouch;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingsIcon extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

    private ImageView ivIconSettings;
    /**
     * Each entry is written as "type/name" so getIconString can resolve it without a separate
     * resource type. The chosen entry is stored verbatim.
     */
    String [] listIcon = {"mipmap/ic_touch_01","mipmap/ic_touch_02","mipmap/ic_touch_03","mipmap/ic_touch_04","mipmap/ic_touch_05","mipmap/ic_touch_06","mipmap/ic_touch_07","mipmap/ic_touch_08","mipmap/ic_touch_09","mipmap/ic_touch_10","mipmap/ic_touch_11","mipmap/ic_touch_12","mipmap/ic_touch_13","mipmap/ic_touch_14","mipmap/ic_touch_15","mipmap/ic_touch_16","mipmap/ic_touch_17","mipmap/ic_touch_18","mipmap/ic_touch_19","mipmap/ic_touch_20","mipmap/ic_touch_21","mipmap/ic_touch_22","mipmap/ic_touch_23","mipmap/ic_touch_24","mipmap/ic_touch_25","mipmap/ic_touch_26","mipmap/ic_touch_27","mipmap/ic_touch_28","mipmap/ic_touch_29","mipmap/ic_touch_30","mipmap/ic_touch_31","mipmap/ic_touch_32","mipmap/ic_touch_33","mipmap/ic_touch_34","mipmap/ic_touch_35","mipmap/ic_touch_36","mipmap/ic_touch_37","mipmap/ic_touch_38","mipmap/ic_touch_39","mipmap/ic_touch_40","mipmap/ic_touch_41","mipmap/ic_touch_42","mipmap/ic_touch_43","mipmap/ic_touch_44","mipmap/ic_touch_45","mipmap/ic_touch_46","mipmap/ic_touch_47","mipmap/ic_touch_48","mipmap/ic_touch_49","mipmap/ic_touch_50","mipmap/ic_touch_51","mipmap/ic_touch_53","mipmap/ic_touch_54","mipmap/ic_touch_55","mipmap/ic_touch_56","mipmap/ic_touch_57","mipmap/ic_touch_58","mipmap/ic_touch_59","mipmap/ic_touch_60","mipmap/ic_touch_61","mipmap/ic_touch_62","mipmap/theme_blue","mipmap/theme_blue_ocean","mipmap/theme_classic","mipmap/theme_white"};
    private GridView gvSIcon;
    private AdapterGVSIcon adapter;
    /**
     * Holds the entry picked in the grid. It stays empty until a pick, and until then OK does
     * nothing.
     */
    String pathIcon = "";
    SharedPreferences app_preferences = null;
    private ImageButton ibCancelIcon,ibOkIcon;
    InterstitialAd mInterstitialAd;
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting_icon);
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
        ivIconSettings = findViewById(R.id.ivIconSettings);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed()
            {
                requestNewInterstitial();
            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The preview starts with the saved icon, or with the default icon when none was saved.
        String uri = getIconSettings();
        if(uri != "")
        {
            ivIconSettings.setImageDrawable(getIconString(uri));
        }
        else
        {
            ivIconSettings.setImageResource(R.mipmap.ic_assitive_touch);
        }
        ibCancelIcon = findViewById(R.id.ibCanceSIcon);
        ibCancelIcon.setOnClickListener(this);
        ibOkIcon = findViewById(R.id.ibOkSIcon);
        ibOkIcon.setOnClickListener(this);
        gvSIcon = findViewById(R.id.gvIconSettings);

        // The adapter gets the same array that onItemClick indexes, which keeps grid positions and
        // listIcon entries in step.
        adapter = new AdapterGVSIcon(SettingsIcon.this,listIcon);
        gvSIcon.setAdapter(adapter);
        gvSIcon.setOnItemClickListener(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibCanceSIcon:
                finish();
                break;
            case R.id.ibOkSIcon:
                if(pathIcon != "") {
                    app_preferences = PreferenceManager.getDefaultSharedPreferences(SettingsIcon.this);
                    SharedPreferences.Editor editor = app_preferences.edit();
                    // Saved under the key that getIconSettings here and Settings.getIconSettings
                    // read.
                    editor.putString(getResources().getString(R.string.icon), pathIcon);
                    editor.commit();
                    // The service is restarted only if it is running. Notification 1 is cancelled
                    // between the stop and the start.
                    if (isMyServiceRunning()) {
                        stopService(new Intent(SettingsIcon.this, AssitiveTouch.class));
                        cancelNotification();
                        startService(new Intent(SettingsIcon.this, AssitiveTouch.class));
                    }
                    // No new load is requested here. The onAdClosed listener starts one after the
                    // ad is dismissed.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    finish();
                }
                break;
        }
    }
    public void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
    }
    private boolean isMyServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (AssitiveTouch.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Marks the tapped cell as selected, so a selected-state drawable, if the cell has one,
        // can show it.
        view.setSelected(true);
        // position indexes listIcon directly, so the adapter must show the array in the same order.
        pathIcon = listIcon[position];
        ivIconSettings.setImageDrawable(getIconString(listIcon[position]));
        // Swaps the OK button image to show that a pick is ready to save.
        ibOkIcon.setImageResource(R.mipmap.ic_okay);
    }
    public Drawable getIconString(String uri)
    {
        // An unknown name yields identifier 0, and getDrawable then throws
        // Resources.NotFoundException.
        int imageResource = getResources().getIdentifier(uri, null, getPackageName());
        return getResources().getDrawable(imageResource);
    }
    public String getIconSettings() {
        if (app_preferences == null) {
            app_preferences = PreferenceManager.getDefaultSharedPreferences(SettingsIcon.this);
        }
        return app_preferences.getString(getText(R.string.icon).toString(),"");
    }
}
