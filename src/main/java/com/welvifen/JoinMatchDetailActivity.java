/*
 * Shows a match the user has joined: a live countdown, the room ID and password once usable values
 * exist, the user's own player slots (up to four) and the full player list, with links to the
 * match page and the Solo, Duo or Squad join screens. initializeLogic sends the first requests:
 * one for the player list, one per slot, and a countdown request that sends itself again after
 * each reply. The reply listeners write shared fields (showN, nameN, idN, ma, all, and the room
 * views r and p), and the view_entries and my_entries bottom sheets read those fields at the
 * moment they open. Pull-to-refresh sends the player-list, slot and room requests again, and a
 * successful rename fetches the four slots again. One non-cancelable loading dialog, managed by
 * _Loading, covers the first load and each rename; every request address is the base address
 * stored under "url" with the session, match id and uid values appended.
 */
package com.welvifen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class JoinMatchDetailActivity extends AppCompatActivity {
	
	/**
	 * Timer used only by the refresh listener set in initialize; its tasks run off the UI thread,
	 * so they post to runOnUiThread before touching the spinner.
	 */
	private Timer _timer = new Timer();
	/**
	 * Loading dialog, created on the first _Loading(true) and reused after that; it stays null
	 * until then, which is why _Loading(false) checks for null.
	 */
	private ProgressDialog coreprog;
	
	private LinearLayout linear20;
	private SwipeRefreshLayout swiperefreshlayout1;
	private LinearLayout linear21;
	private LinearLayout linear1;
	private LinearLayout linear2;
	private TextView notes;
	private TextView how;
	private LinearLayout linear15;
	private FrameLayout frame_layout3;
	private LinearLayout linear5;
	private LinearLayout linear7;
	private LinearLayout linear13;
	private ImageView Arrow_icon;
	private TextView title;
	private LinearLayout linear16;
	private LinearLayout linear17;
	/**
	 * Toggled opposite linear17: visible only once a usable room ID and password have been written
	 * into r and p, hidden otherwise.
	 */
	private LinearLayout glass_box;
	private LinearLayout linear18;
	private LinearLayout linear19;
	private TextView t;
	private TextView textview12;
	private TextView r;
	private ImageView imageview1;
	private TextView textview13;
	private TextView p;
	private ImageView imageview2;
	private TextView view_match;
	private View view6;
	private TextView view_entries;
	private TextView textview1;
	private LinearLayout linear8;
	private LinearLayout linear9;
	private LinearLayout linear10;
	private LinearLayout linear11;
	private LinearLayout linear12;
	private TextView days;
	private TextView textview3;
	private TextView hours;
	private TextView textview5;
	private TextView min;
	private TextView textview7;
	private TextView sec;
	private TextView textview9;
	private TextView my_entries;
	private View view14;
	private TextView match_full;
	private LinearLayout yt_tutorial;
	
	/**
	 * Base server address read under key "url"; each endpoint name such as get_player.php is
	 * concatenated straight onto it, so the stored value must already end where a file name can
	 * follow.
	 */
	private SharedPreferences url;
	/**
	 * Read with a "" default, like session_id, so a missing value is sent as an empty query
	 * parameter.
	 */
	private SharedPreferences uid;
	/**
	 * Countdown requester; its listener sends it again after every reply, so it polls for as long
	 * as replies keep arriving.
	 */
	private RequestNetwork fetch_time;
	private RequestNetwork.RequestListener _fetch_time_request_listener;
	private SharedPreferences session_id;
	/**
	 * One requester per player slot, 1 to 4. Each has its own listener, which fills only the show,
	 * name and id fields for that slot.
	 */
	private RequestNetwork fetch_my_joining_player1;
	private RequestNetwork.RequestListener _fetch_my_joining_player1_request_listener;
	private RequestNetwork fetch_my_joining_player2;
	private RequestNetwork.RequestListener _fetch_my_joining_player2_request_listener;
	private RequestNetwork fetch_my_joining_player3;
	private RequestNetwork.RequestListener _fetch_my_joining_player3_request_listener;
	private RequestNetwork fetch_my_joining_player4;
	private RequestNetwork.RequestListener _fetch_my_joining_player4_request_listener;
	/**
	 * Posts a new player name for one slot; its listener fetches all four slots again on success.
	 */
	private RequestNetwork update_name;
	private RequestNetwork.RequestListener _update_name_request_listener;
	private RequestNetwork fetch_all_player;
	private RequestNetwork.RequestListener _fetch_all_player_request_listener;
	private SharedPreferences howtojoin;
	/**
	 * Fetches the room ID and password; sent only on pull-to-refresh, not during the first load.
	 */
	private RequestNetwork fetch_match_detail;
	private RequestNetwork.RequestListener _fetch_match_detail_request_listener;
	
	/**
	 * Last parsed countdown reply. The same map is passed as params to the next countdown request.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Scratch map shared by the four slot listeners and the player-list listener, each overwriting
	 * it with its own parsed reply. It is also passed as params when those requests are sent, so
	 * the params carry whichever reply was parsed last.
	 */
	private HashMap<String, Object> mapp = new HashMap<>();
	/**
	 * Slot 1 player name shown in the my_entries sheet. After a later invalid reply it keeps its
	 * old value, but show then hides its row.
	 */
	private String name = "";
	/**
	 * Per-slot flag: the sheet shows a row only when it is exactly "YES". The initial "" hides the
	 * row, just as "NO" does.
	 */
	private String show = "";
	private String show2 = "";
	private String name2 = "";
	private String name3 = "";
	private String name4 = "";
	private String show3 = "";
	private String show4 = "";
	/**
	 * Server row id of slot 1, sent as "id" when that slot is renamed.
	 */
	private String id1 = "";
	private String id2 = "";
	private String if3 = "";
	private String id3 = "";
	private String id4 = "";
	private HashMap<String, Object> update = new HashMap<>();
	/**
	 * Match number text read by both sheets through Double.parseDouble, so it must stay numeric
	 * text such as "12" or "12.0".
	 */
	private String ma = "";
	/**
	 * Player-list text taken from the "name" field of the all-player reply and shown as-is in the
	 * view_entries sheet; it stays "" until that reply arrives.
	 */
	private String all = "";
	private String status = "";
	/**
	 * Last room-details reply; also passed as params to the next room request.
	 */
	private HashMap<String, Object> map1 = new HashMap<>();
	/**
	 * Intents reused across taps; each tap sets the class and extras again before starting the
	 * next screen.
	 */
	private Intent i = new Intent();
	private Intent ii = new Intent();
	private Intent iii = new Intent();
	/**
	 * Latest task scheduled by the refresh listener in initialize; the task cancels itself after
	 * it has run.
	 */
	private TimerTask tt;
	private Intent f = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.join_match_detail);
		// Must run before initializeLogic: the listener fields are assigned inside initialize, and
		// initializeLogic passes them to the requests it starts.
		initialize(_savedInstanceState);
		com.google.firebase.FirebaseApp.initializeApp(this);
		
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear20 = findViewById(R.id.linear20);
		swiperefreshlayout1 = findViewById(R.id.swiperefreshlayout1);
		linear21 = findViewById(R.id.linear21);
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		notes = findViewById(R.id.notes);
		how = findViewById(R.id.how);
		linear15 = findViewById(R.id.linear15);
		frame_layout3 = findViewById(R.id.frame_layout3);
		linear5 = findViewById(R.id.linear5);
		linear7 = findViewById(R.id.linear7);
		linear13 = findViewById(R.id.linear13);
		Arrow_icon = findViewById(R.id.Arrow_icon);
		title = findViewById(R.id.title);
		linear16 = findViewById(R.id.linear16);
		linear17 = findViewById(R.id.linear17);
		glass_box = findViewById(R.id.glass_box);
		linear18 = findViewById(R.id.linear18);
		linear19 = findViewById(R.id.linear19);
		t = findViewById(R.id.t);
		textview12 = findViewById(R.id.textview12);
		r = findViewById(R.id.r);
		imageview1 = findViewById(R.id.imageview1);
		textview13 = findViewById(R.id.textview13);
		p = findViewById(R.id.p);
		imageview2 = findViewById(R.id.imageview2);
		view_match = findViewById(R.id.view_match);
		view6 = findViewById(R.id.view6);
		view_entries = findViewById(R.id.view_entries);
		textview1 = findViewById(R.id.textview1);
		linear8 = findViewById(R.id.linear8);
		linear9 = findViewById(R.id.linear9);
		linear10 = findViewById(R.id.linear10);
		linear11 = findViewById(R.id.linear11);
		linear12 = findViewById(R.id.linear12);
		days = findViewById(R.id.days);
		textview3 = findViewById(R.id.textview3);
		hours = findViewById(R.id.hours);
		textview5 = findViewById(R.id.textview5);
		min = findViewById(R.id.min);
		textview7 = findViewById(R.id.textview7);
		sec = findViewById(R.id.sec);
		textview9 = findViewById(R.id.textview9);
		my_entries = findViewById(R.id.my_entries);
		view14 = findViewById(R.id.view14);
		match_full = findViewById(R.id.match_full);
		yt_tutorial = findViewById(R.id.yt_tutorial);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		fetch_time = new RequestNetwork(this);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		fetch_my_joining_player1 = new RequestNetwork(this);
		fetch_my_joining_player2 = new RequestNetwork(this);
		fetch_my_joining_player3 = new RequestNetwork(this);
		fetch_my_joining_player4 = new RequestNetwork(this);
		update_name = new RequestNetwork(this);
		fetch_all_player = new RequestNetwork(this);
		howtojoin = getSharedPreferences("howtojoin", Activity.MODE_PRIVATE);
		fetch_match_detail = new RequestNetwork(this);
		
		// Stops the spinner two seconds after a pull. SwipeRefreshLayout holds a single refresh
		// listener, and initializeLogic sets another one later in onCreate, which takes the place
		// of this one.
		swiperefreshlayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				tt = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								swiperefreshlayout1.setRefreshing(false);
								tt.cancel();
							}
						});
					}
				};
				_timer.schedule(tt, (int)(2000));
			}
		});
		
		yt_tutorial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A VIEW Intent for a web address lets the system choose the app that opens the
				// tutorial channel; the same Intent f is reused on every tap.
				f.setAction(Intent.ACTION_VIEW);
				f.setData(Uri.parse("https://www.youtube.com/@ExampleTutorials"));
				startActivity(f);
			}
		});
		
		Arrow_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Copies whatever r currently shows, whichever source set it: the launch extras or the
		// room reply.
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				((android.content.ClipboardManager)getSystemService(getApplicationContext().CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("clipboard", r.getText().toString()));
				SketchwareUtil.showMessage(getApplicationContext(), "Room ID Copied");
			}
		});
		
		// Same as the room ID copy, but reads the password view p.
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				((android.content.ClipboardManager)getSystemService(getApplicationContext().CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("clipboard", p.getText().toString()));
				SketchwareUtil.showMessage(getApplicationContext(), "Password Copied");
			}
		});
		
		// Passes the extras this screen was started with, unchanged, to MatchDetailNewActivity; an
		// extra missing from the launch Intent is passed on as null.
		view_match.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), MatchDetailNewActivity.class);
				i.putExtra("prize", getIntent().getStringExtra("prize"));
				i.putExtra("match_title", getIntent().getStringExtra("match_title"));
				i.putExtra("image_url", getIntent().getStringExtra("image_url"));
				i.putExtra("match_time", getIntent().getStringExtra("match_time"));
				i.putExtra("total_price", getIntent().getStringExtra("total_price"));
				i.putExtra("entry_fee", getIntent().getStringExtra("entry_fee"));
				i.putExtra("slots_left", getIntent().getStringExtra("slots_left"));
				i.putExtra("per_kill", getIntent().getStringExtra("per_kill"));
				i.putExtra("match_type", getIntent().getStringExtra("match_type"));
				i.putExtra("map", getIntent().getStringExtra("map"));
				i.putExtra("joined", getIntent().getStringExtra("joined"));
				i.putExtra("bonus", getIntent().getStringExtra("bonus"));
				i.putExtra("id", getIntent().getStringExtra("id"));
				i.putExtra("room", getIntent().getStringExtra("room"));
				i.putExtra("pass", getIntent().getStringExtra("pass"));
				i.putExtra("mode", getIntent().getStringExtra("mode"));
				startActivity(i);
			}
		});
		
		view_entries.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A new sheet is built on every tap, so it shows all and ma as they are at that
				// moment; replies that arrive later do not update a sheet already open.
				final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(JoinMatchDetailActivity.this);
				View bottomSheetView;
				bottomSheetView = getLayoutInflater().inflate(R.layout.view, null);
				bottomSheetDialog.setContentView(bottomSheetView);
				// Clears the default background of the sheet container so the rounded corners
				// drawn on c show through.
				bottomSheetDialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
				
				LinearLayout c = bottomSheetView.findViewById(R.id.c);
				LinearLayout linear4 = bottomSheetView.findViewById(R.id.linear4);
				ImageView i = bottomSheetView.findViewById(R.id.i);
				TextView Lk9 = bottomSheetView.findViewById(R.id.Lk9);
				TextView Tx = bottomSheetView.findViewById(R.id.Tx);
				
				// The anonymous GradientDrawable subclass adds getIns, which sets the corner
				// radius (30 px) and the fill colour and returns the drawable itself, so the
				// background is built in one expression. 0xFFFFFFFF is opaque white.
				c.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns((int)30, (int)0xFFFFFFFF));
				Tx.setText(all);
				// ma starts as the "id" extra and is replaced by each valid slot reply's match_id.
				// Double then long lets "12" and "12.0" both show as "Match # 12".
				Lk9.setText("Match # ".concat(String.valueOf((long)(Double.parseDouble(ma)))));
				// Same one-expression helper for the header strip, filled with 0xFF4313A1.
				linear4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns((int)30, (int)0xFF4313A1));
				i.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						bottomSheetDialog.dismiss();
					}
				});
				// Cancelable, so the back key or a tap outside also closes the sheet, as the i
				// icon does.
				bottomSheetDialog.setCancelable(true);
				bottomSheetDialog.show();
			}
		});
		
		my_entries.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Like the entries sheet, this one is built fresh on each tap and reads the slot
				// fields only once, when it opens.
				final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(JoinMatchDetailActivity.this);
				View bottomSheetView;
				bottomSheetView = getLayoutInflater().inflate(R.layout.my_entries, null);
				bottomSheetDialog.setContentView(bottomSheetView);
				bottomSheetDialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
				
				LinearLayout c = bottomSheetView.findViewById(R.id.c);
				LinearLayout linear4 = bottomSheetView.findViewById(R.id.linear4);
				LinearLayout linearA = bottomSheetView.findViewById(R.id.linearA);
				LinearLayout linearB = bottomSheetView.findViewById(R.id.linearB);
				LinearLayout linearC = bottomSheetView.findViewById(R.id.linearC);
				LinearLayout linearD = bottomSheetView.findViewById(R.id.linearD);
				ImageView i = bottomSheetView.findViewById(R.id.i);
				ImageView i1 = bottomSheetView.findViewById(R.id.i1);
				ImageView i2 = bottomSheetView.findViewById(R.id.i2);
				ImageView i3 = bottomSheetView.findViewById(R.id.i3);
				ImageView i4 = bottomSheetView.findViewById(R.id.i4);
				TextView Lk9 = bottomSheetView.findViewById(R.id.Lk9);
				TextView p1 = bottomSheetView.findViewById(R.id.p1);
				TextView p2 = bottomSheetView.findViewById(R.id.p2);
				TextView p3 = bottomSheetView.findViewById(R.id.p3);
				TextView p4 = bottomSheetView.findViewById(R.id.p4);
				
				i1.setVisibility(View.GONE);
				i2.setVisibility(View.GONE);
				i3.setVisibility(View.GONE);
				i4.setVisibility(View.GONE);
				
				if (status.equals("ongoing")) {
					i1.setVisibility(View.GONE);
					i2.setVisibility(View.GONE);
					i3.setVisibility(View.GONE);
					i4.setVisibility(View.GONE);
				}
				Lk9.setText("Match # ".concat(String.valueOf((long)(Double.parseDouble(ma)))));
				p1.setText(name);
				p2.setText(name2);
				p3.setText(name3);
				p4.setText(name4);
				// Each row appears only when its flag is exactly "YES". For example, if only the
				// slot 1 and slot 3 replies were valid, rows A and C show and B and D are gone.
				if (show.equals("YES")) {
					linearA.setVisibility(View.VISIBLE);
				}
				else {
					linearA.setVisibility(View.GONE);
				}
				if (show2.equals("YES")) {
					linearB.setVisibility(View.VISIBLE);
				}
				else {
					linearB.setVisibility(View.GONE);
				}
				if (show3.equals("YES")) {
					linearC.setVisibility(View.VISIBLE);
				}
				else {
					linearC.setVisibility(View.GONE);
				}
				if (show4.equals("YES")) {
					linearD.setVisibility(View.VISIBLE);
				}
				else {
					linearD.setVisibility(View.GONE);
				}
				// Each rename icon opens the same upda dialog; only the slot id sent differs, id1
				// to id4 for i1 to i4.
				i1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						final AlertDialog dialog = new AlertDialog.Builder(JoinMatchDetailActivity.this).create();
						LayoutInflater inflater = getLayoutInflater();
						View dialogLayout = inflater.inflate(R.layout.upda, null);
						dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
						dialog.setView(dialogLayout);
						LinearLayout linear9 = dialogLayout.findViewById(R.id.linear9);
						LinearLayout Bg3 = dialogLayout.findViewById(R.id.Bg3);
						final EditText BattleRoyaleName = dialogLayout.findViewById(R.id.BattleRoyaleName);
						// Makes the name field focusable by touch and clickable so it can take
						// keyboard input inside the dialog.
						BattleRoyaleName.setFocusable(true);
						BattleRoyaleName.setFocusableInTouchMode(true);
						BattleRoyaleName.setClickable(true);
						
						// linear9 closes the dialog without sending anything.
						linear9.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						Bg3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Trimmed input: whitespace-only text is rejected with a toast and
								// the dialog stays open for another try.
								String text = BattleRoyaleName.getText().toString().trim();
								if (!text.isEmpty()) {
									// A fresh map for each submission, so no key from an earlier
									// rename carries over into this request.
									update = new HashMap<>();
									update.put("id", id1);
									update.put("uid", uid.getString("uid", ""));
									update.put("player_name", text);
									update_name.setParams(update, RequestNetworkController.REQUEST_PARAM);
									// Posts the slot row id, the uid and the new name to
									// update_joining_name.php.
									update_name.startRequestNetwork("POST", url.getString("url", "").concat("update_joining_name.php"), "A", _update_name_request_listener);
									// This loading dialog is dismissed by either callback of
									// _update_name_request_listener.
									_Loading(true);
									dialog.dismiss();
								}
								else {
									Toast.makeText(JoinMatchDetailActivity.this, "Please enter battle royale name", Toast.LENGTH_SHORT).show();
								}
							}
						});
						dialog.show();
					}
				});
				// Rename for slot 2; same flow as slot 1 but sends id2.
				i2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						final AlertDialog dialog = new AlertDialog.Builder(JoinMatchDetailActivity.this).create();
						LayoutInflater inflater = getLayoutInflater();
						View dialogLayout = inflater.inflate(R.layout.upda, null);
						dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
						dialog.setView(dialogLayout);
						LinearLayout linear9 = dialogLayout.findViewById(R.id.linear9);
						LinearLayout Bg3 = dialogLayout.findViewById(R.id.Bg3);
						final EditText BattleRoyaleName = dialogLayout.findViewById(R.id.BattleRoyaleName);
						BattleRoyaleName.setFocusable(true);
						BattleRoyaleName.setFocusableInTouchMode(true);
						BattleRoyaleName.setClickable(true);
						
						linear9.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						Bg3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String text = BattleRoyaleName.getText().toString().trim();
								if (!text.isEmpty()) {
									update = new HashMap<>();
									update.put("id", id2);
									update.put("uid", uid.getString("uid", ""));
									update.put("player_name", text);
									update_name.setParams(update, RequestNetworkController.REQUEST_PARAM);
									update_name.startRequestNetwork("POST", url.getString("url", "").concat("update_joining_name.php"), "A", _update_name_request_listener);
									_Loading(true);
									dialog.dismiss();
								}
								else {
									Toast.makeText(JoinMatchDetailActivity.this, "Please enter battle royale name", Toast.LENGTH_SHORT).show();
								}
							}
						});
						dialog.show();
					}
				});
				// Rename for slot 3; sends id3.
				i3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						final AlertDialog dialog = new AlertDialog.Builder(JoinMatchDetailActivity.this).create();
						LayoutInflater inflater = getLayoutInflater();
						View dialogLayout = inflater.inflate(R.layout.upda, null);
						dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
						dialog.setView(dialogLayout);
						LinearLayout linear9 = dialogLayout.findViewById(R.id.linear9);
						LinearLayout Bg3 = dialogLayout.findViewById(R.id.Bg3);
						final EditText BattleRoyaleName = dialogLayout.findViewById(R.id.BattleRoyaleName);
						BattleRoyaleName.setFocusable(true);
						BattleRoyaleName.setFocusableInTouchMode(true);
						BattleRoyaleName.setClickable(true);
						
						linear9.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						Bg3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String text = BattleRoyaleName.getText().toString().trim();
								if (!text.isEmpty()) {
									update = new HashMap<>();
									update.put("id", id3);
									update.put("uid", uid.getString("uid", ""));
									update.put("player_name", text);
									update_name.setParams(update, RequestNetworkController.REQUEST_PARAM);
									update_name.startRequestNetwork("POST", url.getString("url", "").concat("update_joining_name.php"), "A", _update_name_request_listener);
									_Loading(true);
									dialog.dismiss();
								}
								else {
									Toast.makeText(JoinMatchDetailActivity.this, "Please enter battle royale name", Toast.LENGTH_SHORT).show();
								}
							}
						});
						dialog.show();
					}
				});
				// Rename for slot 4; sends id4.
				i4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						final AlertDialog dialog = new AlertDialog.Builder(JoinMatchDetailActivity.this).create();
						LayoutInflater inflater = getLayoutInflater();
						View dialogLayout = inflater.inflate(R.layout.upda, null);
						dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
						dialog.setView(dialogLayout);
						LinearLayout linear9 = dialogLayout.findViewById(R.id.linear9);
						LinearLayout Bg3 = dialogLayout.findViewById(R.id.Bg3);
						final EditText BattleRoyaleName = dialogLayout.findViewById(R.id.BattleRoyaleName);
						BattleRoyaleName.setFocusable(true);
						BattleRoyaleName.setFocusableInTouchMode(true);
						BattleRoyaleName.setClickable(true);
						
						linear9.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						Bg3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String text = BattleRoyaleName.getText().toString().trim();
								if (!text.isEmpty()) {
									update = new HashMap<>();
									update.put("id", id4);
									update.put("uid", uid.getString("uid", ""));
									update.put("player_name", text);
									update_name.setParams(update, RequestNetworkController.REQUEST_PARAM);
									update_name.startRequestNetwork("POST", url.getString("url", "").concat("update_joining_name.php"), "A", _update_name_request_listener);
									_Loading(true);
									dialog.dismiss();
								}
								else {
									Toast.makeText(JoinMatchDetailActivity.this, "Please enter battle royale name", Toast.LENGTH_SHORT).show();
								}
							}
						});
						dialog.show();
					}
				});
				// Same corner-radius helper as the entries sheet; the header here is filled with
				// 0xFF4711B2.
				c.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns((int)30, (int)0xFFFFFFFF));
				linear4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns((int)30, (int)0xFF4711B2));
				i.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						bottomSheetDialog.dismiss();
					}
				});
				bottomSheetDialog.setCancelable(true);
				bottomSheetDialog.show();
			}
		});
		
		match_full.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				// The first tap on match_full installs this inner handler and runs it at once, so
				// that tap already opens the Solo, Duo or Squad join screen.
				match_full.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Each branch compares match_type exactly, so a value in any other form,
						// such as "solo", opens nothing. The join screen receives match_type,
						// entry_fee, currently_join and id.
						if (getIntent().getStringExtra("match_type").equals("Solo")) {
							iii.setClass(getApplicationContext(), NewSoloActivity.class);
							iii.putExtra("match_type", getIntent().getStringExtra("match_type"));
							iii.putExtra("entry_fee", getIntent().getStringExtra("entry_fee"));
							iii.putExtra("currently_join", getIntent().getStringExtra("currently_join"));
							iii.putExtra("id", getIntent().getStringExtra("id"));
							startActivity(iii);
						}
						if (getIntent().getStringExtra("match_type").equals("Duo")) {
							iii.setClass(getApplicationContext(), NewDuoActivity.class);
							iii.putExtra("match_type", getIntent().getStringExtra("match_type"));
							iii.putExtra("entry_fee", getIntent().getStringExtra("entry_fee"));
							iii.putExtra("currently_join", getIntent().getStringExtra("currently_join"));
							iii.putExtra("id", getIntent().getStringExtra("id"));
							startActivity(iii);
						}
						if (getIntent().getStringExtra("match_type").equals("Squad")) {
							iii.setClass(getApplicationContext(), NewSquadActivity.class);
							iii.putExtra("entry_fee", getIntent().getStringExtra("entry_fee"));
							iii.putExtra("match_type", getIntent().getStringExtra("match_type"));
							iii.putExtra("currently_join", getIntent().getStringExtra("currently_join"));
							iii.putExtra("id", getIntent().getStringExtra("id"));
							startActivity(iii);
						}
					}
				});
				match_full.performClick();
			}
		});
		
		_fetch_time_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Cleared first, so if parsing throws, map is left empty and does not keep the
				// previous reply.
				map.clear();
				// Gson maps untyped JSON numbers to Double. A value such as 3 therefore arrives as
				// 3.0, and the (long) cast below turns it back into "3". Any fractional part is
				// dropped, so 2.9 seconds shows as 2.
				// An empty or non-JSON body counts as an empty reply, and the polling goes on.
				try {
					map = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (map == null) {
					map = new HashMap<>();
				}
				
				// All four fields must be present; otherwise the countdown views keep their
				// previous values.
				if (map.containsKey("remaining_days") && map.containsKey("remaining_hours") && map.containsKey("remaining_minutes") && map.containsKey("remaining_seconds")) {
					days.setText(String.valueOf((long)(Double.parseDouble(map.get("remaining_days").toString()))));
					hours.setText(String.valueOf((long)(Double.parseDouble(map.get("remaining_hours").toString()))));
					min.setText(String.valueOf((long)(Double.parseDouble(map.get("remaining_minutes").toString()))));
					sec.setText(String.valueOf((long)(Double.parseDouble(map.get("remaining_seconds").toString()))));
				}
				// Each reply sends the next request at once with the same match id, so the
				// countdown refreshes as fast as the server answers. onErrorResponse sends
				// nothing, so after a failed request no further countdown request is sent.
				fetch_time.setParams(map, RequestNetworkController.REQUEST_PARAM);
				fetch_time.startRequestNetwork("GET", url.getString("url", "").concat("remaining_time.php?id=".concat(getIntent().getStringExtra("id"))), "A", _fetch_time_request_listener);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// A slot reply counts only if it has id, name and match_id. A blank body, a JSON null, a
		// parse error or a missing field sets show to "NO". For example,
		// {"id":5,"name":"Ace","match_id":12} gives id1 "5.0", name "Ace", ma "12.0" and show
		// "YES", because Gson parses the numbers as Double.
		_fetch_my_joining_player1_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				if (_param2 == null || _param2.trim().isEmpty()) {
					show = "NO";
					return;
				}
				
				try {
					
					mapp = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());

					
					if (mapp == null) {
						show = "NO";
						return;
					}

					
					Object id = mapp.get("id");
					Object player = mapp.get("name");
					Object match_id = mapp.get("match_id");

					
					if (id != null && player != null && match_id != null) {
						// Data valid hai
						ma = String.valueOf(match_id);
						name = String.valueOf(player);
						id1 = String.valueOf(id);
						show = "YES";
					} else {
						
						show = "NO";
					}

				} catch (Exception e) {
					
					show = "NO";
					e.printStackTrace();
				}
			}
			// On a failed request, show and the other slot fields keep their previous values.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Slot 2 listener; same checks as slot 1, writing show2, name2, id2 and ma.
		_fetch_my_joining_player2_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				if (_param2 == null || _param2.trim().isEmpty()) {
					show2 = "NO";
					return;
				}
				
				try {
					
					mapp = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());

					
					if (mapp == null) {
						show2 = "NO";
						return;
					}

					
					Object id = mapp.get("id");
					Object player = mapp.get("name");
					Object match_id = mapp.get("match_id");

					
					if (id != null && player != null && match_id != null) {
						// Data valid hai
						show2 = "YES";
						 name2 = String.valueOf(player);
						ma = String.valueOf(match_id);
						id2 = String.valueOf(id);
					} else {
						
						show2 = "NO";
					}

				} catch (Exception e) {
					
					show2 = "NO";
					e.printStackTrace();
				}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Slot 3 listener; same checks, writing show3, name3, id3 and ma.
		_fetch_my_joining_player3_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				if (_param2 == null || _param2.trim().isEmpty()) {
					show3 = "NO";
					return;
				}
				
				try {
					
					mapp = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());

					
					if (mapp == null) {
						show3 = "NO";
						return;
					}

					
					Object id = mapp.get("id");
					Object player = mapp.get("name");
					Object match_id = mapp.get("match_id");

					
					if (id != null && player != null && match_id != null) {
						// Data valid hai
						
						show3 = "YES";
						ma = String.valueOf(match_id);
						name3 = String.valueOf(player);
						id3 = String.valueOf(id);
					} else {
						
						show3 = "NO";
					}

				} catch (Exception e) {
					
					show3 = "NO";
					e.printStackTrace();
				}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Slot 4 listener; same checks, writing show4, name4, id4 and ma.
		_fetch_my_joining_player4_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				if (_param2 == null || _param2.trim().isEmpty()) {
					show4 = "NO";
					return;
				}
				
				try {
					
					mapp = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());

					
					if (mapp == null) {
						show4 = "NO";
						return;
					}

					
					Object id = mapp.get("id");
					Object player = mapp.get("name");
					Object match_id = mapp.get("match_id");

					
					if (id != null && player != null && match_id != null) {
						// Data valid hai
						show4 = "YES";
						ma = String.valueOf(match_id);
						name4 = String.valueOf(player);
						id4 = String.valueOf(id);
					} else {
						
						show4 = "NO";
					}

				} catch (Exception e) {
					
					show4 = "NO";
					e.printStackTrace();
				}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_update_name_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Success requires an exact body match; a reply with extra spaces or other keys
				// counts as failure. That shows no message, but the loading dialog still closes
				// below.
				if (_param2.equals("{\"success\":true}")) {
					// Fetches all four slots again so the my_entries sheet shows the new name the
					// next time it opens.
					fetch_my_joining_player1.setParams(mapp, RequestNetworkController.REQUEST_PARAM);
					fetch_my_joining_player1.startRequestNetwork("GET", url.getString("url", "").concat("get_player.php?session_id=".concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", "").concat("&player=".concat("1")))))))), "A", _fetch_my_joining_player1_request_listener);
					fetch_my_joining_player2.setParams(mapp, RequestNetworkController.REQUEST_PARAM);
					fetch_my_joining_player2.startRequestNetwork("GET", url.getString("url", "").concat("get_player.php?session_id=".concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", "").concat("&player=".concat("2")))))))), "A", _fetch_my_joining_player2_request_listener);
					fetch_my_joining_player3.setParams(mapp, RequestNetworkController.REQUEST_PARAM);
					fetch_my_joining_player3.startRequestNetwork("GET", url.getString("url", "").concat("get_player.php?session_id=".concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", "").concat("&player=".concat("3")))))))), "A", _fetch_my_joining_player3_request_listener);
					fetch_my_joining_player4.setParams(mapp, RequestNetworkController.REQUEST_PARAM);
					fetch_my_joining_player4.startRequestNetwork("GET", url.getString("url", "").concat("get_player.php?session_id=".concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", "").concat("&player=".concat("4")))))))), "A", _fetch_my_joining_player4_request_listener);
					SketchwareUtil.showMessage(getApplicationContext(), "Name Update Successfully");
				}
				// Runs on both branches, so the dialog opened by the rename submit always closes
				// once a reply arrives.
				_Loading(false);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_Loading(false);
				// Shows the error text passed to onErrorResponse as a message.
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
		
		_fetch_all_player_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// A blank body closes the loading dialog and leaves all as it was.
				if (_param2 == null || _param2.trim().isEmpty()) {
					_Loading(false);
					return;
				}
				try {
					
					mapp = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());

					
					if (mapp == null) {
						// This return still passes through the finally block below, so the loading
						// dialog closes on this path too.
						return; 
					}

					
					Object player = mapp.get("name");
					

					
					// Without a name field, all keeps its previous text.
					if (player != null) {
						
						
						all = String.valueOf(player);
					}
					} catch (Exception e) {
					
					e.printStackTrace();
				} finally {
					_Loading(false);
				}

			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_Loading(false);
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
		
		_fetch_match_detail_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				map1.clear();
				// An empty or non-JSON body counts as an empty reply.
				try {
					map1 = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (map1 == null) {
					map1 = new HashMap<>();
				}
				
				// If either key is missing, the room views keep their current state, which may
				// come from the launch extras.
				if (map1.containsKey("room_id") && map1.containsKey("room_password")) {
					// String.valueOf turns a JSON null into the text "null", which the check below
					// treats as unusable.
					String roomId = String.valueOf(map1.get("room_id"));
					String roomPass = String.valueOf(map1.get("room_password"));
					// A blank, "null" or "0" value in either field hides the room panel and shows
					// linear17; only two usable values are written into r and p.
					if (roomId == null || roomId.trim().isEmpty() || roomId.equals("null") || roomId.equals("0") || roomPass == null || roomPass.trim().isEmpty() || roomPass.equals("null") || roomPass.equals("0")) {
						linear17.setVisibility(View.VISIBLE);
						glass_box.setVisibility(View.GONE);
					}
					else {
						r.setText(roomId);
						p.setText(roomPass);
						linear17.setVisibility(View.GONE);
						glass_box.setVisibility(View.VISIBLE);
					}
				}
			}
			
			// On a failed request, the room views stay as they were.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	private void initializeLogic() {
		swiperefreshlayout1.setEnabled(true);
		// This listener takes the place of the one set in initialize. Each pull sends the
		// player-list, slot and room requests again, but not the countdown, which is already
		// polling.
		swiperefreshlayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				fetch_all_player.setParams(mapp, RequestNetworkController.REQUEST_PARAM);
				fetch_all_player.startRequestNetwork("GET", url.getString("url", "").concat("get_all_player.php?session_id=".concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", ""))))))), "A", _fetch_all_player_request_listener);
				fetch_my_joining_player1.setParams(mapp, RequestNetworkController.REQUEST_PARAM);
				fetch_my_joining_player1.startRequestNetwork("GET", url.getString("url", "").concat("get_player.php?session_id=".concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", "").concat("&player=".concat("1")))))))), "A", _fetch_my_joining_player1_request_listener);
				fetch_my_joining_player2.setParams(mapp, RequestNetworkController.REQUEST_PARAM);
				fetch_my_joining_player2.startRequestNetwork("GET", url.getString("url", "").concat("get_player.php?session_id=".concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", "").concat("&player=".concat("2")))))))), "A", _fetch_my_joining_player2_request_listener);
				fetch_my_joining_player3.setParams(mapp, RequestNetworkController.REQUEST_PARAM);
				fetch_my_joining_player3.startRequestNetwork("GET", url.getString("url", "").concat("get_player.php?session_id=".concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", "").concat("&player=".concat("3")))))))), "A", _fetch_my_joining_player3_request_listener);
				fetch_my_joining_player4.setParams(mapp, RequestNetworkController.REQUEST_PARAM);
				fetch_my_joining_player4.startRequestNetwork("GET", url.getString("url", "").concat("get_player.php?session_id=".concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", "").concat("&player=".concat("4")))))))), "A", _fetch_my_joining_player4_request_listener);
				fetch_match_detail.setParams(map1, RequestNetworkController.REQUEST_PARAM);
				fetch_match_detail.startRequestNetwork("GET", url.getString("url", "").concat("fetch_match_id.php?match_id=".concat(getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", ""))))), "A", _fetch_match_detail_request_listener);
				// The spinner stops after one second, whether or not the requests have answered.
				swiperefreshlayout1.postDelayed(new Runnable() {
					@Override
					public void run() {
						swiperefreshlayout1.setRefreshing(false);
					}
				}, 1000);
			}
		});
		
		// Replace the swipe refresh indicator with a loading GIF
		try {
			// Reads SwipeRefreshLayout's private spinner view by reflection. If the field is
			// missing or is not an ImageView, the exception is caught and the stock spinner stays.
			java.lang.reflect.Field mCircleViewField = swiperefreshlayout1.getClass().getDeclaredField("mCircleView");
			mCircleViewField.setAccessible(true);
			android.widget.ImageView mCircleImageView = (android.widget.ImageView) mCircleViewField.get(swiperefreshlayout1);
			
			// Glide loads an animated GIF from a web address into that spinner view.
			com.bumptech.glide.Glide.with(getApplicationContext())
				.asGif()
				.load(Uri.parse("https://www.superiorlawncareusa.com/wp-content/uploads/2020/05/loading-gif-png-5.gif"))
				.into(mCircleImageView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The sheets show the match number from ma even before a slot reply has come.
		ma = getIntent().getStringExtra("id");
		// First load: the player list and the four slots. The room request is not sent here, so
		// until the first pull the room details come only from the launch extras.
		fetch_all_player.setParams(mapp, RequestNetworkController.REQUEST_PARAM);
		fetch_all_player.startRequestNetwork("GET", url.getString("url", "").concat("get_all_player.php?session_id=".concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", ""))))))), "A", _fetch_all_player_request_listener);
		fetch_my_joining_player1.setParams(mapp, RequestNetworkController.REQUEST_PARAM);
		fetch_my_joining_player1.startRequestNetwork("GET", url.getString("url", "").concat("get_player.php?session_id=".concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", "").concat("&player=".concat("1")))))))), "A", _fetch_my_joining_player1_request_listener);
		fetch_my_joining_player2.setParams(mapp, RequestNetworkController.REQUEST_PARAM);
		fetch_my_joining_player2.startRequestNetwork("GET", url.getString("url", "").concat("get_player.php?session_id=".concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", "").concat("&player=".concat("2")))))))), "A", _fetch_my_joining_player2_request_listener);
		fetch_my_joining_player3.setParams(mapp, RequestNetworkController.REQUEST_PARAM);
		fetch_my_joining_player3.startRequestNetwork("GET", url.getString("url", "").concat("get_player.php?session_id=".concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", "").concat("&player=".concat("3")))))))), "A", _fetch_my_joining_player3_request_listener);
		fetch_my_joining_player4.setParams(mapp, RequestNetworkController.REQUEST_PARAM);
		fetch_my_joining_player4.startRequestNetwork("GET", url.getString("url", "").concat("get_player.php?session_id=".concat(session_id.getString("session_id", "").concat("&match_id=".concat(getIntent().getStringExtra("id").concat("&uid=".concat(uid.getString("uid", "").concat("&player=".concat("4")))))))), "A", _fetch_my_joining_player4_request_listener);
		// Disable rules: Solo is always disabled, Duo when currently_join is "2", Squad when it is
		// "4". For example, a Squad match with currently_join "3" keeps the join button active.
		if (getIntent().getStringExtra("match_type").equals("Duo") && getIntent().getStringExtra("currently_join").equals("2")) {
			match_full.setText("MATCH FULL");
			match_full.setEnabled(false);
		}
		if (getIntent().getStringExtra("match_type").equals("Solo")) {
			match_full.setText("MATCH FULL");
			match_full.setEnabled(false);
		}
		if (getIntent().getStringExtra("match_type").equals("Squad") && getIntent().getStringExtra("currently_join").equals("4")) {
			match_full.setText("MATCH FULL");
			match_full.setEnabled(false);
		}
		frame_layout3 = findViewById(R.id.frame_layout3);
		// Starts the countdown polling loop described in its listener.
		fetch_time.setParams(map, RequestNetworkController.REQUEST_PARAM);
		fetch_time.startRequestNetwork("GET", url.getString("url", "").concat("remaining_time.php?id=".concat(getIntent().getStringExtra("id"))), "A", _fetch_time_request_listener);
		// The room panel starts hidden; before any reply it is shown only in "joined" mode with a
		// usable room and pass from the extras.
		linear17.setVisibility(View.VISIBLE);
		glass_box.setVisibility(View.GONE);
		if (getIntent().getStringExtra("mode").equals("joined")) {
			String idroom = getIntent().getStringExtra("room");
			String idpass = getIntent().getStringExtra("pass");
			// Uses the same usable-value rules as the room listener: not null, not empty, not
			// "null" and not "0"; here the values are not trimmed first.
			if (idroom != null && !idroom.isEmpty() && !idroom.equals("null") && !idroom.equals("0") && idpass != null && !idpass.isEmpty() && !idpass.equals("null") && !idpass.equals("0")) {
				r.setText(idroom);
				p.setText(idpass);
				linear17.setVisibility(View.GONE);
				glass_box.setVisibility(View.VISIBLE);
			}
		}
		// Shown last so it covers the first loads. _fetch_all_player_request_listener dismisses
		// it on every path, a failed request included.
		_Loading(true);
	}
	
	/**
	 * Shows or hides the single loading dialog. It cannot be closed by back or by an outside tap,
	 * so it stays until some path calls _Loading(false).
	 */
	public void _Loading(final boolean _show) {
		if (_show) {
			if (coreprog == null) {
				coreprog = new ProgressDialog(this);
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				// Requested before any content is set; a Dialog throws if a window feature is
				// requested after its content has been added.
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				}
			// The loading layout is set after show() on every call, so each show applies it again
			// and styles ProgBG again.
			coreprog.show();
			coreprog.setContentView(R.layout.loading);
			LinearLayout ProgBG = coreprog.findViewById(R.id.ProgBG);
			LinearLayout BG = coreprog.findViewById(R.id.BG);
			// White rounded background with a 40 px corner radius and a zero-width stroke.
			android.graphics.drawable.GradientDrawable ins = new android.graphics.drawable.GradientDrawable();
			ins.setColor(Color.parseColor("#FFFFFF"));
			ins.setCornerRadius(40);
			ins.setStroke(0, Color.WHITE);
			ProgBG.setBackground(ins);
			}
		else {
			// Calling hide before any show does nothing; dismiss keeps the instance so it can be
			// shown again later.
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
		return random.nextInt(_max - _min + 1) + _min;
	}
	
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
