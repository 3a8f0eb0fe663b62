package com.welvifen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

/**
 * Automatic top-up: an amount (refused when empty or below minimum_add_money/"minimum_add_money"
 * when that is set), then PayActvityActivity with "amount" and a new "order" id. The manual
 * top-up (AddCoinActivity) is this screen with its own layout and next screen.
 */
public class AddMoneyActivity extends AppCompatActivity {

	/**
	 * One intent is reused for every tap; _next sets its target and extras just before each
	 * startActivity.
	 */
	protected Intent i = new Intent();

	private ImageView imageview1;
	private EditText amount;
	private Button button1;

	private SharedPreferences minimum_add_money;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// Subclasses swap the layout here, so their layout must hold the same ids (imageview1,
		// amount, button1), or the listeners below have no view to attach to.
		setContentView(layout());
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		amount = findViewById(R.id.amount);
		button1 = findViewById(R.id.button1);
		minimum_add_money = getSharedPreferences("minimum_add_money", Activity.MODE_PRIVATE);

		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});

		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (amount.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Enter amount");
				} else {
					// The empty check runs first, so _belowMinimum never sees an empty amount.
					if (_belowMinimum(amount.getText().toString())) {
						SketchwareUtil.showMessage(getApplicationContext(), "Minimum amount is ".concat(minimum_add_money.getString("minimum_add_money", "")));
					} else {
						_next(amount.getText().toString());
						startActivity(i);
					}
				}
			}
		});
	}

	private void initializeLogic() {
	}

	protected int layout() {
		return R.layout.add_money;
	}

	/** Points the intent at the screen that takes the amount on. */
	protected void _next(final String _amount) {
		i.setClass(getApplicationContext(), PayActvityActivity.class);
		i.putExtra("amount", _amount);
		// The order id is the current epoch time in milliseconds as text, made anew on each tap.
		i.putExtra("order", String.valueOf(Calendar.getInstance().getTimeInMillis()));
	}

	/** True when minimum_add_money is set and the amount is below it. */
	public boolean _belowMinimum(final String _amount) {
		try {
			// With minimum "50", amount "20" is refused and "75" goes on. An empty minimum means
			// no limit. When either value is not a number, parseDouble throws and the amount
			// counts as not below.
			return !minimum_add_money.getString("minimum_add_money", "").equals("") && Double.parseDouble(_amount) < Double.parseDouble(minimum_add_money.getString("minimum_add_money", ""));
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
