/*
 * Shows a grid of numbered team slots for one match, lets the user pick a free one, and passes the
 * pick on to JoinPageActivity. On start, three GET requests go out at once against a base URL
 * stored in preferences. One returns the teams already taken, one the slot count, and one an
 * access code that, when non-empty, opens a modal dialog the user must clear by typing that code.
 * The first two callbacks each set a done flag and call _tryBuildGrid, which builds the grid only
 * once both have arrived, so their order of arrival does not matter. The current pick lives in two
 * hidden TextViews that the NEXT button reads.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSoloActivity extends AppCompatActivity {
	
	/**
	 * COLOR_LOCKED tints the checkboxes of teams already taken; COLOR_SELECTED tints the one the
	 * user picked.
	 */
	private static final int COLOR_LOCKED   = Color.parseColor("#000000"); 
	private static final int COLOR_SELECTED = Color.parseColor("#E53935");  
	/**
	 * Slot count as a decimal string; it stays "0" if the match detail reply has no slots_left
	 * key, and then the grid is built with no cards.
	 */
	private String slot = "0";
	/**
	 * Taken team numbers, each with a leading slash, e.g. "/3/7"; _slot_cheak splits on "/" and
	 * drops the empty first piece through its NumberFormatException catch.
	 */
	private String checked = "";
	private String savedSelect = "";
	private RequestNetwork.RequestListener _fetch_access_code_request_listener;
	
	private RelativeLayout linear2526;
	private LinearLayout linear2, linear1;
	private ImageView imageview1;
	private TextView textview3;
	private ScrollView vscroll2;
	private LinearLayout linearMain, linear4;
	private TextView textview1, textview4;
	private HashMap<String, Object> map = new HashMap<>();
	private ProgressDialog coreprog;
	private RequestNetwork fetch_slot_left;
	private RequestNetwork.RequestListener _fetch_slot_left_request_listener;
	private RequestNetwork fetch_match_detail;
	private RequestNetwork.RequestListener _fetch_match_detail_request_listener;
	private HashMap<String, Object> mapp = new HashMap<>();
	private CardView cardview2;
	private LinearLayout linear220;
	private Button button1;
	private HashMap<String, Object> data = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private RequestNetwork fetch_access_code;
	private SharedPreferences HowToGetAccessCode, ClickHereToGetAccess, getaccescode;
	private AlertDialog.Builder dialog;
	private Intent i = new Intent();
	private SharedPreferences session_id, url;

	/**
	 * Set only by the success paths of the slot-left and match-detail listeners; the grid waits
	 * until both are true.
	 */
	private boolean slotLeftDone = false;
	private boolean matchDetailDone = false;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.new_solo);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		// initializeLogic hands the listeners built in initialize to the requests, so initialize
		// must run first.
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear2526 = findViewById(R.id.linear2526);
		linear2 = findViewById(R.id.linear2);
		linear1 = findViewById(R.id.linear1);
		imageview1 = findViewById(R.id.imageview1);
		textview3 = findViewById(R.id.textview3);
		vscroll2 = findViewById(R.id.vscroll2);
		linearMain = findViewById(R.id.linearMain);
		linear4 = findViewById(R.id.linear4);
		textview1 = findViewById(R.id.textview1);
		textview4 = findViewById(R.id.textview4);
		cardview2 = findViewById(R.id.cardview2);
		linear220 = findViewById(R.id.linear220);
		
		button1 = findViewById(R.id.button1);
		fetch_slot_left = new RequestNetwork(this);
		fetch_match_detail = new RequestNetwork(this);
		fetch_access_code = new RequestNetwork(this);
		// Each preference file holds one value under a key of the same name; the access code reply
		// fills three of them, while session_id and url are read to build request URLs.
		HowToGetAccessCode = getSharedPreferences("HowToGetAccessCode", Activity.MODE_PRIVATE);
		ClickHereToGetAccess = getSharedPreferences("ClickHereToGetAccess", Activity.MODE_PRIVATE);
		getaccescode = getSharedPreferences("getaccescode", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		url=getSharedPreferences("url",Activity.MODE_PRIVATE);
		dialog = new AlertDialog.Builder(this);
		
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
				// Only a "Solo" match moves on; for any other match type the button does nothing.
				// An empty textview1 means no team has been picked yet.
				if (getIntent().getStringExtra("match_type").equals("Solo")) {
					if (textview1.getText().toString().equals("")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Select Your Position");
					}
					else {
						// "pos" carries the team number and "team" carries its row number; picking
						// team 6 in the 4-column grid sends pos "6" and team "2".
						i.putExtra("pos", textview1.getText().toString());
						i.putExtra("team", textview4.getText().toString());
						i.putExtra("entry_fee", getIntent().getStringExtra("entry_fee"));
						i.putExtra("id", getIntent().getStringExtra("id"));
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
					// The reply must be a JSON array of objects with an integer "team", each
					// appended to checked. On a parse error the loader is hidden, the raw reply is
					// shown and slotLeftDone stays false, so the grid is never built.
					JSONArray array = new JSONArray(_param2);
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						int teamId = obj.getInt("team");
						checked = checked + "/" + teamId;
					}
				} catch (JSONException e) {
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
				// The flag is left false here too, so a failed request leaves the grid unbuilt.
				_telegramLoaderDialog(false);
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};

		_fetch_match_detail_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				mapp.clear();
				// Gson turns JSON numbers into Double, so slots_left arrives as, e.g., 12.0;
				// parsing as double and casting to long yields "12", which Integer.parseInt in
				// _slot_cheak accepts.
				mapp = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
				if (mapp.containsKey("slots_left")) {
					slot = String.valueOf((long) Double.parseDouble(mapp.get("slots_left").toString()));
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
				// All four keys must be present, or the raw reply is shown as a message; "rules"
				// is checked but not stored.
				if (data.containsKey("access_code") && data.containsKey("access_code_youtube_link")
						&& data.containsKey("access_code_link") && data.containsKey("rules")) {
					// commit() writes synchronously, so the verify button below reads the new code
					// from getaccescode.
					HowToGetAccessCode.edit().putString("HowToGetAccessCode", data.get("access_code_youtube_link").toString()).commit();
					ClickHereToGetAccess.edit().putString("ClickHereToGetAccess", data.get("access_code_link").toString()).commit();
					getaccescode.edit().putString("getaccescode", data.get("access_code").toString()).commit();
					
					// An empty access code means the match needs no code, and no dialog is shown.
					if (!data.get("access_code").toString().equals("")) {
						// This local dialog shadows the builder field. It is non-cancelable, so
						// only a matching code dismisses it.
						final AlertDialog dialog = new AlertDialog.Builder(NewSoloActivity.this).create();
						LayoutInflater inflater = getLayoutInflater();
						View convertView = inflater.inflate(R.layout.acess, null);
						dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
						dialog.setView(convertView);
						dialog.setCancelable(false);
						
						final EditText battleRoyaleName = convertView.findViewById(R.id.BattleRoyaleName);
						final TextView linkText = convertView.findViewById(R.id.textview72);
						final LinearLayout verifyButton = convertView.findViewById(R.id.Bg3);
						
						battleRoyaleName.setFocusable(true);
						battleRoyaleName.setFocusableInTouchMode(true);
						battleRoyaleName.setClickable(true);
						
						linkText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								try {
									Intent intent = new Intent();
									intent.setAction(Intent.ACTION_VIEW);
									// Opens the stored video link; if the URI cannot be handled,
									// the exception is caught and a toast is shown instead.
									intent.setData(Uri.parse(HowToGetAccessCode.getString("HowToGetAccessCode", "")));
									startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(NewSoloActivity.this, "Cannot open link", Toast.LENGTH_SHORT).show();
								}
							}
						});
						
						verifyButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// The typed text must equal the stored code exactly, case
								// included; a wrong entry clears the field and refocuses it.
								if (battleRoyaleName.getText().toString().equals(
										getaccescode.getString("getaccescode", ""))) {
									Toast.makeText(NewSoloActivity.this, "Successfully Verified", Toast.LENGTH_SHORT).show();
									dialog.dismiss();
								} else {
									Toast.makeText(NewSoloActivity.this, "Wrong Code", Toast.LENGTH_SHORT).show();
									battleRoyaleName.setText("");
									battleRoyaleName.requestFocus();
								}
							}
						});
						
						dialog.show();
						
						// The keyboard request is posted 100 ms after dialog.show(), so it runs
						// once the dialog window is up.
						battleRoyaleName.postDelayed(new Runnable() {
							@Override
							public void run() {
								InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.showSoftInput(battleRoyaleName, InputMethodManager.SHOW_IMPLICIT);
							}
						}, 100);
					}
				} else {
					SketchwareUtil.showMessage(getApplicationContext(), _param2);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// not used
			}
		};
		
	}
	
	private void initializeLogic() {
		// These hidden views hold the picked team and row number for the NEXT button.
		textview1.setVisibility(View.GONE);
		textview4.setVisibility(View.GONE);

		// The params map is empty; match_id and session_id travel in the query string instead.
		fetch_slot_left.setParams(map, RequestNetworkController.REQUEST_PARAM);
		// The id extra is parsed as a double and cast to long, so "15.0" becomes "15", giving base
		// + "fetch_slot_left.php?match_id=15&session_id=" + the stored session.
		fetch_slot_left.startRequestNetwork(
				RequestNetworkController.GET,
				url.getString("url","").concat("fetch_slot_left.php?match_id=".
						concat(String.valueOf((long)(Double.parseDouble(getIntent().getStringExtra("id")))).
								concat("&session_id=".concat(session_id.getString("session_id","")))))
				,
				"",
				_fetch_slot_left_request_listener
		);

		fetch_match_detail.setParams(mapp, RequestNetworkController.REQUEST_PARAM);
		fetch_match_detail.startRequestNetwork(
				RequestNetworkController.GET,
				url.getString("url","").concat("fetch_match_detail_match_id.php?match_id=".
						concat(String.valueOf((long)(Double.parseDouble(getIntent().getStringExtra("id")))).
								concat("&session_id=".concat(session_id.getString("session_id","")))))
				,
				"",
				_fetch_match_detail_request_listener
		);

		fetch_access_code.setParams(data, RequestNetworkController.REQUEST_PARAM);
		// This request sends no session_id and uses the tag "A"; its reply only drives the access
		// code dialog, not the grid.
		fetch_access_code.startRequestNetwork(
				RequestNetworkController.GET,
				url.getString("url","").concat("fetch_detail_match.php?match_id=".
						concat(String.valueOf((long)(Double.parseDouble(getIntent().getStringExtra("id"))))))
				,
				"A",
				_fetch_access_code_request_listener
		);

		// The loader stays up until _slot_cheak finishes or an error path in the first two
		// listeners hides it.
		_telegramLoaderDialog(true);
	}

	// The grid needs both the taken teams and the slot count, so wait for both requests.
	private void _tryBuildGrid() {
		if (slotLeftDone && matchDetailDone) {
			_slot_cheak();
		}
	}

	public void _slot_cheak() {
		// Clears earlier cards so a rebuild does not stack a second grid.
		linearMain.removeAllViews();

		final int COLS = 4;
		final int slotCount = Integer.parseInt(slot);

		ArrayList<Integer> lockedTeams = new ArrayList<>();
		String[] checkedParts = checked.split("/");
		for (String part : checkedParts) {
			try {
				int val = Integer.parseInt(part.trim());
				// Numbers outside 1..slotCount are ignored; with 8 slots, "/3/12" locks only team
				// 3.
				if (val >= 1 && val <= slotCount) {
					lockedTeams.add(val);
				}
			} catch (NumberFormatException ignored) {}
		}

		// One-element arrays let every card's anonymous listener read and replace the shared last
		// pick.
		final CheckBox[] lastSelectedCheckbox = new CheckBox[]{null};
		final View[] lastSelectedCard = new View[]{null};

		android.widget.LinearLayout currentRow = null;

		for (int i = 0; i < slotCount; i++) {
			// A new horizontal row starts at i = 0, 4, 8, ..., so each row holds four cards.
			if (i % COLS == 0) {
				currentRow = new android.widget.LinearLayout(this);
				currentRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
				android.widget.LinearLayout.LayoutParams rowLp = new android.widget.LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				currentRow.setLayoutParams(rowLp);
				linearMain.addView(currentRow);
			}

			// Teams are 1-based and rows come from integer division; i = 5 gives team 6 in row 2.
			final int teamNumber = i + 1;
			final int rowNumber = (i / COLS) + 1;

			// Inflated against currentRow for its layout params but not attached; it is added to
			// the row at the end of the loop.
			View card = getLayoutInflater().inflate(R.layout.card_team_item, currentRow, false);
			TextView tvTeamLabel = card.findViewById(R.id.tvTeamLabel);
			final CheckBox cb = card.findViewById(R.id.cbTeam);

			tvTeamLabel.setText("Team " + teamNumber);

			boolean isLocked = lockedTeams.contains(teamNumber);

			// A taken team shows checked, tinted black, disabled and dimmed, and gets no click
			// listener, so it cannot be picked.
			if (isLocked) {
				cb.setChecked(true);
				androidx.core.widget.CompoundButtonCompat.setButtonTintList(cb,
						ColorStateList.valueOf(COLOR_LOCKED));
				card.setEnabled(false);
				card.setAlpha(0.65f);
			} else {
				androidx.core.widget.CompoundButtonCompat.setButtonTintList(cb,
						ColorStateList.valueOf(Color.parseColor("#9E9E9E")));

				card.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Unchecks the previous pick and restores its grey tint, so only one team
						// is selected at a time.
						if (lastSelectedCheckbox[0] != null) {
							lastSelectedCheckbox[0].setChecked(false);
							androidx.core.widget.CompoundButtonCompat.setButtonTintList(
									lastSelectedCheckbox[0],
									ColorStateList.valueOf(Color.parseColor("#9E9E9E")));
						}
						cb.setChecked(true);
						androidx.core.widget.CompoundButtonCompat.setButtonTintList(cb,
								ColorStateList.valueOf(COLOR_SELECTED));
						lastSelectedCheckbox[0] = cb;
						lastSelectedCard[0] = v;

						textview1.setText(String.valueOf(teamNumber));
						textview4.setText(String.valueOf(rowNumber));

						updateNextButtonText();
					}
				});
			}

			currentRow.addView(card);
		}

		// Pads a short last row with invisible weighted views; 10 slots leaves remainder 2, so two
		// spacers are added.
		int remainder = slotCount % COLS;
		if (remainder != 0 && currentRow != null) {
			for (int i = 0; i < COLS - remainder; i++) {
				View spacer = new View(this);
				android.widget.LinearLayout.LayoutParams sp =
						new android.widget.LinearLayout.LayoutParams(
								0, 0, 1f);
				spacer.setLayoutParams(sp);
				spacer.setVisibility(View.INVISIBLE);
				currentRow.addView(spacer);
			}
		}

		// Syncs the button label with whatever textview1 holds after the rebuild.
		updateNextButtonText();
		_telegramLoaderDialog(false);
	}

	private void updateNextButtonText() {

		// A non-empty textview1 means a team is picked.
		boolean selected= (!textview1.getText().toString().equals(""));
		if (selected) {
			button1.setText("NEXT (1/1 FULL)");
		} else {
			button1.setText("NEXT");
		}
	}

	public void _telegramLoaderDialog(boolean _visibility) {
		if (_visibility) {
			// The dialog is created once and reused across show/hide calls.
			if (coreprog == null) {
				coreprog = new ProgressDialog(this);
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			coreprog.show();
			// setContentView re-inflates the layout on every show, so the RadialProgressView added
			// below goes into a fresh container each time.
			coreprog.setContentView(R.layout.tele_loading);
			LinearLayout linear2 = coreprog.findViewById(R.id.linear2);
			LinearLayout lin = coreprog.findViewById(R.id.background);
			LinearLayout linearProgress = coreprog.findViewById(R.id.layout_progress);
			
			// An anonymous subclass lets setCornerRadius and setColor be chained in one
			// expression, giving a white background with a 45 px corner radius.
			GradientDrawable gd = new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(45, 0xFFFFFFFF);
			lin.setBackground(gd);
			linearProgress.addView(new RadialProgressView(this));
		} else {
			// Calling with false before any call with true does nothing, since coreprog is still
			// null.
			if (coreprog != null) coreprog.dismiss();
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Coordinates are relative to the window, not the screen.
		int[] _loc = new int[2];
		_v.getLocationInWindow(_loc);
		return _loc[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int[] _loc = new int[2];
		_v.getLocationInWindow(_loc);
		return _loc[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both ends are inclusive; min 1 and max 6 gives nextInt(6) + 1, so 1 to 6.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Only positions whose stored value is true are returned, each as a double.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels with the display density; 16 at density 2.0 gives 32.0.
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
