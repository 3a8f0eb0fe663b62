/*
 * Loads and shows a user's two money histories on one screen: wallet top-ups and withdrawal
 * requests. At start-up two GET requests go out to scripts under a stored base URL, each tagged
 * with the stored uid. Each JSON reply is parsed by Gson into a list of string-keyed maps and
 * handed to its own adapter. When a reply holds no rows, a matching text view is shown in place of
 * that list. A tab bar switches between the two panels, and a shared progress dialog stays up
 * until a response or error arrives.
 */
package com.welvifen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class TransactionActivity extends AppCompatActivity {
	
	/**
	 * Empty map passed as the request parameters of both network calls, so neither request sends
	 * any extra parameters.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private Intent i = new Intent();
	
	private LinearLayout linear1;
	private LinearLayout BG1;
	private TabLayout tablayout1;
	private LinearLayout resu;
	private ImageView imageview11;
	private TextView TV1;
	private LinearLayout add_money;
	private LinearLayout withdrawal_money;
	private ListView listview2;
	private TextView textview7;
	private ListView upcomin;
	private TextView textview8;
	private RequestNetwork withdrawal;
	private SharedPreferences add;
	private RequestNetwork addd;
	private SharedPreferences url;
	private SharedPreferences uid;
	/**
	 * Built lazily on the first _Loading(true) and then reused; both response listeners close this
	 * same instance.
	 */
	private ProgressDialog coreprog;
	
	private RequestNetwork.RequestListener _withdrawal_request_listener;
	private RequestNetwork.RequestListener _addd_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.transaction);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		BG1 = findViewById(R.id.BG1);
		tablayout1 = findViewById(R.id.tablayout1);
		resu = findViewById(R.id.resu);
		imageview11 = findViewById(R.id.imageview11);
		TV1 = findViewById(R.id.TV1);
		add_money = findViewById(R.id.add_money);
		withdrawal_money = findViewById(R.id.withdrawal_money);
		listview2 = findViewById(R.id.listview2);
		textview7 = findViewById(R.id.textview7);
		upcomin = findViewById(R.id.upcomin);
		textview8 = findViewById(R.id.textview8);
		withdrawal = new RequestNetwork(this);
		add = getSharedPreferences("add", Activity.MODE_PRIVATE);
		addd = new RequestNetwork(this);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		
		// Tab 0 shows the top-up panel and tab 1 the withdrawal panel; the other panel is set to
		// GONE so it takes no layout space. Any further tab would change neither panel.
		tablayout1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab _tab) {
				final int _position = _tab.getPosition();
				if (_position == 0) {
					add_money.setVisibility(View.VISIBLE);
					withdrawal_money.setVisibility(View.GONE);
				}
				if (_position == 1) {
					add_money.setVisibility(View.GONE);
					withdrawal_money.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onTabUnselected(TabLayout.Tab _tab) {
				final int _position = _tab.getPosition();
				
			}
			@Override
			public void onTabReselected(TabLayout.Tab _tab) {
				final int _position = _tab.getPosition();
				
			}
		});
		
		// The back image simply finishes the activity; pending requests are not cancelled here.
		imageview11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Handles the withdrawal-history reply; _param2 carries the response body. Rows go to
		// upcomin unreversed, in the order the server sent them.
		_withdrawal_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					Log.d("Response", _response);

					if (_response != null && !_response.isEmpty()) {
						Gson gson = new Gson();
						// A TypeToken is needed because generic types are erased at runtime; the
						// JSON must be a top-level array of objects, or fromJson throws and the
						// catch below handles it. Gson turns JSON numbers stored as Object into
						// Double, so an amount of 50 is shown as "50.0".
						Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType();
						ArrayList<HashMap<String, Object>> response = gson.fromJson(_response, type);

						if (response != null && !response.isEmpty()) {
							textview8.setVisibility(View.GONE);
							upcomin.setVisibility(View.VISIBLE);
							// A fresh adapter is built for each response rather than updating an
							// existing one, so the list always mirrors the latest reply.
							UpcominAdapter adapter = new UpcominAdapter(response);
							upcomin.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						} else {
							textview8.setVisibility(View.VISIBLE);
							upcomin.setVisibility(View.GONE);
						}

					} else {
						// An empty or null withdrawal response shows the "no entries" text and
						// closes the shared dialog before leaving.
						textview8.setVisibility(View.VISIBLE);
						upcomin.setVisibility(View.GONE);
						_Loading(false);
						return;
					}

				} catch (Exception e) {
					// A parse or binding failure only logs the stack trace; the list and
					// empty-text views keep whatever visibility they had. Control then falls
					// through so the dialog is still dismissed.
					e.printStackTrace();
				}

				_Loading(false);
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _message = _param2;
				_Loading(false);
				SketchwareUtil.showMessage(getApplicationContext(), _message);
			}
		};
		
		// Handles the top-up history reply in the same way as the withdrawal listener, but fills
		// listview2 and uses textview7 as its empty-text view.
		_addd_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					if (_response != null && !_response.isEmpty()) {
						Gson gson = new Gson();
						Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType();
						ArrayList<HashMap<String, Object>> response = gson.fromJson(_response, type);

						if (response != null && !response.isEmpty()) {
							textview7.setVisibility(View.GONE);
							listview2.setVisibility(View.VISIBLE);
							// The list is reversed in place before display, so the last element of
							// the server array appears at the top of the list.
							Collections.reverse(response);
							Listview2Adapter adapter = new Listview2Adapter(response);
							listview2.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						} else {
							textview7.setVisibility(View.VISIBLE);
							listview2.setVisibility(View.GONE);
						}
					} else {
						textview7.setVisibility(View.VISIBLE);
						listview2.setVisibility(View.GONE);
						// The empty-text view is switched on and the dialog closed before this
						// early return.
						_Loading(false);
						return;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				_Loading(false);
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_Loading(false);
			}
		};
	}
	
	/**
	 * Tabs are added only after the selection listener was registered in initialize(). The first
	 * tab added to an empty TabLayout becomes selected, so the listener runs with position 0 and
	 * shows the top-up panel.
	 */
	private void initializeLogic() {
		tablayout1.addTab(tablayout1.newTab().setText("  Wallet Transaction"));
		tablayout1.addTab(tablayout1.newTab().setText("  Withdraw "));
		tablayout1.setTabRippleColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}}, new int[]{0xFFCE3436}));
		tablayout1.setSelectedTabIndicatorColor(0xFFCE3436);
		tablayout1.setElevation((float)8);
		// The first color is for unselected tab text and the second for the selected tab, so the
		// active tab reads black and the other red.
		tablayout1.setTabTextColors(0xFFCE3436, 0xFF000000);
		withdrawal.setParams(map, RequestNetworkController.REQUEST_PARAM);
		// The URL is made by plain concatenation of the stored base, the script name and the uid.
		// For example, base "B/" and uid "42" give "B/Fetch_withdrawl_history.php?uid=42". Missing
		// preferences fall back to empty strings.
		withdrawal.startRequestNetwork("GET", url.getString("url", "").concat("Fetch_withdrawl_history.php").concat("?uid=").concat(uid.getString("uid", "")), "A", _withdrawal_request_listener);
		// One dialog covers both requests. It is shown once, and whichever listener finishes first
		// dismisses it.
		_Loading(true);
		addd.setParams(map, RequestNetworkController.REQUEST_PARAM);
		// This request reuses the same empty parameter map and the tag "A"; responses are told
		// apart only by which listener receives them.
		addd.startRequestNetwork("GET", url.getString("url", "").concat("Fetch_money_history.php").concat("?uid=").concat(uid.getString("uid", "")), "A", _addd_request_listener);
	}
	
	
	/**
	 * true creates the dialog if needed and shows it with the custom loading layout; false
	 * dismisses it if it exists. Repeated calls are harmless.
	 */
	public void _Loading(final boolean _visibility) {
		if (_visibility) {
			
			{
				if (coreprog == null) {
					coreprog = new ProgressDialog(this);
					coreprog.setCancelable(false);
					coreprog.setCanceledOnTouchOutside(false);
					// Window features must be requested before the dialog is first shown, which is
					// why this sits in the one-time setup block.
					coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				}
				coreprog.show();
			}
			// The custom layout is set after show(), replacing the content ProgressDialog installs
			// while showing; it is inflated again on every true call.
			coreprog.setContentView(R.layout.loading);
			LinearLayout prog_bg = coreprog.findViewById(R.id.ProgBG);
			LinearLayout bg = coreprog.findViewById(R.id.BG);
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
			GG.setColor(Color.parseColor("#FFFFFF"));
			// The radius is in raw pixels, not dp, so the visible rounding shrinks on denser
			// screens.
			GG.setCornerRadius(40);
			GG.setStroke(0, Color.WHITE);
			prog_bg.setBackground(GG);
		}
		else {
			{
				// The null check covers a false call made before any true call, such as a response
				// arriving when the dialog was never built.
				if (coreprog != null) {
					coreprog.dismiss();
				}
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
		// getLocationInWindow fills index 0 with x and index 1 with y, relative to the window, not
		// the screen.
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
		// Both bounds are inclusive: min 3 and max 5 give nextInt(3), which is 0..2, plus 3, so
		// 3..5. If max is less than min, the bound is not positive and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can hold positions that were unchecked again with a false value, so
		// only entries whose value is true are copied, as doubles.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using the display density; at density 2.0, an input of 8 gives
		// 16.0.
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
	 * Binds withdrawal entries from the list that was parsed from JSON. Each row map must hold
	 * "amount", "time", "verification" and "upi_id", and the row dialog also needs "holder_name"
	 * and "order_id". toString is called on each value directly.
	 */
	public class UpcominAdapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public UpcominAdapter(ArrayList<HashMap<String, Object>> _arr) {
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
			// The item id is just the position, so ids are not stable across a reload with a
			// different list.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			// Recycled rows are reused as is, so every field below is set again on each bind to
			// avoid showing values from an earlier item.
			if (_view == null) {
				// Inflating with a null parent means the row's root layout params from the XML are
				// not applied.
				_view = _inflater.inflate(R.layout.transactio, null);
			}
			
			final androidx.cardview.widget.CardView bg = _view.findViewById(R.id.bg);
			final LinearLayout linear4 = _view.findViewById(R.id.linear4);
			final LinearLayout linear5 = _view.findViewById(R.id.linear5);
			final LinearLayout linear6 = _view.findViewById(R.id.linear6);
			final LinearLayout linear7 = _view.findViewById(R.id.linear7);
			final TextView Date = _view.findViewById(R.id.Date);
			final LinearLayout linear8 = _view.findViewById(R.id.linear8);
			final TextView TranxID = _view.findViewById(R.id.TranxID);
			final TextView t = _view.findViewById(R.id.t);
			final TextView Amount = _view.findViewById(R.id.Amount);
			final LinearLayout linear9 = _view.findViewById(R.id.linear9);
			final TextView Hold = _view.findViewById(R.id.Hold);
			
			t.setText("Redeem From Upi");
			Amount.setTextColor(0xFFD50000);
			// Withdrawals always show a "- " prefix with a trailing space, for example amount
			// "50.0" gives "- 50.0 ".
			Amount.setText("- ".concat(_data.get((int)_position).get("amount").toString().concat(" ")));
			Date.setText("Date : ".concat(_data.get((int)_position).get("time").toString()));
			Hold.setText(_data.get((int)_position).get("verification").toString());
			TranxID.setText("#id : ".concat(_data.get((int)_position).get("upi_id").toString()));
			// The anonymous subclass lets a rounded, colored drawable be built and passed in one
			// expression; getIns sets the radius and color on itself and returns itself.
			linear9.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns((int)20, 0xFF00C853));
			// Only the exact lowercase string "failed" turns the badge red; any other status keeps
			// it green.
			if (_data.get((int)_position).get("verification").toString().equals("failed")) {
				linear9.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns((int)20, 0xFFD50000));
				Amount.setTextColor(0xFFD50000);
			}
			// Tapping a row's card opens a detail dialog for that row's map, captured through the
			// final position.
			bg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					
					final AlertDialog dialog = new AlertDialog.Builder(TransactionActivity.this).create();
					LayoutInflater inflater = getLayoutInflater();
					View dialogLayout = inflater.inflate(R.layout.with, null);
					// The dialog window background is made transparent so only the card in the
					// inflated layout is visible.
					dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					dialog.setView(dialogLayout);
					
					final LinearLayout linear16 = dialogLayout.findViewById(R.id.linear16);
					final LinearLayout linear17 = dialogLayout.findViewById(R.id.linear17);
					final androidx.cardview.widget.CardView cardview1 = dialogLayout.findViewById(R.id.cardview1);
					final LinearLayout linear2 = dialogLayout.findViewById(R.id.linear2);
					final LinearLayout linear3 = dialogLayout.findViewById(R.id.linear3);
					final TextView textview1 = dialogLayout.findViewById(R.id.textview1);
					final LinearLayout linear4 = dialogLayout.findViewById(R.id.linear4);
					final TextView textview6 = dialogLayout.findViewById(R.id.textview6);
					final TextView textview7 = dialogLayout.findViewById(R.id.textview7);
					final LinearLayout linear5 = dialogLayout.findViewById(R.id.linear5);
					final TextView textview8 = dialogLayout.findViewById(R.id.textview8);
					final TextView textview9 = dialogLayout.findViewById(R.id.textview9);
					final LinearLayout linear6 = dialogLayout.findViewById(R.id.linear6);
					final TextView textview10 = dialogLayout.findViewById(R.id.textview10);
					final TextView textview11 = dialogLayout.findViewById(R.id.textview11);
					final LinearLayout linear7 = dialogLayout.findViewById(R.id.linear7);
					final TextView textview12 = dialogLayout.findViewById(R.id.textview12);
					final TextView textview13 = dialogLayout.findViewById(R.id.textview13);
					final LinearLayout linear8 = dialogLayout.findViewById(R.id.linear8);
					final TextView textview14 = dialogLayout.findViewById(R.id.textview14);
					final TextView textview15 = dialogLayout.findViewById(R.id.textview15);
					final LinearLayout linear9 = dialogLayout.findViewById(R.id.linear9);
					final TextView textview16 = dialogLayout.findViewById(R.id.textview16);
					final TextView textview17 = dialogLayout.findViewById(R.id.textview17);
					final LinearLayout linear10 = dialogLayout.findViewById(R.id.linear10);
					final TextView textview18 = dialogLayout.findViewById(R.id.textview18);
					final TextView textview19 = dialogLayout.findViewById(R.id.textview19);
					final LinearLayout linear11 = dialogLayout.findViewById(R.id.linear11);
					final TextView textview20 = dialogLayout.findViewById(R.id.textview20);
					final TextView textview21 = dialogLayout.findViewById(R.id.textview21);
					final TextView textview22 = dialogLayout.findViewById(R.id.textview22);
					final TextView textview23 = dialogLayout.findViewById(R.id.textview23);
					final TextView textview24 = dialogLayout.findViewById(R.id.textview24);
					final TextView textview25 = dialogLayout.findViewById(R.id.textview25);
					final LinearLayout linear15 = dialogLayout.findViewById(R.id.linear15);
					
					textview6.setText("Account Name:");
					textview7.setText(_data.get((int)_position).get("holder_name").toString());
					textview8.setText("Account Id:");
					textview9.setText(_data.get((int)_position).get("upi_id").toString());
					textview10.setText("Wallet Type:");
					textview11.setText("UPI Pay");
					textview12.setText("Requested On:");
					textview13.setText(_data.get((int)_position).get("time").toString());
					textview14.setText("Order Id:");
					textview15.setText(_data.get((int)_position).get("order_id").toString());
					textview16.setText("Play Coins:");
					// The coins line adds a "-" prefix with no space, while the amount line just
					// below shows the bare value.
					textview17.setText("-".concat(_data.get((int)_position).get("amount").toString().concat("")));
					textview18.setText("Amount:");
					textview19.setText(_data.get((int)_position).get("amount").toString());
					textview20.setText("Payment Type:");
					textview21.setText("Debit");
					textview22.setText("Payment Status:");
					textview23.setText(_data.get((int)_position).get("verification").toString());
					textview24.setText("Remark");
					// The remark text is set only for the statuses "failed", "pending" and
					// "success"; any other status leaves textview25 as it was inflated.
					if (_data.get((int)_position).get("verification").toString().equals("failed")) {
						textview25.setText("Failed To Withdraw");
					}
					if (_data.get((int)_position).get("verification").toString().equals("pending")) {
						textview25.setText("Redeem From UPI Pay");
					}
					if (_data.get((int)_position).get("verification").toString().equals("success")) {
						textview25.setText("Redeem From UPI Pay");
					}
					// Both linear16 and linear15 close the dialog; it can also be dismissed with
					// back or an outside touch because it is cancelable.
					linear16.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							dialog.dismiss();
						}
					});
					linear15.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							dialog.dismiss();
						}
					});
					dialog.setCancelable(true);
					dialog.show();
					
				}
			});
			
			return _view;
		}
	}
	
	/**
	 * Binds top-up entries, already reversed by the listener, into the same row layout as
	 * withdrawals. Each map must hold "upi", "amount", "order_id", "time" and "request".
	 */
	public class Listview2Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview2Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
			if (_view == null) {
				_view = _inflater.inflate(R.layout.transactio, null);
			}
			
			final androidx.cardview.widget.CardView bg = _view.findViewById(R.id.bg);
			final LinearLayout linear4 = _view.findViewById(R.id.linear4);
			final LinearLayout linear5 = _view.findViewById(R.id.linear5);
			final LinearLayout linear6 = _view.findViewById(R.id.linear6);
			final LinearLayout linear7 = _view.findViewById(R.id.linear7);
			final TextView Date = _view.findViewById(R.id.Date);
			final LinearLayout linear8 = _view.findViewById(R.id.linear8);
			final TextView TranxID = _view.findViewById(R.id.TranxID);
			final TextView t = _view.findViewById(R.id.t);
			final TextView Amount = _view.findViewById(R.id.Amount);
			final LinearLayout linear9 = _view.findViewById(R.id.linear9);
			final TextView Hold = _view.findViewById(R.id.Hold);
			
			// The value "Auto Payment" gets a fixed title; any other upi value, including the
			// admin entries, is shown as the title as is.
			if (_data.get((int)_position).get("upi").toString().equals("Auto Payment")) {
				t.setText("Add Money to Wallet");
			}
			else {
				t.setText(_data.get((int)_position).get("upi").toString());
			}
			// "Minus By admin" shows the amount in red; every other upi value, such as a manual
			// top-up's UPI id, is a credit shown in green, also in a recycled row.
			if (_data.get((int)_position).get("upi").toString().equals("Auto Payment")) {
				Amount.setText("+ ".concat(_data.get((int)_position).get("amount").toString().concat(" ")));
				Amount.setTextColor(0xFF109B30);
			}
			if (_data.get((int)_position).get("upi").toString().equals("Added By admin")) {
				Amount.setText("+ ".concat(_data.get((int)_position).get("amount").toString().concat(" ")));
				Amount.setTextColor(0xFF109B30);
			}
			if (_data.get((int)_position).get("upi").toString().equals("Minus By admin")) {
				// Admin deductions show no sign prefix, so only the red color marks them as a
				// debit.
				Amount.setText("".concat(_data.get((int)_position).get("amount").toString().concat(" ")));
				Amount.setTextColor(0xFFD50000);
			}
			else {
				Amount.setText("+ ".concat(_data.get((int)_position).get("amount").toString().concat(" ")));
				Amount.setTextColor(0xFF109B30);
			}
			TranxID.setText("#id : ".concat(_data.get((int)_position).get("order_id").toString()));
			Date.setText("Date : ".concat(_data.get((int)_position).get("time").toString()));
			Hold.setText(_data.get((int)_position).get("request").toString());
			// As in the withdrawal rows, the badge is reset to green before the status check so
			// recycled rows do not keep a stale red.
			linear9.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns((int)20, 0xFF00C853));
			// Here the status key is "request" and the match is the capitalized "Failed", unlike
			// the lowercase "failed" used for withdrawals.
			if (_data.get((int)_position).get("request").toString().equals("Failed")) {
				linear9.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns((int)20, 0xFFD50000));
				// A failed top-up overrides the amount color chosen above, so even a credit is
				// shown in red.
				Amount.setTextColor(0xFFD50000);
			}
			
			return _view;
		}
	}
	
}
