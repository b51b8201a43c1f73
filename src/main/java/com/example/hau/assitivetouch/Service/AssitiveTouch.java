/*
 * Runs as a started service that puts a tappable image over other windows. Each tap toggles a
 * second window listing the filled slots, read fresh from the database. Picking from that list
 * starts the slot's target and closes the list. Icon, size and colour come from shared preferences
 * read once in onCreate, so new values show only after the service is recreated.
 */
package com.example.hau.assitivetouch.Service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.hau.assitivetouch.DataBase.SQLDatabaseSource;
import com.example.hau.assitivetouch.MainActivity;
import com.example.hau.assitivetouch.Model.InfoApps;
import com.example.hau.assitivetouch.R;

import java.util.ArrayList;

/**
 * The floating button over other apps, in the stored icon and size. A tap opens or closes the
 * panel of filled slots, and a tap on a slot opens its app or settings screen. It posts
 * notification 1, which the screens cancel when they stop it.
 */
public class AssitiveTouch extends Service implements View.OnClickListener, AdapterView.OnItemClickListener {
    private WindowManager windowManager;
    private ImageView button;
    private CardView panel;
    /**
     * Filled slots of the open panel in grid order, so a grid position indexes straight into this
     * list; rebuilt on every open.
     */
    private ArrayList<InfoApps> filled = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty string means no icon was chosen; otherwise it is a resource name resolved the
        // same way AdapterGVSIcon resolves one.
        String uri = preferences.getString(getString(R.string.icon), "");
        Drawable icon = getResources().getDrawable(uri.isEmpty() ? R.mipmap.ic_assitive_touch
                : getResources().getIdentifier(uri, null, getPackageName()));
        // -1 means no size was stored, and the icon's own height is then used for both sides.
        int size = preferences.getInt(getString(R.string.sizetouch), -1);
        if (size == -1) {
            size = icon.getIntrinsicHeight();
        }
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        button = new ImageView(this);
        button.setImageDrawable(icon);
        button.setOnClickListener(this);
        windowManager.addView(button, layoutParams(size, size));

        // Inflated once and reused; it is added to the window manager only when the button is
        // tapped.
        panel = (CardView) LayoutInflater.from(this).inflate(R.layout.layout_slots, null);
        // -1 keeps the card colour from the layout.
        int color = preferences.getInt(getString(R.string.setting), -1);
        if (color != -1) {
            panel.setCardBackgroundColor(color);
        }
        ((GridView) panel.findViewById(R.id.gvSlots)).setOnItemClickListener(this);

        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1,
                new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_assitive_touch)
                        .setContentTitle(getString(R.string.app_name)).setContentIntent(open).build());
    }

    /**
     * Overlay window of the given size that never takes focus, so key input keeps going to the app
     * below.
     */
    private WindowManager.LayoutParams layoutParams(int width, int height) {
        return new WindowManager.LayoutParams(width, height, WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    }

    @Override
    public void onClick(View view) {
        // A parent means the panel is showing, so this tap closes it.
        if (panel.getParent() != null) {
            windowManager.removeView(panel);
            return;
        }
        SQLDatabaseSource database = new SQLDatabaseSource(this);
        filled.clear();
        ArrayList<String> names = new ArrayList<>();
        for (InfoApps slot : database.getAll()) {
            if (!slot.getPname().isEmpty()) {
                filled.add(slot);
                names.add(slot.getAppname());
            }
        }
        database.closeDB();
        ((GridView) panel.findViewById(R.id.gvSlots)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        windowManager.addView(panel, layoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        InfoApps slot = filled.get(position);
        // An app slot launches its package; a setting slot holds an intent action in pname.
        Intent intent = slot.isApp() ? getPackageManager().getLaunchIntentForPackage(slot.getPname()) : new Intent(slot.getPname());
        // Required because the activity is started from a Service, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        windowManager.removeView(panel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        windowManager.removeView(button);
        // removeView throws for a view that is not attached, so the panel is removed only while it
        // is showing.
        if (panel.getParent() != null) {
            windowManager.removeView(panel);
        }
    }
}
