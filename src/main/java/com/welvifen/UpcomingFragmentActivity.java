/*
 * Fetches a category's matches, keeps those whose status is "upcoming", and shows them in a list
 * with an empty-state layout as the fallback. onCreateView binds the views and builds the
 * listeners, then starts two requests. The first goes to a fixed address and is sent again every
 * three seconds while it fails. The second builds its GET URL from the stored base URL, the host
 * activity's "id" extra and the stored user id. Its listener parses the JSON body with Gson,
 * filters it and hands the rows to UpcominAdapter. Each row shows match details, opens a detail or
 * join screen, and sets its join button from mode, team slots and fill level. Pull-to-refresh
 * repeats the fetch and is enabled only while the list is scrolled to its top.
 */
package com.welvifen;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A Fragment that owns the list views, two request objects and the reusable intents and animator
 * that its inner adapter's rows share.
 */
public class UpcomingFragmentActivity extends Fragment {
	
	/**
	 * One Timer shared across refreshes; each refresh schedules a fresh TimerTask on it and keeps
	 * that task in t.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * network only sends the request to the fixed address, and its listener acts only on errors;
	 * fetch_match loads the match list. Each is paired with the listener field below it, and all
	 * four are built in initialize.
	 */
	private RequestNetwork network;
	private RequestNetwork.RequestListener _network_request_listener;
	private RequestNetwork fetch_match;
	private RequestNetwork.RequestListener _fetch_match_request_listener;
	/**
	 * Two preference files, each read with a key of the same name. A missing entry reads as "", so
	 * with no stored base the fetch URL starts directly with fetch_match.php.
	 */
	private SharedPreferences url;
	private SharedPreferences uid;
	
	/**
	 * Passed as the request params before every fetch; nothing in this class adds entries. Inside
	 * UpcominAdapter.getView, a local TextView also named map hides this field.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Intents are reused across taps rather than built per tap. i opens MatchDetailNewActivity, ii
	 * opens JoinMatchDetailActivity and iii opens the Solo, Duo and Squad join screens. Each tap
	 * writes the same set of keys again, so no value from an earlier row is left behind.
	 */
	private Intent i = new Intent();
	/**
	 * A single animator that _SHAKIB retargets on every call.
	 */
	private ObjectAnimator OB = new ObjectAnimator();
	private Intent ii = new Intent();
	private Intent iii = new Intent();
	
	private LinearLayout linear1;
	private SwipeRefreshLayout swiperefreshlayout1;
	private LinearLayout linear2;
	private LinearLayout upco;
	/**
	 * The fetch listener always sets upcomin and linear_ to opposite visibilities. linear_ holds
	 * the empty state and upcomin holds the rows.
	 */
	private ListView upcomin;
	private LinearLayout linear_;
	private ImageView nodata;
	private TextView h1;
	private TextView h2;
	
	@Override
	public View onCreateView (LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {
		View _view = _inflater.inflate(R.layout.upcoming_fragment, _container, false);
		// initialize must run before initializeLogic. The latter starts requests with the
		// RequestNetwork objects and listener fields created there, and would pass them as null if
		// the order were swapped.
		initialize(_savedInstanceState, _view);
		FirebaseApp.initializeApp(getContext());
		initializeLogic();
		return _view;
	}
	
	/**
	 * Binds views, creates both request objects, opens the preference files and builds the
	 * response listeners. It sends no request itself.
	 */
	private void initialize(Bundle _savedInstanceState, View _view) {
		linear1 = _view.findViewById(R.id.linear1);
		swiperefreshlayout1 = _view.findViewById(R.id.swiperefreshlayout1);
		linear2 = _view.findViewById(R.id.linear2);
		upco = _view.findViewById(R.id.upco);
		upcomin = _view.findViewById(R.id.upcomin);
		linear_ = _view.findViewById(R.id.linear_);
		nodata = _view.findViewById(R.id.nodata);
		h1 = _view.findViewById(R.id.h1);
		h2 = _view.findViewById(R.id.h2);
		// getContext() is cast to Activity, so the fragment must be attached to an Activity here;
		// any other Context throws ClassCastException.
		network = new RequestNetwork((Activity) getContext());
		fetch_match = new RequestNetwork((Activity) getContext());
		url = getContext().getSharedPreferences("url", Activity.MODE_PRIVATE);
		uid = getContext().getSharedPreferences("uid", Activity.MODE_PRIVATE);
		
		swiperefreshlayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				t = new TimerTask() {
					@Override
					public void run() {
						// Timer runs its tasks on a background thread, and setRefreshing must run
						// on the main thread, so the call is posted through runOnUiThread.
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								swiperefreshlayout1.setRefreshing(false);
								// Cancelling only ends this task; the shared Timer stays usable
								// for the next schedule.
								t.cancel();
							}
						});
					}
				};
				_timer.schedule(t, (int)(2000));
			}
		});
		
		// A successful reply is ignored, so this request matters only through its error path.
		_network_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Each network error sends the same request again after 3 seconds, for as long as
				// the request keeps failing.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						// The retry sends the tag "jf", while the startup call sends "A". The
						// listener never reads the tag, so both take the same path.
						network.startRequestNetwork(RequestNetworkController.POST, "https://www.google.co.in/", "jf", _network_request_listener);
					}
				}, 3000);
			}
		};
		
		// Turns the fetch response into the list or the empty state. Every early return and every
		// catch branch shows linear_ and hides upcomin. Only a non-empty filtered list reaches the
		// adapter.
		_fetch_match_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					// Debug response
					Log.d("Response", String.valueOf(_param2));
					
					// Check if response is empty
					if (_param2 == null || _param2.trim().isEmpty()) {
						linear_.setVisibility(View.VISIBLE);
						upcomin.setVisibility(View.GONE);
						return;
					}
					
					// Parse JSON
					Gson gson = new Gson();
					// Gson parses the body as a JSON array of objects. A body that is not such an
					// array throws JsonSyntaxException. That exception is caught below, and the
					// empty state is shown.
					ArrayList<HashMap<String, Object>> matchData = gson.fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					
					// Check if parsed data is valid
					if (matchData == null || matchData.isEmpty()) {
						linear_.setVisibility(View.VISIBLE);
						upcomin.setVisibility(View.GONE);
						return;
					}
					
					// Filter for upcoming matches only
					ArrayList<HashMap<String, Object>> upcomingMatches = new ArrayList<>();
					
					// The status check is exact and case-sensitive. For example,
					// [{"status":"upcoming"},{"status":"live"},null] keeps one row: the null
					// element is skipped and "live" is dropped. "Upcoming" with a capital letter
					// would also be dropped.
					for (HashMap<String, Object> match : matchData) {
						// Check if match is null
						if (match == null) continue;
						
						// Get status and check if it exists
						Object statusObj = match.get("status");
						
						// Only add to upcoming list if status exists and equals "upcoming"
						if (statusObj != null && "upcoming".equals(String.valueOf(statusObj))) {
							upcomingMatches.add(match);
						}
					}
					
					// Handle empty upcoming matches list
					if (upcomingMatches.isEmpty()) {
						linear_.setVisibility(View.VISIBLE);
						upcomin.setVisibility(View.GONE);
						return;
					}
					
					// Show list and update adapter
					linear_.setVisibility(View.GONE);
					upcomin.setVisibility(View.VISIBLE);
					// Each successful response installs a new adapter around a new list, so rows
					// from an earlier response never mix with the new ones.
					upcomin.setAdapter(new UpcominAdapter(upcomingMatches));
					((BaseAdapter) upcomin.getAdapter()).notifyDataSetChanged();
					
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
			
			// On a failed fetch the views keep whatever visibility they had. After startup that
			// means linear_ stays GONE.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	/**
	 * Runs after initialize. It installs the refresh and scroll listeners, swaps the refresh
	 * spinner's image, then starts both startup requests and hides the empty state until the fetch
	 * answers.
	 */
	private void initializeLogic() {
		// SwipeRefreshLayout keeps a single refresh listener, so this one is what runs on each
		// pull.
		swiperefreshlayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				fetch_match.setParams(map, RequestNetworkController.REQUEST_PARAM);
				// The URL is plain concatenation with no encoding. Base "B/", id "5" and uid "42"
				// give "B/fetch_match.php?category_id=5&uid=42". The host activity's intent must
				// carry an "id" extra; a missing one is null, and calling concat on it throws
				// NullPointerException.
				fetch_match.startRequestNetwork(RequestNetworkController.GET, url.getString("url", "").concat("fetch_match.php?category_id=".concat(getActivity().getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", ""))))), "A", _fetch_match_request_listener);
				// The spinner stops after one second whether or not the response has arrived; the
				// list updates later when the listener runs.
				swiperefreshlayout1.postDelayed(new Runnable() {
					@Override
					public void run() {
						swiperefreshlayout1.setRefreshing(false);
					}
				}, 1000);
			}
		});
		
		upcomin.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll (AbsListView _view, int _firstVisibleItem, int _visibleItemCount, int _totalItemCount) {
				// Pull-to-refresh is enabled only when the first row is visible and its top edge
				// sits exactly at 0. This stops a downward swipe in the middle of the list from
				// starting a refresh. An empty list (no children) counts as at the top, so it can
				// be refreshed.
				final boolean isListAtTop = ((upcomin != null) && (upcomin.getChildCount() > 0)) ? (_firstVisibleItem == 0) && (upcomin.getChildAt(0).getTop() == 0) : true;
				
				swiperefreshlayout1.setEnabled(isListAtTop);
			}
			
			@Override
			public void onScrollStateChanged (AbsListView _view, int _scrollState) {
				
			}
		});
		
		// The swap relies on a private field of SwipeRefreshLayout. If the field is absent or is
		// not an ImageView, the exception is caught and logged, and the default spinner stays.
		try {
			// Get the private inner circle view from SwipeRefreshLayout
			Field mCircleViewField = swiperefreshlayout1.getClass().getDeclaredField("mCircleView");
			mCircleViewField.setAccessible(true);
			ImageView mCircleView = (ImageView) mCircleViewField.get(swiperefreshlayout1);
			
			// Load a loading gif into the circle view
			Glide.with(getContext().getApplicationContext())
					.asGif()
					.load(Uri.parse("https://www.superiorlawncareusa.com/wp-content/uploads/2020/05/loading-gif-png-5.gif"))
					.into(mCircleView);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The fixed-address request starts the error-retry loop in _network_request_listener if it
		// fails.
		network.startRequestNetwork(RequestNetworkController.POST, "https://www.google.co.in/", "A", _network_request_listener);
		fetch_match.setParams(map, RequestNetworkController.REQUEST_PARAM);
		// Same GET as the refresh listener, built from the same preference values and intent
		// extra.
		fetch_match.startRequestNetwork(RequestNetworkController.GET, url.getString("url", "").concat("fetch_match.php?category_id=".concat(getActivity().getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", ""))))), "A", _fetch_match_request_listener);
		linear_.setVisibility(View.GONE);
	}
	
	
	/**
	 * Adapter over the filtered rows from the fetch listener. It keeps the given list reference,
	 * and getItemId returns the row position.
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
		
		/**
		 * Rows are recycled through _v, so a reused row keeps the text, colours, enabled state and
		 * visibility left by the previous row. Each attribute changed in one branch below needs a
		 * matching assignment in the other branch. Every key read here must be present in the row
		 * map, since toString() on a missing key throws NullPointerException.
		 */
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getActivity().getLayoutInflater();
			View _view = _v;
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
			Button button3=_view.findViewById(R.id.button3);
			
			spected_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.youtube.com/@ExampleChannel"));
					startActivity(intent);
				}
			});
			
			// The anonymous GradientDrawable subclass exposes getIns so radius, stroke and fill
			// can be set in one expression. Here that means a 6 px radius, a 4 px blue stroke and
			// a white fill.
			button1.setBackground(new GradientDrawable(){ public GradientDrawable getIns(int a, int b, int c, int d) {setCornerRadius(a); setStroke(b, c); setColor(d); return this;} }.getIns(6, 4, 0xFF3696BC, 0xFFFFFFFF));
			
			bg1.setElevation(10);
			bg1.setBackground(new GradientDrawable(){ public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this;} }.getIns(20, 0xFFFFFFFF));
			
			// Gson gives JSON numbers as Double, so numeric fields show with a decimal: a
			// total_price of 100 displays as "100.0", while a JSON string "100" shows unchanged.
			Glide.with(getContext().getApplicationContext()).load(Uri.parse(_data.get((int)_position).get("image_url").toString())).into(banner);
			tittle.setText(_data.get((int)_position).get("match_title").toString());
			tittle.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/google.ttf"), Typeface.BOLD);
			time.setText(_data.get((int)_position).get("match_time").toString());
			time.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/google.ttf"), Typeface.NORMAL);
			map.setText(_data.get((int)_position).get("map").toString());
			price.setText("".concat(_data.get((int)_position).get("total_price").toString()));
			per_kill.setText("".concat(_data.get((int)_position).get("per_kill").toString()));
			entry_fee.setText("".concat(_data.get((int)_position).get("entry_fee").toString()));
			// slots_left is the bar maximum and joined is its progress. Both are parsed through
			// Double so "50" and 50.0 both work, and the int cast drops any fraction. With
			// slots_left 50 and joined 42, the bar is at 42 of 50 and the label reads "42/50" (or
			// "42.0/50.0" for numeric JSON).
			progressbar2.setMax((int)(Double.parseDouble(_data.get((int)_position).get("slots_left").toString())));
			progressbar2.setProgress((int)(Double.parseDouble(_data.get((int)_position).get("joined").toString())));
			textview17.setText(_data.get((int)_position).get("joined").toString().concat("/".concat(_data.get((int)_position).get("slots_left").toString())));
			// Remaining spots are slots_left minus joined, truncated to long. With 50 and 42 this
			// gives "Only 8 spots left". Since 8 <= 10, the next check colours it red, while 30
			// remaining would be black.
			textview16.setText("Only ".concat(String.valueOf(((long)(Double.parseDouble(_data.get((int)_position).get("slots_left").toString()) - Double.parseDouble(_data.get((int)_position).get("joined").toString())))).concat(" spots left")));
			
			if (((long)(Double.parseDouble(_data.get((int)_position).get("slots_left").toString()) - Double.parseDouble(_data.get((int)_position).get("joined").toString()))) <= 10) {
				textview16.setTextColor(0xFFFF0000);
			}
			else {
				textview16.setTextColor(0xFF000000);
			}
			// These two sections never show in this list.
			ong_Spected.setVisibility(View.GONE);
			res_layout.setVisibility(View.GONE);
			// The fee counts as free when its text is "0", or "0.0" as Gson gives a JSON number 0.
			if (_data.get((int)_position).get("entry_fee").toString().matches("0(\\.0)?")) {
				entry_fee.setText("".concat("Free"));
				entry_fee.setTextColor(0xFF109B30);
			}
			else {
				entry_fee.setTextColor(0xFF151D38);
			}
			type.setText(_data.get((int)_position).get("match_type").toString());
			progressbar2.setMax((int)(Double.parseDouble(_data.get((int)_position).get("slots_left").toString())));
			progressbar2.setProgress((int)(Double.parseDouble(_data.get((int)_position).get("joined").toString())));
			textview17.setText(_data.get((int)_position).get("joined").toString().concat("/".concat(_data.get((int)_position).get("slots_left").toString())));
			// Opens the prize dialog with match_price in T1. Because setCancelable(false) blocks
			// back and outside taps, I2 is the only way to close it. _SHAKIB animates the row's
			// imageview3, not a view in the dialog.
			prize_pool_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					final AlertDialog Dialog = new AlertDialog.Builder(requireActivity()).create();
					LayoutInflater inflater = getActivity().getLayoutInflater();
					View LayoutView = inflater.inflate(R.layout.price, null);
					Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					Dialog.setView(LayoutView);
					
					TextView T1 = LayoutView.findViewById(R.id.T1);
					LinearLayout L1 = LayoutView.findViewById(R.id.L1);
					
					LinearLayout L2 = LayoutView.findViewById(R.id.L2);
					LinearLayout L3 = LayoutView.findViewById(R.id.L3);
					
					ImageView I1 = LayoutView.findViewById(R.id.I1);
					ImageView I2 = LayoutView.findViewById(R.id.I2);
					_SHAKIB(imageview3);
					
					T1.setText(_data.get((int)_position).get("match_price").toString());
					
					I1.setVisibility(View.GONE);
					
					L1.setBackground(new GradientDrawable(){ public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this;} }.getIns((int)30, 0xFFFFFFFF));
					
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
			
			// Tapping the price text opens the same prize dialog as prize_pool_btn.
			price.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					final AlertDialog Dialog = new AlertDialog.Builder(requireActivity()).create();
					LayoutInflater inflater = getActivity().getLayoutInflater();
					View LayoutView = inflater.inflate(R.layout.price, null);
					Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					Dialog.setView(LayoutView);
					
					TextView T1 = LayoutView.findViewById(R.id.T1);
					LinearLayout L1 = LayoutView.findViewById(R.id.L1);
					
					LinearLayout L2 = LayoutView.findViewById(R.id.L2);
					LinearLayout L3 = LayoutView.findViewById(R.id.L3);
					
					ImageView I1 = LayoutView.findViewById(R.id.I1);
					ImageView I2 = LayoutView.findViewById(R.id.I2);
					_SHAKIB(imageview3);
					
					T1.setText(_data.get((int)_position).get("match_price").toString());
					
					I1.setVisibility(View.GONE);
					
					L1.setBackground(new GradientDrawable(){ public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this;} }.getIns((int)30, 0xFFFFFFFF));
					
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
			
			// First of three passes over button1, with the later passes taking precedence. This
			// one sets JOINED or JOIN from mode. The Duo and Squad slot checks may then change it,
			// and the full-match check runs last and overrides both.
			if (_data.get((int)_position).get("mode").toString().equals("joined")) {
				button1.setText("JOINED");
				button1.setEnabled(false);
				button1.setTextColor(0xFF3696BC);
				button1.setBackground(new GradientDrawable(){ public GradientDrawable getIns(int a, int b, int c, int d) {setCornerRadius(a); setStroke(b, c); setColor(d); return this;} }.getIns((int)6, (int)4, 0xFF3696BC, 0xFFFFFFFF));
				button1.setVisibility(View.VISIBLE);
			}
			else {
				button1.setEnabled(true);
				button1.setText("JOIN");
				button1.setTextColor(0xFF3696BC);
				button1.setBackground(new GradientDrawable(){ public GradientDrawable getIns(int a, int b, int c, int d) {setCornerRadius(a); setStroke(b, c); setColor(d); return this;} }.getIns((int)6, (int)4, 0xFF3696BC, 0xFFFFFFFF));
			}
			
			// The card opens JoinMatchDetailActivity when mode is "joined", else
			// MatchDetailNewActivity. Both get the same keys, with room_id and room_password sent
			// as "room" and "pass". Only the joined path adds currently_join.
			bg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (_data.get((int)_position).get("mode").toString().equals("joined")){
						ii.setClass(getContext().getApplicationContext(), JoinMatchDetailActivity.class);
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
						ii.putExtra("currently_join", _data.get((int)_position).get("currently_join").toString());
						startActivity(ii);
					}
					else {
						i.setClass(getContext().getApplicationContext(), MatchDetailNewActivity.class);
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
			
			// The target is chosen by an exact, case-sensitive match_type of "Solo", "Duo" or
			// "Squad". The checks compare against distinct strings, so at most one starts an
			// activity, and any other value does nothing.
			button1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (_data.get((int)_position).get("match_type").toString().equals("Solo")) {
						iii.setClass(getContext().getApplicationContext(), NewSoloActivity.class);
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
					if (_data.get((int)_position).get("match_type").toString().equals("Duo")) {
						iii.setClass(getContext().getApplicationContext(), NewDuoActivity.class);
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
					if (_data.get((int)_position).get("match_type").toString().equals("Squad")) {
						iii.setClass(getContext().getApplicationContext(), NewSquadActivity.class);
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
			
			// currently_join is compared as text, so the server must send it as a string. A JSON
			// number 1 becomes "1.0" through Gson and matches none of the cases. For Duo, "1"
			// leaves JOIN + enabled and "2" shows JOINED disabled. Any other value keeps the
			// mode-based state.
			if (_data.get((int)_position).get("match_type").toString().equals("Duo")) {
				if (_data.get((int)_position).get("currently_join").toString().equals("1")) {
					button1.setEnabled(true);
					button1.setText("JOIN +");
					button1.setTextColor(0xFF3696BC);
					button1.setBackground(new GradientDrawable(){ public GradientDrawable getIns(int a, int b, int c, int d) {setCornerRadius(a); setStroke(b, c); setColor(d); return this;} }.getIns((int)6, (int)4, 0xFF3696BC, 0xFFFFFFFF));
				}
				if (_data.get((int)_position).get("currently_join").toString().equals("2")) {
					button1.setText("JOINED");
					button1.setEnabled(false);
					button1.setTextColor(0xFF3696BC);
					button1.setBackground(new GradientDrawable(){ public GradientDrawable getIns(int a, int b, int c, int d) {setCornerRadius(a); setStroke(b, c); setColor(d); return this;} }.getIns((int)6, (int)4, 0xFF3696BC, 0xFFFFFFFF));
					button1.setVisibility(View.VISIBLE);
				}
			}
			// For Squad, "1", "2" and "3" give an enabled JOIN +, and "4" gives JOINED disabled.
			if (_data.get((int)_position).get("match_type").toString().equals("Squad")) {
				if (_data.get((int)_position).get("currently_join").toString().equals("1")) {
					button1.setEnabled(true);
					button1.setText("JOIN +");
					button1.setTextColor(0xFF3696BC);
					button1.setBackground(new GradientDrawable(){ public GradientDrawable getIns(int a, int b, int c, int d) {setCornerRadius(a); setStroke(b, c); setColor(d); return this;} }.getIns((int)6, (int)4, 0xFF3696BC, 0xFFFFFFFF));
				}
				if (_data.get((int)_position).get("currently_join").toString().equals("2")) {
					button1.setEnabled(true);
					button1.setText("JOIN +");
					button1.setTextColor(0xFF3696BC);
					button1.setBackground(new GradientDrawable(){ public GradientDrawable getIns(int a, int b, int c, int d) {setCornerRadius(a); setStroke(b, c); setColor(d); return this;} }.getIns((int)6, (int)4, 0xFF3696BC, 0xFFFFFFFF));
				}
				if (_data.get((int)_position).get("currently_join").toString().equals("3")) {
					button1.setEnabled(true);
					button1.setText("JOIN +");
					button1.setTextColor(0xFF3696BC);
					button1.setBackground(new GradientDrawable(){ public GradientDrawable getIns(int a, int b, int c, int d) {setCornerRadius(a); setStroke(b, c); setColor(d); return this;} }.getIns((int)6, (int)4, 0xFF3696BC, 0xFFFFFFFF));
				}
				if (_data.get((int)_position).get("currently_join").toString().equals("4")) {
					button1.setText("JOINED");
					button1.setEnabled(false);
					button1.setTextColor(0xFF3696BC);
					button1.setBackground(new GradientDrawable(){ public GradientDrawable getIns(int a, int b, int c, int d) {setCornerRadius(a); setStroke(b, c); setColor(d); return this;} }.getIns((int)6, (int)4, 0xFF3696BC, 0xFFFFFFFF));
					button1.setVisibility(View.VISIBLE);
				}
			}
			// A row is full when slots_left and joined have identical text, or slots_left is
			// numerically smaller: 50 with 50 or 50 with 51 both count as full. This check runs
			// last, so it overrides any JOIN, JOIN + or JOINED state, replaces the spots text and
			// switches to a grey fill with a 10 px radius.
			if (_data.get((int)_position).get("slots_left").toString().equals(_data.get((int)_position).get("joined").toString()) || (Double.parseDouble(_data.get((int)_position).get("slots_left").toString()) < Double.parseDouble(_data.get((int)_position).get("joined").toString()))) {
				button1.setText("MATCH FULL");
				textview16.setText("No Spots Left! Match is Full.");
				textview16.setTextColor(0xFFD50000);
				button1.setEnabled(false);
				button1.setTextColor(0xFFFFFFFF);
				button1.setBackground(new GradientDrawable(){ public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this;} }.getIns((int)10, 0xFF757575));
			}
			return _view;
		}
	}
	
	/**
	 * Holds the latest refresh task so its own UI runnable can cancel it; each refresh overwrites
	 * it.
	 */
	private TimerTask t;
	
	/**
	 * Rotates the given view from -60 to 0 degrees over 1000 ms with a bounce, reusing the single
	 * animator OB by retargeting it on every call.
	 */
	public void _SHAKIB(final View _view) {
		OB.setTarget(_view);
		OB.setPropertyName("rotation");
		OB.setFloatValues((float)-60, (float)0);
		OB.setDuration((int)1000);
		OB.setInterpolator(new BounceInterpolator());
		OB.start();
	}

}
