/*
 * List adapter that draws a sura's verses from two column lists, column 0 holding the verse text
 * and column 1 its translation. It enlarges both by a zoom amount and gives the row at a chosen
 * position a highlight background. A row's verse text goes through Html.fromHtml unless it equals
 * one fixed string. A translation of "0" hides the translation view.
 */
package com.norvomex.mafatih.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvomex.mafatih.R;

import java.util.ArrayList;

public class SearchIntoSuraPage extends BaseAdapter {

	LayoutInflater inflater=null;
	int size=0;
	Typeface tf;
	ArrayList<ArrayList<String>> verses=null;
	Context context;
	private int positionVerse=0;
	public SearchIntoSuraPage(Context context,ArrayList<ArrayList<String>> verses,int zoomIn,int position,String font)
	{
		inflater=LayoutInflater.from(context);
		tf= Typeface.createFromAsset(context.getAssets(),font);
		size=zoomIn;
		this.verses=verses;
		this.context =context;
		this.positionVerse=position;
	}
	
	@Override
	public int getCount() {
		
		// The row count follows the translation column, so column 0 must be at least as long.
		return verses.get(1).size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder = new Holder();
		View rowView;

		// A new row is inflated on every call and convertView is not used, so no settings carry
		// over between rows, such as GONE from a "0" translation.
		rowView = inflater.inflate(R.layout.verse_item, null,true);
		
		holder.verse = (TextView) rowView.findViewById(R.id.verse);
		holder.trans = (TextView) rowView.findViewById(R.id.trans);

		
		
	    // the opening basmala is shown as plain text
	    if(verses.get(0).get(position).equals("\u0628\u0650\u0633\u0652\u0645\u0650 \ufb50\u0644\u0644\u0647\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0646\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650 "))
	    {
	    	holder.verse.setText(verses.get(0).get(position));
	    	holder.trans.setText(verses.get(1).get(position));
	    }
	    else
	    {
	    	holder.verse.setText(Html.fromHtml("<html><body><pre align=\"justify\">"+verses.get(0).get(position)+"</pre> </body></html>"));
	    	
	    	if(verses.get(1).get(position).equals("0"))
	    		holder.trans.setVisibility(View.GONE);
	    	else
	    		holder.trans.setText(verses.get(1).get(position));
	    }
		
	    // getDimension returns pixels, while setTextSize treats its argument as sp, so the base
	    // size is turned back into sp before the zoom is added.
	    holder.verse.setTextSize(context.getResources().getDimension(R.dimen.verseItemSize)
	            / context.getResources().getDisplayMetrics().scaledDensity+size);
	    // For example, a size that resolves to 36 px at scaledDensity 2 becomes 18 sp, and a zoom
	    // of 3 makes it 21 sp.
	    holder.trans.setTextSize(context.getResources().getDimension(R.dimen.verseTransItemSize)
	            / context.getResources().getDisplayMetrics().scaledDensity+size);
	    
		holder.verse.setTypeface(tf);
		holder.trans.setTypeface(tf);
		
		// Only the row at positionVerse gets the highlight; its typefaces are set again to the
		// same font.
		if(position==positionVerse)
		{
			rowView.setBackgroundColor(context.getResources().getColor(R.color.itemListBackground));
			holder.verse.setTypeface(tf);
			holder.trans.setTypeface(tf);
		}
		return rowView;
	}
	
public class Holder {
		
		ImageView friendAvatar=null;
		TextView verse=null;
		TextView trans=null;
	}

}
