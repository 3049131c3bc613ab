/*
 * Lists search hits taken from StaticValue.result, which SearchDialog sets before starting this
 * activity; the rows use the same column layout as the favorites screen. A tap opens SuraPage at
 * the hit's sura, passing the word position and a searchCome flag. A long press opens VerseOption
 * for that row. The zoom comes from the checkPoint preferences, and night, favor and the sura name
 * list come from intent extras.
 */
package com.norvomex.mafatih.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvomex.mafatih.R;
import com.norvomex.mafatih.adapter.SearchAdapter;
import com.norvomex.mafatih.staticvalue.StaticValue;

import java.util.ArrayList;

public class SearchResult extends Activity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {


    ArrayList<ArrayList<String>> result=null;
    ListView searchList=null;
    SharedPreferences sh=null;
    SharedPreferences.Editor editor=null;
    private ArrayList<String> suraListValue;
    private int zoom;
    Button explain=null;
    Button reading=null;
    Button cancel=null;
    private VerseOption dialog;
    private LinearLayout main;
private boolean night=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.search_result);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initialize();

    }

    private void initialize() {

        night=getIntent().getBooleanExtra("night",false);

        main=(LinearLayout)findViewById(R.id.content);

        sh=getSharedPreferences("checkPoint", MODE_PRIVATE);
        editor=sh.edit();
        zoom=sh.getInt("zoom",0);


        // the search results are passed in through StaticValue
        result=StaticValue.result;
        suraListValue=getIntent().getStringArrayListExtra("suraListName");


        searchList=(ListView)findViewById(R.id.searchListView);

        // favor defaults to false because SearchDialog does not send it; Favorites passes true
        // directly to its own adapter.
        searchList.setAdapter(new SearchAdapter(getApplicationContext(),result,suraListValue,zoom,getIntent().getBooleanExtra("favor",false),"At.ttf"));

        searchList.setSelector(R.drawable.list_color);

        searchList.setOnItemClickListener(this);
        searchList.setOnItemLongClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent=new Intent(this,SuraPage.class);
        intent.putExtra("night",night);
        // Column 3 is parsed as the sura id and column 2 as the word position, so non-numeric text
        // throws NumberFormatException.
        intent.putExtra("suraID",Integer.parseInt(result.get(3).get(position)));
        intent.putExtra("suraListValue",suraListValue);
        intent.putExtra("positionWord",Integer.valueOf(result.get(2).get(position)));
        intent.putExtra("searchCome",true);

        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Same padded join of the first two columns as in Favorites, kept local here.
        String verseContent=result.get(0).get(position)+"  \n  "+result.get(1).get(position);



        // Unlike in Favorites, no dismiss listener is set, so the list is not reloaded after the
        // dialog closes.
        dialog=new VerseOption(this,Integer.valueOf(result.get(3).get(position)),suraListValue,verseContent,
                Integer.valueOf(result.get(2).get(position)),1,true,night);

        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Returning true stops the long press from also counting as a tap.
        return true;
    }
}
