/*
 * Turns two parallel string lists, verse text at index 0 and translation at index 1, into
 * R.layout.verse_item rows, with the asset font on the verse and both text sizes raised by a fixed
 * amount. getCount follows the index 0 list, so the index 1 list must be at least as long. Each
 * getView inflates a fresh row and does not reuse convertView.
 */
package com.norvomex.mafatih.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvomex.mafatih.R;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter
{
    ArrayList<ArrayList<String>> verses = null;
    Context                      context = null;
    LayoutInflater               inflater = null;
    Typeface                     tf ;
    int                          size = 0;
    private final boolean favor;
    ArrayList<String> suraName = null;
    public SearchAdapter(Context context,
    		ArrayList<ArrayList<String>> verses, ArrayList<String> suraListValue,
			int zoomIn, boolean favor,String font)
    {
        this.inflater   = LayoutInflater.from(context);
        this.tf = Typeface.createFromAsset(context.getAssets(), font);
        // zoomIn is an amount in sp added to both text sizes in getView.
        this.size = zoomIn;
        this.verses     = verses;
        this.suraName = suraListValue;
        this.favor = favor;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return verses.get(0).size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself, not the row's data.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Holder holder   = new Holder();
        View   verseRow = inflater.inflate(R.layout.verse_item, null, true);        
        holder.verse = (TextView) verseRow.findViewById(R.id.verse);
        holder.trans = (TextView) verseRow.findViewById(R.id.trans); 
        
        // A row equal to this fixed string always shows its translation text; any other row hides
        // the translation view when that entry is the string 0.
        if(verses.get(0).get(position).equals("\u0628\u0650\u0633\u0652\u0645\u0650 \ufb50\u0644\u0644\u0647\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0646\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650 "))
	    {    
			holder.verse.setText(verses.get(0).get(position));
        	holder.trans.setText(verses.get(1).get(position));	  
			
	     
	    } 
	    else
	    {   
	    	
	    	holder.verse.setText(verses.get(0).get(position));            
         	if(verses.get(1).get(position).equals("0"))
         		holder.trans.setVisibility(View.GONE);
         	else
         		holder.trans.setText(verses.get(1).get(position));
			
        }       
       
        // The dimension comes in pixels and setTextSize reads sp, so it is turned back into sp
        // before the extra size is added.
        holder.verse.setTextSize(context.getResources().getDimension(R.dimen.verseItemSize)
                / context.getResources().getDisplayMetrics().scaledDensity+size);
        // For example, a 36 px dimension at scaledDensity 2 becomes 18 sp, and a size of 3 makes
        // it 21 sp.
        holder.trans.setTextSize(context.getResources().getDimension(R.dimen.verseTransItemSize)
                / context.getResources().getDisplayMetrics().scaledDensity+size);
        // Only the verse gets the asset font; the translation keeps the layout's typeface.
        holder.verse.setTypeface(tf);
        return verseRow;
        
        
    }

    /**
     * A new Holder is filled on each call and never stored on the row, so it only groups the
     * looked-up views.
     */
    public class Holder
    {
        ImageView friendAvatar = null;
        TextView  verse = null;
        TextView  trans = null;
    }
}
