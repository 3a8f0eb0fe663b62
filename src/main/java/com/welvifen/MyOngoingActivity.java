/*
 * Lists the ongoing matches for the user named by the stored uid. On create it reads a base
 * address, a uid and a session id from three preference files, sends a GET to fetch_match_uid.php,
 * and shows a loading dialog that cannot be cancelled. The request listener closes that dialog and
 * parses the reply with Gson into a list of maps. It keeps only items whose status is "ongoing",
 * reverses their order and gives them to UpcominAdapter; an empty result or a parse failure shows
 * the no-data layout instead. The adapter fills each row from the map's keys and, on a tap, sends
 * the row's fields through the shared Intent to one of two detail screens, chosen by "mode".
 */
package com.welvifen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class MyOngoingActivity extends BaseActivity {
	
	/**
	 * Nothing in the shown code puts entries here, so the request carries no parameters beyond its
	 * query string. Inside getView a local TextView also named map hides this field.
	 */
	private HashMap<String, Object> map = new HashMap<String, Object>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	/**
	 * Created on the first _Loading(true) and kept afterwards; _Loading(false) only dismisses it,
	 * so each later show reuses the same dialog.
	 */
	private ProgressDialog coreprog;
	/**
	 * One Intent is reused for every row tap. setClass changes its target each time, and each
	 * putExtra replaces the value already stored under the same key.
	 */
	private Intent i = new Intent();
	
	private LinearLayout upco;
	private RelativeLayout TOP_BG;
	private ListView upcomin;
	private LinearLayout linear1;
	private ImageView Arrow_icon;
	private TextView Tv_Top;
	private LinearLayout linear_;
	private ImageView nodata;
	private TextView h1;
	private TextView h2;
	
	private RequestNetwork fetch_ongoing_match;
	private SharedPreferences url;
	/**
	 * url, uid and session_id are three separate preference files, and each is read by a key of
	 * the same name; a missing value becomes an empty string in the request address.
	 */
	private SharedPreferences uid;
	private SharedPreferences session_id;
	private RequestNetwork.RequestListener _fetch_ongoing_match_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.my_ongoing);
		// initialize must run before initializeLogic because the request object, the preferences
		// and the listener that initializeLogic passes on are all assigned there.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		upco = findViewById(R.id.upco);
		TOP_BG = findViewById(R.id.TOP_BG);
		upcomin = findViewById(R.id.upcomin);
		linear1 = findViewById(R.id.linear1);
		Arrow_icon = findViewById(R.id.Arrow_icon);
		Tv_Top = findViewById(R.id.Tv_Top);
		linear_ = findViewById(R.id.linear_);
		nodata = findViewById(R.id.nodata);
		h1 = findViewById(R.id.h1);
		h2 = findViewById(R.id.h2);
		fetch_ongoing_match = new RequestNetwork(this);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		
		Arrow_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// The reply body arrives in _param2. The loader is dismissed before anything else so that
		// it closes on every path, including the early returns and the catch blocks.
		_fetch_ongoing_match_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				_Loading(false);
				try {
					Log.d("Response", _response);
					// A null or empty body returns without touching visibility, so the list and
					// the no-data layout stay as the layout file set them.
					if (_response == null || _response.isEmpty()) return;

					Gson gson = new Gson();
					// Gson turns JSON numbers inside these Object maps into Double, so a numeric
					// 20 later prints as "20.0". A top-level object instead of an array throws
					// JsonSyntaxException and falls into the no-data branch.
					ArrayList<HashMap<String, Object>> matches = gson.fromJson(_response,
						new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

					// An empty array, or the JSON literal null, hides the list and shows the
					// no-data layout.
					if (matches == null || matches.isEmpty()) {
						linear_.setVisibility(View.VISIBLE);
						upcomin.setVisibility(View.GONE);
						return;
					}

					// Keep only matches whose status is "ongoing"
					ArrayList<HashMap<String, Object>> ongoingMatches = new ArrayList<>();
					for (HashMap<String, Object> item : matches) {
						// Only an exact, lowercase "ongoing" status is kept. Items without a
						// "status" key or with a null one are skipped.
						if (item.containsKey("status") &&
							"ongoing".equals(String.valueOf(item.get("status")))) {
							ongoingMatches.add(item);
						}
					}

					if (ongoingMatches.isEmpty()) {
						linear_.setVisibility(View.VISIBLE);
						upcomin.setVisibility(View.GONE);
					} else {
						linear_.setVisibility(View.GONE);
						upcomin.setVisibility(View.VISIBLE);
						// Reversal puts the server's last item first; for example, [A, B, C] is
						// shown as C, B, A.
						Collections.reverse(ongoingMatches);
						// A new adapter is built from the filtered list on each response,
						// replacing any earlier one.
						upcomin.setAdapter(new UpcominAdapter(ongoingMatches));
						((BaseAdapter) upcomin.getAdapter()).notifyDataSetChanged();
					}

				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					linear_.setVisibility(View.VISIBLE);
					upcomin.setVisibility(View.GONE);
				} catch (JsonIOException e) {
					e.printStackTrace();
					linear_.setVisibility(View.VISIBLE);
					upcomin.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
					linear_.setVisibility(View.VISIBLE);
					upcomin.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// On a network error only the loader is closed; the list and the no-data layout
				// keep their current visibility.
				_Loading(false);
			}
		};
	}
	
	private void initializeLogic() {
		fetch_ongoing_match.setParams(map, RequestNetworkController.REQUEST_PARAM);
		// The address is base + "fetch_match_uid.php?uid=" + uid + "&session_id=" + session id,
		// joined with no separator added. For example, base "X/", uid "7" and session "s1" give
		// "X/fetch_match_uid.php?uid=7&session_id=s1", so the stored base must end with its own
		// slash.
		fetch_ongoing_match.startRequestNetwork("GET", url.getString("url", "").concat("fetch_match_uid.php?uid=".concat(uid.getString("uid", "").concat("&session_id=".concat(session_id.getString("session_id", ""))))), "A", _fetch_ongoing_match_request_listener);
		// The loader is shown right after the request starts and stays until one of the two
		// listener methods calls _Loading(false).
		_Loading(true);
	}
	
	public void _clickAnimation(final View _target) {
		// Scales from 90% to full size around a pivot at the horizontal centre and 70% of the
		// height. setFillAfter keeps the view at full size once the 300 ms run ends.
		ScaleAnimation scale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, (float) 0.7);
		scale.setDuration(300);
		scale.setFillAfter(true);
		_target.startAnimation(scale);
	}
	
	/**
	 * true shows the loading dialog and false dismisses it. The dialog's window setup is done only
	 * once, but the content and its rounded background are applied again on every show.
	 */
	public void _Loading(final boolean _on) {
		if (_on) {
			if (coreprog == null) {
				coreprog = new ProgressDialog(this);
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// The window background is transparent, so only the rounded ProgBG panel of the
				// loading layout is visible.
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			coreprog.show();
			// The content is set after show() so that it replaces the view the dialog installs
			// when it is first shown.
			coreprog.setContentView(R.layout.loading);
			LinearLayout ProgBG = coreprog.findViewById(R.id.ProgBG);
			LinearLayout BG = coreprog.findViewById(R.id.BG);
			GradientDrawable GG = new GradientDrawable();
			GG.setColor(Color.parseColor("#FFFFFF"));
			GG.setCornerRadius(40);
			// A stroke width of 0 draws no border, so the panel is plain white with 40 px corners.
			GG.setStroke(0, Color.WHITE);
			ProgBG.setBackground(GG);
		} else {
			// The null check makes it safe to call _Loading(false) before the dialog has ever been
			// shown.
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
		// Gives coordinates relative to the window, not the screen; index 0 is x and index 1 is y.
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
		// Both ends are included: min 3 and max 5 give nextInt(3), which is 0 to 2, plus 3, which
		// is 3 to 5. If max is less than min, the bound is not positive and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// Only positions whose value is true are copied, as doubles; for example, checked rows
			// 0 and 2 give [0.0, 2.0].
			if (_arr.valueAt(_iIdx)) _result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the display density; for example, 10 dp at density 2.0
		// returns 20.0.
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
	
	/**
	 * Keeps the list passed to it as its data, without copying it, and uses each row's position as
	 * its item id.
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
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			// A recycled row is inflated only when none is passed in. Every text, colour,
			// visibility and listener below is set again on each call, so a reused view never
			// shows the previous item's data.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.matc, null);
			}
			
			final CardView bg1 = _view.findViewById(R.id.bg1);
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final ImageView banner = _view.findViewById(R.id.banner);
			final LinearLayout linear22 = _view.findViewById(R.id.linear22);
			final LinearLayout ti_layout = _view.findViewById(R.id.ti_layout);
			final LinearLayout linear4 = _view.findViewById(R.id.linear4);
			final LinearLayout linear5 = _view.findViewById(R.id.linear5);
			final LinearLayout linear6 = _view.findViewById(R.id.linear6);
			final LinearLayout linear7 = _view.findViewById(R.id.linear7);
			final LinearLayout join_layout = _view.findViewById(R.id.join_layout);
			final LinearLayout ong_Spected = _view.findViewById(R.id.ong_Spected);
			final LinearLayout res_layout = _view.findViewById(R.id.res_layout);
			final CircleImageView circleimageview2 = _view.findViewById(R.id.circleimageview2);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final TextView tittle = _view.findViewById(R.id.tittle);
			final TextView textview5 = _view.findViewById(R.id.textview5);
			final LinearLayout prize_pool_btn = _view.findViewById(R.id.prize_pool_btn);
			final TextView textview4 = _view.findViewById(R.id.textview4);
			final TextView textview3 = _view.findViewById(R.id.textview3);
			final ImageView imageview3 = _view.findViewById(R.id.imageview3);
			final TextView entry_fee = _view.findViewById(R.id.entry_fee);
			final TextView price = _view.findViewById(R.id.price);
			final TextView per_kill = _view.findViewById(R.id.per_kill);
			final LinearLayout linear16 = _view.findViewById(R.id.linear16);
			final LinearLayout linear17 = _view.findViewById(R.id.linear17);
			final LinearLayout linear18 = _view.findViewById(R.id.linear18);
			final TextView textview10 = _view.findViewById(R.id.textview10);
			final TextView textview9 = _view.findViewById(R.id.textview9);
			final TextView textview11 = _view.findViewById(R.id.textview11);
			final LinearLayout linear19 = _view.findViewById(R.id.linear19);
			final LinearLayout linear20 = _view.findViewById(R.id.linear20);
			final LinearLayout linear21 = _view.findViewById(R.id.linear21);
			final TextView time = _view.findViewById(R.id.time);
			final TextView type = _view.findViewById(R.id.type);
			final TextView map = _view.findViewById(R.id.map);
			final LinearLayout linear12 = _view.findViewById(R.id.linear12);
			final Button button1 = _view.findViewById(R.id.button1);
			final ProgressBar progressbar2 = _view.findViewById(R.id.progressbar2);
			final LinearLayout linear13 = _view.findViewById(R.id.linear13);
			final TextView textview16 = _view.findViewById(R.id.textview16);
			final TextView textview17 = _view.findViewById(R.id.textview17);
			final Button spected_btn = _view.findViewById(R.id.spected_btn);
			final Button watch_btn = _view.findViewById(R.id.watch_btn);
			final Button button3 = _view.findViewById(R.id.button3);
			
			// Spectate button opens the YouTube channel
			spected_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					Intent ii = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/@WelviFenOfficial"));
					startActivity(ii);
				}
			});
			
			// The anonymous GradientDrawable subclass exposes getIns so it can be configured in
			// one expression. Here it gives a white fill, a 4 px green border and 6 px corners.
			spected_btn.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int radius, int strokeWidth, int strokeColor, int fillColor) {
					this.setCornerRadius(radius);
					this.setStroke(strokeWidth, strokeColor);
					this.setColor(fillColor);
					return this;
				}
			}.getIns((int) 6, (int) 4, 0xFF00C853, Color.WHITE));
			
			bg1.setElevation((float) 10);
			bg1.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int radius, int fillColor) {
					this.setCornerRadius(radius);
					this.setColor(fillColor);
					return this;
				}
			}.getIns((int) 20, Color.WHITE));
			
			// Each field is read by key and passed through toString, so every row needs
			// match_title, match_time, map, total_price, per_kill, entry_fee, match_type,
			// slots_left and joined to be present and non-null.
			tittle.setText(_data.get((int) _position).get("match_title").toString());
			// The typeface is loaded from assets again on every bind.
			tittle.setTypeface(Typeface.createFromAsset(MyOngoingActivity.this.getAssets(), "fonts/google.ttf"), Typeface.BOLD);
			
			time.setText(_data.get((int) _position).get("match_time").toString());
			time.setTypeface(Typeface.createFromAsset(MyOngoingActivity.this.getAssets(), "fonts/google.ttf"), Typeface.NORMAL);
			
			map.setText(_data.get((int) _position).get("map").toString());
			price.setText("".concat(_data.get((int) _position).get("total_price").toString()));
			per_kill.setText("".concat(_data.get((int) _position).get("per_kill").toString()));
			entry_fee.setText("".concat(_data.get((int) _position).get("entry_fee").toString()));
			
			// The text "0", or "0.0" as a numeric zero turns out, is shown as a green "Free". Any
			// other fee gets the layout's colour back.
			if (_data.get((int) _position).get("entry_fee").toString().matches("0(\\.0)?")) {
				entry_fee.setText("".concat("Free"));
				entry_fee.setTextColor(0xFF109B30);
			}
			else {
				entry_fee.setTextColor(0xFF151D38);
			}
			
			type.setText(_data.get((int) _position).get("match_type").toString());
			// slots_left sets the bar's maximum and joined sets its progress. Both are parsed as
			// doubles and truncated, so "20.0" and "5.0" give a maximum of 20 and a progress of 5.
			progressbar2.setMax((int) Double.parseDouble(_data.get((int) _position).get("slots_left").toString()));
			progressbar2.setProgress((int) Double.parseDouble(_data.get((int) _position).get("joined").toString()));
			// The label shows the raw strings, so it reads "5/20" for string values and "5.0/20.0"
			// for numbers that Gson parsed.
			textview17.setText(_data.get((int) _position).get("joined").toString().concat("/".concat(_data.get((int) _position).get("slots_left").toString())));
			// Produces text such as "Only 20 Spot Left", using the same slots_left value.
			textview16.setText("Only ".concat(_data.get((int) _position).get("slots_left").toString().concat(" Spot Left")));
			
			// The join area, the result area and the banner are hidden for every row on this
			// screen.
			join_layout.setVisibility(View.GONE);
			res_layout.setVisibility(View.GONE);
			banner.setVisibility(View.GONE);
			
			// Opens a dialog that shows the row's match_price. Because the dialog is not
			// cancellable, a tap on I2 is the only way to close it, and I1 is hidden.
			prize_pool_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					final androidx.appcompat.app.AlertDialog Dialog = new androidx.appcompat.app.AlertDialog.Builder(MyOngoingActivity.this).create();
					LayoutInflater inflater = getLayoutInflater();
					View convertView = inflater.inflate(R.layout.price, null);
					Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					Dialog.setView(convertView);
					TextView T1 = convertView.findViewById(R.id.T1);
					LinearLayout L1 = convertView.findViewById(R.id.L1);
					LinearLayout L2 = convertView.findViewById(R.id.L2);
					LinearLayout L3 = convertView.findViewById(R.id.L3);
					ImageView I1 = convertView.findViewById(R.id.I1);
					ImageView I2 = convertView.findViewById(R.id.I2);
					
					T1.setText(_data.get((int) _position).get("match_price").toString());
					I1.setVisibility(View.GONE);
					L1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int radius, int fillColor) {
							this.setCornerRadius(radius);
							this.setColor(fillColor);
							return this;
						}
					}.getIns((int) 30, Color.WHITE));
					
					I2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							Dialog.dismiss();
						}
					});
					Dialog.setCancelable(false);
					Dialog.show();
				}
			});
			
			// Tapping the price text opens the same prize dialog as prize_pool_btn, built the same
			// way from match_price.
			price.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					final androidx.appcompat.app.AlertDialog Dialog = new androidx.appcompat.app.AlertDialog.Builder(MyOngoingActivity.this).create();
					LayoutInflater inflater = getLayoutInflater();
					View convertView = inflater.inflate(R.layout.price, null);
					Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					Dialog.setView(convertView);
					TextView T1 = convertView.findViewById(R.id.T1);
					LinearLayout L1 = convertView.findViewById(R.id.L1);
					LinearLayout L2 = convertView.findViewById(R.id.L2);
					LinearLayout L3 = convertView.findViewById(R.id.L3);
					ImageView I1 = convertView.findViewById(R.id.I1);
					ImageView I2 = convertView.findViewById(R.id.I2);
					
					T1.setText(_data.get((int) _position).get("match_price").toString());
					I1.setVisibility(View.GONE);
					L1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int radius, int fillColor) {
							this.setCornerRadius(radius);
							this.setColor(fillColor);
							return this;
						}
					}.getIns((int) 30, Color.WHITE));
					
					I2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							Dialog.dismiss();
						}
					});
					Dialog.setCancelable(false);
					Dialog.show();
				}
			});
			
			// Open the match details screen
			bg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// A mode of exactly "joined" opens JoinMatchDetailActivity, and any other
					// value opens MatchDetailNewActivity. Both branches send the same extras:
					// match_price under "prize", room_id under "room" and room_password under
					// "pass". Every one of these keys must be present in the row's map.
					if (_data.get((int) _position).get("mode").toString().equals("joined")) {
						i.setClass(getApplicationContext(), JoinMatchDetailActivity.class);
						i.putExtra("prize", _data.get((int) _position).get("match_price").toString());
						i.putExtra("match_title", _data.get((int) _position).get("match_title").toString());
						i.putExtra("image_url", _data.get((int) _position).get("image_url").toString());
						i.putExtra("match_time", _data.get((int) _position).get("match_time").toString());
						i.putExtra("total_price", _data.get((int) _position).get("total_price").toString());
						i.putExtra("entry_fee", _data.get((int) _position).get("entry_fee").toString());
						i.putExtra("slots_left", _data.get((int) _position).get("slots_left").toString());
						i.putExtra("per_kill", _data.get((int) _position).get("per_kill").toString());
						i.putExtra("match_type", _data.get((int) _position).get("match_type").toString());
						i.putExtra("map", _data.get((int) _position).get("map").toString());
						i.putExtra("prize_1", _data.get((int) _position).get("prize_1").toString());
						i.putExtra("prize_2", _data.get((int) _position).get("prize_2").toString());
						i.putExtra("prize_3", _data.get((int) _position).get("prize_3").toString());
						i.putExtra("prize_4", _data.get((int) _position).get("prize_4").toString());
						i.putExtra("prize_5", _data.get((int) _position).get("prize_5").toString());
						i.putExtra("prize_6", _data.get((int) _position).get("prize_6").toString());
						i.putExtra("prize_7", _data.get((int) _position).get("prize_7").toString());
						i.putExtra("prize_8", _data.get((int) _position).get("prize_8").toString());
						i.putExtra("prize_9", _data.get((int) _position).get("prize_9").toString());
						i.putExtra("prize_10", _data.get((int) _position).get("prize_10").toString());
						i.putExtra("joined", _data.get((int) _position).get("joined").toString());
						i.putExtra("bonus", _data.get((int) _position).get("bonus").toString());
						i.putExtra("id", _data.get((int) _position).get("id").toString());
						i.putExtra("room", _data.get((int) _position).get("room_id").toString());
						i.putExtra("pass", _data.get((int) _position).get("room_password").toString());
						i.putExtra("mode", _data.get((int) _position).get("mode").toString());
						i.putExtra("currently_join", _data.get((int) _position).get("currently_join").toString());
						startActivity(i);
					} else {
						// Because the Intent field is shared, this setClass changes its target
						// from any earlier joined-mode tap, and each putExtra below overwrites the
						// earlier value under its key.
						i.setClass(getApplicationContext(), MatchDetailNewActivity.class);
						i.putExtra("prize", _data.get((int) _position).get("match_price").toString());
						i.putExtra("match_title", _data.get((int) _position).get("match_title").toString());
						i.putExtra("image_url", _data.get((int) _position).get("image_url").toString());
						i.putExtra("match_time", _data.get((int) _position).get("match_time").toString());
						i.putExtra("total_price", _data.get((int) _position).get("total_price").toString());
						i.putExtra("entry_fee", _data.get((int) _position).get("entry_fee").toString());
						i.putExtra("slots_left", _data.get((int) _position).get("slots_left").toString());
						i.putExtra("per_kill", _data.get((int) _position).get("per_kill").toString());
						i.putExtra("match_type", _data.get((int) _position).get("match_type").toString());
						i.putExtra("map", _data.get((int) _position).get("map").toString());
						i.putExtra("prize_1", _data.get((int) _position).get("prize_1").toString());
						i.putExtra("prize_2", _data.get((int) _position).get("prize_2").toString());
						i.putExtra("prize_3", _data.get((int) _position).get("prize_3").toString());
						i.putExtra("prize_4", _data.get((int) _position).get("prize_4").toString());
						i.putExtra("prize_5", _data.get((int) _position).get("prize_5").toString());
						i.putExtra("prize_6", _data.get((int) _position).get("prize_6").toString());
						i.putExtra("prize_7", _data.get((int) _position).get("prize_7").toString());
						i.putExtra("prize_8", _data.get((int) _position).get("prize_8").toString());
						i.putExtra("prize_9", _data.get((int) _position).get("prize_9").toString());
						i.putExtra("prize_10", _data.get((int) _position).get("prize_10").toString());
						i.putExtra("joined", _data.get((int) _position).get("joined").toString());
						i.putExtra("bonus", _data.get((int) _position).get("bonus").toString());
						i.putExtra("id", _data.get((int) _position).get("id").toString());
						i.putExtra("room", _data.get((int) _position).get("room_id").toString());
						i.putExtra("pass", _data.get((int) _position).get("room_password").toString());
						i.putExtra("mode", _data.get((int) _position).get("mode").toString());
						i.putExtra("currently_join", _data.get((int) _position).get("currently_join").toString());
						startActivity(i);
					}
				}
			});
			
			return _view;
		}
	}
}
