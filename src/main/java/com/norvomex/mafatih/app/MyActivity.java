/*
 * Start screen that lists the portion names from a string array resource; tapping one opens
 * MyActivity2 with the tapped index. A search icon opens SearchDialog over the sura list loaded
 * from SqlConnection.selectSuraList(1). While turn_run in the checkPoint preferences is still 0,
 * it deletes the app folder on external storage, then marks the run so later launches skip that
 * step. The window is full screen, untitled and locked to portrait.
 */
package com.norvomex.mafatih.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvomex.mafatih.MyActivity2;
import com.norvomex.mafatih.R;
import com.norvomex.mafatih.adapter.SuraListAdapter;
import com.norvomex.mafatih.sql.SqlConnection;

import java.io.File;
import java.util.ArrayList;

public class MyActivity extends Activity {
    /**
     * Copy of the checkPoint turn_run value read in initialize: 0 until a run has been recorded, 1
     * afterwards.
     */
    private static int TURN_RUN;
    private Context mContext;
    ListView portionList=null;
    private SharedPreferences sp;
    SearchDialog searchDialog=null;
    SqlConnection con=null;
    /**
     * Column lists from selectSuraList(1); only column 0 is used, as the name list passed to
     * SearchDialog.
     */
    ArrayList<ArrayList<String>> suraListValue=null;
    ArrayList<String> portionListValue=null;
    SharedPreferences sh=null;
    SharedPreferences.Editor editor=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; once content has been added,
        // Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);

   
        con=new SqlConnection(this);
        suraListValue=con.selectSuraList(1);

        final ImageView search=(ImageView)findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // A new dialog is built on each tap, given column 0 of the sura list and a night
                // flag of true.
                searchDialog=new SearchDialog(MyActivity.this,suraListValue.get(0),true);

                searchDialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                searchDialog.show();
            }
        });
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mContext=this;

        sp=getApplicationContext().getSharedPreferences("setting",MODE_PRIVATE);

        TextView title=(TextView)findViewById(R.id.title);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BNazanin.ttf");
        title.setTypeface(tf);


        initialize();
    }

    private void initialize() {
        // Replaces the connection already opened in onCreate with a new one.
        con=new SqlConnection(this);

        sh=getSharedPreferences("checkPoint",MODE_PRIVATE);
        editor=sh.edit();

        // Builds a hard-coded external path from the package name, e.g.
        // "/sdcard/com.norvomex.mafatih".
        String path="/sdcard/"+getPackageName();
        File data_app_directory = new File(path);
        TURN_RUN=sh.getInt("turn_run",0);
        // on the first run, remove the app's old folder on external storage
        if(TURN_RUN==0)
        {
            try
            {
                Log.e("RootDir", path);
                // listFiles returns null when the folder is missing or is not a directory. The
                // loop then throws NullPointerException, which the catch below absorbs, so nothing
                // is deleted.
                File[] files = data_app_directory.listFiles();
                for (File file : files)
                {
                    // File.delete removes only files and empty folders, and its result is ignored.
                    // A subfolder with contents therefore stays, and the final folder delete then
                    // fails quietly.
                    if (file.exists())
                        file.delete();

                }

                if (data_app_directory.exists())
                    data_app_directory.delete();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This is written on every launch, not only the first. apply saves asynchronously, while
        // the in-memory preferences already return 1.
        editor.putInt("turn_run",1);
        editor.apply();



        portionList=(ListView)findViewById(R.id.partitionListView);

        portionListValue=new ArrayList<String>();
        String[] portionName = getResources().getStringArray(R.array.portion);

        for (String aPortionName : portionName) {
            portionListValue.add("" + aPortionName);
        }


        portionList.setAdapter(new SuraListAdapter(getApplicationContext(),portionListValue,"fonts/BNazanin.ttf"));
        portionList.setSelector(R.drawable.main_list_selector);


        portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?>parent, View view, int position, long id) {
                try {
                    // position and namee both carry the same tapped index; if starting MyActivity2
                    // throws, a toast is shown instead.
                    Intent mIntent=new Intent(MyActivity.this,MyActivity2.class);
                    Bundle mBundle=new Bundle();
                    mBundle.putInt("position",position);
                    mBundle.putInt("namee",position);

                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                }
                catch (Exception e){
                    ToastFire("داده ای وحود ندارد");

                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    /**
     * Same short custom toast as in Favorites, centred and lowered 20 px.
     */
    public void ToastFire(String text){

        LayoutInflater inflater = getLayoutInflater();
        View layout=inflater.inflate(R.layout.toast,(ViewGroup)findViewById(R.id.toast_layout_root));
        TextView mes=(TextView)layout.findViewById(R.id.text);
        mes.setText(text);

        Toast toast = new Toast(MyActivity.this);
        toast.setGravity(Gravity.CENTER, 0, 20);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();

    }

	   @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
