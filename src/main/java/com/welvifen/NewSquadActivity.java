/*
 * Shows the seat-picking screen for a squad match: the player ticks up to a set number of free
 * positions across four-seat team cards, and NEXT hands the picks on to JoinPageActivity.
 * initializeLogic starts three requests: taken positions, the slot count and the access-code
 * details. The first two listeners each set a done flag and call _tryBuildGrid, which draws the
 * grid in _slot_cheak only after both have answered. The third listener may show a modal
 * code-entry dialog on its own. The selection lives in the hidden textView4 as a comma-joined
 * string, and the NEXT handler reads it from there.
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
import android.view.ViewGroup;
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

public class NewSquadActivity extends AppCompatActivity {

	/**
	 * Always empty here and sent as the parameter map of the taken-slots request.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Parameter map of the match-detail request, replaced by that response's parsed JSON.
	 */
	private HashMap<String, Object> mapp = new HashMap<>();
	/**
	 * Parameter map of the access-code request, replaced by that response's parsed JSON.
	 */
	private HashMap<String, Object> data = new HashMap<>();

	private ProgressDialog coreprog;
	/**
	 * Slot count as text, overwritten from "slots_left"; if that key never arrives it stays "0"
	 * and the grid gets no team cards.
	 */
	private String slot = "0";
	/**
	 * Most positions the player may tick, as text; initializeLogic sets it from the
	 * "currently_join" extra and _slot_cheak parses it.
	 */
	private String check = "";
	/**
	 * Taken positions built by the taken-slots listener in the form "Team1 position 2/Team3
	 * position 1".
	 */
	private String checked = "";


	/**
	 * Button tint for taken boxes; the other two are for ticked and unticked free boxes.
	 */
	private static final int COLOR_LOCKED = Color.parseColor("#000000");
	private static final int COLOR_SELECTED = Color.parseColor("#E53935");
	private static final int COLOR_DEFAULT = Color.parseColor("#9E9E9E");
	private LinearLayout linearMain;

	private TextView textView4;


	private RelativeLayout linear2526;
	private LinearLayout linear2;
	private LinearLayout linear4;
	private ImageView imageview1;
	private TextView textview3;
	private ScrollView vscroll2;
	private CardView cardview2;
	private LinearLayout linear220;
	private Button button1;

	private RequestNetwork fetch_slot_left;
	private RequestNetwork.RequestListener _fetch_slot_left_request_listener;
	private RequestNetwork fetch_match_detail;
	private RequestNetwork.RequestListener _fetch_match_detail_request_listener;
	private SharedPreferences url;
	private SharedPreferences session_id;
	private Intent i = new Intent();
	private SharedPreferences squaddata;
	private RequestNetwork fetch_access_code;
	private RequestNetwork.RequestListener _fetch_access_code_request_listener;
	private SharedPreferences HowToGetAccessCode;
	private SharedPreferences ClickHereToGetAccess;
	private SharedPreferences getaccescode;
	private AlertDialog.Builder dialog;
	/**
	 * Set by the two grid listeners so that _tryBuildGrid waits for both responses, whichever
	 * arrives first.
	 */
	private boolean slotLeftDone = false;
	private boolean matchDetailDone = false;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.new_squad);
		initialize(_savedInstanceState);
		// initialize runs first because it builds the listener fields that initializeLogic passes
		// to its requests.
		FirebaseApp.initializeApp(this);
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
		fetch_access_code = new RequestNetwork(this);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		HowToGetAccessCode = getSharedPreferences("HowToGetAccessCode", Activity.MODE_PRIVATE);
		ClickHereToGetAccess = getSharedPreferences("ClickHereToGetAccess", Activity.MODE_PRIVATE);
		getaccescode = getSharedPreferences("getaccescode", Activity.MODE_PRIVATE);
		dialog = new AlertDialog.Builder(this);
		squaddata = getSharedPreferences("squaddata", Activity.MODE_PRIVATE);


		// Start label, later replaced by updateNextButtonText once the grid is built.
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
				// Nothing happens on click unless the match_type extra is "Squad"; this assumes
				// the extra is present.
				if (getIntent().getStringExtra("match_type").equals("Squad")) {
					if (textView4.getText().toString().equals("")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Select Your Position");
					} else {
						// The saved value and the "pos" extra are both the comma-joined string,
						// e.g. "Team1Squad2,Team3Squad1".
						squaddata.edit().putString("squaddata", textView4.getText().toString()).commit();
						i.putExtra("pos", textView4.getText().toString());
						i.putExtra("id", getIntent().getStringExtra("id"));
						i.putExtra("entry_fee", getIntent().getStringExtra("entry_fee"));
						i.putExtra("match_type", getIntent().getStringExtra("match_type"));
						i.setClass(getApplicationContext(), JoinPageActivity.class);
						startActivity(i);
					}
				}
			}
		});

		_fetch_slot_left_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					// The response must be a JSON array of objects with "team" and "position"; any
					// parse failure hides the loader, shows the raw response and leaves
					// slotLeftDone false, so the grid is never built.
					JSONArray array = new JSONArray(_param2);
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						// Spaces are removed so that a team of "Team 3" with position 2 becomes
						// "Team3 position 2", the single-token form that _slot_cheak splits on
						// spaces.
						String team = object.getString("team").replace(" ", "");
						int position = object.getInt("position");
						if (checked.isEmpty()) {
							checked = team + " position " + position;
						} else {
							checked = checked + "/" + team + " position " + position;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// On this error path the done flag stays false, so _tryBuildGrid never draws
					// the grid.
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
				 mapp = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>() {
				 }.getType());

				 if (mapp.containsKey("slots_left")) {
					 // Gson reads JSON numbers into an Object map as Double, so a value such as
					 // 12.0 goes through Double and long to become "12".
					 slot = String.valueOf((long) Double.parseDouble(mapp.get("slots_left").toString()));
				 }
				 // This flag is set even without "slots_left"; the grid is then drawn with the
				 // default slot count.
				 matchDetailDone = true;
				 _tryBuildGrid();
			 }

			 @Override
			 public void onErrorResponse(String _param1, String _param2) {
				 // A failed request hides the loader and leaves matchDetailDone false, so the grid
				 // waits for good.
				 _telegramLoaderDialog(false);
				 SketchwareUtil.showMessage(getApplicationContext(), _param2);
			 }
		 };

		_fetch_access_code_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				data.clear();

				data = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>() {
				}.getType());
				// All four keys must be present, "rules" included; otherwise the raw response is
				// shown as a message and nothing is stored.
				if (data.containsKey("access_code") && data.containsKey("access_code_youtube_link") && data.containsKey("access_code_link") && data.containsKey("rules")) {
					HowToGetAccessCode.edit().putString("HowToGetAccessCode", data.get("access_code_youtube_link").toString()).commit();
					ClickHereToGetAccess.edit().putString("ClickHereToGetAccess", data.get("access_code_link").toString()).commit();
					getaccescode.edit().putString("getaccescode", data.get("access_code").toString()).commit();

					// An empty code means no gate: the values are still stored, but no dialog
					// appears.
					if (!data.get("access_code").toString().equals("")) {
						final AlertDialog dialog =
								new AlertDialog.Builder(
										NewSquadActivity.this).create();
						final View dialogView = getLayoutInflater().inflate(
								R.layout.acess, null);
						dialog.getWindow().setBackgroundDrawableResource(
								android.R.color.transparent);

						dialog.setView(dialogView);
						// The dialog cannot be cancelled, so it closes only through a correct code
						// in the verify handler.
						dialog.setCancelable(false);

						final EditText battleRoyaleName =
								dialogView.findViewById(R.id.BattleRoyaleName);
						TextView linkText =
								dialogView.findViewById(R.id.textview72);

						LinearLayout verifyButton =
								dialogView.findViewById(R.id.Bg3);

						battleRoyaleName.setFocusable(true);
						battleRoyaleName.setFocusableInTouchMode(true);
						battleRoyaleName.setClickable(true);

						// Opens the stored guide link from preferences in a viewer; a bad or
						// unhandled URI is caught and reported with a toast.
						linkText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent();
									intent.setAction(Intent.ACTION_VIEW);
									intent.setData(Uri.parse(
											HowToGetAccessCode.getString("HowToGetAccessCode", "")));

									startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(
											NewSquadActivity.this,
											"Cannot open link",
											Toast.LENGTH_SHORT
									).show();
								}
							}
						});

						verifyButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								// Exact, case-sensitive match against the code stored just above;
								// a wrong entry clears the field and refocuses it so the user can
								// try again.
								if (battleRoyaleName.getText().toString().equals(
										getaccescode.getString("getaccescode", ""))) {

									Toast.makeText(
											NewSquadActivity.this,
											"Successfully Verified",
											Toast.LENGTH_SHORT
									).show();

									dialog.dismiss();
								} else {

									Toast.makeText(
											NewSquadActivity.this,
											"Wrong Code",
											Toast.LENGTH_SHORT
									).show();

									battleRoyaleName.setText("");
									battleRoyaleName.requestFocus();
								}
							}
						});

						// ---------------- SHOW DIALOG ----------------
						dialog.show();

						// ---------------- AUTO FOCUS + KEYBOARD ----------------
						battleRoyaleName.postDelayed(new Runnable() {
							@Override
							public void run() {
								// Run 100 ms after show() so the dialog window and its field are
								// attached before the keyboard is requested.
								InputMethodManager imm =
										(InputMethodManager) getSystemService(
												Context.INPUT_METHOD_SERVICE);

								imm.showSoftInput(
										battleRoyaleName,
										InputMethodManager.SHOW_IMPLICIT
								);
							}
						}, 100);
					}

				} else {
					SketchwareUtil.showMessage(getApplicationContext(), _param2);
				}
			}

			// Failures of the access-code request are ignored, so no dialog appears and the loader
			// is left to the other requests.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
	}

	private void initializeLogic() {
		// Default of four picks, used when "currently_join" matches none of the cases below.
		check = "4";

		textView4.setVisibility(View.GONE);

		// The "id" extra is parsed through Double and long, so "15" or "15.0" both go out as
		// match_id=15.
		fetch_slot_left.setParams(map, RequestNetworkController.REQUEST_PARAM);
		fetch_slot_left.startRequestNetwork(
				"GET",
				url.getString("url", "")
						.concat("fetch_slot_left.php?match_id=".concat(String.valueOf((long) (Double.parseDouble(getIntent().getStringExtra("id"))))
								.concat("&session_id=".concat(session_id.getString("session_id", ""))))),
				"",
				_fetch_slot_left_request_listener
		);

		fetch_match_detail.setParams(mapp, RequestNetworkController.REQUEST_PARAM);
		fetch_match_detail.startRequestNetwork(
				"GET",
				url.getString("url", "")
						.concat("fetch_match_detail_match_id.php?match_id=".concat(String.valueOf((long) (Double.parseDouble(getIntent().getStringExtra("id"))))
								.concat("&session_id=".concat(session_id.getString("session_id", ""))))),
				"",
				_fetch_match_detail_request_listener
		);
		// This URL has no session_id, and the listener answers separately from the grid flags.
		fetch_access_code.setParams(data, RequestNetworkController.REQUEST_PARAM);
		fetch_access_code.startRequestNetwork(
				"GET",
				url.getString("url", "")
						.concat("fetch_detail_match.php?match_id="
								.concat(String.valueOf((long) (Double.parseDouble(
										getIntent().getStringExtra("id")
								))))),
				"A",
				_fetch_access_code_request_listener
		);

		// ---------- check (max selection) ----------
		if (getIntent().getStringExtra("currently_join").equals("1")) {
			// Picks left equal four minus the count already joined: "1" gives 3 and "4" gives 0,
			// and with 0 every tick is undone at once.
			check = "3";
		}
		if (getIntent().getStringExtra("currently_join").equals("2")) {
			check = "2";
		}
		if (getIntent().getStringExtra("currently_join").equals("3")) {
			check = "1";
		}
		if (getIntent().getStringExtra("currently_join").equals("4")) {
			check = "0";
		}

		// The loader stays up until _slot_cheak finishes or a grid request fails.
		_telegramLoaderDialog(true);
	}

	private void _tryBuildGrid() {
		// the grid needs both the taken slots and the slot count
		if (slotLeftDone && matchDetailDone) {
			_slot_cheak();
		}
	}

	/**
	 * Rebuilds the grid from slot, check and checked. Taken positions become global indexes
	 * (team-1)*4 + (position-1). Cards are laid two per row, with seats past the slot count
	 * hidden. Each free box gets a listener that enforces the limit and rewrites textView4 and the
	 * button label.
	 */
	public void _slot_cheak() {

		// Clears any earlier grid so that a second call does not duplicate the cards.
		linearMain.removeAllViews();

		final int totalSlots = Integer.parseInt(slot);
		// For example 10 slots give ceil(2.5) = 3 teams, and the third team shows only seats A and
		// B.
		int totalTeams = (int) Math.ceil(totalSlots / 4.0);

		final int maxSelection = Integer.parseInt(check);

		final ArrayList<CheckBox> allCheckBoxes = new ArrayList<>();
		final HashSet<CheckBox> lockedCheckBoxes = new HashSet<>();

		// ================= TAKEN SLOTS (from fetch_slot_left) =================

		// slotTakenSet = slots whose checkbox gets checked + disabled
		// Format: "Team1 position 2/Team3 position 1/..."

		HashSet<Integer> slotTakenSet = new HashSet<>();

		// Entries that do not start with "Team", are not exactly three words, have a position
		// outside 1..4 or fail to parse are skipped one by one without stopping the rest.
		if (checked != null && !checked.isEmpty()) {
			String[] parts = checked.split("/");

			for (String partRaw : parts) {
				try {
					String part = partRaw.trim(); // e.g. "Team1 position 2"
					if (!part.startsWith("Team"))
						continue;

					String[] words = part.split(" ");
					// words[0] = "Team1"
					// words[1] = "position"
					// words[2] = "2"

					if (words.length != 3 || !words[1].equalsIgnoreCase("position"))
						continue;

					int teamNum = Integer.parseInt(words[0].replace("Team", "").trim()); // 1..N
					int posNum = Integer.parseInt(words[2].trim()); // 1..4

					if (posNum < 1 || posNum > 4)
						continue;

					// Convert "Team X position Y" -> global slot index (0-based)
					int globalSlot = (teamNum - 1) * 4 + (posNum - 1);

					// For example "Team3 position 2" gives (3-1)*4 + 1 = 9; indexes at or past
					// totalSlots are dropped.
					if (globalSlot >= 0 && globalSlot < totalSlots) {
						slotTakenSet.add(globalSlot);
					}

				} catch (Exception ignored) {
				}
			}
		}

		// ================= BUILD UI =================

		LinearLayout currentRow = null;
		// Counts seats across all cards, so the fourth seat of team 2 is index 7.
		int globalSlotIndex = 0;

		for (int t = 0; t < totalTeams; t++) {

			// 2 cards per row
			if (t % 2 == 0) {
				// A new horizontal row starts at each even team index, so every row holds at most
				// two cards.
				currentRow = new LinearLayout(this);
				currentRow.setOrientation(LinearLayout.HORIZONTAL);
				currentRow.setLayoutParams(
						new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT
						)
				);
				linearMain.addView(currentRow);
			}

			View teamView = getLayoutInflater()
					.inflate(R.layout.card_team_squad_item, currentRow, false);

			TextView tvTeamLabel = teamView.findViewById(R.id.tvTeamLabel);

			tvTeamLabel.setText("Team " + (t + 1));

			CheckBox cbA = teamView.findViewById(R.id.cbPosA);
			CheckBox cbB = teamView.findViewById(R.id.cbPosB);
			CheckBox cbC = teamView.findViewById(R.id.cbPosC);
			CheckBox cbD = teamView.findViewById(R.id.cbPosD);

			CheckBox[] boxes = {cbA, cbB, cbC, cbD};
			int[] globalIndexes = new int[4];
			boolean[] validSlot = new boolean[4];

			// Map slots + track allowed slots + hide out-of-range boxes
			for (int i = 0; i < 4; i++) {

				globalIndexes[i] = globalSlotIndex;

				// Only in-range boxes join allCheckBoxes, so a box's position in that list equals
				// its global slot index, which the listener relies on to name team and seat.
				boolean inRange = globalSlotIndex < totalSlots;
				validSlot[i] = inRange;

				if (inRange) {
					// only valid slots go into the selection pool
					allCheckBoxes.add(boxes[i]);
				} else {
					// boxes beyond the slot count are hidden
					boxes[i].setVisibility(View.GONE);
				}

				globalSlotIndex++;
			}

			// ================= MARK TAKEN SLOTS (from slotTakenSet) =================
			// Taken slots are checked, locked and made unclickable.
			for (int i = 0; i < 4; i++) {
				if (!validSlot[i])
					continue; // invalid (>=totalSlots), skip

				// Taken boxes are checked and disabled before any listener is attached, so setting
				// their state here runs no selection logic.
				if (slotTakenSet.contains(globalIndexes[i])) {
					boxes[i].setChecked(true);
					boxes[i].setEnabled(false);
					CompoundButtonCompat.setButtonTintList(
							boxes[i],
							ColorStateList.valueOf(COLOR_LOCKED)
					);
					lockedCheckBoxes.add(boxes[i]);
				}
			}

			// ================= ADD CARD TO ROW =================
			currentRow.addView(teamView);
		}

		// ================= AUTO WEIGHT =================
		// odd team count: fill the last row with an invisible placeholder so the card keeps half width
		if (totalTeams % 2 != 0 && currentRow != null) {
			// An odd team count leaves the last row with one card; a weight-1 invisible spacer
			// takes the other half.
			View dummy = new View(this);
			dummy.setLayoutParams(
					new LinearLayout.LayoutParams(
							0,
							0,
							1f
					)
			);
			dummy.setVisibility(View.INVISIBLE);
			currentRow.addView(dummy);
		}

		// ================= ATTACH LISTENERS =================

		for (final CheckBox cb : allCheckBoxes) {

			// Locked boxes stay in allCheckBoxes to keep the index mapping, but they get no
			// listener and no default tint.
			if (lockedCheckBoxes.contains(cb))
				continue;

			CompoundButtonCompat.setButtonTintList(
					cb,
					ColorStateList.valueOf(COLOR_DEFAULT)
			);

			cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

					// Counts only free ticked boxes, so taken seats never use up the player's
					// limit.
					int selectedCount = 0;
					for (CheckBox b : allCheckBoxes) {
						if (b.isChecked() && !lockedCheckBoxes.contains(b)) {
							selectedCount++;
						}
					}

					// restrict selecting more than maxSelection
					if (isChecked && selectedCount > maxSelection) {
						// Unticking fires this listener again with isChecked false, and that pass
						// resets the tint and rebuilds the text without the rejected box.
						cb.setChecked(false);
						Toast.makeText(
								getApplicationContext(),
								"Maximum " + maxSelection + " selections allowed",
								Toast.LENGTH_SHORT
						).show();
						return;
					}

					// tint + text update
					CompoundButtonCompat.setButtonTintList(
							cb,
							ColorStateList.valueOf(isChecked ? COLOR_SELECTED : COLOR_DEFAULT)
					);

					StringBuilder output = new StringBuilder();
					selectedCount = 0;

					for (int i = 0; i < allCheckBoxes.size(); i++) {
						CheckBox b = allCheckBoxes.get(i);
						if (b.isChecked() && !lockedCheckBoxes.contains(b)) {

							// With four boxes per team, list index 5 gives team 2, seat 2, written
							// as "Team2Squad2".
							int teamIndex = (i / 4) + 1;
							int posIndex = (i % 4) + 1;
							output.append("Team")
									.append(teamIndex)
									.append("Squad")
									.append(posIndex)
									.append(",");

							selectedCount++;
						}
					}

					// Removes the trailing comma left after the last entry.
					if (output.length() > 0)
						output.setLength(output.length() - 1);
					// textView4 is hidden and serves only as the store the NEXT handler reads.
					textView4.setText(output.toString());

					updateNextButtonText(selectedCount, maxSelection);
				}
			});
		}

		// Sets the starting label to 0 out of the limit, since no listener has fired yet.
		updateNextButtonText(0, maxSelection);
		_telegramLoaderDialog(false);
	}

	/**
	 * With max 3 and 1 picked the label reads "NEXT (1/3 FULL)"; a limit of 0 or less shows plain
	 * "NEXT".
	 */
	private void updateNextButtonText(int selectedCount, int maxSelection) {
		if (maxSelection <= 0) {
			button1.setText("NEXT");
		} else {
			button1.setText(
					"NEXT (" + selectedCount + "/" + maxSelection + " FULL)"
			);
		}
	}

	/**
	 * Creates the progress dialog once and reuses it; each show sets its content layout again,
	 * rounds the background and adds a new spinner view, while hide only dismisses.
	 */
	public void _telegramLoaderDialog(boolean _show) {
		if (_show) {
			if (coreprog == null) {
				coreprog = new ProgressDialog(this);
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			coreprog.show();
			// setContentView is called after show(), and the views below are looked up in that
			// layout.
			coreprog.setContentView(R.layout.tele_loading);

			LinearLayout linear2 = coreprog.findViewById(R.id.linear2);
			LinearLayout bg = coreprog.findViewById(R.id.background);
			LinearLayout layout_progress = coreprog.findViewById(R.id.layout_progress);

			bg.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(45, 0xFFFFFFFF));

			layout_progress.addView(new RadialProgressView(this));

		} else {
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
		// Both ends are inclusive: 1 and 6 give nextInt(6) + 1, in 1..6; max below min makes the
		// bound zero or negative, and nextInt then throws.
		return random.nextInt(_max - _min + 1) + _min;
	}

	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// The sparse array can hold positions that were unchecked, so only entries whose value
			// is true are kept, as doubles.
			if (_arr.valueAt(_iIdx))
				_result.add((double) _arr.keyAt(_iIdx));
		}
		return _result;
	}

	@Deprecated
	public float getDip(int _input) {
		// Turns dp into pixels for this screen's density; for example 10 dp on a density-2 screen
		// gives 20 px.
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
