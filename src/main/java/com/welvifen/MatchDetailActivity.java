/*
 * Shows one match's details on screen, filling most fields from the launching intent's string
 * extras and updating two of them from the server. initializeLogic sends two GET requests built
 * from the stored "url" and "session_id" preferences. The participation reply sets the players
 * text, and the match-detail reply overwrites the rules text. Both listeners are created in
 * initialize, so initialize must run before initializeLogic. A progress dialog shown by _Loading
 * covers the requests, and only the participation callbacks close it. The room card with its copy
 * buttons appears only when the "mode" extra equals "joined".
 */
package com.welvifen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class MatchDetailActivity extends AppCompatActivity {
	
	/**
	 * Holds the query params for the participate request until its response arrives, then holds
	 * the parsed response. The refresh button sends no params.
	 */
	private HashMap<String, Object> mapp = new HashMap<>();
	/**
	 * Passed as the params map of the match-detail request, then replaced by that request's parsed
	 * reply; "rules" is the only key read from it.
	 */
	private HashMap<String, Object> data = new HashMap<>();
	
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	private Intent i = new Intent();
	
	private LinearLayout linear2;
	private ScrollView vscroll1;
	private LinearLayout TOP_BG;
	private ImageView Arrow_icon;
	private TextView Tv_Top;
	private LinearLayout linear25;
	private ImageView imageview6;
	private LinearLayout details;
	private LinearLayout BG2;
	private LinearLayout linear34;
	private LinearLayout Rooml;
	private LinearLayout linear35;
	private LinearLayout linear36;
	private LinearLayout linear37;
	private LinearLayout linear38;
	private TextView textview23;
	private LinearLayout linear39;
	private TextView textview24;
	private TextView textview25;
	private TextView textview26;
	private TextView textview27;
	private LinearLayout linear40;
	private LinearLayout linear41;
	private TextView room;
	private ImageView rcopy;
	private TextView pass;
	private ImageView pcopy;
	private TextView match_title;
	private LinearLayout linear42;
	private LinearLayout linear43;
	private LinearLayout linear44;
	private TextView textview29;
	private TextView match_type;
	private TextView textview31;
	private TextView version;
	private TextView textview33;
	private TextView map;
	private LinearLayout linear45;
	private LinearLayout linear46;
	private TextView textview35;
	private TextView textview36;
	private TextView textview37;
	private ImageView imageview8;
	private TextView textview38;
	private TextView textview39;
	private TextView textview40;
	private TextView prize;
	private TextView PARTICIPATES;
	private ImageView imageview2;
	private TextView textview21;
	
	private RequestNetwork participate;
	private RequestNetwork.RequestListener _participate_request_listener;
	private SharedPreferences url;
	private SharedPreferences session_id;
	private RequestNetwork match_data;
	private RequestNetwork.RequestListener _match_data_request_listener;
	/**
	 * Created on first use by _Loading and reused after that; null until then.
	 */
	private ProgressDialog coreprog;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.match_detail);
		// initialize must come first because it assigns the views and request listeners that
		// initializeLogic uses when it starts the two requests.
		initialize(_savedInstanceState);
		com.google.firebase.FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear2 = findViewById(R.id.linear2);
		vscroll1 = findViewById(R.id.vscroll1);
		TOP_BG = findViewById(R.id.TOP_BG);
		Arrow_icon = findViewById(R.id.Arrow_icon);
		Tv_Top = findViewById(R.id.Tv_Top);
		linear25 = findViewById(R.id.linear25);
		imageview6 = findViewById(R.id.imageview6);
		details = findViewById(R.id.details);
		BG2 = findViewById(R.id.BG2);
		linear34 = findViewById(R.id.linear34);
		Rooml = findViewById(R.id.Rooml);
		linear35 = findViewById(R.id.linear35);
		linear36 = findViewById(R.id.linear36);
		linear37 = findViewById(R.id.linear37);
		linear38 = findViewById(R.id.linear38);
		textview23 = findViewById(R.id.textview23);
		linear39 = findViewById(R.id.linear39);
		textview24 = findViewById(R.id.textview24);
		textview25 = findViewById(R.id.textview25);
		textview26 = findViewById(R.id.textview26);
		textview27 = findViewById(R.id.textview27);
		linear40 = findViewById(R.id.linear40);
		linear41 = findViewById(R.id.linear41);
		room = findViewById(R.id.room);
		rcopy = findViewById(R.id.rcopy);
		pass = findViewById(R.id.pass);
		pcopy = findViewById(R.id.pcopy);
		match_title = findViewById(R.id.match_title);
		linear42 = findViewById(R.id.linear42);
		linear43 = findViewById(R.id.linear43);
		linear44 = findViewById(R.id.linear44);
		textview29 = findViewById(R.id.textview29);
		match_type = findViewById(R.id.match_type);
		textview31 = findViewById(R.id.textview31);
		version = findViewById(R.id.version);
		textview33 = findViewById(R.id.textview33);
		map = findViewById(R.id.map);
		linear45 = findViewById(R.id.linear45);
		linear46 = findViewById(R.id.linear46);
		textview35 = findViewById(R.id.textview35);
		textview36 = findViewById(R.id.textview36);
		textview37 = findViewById(R.id.textview37);
		imageview8 = findViewById(R.id.imageview8);
		textview38 = findViewById(R.id.textview38);
		textview39 = findViewById(R.id.textview39);
		textview40 = findViewById(R.id.textview40);
		prize = findViewById(R.id.prize);
		PARTICIPATES = findViewById(R.id.PARTICIPATES);
		imageview2 = findViewById(R.id.imageview2);
		textview21 = findViewById(R.id.textview21);
		participate = new RequestNetwork(this);
		// The base address for both requests comes from the "url" preference and the token from
		// "session_id"; a missing key gives an empty string, so the path is appended to nothing.
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		match_data = new RequestNetwork(this);
		
		// The back arrow closes this screen.
		Arrow_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		rcopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ClipboardManager cb = (ClipboardManager)getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
				// The clipboard gets the bare "room" extra, not the "Room ID: " text shown in the
				// view.
				ClipData clip = ClipData.newPlainText("clipboard", getIntent().getStringExtra("room"));
				cb.setPrimaryClip(clip);
				SketchwareUtil.showMessage(getApplicationContext(), "Room I'd Copy Successfully.");
			}
		});
		
		pcopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ClipboardManager cb = (ClipboardManager)getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
				// As with the room ID, only the bare "pass" extra is copied, without the label.
				ClipData clip = ClipData.newPlainText("clipboard", getIntent().getStringExtra("pass"));
				cb.setPrimaryClip(clip);
				SketchwareUtil.showMessage(getApplicationContext(), "Room Pass Copy Successfully");
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// No params: mapp holds the previous reply by now.
				participate.setParams(new HashMap<>(), RequestNetworkController.REQUEST_PARAM);
				// Same URL as the first request: base +
				// "fetch_match_particption_detail.php?session_id=" + token + "&match_id=" + id.
				// With base B, token S and id 7 it reads B +
				// "fetch_match_particption_detail.php?session_id=S&match_id=7". A missing "id"
				// extra makes the inner concat throw.
				participate.startRequestNetwork("GET", url.getString("url", "").concat("fetch_match_particption_detail.php").concat("?session_id=").concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id")))), "A", _participate_request_listener);
				// The dialog is shown after the request starts, and the participation listener
				// closes it on success or error.
				_Loading(true);
				SketchwareUtil.showMessage(getApplicationContext(), "Refresh");
			}
		});
		
		_participate_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				_Loading(false);
				// The whole map is replaced by the parsed body. An empty or JSON null body counts
				// as an empty reply, and a non-JSON body keeps the previous map.
				try {
					mapp = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (mapp == null) {
					mapp = new HashMap<>();
				}
				
				// Gson reads JSON numbers into an Object map as Double, so a reply of {"players":
				// 12} shows "12.0", while a string value shows as sent.
				if (mapp.containsKey("players")) {
					textview21.setText(mapp.get("players").toString());
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Closing here matters because the dialog cannot be cancelled by the user, so a
				// failed request would otherwise leave the screen blocked.
				_Loading(false);
			}
		};
		
		_match_data_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// The clear empties the old map, which the parsed reply then replaces.
				data.clear();
				// An empty, JSON null or non-JSON body counts as an empty reply.
				try {
					data = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (data == null) {
					data = new HashMap<>();
				}
				
				// Without a "rules" key the text set from the intent extra stays.
				if (data.containsKey("rules")) {
					textview26.setText(data.get("rules").toString());
				}
			}
			
			// Errors leave the rules text from the intent and do not touch the progress dialog.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
	}
	
	private void initializeLogic() {
		// Glide loads the "image_url" extra into the header image asynchronously.
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("image_url"))).into(imageview6);
		Tv_Top.setText(getIntent().getStringExtra("match_title"));
		match_title.setText(getIntent().getStringExtra("match_title"));
		textview38.setText(getIntent().getStringExtra("entry_fee"));
		match_type.setText(getIntent().getStringExtra("match_type"));
		textview40.setText(getIntent().getStringExtra("match_time"));
		textview26.setText(getIntent().getStringExtra("rules"));
		map.setText(getIntent().getStringExtra("map"));
		prize.setText(getIntent().getStringExtra("prize"));
		// Hidden for now; the "mode" check at the end decides its final visibility.
		Rooml.setVisibility(View.GONE);
		// mapp is still empty here, so the first participation request carries no params.
		participate.setParams(mapp, RequestNetworkController.REQUEST_PARAM);
		participate.startRequestNetwork("GET", url.getString("url", "").concat("fetch_match_particption_detail.php").concat("?session_id=").concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id")))), "A", _participate_request_listener);
		match_data.setParams(data, RequestNetworkController.REQUEST_PARAM);
		// The match-detail URL needs only the match id: base + "fetch_detail_match.php?match_id="
		// + id, for example B + "fetch_detail_match.php?match_id=7".
		match_data.startRequestNetwork("GET", url.getString("url", "").concat("fetch_detail_match.php?match_id=".concat(getIntent().getStringExtra("id"))), "A", _match_data_request_listener);
		// One dialog covers both requests started above.
		_Loading(true);
		// The anonymous subclass configures itself and returns this, so it can be built in one
		// expression. The arguments are corner radius 20, stroke width 0 in black, and white fill.
		// Every card below uses the same values with elevation 15.
		linear42.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)20, (int)0, 0xFF000000, 0xFFFFFFFF));
		linear42.setElevation((float)15);
		linear43.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)20, (int)0, 0xFF000000, 0xFFFFFFFF));
		linear43.setElevation((float)15);
		linear44.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)20, (int)0, 0xFF000000, 0xFFFFFFFF));
		linear44.setElevation((float)15);
		linear45.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)20, (int)0, 0xFF000000, 0xFFFFFFFF));
		linear45.setElevation((float)15);
		linear46.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)20, (int)0, 0xFF000000, 0xFFFFFFFF));
		linear46.setElevation((float)15);
		linear38.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)20, (int)0, 0xFF000000, 0xFFFFFFFF));
		linear38.setElevation((float)15);
		linear39.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)20, (int)0, 0xFF000000, 0xFFFFFFFF));
		linear39.setElevation((float)15);
		Rooml.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)20, (int)0, 0xFF000000, 0xFFFFFFFF));
		Rooml.setElevation((float)15);
		// The "mode" extra must be present, because a null value makes equals throw. Any value
		// other than "joined" keeps the room card hidden.
		if (getIntent().getStringExtra("mode").equals("joined")) {
			Rooml.setVisibility(View.VISIBLE);
			// The shown text carries a label prefix, while the copy buttons copy the bare extras.
			room.setText("Room ID: ".concat(getIntent().getStringExtra("room")));
			pass.setText("Room Password: ".concat(getIntent().getStringExtra("pass")));
		}
		else {
			Rooml.setVisibility(View.GONE);
		}
	}
	
	/**
	 * true shows the shared non-cancellable dialog and false dismisses it. Dismissing before any
	 * show does nothing because of the null check.
	 */
	public void _Loading(final boolean _boolean) {
		if (_boolean == true) {
			// The window setup runs only once, when the dialog is first built.
			if (coreprog == null) {
				coreprog = new ProgressDialog(this);
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			coreprog.show();
			// The layout is set after show on every call, so it is inflated again and the card
			// background is rebuilt each time the dialog appears.
			coreprog.setContentView(R.layout.loading);
			
			LinearLayout BG = coreprog.findViewById(R.id.BG);
			LinearLayout ProgBG = coreprog.findViewById(R.id.ProgBG);
			// White with 40-pixel rounded corners and no visible stroke, applied to the inner
			// ProgBG box.
			android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
			d.setColor(Color.parseColor("#FFFFFF"));
			d.setCornerRadius((float)(40));
			d.setStroke((int)0, Color.WHITE);
			ProgBG.setBackground(d);
		}
		else {
			if (coreprog != null) {
				coreprog.dismiss();
			}
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Coordinates are relative to the window, not the screen; index 0 holds x.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		// Index 1 of the same window-relative pair holds y.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive: min 1 and max 6 give nextInt(6), which returns 0 to 5, plus
		// 1, so 1 to 6. If max is less than min, the bound is zero or negative and Random.nextInt
		// throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// The checked-positions array can keep entries whose value is false, so only true
			// entries are added; with {2: true, 5: false} the result is [2.0].
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Scales dp by screen density: at density 2.0, an input of 8 gives 16.0 pixels.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
