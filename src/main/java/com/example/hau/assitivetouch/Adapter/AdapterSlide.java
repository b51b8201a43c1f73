/*
 * Gives the slots pager one Fragment_Add_Settings per page, and tells each fragment which page it
 * is through its PAGE argument.
 */
package com.example.hau.assitivetouch.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.example.hau.assitivetouch.DataBase.SQLDatabaseSource;
import com.example.hau.assitivetouch.Fragments.Fragment_Add_Settings;

/**
 * The pages of the slots pager, one a group of Fragment_Add_Settings.SLOTS slots.
 */
public class AdapterSlide extends FragmentStatePagerAdapter {
    /**
     * Pages needed to hold all slots, rounded up: with 16 slots and 8 per page, (16 + 8 - 1) / 8 =
     * 2; with 17 slots it would be 3.
     */
    private static final int PAGES = (SQLDatabaseSource.SLOTS + Fragment_Add_Settings.SLOTS - 1) / Fragment_Add_Settings.SLOTS;

    public AdapterSlide(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new Fragment_Add_Settings();
        Bundle args = new Bundle();
        // The fragment multiplies this index by its SLOTS to find its first slot.
        args.putInt(Fragment_Add_Settings.PAGE, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGES;
    }
}
