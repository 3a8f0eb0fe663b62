/*
 * The login button checks that both fields are filled, then posts them to login.php under the
 * stored base URL. The listener parses the reply as a JSON object. Success depends only on the
 * reply having both a uid and a session_id key. Their values are saved with commit, so they are on
 * disk before MainHomeActivity starts. The map field is shared: it first holds the request
 * parameters and is then replaced by the parsed reply.
 */
package com.welvifen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Log-in with email and password through login.php. A reply with uid and session_id is stored as
 * SignupPageActivity stores it (uid, session_id, status "true") and opens MainHomeActivity; any
 * other reply shows its "message". The create link opens SignupPageActivity.
 */
public class LoginPageActivity extends BaseActivity {

	/**
	 * Holds the request parameters until the listener replaces it with the parsed reply, or with
	 * null.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private Intent intent = new Intent();
	private Intent signupIntent = new Intent();

	private EditText email;
	private EditText pw;
	private Button login;
	private TextView create;

	private SharedPreferences url;
	private SharedPreferences uid;
	private SharedPreferences session_id;
	private SharedPreferences status;
	private RequestNetwork user_login;
	private RequestNetwork.RequestListener _user_login_request_listener;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.login_page);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		email = findViewById(R.id.email);
		pw = findViewById(R.id.pw);
		login = findViewById(R.id.login);
		create = findViewById(R.id.create);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		status = getSharedPreferences("status", Activity.MODE_PRIVATE);
		user_login = new RequestNetwork(this);

		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Fields are checked in order, so only the first missing one is reported. Values
				// are not trimmed, so a single space counts as entered.
				if (email.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "please enter email");
				} else {
					if (pw.getText().toString().equals("")) {
						SketchwareUtil.showMessage(getApplicationContext(), "please enter password");
					} else {
						map = new HashMap<>();
						map.put("email", email.getText().toString());
						map.put("password", pw.getText().toString());
						user_login.setParams(map, RequestNetworkController.REQUEST_PARAM);
						user_login.startRequestNetwork("POST", url.getString("url", "").concat("login.php"), "A", _user_login_request_listener);
					}
				}
			}
		});

		// Sign-up opens on top of this page, which stays on the stack.
		create.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				signupIntent.setClass(getApplicationContext(), SignupPageActivity.class);
				startActivity(signupIntent);
			}
		});

		_user_login_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// A reply that is not a JSON object, such as plain text, makes Gson throw. map
				// then becomes null, and the raw text is shown below.
				try {
					map = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
				} catch (Exception e) {
					map = null;
				}
				if (map != null && map.containsKey("uid") && map.containsKey("session_id")) {
					// String.valueOf keeps whatever Gson produced. A numeric uid of 12 is stored
					// as "12.0", because Gson reads JSON numbers as Double.
					uid.edit().putString("uid", String.valueOf(map.get("uid"))).commit();
					session_id.edit().putString("session_id", String.valueOf(map.get("session_id"))).commit();
					// status "true" together with a non-empty uid is what the launcher checks to
					// skip this page.
					status.edit().putString("status", "true").commit();
					intent.setClass(getApplicationContext(), MainHomeActivity.class);
					startActivity(intent);
					// Finishing removes the login page, so back from home does not return here.
					finish();
				} else {
					// Example: {"message":"Wrong password"} shows Wrong password. A JSON reply
					// that has neither the keys nor a message is shown raw.
					if (map != null && map.containsKey("message")) {
						SketchwareUtil.showMessage(getApplicationContext(), String.valueOf(map.get("message")));
					} else {
						SketchwareUtil.showMessage(getApplicationContext(), _param2);
					}
				}
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}

	private void initializeLogic() {
	}
}
