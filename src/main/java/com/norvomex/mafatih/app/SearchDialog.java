/*
 * Dialog that takes a search word and a search type chosen by radio button, and queries
 * SqlConnection.searchSura. It opens SearchResult when rows come back, or an alert when none do.
 * The results travel through the static StaticValue.result, while the night flag and the sura name
 * list go as intent extras. Every text view in the layout gets the BNazanin asset font when the
 * dialog is created.
 */
package com.norvomex.mafatih.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvomex.mafatih.R;
import com.norvomex.mafatih.sql.SqlConnection;
import com.norvomex.mafatih.staticvalue.StaticValue;

import java.util.ArrayList;

public class SearchDialog extends Dialog implements
		android.view.View.OnClickListener {

	public Activity activity;
	public Dialog d;
	SqlConnection con=null;
	EditText word=null;
	Button search=null;
	Button cancel=null;
	ArrayList<ArrayList<String>> result=null;
	private ArrayList<String> suraListValue;
	private RadioGroup radioGroup;
	private int searchType=1;
	private LinearLayout main;
	private boolean night=false;
	
	/**
	 * The raw ArrayList is stored as a list of strings and is later sent as a string list extra.
	 */
	public SearchDialog(Activity a,ArrayList suraListValue,boolean night) {
		super(a);
		activity = a;
		this.suraListValue=suraListValue;
		this.night=night;
	}
	// guards the search button against repeated taps
    boolean firstClick=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.search_dialog);
	
		firstClick=true;
		dialogInitialize();
	}
	private void dialogInitialize() {
		try {
			// Fonts are applied before any listener is set; a failure there is only printed, so
			// the dialog still works.
			overrideFonts(activity, findViewById(android.R.id.content));
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		con=new SqlConnection(activity);
		
		 radioGroup=(RadioGroup)findViewById(R.id.searchType);
		 
		 radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Maps the checked button to the type passed to searchSura: type1 gives 1,
					// type2 gives 2 and any other id gives 3. Until the first change, the default
					// of 1 is used.
					if(checkedId==R.id.type1)
						searchType=1;
					else
					if(checkedId==R.id.type2)
						searchType=2;
					else
						searchType=3;
					
				}
			});
		
		
		word=(EditText)findViewById(R.id.searchText);
		
		
		search=(Button)findViewById(R.id.search);
		cancel=(Button)findViewById(R.id.cancel);

		
		search.setOnClickListener(this);
		cancel.setOnClickListener(this);
		main=(LinearLayout)findViewById(R.id.content);
		
	}
	// Button handling
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			// firstClick is cleared before searching and set back on each normal path, including
			// an empty word, so the button stays usable afterwards.
			case R.id.search:
			{    if (firstClick) {
				firstClick=false;
				if (!word.getText().toString().equals("")) {
					searchTask(word.getText().toString());
				} else {
					Log.d("search", "search");
					firstClick=true;
				}
			}
				break;	
			}
			case R.id.cancel:
			{
				dismiss();
				break;	
			}
			default:
			{
				dismiss();
				break;	
			}
		}
	}

	private void searchTask(String word)
	{  
		
		result=con.searchSura(word,searchType);
		// the result list is handed to SearchResult through a static field
		StaticValue.result=result;
		if(result.get(0).size()>0)
		{
		Log.d("result Size", ""+result.size());	
		// The results travel through StaticValue, not the intent.
		Intent resultSearch=new Intent(activity,SearchResult.class);
		resultSearch.putExtra("night",night);
		resultSearch.putStringArrayListExtra("suraListName",suraListValue);
		activity.startActivity(resultSearch);
         firstClick=true;
		}
		else
		{
			// The later setTitle call replaces the earlier one, so only the second title is shown.
			AlertDialog.Builder message=new AlertDialog.Builder(activity);
		    message.setTitle("نتیجه جستجو");
		    
			message.setTitle("موردی یافت نشد.");
			message.setCancelable(true);
			
			message.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int id) {
					firstClick=true;
					dialog.cancel();
				}
			});
			AlertDialog alert = message.create();
			alert.show();
			firstClick=true;

		}
	}
	private void overrideFonts(final Context context, final View v) {
	    try {
	        // Walks the view tree depth first: ViewGroups recurse into their children, and each
	        // TextView leaf, including Buttons, EditTexts and RadioButtons, gets the font, which
	        // is created again for every view.
	        if (v instanceof ViewGroup) {
	            ViewGroup vg = (ViewGroup) v;
	            for (int i = 0; i < vg.getChildCount(); i++) {
	                View child = vg.getChildAt(i);
	                overrideFonts(context, child);
	            }
	        } else if (v instanceof TextView ) {
	        	Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/BNazanin.ttf");
	            ((TextView) v).setTypeface(tf);
	        }
	    } catch (Exception e) {
	    }
	}
}
