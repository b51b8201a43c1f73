/*
 * Shows one page of slots read from the database. On a tap it tells its host activity which slot
 * was picked, by its global index, and whether that slot holds an app.
 */
package com.example.hau.assitivetouch.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.example.hau.assitivetouch.DataBase.SQLDatabaseSource;
import com.example.hau.assitivetouch.Model.InfoApps;
import com.example.hau.assitivetouch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of slots: the slots of its PAGE, each showing its name, or "+" where it is empty.
 */
public class Fragment_Add_Settings extends Fragment implements AdapterView.OnItemClickListener {
    public static final String PAGE = "PAGE";
    /**
     * Slots per page; AdapterSlide divides the slot count by this to get its number of pages.
     */
    public static final int SLOTS = 8;

    public interface OnSlotSelectedListener {
        void onSlotPicked(boolean isapp, int position);
    }

    private OnSlotSelectedListener listener;
    private List<InfoApps> slots;
    private int first;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnSlotSelectedListener; any other host makes this cast throw
        // ClassCastException.
        listener = (OnSlotSelectedListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_slots, container, false);
        // Page 1 starts at slot 8, so its slots are 8 to 15.
        first = getArguments().getInt(PAGE) * SLOTS;
        SQLDatabaseSource database = new SQLDatabaseSource(getContext());
        ArrayList<InfoApps> all = database.getAll();
        database.closeDB();
        // min keeps the last page within the table when it holds fewer than SLOTS rows.
        slots = all.subList(first, Math.min(first + SLOTS, all.size()));
        ArrayList<String> names = new ArrayList<>();
        for (InfoApps slot : slots) {
            // An empty pname is what marks an unfilled slot.
            names.add(slot.getPname().isEmpty() ? "+" : slot.getAppname());
        }
        GridView gvSlots = view.findViewById(R.id.gvSlots);
        gvSlots.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        gvSlots.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Adds first back, so item 2 on page 1 reports slot 10.
        listener.onSlotPicked(slots.get(position).isApp(), first + position);
    }
}
