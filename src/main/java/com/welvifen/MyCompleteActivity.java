/*
 * Fetches the user's matches from a server endpoint built from three stored preferences, keeps
 * only those whose status is "result", and lists them in reversed order. onCreate binds the views
 * and builds the request listener in initialize, then initializeLogic starts the GET and shows a
 * loading dialog. The listener hides the dialog, parses the JSON array and switches between the
 * list (upcomin) and the empty panel (linear_). UpcominAdapter draws each match map as a card with
 * prize dialogs and external links, and a card tap copies the match's fields into the shared
 * Intent i to open ResultNewActivity.
 */
package com.welvifen;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class MyCompleteActivity extends BaseActivity {
	
	/**
	 * Created on the first _Loading(true) and reused after that; while it is still null,
	 * _Loading(false) does nothing.
	 */
	private ProgressDialog coreprog;
	/**
	 * Sent as the request parameters. Nothing in this class adds to it, so the GET carries only
	 * what is in the query string.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * One Intent is shared by every card tap, so each tap overwrites the same extras before
	 * starting the next screen.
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
	
	/**
	 * Each preferences file is read under a key with the same name. A missing key reads as "",
	 * which leaves that part of the request URL empty.
	 */
	private SharedPreferences url;
	private SharedPreferences uid;
	private SharedPreferences session_id;
	private RequestNetwork my_complete;
	private RequestNetwork.RequestListener _my_complete_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be inflated before initialize, because findViewById there returns views
		// from it.
		setContentView(R.layout.my_complete);
		// Runs before initializeLogic because the request started there is handed the listener
		// built in initialize.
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
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		my_complete = new RequestNetwork(this);
		
		// The back arrow only closes this screen; the result list is not kept anywhere.
		Arrow_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Only the response body (_param2) is used on success; the tag and headers passed
		// alongside it are ignored.
		_my_complete_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The dialog is dismissed before parsing, so it closes whether parsing succeeds,
				// finds nothing or throws.
				_Loading(false);
				try {
					String responseData = _param2; // Getting the response data
					Log.d("Response", responseData); // Logging response for debugging

					// Checking if the response is valid
					if (responseData != null && !responseData.isEmpty()) {
						// Parsing response into an ArrayList of HashMap using Gson
						Gson gson = new Gson();
						// Expects the body to be a JSON array of objects. A JSON object or other
						// shape throws JsonSyntaxException, and the catch shows the empty panel.
						// Gson turns numeric fields into Double, so a number like 10 arrives as
						// 10.0.
						ArrayList<HashMap<String, Object>> matches = 
								gson.fromJson(responseData, new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

						// A null result (Gson reading a JSON null) and an empty array both lead to
						// the empty panel in the else branch.
						if (matches != null && !matches.isEmpty()) {
							// Filtering matches with status "result"
							ArrayList<HashMap<String, Object>> filteredMatches = new ArrayList<>();
							// Keeps the server's order, so the reverse below is applied to the
							// filtered matches only.
							for (HashMap<String, Object> match : matches) {
								// A match whose "status" key maps to JSON null reads as "null"
								// and is left out.
								if (match.containsKey("status") && "result".equals(String.valueOf(match.get("status")))) {
									filteredMatches.add(match);
								}
							}

							// Displaying the filtered matches
							if (filteredMatches.isEmpty()) {
								// No matches with "result" status
								linear_.setVisibility(View.VISIBLE);
								// Exactly one of the list and the empty panel is visible after
								// each outcome handled here.
								upcomin.setVisibility(View.GONE);
							} else {
								linear_.setVisibility(View.GONE);
								// With three "result" matches A, B, C from the server, the list
								// shows C, B, A.
								upcomin.setVisibility(View.VISIBLE);

								// Reverse the order for display
								Collections.reverse(filteredMatches);

								// Set up the adapter with the filtered list
								upcomin.setAdapter(new UpcominAdapter(filteredMatches));
								((BaseAdapter) upcomin.getAdapter()).notifyDataSetChanged();
							}
						} else {
							// Handle case where no matches are found
							linear_.setVisibility(View.VISIBLE);
							// Same state as an empty filter result: empty panel on, list off.
							upcomin.setVisibility(View.GONE);
						}
					}
				} catch (JsonSyntaxException e) {
					// Handle JSON syntax error
					e.printStackTrace();
					// A body that is not a JSON array of objects lands here, for example a
					// plain-text error page.
					linear_.setVisibility(View.VISIBLE);
					upcomin.setVisibility(View.GONE);
				} catch (JsonIOException e) {
					// Handle JSON reading error
					e.printStackTrace();
					linear_.setVisibility(View.VISIBLE);
					upcomin.setVisibility(View.GONE);
				} catch (Exception e) {
					// Handle any other exceptions
					e.printStackTrace();
					// Anything thrown while filtering or setting the adapter also ends on the
					// empty panel instead of closing the screen.
					linear_.setVisibility(View.VISIBLE);
					upcomin.setVisibility(View.GONE);
				}
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// A network failure closes the dialog and shows the error text as a short message.
				// The list and the empty panel keep their layout visibility.
				_Loading(false);
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}
	
	private void initializeLogic() {
		// Must be set before startRequestNetwork, which sends these parameters with the request.
		my_complete.setParams(map, RequestNetworkController.REQUEST_PARAM);
		// The URL is built by plain concatenation without encoding, so the stored base must end
		// with "/". For example, base "B/", uid "7" and session "s" give
		// "B/fetch_match_uid.php?uid=7&session_id=s".
		my_complete.startRequestNetwork("GET", url.getString("url", "").concat("fetch_match_uid.php?uid=".concat(uid.getString("uid", "").concat("&session_id=".concat(session_id.getString("session_id", ""))))), "A", _my_complete_request_listener);
		// The dialog is shown after the request starts; the listener hides it on a response and
		// on an error.
		_Loading(true);
	}


	/**
	 * Passing true builds the dialog once, then shows it with the loading layout. Passing false
	 * dismisses it if it exists.
	 */
	public void _Loading(final boolean _go) {
		if (_go) {
			if (coreprog == null) {
				coreprog = new ProgressDialog(this);
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				// Android requires window features to be requested before content is added, so
				// this runs while the dialog is still empty.
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// The transparent window background lets only the rounded shape set below show
				// behind the loading view.
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			coreprog.show();
			// Called after show() so the loading layout replaces the dialog's default content. The
			// findViewById calls below depend on it.
			coreprog.setContentView(R.layout.loading);
			// Customize the shape of the progress dialog
			LinearLayout progBg = coreprog.findViewById(R.id.ProgBG);
			LinearLayout bg = coreprog.findViewById(R.id.BG);

			// Create a custom shape (e.g., rounded rectangle with color)
			GradientDrawable shape = new GradientDrawable();
			shape.setColor(Color.parseColor("#FFFFFF")); // Set background color
			shape.setCornerRadius(40f); // Set corner radius
			// A stroke width of 0 draws no border, so the white stroke colour has no visible
			// effect.
			shape.setStroke(0, Color.WHITE); // Set border color and width

			// Apply the shape to the LinearLayout
			progBg.setBackground(shape);

		} else {
			if (coreprog != null) {
				coreprog.dismiss();
			}
		}
	}
	
	/**
	 * Holds the filtered list passed in by the listener. Each row position indexes straight into
	 * it.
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
			// The row id is the position itself; rows have no stable ids.
			return _index;
		}
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			// Inflates only when the list offers no recycled row. Otherwise every field below is
			// reset on the reused view, so nothing carries over from an earlier match.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.matc, null);
			}

			final androidx.cardview.widget.CardView bg1 = _view.findViewById(R.id.bg1);
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final ImageView banner = _view.findViewById(R.id.banner);
			final LinearLayout linear22 = _view.findViewById(R.id.linear22);
			final LinearLayout tiLayout = _view.findViewById(R.id.ti_layout);
			final LinearLayout linear4 = _view.findViewById(R.id.linear4);
			final LinearLayout linear5 = _view.findViewById(R.id.linear5);
			final LinearLayout linear6 = _view.findViewById(R.id.linear6);
			final LinearLayout linear7 = _view.findViewById(R.id.linear7);
			final LinearLayout joinLayout = _view.findViewById(R.id.join_layout);
			final LinearLayout ongSpectedLayout = _view.findViewById(R.id.ong_Spected);
			final LinearLayout resLayout = _view.findViewById(R.id.res_layout);
			final de.hdodenhof.circleimageview.CircleImageView circleImage2 = _view.findViewById(R.id.circleimageview2);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final TextView title = _view.findViewById(R.id.tittle);
			final TextView textView5 = _view.findViewById(R.id.textview5);
			final LinearLayout prizePoolButton = _view.findViewById(R.id.prize_pool_btn);
			final TextView textView4 = _view.findViewById(R.id.textview4);
			final TextView textView3 = _view.findViewById(R.id.textview3);
			final ImageView imageView3 = _view.findViewById(R.id.imageview3);
			final TextView entryFee = _view.findViewById(R.id.entry_fee);
			final TextView price = _view.findViewById(R.id.price);
			final TextView perKill = _view.findViewById(R.id.per_kill);
			final LinearLayout linear16 = _view.findViewById(R.id.linear16);
			final LinearLayout linear17 = _view.findViewById(R.id.linear17);
			final LinearLayout linear18 = _view.findViewById(R.id.linear18);
			final TextView textView10 = _view.findViewById(R.id.textview10);
			final TextView textView9 = _view.findViewById(R.id.textview9);
			final TextView textView11 = _view.findViewById(R.id.textview11);
			final LinearLayout linear19 = _view.findViewById(R.id.linear19);
			final LinearLayout linear20 = _view.findViewById(R.id.linear20);
			final LinearLayout linear21 = _view.findViewById(R.id.linear21);
			final TextView time = _view.findViewById(R.id.time);
			final TextView type = _view.findViewById(R.id.type);
			final TextView mapText = _view.findViewById(R.id.map);
			final LinearLayout linear12 = _view.findViewById(R.id.linear12);
			final Button button1 = _view.findViewById(R.id.button1);
			final ProgressBar progressbar = _view.findViewById(R.id.progressbar2);
			final LinearLayout linear13 = _view.findViewById(R.id.linear13);
			final TextView textView16 = _view.findViewById(R.id.textview16);
			final TextView textView17 = _view.findViewById(R.id.textview17);
			final Button spectedButton = _view.findViewById(R.id.spected_btn);
			final Button watchButton = _view.findViewById(R.id.watch_btn);
			final Button joinStateButton = _view.findViewById(R.id.button3);

			// Opens a fixed external page through ACTION_VIEW, the same target as the watch
			// button.
			spectedButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/@SampleChannel"));
					startActivity(intent);
				}
			});

			bg1.setElevation(10);
			// An anonymous GradientDrawable subclass whose getIns sets the radius and fill colour
			// and returns itself, so the drawable is built in one expression. A new one is made
			// each time a row is drawn.
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable() {
				public android.graphics.drawable.GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns((int)20, 0xFFFFFFFF);
			bg1.setBackground(GG);

			android.graphics.drawable.GradientDrawable GG1 = new android.graphics.drawable.GradientDrawable() {
				// The arguments are radius a, stroke width c, stroke colour b and fill d. Here
				// that means a 6px radius and a green fill, with no visible border because the
				// width is 0.
				public android.graphics.drawable.GradientDrawable getIns(int a, int c, int b, int d) {
					this.setCornerRadius(a);
					this.setStroke(c, b);
					this.setColor(d);
					return this;
				}
			}.getIns((int)6, (int)0, 0xFF2196F3, 0xFF109B30);
			watchButton.setBackground(GG1);

			android.graphics.drawable.GradientDrawable GG2 = new android.graphics.drawable.GradientDrawable() {
				public android.graphics.drawable.GradientDrawable getIns(int a, int c, int b, int d) {
					this.setCornerRadius(a);
					this.setStroke(c, b);
					this.setColor(d);
					return this;
				}
			}.getIns((int)6, (int)4, 0xFF673AB7, 0xFFFFFFFF);
			joinStateButton.setBackground(GG2);

			// Every field read in this method assumes its key is present; a missing key makes
			// toString() throw while the row is drawn.
			title.setText(_data.get((int)_position).get("match_title").toString());
			// The font is loaded from assets each time a row is bound.
			title.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/google.ttf"), Typeface.BOLD);

			time.setText(_data.get((int)_position).get("match_time").toString());
			time.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/google.ttf"), Typeface.NORMAL);

			mapText.setText(_data.get((int)_position).get("map").toString());

			// Concatenating onto "" just yields the field's own text.
			price.setText("".concat(_data.get((int)_position).get("total_price").toString()));

			perKill.setText("".concat(_data.get((int)_position).get("per_kill").toString()));

			entryFee.setText("".concat(_data.get((int)_position).get("entry_fee").toString()));

			// Compares the raw string, so both "0" and "0.0" (an entry fee parsed by Gson as the
			// number 0) show as "Free". Any other fee gets the layout's colour back, so a recycled
			// row does not keep the green from an earlier free match.
			if (_data.get((int)_position).get("entry_fee").toString().matches("0(\\.0)?")) {
				entryFee.setText("".concat("Free"));
				entryFee.setTextColor(0xFF109B30);
			}
			else {
				entryFee.setTextColor(0xFF151D38);
			}

			// Only the exact string "joined" gives JOINED. Any other mode, including different
			// casing, shows NOT JOINED.
			if (_data.get((int)_position).get("mode").toString().equals("joined")) {
				joinStateButton.setText("JOINED");
			} else {
				joinStateButton.setText("NOT JOINED");
			}

			type.setText(_data.get((int)_position).get("match_type").toString());

			// Parsing through Double accepts Gson's "25.0" form and truncates it to 25. A
			// non-numeric value throws NumberFormatException. ProgressBar keeps progress within
			// max, so joined 30 against slots_left 25 shows a full bar.
			progressbar.setMax((int)(Double.parseDouble(_data.get((int)_position).get("slots_left").toString())));
			progressbar.setProgress((int)Double.parseDouble(_data.get((int)_position).get("joined").toString()));

			// The raw strings are shown, so numbers parsed by Gson keep their decimal part, for
			// example "12.0/50.0".
			textView17.setText(_data.get((int)_position).get("joined").toString().concat("/".concat(_data.get((int)_position).get("slots_left").toString())));

			// Uses slots_left as it stands, for example "Only 50.0 Spot Left" when the value came
			// from a JSON number.
			textView16.setText("Only ".concat(_data.get((int)_position).get("slots_left").toString().concat(" Spot Left")));

			// These three sections are hidden on every row of this list.
			joinLayout.setVisibility(View.GONE);

			ongSpectedLayout.setVisibility(View.GONE);

			banner.setVisibility(View.GONE);

			// Builds a fresh dialog on each tap that shows the match's match_price. It cannot be
			// cancelled, so only the I2 close icon dismisses it.
			prizePoolButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					final AlertDialog Dialog = new AlertDialog.Builder(MyCompleteActivity.this).create();
					LayoutInflater inflater = getLayoutInflater();
					View convertView = inflater.inflate(R.layout.price, null);
					// The window from create() can be styled before show(). The transparent
					// background leaves only L1's rounded white shape visible.
					Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					Dialog.setView(convertView);

					TextView T1 = convertView.findViewById(R.id.T1);
					LinearLayout L1 = convertView.findViewById(R.id.L1);
					LinearLayout L2 = convertView.findViewById(R.id.L2);
					LinearLayout L3 = convertView.findViewById(R.id.L3);
					ImageView I1 = convertView.findViewById(R.id.I1);
					ImageView I2 = convertView.findViewById(R.id.I2);

					Dialog.setCancelable(false);
					Dialog.show();

					// The text is set after show() through the view reference kept above, so the
					// order does not matter here.
					T1.setText(_data.get((int)_position).get("match_price").toString());

					I1.setVisibility(View.GONE);

					android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable() {
						public android.graphics.drawable.GradientDrawable getIns(int a, int b) {
							this.setCornerRadius(a);
							this.setColor(b);
							return this;
						}
					}.getIns((int)30, 0xFFFFFFFF);
					L1.setBackground(GG);

					I2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							Dialog.dismiss();
						}
					});
				}
			});

			// Tapping the price text opens the same prize dialog as the prize pool button.
			price.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					final AlertDialog Dialog = new AlertDialog.Builder(MyCompleteActivity.this).create();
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

					Dialog.setCancelable(false);
					Dialog.show();

					T1.setText(_data.get((int)_position).get("match_price").toString());

					I1.setVisibility(View.GONE);

					android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable() {
						public android.graphics.drawable.GradientDrawable getIns(int a, int b) {
							this.setCornerRadius(a);
							this.setColor(b);
							return this;
						}
					}.getIns((int)30, 0xFFFFFFFF);
					L1.setBackground(GG);

					I2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							Dialog.dismiss();
						}
					});
				}
			});

			watchButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/@SampleChannel"));
					startActivity(intent);
				}
			});

			// A card tap copies the match's fields into the shared Intent under the keys the next
			// screen reads. Any of these fields missing throws on tap instead of when the row is
			// drawn.
			bg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					i.setClass(getApplicationContext(), ResultNewActivity.class);
					i.putExtra("id", _data.get((int)_position).get("id").toString());
					i.putExtra("prize", _data.get((int)_position).get("match_price").toString());
					i.putExtra("fee", _data.get((int)_position).get("entry_fee").toString());
					i.putExtra("total", _data.get((int)_position).get("total_price").toString());
					i.putExtra("par", _data.get((int)_position).get("per_kill").toString());
					i.putExtra("time", _data.get((int)_position).get("match_time").toString());
					i.putExtra("name", _data.get((int)_position).get("match_title").toString());
					i.putExtra("image", _data.get((int)_position).get("image_url").toString());
					// The lucky-draw flag is always "No" for matches opened from this list.
					i.putExtra("Lucky Draw", "No");
					startActivity(i);
				}
			});

			return _view;
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Uses the application context, so the toast does not depend on this activity still being
		// shown.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// The coordinates are relative to the window, not the screen, and are only meaningful
		// after layout.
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
		// The range includes both ends: min 3 and max 5 give nextInt(3), which is 0 to 2, then 3
		// to 5. A max below min gives a bound of zero or less, and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Only positions whose value is true are returned; entries that were checked and then
		// unchecked stay in the array as false and are skipped.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// Positions are returned as doubles, for example checked rows 0 and 4 give [0.0, 4.0].
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels with the display density; at density 2.0, an input of 10 gives
		// 20.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// The current display width in pixels, which changes with orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
