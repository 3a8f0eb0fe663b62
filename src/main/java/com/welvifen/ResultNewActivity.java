/*
 * Shows a match result screen filled from Intent extras, with two paths chosen by the "Lucky Draw"
 * extra. The lucky-draw path fills the title, date, fee and prize from extras and hides the
 * per-kill field, the notes panel and the leaderboard list. The other path starts two GET requests
 * built from the stored base URL: one returns leaderboard rows, which NonScrollListViewAdapter
 * renders and whose summed row heights size the list; the other returns match notes for the notes
 * panel. The loading dialog from _Loading is shown once both requests are started and is dismissed
 * by whichever listener replies first.
 */
package com.welvifen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class ResultNewActivity extends AppCompatActivity {
	
	private double totalHeight = 0;
	/**
	 * Passed as the request params of both requests, then replaced by the parsed notes reply.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<String> stringer = new ArrayList<>();
	/**
	 * Leaderboard rows from the result reply; each row is read by NonScrollListViewAdapter through
	 * the keys player_name, prize, rank and kills.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	/**
	 * Created lazily by _Loading and reused on later calls.
	 */
	private ProgressDialog coreprog;
	
	private RelativeLayout TOP_BG;
	private ScrollView scroll;
	private ImageView Arrow_icon;
	private TextView Tv_Top;
	private LinearLayout linear1;
	private LinearLayout linear3;
	private CardView CardView;
	private TextView Tittle;
	private LinearLayout linear42;
	private LinearLayout linear115;
	private LinearLayout linear118;
	private LinearLayout sp_note;
	private TextView textview80;
	private LinearLayout linear112;
	private NonScrollListView nonScrollListView;
	private ImageView Image;
	private TextView Time;
	private LinearLayout linear116;
	private LinearLayout linear117;
	private TextView textview29;
	private TextView prize_amount;
	private TextView textview85;
	private TextView per_kill;
	private TextView textview87;
	private TextView entry_fee;
	private TextView textview43;
	private LinearLayout linear90;
	private LinearLayout linear94;
	private LinearLayout linear96;
	private TextView note1;
	private TextView textview44;
	private TextView textview81;
	private TextView textview82;
	private TextView textview83;
	private TextView textview84;
	
	/**
	 * The "url" entry is the prefix that the script names are appended to; a missing entry gives
	 * an empty prefix.
	 */
	private SharedPreferences url;
	private SharedPreferences session_id;
	private SharedPreferences uid;
	/**
	 * Each request has its own RequestNetwork instance and listener, so the two replies are
	 * handled independently.
	 */
	private RequestNetwork fetch_result;
	private RequestNetwork fetch_match_notes;
	
	private RequestNetwork.RequestListener _fetch_result_request_listener;
	private RequestNetwork.RequestListener _fetch_match_notes_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be inflated before initialize looks up its views, and initializeLogic
		// relies on the views, preferences and listeners that initialize sets up.
		setContentView(R.layout.result_new);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		TOP_BG = findViewById(R.id.TOP_BG);
		scroll = findViewById(R.id.scroll);
		Arrow_icon = findViewById(R.id.Arrow_icon);
		Tv_Top = findViewById(R.id.Tv_Top);
		linear1 = findViewById(R.id.linear1);
		linear3 = findViewById(R.id.linear3);
		CardView = findViewById(R.id.CardView);
		Tittle = findViewById(R.id.Tittle);
		linear42 = findViewById(R.id.linear42);
		linear115 = findViewById(R.id.linear115);
		linear118 = findViewById(R.id.linear118);
		sp_note = findViewById(R.id.sp_note);
		textview80 = findViewById(R.id.textview80);
		linear112 = findViewById(R.id.linear112);
		nonScrollListView = findViewById(R.id.nonScrollListView);
		Image = findViewById(R.id.Image);
		Time = findViewById(R.id.Time);
		linear116 = findViewById(R.id.linear116);
		linear117 = findViewById(R.id.linear117);
		textview29 = findViewById(R.id.textview29);
		prize_amount = findViewById(R.id.prize_amount);
		textview85 = findViewById(R.id.textview85);
		per_kill = findViewById(R.id.per_kill);
		textview87 = findViewById(R.id.textview87);
		entry_fee = findViewById(R.id.entry_fee);
		textview43 = findViewById(R.id.textview43);
		linear90 = findViewById(R.id.linear90);
		linear94 = findViewById(R.id.linear94);
		linear96 = findViewById(R.id.linear96);
		note1 = findViewById(R.id.note1);
		textview44 = findViewById(R.id.textview44);
		textview81 = findViewById(R.id.textview81);
		textview82 = findViewById(R.id.textview82);
		textview83 = findViewById(R.id.textview83);
		textview84 = findViewById(R.id.textview84);
		fetch_result = new RequestNetwork(this);
		fetch_match_notes = new RequestNetwork(this);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);

		Arrow_icon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						finish();
					}
				});
		
		_fetch_result_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// Either reply dismisses the shared dialog, so it can close while the other
				// request is still pending.
				_Loading(false);
				try {
					// The response must be a JSON array of objects; any parse or layout failure is
					// caught below, which hides the list as the lucky-draw layout does.
					listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					
					nonScrollListView.setAdapter(new NonScrollListViewAdapter(listmap));
					BaseAdapter adapter = (BaseAdapter)nonScrollListView.getAdapter();
					adapter.notifyDataSetChanged();
					nonScrollListView.setBackgroundColor(Color.TRANSPARENT);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 0, 0, 0);
					nonScrollListView.setLayoutParams(params);
					// Measure every row so the list can be given its full height inside the scroll view
					int totalHeight = 0;
					for (int i = 0; i < adapter.getCount(); i++) { View view = adapter.getView(i, null, nonScrollListView);
						view.measure(
							View.MeasureSpec.makeMeasureSpec(nonScrollListView.getWidth(), View.MeasureSpec.EXACTLY),
							View.MeasureSpec.UNSPECIFIED);
						totalHeight += view.getMeasuredHeight();
					}
					// Adds one divider between each pair of rows, e.g. three rows of 100px with a
					// 2px divider give 300 + 2 × 2 = 304px.
					totalHeight += nonScrollListView.getDividerHeight() * (adapter.getCount() - 1);
					LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, totalHeight);
					params2.setMargins(0, 0, 0, 0);
					nonScrollListView.setLayoutParams(params2);
					nonScrollListView.setDivider(null);
					nonScrollListView.setDividerHeight(0);
				} catch(Exception e) {
					e.printStackTrace();
					nonScrollListView.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_Loading(false);
			}
		};
		
		_fetch_match_notes_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				_Loading(false);
				map.clear();
				// The previous map is cleared first because the same map object was also passed as
				// request params; the parsed result then replaces the reference.
				// The notes panel is shown only when the reply has a "notes" key; otherwise, and
				// for an empty or non-JSON reply, it stays as laid out.
				try {
					// Gson returns null for an empty reply, which the null check below covers.
					map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (map != null && map.containsKey("notes")) {
						// Gson parses JSON numbers as Double, so a numeric note of 5 is shown as
						// "5.0".
						textview44.setText(map.get("notes").toString());
						sp_note.setVisibility(View.VISIBLE);
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_Loading(false);
			}
		};
	}
	
	private void initializeLogic() {
		// The image extra is loaded on both paths.
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("image"))).into(Image);
		// The "Lucky Draw" extra must be present, and the comparison is case-sensitive, so "yes"
		// takes the request path.
		if (getIntent().getStringExtra("Lucky Draw").equals("Yes")) {
			sp_note.setVisibility(View.GONE);
			Tittle.setText(getIntent().getStringExtra("title"));
			Time.setText("Organised on ".concat(getIntent().getStringExtra("date")));
			Tv_Top.setText("Lucky Draw Result");
			per_kill.setVisibility(View.GONE);
			nonScrollListView.setVisibility(View.GONE);
			entry_fee.setText(getIntent().getStringExtra("entry"));
			prize_amount.setText(getIntent().getStringExtra("winprice"));
			// No request is started in this branch, so the loading dialog is not shown.
			_Loading(false);
		}
		
		else {
			// The match id travels in the query string, so both requests carry the same map as
			// params.
			fetch_result.setParams(map, RequestNetworkController.REQUEST_PARAM);
			// With id 12 the address is the stored prefix followed by
			// "fetch_result.php?match_id=12".
			fetch_result.startRequestNetwork("GET", url.getString("url", "").concat("fetch_result.php?match_id=".concat(getIntent().getStringExtra("id"))), "A", _fetch_result_request_listener);
			fetch_match_notes.setParams(map, RequestNetworkController.REQUEST_PARAM);
			// The notes address puts the stored session id first, then "&match_id=" and the match
			// id, e.g. "fetch_match_note.php?session_id=…&match_id=12".
			fetch_match_notes.startRequestNetwork("GET", url.getString("url", "").concat("fetch_match_note.php?session_id=".concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id"))))), "A", _fetch_match_notes_request_listener);
			_Loading(true);
			// This path reads the extras total, par, fee, name and time, where the lucky-draw path
			// reads winprice, entry, title and date.
			prize_amount.setText(getIntent().getStringExtra("total"));
			per_kill.setText(getIntent().getStringExtra("par"));
			entry_fee.setText(getIntent().getStringExtra("fee"));
			Tittle.setText(getIntent().getStringExtra("name"));
			Time.setText("Organised on ".concat(getIntent().getStringExtra("time")));
		}
	}
	
	/**
	 * true builds the dialog on first use and shows it; false dismisses it only if it was ever
	 * created.
	 */
	public void _Loading(final boolean _state) {
		if (_state) {
			if (coreprog == null) {
				coreprog = new ProgressDialog(this);
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			coreprog.show();
			// The content view is set after show() on every call, so ProgBG is looked up again and
			// gets a new white background with 40px rounded corners each time.
			coreprog.setContentView(R.layout.loading);
			LinearLayout ProgBG = coreprog.findViewById(R.id.ProgBG); 
			LinearLayout BG = coreprog.findViewById(R.id.BG);
			GradientDrawable drawable = new GradientDrawable();
			drawable.setColor(Color.parseColor("#FFFFFF"));
			drawable.setCornerRadius((float)40);
			drawable.setStroke((int)0, Color.WHITE);ProgBG.setBackground(drawable);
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
		int _location[] = new int[2];
		// The position is relative to the window, not the screen.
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
		// Both bounds are inclusive: with min 1 and max 6, nextInt(6) yields 0 to 5, and adding 1
		// gives 1 to 6. When max is less than min the bound is not positive and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Only positions whose value is true are kept, as doubles, e.g. checked positions 0 and 3
		// give [0.0, 3.0].
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels at the display density, e.g. 16 at density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Renders one leaderboard row per map in the list it was given, which it keeps by reference.
	 */
	public class NonScrollListViewAdapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public NonScrollListViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			// A recycled row is reused; otherwise the leaderboard layout is inflated without a
			// parent.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.leaderboard, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final TextView rank = _view.findViewById(R.id.rank);
			final TextView Name = _view.findViewById(R.id.Name);
			final TextView Kill = _view.findViewById(R.id.Kill);
			final TextView winner = _view.findViewById(R.id.winner);
			
			// A row missing any of the four keys throws here; the first such throw happens while
			// the result listener measures rows, and its catch then hides the list. Numeric values
			// come from Gson as Double, so a rank of 1 is shown as "1.0".
			Name.setText(_data.get((int)_position).get("player_name").toString());
			winner.setText(_data.get((int)_position).get("prize").toString());
			rank.setText(_data.get((int)_position).get("rank").toString());
			Kill.setText(_data.get((int)_position).get("kills").toString());
			
			return _view;
		}
	}
}
