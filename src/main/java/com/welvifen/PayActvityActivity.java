/*
 * Runs one top-up payment: it posts the user id, amount and order id from the launching Intent to
 * the payment-request endpoint, opens the returned token page in the WebView, and at the same time
 * polls the order-status endpoint. Once a status reply reports "Transaction Successfully", it
 * posts an add-money record and, if the server confirms, opens MainHomeActivity and closes itself.
 * Every endpoint is built from the base URL kept in the "url" preferences. The check flag ("fail"
 * until it becomes "sucess") stops further polling, and _Loading shows or hides a shared progress
 * dialog across these callbacks.
 */
package com.welvifen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

public class PayActvityActivity extends AppCompatActivity {
	
	/**
	 * Holds the last parsed status reply and is sent as the parameters of each status poll; on
	 * success it is replaced by the add-money record fields.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private boolean status_cheak = false;
	
	private HashMap<String, Object> payment = new HashMap<>();
	private String check = "";
	private HashMap<String, Object> update = new HashMap<>();
	
	/**
	 * Captured once when the activity is constructed and never refreshed, so the recorded time is
	 * when this screen opened, not when payment finished.
	 */
	private Calendar calendar = Calendar.getInstance();
	
	private WebView webview1;
	private ProgressDialog coreprog;
	private Intent launchIntent = new Intent();
	
	private SharedPreferences appPrefs;
	private SharedPreferences uid;
	/**
	 * Its "url" entry is the base prefix for every request; an empty default yields relative paths
	 * such as "add_money_request.php".
	 */
	private SharedPreferences url;
	private RequestNetwork payment_request;
	private RequestNetwork payment_status;
	private RequestNetwork add_money_request;
	
	private RequestNetwork.RequestListener _payment_request_request_listener;
	private RequestNetwork.RequestListener _payment_status_request_listener;
	private RequestNetwork.RequestListener _add_money_request_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// initialize must run before initializeLogic, because initializeLogic uses the
		// preferences, request objects and listeners that initialize creates.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.pay_actvity);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		webview1 = findViewById(R.id.webview1);
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setSupportZoom(true);
		webview1.getSettings().setDomStorageEnabled(true);
		webview1.getSettings().setAllowFileAccess(true);
		webview1.getSettings().setAllowContentAccess(true);
		webview1.getSettings().setSafeBrowsingEnabled(false);
		appPrefs = getSharedPreferences("c", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		payment_request = new RequestNetwork(this);
		payment_status = new RequestNetwork(this);
		add_money_request = new RequestNetwork(this);
		// Any page start, finish or load error hides the loader; a load error also shows its
		// description and closes the screen.
		webview1.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView _webView, String _url, Bitmap _favicon) {
				_Loading(false);
				super.onPageStarted(_webView, _url, _favicon);
			}
			@Override
			public void onPageFinished(WebView _webView, String _url) {
				_Loading(false);
				super.onPageFinished(_webView, _url);
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				_Loading(false);
				SketchwareUtil.showMessage(getApplicationContext(), description);
				finish();
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only http and https links load inside the WebView (returning false lets it load
				// them); any other scheme, or a null URL, closes the screen with "Invalid URL".
				if (url == null || (!url.startsWith("http://") && !url.startsWith("https://"))) {
					_Loading(false);
					SketchwareUtil.showMessage(getApplicationContext(), "Invalid URL");
					finish();
					return true;
				}
				return false;
			}
		});
		
		_payment_request_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					// Check if response is null or empty
					if (_param2 == null || _param2.trim().isEmpty() || _param2.equals("null")) {
						_Loading(false);
						SketchwareUtil.showMessage(getApplicationContext(), "Empty response from server");
						finish();
						return;
					}
					
					final String _response = _param2;
					// The reply must be a JSON object; anything else throws and is handled by the
					// catch below.
					payment = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					
					if (payment != null && payment.containsKey("token")) {
						// Builds base + "upi_gatway/order_create.php?token=" + token, e.g. base B
						// and token T give B followed by upi_gatway/order_create.php?token=T.
						webview1.loadUrl(url.getString("url", "").concat("upi_gatway/".concat("order_create.php?token=")).concat(payment.get("token").toString()));
					} else {
						_Loading(false);
						SketchwareUtil.showMessage(getApplicationContext(), "Payment token generation failed");
						finish();
					}
					
				} catch (Exception e) {
					_Loading(false);
					SketchwareUtil.showMessage(getApplicationContext(), "Error: " + e.getMessage());
					finish();
				}
			}
			
			
			// Unlike the other failure paths, a network error here keeps the screen open after
			// showing the message.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_Loading(false);
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
		
		// Each non-success reply starts another status request straight away, with no delay, so
		// polling continues until success, until the activity is destroyed, or until an empty
		// reply arrives.
		_payment_status_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					// An empty or "null" body issues no new request, so polling stops here.
					if (_param2 == null || _param2.trim().isEmpty() || _param2.equals("null")) {
					}else{
						final String _response = _param2;
						map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
						if (map != null && map.containsKey("result")) {
							if (map.get("result").toString().equals("Transaction Successfully")) {
								// Setting check first makes every later status callback skip its
								// re-poll, so only one add-money record is posted.
								check = "sucess";
								map = new HashMap<>();
								map.put("transaction_id", getIntent().getStringExtra("order"));
								map.put("uid", uid.getString("uid", ""));
								map.put("amount", getIntent().getStringExtra("amount"));
								map.put("request", "Success");
								// Uses a 12-hour clock with AM/PM, e.g. "05-03-2024 02:15  PM"
								// (two spaces before the marker).
								map.put("time", new SimpleDateFormat("dd-MM-yyyy hh:mm  a").format(calendar.getTime()));
								map.put("upi", "Auto Payment");
								map.put("order_id", getIntent().getStringExtra("order"));
								add_money_request.setParams(map, RequestNetworkController.REQUEST_PARAM);
								add_money_request.startRequestNetwork("POST", url.getString("url", "").concat("add_money_request.php"), "A", _add_money_request_request_listener);
								_Loading(true);
							}else{
								// Any other result value keeps polling the same order id.
								if (check.equals("sucess") || isDestroyed()) {
								} else {
									payment_status.setParams(map, RequestNetworkController.REQUEST_PARAM);
									payment_status.startRequestNetwork("GET", url.getString("url", "").concat("upi_gatway/").concat("order_status_cheak.php?order_id=".concat(getIntent().getStringExtra("order"))), "A", _payment_status_request_listener);
								}
							}
						} else {
							if (check.equals("sucess") || isDestroyed()) {
							} else {
								payment_status.setParams(map, RequestNetworkController.REQUEST_PARAM);
								payment_status.startRequestNetwork("GET", url.getString("url", "").concat("upi_gatway/").concat("order_status_cheak.php?order_id=".concat(getIntent().getStringExtra("order"))), "A", _payment_status_request_listener);
							}
						}
					}
					} catch (Exception e) {
						// A reply that is not valid JSON also leads to another poll instead of
						// ending the flow.
						if (check.equals("sucess") || isDestroyed()) {
						} else {
							payment_status.setParams(map, RequestNetworkController.REQUEST_PARAM);
							payment_status.startRequestNetwork("GET", url.getString("url", "").concat("upi_gatway/").concat("order_status_cheak.php?order_id=".concat(getIntent().getStringExtra("order"))), "A", _payment_status_request_listener);
						}
					}
				}
			
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_Loading(false);
				// Network failures keep polling unless the payment already succeeded or the
				// activity is gone.
				if (check.equals("sucess") || isDestroyed()) {
				} else {
					payment_status.setParams(map, RequestNetworkController.REQUEST_PARAM);
					payment_status.startRequestNetwork("GET", url.getString("url", "").concat("upi_gatway/").concat("order_status_cheak.php?order_id=".concat(getIntent().getStringExtra("order"))), "A", _payment_status_request_listener);
				}
			}
		};
		
		_add_money_request_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				_Loading(false);
				// Only this exact server text counts as success; any other reply is shown as a
				// message and the user stays on this screen.
				if (_response.equals("New record created successfully.<br>User balances updated.")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Add money request Summit successful");
					launchIntent.setClass(getApplicationContext(), MainHomeActivity.class);
					startActivity(launchIntent);
					finish();
				}else{
					SketchwareUtil.showMessage(getApplicationContext(), _response);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _message = _param2;
				_Loading(false);
				SketchwareUtil.showMessage(getApplicationContext(), _message);
			}
		};
	}
	
	/**
	 * Sends the payment request and the first status poll together, then shows the loader, which
	 * the WebView callbacks later hide.
	 */
	private void initializeLogic() {
		check = "fail";
		payment = new HashMap<>();
		// Amount and order come from the launching Intent extras "amount" and "order"; the status
		// URL concatenates "order" directly.
		payment.put("uid", uid.getString("uid", ""));
		payment.put("amount", getIntent().getStringExtra("amount"));
		payment.put("order_id", getIntent().getStringExtra("order"));
		payment_request.setParams(payment, RequestNetworkController.REQUEST_PARAM);
		payment_request.startRequestNetwork("POST", url.getString("url", "").concat("upi_gatway/").concat("payment_request.php"), "A", _payment_request_request_listener);
		// check was just set to "fail", so the first status poll always starts here.
		if (check.equals("sucess")) {
		} else {
			payment_status.setParams(map, RequestNetworkController.REQUEST_PARAM);
			payment_status.startRequestNetwork("GET", url.getString("url", "").concat("upi_gatway/").concat("order_status_cheak.php?order_id=".concat(getIntent().getStringExtra("order"))), "A", _payment_status_request_listener);
		}
		_Loading(true);
	}
	
	@Override
	public void onBackPressed() {
		// Hides the loader before finishing; pending request callbacks can still arrive afterwards
		// and stop re-polling once isDestroyed is true.
		_Loading(false);
		finish();
	}
	/**
	 * Creates the dialog on first use only and reuses it; true shows it and rebuilds its layout,
	 * false dismisses it if it exists.
	 */
	public void _Loading(final boolean _status) {
		if (_status) {
			if (coreprog == null) {
				coreprog = new ProgressDialog(PayActvityActivity.this);
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			coreprog.show();
			// The custom layout is set after show, and its ProgBG background is replaced by a
			// white rounded shape with a corner radius of 40.
			coreprog.setContentView(R.layout.loading);
			LinearLayout ProgBG = coreprog.findViewById(R.id.ProgBG);LinearLayout BG = coreprog.findViewById(R.id.BG);GradientDrawable drawable = new GradientDrawable();
			drawable.setColor(Color.parseColor("#FFFFFF"));
			drawable.setCornerRadius((float)40);
			drawable.setStroke(0,Color.WHITE);
			ProgBG.setBackground(drawable);
		}else {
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
	public float getDip(int _input){
		// Converts dp to pixels with the current density, e.g. 10 at density 2.0 gives 20.0.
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
