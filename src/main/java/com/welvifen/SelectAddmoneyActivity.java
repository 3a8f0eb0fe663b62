/*
 * Lets the user choose between two ways of adding money and opens the matching screen. The choice
 * is kept in the string check: initializeLogic sets it to "noting", and the radio listeners set it
 * to "manual" or "auto". Each radio listener unchecks the other button, so at most one stays
 * checked. Tapping linear2 shows "Please Select" while check is "noting", and otherwise starts
 * AddCoinActivity for "manual" or AddMoneyActivity for "auto".
 */
package com.welvifen;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Random;

public class SelectAddmoneyActivity extends BaseActivity {
	
	private LinearLayout TOP_BG;
	private LinearLayout linear1;
	private LinearLayout linear3;
	private ImageView Arrow_icon;
	private TextView Tv_Top;
	private CardView cardview2;
	private LinearLayout linear4;
	private RadioButton radiobutton1;
	private RadioButton radiobutton2;
	private CardView cardview1;
	private LinearLayout linear2;
	private TextView textview1;
	
	/**
	 * Holds "noting", "manual" or "auto"; the click handler on linear2 compares against these
	 * exact strings.
	 */
	private String check = "";
	/**
	 * Each target has its own Intent, and both are reused on later taps.
	 */
	private Intent i = new Intent();
	private Intent ii = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.select_addmoney);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		TOP_BG = findViewById(R.id.TOP_BG);
		linear1 = findViewById(R.id.linear1);
		linear3 = findViewById(R.id.linear3);
		Arrow_icon = findViewById(R.id.Arrow_icon);
		Tv_Top = findViewById(R.id.Tv_Top);
		cardview2 = findViewById(R.id.cardview2);
		linear4 = findViewById(R.id.linear4);
		radiobutton1 = findViewById(R.id.radiobutton1);
		radiobutton2 = findViewById(R.id.radiobutton2);
		cardview1 = findViewById(R.id.cardview1);
		linear2 = findViewById(R.id.linear2);
		textview1 = findViewById(R.id.textview1);
		
		Arrow_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		radiobutton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					// Setting an already-checked button to true fires no callback. Unchecking the
					// other button fires its listener with false, which does nothing, so the two
					// listeners do not call each other in a loop.
					radiobutton1.setChecked(true);
					radiobutton2.setChecked(false);
					check = "manual";
				}
			}
		});
		
		radiobutton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					radiobutton1.setChecked(false);
					radiobutton2.setChecked(true);
					check = "auto";
				}
			}
		});
		
		linear2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// This must match the "noting" string set in initializeLogic, or an unselected
				// state would skip the prompt.
				if (check.equals("noting")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Please Select");
				}
				else {
					if (check.equals("manual")) {
						i.setClass(getApplicationContext(), AddCoinActivity.class);
						startActivity(i);
					}
					// Two separate ifs are enough, since check holds exactly one value at a time.
					if (check.equals("auto")) {
						ii.setClass(getApplicationContext(), AddMoneyActivity.class);
						startActivity(ii);
					}
				}
			}
		});
	}
	
	private void initializeLogic() {
		// Runs after initialize has attached the listeners, so the screen starts with nothing
		// selected in check.
		check = "noting";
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
		// With min 1 and max 6, nextInt(6) gives 0 to 5, so the result is 1 to 6 inclusive.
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
