/*
 * Sets up a full-screen, portrait-only screen that shows the info layout and draws its info text
 * in a font loaded from the app's assets.
 */
package com.norvomex.mafatih.splash;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norvomex.mafatih.R;

/**
 * Shows the app's info text.
 */
public class InfoActiivty extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so removing the title has to
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.info);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        TextView info = (TextView) findViewById(R.id.infoText);
        info.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BNazanin.ttf"));
    }
}
