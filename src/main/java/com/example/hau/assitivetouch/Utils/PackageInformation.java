/*
 * Asks the package manager for every activity that answers a launcher intent, and turns each one
 * into an app entry with its label and package name.
 */
package com.example.hau.assitivetouch.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.example.hau.assitivetouch.Model.InfoApps;

import java.util.ArrayList;

/**
 * Lists the apps that the launcher can start.
 */
public class PackageInformation {
    private Context context;

    public PackageInformation(Context context) {
        this.context = context;
    }

    public ArrayList<InfoApps> getAllInstalledApps() {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<InfoApps> list = new ArrayList<>();
        // Results come per activity, so a package with two launcher activities appears twice.
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            // The label is loaded here as the text that AddApps shows.
            list.add(new InfoApps(info.loadLabel(pm).toString(), info.activityInfo.packageName, true));
        }
        return list;
    }
}
