/*
 * Loads the content rows for the list index and row position that MyActivity2 passed, shows them
 * in a portrait, fullscreen list, and opens SuraPage for a tapped row with its id, title and night
 * flag. initialize runs in onCreate and again in each onResume, so rows and adapter are rebuilt
 * whenever the screen returns. It reads and writes the same checkPoint preference and turn_run key
 * as MyActivity2, so the external storage cleanup is skipped once either activity has stored 1.
 */
package com.norvomex.mafatih;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvomex.mafatih.adapter.SuraListAdapter;
import com.norvomex.mafatih.app.SearchDialog;
import com.norvomex.mafatih.app.SuraPage;
import com.norvomex.mafatih.sql.SqlConnection;

import java.io.File;
import java.util.ArrayList;

public class MyActivity3 extends Activity
{
    SqlConnection con            = null;
    ListView      suraList       = null;

    /**
     * Always true here; it is only forwarded to SuraPage as the night extra.
     */
    private boolean       night          = true;
    SearchDialog searchDialog = null;
    ArrayList<ArrayList<String>> suraListValue = null;
    SharedPreferences sh = null;
    SharedPreferences.Editor editor = null;
    private static int TURN_RUN;
    Integer value;
    Integer groupPosition;
    private Context          mContext;
    private SharedPreferences sp;

    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState)
    {


        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.main);
        // value is MyActivity2's list index and groupPosition its tapped row; a missing key gives
        // 0, and missing extras make getExtras return null and throw.
        value= this.getIntent().getExtras().getInt("value");
        groupPosition= this.getIntent().getExtras().getInt("position");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        sp = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
        TextView title= (TextView) findViewById(R.id.title);
        Typeface font = Typeface.createFromAsset(getAssets(),
                "fonts/BNazanin.ttf");
        title.setTypeface(font);

        // Must run before the search listener is built, because the listener captures the list
        // loaded here.
        initialize();


        ImageView search = (ImageView) findViewById(R.id.search);
        // This final copy keeps the onCreate list; later onResume reloads replace the field, not
        // this copy, so search keeps offering the titles loaded at creation.
        final ArrayList<ArrayList<String>> finalSuraListValue = suraListValue;
        search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog = new SearchDialog(MyActivity3.this,finalSuraListValue.get(0),true);
                searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                searchDialog.show();

            }
        });

    }

    private void initialize() {
        con = new SqlConnection(this);
        sh = getSharedPreferences("checkPoint",MODE_PRIVATE);
        editor = sh.edit();
        String fRootDir = "/sdcard/" + getPackageName();
        File dataAppDirectory = new File(fRootDir);
        TURN_RUN=sh.getInt("turn_run",0);
        // Same one-time cleanup as MyActivity2 under the same key; a missing directory makes
        // listFiles return null, and the exception is caught.
        if(TURN_RUN==0)
        {

            try
            {
                Log.e("RootDir",fRootDir);
                File[] files=dataAppDirectory.listFiles();
                for(File file:files)
                {
                    if(file.exists())
                        file.delete();

                }

                if ( dataAppDirectory.exists() )
                    dataAppDirectory.delete();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stored as 1 even when the cleanup failed, so it is not retried.
        editor.putInt("turn_run", 1);
        editor.apply();
        suraList = (ListView) findViewById(R.id.partitionListView);
        // Both indices are 0-based and shifted by one for the query, so list 0 and row 4 query (1,
        // 5).
        suraListValue = con.selectSuraContentList(value+1, groupPosition+1);

        suraList.setAdapter(new SuraListAdapter(getApplicationContext(),
                suraListValue.get(0), "fonts/BNazanin.ttf"));
        suraList.setSelector(R.drawable.main_list_selector);

        suraList.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id)
            {
                        Intent suraActivity = new Intent(
                                getApplicationContext(),
                                SuraPage.class);
                        // parseInt needs the index 1 entry for this row to be a decimal integer
                        // string.
                        suraActivity.putExtra("suraID", Integer.parseInt(suraListValue.get(1)
                                .get(position)));
                        suraActivity.putExtra("title", suraListValue.get(0)
                                .get(position));
                        suraActivity.putExtra("night", night);
                        startActivity(suraActivity);

            }
        });
    }

  
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
       /**
        * Same custom toast as in MyActivity2: centered, 20 pixels down, short duration.
        */
       public void ToastFire(String s)
    {


        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(s);
        Toast toast = new Toast(MyActivity3.this);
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
		// Reloads rows for the same value and groupPosition before super.onResume each time the
		// screen returns.
		initialize();
		super.onResume();
	}
}
