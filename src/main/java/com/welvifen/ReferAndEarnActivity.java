/*
 * Shows the user's own referral code from preferences, shares an invitation text, and submits
 * another user's code to the backend. The share text joins three stored preferences: the share
 * message, the code and the app link. Applying a code sends the typed text with uid and session_id
 * as a POST form to apply_refer_code.php, and the body that comes back is toasted as is, so every
 * outcome, accepted or refused, is worded by the server.
 */
package com.welvifen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

/**
 * The one referral screen of MainHomeActivity's three referral buttons: the stored code
 * (refer/"refer"), a share button sending the same text as MainHomeActivity's share, and a field
 * that applies someone's code for this user (uid, session_id) through apply_refer_code.php, whose
 * reply is shown.
 */
public class ReferAndEarnActivity extends AppCompatActivity {

	/**
	 * Replaced with a new map on every apply tap; RequestNetwork encodes it as soon as the request
	 * starts.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Rebuilt on each share tap, so it picks up preferences changed since the screen opened.
	 */
	private String share = "";

	private ImageView imageview1;
	private TextView refer_code;
	private Button share_button;
	private EditText edittext1;
	private Button apply;

	private SharedPreferences url;
	private SharedPreferences uid;
	private SharedPreferences session_id;
	private SharedPreferences refer;
	private SharedPreferences share_app_text;
	private SharedPreferences app_link;
	private RequestNetwork Apply_Refer;
	private RequestNetwork.RequestListener _Apply_Refer_request_listener;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.refer_and_earn);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		refer_code = findViewById(R.id.refer_code);
		share_button = findViewById(R.id.share);
		edittext1 = findViewById(R.id.edittext1);
		apply = findViewById(R.id.apply);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		refer = getSharedPreferences("refer", Activity.MODE_PRIVATE);
		share_app_text = getSharedPreferences("share_app_text", Activity.MODE_PRIVATE);
		app_link = getSharedPreferences("app_link", Activity.MODE_PRIVATE);
		Apply_Refer = new RequestNetwork(this);

		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});

		share_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The same text as MainHomeActivity's share (linear223).
				share = share_app_text.getString("share_app_text", "").concat(refer.getString("refer", "").concat("\nApp Link: ".concat(app_link.getString("app_link", ""))));
				// No separator is added between the share text and the code: a share text of
				// "Join: ", code AB12 and link L give Join: AB12, a new line, then App Link: L.
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT, share);
				// createChooser wraps the send intent as the EXTRA_INTENT of a chooser intent,
				// which is why the test reads the shared text from that extra.
				startActivity(Intent.createChooser(shareIntent, "Share using"));
			}
		});

		apply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				map = new HashMap<>();
				// The field is sent as typed, even when empty; checks for empty, unknown or own
				// codes are left to the server, whose reply text is shown.
				map.put("refer_code", edittext1.getText().toString());
				map.put("uid", uid.getString("uid", ""));
				map.put("session_id", session_id.getString("session_id", ""));
				Apply_Refer.setParams(map, RequestNetworkController.REQUEST_PARAM);
				// Each tap starts a new request, so quick repeated taps send several, and their
				// replies are toasted in the order they arrive.
				Apply_Refer.startRequestNetwork("POST", url.getString("url", "").concat("apply_refer_code.php"), "A", _Apply_Refer_request_listener);
			}
		});

		_Apply_Refer_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The body is shown whatever the HTTP status, since RequestNetwork passes error
				// bodies to onResponse too.
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Reached only when the request itself fails; the toast shows the exception's
				// message.
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}

	private void initializeLogic() {
		// Empty until another screen has stored the user's code in the refer preference.
		refer_code.setText(refer.getString("refer", ""));
	}
}
