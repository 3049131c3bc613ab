package com.norvomex.mafatih.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvomex.mafatih.R;
import com.norvomex.mafatih.sql.SqlConnection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists audio entries with reader name and sura name, and plays the one that is tapped.
 */
public class VoicesList extends Activity implements android.widget.AdapterView.OnItemClickListener{
	
	private LinearLayout main;
	private ListView voicesList = null;
	private int zoom = 0;
	SharedPreferences sh = null;
	SharedPreferences.Editor editor = null;
	
	ArrayList<String> readingName = null;
	ArrayList<String> suraName = null;
	ArrayList<String> path = null;
	ArrayList<ArrayList<String>> voicesAction = null;
	
	private TextView noVoice = null;
	
	private Button play = null;

	private MediaPlayer mPlayer;
	
	SqlConnection con = null;
	
	private int stateVoice = 0,statePrepare = 0;
	private String current = null;
	private boolean night = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voice_list);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		initialize();
	}

	private void initialize() {
		night = getIntent().getBooleanExtra("night",false);
		main = (LinearLayout) findViewById(R.id.content);

		  mPlayer = new MediaPlayer();

		voicesList = (ListView) findViewById(R.id.voicesList);
		voicesList.setSelector(R.drawable.list_color);
		noVoice = (TextView) findViewById(R.id.noVoice);
		
		con = new SqlConnection(this);
		voicesAction = con.selectVoices();
	
		if (voicesAction.get(0).size() != 0) {
			readingName = voicesAction.get(0);
			// The name, sura and path lists are each reversed the same way so that their positions
			// stay aligned. The adapter and onItemClick depend on this.
			Collections.reverse(readingName);
			suraName = voicesAction.get(1);
			Collections.reverse(suraName);
			path = voicesAction.get(2);
			Log.e("size", path.size()+"");
			Collections.reverse(path);
			voicesList.setAdapter(new VoiceAdapter(this,"fonts/BNazanin.ttf"));

			if (voicesList.getCount() != 0) {
				noVoice.setVisibility(View.GONE);
				voicesList.setVisibility(View.VISIBLE);
			}
		}else{
			ToastFire("هیچ صوتی موجود نمی باشد.");
			finish();
		}
		voicesList.setOnItemClickListener(this);
		noVoice.setTypeface(Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/BNazanin.ttf"));

		sh = getSharedPreferences("checkPoint", MODE_PRIVATE);
		try {
			zoom = sh.getInt("zoom", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SoundMakerWithMP(path.get(position));
		
	}
	

	/**
	 * A tap on a new row resets the player and prepares that row's file; later taps on the same row
	 * toggle play and pause.
	 */
	private void SoundMakerWithMP(String file) {

		try {
			// setDataSource can only be called on a player that has not yet been given a source,
			// so the player is reset before it takes another row's file.
			if (statePrepare == 0 || !file.equals(current)) {
				mPlayer.reset();
				Uri myUri = Uri.parse("" + file);
				mPlayer.setDataSource(getApplicationContext(), myUri);
				mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mPlayer.setLooping(false);
				// prepare() is synchronous, so it blocks the UI thread while the source loads.
				mPlayer.prepare();
				statePrepare = 1;
				current = file;

			}
			if (!mPlayer.isPlaying() && stateVoice == 0
					&& statePrepare != 0) {
				mPlayer.start();

			} else if (!mPlayer.isPlaying() && stateVoice == 1) {
				mPlayer.start();
				stateVoice = 0;
			} else if (mPlayer.isPlaying()) {

				mPlayer.pause();

				stateVoice = 1;

			}


		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		mediaStop(); 
	}

	@Override
	protected void onDestroy() {
		 super.onDestroy();
		 mediaStop();
		 mPlayer.release();
		 }
		 
		
	@Override
	protected void onStop() {
		super.onStop();
		mediaStop();
	}

	/**
	 * stop() is called only while the player is playing. Calling it on a player that is still idle
	 * would be an invalid state transition. A stopped player must be prepared again before it
	 * can start, so the next tap loads its file anew.
	 */
	private void mediaStop() {
		if (getMedia() != null && getMedia().isPlaying()) {
			getMedia().stop();
			statePrepare = 0;
		}
	}

	public MediaPlayer getMedia() {
		return mPlayer;
	}
	
	public void onBackPressed() {
		// Stops the player only while it plays; an idle player has nothing to stop.
		mediaStop();
		super.onBackPressed();
	}
	
	public class VoiceAdapter extends BaseAdapter {
		LayoutInflater inflater = null;
		Typeface tf;

		public VoiceAdapter(Context context, String font) {

			inflater = LayoutInflater.from(context);
			tf = Typeface.createFromAsset(context.getAssets(), font);

		}

		@Override
		public int getCount() {
			return readingName.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {

			return position;
		}

		/**
		 * Each row is inflated fresh, and the label text in the layout gets the value appended.
		 * Views are not reused, so the text never accumulates.
		 */
		public View getView( int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			View child = inflater.inflate(R.layout.voices_list_item,
					null, true);
			holder.readerName = (TextView) child.findViewById(R.id.reader);
			holder.suraName = (TextView) child.findViewById(R.id.suraName);
			
			holder.readerName.setText(holder.readerName.getText()
					+ "  " + readingName.get(position));
			holder.readerName.setTypeface(tf);
			holder.suraName.setText(holder.suraName.getText()
					+ "  " + suraName.get(position));
			holder.suraName.setTypeface(tf);		
			
			// getDimension returns pixels while setTextSize(float) reads sp, so the dimension is
			// turned back into sp before the zoom offset is added.
			holder.readerName.setTextSize(getResources().getDimension(
					R.dimen.verseItemSize) / getResources().getDisplayMetrics().scaledDensity
					+ zoom);
			holder.suraName.setTextSize(getResources().getDimension(
					R.dimen.verseTransItemSize) / getResources().getDisplayMetrics().scaledDensity
					+ zoom);
			return child;
		}

		public class Holder {
			TextView readerName = null, suraName = null;
		}

	}
	
	public void ToastFire(String s) {
		// Inflate the custom toast layout
		LayoutInflater inflater = getLayoutInflater();

		View layout = inflater.inflate(R.layout.toast,
				(ViewGroup) findViewById(R.id.toast_layout_root));

		// set a message
		TextView mes = (TextView) layout.findViewById(R.id.text);
		mes.setText(s);

		// Toast...
		final Toast toast = new Toast(this);
		toast.setGravity(Gravity.CENTER, 0, 20);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();

	}
	
}
