/*
 * Draws a colour as a filled oval behind its image and passes that colour to its listener when
 * tapped.
 */
package com.example.hau.assitivetouch.ColorSettings;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.widget.ImageView;

import com.example.hau.assitivetouch.R;

/**
 * One colour of the palette: a disc in its colour, marked with R.mipmap.ic_okay when checked.
 */
public class ColorPickerSwatch extends ImageView implements View.OnClickListener {

    /**
     * Receives the colour of the tapped swatch.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private int mColor;
    private OnColorSelectedListener mListener;

    public ColorPickerSwatch(Context context, int color, boolean checked, OnColorSelectedListener listener) {
        super(context);
        mColor = color;
        mListener = listener;
        ShapeDrawable disc = new ShapeDrawable(new OvalShape());
        disc.getPaint().setColor(color);
        setBackground(disc);
        setScaleType(ScaleType.CENTER_INSIDE);
        // The check mark is the foreground image, centred and scaled down inside the disc; an
        // unchecked swatch has no image.
        if (checked) {
            setImageResource(R.mipmap.ic_okay);
        }
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // All swatches of one palette share the same listener, so the colour alone tells them
        // apart.
        mListener.onColorSelected(mColor);
    }
}
