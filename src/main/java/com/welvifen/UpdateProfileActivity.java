/*
 * Sends a first and last name for the stored user to update_profile.php each time save is tapped,
 * and toasts the reply body. The fields start empty because initializeLogic does nothing, so no
 * current profile is loaded. The uid and session_id are read from preferences at tap time, so a
 * change made elsewhere is picked up on the next save.
 */
package com.welvifen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

/**
 * First and last name fields; save posts update_profile.php and shows the reply.
 */
public class UpdateProfileActivity extends AppCompatActivity {

	/**
	 * Rebuilt on each save tap; RequestNetwork encodes it as soon as the request starts.
	 */
	private HashMap<String, Object> map = new HashMap<>();

	private ImageView imageview1;
	private EditText first_name;
	private EditText last_name;
	private Button save;

	private SharedPreferences url;
	private SharedPreferences uid;
	private SharedPreferences session_id;
	private RequestNetwork update_profile;
	private RequestNetwork.RequestListener _update_profile_request_listener;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.update_profile);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		first_name = findViewById(R.id.first_name);
		last_name = findViewById(R.id.last_name);
		save = findViewById(R.id.save);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		update_profile = new RequestNetwork(this);

		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});

		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				map = new HashMap<>();
				map.put("uid", uid.getString("uid", ""));
				map.put("session_id", session_id.getString("session_id", ""));
				// Names go as typed, empty or not; any validation and its message come from the
				// server's reply.
				map.put("first_name", first_name.getText().toString());
				map.put("last_name", last_name.getText().toString());
				update_profile.setParams(map, RequestNetworkController.REQUEST_PARAM);
				// POST puts the four fields in a form body rather than in the query string.
				update_profile.startRequestNetwork("POST", url.getString("url", "").concat("update_profile.php"), "A", _update_profile_request_listener);
			}
		});

		_update_profile_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The body is shown for any HTTP status, so both success and refusal texts come
				// from the server.
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Reached only when the request itself fails, for example when the url preference
				// is empty and the address has no scheme.
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}

	private void initializeLogic() {
	}
}
