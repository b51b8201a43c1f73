/*
 * Main settings screen. It shows pages of shortcut slots and a seek bar that sets the touch button
 * size. The installed-app list is loaded by a background task. When a slot is picked, onSlotPicked
 * remembers its position in id and opens AddApps for a result. onActivityResult then writes the
 * chosen app or setting into SQLDatabaseSource for that slot and rebuilds the pager on the page
 * remembered in index. The touch size is saved as the current icon's intrinsic height plus the
 * seek bar progress. Each change restarts a running AssitiveTouch service.
 */
package com.example.hau.assitivetouch;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.SeekBar;
import android.widget.Toast;

import com.example.hau.assitivetouch.Adapter.AdapterSlide;
import com.example.hau.assitivetouch.DataBase.SQLDatabaseSource;
import com.example.hau.assitivetouch.Fragments.Fragment_Add_Settings;
import com.example.hau.assitivetouch.Model.InfoApps;
import com.example.hau.assitivetouch.Service.AssitiveTouch;
import com.example.hau.assitivetouch.Utils.ListSettings;
import com.example.hau.assitivetouch.Utils.PackageInformation;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class Settings extends AppCompatActivity implements Fragment_Add_Settings.OnSlotSelectedListener, SeekBar.OnSeekBarChangeListener{

    private SQLDatabaseSource database;
    CirclePageIndicator indicator;
    ViewPager mPager;
    private PackageInformation information;
    /**
     * Written by the loadListApps worker thread and read on the main thread in onActivityResult,
     * hence volatile.
     */
    private volatile ArrayList<InfoApps> listApp;
    private ArrayList<InfoApps> listSettings;
    SeekBar sbSizeTouch;

    SharedPreferences app_preferences = null;
    public static final int REQUESTCODE = 111;
    /**
     * id holds the slot position from onSlotPicked until the AddApps result arrives. index holds
     * the last selected pager page. Both stay -1 until set.
     */
    int id = -1;
    int index = -1;
    InterstitialAd mInterstitialAd;
    /**
     * Base touch size in pixels, always the intrinsic height of the current icon. The stored size
     * is this value plus the seek bar progress.
     */
    int size = 0;
    private StartAppAd startAppAd = new StartAppAd(this);
    @Override
    public void onBackPressed() {
        // StartApp gets its back handling before super.onBackPressed finishes the activity.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    public int addCount = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "000000000", true);
        setContentView(R.layout.layout_settings);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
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
        startAppAd.showAd();
        startAppAd.loadAd();
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        database = new SQLDatabaseSource(this);
        information = new PackageInformation(Settings.this);
        // The list loads off the main thread. onActivityResult loads it itself if the task has not
        // finished yet.
        new loadListApps().execute();
        // The saved icon is read first because its drawable's height becomes the base size for the
        // seek bar.
        String uri = getIconSettings();
        listSettings = ListSettings.getSettings(Settings.this);
        mPager = findViewById(R.id.pager);
        indicator = findViewById(R.id.indicator);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        sbSizeTouch = findViewById(R.id.sbSizeTouch);
        Drawable d;
        // An empty string is the default getIconSettings returns when no icon was saved, so the
        // bundled default icon is measured instead.
        if (uri != "") {
            d = getIcon(uri);
        }
        else
        {
            d = getResources().getDrawable(R.mipmap.ic_assitive_touch);
        }
        // A saved size larger than the icon puts the difference on the seek bar. For example, a
        // saved size of 120 with an icon height of 96 gives progress 24, and 96 + 24 reproduces
        // 120. A saved size at or below the height leaves progress unchanged.
        if(getSizeTouch() != -1) {
            if (getSizeTouch() > d.getIntrinsicHeight()) {
                size = d.getIntrinsicHeight();
                sbSizeTouch.setProgress(getSizeTouch() - size);
            } else {
                size = d.getIntrinsicHeight();
            }
        }
        else
        {
            size = d.getIntrinsicHeight();
        }
        // The listener is attached only after setProgress, so restoring the saved size neither
        // rewrites the preference nor restarts the service.
        sbSizeTouch.setOnSeekBarChangeListener(this);
        createSliderImage();
    }
    public Drawable getIcon(String uri) {
        // uri carries its resource type, as in "mipmap/name", so no default type is passed. An
        // unknown name yields identifier 0, and getDrawable then throws
        // Resources.NotFoundException.
        int imageResource = getResources().getIdentifier(uri, null, getPackageName());
        return getResources().getDrawable(imageResource);
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every progress step commits size + progress right away. For example, base 96 and
        // progress 10 store 106.
        app_preferences = PreferenceManager.getDefaultSharedPreferences(Settings.this);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putInt(getResources().getString(R.string.sizetouch), size + progress);
        editor.commit();
        // A running AssitiveTouch service is stopped and started again after the commit.
        // Notification 1 is cancelled between the stop and the start.
        if (isMyServiceRunning()) {
            stopService(new Intent(Settings.this, AssitiveTouch.class));
            cancelNotification();
            startService(new Intent(Settings.this, AssitiveTouch.class));
        }
    }
    public void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
    }
    private boolean isMyServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no limit on the list. A service matches only when its class name
        // equals AssitiveTouch's fully qualified name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (AssitiveTouch.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
    public String getIconSettings() {
        if (app_preferences == null) {
            app_preferences = PreferenceManager.getDefaultSharedPreferences(Settings.this);
        }
        return app_preferences.getString(getText(R.string.icon).toString(), "");
    }
    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    public void createSliderImage() {
        // A new AdapterSlide is bound and the indicator is attached to the pager. onActivityResult
        // repeats the adapter step after a slot changes.
        mPager.setAdapter(new AdapterSlide(getSupportFragmentManager(), Settings.this));
        indicator.setViewPager(mPager);
        final float density = getResources().getDisplayMetrics().density;
//Set circle indicator radius
        indicator.setRadius(5 * density);

        // This listener replaces the one set in onCreate. It records the selected page in index so
        // onActivityResult can return to that page.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index = position;
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    @Override
    public void onSlotPicked(boolean isapp, int position) {
        // The slot position is kept in id until onActivityResult writes the chosen entry to it.
        id = position;
        // addCount / 3 is 0 only while addCount is 0, 1 or 2. So the interstitial can show only on
        // the first three picks during this activity's life.
        if (mInterstitialAd.isLoaded() && addCount / 3 == 0) {
            mInterstitialAd.show();
        }
        addCount++;
        Intent it = new Intent(Settings.this, AddApps.class);
        // onActivityResult acts only on results carrying this request code.
        startActivityForResult(it,REQUESTCODE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, another request code or a missing intent leaves the database and
        // pager unchanged.
        if(resultCode == RESULT_OK && requestCode == REQUESTCODE && data != null) {
            int result = data.getIntExtra("RESULT", -1);
            // Only a RESULT extra of exactly 1 applies a choice. The -1 default covers an absent
            // extra.
            if(result == 1) {
                boolean isapp = data.getBooleanExtra("ISAPP",false);
                int position = data.getIntExtra("POSITION", -1);
                if(isapp) {
                    if (listApp == null) {
                        listApp = information.getAllInstalledApps();
                    }
                    // id is the slot position saved in onSlotPicked. The 1/0 argument marks
                    // app versus setting.
                    int rows = database.update(id, listApp.get(position).getPname(), 1,listApp.get(position).getAppname());
                    showToast(rows);
                }
                else
                {
                    int rows = database.update(id, listSettings.get(position).getPname(), 0,listSettings.get(position).getAppname());
                    showToast(rows);
                }
                // The pager is rebuilt so the pages show the updated slot, then moved back to the
                // page recorded in index.
                mPager.setAdapter(new AdapterSlide(getSupportFragmentManager(), Settings.this));
                mPager.setCurrentItem(index);
            }
        }

    }
    public void showToast(int rows) {
        // A return of 0 from update is treated as failure. Any other value shows nothing.
        if (rows == 0) {
            Toast.makeText(Settings.this, "Error", Toast.LENGTH_SHORT).show();
        }
    }
    public int getSizeTouch() {
        if (app_preferences == null) {
            app_preferences = PreferenceManager.getDefaultSharedPreferences(Settings.this);
        }
        // Returns -1 when no size has been saved. onCreate then uses the plain icon height.
        return app_preferences.getInt(getText(R.string.sizetouch).toString(), -1);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate.
        database.closeDB();
    }
    /**
     * Loads the installed apps off the main thread into listApp, which onActivityResult later
     * indexes by POSITION, loading them itself if this task has not finished yet.
     */
    class loadListApps extends AsyncTask<Void,ArrayList<InfoApps>,Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            listApp = information.getAllInstalledApps();
            return null;
        }
    }
}
