/*
 * Asks the backend for a maintenance notice once, when the screen is created, and fills the title
 * and message views from the JSON reply. onCreate inflates the layout, initialize binds the views,
 * preferences and request listener, and initializeLogic then sends the GET. The listener must
 * exist before that call, since it is passed in there. The field map first carries the session
 * parameter and is later replaced by the parsed reply.
 */
package com.welvifen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * The maintenance notice: fetches fetch_mentence.php and shows its title and msg.
 */
public class MentenceActivity extends AppCompatActivity {

	/**
	 * Shared between the request and its reply: it holds the query params until initializeLogic
	 * sends them, then the listener overwrites it with the parsed JSON, or with null if parsing
	 * throws.
	 */
	private HashMap<String, Object> map = new HashMap<>();

	private TextView title;
	private TextView msg;

	/**
	 * Each preference file holds one string under a key of the same name; url is the backend base
	 * that endpoint names are appended to.
	 */
	private SharedPreferences url;
	private SharedPreferences session_id;
	private RequestNetwork mentence;
	private RequestNetwork.RequestListener _mentence_request_listener;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mentence);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		title = findViewById(R.id.title);
		msg = findViewById(R.id.msg);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		mentence = new RequestNetwork(this);

		_mentence_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					// Gson parses the body into a map, and JSON numbers come out as Double, which
					// is why values are printed through String.valueOf.
					map = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
				} catch (Exception e) {
					map = null;
				}
				// Both keys are required; a reply that is not JSON, or that lacks either key,
				// leaves the views as the layout set them and shows no message.
				if (map != null && map.containsKey("title") && map.containsKey("msg")) {
					title.setText(String.valueOf(map.get("title")));
					msg.setText(String.valueOf(map.get("msg")));
				}
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Only a failure to build, connect or read the request arrives here; the toast
				// shows the exception's message.
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}

	private void initializeLogic() {
		map = new HashMap<>();
		map.put("session_id", session_id.getString("session_id", ""));
		mentence.setParams(map, RequestNetworkController.REQUEST_PARAM);
		// With an empty url preference the address is just fetch_mentence.php, which has no
		// scheme, so building the URL throws and onErrorResponse shows the message. The tag A
		// comes back as the listener's first argument, which it ignores.
		mentence.startRequestNetwork("GET", url.getString("url", "").concat("fetch_mentence.php"), "A", _mentence_request_listener);
	}
}
