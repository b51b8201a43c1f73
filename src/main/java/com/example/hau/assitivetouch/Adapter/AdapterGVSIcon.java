package com.example.hau.assitivetouch.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The icon grid: one image an entry, in array order, each the mipmap that the entry names.
 */
public class AdapterGVSIcon extends BaseAdapter {
    private Context context;
    private String[] icons;

    public AdapterGVSIcon(Context context, String[] icons) {
        this.context = context;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int i) {
        return icons[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView = view == null ? new ImageView(context) : (ImageView) view;
        imageView.setImageResource(context.getResources().getIdentifier(icons[i], null, context.getPackageName()));
        return imageView;
    }
}
