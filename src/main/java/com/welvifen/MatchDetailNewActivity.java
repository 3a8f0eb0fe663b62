/*
 * Shows the details of one match. It first fills the views from the launching intent's extras,
 * then starts two GET requests built from a base URL and ids kept in shared preferences. The
 * player reply fills textview48. The match reply fills the rules and may replace the room ID and
 * password that were first taken from the intent. Both credential paths go through showRoomData,
 * which keeps the visible text and realRoomId/realRoomPass in step, and the copy buttons read only
 * those two fields. A loading dialog opens once both requests have started, and only the
 * player-request callbacks close it.
 */
package com.welvifen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

public class MatchDetailNewActivity extends AppCompatActivity {
	
	/**
	 * Parsed body of the player request. It is replaced on each reply and falls back to an empty
	 * map when the parse yields null.
	 */
	private HashMap<String, Object> mapp = new HashMap<>();
	/**
	 * Parsed body of the match request. The same map object is also passed as the match request's
	 * params before any reply arrives.
	 */
	private HashMap<String, Object> data = new HashMap<>();
	private HashMap<String, Object> mappp = new HashMap<>();
	private HashMap<String, Object> total = new HashMap<>();
	private HashMap<String, Object> update = new HashMap<>();
	private HashMap<String, Object> tj = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	/* ---------- ROOM CREDENTIALS ---------- */
	private String realRoomId = "";
	/**
	 * Values the copy buttons put on the clipboard. An empty string means the value is hidden or
	 * not yet known. Only showRoomData writes these fields, so they never hold the placeholder
	 * text "Hidden".
	 */
	private String realRoomPass = "";
	
	private Intent i = new Intent();
	
	/* ---------- PROGRESS DIALOG ---------- */
	private ProgressDialog coreprog;
	
	/* ---------- REQUEST NETWORK STUFF ---------- */
	private RequestNetwork participate;
	private RequestNetwork.RequestListener _participate_request_listener;
	private SharedPreferences url;
	private SharedPreferences session_id;
	private RequestNetwork match_data;
	private RequestNetwork.RequestListener _match_data_request_listener;
	private SharedPreferences uid;
	private RequestNetwork update_name;
	private RequestNetwork.RequestListener _update_name_request_listener;
	
	/* ---------- UI DECLARATIONS ---------- */
	private LinearLayout linear2;
	private ScrollView vscroll1;
	private LinearLayout TOP_BG;
	private ImageView Arrow_icon;
	private TextView Tv_Top;
	private LinearLayout linear25;
	private ImageView imageview6;
	private LinearLayout linear47;
	private LinearLayout details;
	private LinearLayout linear34;
	private LinearLayout linear48;
	private LinearLayout linear49;
	private TextView textview41;
	private TextView textview42;
	private LinearLayout linear35;
	private LinearLayout linear36;
	private LinearLayout linear37;
	private LinearLayout linear38;
	private TextView textview23;
	private LinearLayout linear39;
	private TextView textview24;
	private TextView textview25;
	private TextView textview26;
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
	private TextView textview48;
	private LinearLayout Rooml;
	private LinearLayout linear_room_card;
	private LinearLayout linear_pass_card;
	private TextView room;
	private TextView pass;
	private ImageView rcopy;
	private ImageView pcopy;
	
	/**
	 * Order matters here. The layout must be set before initialize looks up views, and initialize
	 * must create the listeners before initializeLogic starts requests that use them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.match_detail_new);
		initialize(savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle savedInstanceState) {
		/* ---------- Core UI ---------- */
		linear2 = findViewById(R.id.linear2);
		vscroll1 = findViewById(R.id.vscroll1);
		TOP_BG = findViewById(R.id.TOP_BG);
		Arrow_icon = findViewById(R.id.Arrow_icon);
		Tv_Top = findViewById(R.id.Tv_Top);
		linear25 = findViewById(R.id.linear25);
		imageview6 = findViewById(R.id.imageview6);
		linear47 = findViewById(R.id.linear47);
		details = findViewById(R.id.details);
		linear34 = findViewById(R.id.linear34);
		linear48 = findViewById(R.id.linear48);
		linear49 = findViewById(R.id.linear49);
		textview41 = findViewById(R.id.textview41);
		textview42 = findViewById(R.id.textview42);
		linear35 = findViewById(R.id.linear35);
		linear36 = findViewById(R.id.linear36);
		linear37 = findViewById(R.id.linear37);
		linear38 = findViewById(R.id.linear38);
		textview23 = findViewById(R.id.textview23);
		linear39 = findViewById(R.id.linear39);
		textview24 = findViewById(R.id.textview24);
		textview25 = findViewById(R.id.textview25);
		textview26 = findViewById(R.id.textview26);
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
		textview48 = findViewById(R.id.textview48);
		Rooml = findViewById(R.id.Rooml);
		linear_room_card = findViewById(R.id.linear_room_card);
		linear_pass_card = findViewById(R.id.linear_pass_card);
		room = findViewById(R.id.room);
		pass = findViewById(R.id.pass);
		rcopy = findViewById(R.id.rcopy);
		pcopy = findViewById(R.id.pcopy);

		
		/* ---------- Requests & preferences ---------- */
		participate = new RequestNetwork(this);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		match_data = new RequestNetwork(this);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		update_name = new RequestNetwork(this);
		
		/* ---------- Listeners ---------- */
		Arrow_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// linear48 shows the details panel, while linear49 and textview42 both switch to the
		// linear34 panel. At any time exactly one of the two panels is visible.
		linear48.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				details.setVisibility(View.VISIBLE);
				linear34.setVisibility(View.GONE);
			}
		});
		
		linear49.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				details.setVisibility(View.GONE);
				linear34.setVisibility(View.VISIBLE);
			}
		});
		
		textview42.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				details.setVisibility(View.GONE);
				linear34.setVisibility(View.VISIBLE);
			}
		});
		
		rcopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// An empty value means showRoomData hid the ID, so the user gets a message instead
				// of a clipboard entry holding "Hidden".
				if (!realRoomId.isEmpty()) {
					((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
					.setPrimaryClip(ClipData.newPlainText("clipboard", realRoomId));
					SketchwareUtil.showMessage(getApplicationContext(), "Room ID Copied");
				} else {
					SketchwareUtil.showMessage(getApplicationContext(), "Room ID not available yet");
				}
			}
		});
		
		pcopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!realRoomPass.isEmpty()) {
					((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
					.setPrimaryClip(ClipData.newPlainText("clipboard", realRoomPass));
					SketchwareUtil.showMessage(getApplicationContext(), "Password Copied");
				} else {
					SketchwareUtil.showMessage(getApplicationContext(), "Password not available yet");
				}
			}
		});
		
		_participate_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				
				// An empty, JSON null or non-JSON body counts as an empty reply.
				try {
					mapp = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>() {}.getType());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Gson returns null for an empty or "null" body. Replacing it with an empty map
				// lets the containsKey checks below run without a null check.
				if (mapp == null) {
					mapp = new HashMap<>();
				}
				
				// When the key is missing, textview48 keeps whatever it showed before.
				if (mapp.containsKey("name")) {
					textview48.setText(mapp.get("name").toString());
				}
				// This call dismisses the dialog opened at the end of initializeLogic. The player
				// request's error callback below does the same, so the dialog closes either way.
				_Loading(false);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
				_Loading(false);
				SketchwareUtil.showMessage(getApplicationContext(), _message);
			}
		};
		
		_match_data_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				
				// Clearing first means a body that fails to parse leaves an empty map, not the
				// fields of an earlier reply.
				data.clear();
				// An empty, JSON null or non-JSON body counts as an empty reply.
				try {
					data = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>() {}.getType());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (data == null) {
					data = new HashMap<>();
				}
				
				// textview26 is only updated when the reply carries rules, so a reply without them
				// leaves the layout's text in place.
				if (data.containsKey("rules")) {
					textview26.setText(data.get("rules").toString());
				}
				
				// The server's mode wins over the one passed in the intent
				String type = data.containsKey("mode") ? data.get("mode").toString() : getIntent().getStringExtra("mode");
				// "joined".equals(type) is false for a null mode, so a missing mode both in the
				// reply and in the intent hides the room section. For example, mode "joined" shows
				// it, while "upcoming" or null hides it.
				boolean isJoined = "joined".equals(type);
				
				if (isJoined) {
					Rooml.setVisibility(View.VISIBLE);
					// When neither key is present, showRoomData is not called, so the room views
					// keep what initializeLogic set from the intent extras.
					if (data.containsKey("room_id") || data.containsKey("room_password")) {
						// A missing key or a JSON null value both become "", which the checks
						// below treat as hidden.
						String roomId = (data.containsKey("room_id") && data.get("room_id") != null) ? data.get("room_id").toString() : "";
						String roomPass = (data.containsKey("room_password") && data.get("room_password") != null) ? data.get("room_password").toString() : "";
						// "", "null" and "0" all count as "not assigned yet". For example, room_id
						// "12345" is shown in black, while "0" displays "Hidden" in grey.
						boolean idHide = roomId.equals("") || roomId.equals("null") || roomId.equals("0");
						boolean passHide = roomPass.equals("") || roomPass.equals("null") || roomPass.equals("0");
						showRoomData(roomId, roomPass, idHide, passHide, true);
					}
				} else {
					Rooml.setVisibility(View.GONE);
					showRoomData("", "", true, true, false);
				}
				
				if (data.containsKey("rules")) {
				}
				else if (data.containsKey("room_id")) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
				// Only a message is shown here. The loading dialog is left for the player
				// request's callbacks to dismiss.
				SketchwareUtil.showMessage(getApplicationContext(), _message);
			}
		};
		
		_update_name_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				
				// This compares the raw body text with an exact string, so the same JSON with
				// extra spaces or reordered fields does not match.
				if (_response.equals("{\"success\":true}")) {
				}
				// Dismisses the shared loading dialog, which a no-op handles safely if it was
				// never shown.
				_Loading(false);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
			}
		};
	}
	
	/**
	 * Each credential is shown only when showVisually is true and its hide flag is false.
	 * Otherwise the view reads "Hidden" in grey and the matching real field is cleared. For
	 * example, showRoomData("123", "", false, true, true) shows 123 in black, shows the password
	 * as "Hidden", and leaves realRoomPass empty.
	 */
	private void showRoomData(String roomId, String roomPass, boolean hideId, boolean hidePass, boolean showVisually) {
		if (showVisually && !hideId) {
			realRoomId = roomId;
			room.setText(roomId);
			room.setTextColor(Color.parseColor("#000000"));
		} else {
			room.setText("Hidden");
			room.setTextColor(Color.parseColor("#9E9E9E"));
			realRoomId = "";
		}
		
		if (showVisually && !hidePass) {
			realRoomPass = roomPass;
			pass.setText(roomPass);
			pass.setTextColor(Color.parseColor("#000000"));
		} else {
			pass.setText("Hidden");
			pass.setTextColor(Color.parseColor("#9E9E9E"));
			realRoomPass = "";
		}
	}
	

	
	/**
	 * This first pass uses only intent extras, so the screen has content before either request
	 * answers. The match reply can later override the room section.
	 */
	private void initializeLogic() {
		details.setVisibility(View.VISIBLE);
		linear34.setVisibility(View.GONE);
		
		String initialRoomId = getIntent().getStringExtra("room");
		String initialRoomPass = getIntent().getStringExtra("pass");
		boolean isJoined = "joined".equals(getIntent().getStringExtra("mode"));
		
		// The null checks are needed because getStringExtra returns null when the extra was not
		// put in the intent.
		boolean hideId = initialRoomId == null || initialRoomId.isEmpty() || initialRoomId.equals("null") || initialRoomId.equals("0");
		boolean hidePass = initialRoomPass == null || initialRoomPass.isEmpty() || initialRoomPass.equals("null") || initialRoomPass.equals("0");
		

		if (isJoined) {
			Rooml.setVisibility(View.VISIBLE);
			showRoomData(initialRoomId, initialRoomPass, hideId, hidePass, true);
		} else {
			Rooml.setVisibility(View.GONE);
			showRoomData("", "", true, true, false);
		}
		
		// Glide loads the image into imageview6 asynchronously, tied to the application context
		// rather than this activity.
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("image_url"))).into(imageview6);
		Tv_Top.setText(getIntent().getStringExtra("match_title"));
		match_title.setText(getIntent().getStringExtra("match_title"));
		textview38.setText(getIntent().getStringExtra("entry_fee"));
		match_type.setText(getIntent().getStringExtra("match_type"));
		textview40.setText(getIntent().getStringExtra("match_time"));
		map.setText(getIntent().getStringExtra("map"));
		prize.setText(getIntent().getStringExtra("prize"));
		
		// The URL is the stored base URL plus the endpoint, with session_id, match_id and uid
		// appended as query parameters. For example, base "B/", session "S", match "M" and uid "U"
		// give "B/get_all_player.php?session_id=S&match_id=M&uid=U". Both requests pass the tag
		// "A".
		participate.setParams(mappp, RequestNetworkController.REQUEST_PARAM);
		participate.startRequestNetwork("GET", url.getString("url", "").concat("get_all_player.php?session_id=".concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", ""))))))), "A", _participate_request_listener);

		// The match URL has the same shape as the player URL but carries no session_id, for
		// example "B/fetch_match_id.php?match_id=M&uid=U".
		match_data.setParams(data, RequestNetworkController.REQUEST_PARAM);
		match_data.startRequestNetwork("GET", url.getString("url", "").concat("fetch_match_id.php?match_id=".concat(getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", ""))))), "A", _match_data_request_listener);
		// The dialog is opened after both requests are started, and it stays up until a
		// player-request callback calls _Loading(false).
		_Loading(true);
		
		// Each card gets a white fill, a 20 px corner radius, a zero-width black stroke and an
		// elevation of 15 px. The anonymous subclass's getIns applies these settings and returns
		// itself, so the drawable can be built inline.
		linear42.setBackground(new GradientDrawable(){public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color){setCornerRadius(_round);setStroke(_stroke, _strokeColor);setColor(_color);return this;}}.getIns((int)20, (int)0, 0xFF000000, 0xFFFFFFFF));
		linear42.setElevation(15);
		linear43.setBackground(new GradientDrawable(){public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color){setCornerRadius(_round);setStroke(_stroke, _strokeColor);setColor(_color);return this;}}.getIns((int)20, (int)0, 0xFF000000, 0xFFFFFFFF));
		linear43.setElevation(15);
		linear44.setBackground(new GradientDrawable(){public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color){setCornerRadius(_round);setStroke(_stroke, _strokeColor);setColor(_color);return this;}}.getIns((int)20, (int)0, 0xFF000000, 0xFFFFFFFF));
		linear44.setElevation(15);
		linear45.setBackground(new GradientDrawable(){public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color){setCornerRadius(_round);setStroke(_stroke, _strokeColor);setColor(_color);return this;}}.getIns((int)20, (int)0, 0xFF000000, 0xFFFFFFFF));
		linear45.setElevation(15);
		linear46.setBackground(new GradientDrawable(){public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color){setCornerRadius(_round);setStroke(_stroke, _strokeColor);setColor(_color);return this;}}.getIns((int)20, (int)0, 0xFF000000, 0xFFFFFFFF));
		linear46.setElevation(15);
		linear38.setBackground(new GradientDrawable(){public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color){setCornerRadius(_round);setStroke(_stroke, _strokeColor);setColor(_color);return this;}}.getIns((int)20, (int)0, 0xFF000000, 0xFFFFFFFF));
		linear38.setElevation(15);
		linear39.setBackground(new GradientDrawable(){public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color){setCornerRadius(_round);setStroke(_stroke, _strokeColor);setColor(_color);return this;}}.getIns((int)20, (int)0, 0xFF000000, 0xFFFFFFFF));
		linear39.setElevation(15);
		linear_room_card.setBackground(new GradientDrawable(){public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color){setCornerRadius(_round);setStroke(_stroke, _strokeColor);setColor(_color);return this;}}.getIns((int)20, (int)0, 0xFF000000, 0xFFFFFFFF));
		linear_room_card.setElevation(15);
		linear_pass_card.setBackground(new GradientDrawable(){public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color){setCornerRadius(_round);setStroke(_stroke, _strokeColor);setColor(_color);return this;}}.getIns((int)20, (int)0, 0xFF000000, 0xFFFFFFFF));
		linear_pass_card.setElevation(15);
	}
	
	/**
	 * The dialog is created lazily and then reused, so repeated calls show and hide one instance
	 * rather than stacking dialogs.
	 */
	public void _Loading(final boolean _show) {
		if (_show) {
			// Create the Dialog here
			if (coreprog == null) {
				coreprog = new ProgressDialog(this);
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				// Window features must be requested before the dialog's content is installed,
				// which is why this runs right after construction and before show().
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			
			// setContentView comes after show() because ProgressDialog installs its own spinner
			// layout when it is first shown. Setting the content afterwards replaces that layout
			// with R.layout.loading.
			coreprog.show();
			coreprog.setContentView(R.layout.loading);
			// These views exist only once the loading layout is set, so looking them up must
			// follow setContentView.
			LinearLayout ProgBG = coreprog.findViewById(R.id.ProgBG);
			LinearLayout BG = coreprog.findViewById(R.id.BG);
			
			{
				GradientDrawable _d = new GradientDrawable();
				_d.setColor(Color.parseColor("#FFFFFF"));
				_d.setCornerRadius(40);
				_d.setStroke((int) 0, Color.WHITE);
				ProgBG.setBackground(_d);
			}
		} else {
			// Dismiss the Dialog here
			if (coreprog != null) {
				// The null check covers a dismiss request that arrives before the dialog was ever
				// created.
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
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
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
