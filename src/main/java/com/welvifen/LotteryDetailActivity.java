/*
 * initializeLogic fills the views from the extras and copies joined into a field. The register
 * click reads that field, so nothing is posted for a draw already joined. A request posts the draw
 * id with the stored uid and session_id. Only the exact reply "Joined successfully" moves on; any
 * other reply is only shown as a message.
 */
package com.welvifen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.HashMap;

/**
 * One lucky draw, from the extras that LuckyUpcomingFragmentActivity puts (id, image_url, title,
 * date, total_slot, slot_left (the filled count), entry_fee, joined, about_lottery). Register posts
 * join_lucky_draw.php and shows the reply; once joined it goes back to a fresh LuckyActivity, whose
 * list then shows the row JOINED. When joined is "true" the button reads "JOINED" and posts nothing.
 */
public class LotteryDetailActivity extends AppCompatActivity {

	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Starts as "" and is set from the joined extra in initializeLogic. Only the exact text "true"
	 * blocks registration.
	 */
	private String joined = "";
	private Intent intent = new Intent();

	private ImageView imageview1;
	private ImageView image;
	private TextView title;
	private TextView date;
	private TextView slots;
	private TextView entry_fee;
	private TextView about;
	private Button register;

	private SharedPreferences url;
	private SharedPreferences uid;
	private SharedPreferences session_id;
	private RequestNetwork join_lucky_draw;
	private RequestNetwork.RequestListener _join_lucky_draw_request_listener;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.lottery_detail);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		image = findViewById(R.id.image);
		title = findViewById(R.id.title);
		date = findViewById(R.id.date);
		slots = findViewById(R.id.slots);
		entry_fee = findViewById(R.id.entry_fee);
		about = findViewById(R.id.about);
		register = findViewById(R.id.register);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		join_lucky_draw = new RequestNetwork(this);

		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});

		register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Any value other than "true", such as "false" or "", lets the tap post.
				if (!joined.equals("true")) {
					map = new HashMap<>();
					map.put("id", getIntent().getStringExtra("id"));
					map.put("uid", uid.getString("uid", ""));
					map.put("session_id", session_id.getString("session_id", ""));
					join_lucky_draw.setParams(map, RequestNetworkController.REQUEST_PARAM);
					join_lucky_draw.startRequestNetwork("POST", url.getString("url", "").concat("join_lucky_draw.php"), "A", _join_lucky_draw_request_listener);
				}
			}
		});

		_join_lucky_draw_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
				// The reply is compared as exact text.
				if (_param2.equals("Joined successfully")) {
					intent.setClass(getApplicationContext(), LuckyActivity.class);
					// With CLEAR_TOP and no single-top flag, an existing LuckyActivity and every
					// screen above it are finished. A new LuckyActivity is then created in its
					// place, rather than a second list being stacked.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					// Finishes this page in case it was not already cleared from the stack.
					finish();
				}
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}

	private void initializeLogic() {
		// The URL is parsed exactly as given, and Glide loads it into the view asynchronously.
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("image_url"))).into(image);
		title.setText(getIntent().getStringExtra("title"));
		date.setText("Date: ".concat(getIntent().getStringExtra("date")));
		// Example: slot_left "12" and total_slot "50" show "Joined: 12/50".
		slots.setText("Joined: ".concat(getIntent().getStringExtra("slot_left")).concat("/").concat(getIntent().getStringExtra("total_slot")));
		entry_fee.setText("Entry fee: ".concat(getIntent().getStringExtra("entry_fee")));
		about.setText(getIntent().getStringExtra("about_lottery"));
		joined = getIntent().getStringExtra("joined");
		// Only the label changes here. The click handler checks the joined field itself.
		if (joined.equals("true")) {
			register.setText("JOINED");
		}
	}
}
