/*
 * Shows one match's result screen, filling every label from the launching Intent's string extras.
 * When the "Lucky Draw" extra is "Yes" it shows only the draw's title, date, entry and prize and
 * hides the list. Otherwise it starts two GET requests on the stored base URL with the match id:
 * one fills the leaderboard list, and the other fills an optional notes panel. Both requests share
 * one progress dialog, raised by _Loading(true) and dismissed by whichever listener runs first.
 * The list begins with 30 placeholder rows, which the parsed results replace.
 */
package com.welvifen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class ResultsViewActivity extends BaseActivity {
	
	private LinearLayout TOP_BG;
	private ScrollView scroll;
	private ImageView Arrow_icon;
	private TextView Tv_Top;
	private LinearLayout linear1;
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
	 * Created lazily on the first _Loading(true) call and reused after that, so both requests show
	 * and dismiss the same dialog.
	 */
	private ProgressDialog coreprog;
	private RequestNetwork fetch_result;
	private RequestNetwork.RequestListener _fetch_result_request_listener;
	private SharedPreferences url;
	private RequestNetwork fetch_match_notes;
	private RequestNetwork.RequestListener _fetch_match_notes_request_listener;
	private SharedPreferences session_id;
	private SharedPreferences uid;
	
	/**
	 * Sent, still empty, as the parameters of both requests; the notes listener then replaces it
	 * with the parsed reply.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private HashMap<String, Object> lucky = new HashMap<>();
	private HashMap<String, Object> mapp = new HashMap<>();
	private HashMap<String, Object> mappp = new HashMap<>();
	/**
	 * Read as the list's layout height in initializeLogic; no shown code assigns it after this.
	 */
	private double totalHeight = 0;
	
	/**
	 * Backs the list adapter: first the 30 placeholder rows, then the list parsed from the results
	 * reply.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private Intent i = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.results_view);
		// initialize needs the layout inflated by setContentView, and initializeLogic uses the
		// views and listeners that initialize sets up, so these calls must stay in this order.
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
		// Each request has its own RequestNetwork instance, so the two can be in flight together
		// with separate listeners.
		fetch_result = new RequestNetwork(this);
		// Each preferences file is read by a key equal to its own name: "url" holds the base URL
		// and "session_id" holds the session sent with the notes request.
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		fetch_match_notes = new RequestNetwork(this);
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
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// Dismissing the shared dialog here hides it even if the notes reply is still
				// pending.
				_Loading(false);
				try {
					// The response must be a JSON array of objects. On any parse or adapter
					// exception the list is emptied, as for an empty array.
					listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					nonScrollListView.setAdapter(new NonScrollListViewAdapter(listmap));
					((BaseAdapter)nonScrollListView.getAdapter()).notifyDataSetChanged();
				} catch (Exception e) {
					nonScrollListView.setAdapter(new NonScrollListViewAdapter(new ArrayList<HashMap<String, Object>>()));
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				// On a failed request the 30 placeholder rows stay in the list.
				_Loading(false);
			}
		};
		
		_fetch_match_notes_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				_Loading(false);
				map.clear();
				// The response is expected to be a JSON object. Notes are shown only when the key
				// "notes" is present; otherwise, or when the reply is no object, the panel stays
				// hidden as set in initializeLogic.
				try {
					map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (map.containsKey("notes")) {
						// Gson parses JSON numbers as Double, so a numeric note of 5 is shown as
						// "5.0".
						textview44.setText(map.get("notes").toString());
						sp_note.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
			}
		};
	}
	
	private void initializeLogic() {
		
		// Same view as the field nonScrollListView.
		final NonScrollListView listview = findViewById(R.id.nonScrollListView);
		// Each pass adds one row with only the key "hello" and sets a fresh adapter, so after 30
		// passes listmap holds 30 rows that the adapter renders with just the Name field.
		for(int i = 0; i < 30; i++) {
			final HashMap<String, Object> listMap = new HashMap<>();
			listMap.put("hello", "hello world");
			listmap.add(listMap);
			listview.setAdapter(new NonScrollListViewAdapter(listmap));
			((BaseAdapter)listview.getAdapter()).notifyDataSetChanged();
			// The height comes from totalHeight truncated to int.
			listview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) totalHeight));
		}
		// The anonymous getIns sets a corner radius of 20, a stroke of width 0 and a white fill,
		// then returns the drawable. The same style and an elevation of 15 go on all four cards.
		linear42.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)20, (int)0, 0XFF000000, 0XFFFFFFFF));
		linear42.setElevation((int)15);
		linear116.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)20, (int)0, 0XFF000000, 0XFFFFFFFF));
		linear116.setElevation((int)15);
		linear117.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)20, (int)0, 0XFF000000, 0XFFFFFFFF));
		linear117.setElevation((int)15);
		linear118.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)20, (int)0, 0XFF000000, 0XFFFFFFFF));
		linear118.setElevation((int)15);
		// The "image" extra is parsed as a Uri and loaded by Glide with the application context.
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("image"))).into(Image);
		// The "Lucky Draw" extra must be present, since equals is called on it directly.
		if (getIntent().getStringExtra("Lucky Draw").equals("Yes")) {
			sp_note.setVisibility(View.GONE);
			Tittle.setText(getIntent().getStringExtra("title"));
			Time.setText("Organised on ".concat(getIntent().getStringExtra("date")));
			Tv_Top.setText("Lucky Draw Result");
			per_kill.setVisibility(View.GONE);
			listview.setVisibility(View.GONE);
			// This branch reads the extras "title", "date", "entry" and "winprice"; the match
			// branch reads "name", "time", "fee", "total" and "par" instead.
			entry_fee.setText("🪙 ".concat(getIntent().getStringExtra("entry")));
			prize_amount.setText("🪙 ".concat(getIntent().getStringExtra("winprice")));
		}
		else {
			// map is sent as the request parameters with type REQUEST_PARAM, and it is still empty at this
			// point.
			fetch_result.setParams(map, RequestNetworkController.REQUEST_PARAM);
			// The query is built by plain concatenation: with base "base/" and id "12" this
			// requests "base/fetch_result.php?match_id=12". The id is not URL-encoded.
			fetch_result.startRequestNetwork("GET", url.getString("url", "").concat("fetch_result.php?match_id=".concat(getIntent().getStringExtra("id"))), "A", _fetch_result_request_listener);
			fetch_match_notes.setParams(map, RequestNetworkController.REQUEST_PARAM);
			// The session id and the match id both go into the query unencoded, session first.
			fetch_match_notes.startRequestNetwork("GET", url.getString("url", "").concat("fetch_match_note.php?session_id=".concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id"))))), "A", _fetch_match_notes_request_listener);
			_Loading(true);
			prize_amount.setText("🪙 ".concat(getIntent().getStringExtra("total")));
			per_kill.setText("🪙 ".concat(getIntent().getStringExtra("par")));
			entry_fee.setText("🪙 ".concat(getIntent().getStringExtra("fee")));
			Tittle.setText(getIntent().getStringExtra("name"));
			Time.setText("Organised on ".concat(getIntent().getStringExtra("time")));
			sp_note.setVisibility(View.VISIBLE);
			// Together with the line above, this leaves the notes panel hidden until the notes
			// listener finds a "notes" key and shows it.
			sp_note.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Binds each map in its list to one leaderboard row, by position.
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
			// The position doubles as the row id, so ids are not stable when the list is replaced.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			if (_view == null) {
				// A recycled view is reused as is. Inflating with a null parent means the layout's
				// root layout parameters are not applied.
				_view = _inflater.inflate(R.layout.leaderboard, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final TextView rank = _view.findViewById(R.id.rank);
			final TextView Name = _view.findViewById(R.id.Name);
			final TextView Kill = _view.findViewById(R.id.Kill);
			final TextView winner = _view.findViewById(R.id.winner);
			
			// A placeholder row fills only Name, from the key "hello"; a result row fills all
			// four from "rank", "player_name", "kills" and "prize".
			if (_data.get((int)_position).containsKey("hello")) {
				Name.setText(_data.get((int)_position).get("hello").toString());
			}
			else {
				// Each result row needs all four keys with non-null values, because toString is
				// called on each value directly. As with the notes, numbers appear as Doubles, so
				// a rank of 1 is shown as "1.0".
				rank.setText(_data.get((int)_position).get("rank").toString());
				Name.setText(_data.get((int)_position).get("player_name").toString());
				Kill.setText(_data.get((int)_position).get("kills").toString());
				winner.setText(_data.get((int)_position).get("prize").toString());
			}
			
			return _view;
		}
	}
	
	/**
	 * With true, builds on first use a non-cancelable, untitled dialog with a transparent window.
	 * The title feature is requested before show, as the platform requires. The dialog's content
	 * is then swapped for the loading layout with a rounded white background of radius 40. With
	 * false, dismisses the dialog if it exists, and does nothing before the first show.
	 */
	public void _Loading(final boolean _bool) {
		if (_bool) {
			if (coreprog == null) {
				coreprog = new ProgressDialog(ResultsViewActivity.this);
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			coreprog.show();
			// setContentView runs after show so that it replaces the dialog's default progress
			// layout.
			coreprog.setContentView(R.layout.loading);
			final LinearLayout ProgBG = coreprog.findViewById(R.id.ProgBG);
			final LinearLayout BG = coreprog.findViewById(R.id.BG);
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.parseColor("#FFFFFF"));
			gd.setCornerRadius((float) 40);
			gd.setStroke((int) 0, Color.WHITE);
			ProgBG.setBackground(gd);
		} else {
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
		// The range includes both ends: for min 3 and max 5, nextInt(3) gives 0 to 2, so the
		// result is 3 to 5. When max is less than min, the bound is 0 or below and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The array can hold positions mapped to false, so only true entries are added, converted
		// to doubles.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the display density: 16 dp at density 2.0 gives 32.0.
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
}
