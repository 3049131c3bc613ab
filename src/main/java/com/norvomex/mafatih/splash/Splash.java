/*
 * Shows a portrait, fullscreen splash for 3.5 seconds, then starts MenuActivity and finishes
 * itself. Pandora is configured here through its chained active_ calls before MenuActivity, which
 * calls Pandora.get(), is started.
 */
package com.norvomex.mafatih.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.norvomex.mafatih.R;
import com.pandora.Pandora;

public class Splash extends Activity {
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    public static Context ctx;
    public static Integer AppIsRun;
    /**
     * Kept as a field so that onDestroy clears the same queue the delayed hand-over was posted to.
     */
    private final Handler handler = new Handler();

    public static Integer getId() {
        return AppIsRun;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Pandora.create(this, "identity").active_end_splash().active_middle_splash().active_app_list().active_banner();
        // Placed after Pandora's setup but before setContentView, which requestWindowFeature
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        editor = getSharedPreferences("MyPrefs", MODE_PRIVATE).edit();
        // Keeps the application's context in a static field, not this activity, which is let go
        // after finish().
        ctx = getApplicationContext();
        // After 3500 ms the menu is started, and finish() takes the splash off the back stack so
        // that back from the menu does not return here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Splash.this,MenuActivity.class);
                startActivity(intent);
                finish();
            }
        }, 3500);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the delay is over, as with back, cancels the hand-over.
        handler.removeCallbacksAndMessages(null);
    }
}
