package com.norvomex.mafatih.app;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvomex.mafatih.R;
import com.norvomex.mafatih.adapter.SuraAdapter;
import com.norvomex.mafatih.sql.SqlConnection;
import com.michaldrabik.tapbarmenulib.TapBarMenu;
import com.pandora.Pandora;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the verses of one sura, with zoom and a checkpoint. The zoom offset and checkpoint live in
 * the "checkPoint" preferences file, so they carry over between launches.
 */
public class SuraPage extends Activity implements
		android.widget.AdapterView.OnItemLongClickListener, Runnable {

	private static int TYPE_ACTION = 1;
	private ProgressDialog progressDialog;

	SqlConnection con = null;																				// For connecting to the SQLite database
	ArrayList<ArrayList<String>> verses = null;															// This Line For Saving Verses With Number And Write It down
	ArrayList<String> suraListValue = null;
	VerseOption dialog = null;																			// This Line For Opening Dialogue Directly
	TextView suraTitle = null;																			// This Lines For Objects Of View And Layouts
	LinearLayout main = null;
	ImageButton zoomIn = null, zoomOut = null, checkPoint = null, voiceButton = null;
	ListView verseList = null;
	KeyguardManager.KeyguardLock kl = null;											// lock screen, kept off while this page is shown

	SharedPreferences sh = null;																			// for checkpoint, scroll position and zoom saving
	SharedPreferences.Editor editor = null;

	JSONArray jsonArray = null;
	JSONObject jsonObject = null;

	private int suraID = -1;																		// saving suraID For showing Verses And Check Point;

	private int zoom = 0;																			// Text size offset of the verses
	private int zoomCountIn = 0, zoomCountOut = 0;													// This Lines For Zooming On Size Of TextView
	private int stateVoice = 0, statePrepare = 0;													// This Lines For Checking State Of Voice
	int move = 0;
	private int positionScroll = 0;																	// For Holding positions of Verse
	private boolean night = false, searchCome = false;												// Night For Holding Theme Status
	private String verseContent;
	Animation anim = null, checkPointAnim = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {												// Method onCreate
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.sura_page);

		TapBarMenu tapBarMenu = (TapBarMenu) findViewById(R.id.tapBarMenu1);
		tapBarMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tapBarMenu.toggle();
			}
		});

		initialize();																				// Perform initialize() Method
	}

	private void initialize() {
		KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		kl = km.newKeyguardLock("keyguard");
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		night = getIntent().getBooleanExtra("night", false);										// Get Boolean Data

		suraTitle = (TextView) findViewById(R.id.suraTitle);
		checkPoint = (ImageButton) findViewById(R.id.checkPoint);
		zoomIn = (ImageButton) findViewById(R.id.zoomIn);
		zoomOut = (ImageButton) findViewById(R.id.zoomOut);
		voiceButton = (ImageButton) findViewById(R.id.voiceButton);
		main = (LinearLayout) findViewById(R.id.content);
		
		anim = AnimationUtils.loadAnimation(this, R.anim.click);									// Animation Click
		checkPointAnim = AnimationUtils.loadAnimation(this,
				R.anim.checkpoint);																	// Animation CheckPoint
		Log.e("night state   ", "" + night);
		
		progressDialog = new ProgressDialog(this);													// Progress Dialog
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("درحال دانلود...\nلطفا منتظر بمانید.");
		progressDialog.setCancelable(false);

		sh = getSharedPreferences("checkPoint", Context.MODE_PRIVATE);								// for checkpoint, scroll position and zoom saving
		editor = sh.edit();
		zoom = sh.getInt("zoom", 0);																// Get Zoom Value

		searchCome = getIntent().getBooleanExtra("searchCome", false);								// Get Boolean data
		if (searchCome) {																			// if Boolean Is True
			positionScroll = getIntent().getIntExtra("positionWord", 0);							// Get Saved Int Data
			suraID = getIntent().getIntExtra("suraID", 0);											// Get Saved SuraID
			fillList(1);																			// Call fillList Method And Fill Verses
			// The 70 px top offset leaves the searched verse a little below the top edge rather
			// than flush against it; the list scrolls once it is laid out and has rows.
			final int index = positionScroll - 1, top = 70;
			verseList.post(() -> verseList.smoothScrollToPositionFromTop(index, top));
		} else {
			// getExtras() returns null when the intent has no extras, so this branch expects
			// callers to always put at least one extra.
			suraID = getIntent().getExtras().getInt("suraID", suraID);								// Get SuraID From The Intent Extras
			// -1 means the intent carried no "suraID". In that case the sura, index and top saved
			// by the checkpoint button are used.
			if (suraID == -1) {										 								// No sura given: restore the saved checkpoint
				suraID = sh.getInt("suraID", suraID);												
				fillList(0);																		
				int index = sh.getInt("index", 0);													
				int top = sh.getInt("top", 0);
				verseList.setSelectionFromTop(index, top);
			} else {									
				fillList(0);																		
			}
		}

		con = new SqlConnection(getApplicationContext());
		suraTitle.setText(con.name(suraID));														// Get Sura name From Database
		suraTitle.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/BNazanin.ttf"));
	}

	/**
	 * t == 0 uses the plain SuraAdapter. Any other value uses SearchIntoSuraPage, which is given
	 * positionScroll - 1 as the verse to mark. For example, a positionWord of 5 passes 4.
	 */
	public void fillList(int t) {
		con = new SqlConnection(getApplicationContext());											// Connect Database
		// Each call opens a new SqlConnection and reloads the verses. The zoom handlers later
		// reuse this verses list.
		verses = con.selectSura(suraID);															// Select Verses Of Specified Sura From Database And Save Thems Into ArrayList
		verseList = (ListView) findViewById(R.id.verseListView);									// Initialize ListView
		Log.e("fill the list:", "" + zoom);

		if (t == 0) {																				// if Int t is 0 
			verseList.setAdapter(new SuraAdapter(getApplicationContext(),
					verses, zoom, "At.ttf"));														// Set Adapter For ListView; SuraAdapter is An Adapter In Adapters Folder
			verseList.setSelector(R.drawable.main_list_selector);									// ListView Selector
			verseList.setOnItemLongClickListener(this);												// ListView onItemLongClick
		} else {
			verseList.setAdapter(new SearchIntoSuraPage(getApplicationContext(), verses,
					zoom, positionScroll - 1, "At.ttf"));											// Set Adapter For ListView; SearchIntoSuraPage highlights the searched verse
			verseList.setSelector(R.drawable.main_list_selector);
			verseList.setOnItemLongClickListener(this);
		}

	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {																// This Line is For onItemLongClick
		// verses is organised by column, not by row. Column 0 is the verse text, column 1 is its
		// second line, and column 2 is the verse number as a string. All three are indexed by list
		// position.
		verseContent = verses.get(0).get(position) + "  \n  " + verses.get(1).get(position);
		// The verse number is stored as text and parsed here. A non-numeric value would throw
		// NumberFormatException.
		boolean isFavor = con.isFavor(suraID,
				Integer.parseInt(verses.get(2).get(position))); 									// verses.get(2).get(position) is for verseNunber

		// suraListValue is never assigned in this class, so the dialog always receives null here.
		dialog = new VerseOption(this, suraID, suraListValue, verseContent,
				Integer.parseInt(verses.get(2).get(position)), TYPE_ACTION,
				isFavor, night);
		// A transparent background lets the dialog layout set its own shape.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();
		return true;
	}
	
	private boolean isNetworkAvailable() {															// Checks whether a network connection is available
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A success toast shows for any request code except 1, but only when the result is
		// RESULT_OK.
		if (!(requestCode == 1)) {
			if (resultCode == RESULT_OK) {
				ToastFire("تقسیر آیه با موفقیت به اشتراک گذاشته شد.");
			}

		}

	}

	public void ToastFire(String s) {																// This Method for Custom Toast
		// Inflate the custom toast layout
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast_layout_root));

		// set a message
		TextView mes = (TextView) layout.findViewById(R.id.text);
		mes.setText(s);

		// Toast...
		final Toast toast = new Toast(this);
		toast.setGravity(Gravity.CENTER, 0, 20);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();

		// The toast is cancelled after 500 ms, which is shorter than LENGTH_SHORT.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				toast.cancel();
			}
		}, 500);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		kl.disableKeyguard();
	}

	@Override
	protected void onPause() {
		super.onPause();
		kl.reenableKeyguard();
	}

	@Override
	protected void onDestroy() {																	// This Method Destroy Activity
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void doClick(View v) {																			
		switch (v.getId()) {
		case R.id.appa:
			Pandora.get().displayAppList();
			break;
			
		case R.id.voiceButton:
			voiceButton.startAnimation(anim);
			Intent voices = new Intent(this, VoicesList.class);
			voices.putExtra("night", night);
			startActivity(voices);
			break;

		case R.id.zoomIn:																			// ZoomIn
			zoomIn.startAnimation(anim);															// Start Animation
			zoomCountIn = zoom;																		
			Log.e("--------------", "" + zoom);
			// The zoom offset goes up in steps of 2 to a maximum of 14. From 12 it goes to 14, and
			// from 14 the next press shows the limit toast. The adapter is rebuilt so every row
			// picks up the new size.
			if (zoomCountIn + 2 <= 14) {
				zoom = zoomCountIn + 2;
				// A new SuraAdapter is used even if the list was opened from search, so zooming
				// drops the search highlight.
				verseList.setAdapter(new SuraAdapter(getApplicationContext(),
						verses, zoom, "At.ttf"));
				this.editor.putInt("zoom", zoom);													// Save Zoom Amount
				this.editor.commit();
			} else {
				ToastFire("حداکثر بزرگنمایی");		// Max Lenght
			}
			Log.e("-------", zoom + "---" + zoomCountIn);
			break;																					// Finish "ZoomIn"

		case R.id.zoomOut:																			// ZoomOut
			zoomOut.startAnimation(anim);															// Start Animation
			zoomCountOut = zoom;																	
			// The zoom offset goes down in steps of 2, with a lowest value of -12. At -12, -14
			// fails the strict > test and the limit toast is shown.
			if (zoomCountOut - 2 > -14) {
				zoom = zoomCountOut - 2;
				verseList.setAdapter(new SuraAdapter(getApplicationContext(),
						verses, zoom, "At.ttf"));
				this.editor.putInt("zoom", zoom);													// Save The Amount
				this.editor.commit();
			} else {
				ToastFire("بیشتر از حد مجاز");			// MinLenght
			}
			Log.e("-------", zoom + "---" + zoomCountOut);
			break;

		case R.id.checkPoint:
			checkPoint.startAnimation(checkPointAnim);
			this.editor.putInt("suraID", suraID);													// Save SuraID
			// "checkType" is written here but is not read anywhere in this class.
			this.editor.putInt("checkType", 1);
			checkPoint.setBackgroundResource(R.drawable.tag2);										// Change Image
			// Only the first visible row is saved. Top is always saved as 0, so restoring it
			// aligns that row to the top edge.
			int index = verseList.getFirstVisiblePosition(), top = 0;
			this.editor.putInt("index", index);														// Save Index
			this.editor.putInt("top", top);															// Save Top
			this.editor.commit();
			ToastFire("این صفحه نشانه گذاری شد...");
			break;

		}
	}

	@Override
	public void run() {
		Log.e("-------------", "" + verseList.getMaxScrollAmount());
	}

}
