/*
 * Shows a fullscreen, portrait list of titles loaded through SqlConnection for the list index
 * passed in the launching intent, and sends a tapped row either to SuraPage or to MyActivity3.
 * initialize runs from both onCreate and onResume, so on first display it runs twice, and each run
 * rebuilds the connection, the list data and the adapter. The static portionClick flag is set in
 * onResume and cleared after one routed tap, and it decides whether the next tap uses the portion
 * routing or opens SuraPage directly.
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

public class MyActivity2 extends Activity
{
    SqlConnection con            = null;
    ListView      suraList       = null;
    /**
     * Static, so every instance of this activity shares it; it is true only between onResume and
     * the first routed tap.
     */
    public static boolean portionClick = false;
    private boolean       night          = true;
    /**
     * Two parallel lists matched by row position: index 0 holds the display titles and index 1
     * holds the ids as decimal strings.
     */
    ArrayList<ArrayList<String>> suraListValue = null;
    SearchDialog searchDialog = null;
    SharedPreferences sh = null;
    SharedPreferences.Editor editor = null;
    /**
     * Copy of the stored turn_run value; 0 means the cleanup in initialize has not run yet.
     */
    private static int TURN_RUN;
    Integer value;
    Integer portion;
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
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        con = new SqlConnection(this);
        // This load lasts only until initialize replaces suraListValue; the search listener reads
        // the field at click time, so it gets the list from the most recent initialize.
        suraListValue = con.selectSuraList(1);

        ImageView search = (ImageView) findViewById(R.id.search);
        search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog = new SearchDialog(MyActivity2.this,suraListValue.get(0),true);
                searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                searchDialog.show();

            }
        });
        // getInt gives 0 for an absent key, but an intent with no extras makes getExtras return
        // null and this line throw.
        value= this.getIntent().getExtras().getInt("position");
        // Any nonzero portion sends the first tap after a resume to MyActivity3.
        portion= this.getIntent().getExtras().getInt("namee");

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mContext = this;
		sp = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);

        TextView title= (TextView) findViewById(R.id.title);
        Typeface font = Typeface.createFromAsset(getAssets(),
                "fonts/BNazanin.ttf");
        title.setTypeface(font);
           initialize();
    }

    private void initialize() {
        con = new SqlConnection(this);
        sh = getSharedPreferences("checkPoint",MODE_PRIVATE);
        editor = sh.edit();
        String fRootDir = "/sdcard/" + getPackageName();
        File dataAppDirectory = new File(fRootDir);
        TURN_RUN=sh.getInt("turn_run",0);
        // The cleanup runs only while the stored value is 0, and 1 is written right after the
        // block even if the cleanup failed, so it is tried once until the preferences are cleared.
        if(TURN_RUN==0)
        {

            try
            {
                Log.e("RootDir",fRootDir);
                // listFiles returns null when the directory is missing; the resulting
                // NullPointerException is caught below and skips the directory delete.
                File[] files=dataAppDirectory.listFiles();
                // Only direct children are deleted, and File.delete returns false for a directory
                // that still has contents.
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
        editor.putInt("turn_run", 1);
        editor.apply();
        suraList = (ListView) findViewById(R.id.partitionListView);
        // value is 0-based and the query takes value+1, so position 2 loads list 3.
        suraListValue = con.selectSuraList(value+1);

        suraList.setAdapter(new SuraListAdapter(getApplicationContext(),
                suraListValue.get(0), "fonts/BNazanin.ttf"));

        suraList.setSelector(R.drawable.main_list_selector);

        suraList.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id)
            {
                try
                {
                    // Because onResume sets portionClick to true, only the first tap after
                    // returning here follows the portion routing; later taps take the else branch.
                    if(portionClick)
                    {
                        // portion 0 opens the content page directly; any other value opens
                        // MyActivity3 with this row position and the current list index.
                        if(portion==0)
                        {
                            Intent suraActivity = new Intent(
                                    getApplicationContext(),
                                    SuraPage.class);
                            // parseInt throws on a non-numeric id and get throws on a bad
                            // position; both end in the catch that shows the toast.
                            suraActivity.putExtra("suraID", Integer.parseInt(suraListValue.get(1)
                                    .get(position)));
                            suraActivity.putExtra("title", suraListValue.get(0)
                                    .get(position));
                            suraActivity.putExtra("night", night);
                            startActivity(suraActivity);
                        }
                        else
                        {
                            Intent suraActivity = new Intent(
                                    getApplicationContext(),
                                    MyActivity3.class);
                            // MyActivity3 reads these as groupPosition and value and adds one to
                            // each for its query.
                            suraActivity.putExtra("position", position);
                            suraActivity.putExtra("value", value);
                            startActivity(suraActivity);
                        }
                        portionClick = false;
                    }
                    else
                    {
                        Intent suraActivity = new Intent(
                                getApplicationContext(),
                                SuraPage.class);
                        suraActivity.putExtra("suraID", Integer.parseInt(suraListValue.get(1)
                                .get(position)));
                        suraActivity.putExtra("title", suraListValue.get(0)
                                .get(position));
                        suraActivity.putExtra("night", night);
                        startActivity(suraActivity);
                    }

                }
                catch (Exception e)
                {
                    // One fixed message is shown for any failure while the intent is built or
                    // started.
                    ToastFire("\u062f\u0627\u062f\u0647 \u0627\u06cc \u0648\u062d\u0648\u062f \u0646\u062f\u0627\u0631\u062f");
                }

            }
        });
    }

  
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
       /**
        * Shows s in a custom short toast built from R.layout.toast, centered and shifted 20 pixels
        * down; that layout needs a TextView with id text.
        */
       public void ToastFire(String s)
    {


        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(s);
        Toast toast = new Toast(MyActivity2.this);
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
		// Runs before super.onResume and after onCreate's own call, so the list is reloaded each
		// time the screen comes back to the foreground.
		initialize();

        // Re-arms the portion routing for the next tap.
        portionClick = true;
		super.onResume();
	}
}
