/*
 * Shows the signed-in user's wallet: deposited, winning and bonus balances, plus a total computed
 * from their sum. On create it styles the cards and shows the values cached in the "balance_cache"
 * preferences. It then sends a GET built from the stored "url", "uid" and "session_id"
 * preferences. The reply listener parses the JSON into map, updates the four views and rewrites
 * the cache. Every resume after the first fetches again, and the three action rows open the
 * add-money, withdrawal and transaction screens.
 */
package com.welvifen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class MyWalletActivity extends AppCompatActivity {

	/**
	 * Holds the last parsed reply; each non-blank response replaces it with a fresh map.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private Intent i = new Intent();
	private Intent ii = new Intent();
	private Intent cm = new Intent();
	private Intent cj = new Intent();
	
	/**
	 * Created lazily by _telegramLoaderDialog on its first show and reused afterwards.
	 */
	private ProgressDialog coreprog;
	
	/**
	 * onResume also runs right after onCreate, which has already fetched; this flag skips that
	 * first call so the balance is not requested twice.
	 */
	private boolean isFirstResume = true;
	
	private ScrollView vscroll1;
	private LinearLayout linear140;
	private LinearLayout linear1;
	private LinearLayout linear141;
	private RelativeLayout linear2;
	private LinearLayout linear3;
	private ImageView imageview8;
	private TextView textview9;
	private ImageView imageview1;
	private TextView total;
	private LinearLayout linear4;
	private LinearLayout linear6;
	private LinearLayout linear7;
	private LinearLayout linear8;
	private LinearLayout linear9;
	private TextView textview2;
	private ImageView imageview3;
	private TextView depsoit;
	private LinearLayout linear10;
	private TextView textview3;
	private ImageView imageview2;
	private TextView winning;
	private LinearLayout linear11;
	private TextView textview4;
	private ImageView imageview4;
	private TextView Bonus;
	private CardView cardview1;
	private CardView cardview2;
	private CardView cardview3;
	private LinearLayout linear142;
	private ImageView imageview12;
	private TextView textview10;
	private LinearLayout linear143;
	private ImageView imageview13;
	private TextView textview11;
	private LinearLayout linear144;
	private ImageView imageview14;
	private TextView textview12;
	
	/**
	 * Each of these preference files holds a single key with the same name as the file.
	 */
	private SharedPreferences url;
	private SharedPreferences uid;
	private SharedPreferences session_id;
	private RequestNetwork data;
	private RequestNetwork.RequestListener _data_request_listener;
	
	/**
	 * initialize must run before initializeLogic, because initializeLogic reads the bound views
	 * and calls refreshWalletBalance, which needs data and the listener.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.my_wallet);
		getWindow().setStatusBarColor(Color.parseColor("#6100FF"));
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isFirstResume) {
			isFirstResume = false;
			return;
		}
		refreshWalletBalance();
	}
	
	/**
	 * Binds the views, opens the preference files, creates the request helper and wires every
	 * listener; nothing here sends a request.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		vscroll1 = findViewById(R.id.vscroll1);
		linear140 = findViewById(R.id.linear140);
		linear1 = findViewById(R.id.linear1);
		linear141 = findViewById(R.id.linear141);
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		imageview8 = findViewById(R.id.imageview8);
		textview9 = findViewById(R.id.textview9);
		imageview1 = findViewById(R.id.imageview1);
		total = findViewById(R.id.total);
		linear4 = findViewById(R.id.linear4);
		linear6 = findViewById(R.id.linear6);
		linear7 = findViewById(R.id.linear7);
		linear8 = findViewById(R.id.linear8);
		linear9 = findViewById(R.id.linear9);
		textview2 = findViewById(R.id.textview2);
		imageview3 = findViewById(R.id.imageview3);
		depsoit = findViewById(R.id.depsoit);
		linear10 = findViewById(R.id.linear10);
		textview3 = findViewById(R.id.textview3);
		imageview2 = findViewById(R.id.imageview2);
		winning = findViewById(R.id.winning);
		linear11 = findViewById(R.id.linear11);
		textview4 = findViewById(R.id.textview4);
		imageview4 = findViewById(R.id.imageview4);
		Bonus = findViewById(R.id.Bonus);
		cardview1 = findViewById(R.id.cardview1);
		cardview2 = findViewById(R.id.cardview2);
		cardview3 = findViewById(R.id.cardview3);
		linear142 = findViewById(R.id.linear142);
		imageview12 = findViewById(R.id.imageview12);
		textview10 = findViewById(R.id.textview10);
		linear143 = findViewById(R.id.linear143);
		imageview13 = findViewById(R.id.imageview13);
		textview11 = findViewById(R.id.textview11);
		linear144 = findViewById(R.id.linear144);
		imageview14 = findViewById(R.id.imageview14);
		textview12 = findViewById(R.id.textview12);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		data = new RequestNetwork(this);
		
		imageview8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		linear142.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), SelectAddmoneyActivity.class);
				startActivity(i);
			}
		});
		
		linear143.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				cj.setClass(getApplicationContext(), WithdrawalMoneyActivity.class);
				// Passes the winning text exactly as shown, which is either the cached string or
				// the last fetched one, such as "12.5"; the verification extra is always
				// "pending".
				cj.putExtra("winning", winning.getText().toString());
				cj.putExtra("verfaction", "pending");
				startActivity(cj);
			}
		});
		
		linear144.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ii.setClass(getApplicationContext(), TransactionActivity.class);
				startActivity(ii);
			}
		});
		
		// Uses only the reply body (_param2); the tag and the header map are ignored. A null or
		// blank body leaves the views and the cache unchanged.
		_data_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				_telegramLoaderDialog(false);
				try {
					if (_param2 != null && !_param2.trim().isEmpty()) {
						// map holds the last reply; refreshWalletBalance sends no params of its own.
						map.clear();
						map = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>() {
								}.getType());
						// Gson returns null for input such as the literal "null"; the UI and cache
						// then keep their previous values, and map starts empty for the next reply.
						if (map == null) {
							map = new HashMap<>();
							return;
						}
						
						// Update balances from the API response
						SharedPreferences.Editor editor = getSharedPreferences("balance_cache", Activity.MODE_PRIVATE).edit();
						double deposited = 0;
						double won = 0;
						double bonus = 0;
						double apiTotal = 0;
						try {
							// A missing or null key gives 0. Gson reads JSON numbers as Double, so
							// toString gives text like "150.0", which parseDouble accepts just as
							// it accepts a quoted "150". A non-numeric value throws: fields parsed
							// before it keep their values, later ones stay 0, and the views and
							// cache are still updated.
							deposited = map.containsKey("add_balance") && map.get("add_balance") != null ? Double.parseDouble(map.get("add_balance").toString()) : 0;
							won = map.containsKey("winning_balance") && map.get("winning_balance") != null ? Double.parseDouble(map.get("winning_balance").toString()) : 0;
							bonus = map.containsKey("bonus") && map.get("bonus") != null ? Double.parseDouble(map.get("bonus").toString()) : 0;
							// apiTotal is only written to the log; the displayed total never uses
							// it.
							apiTotal = map.containsKey("total_balance") && map.get("total_balance") != null ? Double.parseDouble(map.get("total_balance").toString()) : 0;
						} catch (Exception e) {
							Log.e("WALLET_DEBUG", "Error parsing balances from JSON", e);
						}
						
						// Calculate total from components, rounded to two decimals
						double calculatedTotal = Math.round((deposited + won + bonus) * 100) / 100.0;
						
						Log.d("WALLET_DEBUG", "Deposited=" + deposited + ", Winning=" + won + ", Bonus=" + bonus + ", API_Total=" + apiTotal + ", Calculated=" + calculatedTotal);
						
						// Whole values drop the ".0" suffix, so 150.0 shows as "150" while 12.5
						// stays "12.5"; the three components are not rounded, only the total is.
						String depositedText = deposited == (long) deposited ? String.valueOf((long) deposited) : String.valueOf(deposited);
						String winningText = won == (long) won ? String.valueOf((long) won) : String.valueOf(won);
						String bonusText = bonus == (long) bonus ? String.valueOf((long) bonus) : String.valueOf(bonus);
						// Use calculated total (sum of components) instead of API total
						String totalText = calculatedTotal == (long) calculatedTotal ? String.valueOf((long) calculatedTotal) : String.valueOf(calculatedTotal);
						
						// Update UI
						depsoit.setText(depositedText);
						winning.setText(winningText);
						Bonus.setText(bonusText);
						total.setText(totalText);
						
						// Save to SharedPreferences cache
						editor.putString("add_balance", depositedText);
						editor.putString("winning_balance", winningText);
						editor.putString("bonus", bonusText);
						editor.putString("total_balance", totalText);
						editor.apply();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// A failed request only hides the loader, so the cached values stay on screen.
				_telegramLoaderDialog(false);
			}
		};
	}
	
	/**
	 * The component views show the cached strings verbatim ("0" on first run). The total is
	 * recomputed from their sum instead of read from the cached total_balance, and an unparsable
	 * cached string counts as 0 in that sum. A network refresh follows.
	 */
	private void initializeLogic() {
		_Design();
		SharedPreferences prefs = getSharedPreferences("balance_cache", Activity.MODE_PRIVATE);
		String cachedDeposited = prefs.getString("add_balance", "0");
		String cachedWinning = prefs.getString("winning_balance", "0");
		String cachedBonus = prefs.getString("bonus", "0");
		
		double deposited = 0;
		double winning = 0;
		double bonus = 0;
		try { deposited = Double.parseDouble(cachedDeposited); } catch (Exception e) {}
		try { winning = Double.parseDouble(cachedWinning); } catch (Exception e) {}
		try { bonus = Double.parseDouble(cachedBonus); } catch (Exception e) {}
		
		// Calculate total from components, rounded to two decimals
		double total = Math.round((deposited + winning + bonus) * 100) / 100.0;
		String totalFromSum = total == (long) total ? String.valueOf((long) total) : String.valueOf(total);
		
		depsoit.setText(cachedDeposited);
		MyWalletActivity.this.winning.setText(cachedWinning);
		Bonus.setText(cachedBonus);
		MyWalletActivity.this.total.setText(totalFromSum);
		refreshWalletBalance();
	}

	/**
	 * Builds stored url + "user_details_with_uid.php?uid=" + uid + "&session_id=" + session id,
	 * with no URL encoding; a missing preference contributes an empty string. The empty param map
	 * replaces any earlier params, and the tag "A" comes back as _param1.
	 */
	private void refreshWalletBalance() {
		data.setParams(new HashMap<>(), RequestNetworkController.REQUEST_PARAM);
		data.startRequestNetwork("GET", url.getString("url", "")
		.concat("user_details_with_uid.php?uid=".concat(uid.getString("uid", "")
		.concat("&session_id=".concat(session_id.getString("session_id", ""))))), "A", _data_request_listener);
	}
	
	/**
	 * With true, shows the non-cancelable loader, creating it on first use; with false, dismisses
	 * it if it was ever created.
	 */
	public void _telegramLoaderDialog(final boolean _visibility) {
		if (_visibility) {
			if (coreprog == null) {
				coreprog = new ProgressDialog(this);
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			coreprog.show();
			// Setting the content view after show replaces the layout on every show, so the
			// background styling and progress view below are reapplied each time.
			coreprog.setContentView(R.layout.tele_loading);
			final LinearLayout rootLayoutL2 = coreprog.findViewById(R.id.linear2);
			final LinearLayout backgroundL = coreprog.findViewById(R.id.background);
			final LinearLayout progressviewL = coreprog.findViewById(R.id.layout_progress);
			
			// Anonymous GradientDrawable subclass whose getIns sets the corner radius (45 px) and
			// the white fill and returns itself, so it can be built in one expression.
			final android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable() {
				public android.graphics.drawable.GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(45, 0xFFFFFFFF);backgroundL.setBackground(GG);
			
			// Add custom Telegram-style progress indicator
			// A new progress view is added on each show; because the content view was just
			// replaced, the container starts empty each time.
			progressviewL.addView(new RadialProgressView(this));
		} else {
			if (coreprog != null) {
				coreprog.dismiss();
			}
		}
	}
	
	/**
	 * Gives the three balance rows white backgrounds with 30 px rounded corners; runs from
	 * initializeLogic before the cached values are shown.
	 */
	public void _Design() {
		linear6.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns((int) 30, 0xFFFFFFFF));
		linear7.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns((int) 30, 0xFFFFFFFF));
		linear8.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns((int) 30, 0xFFFFFFFF));
	}
	
	/**
	 * The ImageView's drawable must be a BitmapDrawable, or the cast throws ClassCastException;
	 * the radius is truncated to int pixels, so 12.9 becomes 12.
	 */
	public void _Redius_imageView(final ImageView _img, final double _num) {
		Bitmap bitmap = ((BitmapDrawable)_img.getDrawable()).getBitmap();
		Bitmap rbitmap = getRoundedCornerBitmap(bitmap, (int)_num);
		_img.setImageBitmap(rbitmap);
	}
	/**
	 * Draws an opaque rounded rectangle as a mask into a new transparent ARGB bitmap. SRC_IN then
	 * keeps source pixels only where the mask is, so the corners come out transparent. The mask
	 * colour never shows; only its coverage matters. The source bitmap is not modified.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int _roundPixelSize) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = _roundPixelSize;
		paint.setAntiAlias(true);
		Canvas canvas = new Canvas(output);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);return output;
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
		// The array can hold positions mapped to false, so only entries whose value is true are
		// added, as doubles in key order.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Reports the current display metrics, so the value changes with rotation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
