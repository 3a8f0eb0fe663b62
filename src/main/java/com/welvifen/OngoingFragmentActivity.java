/*
 * Fetches the match list for one category and user from a server whose base address is kept in
 * preferences, keeps only the entries whose status is "ongoing", shows them newest-last-reversed
 * in a list, and falls back to an empty-state layout when nothing qualifies or the response can't
 * be used. A blocking loader dialog opens before the first fetch, and each branch of the match
 * response handler dismisses it. Pull-to-refresh repeats the same fetch. A separate probe request
 * to a fixed address runs alongside and re-sends itself every three seconds while it fails.
 * Tapping a card opens one of two detail screens, chosen by the row's "mode" value, with the row's
 * fields copied into the intent.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment's views must be bound by initialize before initializeLogic runs, because the
 * listeners and requests that initializeLogic starts refer to those views and to the listener
 * fields that initialize creates.
 */
public class OngoingFragmentActivity extends Fragment {
	
	/**
	 * Backs only the two-second refresh listener set in initialize; each refresh schedules a new
	 * one-shot task on it.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private SwipeRefreshLayout swiperefreshlayout1;
	private LinearLayout linear2;
	private LinearLayout ongoin;
	private ListView ongoing;
	private LinearLayout linear5;
	private ImageView imageview4;
	private TextView textview7;
	private TextView textview8;
	
	/**
	 * Passed as the (empty) parameter map for every match request; the adapter's local TextView
	 * named map shadows it inside getView.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * One Intent is reused for every card tap; both branches of the card listener write the same
	 * set of extra keys, so each tap overwrites the values left by the previous one.
	 */
	private Intent intent = new Intent();
	/**
	 * Created on the first show request and then reused; dismissal keeps the instance so later
	 * shows don't rebuild the window settings.
	 */
	private ProgressDialog coreprog;
	/**
	 * A single animator shared by every call to _SHAKIB, so starting it again retargets and
	 * restarts it.
	 */
	private ObjectAnimator OB = new ObjectAnimator();
	private TimerTask t;
	/**
	 * Fetches the match list; its responses go to _ongoing_match_request_listener.
	 */
	private RequestNetwork ongoing_match;
	private SharedPreferences uid;
	/**
	 * Sends the fixed-address probe whose error handler retries it.
	 */
	private RequestNetwork network;
	/**
	 * Preferences file holding the server base address under the key "url"; the uid file holds the
	 * user id under "uid".
	 */
	private SharedPreferences url;
	private RequestNetwork.RequestListener _network_request_listener;
	private RequestNetwork.RequestListener _ongoing_match_request_listener;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated without attaching to the container, as a fragment view must be, so the
		// framework can attach it itself.
		View _view = inflater.inflate(R.layout.ongoing_fragment, container, false);
		initialize(savedInstanceState, _view);
		FirebaseApp.initializeApp(getContext());
		// Runs after initialize so the listeners it passes to the requests are already non-null.
		initializeLogic();
		return _view;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		linear1 = _view.findViewById(R.id.linear1);
		swiperefreshlayout1 = _view.findViewById(R.id.swiperefreshlayout1);
		linear2 = _view.findViewById(R.id.linear2);
		ongoin = _view.findViewById(R.id.ongoin);
		ongoing = _view.findViewById(R.id.ongoing);
		linear5 = _view.findViewById(R.id.linear5);
		imageview4 = _view.findViewById(R.id.imageview4);
		textview7 = _view.findViewById(R.id.textview7);
		textview8 = _view.findViewById(R.id.textview8);
		// The request helper is built from the host activity, so the fragment must be attached
		// when onCreateView runs; getContext() is cast directly to Activity.
		network = new RequestNetwork((Activity)getContext());
		url = getContext().getSharedPreferences("url", Activity.MODE_PRIVATE);
		ongoing_match = new RequestNetwork((Activity)getContext());
		uid = getContext().getSharedPreferences("uid", Activity.MODE_PRIVATE);
		
		// A refresh listener that only hides the spinner after two seconds; initializeLogic later
		// installs a second listener on the same layout, which replaces this one, so this body
		// runs only if that later call is removed.
		swiperefreshlayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				t = new TimerTask() {
					@Override
					public void run() {
						// TimerTask runs on the timer's background thread, so the spinner change
						// is posted to the UI thread.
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
		
		// Success on the probe is ignored; only failure triggers work.
		_network_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Keep retrying the connectivity check every 3 seconds until it succeeds
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						// Passing the same listener keeps the loop going: each failure schedules
						// another attempt three seconds later, and it stops only when a request
						// succeeds.
						network.startRequestNetwork("POST", "https://www.google.co.in/", "A", _network_request_listener);
					}
				}, 3000);
			}
		};
		
		_ongoing_match_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					// The second callback argument is the response body, as this handler reads it;
					// it is logged as is.
					String _message = _param2;
					Log.d("Response", String.valueOf(_message));
					
					// An empty or whitespace-only body ends the load with the empty state instead
					// of reaching Gson.
					if (_message == null || _message.trim().isEmpty()) {
						_telegramLoaderDialog(false);
						linear5.setVisibility(View.VISIBLE);
						ongoing.setVisibility(View.GONE);
						return;
					}
					
					Gson gson = new Gson();
					ArrayList<HashMap<String, Object>> responseList;
					// The TypeToken keeps the generic element type that erasure would drop, so
					// each array element becomes a HashMap; JSON numbers inside come back as
					// Double.
					Type type = new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType();
					// A body that is not a JSON array of objects throws here and is caught below,
					// which closes the loader and shows the empty state.
					responseList = gson.fromJson(_message, type);
					
					// Gson returns null for the body "null"; that and an empty array both lead to
					// the empty state.
					if (responseList == null || responseList.isEmpty()) {
						_telegramLoaderDialog(false);
						linear5.setVisibility(View.VISIBLE);
						ongoing.setVisibility(View.GONE);
						return;
					}
					
					ArrayList<HashMap<String, Object>> filteredList = new ArrayList<>();
					
					// Null elements are skipped, and status is compared through String.valueOf, so
					// only the exact string "ongoing" matches; for example,
					// [{status:"ongoing"},{status:"done"},null] keeps one entry.
					for (HashMap<String, Object> match : responseList) {
						if (match == null) continue;
						
						Object status = match.get("status");
						
						if (status != null && "ongoing".equals(String.valueOf(status))) {
							filteredList.add(match);
						}
					}
					
					if (filteredList.isEmpty()) {
						_telegramLoaderDialog(false);
						linear5.setVisibility(View.VISIBLE);
						ongoing.setVisibility(View.GONE);
						return;
					}
					
					// Shows the kept entries in the opposite order to the server's; for example,
					// A, B, C arrive and display as C, B, A.
					Collections.reverse(filteredList);
					
					linear5.setVisibility(View.GONE);
					ongoing.setVisibility(View.VISIBLE);
					_telegramLoaderDialog(false);
					
					// A fresh adapter is set on every successful response, replacing the previous
					// list wholesale rather than merging into it.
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
			
			// A transport error closes the loader and shows the error text, but leaves the list
			// and empty-state visibility as they were.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_telegramLoaderDialog(false);
				SketchwareUtil.showMessage(getContext(), _param2);
			}
		};
	}
	
	private void initializeLogic() {
		// Replaces the listener set in initialize: each pull re-sends the match request and hides
		// the spinner after one second, independent of when the response arrives.
		swiperefreshlayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				
				ongoing_match.setParams(map, RequestNetworkController.REQUEST_PARAM);
				ongoing_match.startRequestNetwork("GET", url.getString("url", "").concat("fetch_match.php?category_id=".concat(getActivity().getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", ""))))), "A", _ongoing_match_request_listener);
				
				
				swiperefreshlayout1.postDelayed(new Runnable() {
					@Override
					public void run() {
						swiperefreshlayout1.setRefreshing(false);
					}
				}, 1000);
			}
		});
		// The scroll listener recomputes on every scroll callback whether the refresh gesture may
		// start.
		ongoing.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Pull-to-refresh is enabled only when the first row is visible and its top edge
				// sits exactly at the top of the list. This keeps a swipe down inside the list
				// from starting a refresh while the list is scrolled. An empty list counts as at
				// the top, so it can be refreshed.
				boolean isFirstItemVisible = firstVisibleItem == 0;
				boolean isListAtTop = ongoing != null && (ongoing.getChildCount() == 0 || ongoing.getChildAt(0).getTop() == 0);
				swiperefreshlayout1.setEnabled(isFirstItemVisible && isListAtTop);
			}
		});
		// Any failure in the reflective lookup or the image load is caught and logged, so the
		// loader and requests below still run and the default spinner stays.
		try {
			// Replace the refresh spinner image with an animated GIF
			Field circleViewField = swiperefreshlayout1.getClass().getDeclaredField("mCircleView");
			// The field is private to SwipeRefreshLayout, so access must be opened before reading
			// it.
			circleViewField.setAccessible(true);
			ImageView circleView = (ImageView) circleViewField.get(swiperefreshlayout1);
			Glide.with(getContext().getApplicationContext()) .asGif()
					.load(Uri.parse("https://www.superiorlawncareusa.com/wp-content/uploads/2020/05/loading-gif-png-5.gif"))
					.into(circleView);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// The loader opens before either request starts; the match listener dismisses it on every
		// path, including errors.
		_telegramLoaderDialog(true);
		// The probe is independent of the match fetch; neither waits for the other.
		network.startRequestNetwork("POST", "https://www.google.co.in/", "A", _network_request_listener);
		ongoing_match.setParams(map, RequestNetworkController.REQUEST_PARAM);
		// Same request as the pull-to-refresh handler, so the first load and later refreshes hit
		// one address.
		ongoing_match.startRequestNetwork("GET", url.getString("url", "").concat("fetch_match.php?category_id=".concat(getActivity().getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", ""))))), "A", _ongoing_match_request_listener);
	}
	
	/**
	 * Passing true shows the loader and false dismisses it; false before any show is a no-op
	 * because the dialog is still null.
	 */
	public void _telegramLoaderDialog(final boolean _show) {
		if (_show) {
			if (this.coreprog == null) {
				this.coreprog = new ProgressDialog(getActivity());
				this.coreprog.setCancelable(false);
				this.coreprog.setCanceledOnTouchOutside(false);
				// A window feature must be requested before any content is set, which is why this
				// runs only at creation, ahead of setContentView.
				this.coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// A transparent window lets the rounded white background set below show its
				// corners.
				this.coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			this.coreprog.show();
			// Content is set after show(), and each show re-inflates tele_loading, so the lookups
			// below find the new layout and exactly one progress view is added per show.
			this.coreprog.setContentView(R.layout.tele_loading);
			
			
			LinearLayout background = this.coreprog.findViewById(R.id.background);
			LinearLayout layout_progress = this.coreprog.findViewById(R.id.layout_progress);
			
			
			// The anonymous subclass only adds a chained helper; here it makes a white fill with
			// corner radius 45.
			background.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b)
			{ this.setCornerRadius(a);
				this.setColor(b); return this;
			} }.getIns((int)45, (int)0xFFFFFFFF));
			
			LinearLayout linear2 = this.coreprog.findViewById(R.id.linear2);
			
			layout_progress.addView(new RadialProgressView(getActivity()));
		}
		else {
			if (this.coreprog != null) {
				this.coreprog.dismiss();
			}
		}
	}
	
	
	/**
	 * Rotates the given view from -60 degrees back to 0 over one second with a bounce at the end;
	 * because the animator is shared, a second call before the first ends restarts it on the new
	 * target.
	 */
	public void _SHAKIB(final View _v) {
		OB.setTarget(_v);
		OB.setPropertyName("rotation");
		OB.setFloatValues(-60, 0);
		OB.setDuration(1000);
		OB.setInterpolator(new BounceInterpolator());
		OB.start();
	}
	
	
	/**
	 * Binds each filtered match map to a card; rows are keyed by position, and the list is held by
	 * reference, not copied.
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
			// Position doubles as the row id, so ids are not stable across list changes.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getActivity().getLayoutInflater();
			View _view = _v;
			// A recycled row is reused as is; only a missing one is inflated, with no parent, so
			// all fields below are reset on every bind.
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
			// This local TextView hides the fragment's map field for the rest of getView.
			final TextView map = _view.findViewById(R.id.map);
			final LinearLayout linear12 = _view.findViewById(R.id.linear12);
			final Button button = _view.findViewById(R.id.button1);
			final ProgressBar progressbar2 = _view.findViewById(R.id.progressbar2);
			final LinearLayout linear13 = _view.findViewById(R.id.linear13);
			final TextView textview16 = _view.findViewById(R.id.textview16);
			final TextView textview17 = _view.findViewById(R.id.textview17);
			final Button spected_btn = _view.findViewById(R.id.spected_btn);
			final Button watch_btn = _view.findViewById(R.id.watch_btn);
			final Button button3 = _view.findViewById(R.id.button3);
			
			// Opens a fixed web address with a view intent for the spectate button.
			spected_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse("https://www.youtube.com/@SampleChannel"));
					startActivity(intent);
				}
			});
			
			// Gives the spectate button a 4-pixel green outline, corner radius 6 and white fill.
			spected_btn.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b, int c, int d)
			{ this.setCornerRadius(a); this.setStroke(b, c);
				this.setColor(d); return this;
			} }.getIns((int)6, (int)4, (int)0xFF00C853, (int)0xFFFFFFFF));
			
			bg1.setElevation((float)10);
			bg1.setBackground(new GradientDrawable()
			{ public GradientDrawable getIns(int a, int b)
			{ this.setCornerRadius(a);
				this.setColor(b); return this;
			} }.getIns((int)20, (int)0xFFFFFFFF));
			// Each key read here is converted with toString(), so every row must carry a non-null
			// value for it, or binding throws and the whole response falls to the empty state.
			tittle.setText(_data.get(_position).get("match_title").toString());
			// The font is loaded from assets on each bind.
			tittle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/google.ttf"), Typeface.BOLD);
			time.setText(_data.get(_position).get("match_time").toString());
			time.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/google.ttf"), Typeface.NORMAL);
			map.setText(_data.get(_position).get("map").toString());
			price.setText("".concat(_data.get(_position).get("total_price").toString()));
			per_kill.setText("".concat(_data.get(_position).get("per_kill").toString()));
			entry_fee.setText("".concat(_data.get(_position).get("entry_fee").toString()));
			// The text "0" shows as Free in green, and so does "0.0", which is what Gson makes of a
			// JSON number 0. Any other fee keeps the layout's colour.
			if (_data.get(_position).get("entry_fee").toString().matches("0(\\.0)?")) {
				entry_fee.setText("".concat("Free"));
				entry_fee.setTextColor(0xFF109B30);
			}
			else {
				entry_fee.setTextColor(0xFF151D38);
			}
			type.setText(_data.get(_position).get("match_type").toString());
			// Values are parsed as double and truncated, because Gson turns JSON numbers into
			// Double text such as "12.0"; slots_left is the bar's maximum and joined its progress,
			// so joined 8 and slots 12 fill two-thirds.
			progressbar2.setMax((int)(Double.parseDouble(_data.get(_position).get("slots_left").toString())));
			progressbar2.setProgress((int)(Double.parseDouble(_data.get(_position).get("joined").toString())));
			// Raw text is shown, so numeric JSON gives "8.0/12.0" while string JSON gives "8/12".
			textview17.setText(_data.get(_position).get("joined").toString().concat("/".concat(_data.get(_position).get("slots_left").toString())));
			textview16.setText("Only ".concat(_data.get(_position).get("slots_left").toString().concat(" Spot Left")));
			// Join, result and banner sections are hidden on every ongoing card.
			join_layout.setVisibility(View.GONE);
			res_layout.setVisibility(View.GONE);
			banner.setVisibility(View.GONE);
			// Opens a prize dialog showing the row's match_price and bounces the row's imageview3;
			// the dialog is not cancelable, so only I2 closes it.
			prize_pool_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					AlertDialog Dialog = new AlertDialog.Builder(requireActivity()).create();
					LayoutInflater inflater = getActivity().getLayoutInflater();
					View dialogView = inflater.inflate(R.layout.price, null);
					Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					Dialog.setView(dialogView);
					TextView t1 = dialogView.findViewById(R.id.T1);
					LinearLayout L1 = dialogView.findViewById(R.id.L1);
					LinearLayout L2 = dialogView.findViewById(R.id.L2);
					LinearLayout L3 = dialogView.findViewById(R.id.L3);
					ImageView I1 = dialogView.findViewById(R.id.I1);
					ImageView I2 = dialogView.findViewById(R.id.I2);
					_SHAKIB(imageview3);
					t1.setText(_data.get(_position).get("match_price").toString());
					
					I1.setVisibility(View.GONE);
					L1.setBackground(new GradientDrawable()
					{ public GradientDrawable getIns(int a, int b)
					{ this.setCornerRadius(a);
						this.setColor(b); return this;
					} }.getIns((int)30, (int)0xFFFFFFFF));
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
			// Tapping the price text opens the same prize dialog as the prize-pool button.
			price.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					AlertDialog Dialog = new AlertDialog.Builder(requireActivity()).create();
					LayoutInflater inflater = getActivity().getLayoutInflater();
					View dialogView = inflater.inflate(R.layout.price, null);
					Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					Dialog.setView(dialogView);
					TextView t1 = dialogView.findViewById(R.id.T1);
					LinearLayout L1 = dialogView.findViewById(R.id.L1);
					LinearLayout L2 = dialogView.findViewById(R.id.L2);
					LinearLayout L3 = dialogView.findViewById(R.id.L3);
					ImageView I1 = dialogView.findViewById(R.id.I1);
					ImageView I2 = dialogView.findViewById(R.id.I2);
					_SHAKIB(imageview3);
					t1.setText(_data.get(_position).get("match_price").toString());
					
					I1.setVisibility(View.GONE);
					L1.setBackground(new GradientDrawable()
					{ public GradientDrawable getIns(int a, int b)
					{ this.setCornerRadius(a);
						this.setColor(b); return this;
					} }.getIns((int)30, (int)0xFFFFFFFF));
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
			// Rows whose mode is "joined" go to JoinMatchDetailActivity and all others to
			// MatchDetailNewActivity; both get the same extras, with match_price sent as "prize",
			// room_id as "room" and room_password as "pass".
			bg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (_data.get(_position).get("mode").toString().equals("joined")) {
						intent.setClass(getContext().getApplicationContext(), JoinMatchDetailActivity.class);
						intent.putExtra("prize", _data.get(_position).get("match_price").toString());
						intent.putExtra("currently_join", _data.get(_position).get("currently_join").toString());
						intent.putExtra("match_title", _data.get(_position).get("match_title").toString());
						intent.putExtra("image_url", _data.get(_position).get("image_url").toString());
						intent.putExtra("match_time", _data.get(_position).get("match_time").toString());
						intent.putExtra("total_price", _data.get(_position).get("total_price").toString());
						intent.putExtra("entry_fee", _data.get(_position).get("entry_fee").toString());
						intent.putExtra("slots_left", _data.get(_position).get("slots_left").toString());
						intent.putExtra("per_kill", _data.get(_position).get("per_kill").toString());
						intent.putExtra("match_type", _data.get(_position).get("match_type").toString());
						intent.putExtra("map", _data.get(_position).get("map").toString());
						intent.putExtra("prize_1", _data.get(_position).get("prize_1").toString());
						intent.putExtra("prize_2", _data.get(_position).get("prize_2").toString());
						intent.putExtra("prize_3", _data.get(_position).get("prize_3").toString());
						intent.putExtra("prize_4", _data.get(_position).get("prize_4").toString());
						intent.putExtra("prize_5", _data.get(_position).get("prize_5").toString());
						intent.putExtra("prize_6", _data.get(_position).get("prize_6").toString());
						intent.putExtra("prize_7", _data.get(_position).get("prize_7").toString());
						intent.putExtra("prize_8", _data.get(_position).get("prize_8").toString());
						intent.putExtra("prize_9", _data.get(_position).get("prize_9").toString());
						intent.putExtra("prize_10", _data.get(_position).get("prize_10").toString());
						intent.putExtra("joined", _data.get(_position).get("joined").toString());
						intent.putExtra("bonus", _data.get(_position).get("bonus").toString());
						intent.putExtra("id", _data.get(_position).get("id").toString());
						intent.putExtra("room", _data.get(_position).get("room_id").toString());
						intent.putExtra("pass", _data.get(_position).get("room_password").toString());
						intent.putExtra("mode", _data.get(_position).get("mode").toString());
						startActivity(intent);
					}
					else {
						// Uses the same key set as the joined branch, with currently_join added
						// last instead of second, so either screen can read identical extras.
						intent.setClass(getContext().getApplicationContext(), MatchDetailNewActivity.class);
						intent.putExtra("prize", _data.get(_position).get("match_price").toString());
						intent.putExtra("match_title", _data.get(_position).get("match_title").toString());
						intent.putExtra("image_url", _data.get(_position).get("image_url").toString());
						intent.putExtra("match_time", _data.get(_position).get("match_time").toString());
						intent.putExtra("total_price", _data.get(_position).get("total_price").toString());
						intent.putExtra("entry_fee", _data.get(_position).get("entry_fee").toString());
						intent.putExtra("slots_left", _data.get(_position).get("slots_left").toString());
						intent.putExtra("per_kill", _data.get(_position).get("per_kill").toString());
						intent.putExtra("match_type", _data.get(_position).get("match_type").toString());
						intent.putExtra("map", _data.get(_position).get("map").toString());
						intent.putExtra("prize_1", _data.get(_position).get("prize_1").toString());
						intent.putExtra("prize_2", _data.get(_position).get("prize_2").toString());
						intent.putExtra("prize_3", _data.get(_position).get("prize_3").toString());
						intent.putExtra("prize_4", _data.get(_position).get("prize_4").toString());
						intent.putExtra("prize_5", _data.get(_position).get("prize_5").toString());
						intent.putExtra("prize_6", _data.get(_position).get("prize_6").toString());
						intent.putExtra("prize_7", _data.get(_position).get("prize_7").toString());
						intent.putExtra("prize_8", _data.get(_position).get("prize_8").toString());
						intent.putExtra("prize_9", _data.get(_position).get("prize_9").toString());
						intent.putExtra("prize_10", _data.get(_position).get("prize_10").toString());
						intent.putExtra("joined", _data.get(_position).get("joined").toString());
						intent.putExtra("bonus", _data.get(_position).get("bonus").toString());
						intent.putExtra("id", _data.get(_position).get("id").toString());
						intent.putExtra("room", _data.get(_position).get("room_id").toString());
						intent.putExtra("pass", _data.get(_position).get("room_password").toString());
						intent.putExtra("mode", _data.get(_position).get("mode").toString());
						intent.putExtra("currently_join", _data.get(_position).get("currently_join").toString());
						startActivity(intent);
					}
				}
			});
			
			return _view;
		}
	}
}
