/*
 * Shows one shop product from intent extras: image_url, title, description, price, discount and
 * purchase_link. As a BaseActivity subclass it gets its system bar setup in super.onCreate and its
 * inset handling when setContentView runs. onCreate must inflate the layout before initialize
 * binds views and click listeners, then initializes FirebaseApp and fills the views in
 * initializeLogic. The discount text is struck through beside the final price, and the purchase
 * row opens purchase_link externally.
 */
package com.welvifen;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Random;

public class BuyProductDetailActivity extends com.welvifen.BaseActivity {

	private LinearLayout TOP_BG;
	private ScrollView vscroll1;
	private ImageView Arrow_icon;
	private TextView Tv_Top;
	private LinearLayout linear6;
	private ImageView imageview1;
	private CardView cardview1;
	private CardView cardview2;
	private CardView cardview3;
	private LinearLayout linear1;
	private TextView titl;
	private TextView title;
	private LinearLayout linear3;
	private TextView discount;
	private TextView fina;
	private LinearLayout linear4;
	private TextView textview6;
	private TextView des;
	private LinearLayout linear7;
	private TextView textview7;
	
	/**
	 * One Intent instance is reused; each tap sets its action and data again before starting it.
	 */
	private Intent i = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.buy_product_detail);
		// findViewById only works after setContentView, so the layout has to be inflated first.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		TOP_BG = findViewById(R.id.TOP_BG);
		vscroll1 = findViewById(R.id.vscroll1);
		Arrow_icon = findViewById(R.id.Arrow_icon);
		Tv_Top = findViewById(R.id.Tv_Top);
		linear6 = findViewById(R.id.linear6);
		imageview1 = findViewById(R.id.imageview1);
		cardview1 = findViewById(R.id.cardview1);
		cardview2 = findViewById(R.id.cardview2);
		cardview3 = findViewById(R.id.cardview3);
		linear1 = findViewById(R.id.linear1);
		titl = findViewById(R.id.titl);
		title = findViewById(R.id.title);
		linear3 = findViewById(R.id.linear3);
		discount = findViewById(R.id.discount);
		fina = findViewById(R.id.fina);
		linear4 = findViewById(R.id.linear4);
		textview6 = findViewById(R.id.textview6);
		des = findViewById(R.id.des);
		linear7 = findViewById(R.id.linear7);
		textview7 = findViewById(R.id.textview7);
		
		Arrow_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		linear7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setAction(Intent.ACTION_VIEW);
				// The link is read from the launching intent at tap time, not stored when the
				// screen opens.
				i.setData(Uri.parse(getIntent().getStringExtra("purchase_link")));
				startActivity(i);
			}
		});
	}
	
	private void initializeLogic() {
		
		// Loading through the application context ties this Glide request to the app rather than
		// to this screen's lifecycle.
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("image_url"))).into(imageview1);
		// Both amounts get a coin prefix, so an extra of "10" displays as "🪙 10".
		discount.setText("🪙 ".concat(getIntent().getStringExtra("discount")));
		fina.setText("🪙 ".concat(getIntent().getStringExtra("price")));
		title.setText(getIntent().getStringExtra("title"));
		// The same title fills both the heading view and the body view.
		titl.setText(getIntent().getStringExtra("title"));
		des.setText(getIntent().getStringExtra("description"));
		
		// strike through
		discount.setPaintFlags(discount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}

	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Positions are relative to the window, not the screen; index 0 is x and index 1 is y.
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
		// Both bounds are inclusive: min 1 and max 6 gives nextInt(6), 0 to 5, plus 1, so 1 to 6;
		// max below min makes the bound non-positive and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can hold false entries for items that were unchecked, so only true
		// values are added, each position converted to a double.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using the screen density; 16 dp at density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Reports the current display metrics, so the width changes with orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
