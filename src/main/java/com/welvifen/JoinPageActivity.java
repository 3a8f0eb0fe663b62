/*
 * initializeLogic splits the pos extra into positions and builds one EditText per entry, appending
 * to nameFields in the same order. Index i in both lists therefore refers to the same slot. The
 * join button walks the fields, stops at the first blank one, and posts the names comma-joined in
 * that order together with the intent's extras. Only the exact reply "Match joined successfully"
 * leads back to MainHomeActivity. Any other reply is only shown as a message.
 */
package com.welvifen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Joins a match. Started by NewSoloActivity, NewDuoActivity and NewSquadActivity with id,
 * match_type, entry_fee, pos (solo: the slot number; duo/squad: comma-joined "Team<t>Duo<p>" /
 * "Team<t>Squad<p>") and, for solo, team. Shows one in-game name field per position and posts
 * join_match.php.
 */
public class JoinPageActivity extends AppCompatActivity {

	private HashMap<String, Object> map = new HashMap<>();
	private Intent intent = new Intent();
	/**
	 * Trimmed, non-empty pieces of pos, in their original order, kept parallel to nameFields.
	 */
	private ArrayList<String> positions = new ArrayList<>();
	/**
	 * Filled once in initializeLogic. The join handler reads them by index.
	 */
	private ArrayList<EditText> nameFields = new ArrayList<>();

	private ImageView imageview1;
	private TextView match_type;
	private TextView entry_fee;
	private TextView positions_text;
	private LinearLayout names;
	private Button join;

	private SharedPreferences url;
	private SharedPreferences uid;
	private SharedPreferences session_id;
	private RequestNetwork join_match;
	private RequestNetwork.RequestListener _join_match_request_listener;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.join_page);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		match_type = findViewById(R.id.match_type);
		entry_fee = findViewById(R.id.entry_fee);
		positions_text = findViewById(R.id.positions);
		names = findViewById(R.id.names);
		join = findViewById(R.id.join);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		join_match = new RequestNetwork(this);

		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});

		join.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ArrayList<String> playerNames = new ArrayList<>();
				// Example: with pos "Team1Duo1,Team1Duo2" and the second field blank, it shows
				// "Enter in-game name for Team1Duo2" and sends nothing.
				for (int _i = 0; _i < nameFields.size(); _i++) {
					String name = nameFields.get(_i).getText().toString().trim();
					if (name.equals("")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Enter in-game name for ".concat(positions.get(_i)));
						return;
					}
					playerNames.add(name);
				}
				// A new map on each tap, so a request never carries keys from an earlier one.
				map = new HashMap<>();
				map.put("match_id", getIntent().getStringExtra("id"));
				map.put("uid", uid.getString("uid", ""));
				map.put("session_id", session_id.getString("session_id", ""));
				map.put("match_type", getIntent().getStringExtra("match_type"));
				map.put("entry_fee", getIntent().getStringExtra("entry_fee"));
				map.put("pos", getIntent().getStringExtra("pos"));
				// team is sent only when the extra exists, so requests started without it have no
				// team key at all.
				if (getIntent().hasExtra("team")) {
					map.put("team", getIntent().getStringExtra("team"));
				}
				// Example: the names "Ace" and "Bolt" are sent as "Ace,Bolt", in the same order as
				// the positions in pos.
				map.put("player_name", TextUtils.join(",", playerNames));
				join_match.setParams(map, RequestNetworkController.REQUEST_PARAM);
				join_match.startRequestNetwork("POST", url.getString("url", "").concat("join_match.php"), "A", _join_match_request_listener);
			}
		});

		_join_match_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
				// The reply is compared as exact text. Anything else is only shown and leaves this
				// page open.
				if (_param2.equals("Match joined successfully")) {
					// Opens a new MainHomeActivity and finishes this page, so back does not return
					// to the form.
					intent.setClass(getApplicationContext(), MainHomeActivity.class);
					startActivity(intent);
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
		match_type.setText(getIntent().getStringExtra("match_type"));
		entry_fee.setText("Entry fee: ".concat(getIntent().getStringExtra("entry_fee")));
		// Example: "Team2Squad1, Team2Squad3," gives the positions Team2Squad1 and Team2Squad3.
		// The empty piece after the trailing comma is dropped.
		for (String _p : getIntent().getStringExtra("pos").split(",")) {
			if (!_p.trim().equals("")) {
				positions.add(_p.trim());
			}
		}
		positions_text.setText("Position: ".concat(TextUtils.join(", ", positions)));
		for (String _p : positions) {
			// Fields are built in code because their number depends on pos. Each one is
			// single-line plain text, with fixed colours for text and hint.
			EditText field = new EditText(this);
			field.setHint("In-game name (".concat(_p).concat(")"));
			field.setInputType(InputType.TYPE_CLASS_TEXT);
			field.setSingleLine(true);
			field.setTextColor(0xFF000000);
			field.setHintTextColor(0xFF757575);
			names.addView(field, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			nameFields.add(field);
		}
	}
}
