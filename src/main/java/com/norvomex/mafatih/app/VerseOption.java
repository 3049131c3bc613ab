/*
 * Builds the option dialog that SuraPage opens when a verse is long-pressed, holding that verse's
 * sura ID, number, text and favourite flag. Views are wired only in onCreate, after which each
 * button click routes through onClick. Sharing sends the sura name and verse text to a chooser,
 * while the two favourite buttons write 1 or 0 through SqlConnection.favorUpdate and close the
 * dialog. Only the favourite button that fits the current flag is shown.
 */
package com.norvomex.mafatih.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvomex.mafatih.R;
import com.norvomex.mafatih.sql.SqlConnection;

import java.util.ArrayList;

public class VerseOption extends Dialog implements android.view.View.OnClickListener{	

	public Activity activity;
	public Dialog dialog;
	
	SqlConnection con = null;
	
	Button explain, reading, cancel = null;
	private Button favorites, unfavorites;
	
	private int verseNumber;
	private ArrayList<String> suraListValue;
	private String verseContent;
	private int suraID = 0;
	private int TYPE_ACTION = 0;
	private boolean isFavor = false;
	private boolean night = false;
	
	private String path = "/sdcard/";
	
	/**
	 * Only stores the values; no view exists until the dialog is shown and onCreate runs.
	 */
	public VerseOption(Activity a,int suraID,ArrayList<String> suraListValue,String verseContent
			,int verseNumber,int TYPE,boolean isFavor,boolean night) {	
		super(a);
		activity = a;
		this.suraID = suraID;
		this.verseNumber = verseNumber;
		this.suraListValue = suraListValue;
		this.verseContent = verseContent;
		this.TYPE_ACTION = TYPE;
		this.isFavor = isFavor;
		this.night = night;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.verse_option_dialog);
		dialogInitialize();
		// Set after the views are wired but before any click can arrive, so the share branch
		// always finds it.
		con = new SqlConnection(getContext());
		
	}

	private void dialogInitialize() {
	
		reading = (Button) findViewById(R.id.shareVerse);
		favorites = (Button) findViewById(R.id.favorites);
		unfavorites = (Button) findViewById(R.id.disFavor);
		cancel = (Button) findViewById(R.id.cancel);
	
		reading.setOnClickListener(this);
		favorites.setOnClickListener(this);
		unfavorites.setOnClickListener(this);
		cancel.setOnClickListener(this);
		try {
			overrideFonts(activity, findViewById(android.R.id.content));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Shows exactly one of the pair: a verse not yet favoured offers adding, a favoured one
		// offers removal.
		if (isFavor == false) {
			unfavorites.setVisibility(View.GONE);
		}else {
			favorites.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shareVerse:
			// Sharing runs only when the market_share resource reads "1"; otherwise the tap does
			// nothing and the dialog stays open.
			if ("1".equals(getContext().getResources().getString(
					R.string.market_share))) {
				try {
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_SUBJECT, getContext()
							.getResources().getString(
									R.string.app_name));
					// The shared text puts the sura name, the list value and the verse text on
					// separate lines.
					String sAux = "\n" + con.name(suraID)  +"\n" + suraListValue +"\n"+verseContent;
					i.putExtra(Intent.EXTRA_TEXT, sAux);
					getContext().startActivity(
							Intent.createChooser(i, "choose one"));
				} catch (Exception e) {
				}
			}
			break;
		
		case R.id.favorites:
			favoring(suraID, verseNumber);
			break;
		case R.id.disFavor:
			disFavor(suraID, verseNumber);
			break;
			
		// Covers the cancel button, since every other wired button has its own case.
		default :
			dismiss();
			break;
	}
	}
	
	
	/**
	 * Writes 0 as the favourite value; unlike favoring, it shows no toast.
	 */
	private void disFavor(int suraID, int verseID) {
		SqlConnection connection = new SqlConnection(activity);
		int favor = 0;
		connection.favorUpdate(suraID, verseID, favor);
		Log.e("dis favor:", verseNumber + "");

		dismiss();
	}

	private void favoring(int suraID, int verseID) {
		SqlConnection connection = new SqlConnection(activity);
		int favor = 1;
		connection.favorUpdate(suraID, verseID, favor);
		// The toast is built on the host activity, so it stays visible after dismiss closes the
		// dialog.
		ToastFire("به لیست علاقه مندی ها اضافه شد.");// Add to List Complete
		dismiss();
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
	}


	@Override
	protected void onStop() {
		super.onStop();
	}
	
	public void ToastFire(String s) {
		// Inflate the custom toast layout
		LayoutInflater inflater = activity.getLayoutInflater();

		View layout = inflater.inflate(R.layout.toast,
				(ViewGroup) findViewById(R.id.toast_layout_root));

		// set a message
		TextView mes = (TextView) layout.findViewById(R.id.text);
		mes.setText(s);

		// Toast...
		final Toast toast = new Toast(activity);
		toast.setGravity(Gravity.CENTER, 0, 20);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();

	}
	
	/**
	 * Walks the view tree depth first; Buttons are TextViews, so they take the font too, and each
	 * match loads the asset again.
	 */
	private void overrideFonts(final Context context, final View v) {
		try {
			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					overrideFonts(context, child);
				}
			} else if (v instanceof TextView) {
				((TextView) v).setTypeface(Typeface.createFromAsset(
						context.getAssets(), "fonts/" + "BNazanin.ttf"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
