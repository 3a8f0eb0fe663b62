/*
 * Screen that confirms an add-money request: it shows a random order number, the amount passed in
 * the launching intent's "amount" extra and the saved UPI value, then posts the user's transaction
 * id with those values to the server. On start it sends a POST to a public site as a connectivity
 * check and keeps a loader dialog up until that request answers. Submitting sends the form through
 * add_money_request and shows a second loading layout on the same shared dialog. Only an exact
 * success text from the server moves the user to MainHomeActivity and closes this screen.
 */
package com.welvifen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

public class AddBalanceActivity extends AppCompatActivity {

	/**
	 * Request parameters; rebuilt as a new map on each submit so no keys from an earlier attempt
	 * are sent again.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Reused for the move to MainHomeActivity after a successful request.
	 */
	private Intent intent = new Intent();

	/**
	 * One dialog shared by _telegramLoaderDialog and _Loading; created on first show and then
	 * reused, so hiding through either method dismisses whichever layout is currently showing.
	 */
	private ProgressDialog coreprog;

	private ScrollView vscroll1;
	private LinearLayout linear1;
	private RelativeLayout linear89;
	private TextView textview3;
	private LinearLayout linear4;
	private TextView textview4;
	private LinearLayout linear5;
	private TextView textview6;
	private LinearLayout linear6;
	private TextView textview8;
	private LinearLayout linear7;
	private TextView textview10;
	private MaterialButton materialbutton1;
	private ImageView imageview10;
	private TextView textview40;
	private TextView textview2;
	private TextView textview5;
	private TextView textview7;
	private LinearLayout linear8;
	private ImageView imageview1;
	private TextInputLayout textinputlayout3;
	private EditText matchName;

	/**
	 * Used only for the connectivity check; add_money_request carries the actual submission.
	 */
	private RequestNetwork network;
	private RequestNetwork.RequestListener _network_request_listener;
	private RequestNetwork add_money_request;
	private RequestNetwork.RequestListener _add_money_request_request_listener;
	/**
	 * Each of url, uid and upi is its own preferences file read under a key of the same name; url
	 * supplies the base that add_money_request.php is appended to.
	 */
	private SharedPreferences url;
	private SharedPreferences uid;
	private AlertDialog.Builder confirmDialogBuilder;
	private AlertDialog.Builder alertDialogBuilder;
	private SharedPreferences upi;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.add_balance);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		vscroll1 = findViewById(R.id.vscroll1);
		linear1 = findViewById(R.id.linear1);
		linear89 = findViewById(R.id.linear89);
		textview3 = findViewById(R.id.textview3);
		linear4 = findViewById(R.id.linear4);
		textview4 = findViewById(R.id.textview4);
		linear5 = findViewById(R.id.linear5);
		textview6 = findViewById(R.id.textview6);
		linear6 = findViewById(R.id.linear6);
		textview8 = findViewById(R.id.textview8);
		linear7 = findViewById(R.id.linear7);
		textview10 = findViewById(R.id.textview10);
		materialbutton1 = findViewById(R.id.materialbutton1);
		imageview10 = findViewById(R.id.imageview10);
		textview40 = findViewById(R.id.textview40);
		textview2 = findViewById(R.id.textview2);
		textview5 = findViewById(R.id.textview5);
		textview7 = findViewById(R.id.textview7);
		linear8 = findViewById(R.id.linear8);
		imageview1 = findViewById(R.id.imageview1);
		textinputlayout3 = findViewById(R.id.textinputlayout3);
		matchName = findViewById(R.id.matchName);
		network = new RequestNetwork(this);
		add_money_request = new RequestNetwork(this);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		confirmDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder = new AlertDialog.Builder(this);
		upi = getSharedPreferences("upi", Activity.MODE_PRIVATE);

		materialbutton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// An empty transaction id stops the submit with a message; whitespace-only input
				// still passes this check.
				if (matchName.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Transition id required ");
				} else {
					map = new HashMap<>();
					map.put("transaction_id", matchName.getText().toString());
					map.put("uid", uid.getString("uid", ""));
					// amount and request come from the launching intent's extras; a missing extra
					// puts null into the map.
					map.put("amount", getIntent().getStringExtra("amount"));
					map.put("request", getIntent().getStringExtra("verfaction"));
					// Timestamp uses a 12-hour clock with the AM/PM marker after two spaces, taken
					// from the device clock at submit time.
					map.put("time", new SimpleDateFormat("dd-MM-yyyy hh:mm  a").format(Calendar.getInstance().getTime()));
					// upi and order_id are read back from the text views filled in
					// initializeLogic, so the server gets exactly what the user sees.
					map.put("upi", textview7.getText().toString());
					map.put("order_id", textview2.getText().toString());
					add_money_request.setParams(map, RequestNetworkController.REQUEST_PARAM);
					add_money_request.startRequestNetwork("POST", url.getString("url", "").concat("add_money_request.php"), "A", _add_money_request_request_listener);
					// The loading dialog is shown after the request is started; both callbacks of
					// the submit listener hide it again.
					_Loading(true);
				}
			}
		});

		imageview10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});

		_network_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Any response counts as connected; its body is ignored.
				_telegramLoaderDialog(false);
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Keep retrying the connectivity check every 3 seconds until it succeeds
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						network.startRequestNetwork("POST", "https://www.google.co.in/", "A", _network_request_listener);
					}
				}, 3000);
			}
		};

		_add_money_request_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Success is recognised only by this exact response text; any other body is shown
				// to the user and the screen stays open for another try.
				if (_param2.equals("New record created successfully")) {
					_Loading(false);
					SketchwareUtil.showMessage(getApplicationContext(), "Add money request Summit successful");
					// finish removes this screen so going back from the home screen does not
					// return to the submitted form.
					intent.setClass(getApplicationContext(), MainHomeActivity.class);
					startActivity(intent);
					finish();
				} else {
					_Loading(false);
					SketchwareUtil.showMessage(getApplicationContext(), _param2);
				}
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
				_Loading(false);
			}
		};
	}

	private void initializeLogic() {
		// Corner radii run top-left, top-right, bottom-right, bottom-left, so the header gets
		// square top corners and 60 px rounded bottom corners.
		_shape(0, 0, 60, 60, "#ffb300", "#ffffff", 0, linear89);
		_shape(10, 10, 10, 10, "#ffffff", "#ffffff", 0, linear4);
		_shape(10, 10, 10, 10, "#ffffff", "#ffffff", 0, linear5);
		_shape(10, 10, 10, 10, "#ffffff", "#ffffff", 0, linear6);
		linear4.setElevation(8);
		linear5.setElevation(8);
		linear6.setElevation(8);
		// The check is started before the loader is shown; the loader is dismissed from the
		// check's onResponse.
		network.startRequestNetwork("POST", "https://www.google.co.in/", "A", _network_request_listener);
		_telegramLoaderDialog(true);
		// Order number is a random value from SketchwareUtil.getRandom over 0 to 1000000, shown
		// here and later sent as order_id.
		textview2.setText(String.valueOf((long)(SketchwareUtil.getRandom((int)(0), (int)(1000000)))));
		textview5.setText(getIntent().getStringExtra("amount"));
		textview7.setText(upi.getString("upi", ""));
	}

	public void _shape(final double _rad1, final double _rad2, final double _rad3, final double _rad4, final String _color1, final String _color2, final double _stroke_size, final View _view) {
		android.graphics.drawable.GradientDrawable sd = new android.graphics.drawable.GradientDrawable();
		sd.setShape(GradientDrawable.RECTANGLE);
		// GradientDrawable takes an x and a y radius per corner, so each argument is written
		// twice; for example (0, 0, 60, 60) yields 0,0,0,0,60,60,60,60.
		sd.setCornerRadii(new float[]{(float) _rad1, (float) _rad1, (float) _rad2, (float) _rad2, (float) _rad3, (float) _rad3, (float) _rad4, (float) _rad4});
		sd.setColor(Color.parseColor(_color1));
		// A stroke size of 0, which every caller here passes, draws no visible border, so _color2
		// has no visible effect for them.
		sd.setStroke((int) _stroke_size, Color.parseColor(_color2));
		_view.setBackground(sd);
	}


	/**
	 * Shows or hides the connectivity loader on the shared dialog. requestWindowFeature has to run
	 * before any content is set, which is why window setup happens only when the dialog is first
	 * created.
	 */
	public void _telegramLoaderDialog(final boolean _show) {
        if (_show) {
            {
                if (coreprog == null) {

                coreprog = new ProgressDialog(this);
                coreprog.setCancelable(false);
                coreprog.setCanceledOnTouchOutside(false);
                coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // show comes first and setContentView inflates tele_loading anew on every call, so
                // the views looked up below are fresh each time and the RadialProgressView added
                // is the only one in layout_progress.
                coreprog.show();
                coreprog.setContentView(R.layout.tele_loading);
                LinearLayout linear2 = coreprog.findViewById(R.id.linear2);
                LinearLayout background = coreprog.findViewById(R.id.background);
                LinearLayout layout_progress = coreprog.findViewById(R.id.layout_progress);
                // Anonymous subclass whose getIns sets radius and colour and returns itself, so
                // the drawable is built in one expression: a white card with 45 px corners.
                GradientDrawable progressGradient = new GradientDrawable() {
                    public GradientDrawable getIns(int a, int b) {
                        this.setCornerRadius(a);
                        this.setColor(b);
                        return this;
                    }
                }.getIns(45, Color.WHITE);
                background.setBackground(progressGradient);

                layout_progress.addView(new RadialProgressView(this));
            }
        }
        else {
            // Hiding before anything was shown does nothing because the dialog is still null.
            if (coreprog != null) {
                coreprog.dismiss();
            }
        }
    }


	/**
	 * Same shared dialog as _telegramLoaderDialog but with the loading layout: a white panel with
	 * 40 px corners behind ProgBG.
	 */
	public void _Loading(final boolean _show) {
        if (_show) {
            {
                if (coreprog == null) {

                coreprog = new ProgressDialog(this);
                coreprog.setCancelable(false);
                coreprog.setCanceledOnTouchOutside(false);
                coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                coreprog.show();
                coreprog.setContentView(R.layout.loading);
                LinearLayout ProgBG = coreprog.findViewById(R.id.ProgBG);
                LinearLayout BG = coreprog.findViewById(R.id.BG);
                GradientDrawable loading = new GradientDrawable();
                loading.setColor(Color.parseColor("#FFFFFF"));
                loading.setCornerRadius(40);
                loading.setStroke(0, Color.WHITE);
                ProgBG.setBackground(loading);
            }
        }
        else {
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
		// Coordinates are relative to the window, not the screen; getLocationY reads the second
		// element of the same array.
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
		// Both ends are inclusive: for min 1 and max 6, nextInt(6) gives 0 to 5, shifted to 1 to
		// 6. A max below min makes the bound zero or negative and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}

	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can hold positions mapped to false, so only entries whose value is true
		// are collected, each converted to a double.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}

	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels with the display density; 8 dp at a density of 2.0 gives 16.0.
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

}
