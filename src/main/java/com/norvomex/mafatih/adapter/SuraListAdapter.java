/*
 * Shows each string of one title list as an R.layout.sura_item row in the given asset font.
 * Positions map directly to list indices, and getItem returns the position, so MyActivity2 and
 * MyActivity3 look up each tapped row's data in their own parallel lists.
 */
package com.norvomex.mafatih.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvomex.mafatih.R;

import java.util.ArrayList;

public class SuraListAdapter extends BaseAdapter
{
    ArrayList<String>     suraList = null;
    LayoutInflater        inflater = null;
    Typeface              tf;

    /**
     * The list is kept by reference, so later changes to it show after the adapter is notified.
     */
    public SuraListAdapter(Context context, ArrayList<String> suraList,String font)
    {
        this.inflater = LayoutInflater.from(context);
        this.tf = Typeface.createFromAsset(context.getAssets(), font);
        this.suraList = suraList;
    }

    @Override
    public int getCount()
    {
        return suraList.size();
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
        Holder holder = new Holder();

        // A new row is inflated on every call, and convertView is not reused.
        View suraRow = inflater.inflate(R.layout.sura_item, null, true);
        holder.suraName = (TextView) suraRow.findViewById(R.id.suraItem);
        holder.back = (LinearLayout) suraRow.findViewById(R.id.sureaitemrooot);

        holder.suraName.setText(suraList.get(position));
        holder.suraName.setTypeface(tf);

        return suraRow;
    }

    public class Holder
    {
        TextView suraName = null;
        LinearLayout back =null;
    }
}
