/*
 * Lets the user pick a background colour for the assistive-touch card and save it. onCreate reads
 * any saved colour and applies it to the card preview. It then builds a palette from
 * Utils.ColorUtils.colorChoice, five columns wide, with large tiles on tablets and small tiles
 * otherwise. Tapping a swatch calls onColorSelected, which previews the colour on the card and
 * arms the OK button. OK then writes the colour to the default SharedPreferences and closes the
 * screen. Cancel closes without saving. An interstitial ad may be shown on OK or on back.
 */
package com.example.hau.assitivetouch;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.example.hau.assitivetouch.ColorSettings.ColorPickerPalette;
import com.example.hau.assitivetouch.ColorSettings.ColorPickerSwatch;
import com.example.hau.assitivetouch.Utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingColor extends AppCompatActivity implements
        ColorPickerSwatch.OnColorSelectedListener, View.OnClickListener {

    private ProgressBar mProgress;
    private ColorPickerPalette mPalette;
    /**
     * Starts at 0 rather than the saved colour, so picking any non-zero colour counts as a change
     * in onColorSelected.
     */
    protected int mSelectedColor;
    protected int mTitleResId = R.string.color_picker_default_title;
    protected int[] mColors = null;
    protected int mColumns;
    protected int mSize;
    /**
     * Tile-size codes passed to ColorPickerPalette.init. getData chooses SIZE_LARGE when
     * Utils.isTablet is true and SIZE_SMALL otherwise.
     */
    public static final int SIZE_LARGE = 1;
    public static final int SIZE_SMALL = 2;
    private ImageButton ibCancelColor,ibOkColor;
    SharedPreferences app_preferences = null;
    /**
     * Set only by onColorSelected. While it is false, OK neither saves nor closes the screen.
     */
    boolean mcheckSelect = false;
    private CardView cvAssistiveApp;
    InterstitialAd mInterstitialAd;

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    public void onBackPressed() {
        // The ad is shown before super.onBackPressed finishes the activity, and another load is
        // requested right away.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            requestNewInterstitial();
        }
        super.onBackPressed();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_color_picker_dialog);
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        requestNewInterstitial();
        // Every close of the interstitial starts a fresh load, whichever path showed it.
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
        mProgress = findViewById(android.R.id.progress);
        mPalette = findViewById(R.id.color_picker);
        ibCancelColor = findViewById(R.id.ibCanceSclolor);
        ibCancelColor.setOnClickListener(this);
        ibOkColor = findViewById(R.id.ibOkSclolor);
        ibOkColor.setOnClickListener(this);
        cvAssistiveApp = findViewById(R.id.cvAssistiveApps);
        int color = getColorSettings();
        // getColorSettings returns -1 when nothing was saved under the key. In that case the card
        // keeps its layout colour.
        if(color != -1) {
          cvAssistiveApp.setCardBackgroundColor(color);
        }
       // getData must run before mPalette.init and showPaletteView, because they read mSize,
       // mColumns and mColors that getData fills in.
       getData();
        setColors(mColors, mSelectedColor);
        mPalette.init(mSize, mColumns, this);
        // The progress bar is swapped for the palette only when colorChoice returned an array.
        // With null, the progress bar stays up.
        if (mColors != null) {
            showPaletteView();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every way of leaving the screen, so the closing animation pair is always used,
        // whether the user leaves by back, OK or Cancel.
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
    }
    public void showPaletteView() {
        // Both views come from findViewById in onCreate. The check skips the swap if either lookup
        // failed.
        if (mProgress != null && mPalette != null) {

            mProgress.setVisibility(View.GONE);
            refreshPalette();
            mPalette.setVisibility(View.VISIBLE);
        }
    }

    public void getData() {
        mColors = Utils.ColorUtils.colorChoice(this);
        mTitleResId = R.string.color_picker_default_title;
        mColumns = 5;
        mSize = Utils.isTablet(this) ? SIZE_LARGE : SIZE_SMALL;
    }

    @Override
    public void onColorSelected(int color) {

        // Tapping the colour that is already selected returns without redrawing or arming OK.
        if (color != mSelectedColor) {
            mSelectedColor = color;

            // The palette is redrawn so the newly selected swatch is the one shown as selected.
            mPalette.drawPalette(mColors, mSelectedColor);
            cvAssistiveApp.setCardBackgroundColor(color);
            ibOkColor.setImageResource(R.mipmap.ic_okay);
            mcheckSelect =true;
        }

    }

    public void setColors(int[] colors, int selectedColor) {
        // The array is compared by reference. Passing the same array with the same colour skips
        // the redraw.
        if (mColors != colors || mSelectedColor != selectedColor) {
            mColors = colors;
            mSelectedColor = selectedColor;
            refreshPalette();
        }
    }


    private void refreshPalette() {
        if (mPalette != null && mColors != null) {
            mPalette.drawPalette(mColors, mSelectedColor);
        }
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.ibCanceSclolor:
                finish();
                break;
            case R.id.ibOkSclolor:
                // A tap on OK before any swatch was picked does nothing and keeps the screen open.
                if(mcheckSelect)
                {
                    app_preferences = PreferenceManager.getDefaultSharedPreferences(SettingColor.this);
                    SharedPreferences.Editor editor = app_preferences.edit();
                    // The key is the string resource that getColorSettings reads back. commit
                    // writes synchronously, before finish runs.
                    editor.putInt(getResources().getString(R.string.setting),mSelectedColor);
                    editor.commit();
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                    }
                    finish();
                }
                break;
        }
    }
    public int getColorSettings() {
        // The preferences object is fetched once and cached in app_preferences, which onClick may
        // replace with the same default preferences.
        if (app_preferences == null) {
            app_preferences = PreferenceManager.getDefaultSharedPreferences(SettingColor.this);
        }
        return app_preferences.getInt(getResources().getString(R.string.setting),-1);
    }
}
