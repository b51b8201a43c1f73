/*
 * Lays out colour swatches in a table with a fixed number per row. init sets their size, spacing
 * and the listener that every swatch reports to.
 */
package com.example.hau.assitivetouch.ColorSettings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.example.hau.assitivetouch.SettingColor;

/**
 * The colour palette: rows of swatches, the selected one checked.
 */
public class ColorPickerPalette extends TableLayout {
    private ColorPickerSwatch.OnColorSelectedListener mOnColorSelectedListener;
    private int mSwatchLength;
    private int mMargin;
    private int mColumns;

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before drawPalette: mColumns starts at 0, and the modulo there would throw.
     * SIZE_LARGE gives 64 dp swatches with 8 dp margins, and any other size gives 48 and 4; at
     * density 2 a small swatch is 96 px.
     */
    public void init(int size, int columns, ColorPickerSwatch.OnColorSelectedListener listener) {
        float density = getResources().getDisplayMetrics().density;
        mColumns = columns;
        mSwatchLength = (int) ((size == SettingColor.SIZE_LARGE ? 64 : 48) * density);
        mMargin = (int) ((size == SettingColor.SIZE_LARGE ? 8 : 4) * density);
        mOnColorSelectedListener = listener;
    }

    public void drawPalette(int[] colors, int selectedColor) {
        removeAllViews();
        TableRow row = null;
        for (int i = 0; i < colors.length; i++) {
            // A new row starts every mColumns swatches: 15 colours in 5 columns start rows at 0, 5
            // and 10.
            if (i % mColumns == 0) {
                row = new TableRow(getContext());
                addView(row);
            }
            ColorPickerSwatch swatch = new ColorPickerSwatch(getContext(), colors[i], colors[i] == selectedColor,
                    mOnColorSelectedListener);
            TableRow.LayoutParams params = new TableRow.LayoutParams(mSwatchLength, mSwatchLength);
            params.setMargins(mMargin, mMargin, mMargin, mMargin);
            row.addView(swatch, params);
        }
    }
}
