/*
 * Shows the finished matches of one category in a pull-to-refresh list. onCreateView binds views
 * and request objects in initialize, then initializeLogic opens the loading dialog, sends a POST
 * whose failures retry, and sends a GET for the match list built from preferences and the host
 * activity's "id" extra. The GET listener parses the JSON with Gson, keeps entries whose status is
 * "result", reverses them and hands them to OngoingAdapter. Empty, unparsable or fully filtered
 * responses show the empty-state layout instead. Pulling the list repeats the same GET, and each
 * row opens a detail screen or a prize dialog.
 */
package com.welvifen;

import android.animation.ObjectAnimator;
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
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A fragment whose views exist only after onCreateView, so every listener and adapter here assumes
 * initialize has run.
 */
public class ResultFragmentActivity extends Fragment {
	
	/**
	 * One Timer is shared by every refresh, so each pull schedules another task on the same
	 * background thread.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Passed as request parameters with each GET; the shown code never puts entries in it, so the
	 * request carries no extra parameters.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	private LinearLayout linear1;
	private SwipeRefreshLayout swiperefreshlayout1;
	private LinearLayout linear2;
	private LinearLayout resu;
	private ListView ongoing;
	private LinearLayout linear5;
	private ImageView imageview3;
	private TextView textview5;
	private TextView textview6;
	
	private TimerTask t;
	private RequestNetwork network;
	private RequestNetwork.RequestListener _network_request_listener;
	/**
	 * Built on first use by _telegramLoaderDialog and reused by every later show and dismiss.
	 */
	private ProgressDialog coreprog;
	private RequestNetwork result_match;
	private RequestNetwork.RequestListener _result_match_request_listener;
	/**
	 * Holds the base address under key "url"; the fetch path is appended straight to it, so the
	 * stored value must end with a slash.
	 */
	private SharedPreferences url;
	private SharedPreferences uid;
	
	/**
	 * One Intent is reused for every row click; each click overwrites all the extras it sets
	 * before starting the activity.
	 */
	private Intent i = new Intent();
	/**
	 * A single animator is shared by every call to _SHAKIB, so a new call retargets it to another
	 * view.
	 */
	private ObjectAnimator OB = new ObjectAnimator();
	
	@Override
	public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {
		// Inflated without attaching to the container, because the fragment framework attaches the
		// returned view itself.
		View _view = _inflater.inflate(R.layout.result_fragment, _container, false);
		// Must run before initializeLogic, which uses the views, preferences and request objects
		// assigned here.
		initialize(_savedInstanceState, _view);
		FirebaseApp.initializeApp(getContext());
		initializeLogic();
		return _view;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		linear1 = _view.findViewById(R.id.linear1);
		swiperefreshlayout1 = _view.findViewById(R.id.swiperefreshlayout1);
		linear2 = _view.findViewById(R.id.linear2);
		resu = _view.findViewById(R.id.resu);
		ongoing = _view.findViewById(R.id.ongoing);
		linear5 = _view.findViewById(R.id.linear5);
		imageview3 = _view.findViewById(R.id.imageview3);
		textview5 = _view.findViewById(R.id.textview5);
		textview6 = _view.findViewById(R.id.textview6);
		// The cast requires the fragment's context to be an Activity, which holds while the
		// fragment is attached.
		network = new RequestNetwork((Activity)getContext());
		url = getContext().getSharedPreferences("url", Activity.MODE_PRIVATE);
		result_match = new RequestNetwork((Activity)getContext());
		uid = getContext().getSharedPreferences("uid", Activity.MODE_PRIVATE);
		
		swiperefreshlayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Ends the refresh spinner after 2000 ms; the task hops to the UI thread because
				// the Timer runs it on a background thread.
				t = new TimerTask() {
					@Override
					public void run() {
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								swiperefreshlayout1.setRefreshing(false);
								t.cancel();
							}
						});
					}
				};
				_timer.schedule(t, (int)(2000));
			}
		});
		
		_network_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Each failure reopens the loader and posts again through the same listener after
				// 3 seconds, so while requests keep failing the retries go on and the dialog stays
				// up.
				_telegramLoaderDialog(true);
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						network.startRequestNetwork("POST", "https://www.google.co.in/", "A", _network_request_listener);
					}
				}, 3000);
			}
		};
		
		// Handles the match list reply, whose body in _param2 is expected to be a JSON array of
		// objects.
		_result_match_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					Log.d("Response", String.valueOf(_param2));

					// A null or blank body is treated as no results: the loader closes and the
					// empty-state layout replaces the list.
					if (_param2 == null || _param2.trim().isEmpty()) {
						_telegramLoaderDialog(false);
						linear5.setVisibility(View.VISIBLE);
						ongoing.setVisibility(View.GONE);
						return;
					}

					// TypeToken keeps the generic type so Gson builds HashMaps; JSON numbers in
					// them come back as Double.
					java.lang.reflect.Type type = new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType();
					Gson gson = new Gson();
					ArrayList<HashMap<String, Object>> resultArray = gson.fromJson(_param2, type);

					if (resultArray == null || resultArray.isEmpty()) {
						_telegramLoaderDialog(false);
						linear5.setVisibility(View.VISIBLE);
						ongoing.setVisibility(View.GONE);
						return;
					}

					ArrayList<HashMap<String, Object>> filteredList = new ArrayList<>();

					// Null entries are skipped; an entry is kept only if its status, converted to
					// text, equals "result".
					for (HashMap<String, Object> _childValue : resultArray) {
						if (_childValue == null) continue;

						Object statusObj = _childValue.get("status");
						if (statusObj != null && "result".equals(String.valueOf(statusObj))) {
							filteredList.add(_childValue);
						}
					}

					if (filteredList.isEmpty()) {
						_telegramLoaderDialog(false);
						linear5.setVisibility(View.VISIBLE);
						ongoing.setVisibility(View.GONE);
						return;
					}

					// Reverses the server's order, so for input A, B, C all with status "result"
					// the list shows C, B, A.
					Collections.reverse(filteredList);

					linear5.setVisibility(View.GONE);
					ongoing.setVisibility(View.VISIBLE);
					_telegramLoaderDialog(false);

					// A new adapter is built for each reply, so the previous rows are dropped
					// rather than merged.
					ongoing.setAdapter(new OngoingAdapter(filteredList));
					((BaseAdapter) ongoing.getAdapter()).notifyDataSetChanged();

				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					_telegramLoaderDialog(false);
					linear5.setVisibility(View.VISIBLE);
					ongoing.setVisibility(View.GONE);
				} catch (JsonIOException e) {
					e.printStackTrace();
					_telegramLoaderDialog(false);
					linear5.setVisibility(View.VISIBLE);
					ongoing.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
					_telegramLoaderDialog(false);
					linear5.setVisibility(View.VISIBLE);
					ongoing.setVisibility(View.GONE);
				}
			}


			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Closes the loader and shows the error text as a message; the current list and
				// empty state are left unchanged.
				_telegramLoaderDialog(false);
				SketchwareUtil.showMessage(getContext(), _param2);
			}
		};
	}
	
	private void initializeLogic() {
		
		// Replaces the listener set in initialize, so a pull now sends the match request again.
		swiperefreshlayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				result_match.setParams(map, RequestNetworkController.REQUEST_PARAM);
				// With a stored base ending in a slash, an id extra of "7" and a uid of "42", this
				// requests the base followed by fetch_match.php?category_id=7&uid=42.
				result_match.startRequestNetwork("GET", url.getString("url","").concat("fetch_match.php?category_id=".concat(getActivity().getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid","")))))
				, "A", _result_match_request_listener);
				// The spinner is hidden after 1000 ms whether or not the reply has arrived.
				swiperefreshlayout1.postDelayed(new Runnable() {
					@Override
					public void run() {
						swiperefreshlayout1.setRefreshing(false);
					}
				}, 1000);
			}
		});
		
		ongoing.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				boolean enable = true;
				// The swipe-to-refresh gesture is enabled only when the list shows its first row
				// with that row's top at 0, or when the list is empty.
				if(ongoing != null && ongoing.getChildCount() > 0){
					// check if the first item of the list is visible
					boolean firstItemVisible = (firstVisibleItem == 0);
					// check if the top of the first item is visible
					boolean topOfFirstItemVisible = (ongoing.getChildAt(0).getTop() == 0);
					// enabling or disabling the refresh layout
					enable = firstItemVisible && topOfFirstItemVisible;
				}
				swiperefreshlayout1.setEnabled(enable);
			}
		});
		
		try {
			// Reads the private mCircleView field of SwipeRefreshLayout by reflection so a GIF can
			// be loaded into the refresh indicator.
			Field circleViewField = swiperefreshlayout1.getClass().getDeclaredField("mCircleView");
			circleViewField.setAccessible(true);
			ImageView circleView = (ImageView) circleViewField.get(swiperefreshlayout1);
			Glide.with(getContext().getApplicationContext()).asGif().load(Uri.parse("https://www.superiorlawncareusa.com/wp-content/uploads/2020/05/loading-gif-png-5.gif")).into(circleView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The loader is shown before both requests; the match reply, or its error, dismisses it.
		_telegramLoaderDialog(true);
		network.startRequestNetwork("POST", "https://www.google.co.in/", "A", _network_request_listener);
		result_match.setParams(map, RequestNetworkController.REQUEST_PARAM);
		result_match.startRequestNetwork("GET", url.getString("url","").concat("fetch_match.php?category_id=".concat(getActivity().getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid","")))))
		, "A", _result_match_request_listener);
	}
	
	/**
	 * true shows the borderless loader dialog, creating it on first use; false dismisses it if it
	 * exists.
	 */
	public void _telegramLoaderDialog(boolean _visible) {
		if (_visible) {
			if (coreprog == null) {
				coreprog = new ProgressDialog(getActivity());
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			coreprog.show();
			// setContentView runs after show and on every show, so the layout is inflated anew and
			// its progress container starts empty each time.
			coreprog.setContentView(R.layout.tele_loading);
			
			LinearLayout linear2 = coreprog.findViewById(R.id.linear2);
			LinearLayout bg1 = coreprog.findViewById(R.id.background);
			LinearLayout progresslayout = coreprog.findViewById(R.id.layout_progress);
			// Gives the loader card a white background with corner radius 45.
			bg1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)45, 0xFFFFFFFF));
			// Adds one progress view to the freshly inflated container, so repeated shows do not
			// stack spinners.
			progresslayout.addView(new RadialProgressView(getActivity()));
		} else {
			if (coreprog != null) {
				coreprog.dismiss();
			}
		}
	}
	
	
	/**
	 * Rotates the view from -60 degrees back to 0 over one second with a bounce; calling it again
	 * restarts the shared animator.
	 */
	public void _SHAKIB(final View _view) {
		OB.setTarget(_view);
		OB.setPropertyName("rotation");
		OB.setFloatValues((float)-60, (float)0);
		OB.setDuration((int)(1000));
		OB.setInterpolator(new BounceInterpolator());
		OB.start();
	}
	
	/**
	 * Binds one row per filtered match; each row reads its fields from the map at its position in
	 * _data.
	 */
	public class OngoingAdapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public OngoingAdapter(ArrayList<HashMap<String, Object>> _arr) {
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
			// The position doubles as the id, so ids are only stable until the list changes.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getActivity().getLayoutInflater();
			View _view = _v;
			// A recycled row is reused as is, so every text, colour, visibility and listener below
			// is set again on each bind to clear the previous match's values.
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
			// This local map TextView hides the fragment's map field inside getView.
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
			
			spected_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/@SampleTournaments"));
					startActivity(intent);
				}
			});
			
			bg1.setElevation((float)10);
			// White card with corner radius 20; the next two lines give the watch button a green
			// fill and the status button a 4-pixel stroke on white.
			bg1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)20, 0xFFFFFFFF));
			watch_btn.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)6, (int)0, 0xFF2196F3, 0xFF109B30));
			button3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)6, (int)4, 0xFF673AB7, 0xFFFFFFFF));
			// Each field is read with toString, so the row requires every key used below to be
			// present in the match map.
			tittle.setText(_data.get((int)_position).get("match_title").toString());
			tittle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/google.ttf"), Typeface.BOLD);
			time.setText(_data.get((int)_position).get("match_time").toString());
			time.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/google.ttf"), Typeface.NORMAL);
			map.setText(_data.get((int)_position).get("map").toString());
			price.setText("".concat(_data.get((int)_position).get("total_price").toString()));
			per_kill.setText("".concat(_data.get((int)_position).get("per_kill").toString()));
			entry_fee.setText("".concat(_data.get((int)_position).get("entry_fee").toString()));
			// An entry fee of "0", or "0.0" as Gson gives a JSON number 0, is shown as "Free" in
			// green. Any other fee gets the layout's colour back, so a recycled row does not keep
			// the green.
			if (_data.get((int)_position).get("entry_fee").toString().matches("0(\\.0)?")) {
				entry_fee.setText("".concat("Free"));
				entry_fee.setTextColor(0xFF109B30);
			}
			else {
				entry_fee.setTextColor(0xFF151D38);
			}
			// Only the exact text "joined" in mode shows JOINED; any other value shows NOT JOINED.
			if (_data.get((int)_position).get("mode").toString().equals("joined")) {
				button3.setText("JOINED");
			}
			else {
				button3.setText("NOT JOINED");
			}
			type.setText(_data.get((int)_position).get("match_type").toString());
			// parseDouble accepts both "25" and the "25.0" that Gson gives for a JSON number, so a
			// slots_left of 25.0 sets the maximum to 25.
			progressbar2.setMax((int)Double.parseDouble(_data.get((int)_position).get("slots_left").toString()));
			progressbar2.setProgress((int)Double.parseDouble(_data.get((int)_position).get("joined").toString()));
			// The label joins the raw texts, so joined 3 and slots_left 25 read as "3/25".
			textview17.setText(_data.get((int)_position).get("joined").toString().concat("/".concat(_data.get((int)_position).get("slots_left").toString())));
			textview16.setText("Only ".concat(_data.get((int)_position).get("slots_left").toString().concat(" Spot Left")));
			// Hides the join and spectate sections and the banner in every row.
			join_layout.setVisibility(View.GONE);
			ong_Spected.setVisibility(View.GONE);
			banner.setVisibility(View.GONE);
			// Opens a non-cancelable dialog with this match's prize text; only the close icon I2
			// dismisses it.
			prize_pool_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					AlertDialog Dialog = new AlertDialog.Builder(requireActivity()).create();
					View inflate = getActivity().getLayoutInflater().inflate(R.layout.price, null);
					Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					Dialog.setView(inflate);
					
					TextView T1 = inflate.findViewById(R.id.T1);
					LinearLayout L1 = inflate.findViewById(R.id.L1);
					LinearLayout L2 = inflate.findViewById(R.id.L2);
					LinearLayout L3 = inflate.findViewById(R.id.L3);
					ImageView I1 = inflate.findViewById(R.id.I1);
					ImageView I2 = inflate.findViewById(R.id.I2);
					
					// The shaken view is the row's imageview3, the local above that hides the field.
					_SHAKIB(imageview3);
					T1.setText(_data.get((int)_position).get("match_price").toString());
					I1.setVisibility(View.GONE);
					L1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)30, 0xFFFFFFFF));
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
			
			price.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Shows the same prize dialog as the prize pool button, so a tap on the price
					// text and a tap on the button behave alike.
					AlertDialog Dialog = new AlertDialog.Builder(requireActivity()).create();
					View inflate = getActivity().getLayoutInflater().inflate(R.layout.price, null);
					Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					Dialog.setView(inflate);
					
					TextView T1 = inflate.findViewById(R.id.T1);
					LinearLayout L1 = inflate.findViewById(R.id.L1);
					LinearLayout L2 = inflate.findViewById(R.id.L2);
					LinearLayout L3 = inflate.findViewById(R.id.L3);
					ImageView I1 = inflate.findViewById(R.id.I1);
					ImageView I2 = inflate.findViewById(R.id.I2);
					
					_SHAKIB(imageview3);
					T1.setText(_data.get((int)_position).get("match_price").toString());
					I1.setVisibility(View.GONE);
					L1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)30, 0xFFFFFFFF));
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
			
			bg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Passes the row's details to the result screen; the "Lucky Draw" extra is
					// always "No" from this list.
					i.setClass(getContext().getApplicationContext(), ResultNewActivity.class);
					i.putExtra("id", _data.get((int)_position).get("id").toString());
					i.putExtra("prize", _data.get((int)_position).get("match_price").toString());
					i.putExtra("fee", _data.get((int)_position).get("entry_fee").toString());
					i.putExtra("total", _data.get((int)_position).get("total_price").toString());
					i.putExtra("par", _data.get((int)_position).get("per_kill").toString());
					i.putExtra("time", _data.get((int)_position).get("match_time").toString());
					i.putExtra("name", _data.get((int)_position).get("match_title").toString());
					i.putExtra("image", _data.get((int)_position).get("image_url").toString());
					i.putExtra("Lucky Draw", "No");
					startActivity(i);
				}
			});
			
			// Opens the same channel page as the spectate button in a browser or app that handles
			// the link.
			watch_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/@SampleTournaments"));
					startActivity(intent);
				}
			});
			
			return _view;
		}
	}
}
