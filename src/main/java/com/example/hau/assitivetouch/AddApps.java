/*
 * Lists the built-in settings and then the launchable apps by name in one list. A tap finishes the
 * screen with a result saying whether an app was picked and giving its index within its own source
 * list.
 */
package com.example.hau.assitivetouch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.hau.assitivetouch.Model.InfoApps;
import com.example.hau.assitivetouch.Utils.ListSettings;
import com.example.hau.assitivetouch.Utils.PackageInformation;

import java.util.ArrayList;

/**
 * Picks what a slot holds: the built-in settings first, then the apps. A pick returns ISAPP and
 * POSITION, the index in ListSettings' or PackageInformation's own list, as Settings reads them.
 */
public class AddApps extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Number of settings rows at the head of the list; every row from here on is an app.
     */
    private int settingsCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_apps);
        ArrayList<InfoApps> items = ListSettings.getSettings(this);
        settingsCount = items.size();
        items.addAll(new PackageInformation(this).getAllInstalledApps());
        ArrayList<String> names = new ArrayList<>();
        for (InfoApps item : items) {
            names.add(item.getAppname());
        }
        ListView lvApps = findViewById(R.id.lvApps);
        lvApps.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvApps.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With the six settings of ListSettings, row 4 gives ISAPP false and POSITION 4, while row
        // 6 gives ISAPP true and POSITION 0, the first app.
        boolean isapp = position >= settingsCount;
        Intent data = new Intent();
        data.putExtra("RESULT", 1);
        data.putExtra("ISAPP", isapp);
        data.putExtra("POSITION", isapp ? position - settingsCount : position);
        // RESULT_OK is set only here, so leaving by back returns no pick.
        setResult(RESULT_OK, data);
        finish();
    }
}
