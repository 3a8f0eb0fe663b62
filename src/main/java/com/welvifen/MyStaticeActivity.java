/*
 * Fetches the current user's statistics and balances once on creation and writes each of seven
 * JSON fields into its text view. initializeLogic sends uid and session_id as GET query params,
 * the listener parses the reply into the shared map, and _show copies one key at a time from that
 * map into a view. A reply that cannot be parsed is shown as a toast instead. The back arrow
 * finishes the screen.
 */
package com.welvifen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * The player's numbers from user_details_with_uid.php: matches played, kills, playcoin and the
 * balances.
 */
public class MyStaticeActivity extends AppCompatActivity {

	/**
	 * Holds the outgoing params, then the parsed reply that _show reads; _show must only run after
	 * a successful parse, since it reads this field directly.
	 */
	private HashMap<String, Object> map = new HashMap<>();

	private ImageView imageview1;
	private TextView match_play;
	private TextView total_kill;
	private TextView playcoin;
	private TextView total_balance;
	private TextView add_balance;
	private TextView winning_balance;
	private TextView bonus;

	private SharedPreferences url;
	private SharedPreferences uid;
	private SharedPreferences session_id;
	private RequestNetwork data;
	private RequestNetwork.RequestListener _data_request_listener;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.my_statice);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		match_play = findViewById(R.id.match_play);
		total_kill = findViewById(R.id.total_kill);
		playcoin = findViewById(R.id.playcoin);
		total_balance = findViewById(R.id.total_balance);
		add_balance = findViewById(R.id.add_balance);
		winning_balance = findViewById(R.id.winning_balance);
		bonus = findViewById(R.id.bonus);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		data = new RequestNetwork(this);

		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});

		_data_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					map = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
				} catch (Exception e) {
					map = null;
				}
				// Null here means Gson threw or the body parsed to nothing, as an empty body does;
				// the raw body is then toasted so the server's text stays visible.
				if (map == null) {
					SketchwareUtil.showMessage(getApplicationContext(), _param2);
					return;
				}
				// Each key is copied on its own, so a reply missing some keys still fills the rest
				// and leaves the others as the layout set them.
				_show(match_play, "match_play");
				_show(total_kill, "total_kill");
				_show(playcoin, "playcoin");
				_show(total_balance, "total_balance");
				_show(add_balance, "add_balance");
				_show(winning_balance, "winning_balance");
				_show(bonus, "bonus");
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}

	private void initializeLogic() {
		map = new HashMap<>();
		map.put("uid", uid.getString("uid", ""));
		map.put("session_id", session_id.getString("session_id", ""));
		data.setParams(map, RequestNetworkController.REQUEST_PARAM);
		data.startRequestNetwork("GET", url.getString("url", "").concat("user_details_with_uid.php"), "A", _data_request_listener);
	}

	/**
	 * Writes the value's toString into the view. Gson turns JSON numbers into Double, so a count
	 * of 5 shows as 5.0, while a JSON string shows unchanged. Missing keys and JSON null values
	 * leave the view untouched.
	 */
	public void _show(final TextView _view, final String _key) {
		if (map.containsKey(_key) && map.get(_key) != null) {
			_view.setText(map.get(_key).toString());
		}
	}
}
