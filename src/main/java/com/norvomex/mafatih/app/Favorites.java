/*
 * Shows the verses saved as favorites in a full-screen portrait list. The rows come from
 * SqlConnection.selectFavorites() as column lists: row i is element i of each column, columns 0
 * and 1 are joined into the verse text given to VerseOption, column 2 is passed to it as a number,
 * and column 3 is the sura id. A tap opens SuraPage on that row's sura. A long press opens
 * VerseOption, and when that dialog is dismissed the favorites are queried again and the list is
 * rebuilt. The night flag and the sura name list arrive as intent extras and are passed on to both
 * screens.
 */
package com.norvomex.mafatih.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvomex.mafatih.R;
import com.norvomex.mafatih.adapter.SearchAdapter;
import com.norvomex.mafatih.sql.SqlConnection;

import java.util.ArrayList;

public class Favorites extends Activity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {


    /**
     * Column-major query result: result.get(c).get(i) is column c of row i. Every handler indexes
     * it by the ListView position, so it must stay in step with the adapter that is currently set.
     */
    ArrayList<ArrayList<String>> result=null;
    ListView searchList=null;
    TextView noneFavorites=null;
    SharedPreferences sh=null;
    SharedPreferences.Editor editor=null;
    private ArrayList<String> suraListValue;
    private int zoom;
    Button explain=null;
    Button reading=null;
    Button cancel=null;
    private VerseOption dialog;
    private String verseContent;
    private SqlConnection con;
    private LinearLayout main;
    /**
     * Action type handed to VerseOption; SearchResult passes the same value 1 as a literal.
     */
    private static int TYPE_ACTION=1;
    private boolean night=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.favorites);



        initialize();

    }

    private void initialize() {

        night=getIntent().getBooleanExtra("night",false);

        main=(LinearLayout)findViewById(R.id.content);

        sh=getSharedPreferences("checkPoint", MODE_PRIVATE);
        editor=sh.edit();
        // Zoom level stored in the checkPoint preferences, 0 when none was saved; it is handed to
        // SearchAdapter.
        zoom=sh.getInt("zoom",0);

        con=new SqlConnection(this);
        result=con.selectFavorites();

        suraListValue=getIntent().getStringArrayListExtra("suraListName");


        searchList=(ListView)findViewById(R.id.favoritesList);

        noneFavorites=(TextView)findViewById(R.id.noneFavorites);

        Typeface t=Typeface.createFromAsset(getAssets(), "At.ttf");

        noneFavorites.setTypeface(t);

        // The row count is taken from column 0. With no rows, the click listeners and the adapter
        // are never attached and only the empty message is shown.
        if(result.get(0).size()>0)
        {
            searchList.setOnItemLongClickListener(this);
            searchList.setOnItemClickListener(this);
            // The last argument is the asset font name; the rebuild on dismiss uses the same one.
            searchList.setAdapter(new SearchAdapter(getApplicationContext(),result,suraListValue,zoom,true,"At.ttf"));
            searchList.setSelector(R.drawable.list_color);
        }
        else
        {
            noneFavorites.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Joins the row's first two columns with a padded line break, so "A" and "B" become "A  \n
        // B".
        verseContent=result.get(0).get(position)+"  \n  "+result.get(1).get(position);



        // Columns 3 and 2 go through Integer.valueOf, so non-numeric text there throws
        // NumberFormatException out of this handler.
        dialog=new VerseOption(this,Integer.valueOf(result.get(3).get(position)),suraListValue,verseContent,
                Integer.valueOf(result.get(2).get(position)), TYPE_ACTION,true,night);

        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // reload the list once the options dialog closes, a favorite may have been removed
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                // result is replaced before the new adapter is set, so later taps and long presses
                // index the reloaded rows.
                result=con.selectFavorites();


                if(result.get(0).size()>0)
                {
                    searchList.setAdapter(new SearchAdapter(getApplicationContext(),result,suraListValue,zoom,true,"At.ttf"));

                    searchList.setSelector(R.drawable.list_color);
                }
                else
                {
                    // When the reload returns no rows, the list is hidden and the empty message is
                    // shown instead.
                    noneFavorites.setVisibility(View.VISIBLE);
                    searchList.setVisibility(View.GONE);
                }

            }
        });



        // Returning true consumes the long press, so the ordinary item click does not also fire.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent=new Intent(this,SuraPage.class);
        // SuraPage receives only the sura id from column 3, with no word position, unlike the
        // search result screen.
        intent.putExtra("suraID",Integer.parseInt(result.get(3).get(position)));
        intent.putExtra("suraListValue",suraListValue);
        intent.putExtra("night",night);

        startActivity(intent);
    }

    /**
     * Shows text for a short duration in the custom toast layout, centred and moved 20 px down by
     * the y offset.
     */
    public void ToastFire(String text){

        LayoutInflater inflater = getLayoutInflater();
        View layout=inflater.inflate(R.layout.toast,(ViewGroup)findViewById(R.id.toast_layout_root));
        TextView mes=(TextView)layout.findViewById(R.id.text);
        mes.setText(text);

        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 20);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();

    }
}
