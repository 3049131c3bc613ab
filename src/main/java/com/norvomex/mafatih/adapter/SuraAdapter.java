/*
 * Builds verse rows from verse text at index 0 and translation at index 1, like SearchAdapter, but
 * sends most verse text through Html.fromHtml and counts rows by the index 1 list, so index 0 must
 * be at least as long. Both text sizes are the dimension converted from pixels to sp plus the size
 * passed in. Every getView inflates a new row instead of reusing convertView.
 */
package com.norvomex.mafatih.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvomex.mafatih.R;

import java.util.ArrayList;

public class SuraAdapter extends BaseAdapter
{
    ArrayList<ArrayList<String>> verses = null;
    LayoutInflater               inflater = null;
    Context                      context = null;
    Typeface   tf;
    int                          size = 0;
    /**
     * size is added in sp to both text sizes; font is an asset path.
     */
    public SuraAdapter(Context context, ArrayList<ArrayList<String>> verses,  int size,String font)
    {
        this.inflater    = LayoutInflater.from(context);
        tf = Typeface.createFromAsset(context.getAssets(), font);
        this.size = size;
        this.verses     = verses;
        this.context = context;

    }

    @Override
    public int getCount()
    {
        return verses.get(1).size();
    }

    @Override
    public Object getItem(int position)
    {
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
        holder.back = (LinearLayout) verseRow.findViewById(R.id.verseroot);
        holder.verse = (TextView) verseRow.findViewById(R.id.verse);

        holder.trans = (TextView) verseRow.findViewById(R.id.trans);
        holder.verse.setTypeface(tf);

        // A row equal to this fixed string is set as plain text with its translation; other rows
        // take the HTML path.
        if(verses.get(0).get(position).equals("\u0628\u0650\u0633\u0652\u0645\u0650 \ufb50\u0644\u0644\u0647\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0646\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650 "))
	    {
            holder.verse.setText(verses.get(0).get(position));
			holder.trans.setText(verses.get(1).get(position));
	     
	    } 
	    else
	    { 
            // The verse is inserted into the markup unescaped, so characters such as < and & in it
            // are parsed as markup and not shown literally.
            String t_val = "<html><body><pre align=\"justify\">" + verses.get(0).get(position) + "</pre> </body></html>";

            holder.verse.setText(Html.fromHtml(t_val));


            boolean t = false;
            // If the lookup throws, t stays false and the branch that sets the translation text
            // runs.
            try {
                t = verses.get(1).get(position).equals("0");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (t)
                holder.trans.setVisibility(View.GONE);
            else
		 	    holder.trans.setText(verses.get(1).get(position));
			
        }       

        // Pixels divided by scaledDensity give sp; for example, 30 px at 1.5 is 20 sp, and a size
        // of 2 makes it 22 sp.
        holder.verse.setTextSize(context.getResources().getDimension(R.dimen.verseItemSize)
                / context.getResources().getDisplayMetrics().scaledDensity+size);
        holder.trans.setTextSize(context.getResources().getDimension(R.dimen.verseTransItemSize)
                / context.getResources().getDisplayMetrics().scaledDensity+size);

        return verseRow;
    }

    /**
     * Filled on each getView call and not kept, so it only groups that call's views.
     */
    public class Holder
    {
        ImageView friendAvatar = null;
        TextView  verse = null;
        TextView  trans = null;      
        LinearLayout back = null;
    }
}
