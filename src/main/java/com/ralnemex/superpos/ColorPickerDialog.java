/*
 * Shows a fixed grid of sixteen colour swatches in a dialog built entirely in code. Each swatch's
 * click listener captures its own colour, passes it to the listener given to the constructor and
 * dismisses the dialog, so one tap reports one colour.
 */
package com.ralnemex.superpos;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A small colour picker: a grid of swatches built in code. Tapping a swatch hands its colour to
 * the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    /**
     * Swatches are laid out in this order, row by row, COLUMNS to a row, so these 16 entries fill
     * exactly four rows; a count that is not a multiple of COLUMNS leaves a shorter last row.
     */
    private static final int[] COLORS = {
            Color.BLACK, Color.DKGRAY, Color.GRAY, Color.WHITE,
            Color.RED, 0xFFFF9800, Color.YELLOW, 0xFF795548,
            Color.GREEN, 0xFF009688, Color.CYAN, Color.BLUE,
            0xFF3F51B5, 0xFF9C27B0, Color.MAGENTA, 0xFFE91E63
    };
    private static final int COLUMNS = 4;

    private final OnColorChangedListener mListener;

    public ColorPickerDialog(Context context, OnColorChangedListener listener, String key,
                             int initialColor, int defaultColor) {
        super(context);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Pick a Color");

        // Converts 56 density-independent pixels to pixels, e.g. density 2.0 gives a 112 px swatch
        // and a 14 px margin.
        int size = (int) (56 * getContext().getResources().getDisplayMetrics().density);
        int margin = size / 8;

        LinearLayout grid = new LinearLayout(getContext());
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding(margin, margin, margin, margin);

        LinearLayout row = null;
        for (int i = 0; i < COLORS.length; i++) {
            // A new row starts at indices 0, 4, 8 and 12; row is never null at addView because
            // index 0 always creates one first.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                grid.addView(row);
            }
            // A fresh final copy each pass, so every anonymous listener keeps its own swatch's
            // colour.
            final int color = COLORS[i];
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.colorChanged(color);
                    dismiss();
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            row.addView(swatch, lp);
        }
        setContentView(grid);
    }
}
