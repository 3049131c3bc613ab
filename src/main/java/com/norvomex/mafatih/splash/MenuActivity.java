/*
 * Shows the main menu screen. In onCreate it reads the item list for portion 1 once through
 * SqlConnection, then wires six image buttons that open other activities, call Pandora or end the
 * task. The bookmark button reads the "checkPoint" preferences and opens SuraPage with the
 * preloaded list only when checkType is 1; otherwise it shows a message through ToastFire. Leaving
 * with back takes two presses within 1500 ms, and a Handler clears the flag when that window ends.
 */
package com.norvomex.mafatih.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvomex.mafatih.R;
import com.norvomex.mafatih.app.Favorites;
import com.norvomex.mafatih.app.MyActivity;
import com.norvomex.mafatih.app.SearchDialog;
import com.norvomex.mafatih.app.SuraPage;
import com.norvomex.mafatih.sql.SqlConnection;
import com.pandora.Pandora;

import java.util.ArrayList;

public class MenuActivity extends Activity {
    ImageView fehrest;
    ImageView exit;
    ImageView applist;
    ImageView info;
    ImageView bookmark;
    ImageView fav;
    /**
     * Set by the first back press and cleared 1500 ms later by the posted Runnable. A second press
     * while it is still true leaves the activity.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private boolean night = true;
    SharedPreferences sh = null;
    SharedPreferences.Editor editor = null;
    SearchDialog searchDialog = null;
    SqlConnection con = null;
    ArrayList<ArrayList<String>> suraListValue = null;

    @Override
    public void onBackPressed() {
        // On the second press within the window the exit splash is shown and the activity
        // finishes; the flag and toast below are for the first press only.
        if (doubleBackToExitPressedOnce) {
            Pandora.get().displayEndSplash();
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        ToastFire("برای خروج دوباره فشار دهید.");
        // Handler() binds to the calling thread's looper, which here is the main thread because
        // onBackPressed runs there. If the second press comes after 1500 ms, the flag is already
        // false and the cycle starts again with another toast.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 1500);
    }

    /**
     * Builds a custom toast from R.layout.toast, using the view found under R.id.toast_layout_root
     * as the inflation parent and filling the TextView R.id.text with msg. Both the back-press
     * hint and the missing-bookmark message go through here.
     */
    public void ToastFire(String msg) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(
                R.layout.toast,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        TextView mes = (TextView) layout.findViewById(R.id.text);
        mes.setText(msg);
        Toast toast = new Toast(MenuActivity.this);

        // Set the toast and duration
        toast.setGravity(Gravity.CENTER, 0, 20);
        toast.setDuration(Toast.LENGTH_SHORT);

        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or the platform throws. The
        // fullscreen flag is set in the same place, so the menu is drawn with no title bar from
        // the start.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        sh = getSharedPreferences("checkPoint", MODE_PRIVATE);
        editor = sh.edit();
        con = new SqlConnection(this);
        // Read once, on the main thread, and reused by every bookmark click. Index 0 holds the
        // names and index 1 the matching ids.
        suraListValue = con.selectSuraList(1);
        fehrest = (ImageView) findViewById(R.id.fehrest);
        // The view with id search is bound to the field named exit, and its click handler below
        // ends the task.
        exit = (ImageView)findViewById(R.id.search);
        applist=(ImageView)findViewById(R.id.appp);
        fav = (ImageView) findViewById(R.id.fav);
        bookmark = (ImageView) findViewById(R.id.bookmark);
        info=(ImageView) findViewById(R.id.info);
        fehrest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuActivity.this, MyActivity.class);
                startActivity(intent);
            }
        });
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Favorites.class);
                intent.putExtra("night", true);
                startActivity(intent);
            }
        });
        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkType was never written, getInt returns 0, so a fresh install takes the
                // toast branch.
                if (sh.getInt("checkType", 0) == 1) {
                    Intent suraActivity = new Intent(getApplicationContext(),
                            SuraPage.class);
                    // The same list object read in onCreate is passed on each click, so it is not
                    // refreshed after a bookmark is set.
                    suraActivity.putExtra("suraListValue", suraListValue);
                    suraActivity.putExtra("night", true);
                    startActivity(suraActivity);
                } else {
                    ToastFire("نشانه گذاری وجود ندارد");
                }
            }
        });
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MenuActivity.this,InfoActiivty.class);
                startActivity(intent);
            }
        });
        applist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pandora.get().displayAppList();
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // finishAffinity finishes this activity and every activity below it in the task that
              // shares its affinity, before the Pandora exit call runs.
              finishAffinity();
                Pandora.get().displayEndSplash();
            }
        });
    }
}
