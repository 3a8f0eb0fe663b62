/*
 * Shows the signed-in user's lucky-draw results as a list inside a fragment. onCreateView binds
 * the views and builds the request and its listener, then initializeLogic sends a GET to the
 * stored base URL and shows a blocking loader. The listener parses the reply as a JSON array with
 * Gson, reverses it and hands it to OngoingAdapter. When the reply is empty, an empty array or
 * fails to parse, the listener shows the empty-state layout linear5 instead. Tapping a row opens
 * ResultsViewActivity with that draw's fields as extras.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import java.util.Collections;
import java.util.HashMap;

public class LuckyResultFragmentActivity extends Fragment {
	
	/**
	 * This map is always empty and is passed as the request parameters, so the GET carries nothing
	 * beyond its query string.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * One Intent is reused for every row tap; each tap overwrites the same set of extras, so no
	 * value from an earlier row is left behind.
	 */
	private Intent i = new Intent();
	
	private RequestNetwork fetch_ongoing_lucky_draw;
	private RequestNetwork.RequestListener _fetch_ongoing_lucky_draw_request_listener;
	
	private LinearLayout resu;
	private ListView ongoing;
	private ProgressDialog coreprog;
	private LinearLayout linear5;
	private ImageView imageview3;
	private TextView textview5;
	private TextView textview6;
	
	/**
	 * Each of these three preference files holds one string under a key of the same name; a
	 * missing value reads as an empty string when the URL is built.
	 */
	private SharedPreferences url;
	private SharedPreferences uid;
	private SharedPreferences session_id;
	
	@Override
	public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {
		View _view = _inflater.inflate(R.layout.lucky_result_fragment, _container, false);
		// initialize must run before initializeLogic, because the request object, the preferences
		// and the listener that initializeLogic uses are all created there.
		initialize(_savedInstanceState, _view);
		FirebaseApp.initializeApp(getContext());
		initializeLogic();
		return _view;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		resu = _view.findViewById(R.id.resu);
		ongoing = _view.findViewById(R.id.ongoing);
		linear5 = _view.findViewById(R.id.linear5);
		imageview3 = _view.findViewById(R.id.imageview3);
		textview5 = _view.findViewById(R.id.textview5);
		textview6 = _view.findViewById(R.id.textview6);
		// The cast requires the fragment's context to be an Activity, so the fragment must be
		// attached to an Activity host at this point.
		fetch_ongoing_lucky_draw = new RequestNetwork((Activity)getContext());
		url = getContext().getSharedPreferences("url", getContext().MODE_PRIVATE);
		uid = getContext().getSharedPreferences("uid", getContext().MODE_PRIVATE);
		session_id = getContext().getSharedPreferences("session_id", getContext().MODE_PRIVATE);
		
		_fetch_ongoing_lucky_draw_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					// Log the server response for debugging
					Log.d("Response", _response);
					
					// Check if the response is null or empty
					if (_response == null || _response.isEmpty()) {
						// An empty body shows the empty-state view, as an empty list does.
						linear5.setVisibility(View.VISIBLE);
						_telegramLoaderDialog(false);
						ongoing.setVisibility(View.GONE);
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
						linear5.setVisibility(View.VISIBLE);
						_telegramLoaderDialog(false);
						ongoing.setVisibility(View.GONE);
					} else {
						// Show the results newest first
						Collections.reverse(data);
						linear5.setVisibility(View.GONE);
						_telegramLoaderDialog(false);
						ongoing.setVisibility(View.VISIBLE);
						// The adapter keeps a reference to the reversed list, so rows appear in
						// the reverse of the server's order: with entries A, B, C received, row 0
						// shows C.
						ongoing.setAdapter(new OngoingAdapter(data));
						((BaseAdapter)ongoing.getAdapter()).notifyDataSetChanged();
					}
				} catch (JsonSyntaxException e) {
					// Any failure in parsing or elsewhere in the try block hides the list and
					// shows the empty-state view. The loader is still hidden after the try,
					// because only the empty-body path returns early.
					e.printStackTrace();
					linear5.setVisibility(View.VISIBLE);
					ongoing.setVisibility(View.GONE);
				} catch (JsonIOException e) {
					e.printStackTrace();
					linear5.setVisibility(View.VISIBLE);
					ongoing.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
					linear5.setVisibility(View.VISIBLE);
					ongoing.setVisibility(View.GONE);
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
		fetch_ongoing_lucky_draw.setParams(map, RequestNetworkController.REQUEST_PARAM);
		// With stored base B, session S and uid U, the request goes to
		// Bfetch_lucky_draw_result.php?session_id=S&uid=U. Nothing is inserted between the parts,
		// so the stored base needs its own trailing separator.
		fetch_ongoing_lucky_draw.startRequestNetwork("GET", url.getString("url", "").concat("fetch_lucky_draw_result.php?session_id=".concat(session_id.getString("session_id", "").concat("&uid=".concat(uid.getString("uid", ""))))), "A", _fetch_ongoing_lucky_draw_request_listener);
		// The loader is shown after the request is started; the listener hides it on both success
		// and error.
		_telegramLoaderDialog(true);
	}
	
	/**
	 * Shows the loading dialog for true and dismisses it for false; the dialog is non-cancelable
	 * and has no title. It is created once and kept in coreprog. Each show resets its content
	 * view, so the progress view added below goes into a fresh layout rather than piling up.
	 * Dismissing before the first show does nothing.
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
	 * Binds one row per draw result. Each entry needs non-null image_url, title and date values,
	 * and a tap also needs id, entry_fee and win_price, because toString on a missing key throws
	 * NullPointerException.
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
			// Row ids are simply the row positions.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getActivity().getLayoutInflater();
			View _view = _v;
			if (_view == null) {
				// A row is inflated only when no recycled view is given; a recycled row has its
				// image, texts and click listener replaced below.
				_view = _inflater.inflate(R.layout.luckyresult, null);
			}
			
			final CardView cardview1 = _view.findViewById(R.id.cardview1);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final CardView cardview2 = _view.findViewById(R.id.cardview2);
			final LinearLayout linear4 = _view.findViewById(R.id.linear4);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView title = _view.findViewById(R.id.title);
			final TextView drawon = _view.findViewById(R.id.drawon);
			Glide.with(getContext().getApplicationContext())
            .load(Uri.parse(_data.get((int)_position).get("image_url").toString()))
            .into(imageview1);
			title.setText(_data.get((int)_position).get("title").toString());
			drawon.setText("Draw On : ".concat(_data.get((int)_position).get("date").toString()));
			
			cardview1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					i.setClass(getContext().getApplicationContext(), ResultsViewActivity.class);
					i.putExtra("id", _data.get((int)_position).get("id").toString());
					i.putExtra("image", _data.get((int)_position).get("image_url").toString());
					i.putExtra("title", _data.get((int)_position).get("title").toString());
					i.putExtra("date", _data.get((int)_position).get("date").toString());
					i.putExtra("entry", _data.get((int)_position).get("entry_fee").toString());
					i.putExtra("winprice", _data.get((int)_position).get("win_price").toString());
					// These keys are sent empty and "Lucky Draw" is set to "Yes"; only id, image,
					// title, date, entry and winprice carry data from the row.
					i.putExtra("prize", "");
					i.putExtra("fee", "");
					i.putExtra("total", "");
					i.putExtra("par", "");
					i.putExtra("time", "");
					i.putExtra("name", "");
					i.putExtra("Lucky Draw", "Yes");
					startActivity(i);
				}
			});
			
			return _view;
		}
	}
}
