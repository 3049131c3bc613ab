/*
 * Holds static references to one text view, image view, seek bar and layout, so any class can
 * reach them.
 */
package com.norvomex.mafatih.staticvalue;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Each field stays null until some code assigns it.
 */
public class ViewTemp {

    // views shared between screens

    public static TextView textView ;
    public static ImageView playState;
    public static SeekBar seekBarState;
    public static LinearLayout back;

}
