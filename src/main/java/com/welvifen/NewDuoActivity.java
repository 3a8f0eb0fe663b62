/*
 * Lets the user pick one or more seats in a two-per-team match and passes the picks on to
 * JoinPageActivity. onCreate runs initialize, which binds views, preferences and three request
 * listeners, and then initializeLogic, which sends three GET requests and shows a loader. The
 * taken-seat response fills `checked` and the match-detail response fills `slot`. Each sets a
 * flag, and the grid is built only once both flags are set. `_slot_cheak` draws the team cards,
 * locks taken seats and writes the user's picks into the hidden textView4, which the NEXT button
 * reads. The access-code response may open a modal dialog that asks for a matching code.
 */
package com.welvifen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.CompoundButtonCompat;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewDuoActivity extends AppCompatActivity {

	/**
	 * The tint for seats already taken. Locked boxes keep this tint because the later listener
	 * loop skips them.
	 */
	private static final int COLOR_LOCKED = Color.parseColor("#000000");

	private static final int COLOR_SELECTED = Color.parseColor("#E53935");
	private static final int COLOR_DEFAULT  = Color.parseColor("#9E9E9E");
	private static final int COLOR_LOCKED_TEXT = Color.parseColor("#9E9E9E");

	/**
	 * Holds the seat count as a whole-number string. It stays "0" until the match-detail response
	 * gives slots_left, and `_slot_cheak` parses it with Integer.parseInt.
	 */
	private String slot = "0";
	private String cheak = "";
	/**
	 * Collects taken seats as "TeamN position P" entries joined by "/", for example "Team1
	 * position 2/Team3 position 1". `_slot_cheak` parses it back into seat indexes.
	 */
	private String checked = "";
	/**
	 * The most seats the user may pick, kept as a string. It is "2" by default, "1" when
	 * currently_join is "1", and "0" when it is "2".
	 */
	private String check = "";
	private HashMap<String, Object> map = new HashMap<>();
	private HashMap<String, Object> mapp = new HashMap<>();
	private HashMap<String, Object> data = new HashMap<>();

	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	private Intent joinIntent = new Intent();
	private AlertDialog.Builder dialog;
	private ProgressDialog coreprog;

	/**
	 * The two responses can arrive in either order. Each one sets its flag, and the grid waits
	 * until both are true.
	 */
	private boolean slotLeftDone      = false;
	private boolean matchDetailDone   = false;

	private RelativeLayout linear2526;
	private LinearLayout linear2;
	private LinearLayout linear4;
	private ImageView imageview1;
	private TextView textview3;
	private ScrollView vscroll2;
	private LinearLayout linearMain;
	private TextView textView4;
	private CardView cardview2;
	private LinearLayout linear220;
	private Button button1;

	private RequestNetwork fetch_slot_left;
	private RequestNetwork.RequestListener _fetch_slot_left_request_listener;
	private RequestNetwork fetch_match_detail;
	private RequestNetwork.RequestListener _fetch_match_detail_request_listener;
	private SharedPreferences url;
	private SharedPreferences session_id;
	private SharedPreferences HowToGetAccessCode;
	private SharedPreferences ClickHereToGetAccess;
	private SharedPreferences getaccescode;
	private RequestNetwork fetch_access_code;
	private RequestNetwork.RequestListener _fetch_access_code_request_listener;
	/**
	 * Stores the last chosen seat text under the key "duadata" before JoinPageActivity starts.
	 */
	private SharedPreferences duadata;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.new_duo);
		// Views and listeners must exist before initializeLogic sends requests that use those
		// listeners and textView4.
		initialize(_savedInstanceState);
		com.google.firebase.FirebaseApp.initializeApp(this);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		linear2526 = findViewById(R.id.linear2526);
		linear2 = findViewById(R.id.linear2);
		linear4 = findViewById(R.id.linear4);
		imageview1 = findViewById(R.id.imageview1);
		textview3 = findViewById(R.id.textview3);
		vscroll2 = findViewById(R.id.vscroll2);
		linearMain = findViewById(R.id.linearMain);
		textView4 = findViewById(R.id.textView4);
		cardview2 = findViewById(R.id.cardview2);
		linear220 = findViewById(R.id.linear220);
		button1 = findViewById(R.id.button1);
		fetch_slot_left = new RequestNetwork(this);
		fetch_match_detail = new RequestNetwork(this);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		fetch_access_code = new RequestNetwork(this);
		HowToGetAccessCode = getSharedPreferences("HowToGetAccessCode", Activity.MODE_PRIVATE);
		ClickHereToGetAccess = getSharedPreferences("ClickHereToGetAccess", Activity.MODE_PRIVATE);
		getaccescode = getSharedPreferences("getaccescode", Activity.MODE_PRIVATE);
		dialog = new AlertDialog.Builder(this);
		duadata = getSharedPreferences("duadata", Activity.MODE_PRIVATE);

		button1.setText("NEXT");

		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});

		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The click does anything only for a "Duo" match_type extra. An empty textView4
				// means no seat is picked, so the user gets a prompt instead.
				if (getIntent().getStringExtra("match_type").equals("Duo")) {
					if (textView4.getText().toString().equals("")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Select Your Position");
					} else {
						// commit() writes the preference at once, so it is stored before the next
						// activity starts.
						duadata.edit().putString("duadata", textView4.getText().toString()).commit();
						joinIntent.putExtra("pos", textView4.getText().toString());
						joinIntent.putExtra("id", getIntent().getStringExtra("id"));
						joinIntent.putExtra("entry_fee", getIntent().getStringExtra("entry_fee"));
						joinIntent.putExtra("match_type", getIntent().getStringExtra("match_type"));
						joinIntent.setClass(getApplicationContext(), JoinPageActivity.class);
						startActivity(joinIntent);
					}
				}
			}
		});

		// Expects a JSON array of objects that each have "team" and "position". Each one is
		// appended to `checked`.
		_fetch_slot_left_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					JSONArray array = new JSONArray(_param2);
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						String team = obj.getString("team");
						int position = obj.getInt("position");
						if (checked.isEmpty()) {
							checked = team + " position " + position;
						} else {
							checked = checked + "/" + team + " position " + position;
						}
					}
				} catch (JSONException e) {
					// On a parse failure the loader is hidden and the raw body is shown. The flag
					// stays false, so the grid is never built.
					e.printStackTrace();
					_telegramLoaderDialog(false);
					SketchwareUtil.showMessage(getApplicationContext(), _param2);
					return;
				}
				slotLeftDone = true;
				_tryBuildGrid();
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_telegramLoaderDialog(false);
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};

		_fetch_match_detail_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				mapp.clear();
				mapp = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
				if (mapp.containsKey("slots_left")) {
					// Gson turns JSON numbers into Double, so a value like 4 comes back as 4.0. It
					// is cut to a long to give the string "4".
					slot = String.valueOf((long)(Double.parseDouble(mapp.get("slots_left").toString())));
				}
				matchDetailDone = true;
				_tryBuildGrid();
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_telegramLoaderDialog(false);
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};

		_fetch_access_code_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				data.clear();
				data = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
				// All four keys must be present. Otherwise the raw response is shown and nothing
				// is stored.
				if (data.containsKey("access_code") && data.containsKey("access_code_youtube_link") && data.containsKey("access_code_link") && data.containsKey("rules")) {
					HowToGetAccessCode.edit().putString("HowToGetAccessCode", data.get("access_code_youtube_link").toString()).commit();
					ClickHereToGetAccess.edit().putString("ClickHereToGetAccess", data.get("access_code_link").toString()).commit();
					getaccescode.edit().putString("getaccescode", data.get("access_code").toString()).commit();
					// An empty access_code skips the dialog. The three values are still stored
					// above.
					if (!data.get("access_code").toString().equals("")) {
						final AlertDialog d = new AlertDialog.Builder(NewDuoActivity.this).create();
						final View view = getLayoutInflater().inflate(R.layout.acess, null);
						d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
						d.setView(view);
						// The dialog can't be cancelled, so it closes only through d.dismiss()
						// after the correct code is typed.
						d.setCancelable(false);
						final EditText BattleRoyaleName = view.findViewById(R.id.BattleRoyaleName);
						final TextView textview72 = view.findViewById(R.id.textview72);
						final LinearLayout Bg3 = view.findViewById(R.id.Bg3);
						BattleRoyaleName.setFocusable(true);
						BattleRoyaleName.setFocusableInTouchMode(true);
						BattleRoyaleName.setClickable(true);
						textview72.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								try {
									Intent i = new Intent();
									i.setAction(Intent.ACTION_VIEW);
									i.setData(Uri.parse(HowToGetAccessCode.getString("HowToGetAccessCode", "")));
									startActivity(i);
								} catch (Exception e) {
									Toast.makeText(NewDuoActivity.this, "Cannot open link", Toast.LENGTH_SHORT).show();
								}
							}
						});
						Bg3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								// Checks the typed text against the code stored in getaccescode. A
								// wrong code clears the field and puts focus back on it.
								if (BattleRoyaleName.getText().toString().equals(getaccescode.getString("getaccescode", ""))) {
									Toast.makeText(NewDuoActivity.this, "Successfully Verified", Toast.LENGTH_SHORT).show();
									d.dismiss();
								} else {
									Toast.makeText(NewDuoActivity.this, "Wrong Code", Toast.LENGTH_SHORT).show();
									BattleRoyaleName.setText("");
									BattleRoyaleName.requestFocus();
								}
							}
						});
						d.show();
						// The keyboard request waits 100 ms after show(), so the field is attached
						// to the dialog window before showSoftInput runs.
						BattleRoyaleName.postDelayed(new Runnable() {
							@Override
							public void run() {
								InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.showSoftInput(BattleRoyaleName, InputMethodManager.SHOW_IMPLICIT);
							}
						}, 100);
					}
				} else {
					SketchwareUtil.showMessage(getApplicationContext(), _param2);
				}
			}

			// Failures of the access-code request are ignored, and the loader is left to the other
			// two requests.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
	}

	private void initializeLogic() {
		check = "2";
		textView4.setVisibility(View.GONE);
		fetch_slot_left.setParams(map, RequestNetworkController.REQUEST_PARAM);
		// The id extra is parsed as a double and cut to a long, so "12.0" becomes "12". Both this
		// request and the next one send session_id.
		fetch_slot_left.startRequestNetwork("GET", url.getString("url", "").concat("fetch_slot_left.php?match_id=".concat(String.valueOf((long)(Double.parseDouble(getIntent().getStringExtra("id")))).concat("&session_id=".concat(session_id.getString("session_id", ""))))), "", _fetch_slot_left_request_listener);
		fetch_match_detail.setParams(mapp, RequestNetworkController.REQUEST_PARAM);
		fetch_match_detail.startRequestNetwork("GET", url.getString("url", "").concat("fetch_match_detail_match_id.php?match_id=".concat(String.valueOf((long)(Double.parseDouble(getIntent().getStringExtra("id")))).concat("&session_id=".concat(session_id.getString("session_id", ""))))), "", _fetch_match_detail_request_listener);
		fetch_access_code.setParams(data, RequestNetworkController.REQUEST_PARAM);
		// Unlike the two requests before it, this URL has no session_id, and it passes "A" where
		// the others pass "".
		fetch_access_code.startRequestNetwork("GET", url.getString("url", "").concat("fetch_detail_match.php?match_id=".concat(String.valueOf((long)(Double.parseDouble(getIntent().getStringExtra("id")))))), "A", _fetch_access_code_request_listener);
		// currently_join must be present. It can lower the limit from 2 to 1 or to 0.
		if (getIntent().getStringExtra("currently_join").equals("1")) {
			check = "1";
		}
		if (getIntent().getStringExtra("currently_join").equals("2")) {
			check = "0";
		}
		// The loader is hidden again at the end of `_slot_cheak`, or by the error paths in the
		// first two listeners.
		_telegramLoaderDialog(true);
	}

	// The grid needs both the taken positions and the slot count, so wait for both requests
	private void _tryBuildGrid() {
		if (slotLeftDone && matchDetailDone) {
			_slot_cheak();
		}
	}

	/**
	 * Rebuilds the whole seat grid from `slot`, `checked` and `check`. It clears linearMain first,
	 * so calling it again does not duplicate cards.
	 */
	public void _slot_cheak() {
		linearMain.removeAllViews();

		int totalSlots   = Integer.parseInt(slot);
		// Each team has two seats, so an odd count rounds up. With 5 seats, ceil(5/2.0) gives 3
		// teams, and the last team has only seat A.
		int totalTeams   = (int) Math.ceil(totalSlots / 2.0);
		int maxAllowed   = Integer.parseInt(check);

		final ArrayList<CheckBox> allCheckBoxes = new ArrayList<>();

		HashSet<Integer> takenSlots = new HashSet<>();
		if (checked != null && !checked.isEmpty()) {
			String[] parts = checked.split("/");
			for (String part : parts) {
				try {
					part = part.trim();
					if (part.startsWith("Team")) {
						String[] tokens = part.split(" ");
						// Only parts of exactly three tokens, such as ["Team3","position","2"],
						// are used. Any part that fails to parse is skipped by the empty catch.
						if (tokens.length == 3 && tokens[1].equalsIgnoreCase("position")) {
							int teamNum     = Integer.parseInt(tokens[0].replace("Team", "").trim());
							int positionNum = Integer.parseInt(tokens[2].trim());

							if (positionNum == 1 || positionNum == 2) {
								// two positions per team, zero-based slot index
								int idx = (teamNum - 1) * 2 + (positionNum - 1);
								// Team3 position 2 gives (3-1)*2+1 = 5. Indexes outside
								// 0..totalSlots-1 are dropped.
								if (idx >= 0 && idx < totalSlots) {
									takenSlots.add(idx);
								}
							}
						}
					}
				} catch (Exception ignored) {}
			}
		}

		final HashSet<CheckBox> lockedCheckBoxes = new HashSet<>();

		int slotIndex = 0;
		LinearLayout currentRow = null;

		for (int t = 0; t < totalTeams; t++) {
			// Starts a new horizontal row on every even team, so there are two team cards per row.
			if (t % 2 == 0) {
				currentRow = new LinearLayout(this);
				currentRow.setOrientation(LinearLayout.HORIZONTAL);
				currentRow.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
				linearMain.addView(currentRow);
			}

			// Seat indexes move forward by two per team, so team t holds indexes 2t and 2t+1.
			final int idxA = slotIndex;
			final int idxB = slotIndex + 1;
			slotIndex += 2;

			View card = getLayoutInflater().inflate(R.layout.card_team_duo_item, currentRow, false);

			TextView tvTeamLabel = card.findViewById(R.id.tvTeamLabel);
			CheckBox cbA = card.findViewById(R.id.cbPosA);
			CheckBox cbB = card.findViewById(R.id.cbPosB);

			tvTeamLabel.setText("Team " + (t + 1));

			// A seat index past the count hides that checkbox. Hidden boxes never join
			// allCheckBoxes, so the list index still matches the seat index.
			boolean aExists = (idxA < totalSlots);
			boolean bExists = (idxB < totalSlots);
			if (aExists) { allCheckBoxes.add(cbA); } else { cbA.setVisibility(View.GONE); }
			if (bExists) { allCheckBoxes.add(cbB); } else { cbB.setVisibility(View.GONE); }

			// A taken seat is shown checked and disabled, and it is kept in lockedCheckBoxes so
			// counts and labels leave it out.
			boolean aLocked = aExists && takenSlots.contains(idxA);
			boolean bLocked = bExists && takenSlots.contains(idxB);

			if (aLocked) {
				cbA.setChecked(true);
				cbA.setEnabled(false);
				CompoundButtonCompat.setButtonTintList(cbA, ColorStateList.valueOf(COLOR_LOCKED));
				lockedCheckBoxes.add(cbA);
			}

			if (bLocked) {
				cbB.setChecked(true);
				cbB.setEnabled(false);
				CompoundButtonCompat.setButtonTintList(cbB, ColorStateList.valueOf(COLOR_LOCKED));
				lockedCheckBoxes.add(cbB);
			}

			// A card dims only when each seat it really has is taken. If a team has only seat A
			// and it is taken, that team is fully locked.
			boolean allLocked = (!aExists || aLocked) && (!bExists || bLocked);
			if (allLocked) {
				card.setAlpha(0.55f);
				card.setEnabled(false);
				card.setClickable(false);
				tvTeamLabel.setTextColor(COLOR_LOCKED_TEXT);
			}

			currentRow.addView(card);
		}

		// With an odd team count, the last row holds one card, so an invisible view with weight 1
		// fills the second cell.
		if (totalTeams % 2 != 0 && currentRow != null) {
			View placeholder = new View(this);
			placeholder.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1));
			placeholder.setVisibility(View.INVISIBLE);
			currentRow.addView(placeholder);
		}

		// Only free seats get the default tint and a listener, so locked seats can never be
		// changed.
		for (final CheckBox cb : allCheckBoxes) {
			if (lockedCheckBoxes.contains(cb)) {
				continue; 
			}

			CompoundButtonCompat.setButtonTintList(cb, ColorStateList.valueOf(COLOR_DEFAULT));
			cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
					// Counts the user's own picks after the change, including the box just ticked.
					// Locked boxes are left out.
					int checkedCount = 0;
					for (CheckBox c : allCheckBoxes) {
						if (c.isChecked() && !lockedCheckBoxes.contains(c)) checkedCount++;
					}

					// With maxAllowed 2, ticking a third box gives a count of 3 and the box is
					// unticked. With 0, every tick is undone.
					if (isChecked && checkedCount > maxAllowed) {
						btn.setChecked(false);
						Toast.makeText(NewDuoActivity.this.getApplicationContext(),
							"Maximum " + maxAllowed + " selections allowed",
							Toast.LENGTH_SHORT).show();
						return;
					}

					CompoundButtonCompat.setButtonTintList(
						btn,
						ColorStateList.valueOf(isChecked ? COLOR_SELECTED : COLOR_DEFAULT));

					// Rebuilds the pick list from scratch on each change, using the list index to
					// name the seat.
					StringBuilder selectedText = new StringBuilder();
					int count = 0;
					for (int i = 0; i < allCheckBoxes.size(); i++) {
						CheckBox c = allCheckBoxes.get(i);
						if (c.isChecked() && !lockedCheckBoxes.contains(c)) {
							// Index 5 gives Team3 Duo2. The text comes out like
							// "Team1Duo2,Team3Duo1" once the trailing comma is cut off.
							int teamNum = (i / 2) + 1;
							int posNum  = (i % 2) + 1;
							selectedText.append("Team").append(teamNum)
								        .append("Duo").append(posNum)
								        .append(",");
							count++;
						}
					}
					if (selectedText.length() > 0) {
						selectedText.setLength(selectedText.length() - 1);
					}
					textView4.setText(selectedText.toString());
					updateNextButtonText(count, maxAllowed);
				}
			});
		}

		// Shows the starting button label before any pick, and then hides the loader because the
		// grid is ready.
		updateNextButtonText(0, maxAllowed);
		_telegramLoaderDialog(false);
	}

	/**
	 * A limit of 0 or less shows a plain "NEXT". Otherwise it shows a count, for example 1 pick of
	 * 2 gives "NEXT (1/2 FULL)".
	 */
	private void updateNextButtonText(int selected, int max) {
		if (max <= 0) {
			button1.setText("NEXT");
		} else {
			button1.setText("NEXT (" + selected + "/" + max + " FULL)");
		}
	}

	/**
	 * Shows or hides one shared progress dialog. It is created once and then reused.
	 */
	public void _telegramLoaderDialog(final boolean _isvisible) {
		if (_isvisible) {
			if (coreprog == null) {
				coreprog = new ProgressDialog(NewDuoActivity.this);
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			// The content view is set after show() on every call, and each call adds a new
			// RadialProgressView into layout_progress.
			coreprog.show();
			coreprog.setContentView(R.layout.tele_loading);
			LinearLayout linear2 = coreprog.findViewById(R.id.linear2);
			LinearLayout background = coreprog.findViewById(R.id.background);
			LinearLayout layout_progress = coreprog.findViewById(R.id.layout_progress);
			GradientDrawable backgroundShape = new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns((int)45, 0xFFFFFFFF);
			background.setBackground(backgroundShape);
			layout_progress.addView(new RadialProgressView(this));
		} else {
			// Hiding before the dialog was ever created does nothing.
			if (coreprog != null) {
				coreprog.dismiss();
			}
		}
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
		// Both ends are included. With min 1 and max 6, nextInt(6)+1 gives a value from 1 to 6.
		return random.nextInt(_max - _min + 1) + _min;
	}

	/**
	 * Returns, as doubles, the list positions whose checked flag is true. Positions stored as
	 * false are left out.
	 */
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
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}

	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
