/*
 * Feeds a grid one ImageView per string, each showing the resource that string names in this
 * package. The item is the string itself and the id is its position.
 */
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
    public Object getItem(int position) {
        return icons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        // getIdentifier is given no default type, so each string must carry its own type, as in
        // type/name. A name with no match yields 0.
        imageView.setImageResource(context.getResources().getIdentifier(icons[position], null, context.getPackageName()));
        return imageView;
    }
}
