/*
 * Lists the lucky draws whose status is "upcoming" inside a fragment. onCreateView binds the views
 * and builds the request and its listener, then initializeLogic sends a GET to the stored base URL
 * and shows a blocking loader. The listener parses the reply as a JSON array with Gson, keeps the
 * entries whose status is "upcoming" in server order and hands them to UpcominAdapter. When
 * nothing is left or parsing fails, it shows the empty-state layout linear_ instead. Each row
 * shows fill progress, spots left and fee, marks full or joined draws, and opens
 * LotteryDetailActivity from either of two tap targets.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class LuckyUpcomingFragmentActivity extends Fragment {
	
	/**
	 * This map is always empty and is passed as the request parameters, so the GET carries nothing
	 * beyond its query string.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * One Intent is reused for every tap; each tap overwrites the same nine extras, so no value
	 * from an earlier row is left behind.
	 */
	private Intent n = new Intent();
	
	private RequestNetwork fetch_upcoming_lucky_draw;
	private RequestNetwork.RequestListener _fetch_upcoming_lucky_draw_request_listener;
	
	private LinearLayout upco;
	private ListView upcomin;
	private ProgressDialog coreprog;
	private LinearLayout linear_;
	private ImageView nodata;
	private TextView h1;
	private TextView h2;
	
	private SharedPreferences url;
	private SharedPreferences session_id;
	private SharedPreferences uid;
	
	@Override
	public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {
		View _view = _inflater.inflate(R.layout.lucky_upcoming_fragment, _container, false);
		// initialize must run before initializeLogic, because the request object, the preferences
		// and the listener that initializeLogic uses are all created there.
		initialize(_savedInstanceState, _view);
		FirebaseApp.initializeApp(getContext());
		initializeLogic();
		return _view;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		upco = _view.findViewById(R.id.upco);
		upcomin = _view.findViewById(R.id.upcomin);
		linear_ = _view.findViewById(R.id.linear_);
		nodata = _view.findViewById(R.id.nodata);
		h1 = _view.findViewById(R.id.h1);
		h2 = _view.findViewById(R.id.h2);
		url = getContext().getSharedPreferences("url", getContext().MODE_PRIVATE);
		session_id = getContext().getSharedPreferences("session_id", getContext().MODE_PRIVATE);
		// The cast requires the fragment's context to be an Activity, so the fragment must be
		// attached to an Activity host at this point.
		fetch_upcoming_lucky_draw = new RequestNetwork((Activity)getContext());
		uid = getContext().getSharedPreferences("uid", getContext().MODE_PRIVATE);
		
		_fetch_upcoming_lucky_draw_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					// Log the server response for debugging
					Log.d("Response", _response);
					
					// Check if the response is null or empty
					if (_response == null || _response.isEmpty()) {
						// An empty body shows the empty-state view, as an empty list does.
						linear_.setVisibility(View.VISIBLE);
						_telegramLoaderDialog(false);
						upcomin.setVisibility(View.GONE);
						return;
					}
					
					// Parse the JSON response
					Gson gson = new Gson();
					// Gson expects a top-level JSON array of objects; any other shape throws
					// JsonSyntaxException, which is handled below. Values come back as Object,
					// with JSON strings as String and JSON numbers as Double.
					ArrayList<HashMap<String, Object>> data = gson.fromJson(_response,
							new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
					
					// Check if the data is null or empty
					if (data == null || data.isEmpty()) {
						// Handle the case when there is no data
						linear_.setVisibility(View.VISIBLE);
						_telegramLoaderDialog(false);
						upcomin.setVisibility(View.GONE);
					} else {
						// Keep only the draws whose status is "upcoming"
						ArrayList<HashMap<String, Object>> filtered = new ArrayList<HashMap<String, Object>>();
						
						// The loop variable shadows the map field and holds each parsed entry. An
						// entry is kept only when its status text is exactly "upcoming", including
						// case: with statuses upcoming, other, upcoming, the first and third are
						// kept, in that order.
						for (HashMap<String, Object> map : data) {
							if (map.containsKey("status") && "upcoming".equals(map.get("status").toString())) {
								filtered.add(map);
							}
						}
						
						// A non-empty reply with no upcoming entries is treated the same as an
						// empty reply.
						if (filtered.isEmpty()) {
							linear_.setVisibility(View.VISIBLE);
							_telegramLoaderDialog(false);
							upcomin.setVisibility(View.GONE);
						} else {
							linear_.setVisibility(View.GONE);
							upcomin.setVisibility(View.VISIBLE);
							_telegramLoaderDialog(false);
							upcomin.setAdapter(new UpcominAdapter(filtered));
							((BaseAdapter)upcomin.getAdapter()).notifyDataSetChanged();
						}
					}
				} catch (JsonSyntaxException e) {
					// Any failure in parsing, filtering or elsewhere in the try block hides the
					// list and shows the empty-state view. The loader is still hidden after the
					// try, because only the empty-body path returns early.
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
				
				// Hide the Telegram loader dialog (if applicable)
				_telegramLoaderDialog(false);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// A failed request only hides the loader and shows the error text as a message;
				// the list and empty-state views keep their current visibility.
				_telegramLoaderDialog(false);
				SketchwareUtil.showMessage(getContext(), _param2);
			}
		};
	}
	
	private void initializeLogic() {
		fetch_upcoming_lucky_draw.setParams(map, RequestNetworkController.REQUEST_PARAM);
		// With stored base B, session S and uid U, the request goes to
		// Bfetch_lucky_draw.php?session_id=S&uid=U. Missing preferences become empty strings in
		// the query.
		fetch_upcoming_lucky_draw.startRequestNetwork("GET", url.getString("url", "").concat("fetch_lucky_draw.php?session_id=".concat(session_id.getString("session_id", "").concat("&uid=".concat(uid.getString("uid", ""))))), "A", _fetch_upcoming_lucky_draw_request_listener);
		// The loader is shown after the request is started; the listener hides it on both success
		// and error.
		_telegramLoaderDialog(true);
	}
	
	/**
	 * Shows the loading dialog for true and dismisses it for false. It is created once and kept in
	 * coreprog. Each show resets its content view, so the progress view added below goes into a
	 * fresh layout rather than piling up. Dismissing before the first show does nothing.
	 */
	public void _telegramLoaderDialog(final boolean _visibility) {
		if (_visibility) {
			if (coreprog == null){
				coreprog = new ProgressDialog(getActivity());
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
			}coreprog.show();
			coreprog.setContentView(R.layout.tele_loading);
			
			LinearLayout linear2 =
			coreprog.findViewById(R.id.linear2);
			
			LinearLayout background =
			coreprog.findViewById(R.id.background);
			
			final LinearLayout indProg =
			coreprog.findViewById(R.id.layout_progress) ;
			
			// The anonymous subclass only chains two setters; the result is a white shape with a
			// corner radius of 45 pixels.
			GradientDrawable drawable = new GradientDrawable() {public GradientDrawable getIns(int a, int b) {this.setCornerRadius(a);this.setColor(b); return this;}}.getIns((int)45, Color.WHITE);
			
			background.setBackground(drawable);
			
			indProg.addView(new RadialProgressView(getActivity()));
		}
		
		else {
			if (coreprog != null) {
				coreprog.dismiss();
			}
		}
	}
	
	
	/**
	 * Binds one row per upcoming draw. Each entry needs non-null image_url, title, date,
	 * total_slot, slot_left, entry_fee and joined values, plus about_lottery and id for taps.
	 * total_slot, slot_left and entry_fee must also parse as numbers, or the bind throws.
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
			// Row ids are simply the row positions.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getActivity().getLayoutInflater();
			View _view = _v;
			if (_view == null) {
				// Recycled rows keep state from earlier positions; the checks below set the color
				// and icon for every row.
				_view = _inflater.inflate(R.layout.lucky_draw, null);
			}
			
			final CardView cardview1 = _view.findViewById(R.id.cardview1);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final CardView cardview2 = _view.findViewById(R.id.cardview2);
			final TextView title = _view.findViewById(R.id.title);
			final TextView time = _view.findViewById(R.id.time);
			final CardView cardview3 = _view.findViewById(R.id.cardview3);
			final LinearLayout join_layout = _view.findViewById(R.id.join_layout);
			final LinearLayout linear4 = _view.findViewById(R.id.linear4);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final LinearLayout linear6 = _view.findViewById(R.id.linear6);
			final ImageView imageview2 = _view.findViewById(R.id.imageview2);
			final TextView coin = _view.findViewById(R.id.coin);
			final LinearLayout linear12 = _view.findViewById(R.id.linear12);
			final CardView cardview4 = _view.findViewById(R.id.cardview4);
			final ProgressBar progressbar2 = _view.findViewById(R.id.progressbar2);
			final LinearLayout linear13 = _view.findViewById(R.id.linear13);
			final TextView spotleft = _view.findViewById(R.id.spotleft);
			final TextView joined = _view.findViewById(R.id.joined);
			final LinearLayout linear14 = _view.findViewById(R.id.linear14);
			final ImageView imageview3 = _view.findViewById(R.id.imageview3);
			final TextView re = _view.findViewById(R.id.re);
			Glide.with(getContext().getApplicationContext())
            .load(Uri.parse(_data.get((int)_position).get("image_url").toString()))
            .into(imageview1);
			title.setText(_data.get((int)_position).get("title").toString());
			// Loads the font asset again on every bind.
			title.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/google.ttf"), Typeface.BOLD);
			time.setText(_data.get((int)_position).get("date").toString());
			time.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/google.ttf"), Typeface.NORMAL);
			// The values are parsed as doubles because Gson returns JSON numbers as Double, whose
			// text looks like "50.0"; the int cast drops any fraction. The bar's maximum is
			// total_slot and its progress is slot_left, so slot_left 20 of total_slot 50 fills the
			// bar two fifths.
			progressbar2.setMax((int) Double.parseDouble(_data.get((int)_position).get("total_slot").toString()));
			progressbar2.setProgress((int) Double.parseDouble(_data.get((int)_position).get("slot_left").toString()));
			// The text is slot_left/total_slot exactly as received: "20.0/50.0" for JSON numbers,
			// or "20/50" for JSON strings.
			joined.setText(_data.get((int)_position).get("slot_left").toString().concat("/".concat(_data.get((int)_position).get("total_slot").toString())));
			// Spots left are total_slot minus slot_left, truncated to a whole number, so 50 and 20
			// give "Only 30 Spot Left".
			spotleft.setText("Only ".concat(String.valueOf((long)(Double.parseDouble(_data.get((int)_position).get("total_slot").toString()) - Double.parseDouble(_data.get((int)_position).get("slot_left").toString()))).concat(" Spot Left")));
			// This text is replaced further down by "Slot Full" or "JOINED" when those cases
			// apply.
			re.setText(_data.get((int)_position).get("entry_fee").toString().concat(" Register"));
			// The cast to long drops the fraction, so a fee of 10.5 reads "10 Coin", while the
			// register text above keeps the raw value.
			coin.setText(String.valueOf((long)(Double.parseDouble(_data.get((int)_position).get("entry_fee").toString()))).concat(" Coin"));
			
			// The join area opens the detail screen with the row's nine fields as extras.
			cardview4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					n.setClass(getContext().getApplicationContext(), LotteryDetailActivity.class);
					n.putExtra("image_url", _data.get((int)_position).get("image_url").toString());
					n.putExtra("title", _data.get((int)_position).get("title").toString());
					n.putExtra("date", _data.get((int)_position).get("date").toString());
					n.putExtra("total_slot", _data.get((int)_position).get("total_slot").toString());
					n.putExtra("entry_fee", _data.get((int)_position).get("entry_fee").toString());
					n.putExtra("about_lottery", _data.get((int)_position).get("about_lottery").toString());
					n.putExtra("slot_left", _data.get((int)_position).get("slot_left").toString());
					n.putExtra("joined", _data.get((int)_position).get("joined").toString());
					n.putExtra("id", _data.get((int)_position).get("id").toString());
					startActivity(n);
				}
			});
			
			// The card opens the same screen with the same nine extras; only the order of the puts
			// differs from the join area's listener.
			cardview2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					n.setClass(getContext().getApplicationContext(), LotteryDetailActivity.class);
					n.putExtra("image_url", _data.get((int)_position).get("image_url").toString());
					n.putExtra("title", _data.get((int)_position).get("title").toString());
					n.putExtra("date", _data.get((int)_position).get("date").toString());
					n.putExtra("total_slot", _data.get((int)_position).get("total_slot").toString());
					n.putExtra("entry_fee", _data.get((int)_position).get("entry_fee").toString());
					n.putExtra("slot_left", _data.get((int)_position).get("slot_left").toString());
					n.putExtra("joined", _data.get((int)_position).get("joined").toString());
					n.putExtra("about_lottery", _data.get((int)_position).get("about_lottery").toString());
					n.putExtra("id", _data.get((int)_position).get("id").toString());
					startActivity(n);
				}
			});
			
			// A draw counts as full when the total_slot and slot_left texts are identical; the
			// comparison is on strings, not on parsed numbers. A full draw gets the 0xFF5DCEB2
			// background and hides the icon. Otherwise the row gets 0xFFFFC107 with the icon shown
			// and keeps the register text set above.
			if (_data.get((int)_position).get("total_slot").toString().equals(_data.get((int)_position).get("slot_left").toString())) {
				linear4.setBackgroundColor(0xFF5DCEB2);
				re.setText("Slot Full");
				imageview3.setVisibility(View.GONE);
			}
			else {
				linear4.setBackgroundColor(0xFFFFC107);
				imageview3.setVisibility(View.VISIBLE);
			}
			// This check runs after the full check, so a joined draw shows "JOINED" even when it
			// is also full. A JSON boolean true from Gson prints as "true", so it matches here
			// just as the string "true" does.
			if (_data.get((int)_position).get("joined").toString().equals("true")) {
				linear4.setBackgroundColor(0xFF5DCEB2);
				re.setText("JOINED");
				imageview3.setVisibility(View.GONE);
			}
			
			return _view;
		}
	}
}
