/*
 * Shows the signed-in user's upcoming matches as a list of cards and lets them open a match's
 * details, view its prize pool or start joining. On creation it sends a GET request built from
 * three stored preference values, with a progress dialog on screen until the reply arrives. The
 * reply is read as a JSON array of objects, filtered to the rows whose status is upcoming,
 * reversed and handed to UpcominAdapter. The adapter fills each card from its row map and picks
 * the join button's label and state from the row's mode, match type, currently_join and slot
 * counts. Clicks on a card or its button send the row's fields as extras to other screens through
 * three Intent fields that are kept and reused.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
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

/**
 * Cards are filled only through UpcominAdapter; linear_ is the empty state and is shown in place
 * of the list whenever there is nothing to show.
 */
public class MyUpcomingActivity extends BaseActivity {
	
	private LinearLayout upco;
	private LinearLayout TOP_BG;
	private ListView upcomin;
	private LinearLayout linear1;
	private ImageView Arrow_icon;
	private TextView Tv_Top;
	private LinearLayout linear_;
	private ImageView nodata;
	private TextView h1;
	private TextView h2;
	
	/**
	 * Stays empty; it is passed to setParams before the request so the request goes out with no
	 * extra parameters.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Created on the first call to _Loading(true) and kept, so later calls show and dismiss the
	 * same dialog.
	 */
	private ProgressDialog coreprog;
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * i, ii and iii are each reused on every click; putExtra writes the same keys again each time,
	 * so a later click replaces the earlier values.
	 */
	private Intent i = new Intent();
	private Intent ii = new Intent();
	private Intent iii = new Intent();
	private RequestNetwork my_matches;
	/**
	 * Each of these three preference files is read for a single key with the same name as the
	 * file, in initializeLogic.
	 */
	private SharedPreferences url;
	private SharedPreferences uid;
	private SharedPreferences session_id;
	/**
	 * Built in initialize and used by initializeLogic, which is why initialize must run first.
	 */
	private RequestNetwork.RequestListener _my_matches_request_listener;

	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.my_upcoming);
		// Views and the request listener must exist before initializeLogic starts the request that
		// uses them.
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
		my_matches = new RequestNetwork(this);
		// A missing key is read back as an empty string, so the request URL is still built, just
		// without that part.
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		
		// The back arrow and the back key both simply close the screen.
		Arrow_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Both callbacks close the progress dialog; only onResponse changes which of the list and
		// the empty state is visible.
		_my_matches_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The second argument is used as the response body.
				final String _response = _param2;
				// Closing the dialog before parsing means every path below, including the caught
				// exceptions, leaves it dismissed.
				_Loading(false);
				
				try {
					Log.d("Response", _response);
					// With a null or empty body none of the branches runs, so both the list and
					// the empty state keep their layout visibility.
					if (_response != null && !_response.isEmpty()) {
						Gson gson = new Gson();
						// Gson reads JSON numbers into these Object-typed maps as Double, so a
						// numeric 40 later prints as "40.0"; a JSON null body yields null and goes
						// to the empty state.
						ArrayList<HashMap<String, Object>> allMatches = gson.fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						
						if (allMatches != null && !allMatches.isEmpty()) {
							ArrayList<HashMap<String, Object>> upcomingList = new ArrayList<>();
							for(HashMap<String, Object> match : allMatches){
								// A row is kept only if its "status" text is exactly "upcoming";
								// the match is case-sensitive. A JSON null status reads as "null"
								// and the row is left out.
								if(match.containsKey("status") && "upcoming".equals(String.valueOf(match.get("status")))){
									upcomingList.add(match);
								}
							}
							
							// The reply had rows but none with status upcoming.
							if(upcomingList.isEmpty()){
								linear_.setVisibility(View.VISIBLE);
								upcomin.setVisibility(View.GONE);
							} else {
								linear_.setVisibility(View.GONE);
								upcomin.setVisibility(View.VISIBLE);
								// Reversing shows the reply's last upcoming row first; for rows A,
								// B, C the list reads C, B, A.
								Collections.reverse(upcomingList);
								// Each reply gets a new adapter holding its own filtered list; the
								// Activity's listmap field is not touched here.
								upcomin.setAdapter(new UpcominAdapter(upcomingList));
								((BaseAdapter)upcomin.getAdapter()).notifyDataSetChanged();
							}
						} else {
							// Reached when the JSON is a null or an empty array.
							linear_.setVisibility(View.VISIBLE);
							upcomin.setVisibility(View.GONE);
						}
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
				_Loading(false);
			}
		};
	}
	
	private void initializeLogic() {
		// Sets the empty map field as the request parameters.
		my_matches.setParams(map, RequestNetworkController.REQUEST_PARAM);
		// The URL is the stored base followed by the script name and two query values; with base
		// "B/", uid "42" and session_id "s1" it becomes
		// "B/fetch_match_uid.php?uid=42&session_id=s1". The values are joined as plain text with
		// no encoding, and "A" is passed as the request tag.
		my_matches.startRequestNetwork("GET", url.getString("url", "").concat("fetch_match_uid.php?uid=".concat(uid.getString("uid", "").concat("&session_id=".concat(session_id.getString("session_id", ""))))), "A", _my_matches_request_listener);
		// The dialog is shown right after the request is sent; one of the listener callbacks
		// closes it.
		_Loading(true);
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	/**
	 * Shows or hides the loading dialog; true shows it, false dismisses it if it has ever been
	 * created.
	 */
	public void _Loading(final boolean _show) {
		if (_show) {
			// The no-title feature and the transparent window are set once, when the dialog is
			// first built.
			if (coreprog == null) {
				coreprog = new ProgressDialog(this);
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			coreprog.show();
			// The content view is set after show() on every call, and the panel inside is then
			// restyled each time.
			coreprog.setContentView(R.layout.loading);
			LinearLayout ProgBG = coreprog.findViewById(R.id.ProgBG);
			LinearLayout BG = coreprog.findViewById(R.id.BG);
			// Gives the ProgBG panel a white fill with 40 px rounded corners; the zero-width
			// stroke draws no border.
			GradientDrawable progbg = new GradientDrawable();
			progbg.setColor(Color.parseColor("#FFFFFF"));
			progbg.setCornerRadius(40);
			progbg.setStroke(0, Color.WHITE);
			ProgBG.setBackground(progbg);
			
		} else {
			// The null check lets a response that arrives without a prior show call go through
			// without error.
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
		int[] _location = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int[] _location = new int[2];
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
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)_input, getResources().getDisplayMetrics());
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
	 * Binds each upcoming-match row map to a card inflated from R.layout.matc.
	 */
	public class UpcominAdapter extends BaseAdapter {
		
		/**
		 * Holds the list given to the constructor; getCount, getItem and getView all read from it.
		 */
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
			// The position is used as the id, so ids follow the current order of the list.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View upcomingmatc = _v;
			// A new card is inflated only when there is no convertView to reuse.
			if (upcomingmatc == null) {
				upcomingmatc = _inflater.inflate(R.layout.matc, null);
			}
			
			// Views are looked up on each bind; most of them are not used again in this method.
			final CardView bg1 = upcomingmatc.findViewById(R.id.bg1);
			final LinearLayout linear1 = upcomingmatc.findViewById(R.id.linear1);
			final ImageView banner = upcomingmatc.findViewById(R.id.banner);
			final LinearLayout linear22 = upcomingmatc.findViewById(R.id.linear22);
			final LinearLayout ti_layout = upcomingmatc.findViewById(R.id.ti_layout);
			final LinearLayout linear4 = upcomingmatc.findViewById(R.id.linear4);
			final LinearLayout linear5 = upcomingmatc.findViewById(R.id.linear5);
			final LinearLayout linear6 = upcomingmatc.findViewById(R.id.linear6);
			final LinearLayout linear7 = upcomingmatc.findViewById(R.id.linear7);
			final LinearLayout join_layout = upcomingmatc.findViewById(R.id.join_layout);
			final LinearLayout ong_Spected = upcomingmatc.findViewById(R.id.ong_Spected);
			final LinearLayout res_layout = upcomingmatc.findViewById(R.id.res_layout);
			final CircleImageView circleimageview2 = upcomingmatc.findViewById(R.id.circleimageview2);
			final LinearLayout linear3 = upcomingmatc.findViewById(R.id.linear3);
			final TextView tittle = upcomingmatc.findViewById(R.id.tittle);
			final TextView textview5 = upcomingmatc.findViewById(R.id.textview5);
			final LinearLayout prize_pool_btn = upcomingmatc.findViewById(R.id.prize_pool_btn);
			final TextView textview4 = upcomingmatc.findViewById(R.id.textview4);
			final TextView textview3 = upcomingmatc.findViewById(R.id.textview3);
			final ImageView imageview3 = upcomingmatc.findViewById(R.id.imageview3);
			final TextView entry_fee = upcomingmatc.findViewById(R.id.entry_fee);
			final TextView price = upcomingmatc.findViewById(R.id.price);
			final TextView per_kill = upcomingmatc.findViewById(R.id.per_kill);
			final LinearLayout linear16 = upcomingmatc.findViewById(R.id.linear16);
			final LinearLayout linear17 = upcomingmatc.findViewById(R.id.linear17);
			final LinearLayout linear18 = upcomingmatc.findViewById(R.id.linear18);
			final TextView textview10 = upcomingmatc.findViewById(R.id.textview10);
			final TextView textview9 = upcomingmatc.findViewById(R.id.textview9);
			final TextView textview11 = upcomingmatc.findViewById(R.id.textview11);
			final LinearLayout linear19 = upcomingmatc.findViewById(R.id.linear19);
			final LinearLayout linear20 = upcomingmatc.findViewById(R.id.linear20);
			final LinearLayout linear21 = upcomingmatc.findViewById(R.id.linear21);
			final TextView time = upcomingmatc.findViewById(R.id.time);
			final TextView type = upcomingmatc.findViewById(R.id.type);
			final TextView map = upcomingmatc.findViewById(R.id.map);
			final LinearLayout linear12 = upcomingmatc.findViewById(R.id.linear12);
			final Button button1 = upcomingmatc.findViewById(R.id.button1);
			final ProgressBar progressbar2 = upcomingmatc.findViewById(R.id.progressbar2);
			final LinearLayout linear13 = upcomingmatc.findViewById(R.id.linear13);
			final TextView textview16 = upcomingmatc.findViewById(R.id.textview16);
			final TextView textview17 = upcomingmatc.findViewById(R.id.textview17);
			final Button spected_btn = upcomingmatc.findViewById(R.id.spected_btn);
			final Button watch_btn = upcomingmatc.findViewById(R.id.watch_btn);
			final Button button3 = upcomingmatc.findViewById(R.id.button3);
			
			// Spectate button opens the YouTube channel
			spected_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/@ExampleChannel"));
					startActivity(intent);
				}
			});
			
			// This is the base button style; the mode, type and full checks below may restyle the
			// button again.
			button1.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b, int c, int d) {
					this.setCornerRadius(a);
					this.setStroke(b, c);
					this.setColor(d);
					return this;
				}
			}.getIns((int)6, (int)4, 0xFF3696BC, 0xFFFFFFFF));
			// The card gets 10 px of elevation and a white background with 20 px corners.
			bg1.setElevation((float)10);
			bg1.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns((int)20, 0xFFFFFFFF));
			// Every row must carry non-null values for all the keys read here and in the click
			// handlers, since each get(...).toString() fails on a missing key.
			Glide.with(getApplicationContext()).load(Uri.parse(_data.get((int)_position).get("image_url").toString())).into(banner);
			tittle.setText(_data.get((int)_position).get("match_title").toString());
			// The font is loaded from the assets folder on each bind; the title uses it in bold
			// and the time in normal weight.
			tittle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/google.ttf"), Typeface.BOLD);
			time.setText(_data.get((int)_position).get("match_time").toString());
			time.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/google.ttf"), Typeface.NORMAL);
			map.setText(_data.get((int)_position).get("map").toString());
			// Prize, per-kill and entry-fee values are shown as the text of the map values, so a
			// numeric 50 from Gson shows as "50.0".
			price.setText("".concat(_data.get((int)_position).get("total_price").toString()));
			per_kill.setText("".concat(_data.get((int)_position).get("per_kill").toString()));
			entry_fee.setText("".concat(_data.get((int)_position).get("entry_fee").toString()));
			// The bar's maximum is slots_left and its progress is joined, each parsed as a double
			// and cut to an int; text that is not a number throws here.
			progressbar2.setMax((int)Double.parseDouble(_data.get((int)_position).get("slots_left").toString()));
			progressbar2.setProgress((int)Double.parseDouble(_data.get((int)_position).get("joined").toString()));
			// Shows joined and slots_left as they arrive, for example "40/48" for string values or
			// "40.0/48.0" for numeric ones.
			textview17.setText(_data.get((int)_position).get("joined").toString().concat("/".concat(_data.get((int)_position).get("slots_left").toString())));
			
			// With slots_left 48 and joined 40 the difference 8.0 is cast to 8 and the text reads
			// "Only 8 spots left".
			textview16.setText("Only ".concat(String.valueOf((long)(Double.parseDouble(_data.get((int)_position).get("slots_left").toString())-Double.parseDouble(_data.get((int)_position).get("joined").toString()))).concat(" spots left")));
			// A difference of 10 or less turns the text red, so 8 is red and 11 is black; both
			// colours are set so a reused card does not keep the old one.
			if ((long)(Double.parseDouble(_data.get((int)_position).get("slots_left").toString())-Double.parseDouble(_data.get((int)_position).get("joined").toString()))<=10) {
				textview16.setTextColor(0xFFFF0000);
			}
			else {
				textview16.setTextColor(0xFF000000);
			}
			// Both layouts are hidden on every card in this list.
			ong_Spected.setVisibility((View.GONE));
			res_layout.setVisibility((View.GONE));
			// The label changes to "Free" if the text is "0", or "0.0" as Gson gives a numeric
			// zero. Any other fee gets the layout's colour back, so a recycled view does not keep
			// the green.
			if (_data.get((int)_position).get("entry_fee").toString().matches("0(\\.0)?")) {
				entry_fee.setText("".concat("Free"));
				entry_fee.setTextColor(0xFF109B30);
			}
			else {
				entry_fee.setTextColor(0xFF151D38);
			}
			// Opens a dialog that shows the row's match_price text; L2, L3 and I1 are found but
			// only I1 is changed, and it is hidden.
			prize_pool_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					final AlertDialog Dialog = new AlertDialog.Builder(MyUpcomingActivity.this).create();
					LayoutInflater inflater = getLayoutInflater();
					final View d_view = inflater.inflate(R.layout.price, null);
					Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					Dialog.setView(d_view);
					final TextView T1 = d_view.findViewById(R.id.T1);
					final LinearLayout L1 = d_view.findViewById(R.id.L1);
					final LinearLayout L2 = d_view.findViewById(R.id.L2);
					final LinearLayout L3 = d_view.findViewById(R.id.L3);
					final ImageView I1 = d_view.findViewById(R.id.I1);
					final ImageView I2 = d_view.findViewById(R.id.I2);
					
					// Reads the row through the final _position captured at bind time, so the
					// dialog shows the row this card was bound to when it was last bound.
					T1.setText(_data.get((int)_position).get("match_price").toString());
					I1.setVisibility(View.GONE);
					L1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b) {
							this.setCornerRadius(a);
							this.setColor(b);
							return this;
						}
					}.getIns((int)30, 0xFFFFFFFF));
					I2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							Dialog.dismiss();
						}
					});
					// Back presses and outside taps do not close the dialog; only a tap on I2
					// does.
					Dialog.setCancelable(false);
					Dialog.show();
				}
			});
			
			// Tapping the prize amount opens the same prize dialog as the prize-pool button.
			price.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					final AlertDialog Dialog = new AlertDialog.Builder(MyUpcomingActivity.this).create();
					LayoutInflater inflater = getLayoutInflater();
					final View d_view = inflater.inflate(R.layout.price, null);
					Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					Dialog.setView(d_view);
					final TextView T1 = d_view.findViewById(R.id.T1);
					final LinearLayout L1 = d_view.findViewById(R.id.L1);
					final LinearLayout L2 = d_view.findViewById(R.id.L2);
					final LinearLayout L3 = d_view.findViewById(R.id.L3);
					final ImageView I1 = d_view.findViewById(R.id.I1);
					final ImageView I2 = d_view.findViewById(R.id.I2);
					
					T1.setText(_data.get((int)_position).get("match_price").toString());
					I1.setVisibility(View.GONE);
					L1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b) {
							this.setCornerRadius(a);
							this.setColor(b);
							return this;
						}
					}.getIns((int)30, 0xFFFFFFFF));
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
			
			// The match type is shown as is, and the join logic below compares it exactly against
			// "Solo", "Duo" and "Squad".
			type.setText(_data.get((int)_position).get("match_type").toString());
			progressbar2.setMax((int)Double.parseDouble(_data.get((int)_position).get("slots_left").toString()));
			progressbar2.setProgress((int)Double.parseDouble(_data.get((int)_position).get("joined").toString()));
			textview17.setText(_data.get((int)_position).get("joined").toString().concat("/".concat(_data.get((int)_position).get("slots_left").toString())));
			// With mode "joined" the button reads JOINED and is disabled; otherwise it reads JOIN
			// and is enabled, so a reused card never keeps the earlier state.
			if ((_data.get((int)_position).get("mode").toString()).equals("joined")) {
				button1.setText("JOINED");
				button1.setEnabled(false);
				button1.setTextColor(0xFF3696BC);
				button1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						this.setCornerRadius(a);
						this.setStroke(b, c);
						this.setColor(d);
						return this;
					}
				}.getIns((int)6, (int)4, 0xFF3696BC, 0xFFFFFFFF));
				button1.setVisibility(View.VISIBLE);
			}
			else {
				button1.setEnabled(true);
				button1.setText("JOIN");
				button1.setTextColor(0xFF3696BC);
				button1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						this.setCornerRadius(a);
						this.setStroke(b, c);
						this.setColor(d);
						return this;
					}
				}.getIns((int)6, (int)4, 0xFF3696BC, 0xFFFFFFFF));
			}
			// The card's target screen depends on mode: joined rows open JoinMatchDetailActivity
			// and the rest open MatchDetailActivity.
			bg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if ((_data.get((int)_position).get("mode").toString()).equals("joined")) {
						ii.setClass(getApplicationContext(), JoinMatchDetailActivity.class);
						// Some extras are renamed: match_price is sent as "prize", room_id as
						// "room" and room_password as "pass".
						ii.putExtra("prize", _data.get((int)_position).get("match_price").toString());
						ii.putExtra("match_title", _data.get((int)_position).get("match_title").toString());
						ii.putExtra("image_url", _data.get((int)_position).get("image_url").toString());
						ii.putExtra("match_time", _data.get((int)_position).get("match_time").toString());
						ii.putExtra("total_price", _data.get((int)_position).get("total_price").toString());
						ii.putExtra("entry_fee", _data.get((int)_position).get("entry_fee").toString());
						ii.putExtra("slots_left", _data.get((int)_position).get("slots_left").toString());
						ii.putExtra("per_kill", _data.get((int)_position).get("per_kill").toString());
						ii.putExtra("match_type", _data.get((int)_position).get("match_type").toString());
						ii.putExtra("map", _data.get((int)_position).get("map").toString());
						ii.putExtra("prize_1", _data.get((int)_position).get("prize_1").toString());
						ii.putExtra("prize_2", _data.get((int)_position).get("prize_2").toString());
						ii.putExtra("prize_3", _data.get((int)_position).get("prize_3").toString());
						ii.putExtra("prize_4", _data.get((int)_position).get("prize_4").toString());
						ii.putExtra("prize_5", _data.get((int)_position).get("prize_5").toString());
						ii.putExtra("prize_6", _data.get((int)_position).get("prize_6").toString());
						ii.putExtra("prize_7", _data.get((int)_position).get("prize_7").toString());
						ii.putExtra("prize_8", _data.get((int)_position).get("prize_8").toString());
						ii.putExtra("prize_9", _data.get((int)_position).get("prize_9").toString());
						ii.putExtra("prize_10", _data.get((int)_position).get("prize_10").toString());
						ii.putExtra("joined", _data.get((int)_position).get("joined").toString());
						ii.putExtra("bonus", _data.get((int)_position).get("bonus").toString());
						ii.putExtra("id", _data.get((int)_position).get("id").toString());
						ii.putExtra("room", _data.get((int)_position).get("room_id").toString());
						ii.putExtra("pass", _data.get((int)_position).get("room_password").toString());
						ii.putExtra("mode", _data.get((int)_position).get("mode").toString());
						// currently_join is sent only on this joined path; the other detail screen
						// does not get it.
						ii.putExtra("currently_join", _data.get((int)_position).get("currently_join").toString());
						startActivity(ii);
					}
					else {
						// Gets the same extras as the joined path except currently_join.
						i.setClass(getApplicationContext(), MatchDetailActivity.class);
						i.putExtra("prize", _data.get((int)_position).get("match_price").toString());
						i.putExtra("match_title", _data.get((int)_position).get("match_title").toString());
						i.putExtra("image_url", _data.get((int)_position).get("image_url").toString());
						i.putExtra("match_time", _data.get((int)_position).get("match_time").toString());
						i.putExtra("total_price", _data.get((int)_position).get("total_price").toString());
						i.putExtra("entry_fee", _data.get((int)_position).get("entry_fee").toString());
						i.putExtra("slots_left", _data.get((int)_position).get("slots_left").toString());
						i.putExtra("per_kill", _data.get((int)_position).get("per_kill").toString());
						i.putExtra("match_type", _data.get((int)_position).get("match_type").toString());
						i.putExtra("map", _data.get((int)_position).get("map").toString());
						i.putExtra("prize_1", _data.get((int)_position).get("prize_1").toString());
						i.putExtra("prize_2", _data.get((int)_position).get("prize_2").toString());
						i.putExtra("prize_3", _data.get((int)_position).get("prize_3").toString());
						i.putExtra("prize_4", _data.get((int)_position).get("prize_4").toString());
						i.putExtra("prize_5", _data.get((int)_position).get("prize_5").toString());
						i.putExtra("prize_6", _data.get((int)_position).get("prize_6").toString());
						i.putExtra("prize_7", _data.get((int)_position).get("prize_7").toString());
						i.putExtra("prize_8", _data.get((int)_position).get("prize_8").toString());
						i.putExtra("prize_9", _data.get((int)_position).get("prize_9").toString());
						i.putExtra("prize_10", _data.get((int)_position).get("prize_10").toString());
						i.putExtra("joined", _data.get((int)_position).get("joined").toString());
						i.putExtra("bonus", _data.get((int)_position).get("bonus").toString());
						i.putExtra("id", _data.get((int)_position).get("id").toString());
						i.putExtra("room", _data.get((int)_position).get("room_id").toString());
						i.putExtra("pass", _data.get((int)_position).get("room_password").toString());
						i.putExtra("mode", _data.get((int)_position).get("mode").toString());
						startActivity(i);
					}
				}
			});
			// Opens the join screen for the row's type: Solo, Duo or Squad. Any other type does
			// nothing, and a disabled button gets no clicks.
			button1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if ((_data.get((int)_position).get("match_type").toString()).equals("Solo")) {
						// The three branches send the same thirteen extras and differ only in the
						// target Activity.
						iii.setClass(getApplicationContext(), NewSoloActivity.class);
						iii.putExtra("match_type", _data.get((int)_position).get("match_type").toString());
						iii.putExtra("map", _data.get((int)_position).get("map").toString());
						iii.putExtra("match_title", _data.get((int)_position).get("match_title").toString());
						iii.putExtra("match_time", _data.get((int)_position).get("match_time").toString());
						iii.putExtra("entry_fee", _data.get((int)_position).get("entry_fee").toString());
						iii.putExtra("per_kill", _data.get((int)_position).get("per_kill").toString());
						iii.putExtra("image_url", _data.get((int)_position).get("image_url").toString());
						iii.putExtra("slots_left", _data.get((int)_position).get("slots_left").toString());
						iii.putExtra("joined", _data.get((int)_position).get("joined").toString());
						iii.putExtra("total_price", _data.get((int)_position).get("total_price").toString());
						iii.putExtra("id", _data.get((int)_position).get("id").toString());
						iii.putExtra("bonus", _data.get((int)_position).get("bonus").toString());
						iii.putExtra("currently_join", _data.get((int)_position).get("currently_join").toString());
						startActivity(iii);
					}
					if ((_data.get((int)_position).get("match_type").toString()).equals("Duo")) {
						iii.setClass(getApplicationContext(), NewDuoActivity.class);
						iii.putExtra("match_type", _data.get((int)_position).get("match_type").toString());
						iii.putExtra("map", _data.get((int)_position).get("map").toString());
						iii.putExtra("match_title", _data.get((int)_position).get("match_title").toString());
						iii.putExtra("match_time", _data.get((int)_position).get("match_time").toString());
						iii.putExtra("entry_fee", _data.get((int)_position).get("entry_fee").toString());
						iii.putExtra("per_kill", _data.get((int)_position).get("per_kill").toString());
						iii.putExtra("image_url", _data.get((int)_position).get("image_url").toString());
						iii.putExtra("slots_left", _data.get((int)_position).get("slots_left").toString());
						iii.putExtra("joined", _data.get((int)_position).get("joined").toString());
						iii.putExtra("total_price", _data.get((int)_position).get("total_price").toString());
						iii.putExtra("id", _data.get((int)_position).get("id").toString());
						iii.putExtra("bonus", _data.get((int)_position).get("bonus").toString());
						iii.putExtra("currently_join", _data.get((int)_position).get("currently_join").toString());
						startActivity(iii);
					}
					if ((_data.get((int)_position).get("match_type").toString()).equals("Squad")) {
						iii.setClass(getApplicationContext(), NewSquadActivity.class);
						iii.putExtra("match_type", _data.get((int)_position).get("match_type").toString());
						iii.putExtra("map", _data.get((int)_position).get("map").toString());
						iii.putExtra("match_title", _data.get((int)_position).get("match_title").toString());
						iii.putExtra("match_time", _data.get((int)_position).get("match_time").toString());
						iii.putExtra("entry_fee", _data.get((int)_position).get("entry_fee").toString());
						iii.putExtra("per_kill", _data.get((int)_position).get("per_kill").toString());
						iii.putExtra("image_url", _data.get((int)_position).get("image_url").toString());
						iii.putExtra("slots_left", _data.get((int)_position).get("slots_left").toString());
						iii.putExtra("joined", _data.get((int)_position).get("joined").toString());
						iii.putExtra("total_price", _data.get((int)_position).get("total_price").toString());
						iii.putExtra("id", _data.get((int)_position).get("id").toString());
						iii.putExtra("bonus", _data.get((int)_position).get("bonus").toString());
						iii.putExtra("currently_join", _data.get((int)_position).get("currently_join").toString());
						startActivity(iii);
					}
				}
			});
			// For Duo, this overrides the label set from mode: currently_join "1" gives an enabled
			// JOIN + and "2" gives a disabled JOINED. The match is on text, so "2.0" matches
			// neither and the mode-based label stays.
			if ((_data.get((int)_position).get("match_type").toString()).equals("Duo")) {
				if ((_data.get((int)_position).get("currently_join").toString()).equals("1")) {
					button1.setEnabled(true);
					button1.setText("JOIN +");
					button1.setTextColor(0xFF3696BC);
					button1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							this.setCornerRadius(a);
							this.setStroke(b, c);
							this.setColor(d);
							return this;
						}
					}.getIns((int)6, (int)4, 0xFF3696BC, 0xFFFFFFFF));
				}
				if ((_data.get((int)_position).get("currently_join").toString()).equals("2")) {
					button1.setText("JOINED");
					button1.setEnabled(false);
					button1.setTextColor(0xFF3696BC);
					button1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							this.setCornerRadius(a);
							this.setStroke(b, c);
							this.setColor(d);
							return this;
						}
					}.getIns((int)6, (int)4, 0xFF3696BC, 0xFFFFFFFF));
					button1.setVisibility(View.VISIBLE);
				}
			}
			// For Squad, currently_join "1", "2" or "3" gives an enabled JOIN +, and only "4"
			// gives a disabled JOINED; other texts keep the mode-based label.
			if ((_data.get((int)_position).get("match_type").toString()).equals("Squad")) {
				if ((_data.get((int)_position).get("currently_join").toString()).equals("1")) {
					button1.setEnabled(true);
					button1.setText("JOIN +");
					button1.setTextColor(0xFF3696BC);
					button1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							this.setCornerRadius(a);
							this.setStroke(b, c);
							this.setColor(d);
							return this;
						}
					}.getIns((int)6, (int)4, 0xFF3696BC, 0xFFFFFFFF));
				}
				if ((_data.get((int)_position).get("currently_join").toString()).equals("2")) {
					button1.setEnabled(true);
					button1.setText("JOIN +");
					button1.setTextColor(0xFF3696BC);
					button1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							this.setCornerRadius(a);
							this.setStroke(b, c);
							this.setColor(d);
							return this;
						}
					}.getIns((int)6, (int)4, 0xFF3696BC, 0xFFFFFFFF));
				}
				if ((_data.get((int)_position).get("currently_join").toString()).equals("3")) {
					button1.setEnabled(true);
					button1.setText("JOIN +");
					button1.setTextColor(0xFF3696BC);
					button1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							this.setCornerRadius(a);
							this.setStroke(b, c);
							this.setColor(d);
							return this;
						}
					}.getIns((int)6, (int)4, 0xFF3696BC, 0xFFFFFFFF));
				}
				if ((_data.get((int)_position).get("currently_join").toString()).equals("4")) {
					button1.setText("JOINED");
					button1.setEnabled(false);
					button1.setTextColor(0xFF3696BC);
					button1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							this.setCornerRadius(a);
							this.setStroke(b, c);
							this.setColor(d);
							return this;
						}
					}.getIns((int)6, (int)4, 0xFF3696BC, 0xFFFFFFFF));
					button1.setVisibility(View.VISIBLE);
				}
			}
			// Runs last, so it overrides every label set above. The match is full when the two
			// texts are equal, as with "10.0" and "10.0", or when slots_left is numerically below
			// joined, as with 8 and 9. The button then turns grey and disabled, and the spots line
			// is replaced.
			if ((_data.get((int)_position).get("slots_left").toString()).equals(_data.get((int)_position).get("joined").toString()) || Double.parseDouble(_data.get((int)_position).get("slots_left").toString())<Double.parseDouble(_data.get((int)_position).get("joined").toString())) {
				button1.setText("MATCH FULL");
				textview16.setText("No Spots Left! Match is Full.");
				textview16.setTextColor(0xFFD50000);
				button1.setEnabled(false);
				button1.setTextColor(0xFFFFFFFF);
				button1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns((int)10, 0xFF757575));
			}
			
			// The bound card is returned to the ListView, which may pass it back later as
			// convertView for another row.
			return upcomingmatc;
		}
	}
}
