/*
 * Runs the sign-up screen: it checks the typed fields, posts them as form parameters to
 * register.php under the base URL stored in the "url" preferences, and saves the returned uid and
 * session_id. After a good server reply it also makes a Firebase Auth account from a generated
 * email and the typed password, then writes email, uid and token under the User node. The home
 * screen opens whether or not that step works. One loader dialog is shown around each request and
 * hidden by its callback. The fields holding the token and device id are read later by the sign-up
 * click.
 */
package com.welvifen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Random;

public class SignupPageActivity extends BaseActivity {
	private static final String SERVER_URL_NOT_CONFIGURED =
			"Server URL not configured. Please set API base URL in MainActivity.";
	
	private String fontName = "";
	private String typeace = "";
	/**
	 * Holds the request parameters and is then replaced by the parsed server reply, so its
	 * contents depend on which step ran last.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Starts empty and is filled later by the instance-id callback, so a sign-up sent before that
	 * callback sends an empty token.
	 */
	private String Token = "";
	/**
	 * Record written under User/<uid> after the Firebase account is created.
	 */
	private HashMap<String, Object> Create = new HashMap<>();
	private String Device_Id = "";

	private Intent intent = new Intent();
	private Intent homeIntent = new Intent();
	private Intent loginIntent = new Intent();
	/**
	 * Created on first use and reused by every later show and hide.
	 */
	private ProgressDialog coreprog;

	private LinearLayout toolbar;
	private ScrollView vscroll1;
	private ImageView back;
	private TextView textview4;
	private LinearLayout linear1;
	private TextView title;
	private LinearLayout linear5;
	private LinearLayout linear6;
	private LinearLayout linear11;
	private LinearLayout linear13;
	private LinearLayout linear14;
	private LinearLayout linear19;
	private TextView help;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private EditText firstname;
	private EditText lastname;
	private EditText phone;
	private EditText email;
	private EditText pw;
	private TextView show_pass;
	private EditText edittext4;
	private LinearLayout linear20;
	private TextView textview7;
	private TextView signin;
	private TextView textview5;
	private TextView textview6;
	private TextView create;
	private SharedPreferences url;
	private SharedPreferences uid;
	private SharedPreferences status;
	private SharedPreferences session_id;
	private SharedPreferences error;
	private SharedPreferences toke;

	private FirebaseDatabase _firebase;
	private DatabaseReference All;
	private FirebaseAuth User;

	private RequestNetwork network;
	private RequestNetwork.RequestListener _network_request_listener;
	private RequestNetwork user_register;
	private RequestNetwork.RequestListener _user_register_request_listener;
	private RequestNetwork Apply_Refer;
	private RequestNetwork.RequestListener _Apply_Refer_request_listener;
	private ChildEventListener _All_child_listener;
	private OnCompleteListener<AuthResult> _User_create_user_listener;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.signup_page);
		// If Firebase fails to start, All and User stay null; the code below checks both for null
		// before using them.
		try {
			FirebaseApp.initializeApp(this);
			_firebase = FirebaseDatabase.getInstance();
			All = _firebase.getReference("User");
			User = FirebaseAuth.getInstance();
		} catch (Exception e) {
			Log.e("FirebaseInit", "Firebase initialization failed. " + e.getMessage());
		}
		// Views, listeners and network objects must exist before initializeLogic, which starts the
		// first request and changes the password field.
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {

		toolbar = findViewById(R.id.toolbar);
		vscroll1 = findViewById(R.id.vscroll1);
		back = findViewById(R.id.back);
		textview4 = findViewById(R.id.textview4);
		linear1 = findViewById(R.id.linear1);
		title = findViewById(R.id.title);
		linear5 = findViewById(R.id.linear5);
		linear6 = findViewById(R.id.linear6);
		linear11 = findViewById(R.id.linear11);
		linear13 = findViewById(R.id.linear13);
		linear14 = findViewById(R.id.linear14);
		linear19 = findViewById(R.id.linear19);
		help = findViewById(R.id.help);
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		firstname = findViewById(R.id.firstname);
		lastname = findViewById(R.id.lastname);
		phone = findViewById(R.id.phone);
		email = findViewById(R.id.email);
		pw = findViewById(R.id.pw);
		show_pass = findViewById(R.id.show_pass);
		edittext4 = findViewById(R.id.edittext4);
		linear20 = findViewById(R.id.linear20);
		textview7 = findViewById(R.id.textview7);
		signin = findViewById(R.id.signin);
		textview5 = findViewById(R.id.textview5);
		textview6 = findViewById(R.id.textview6);
		create = findViewById(R.id.create);
		show_pass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Each transformation class returns one shared instance, so equals tells whether
				// the field is currently masked; any other state is switched back to masked.
				if (pw.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
					pw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					show_pass.setText("HIDE");
				}
				else {
					pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
					show_pass.setText("SHOW");
				}
				// Keeps the cursor at the end of the typed password after the switch.
				pw.setSelection(pw.getText().length());
			}
		});
		network = new RequestNetwork(this);
		user_register = new RequestNetwork(this);
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		status = getSharedPreferences("status", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		error = getSharedPreferences("error", Activity.MODE_PRIVATE);
		Apply_Refer = new RequestNetwork(this);
		toke = getSharedPreferences("toke", Activity.MODE_PRIVATE);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});

		textview7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Without a stored http or https base, the request path below would have no host
				// to join to.
				if (!_isServerUrlConfigured()) {
					SketchwareUtil.showMessage(getApplicationContext(), SERVER_URL_NOT_CONFIGURED);
					return;
				}

				// Only the referral code is sent here; the reply text is shown as is by the
				// listener.
				map = new HashMap<>();
				map.put("refer_code", edittext4.getText().toString());
				Apply_Refer.setParams(map, RequestNetworkController.REQUEST_PARAM);
				Apply_Refer.startRequestNetwork("POST", url.getString("url", "").concat("apply_refer_code.php"), "A", _Apply_Refer_request_listener);
				_telegramLoaderDialog(true);
			}
		});

		signin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Fields are checked in this order: first name, last name, password, email, phone.
				// Only the first empty field is reported. Text made only of spaces is not empty,
				// because the check is equals("").
				if (firstname.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "please enter first name");
				} else {
					if (lastname.getText().toString().equals("")) {
						SketchwareUtil.showMessage(getApplicationContext(), "please enter last name");
					} else {
						if (pw.getText().toString().equals("")) {
							SketchwareUtil.showMessage(getApplicationContext(), "please enter password");
						} else {
							if (email.getText().toString().equals("")) {
								SketchwareUtil.showMessage(getApplicationContext(), "please enter email");
							} else {
								if (phone.getText().toString().equals("")) {
									SketchwareUtil.showMessage(getApplicationContext(), "please enter phone number ");
								} else {
									if (!_isServerUrlConfigured()) {
										SketchwareUtil.showMessage(getApplicationContext(), SERVER_URL_NOT_CONFIGURED);
										return;
									}
									map = new HashMap<>();
									map.put("first_name", firstname.getText().toString());
									map.put("last_name", lastname.getText().toString());
									map.put("password", pw.getText().toString());
									map.put("email", email.getText().toString());
									map.put("phone", phone.getText().toString());
									// Device_Id is set in initializeLogic, which runs before any
									// click can happen.
									map.put("device", Device_Id);
									map.put("token", Token);
									map.put("enter_refer_code", edittext4.getText().toString());
									user_register.setParams(map, RequestNetworkController.REQUEST_PARAM);
									user_register.startRequestNetwork("POST", url.getString("url", "").concat("register.php"), "A", _user_register_request_listener);
									_telegramLoaderDialog(true);
								}
							}
						}
					}
				}
			}
		});

		create.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				loginIntent.setClass(getApplicationContext(), LoginPageActivity.class);
				startActivity(loginIntent);
				finish();
			}
		});

		// Answers the probe sent from initializeLogic; any reply, whatever its content, just hides
		// the loader.
		_network_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				_telegramLoaderDialog(false);
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_telegramLoaderDialog(false);
				// Connectivity probe: try again until it gets through
				network.startRequestNetwork("POST", "https://www.google.com/", "A", _network_request_listener);
			}
		};

		_user_register_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				_telegramLoaderDialog(false);
				// A null or blank body cannot be parsed, so the user gets a fixed message instead.
				if (_param2 == null || _param2.trim().isEmpty()) {
					SketchwareUtil.showMessage(getApplicationContext(), "Empty server response");
					return;
				}

				try {
					// The whole reply is read into the shared map as string keys with loosely
					// typed values; text that is not JSON goes to the catch and is shown raw.
					map = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), _param2);
					return;
				}

				// Gson can return null instead of throwing, for example when the body is the
				// literal null.
				if (map == null) {
					SketchwareUtil.showMessage(getApplicationContext(), _param2);
					return;
				}

				// A reply with both uid and session_id counts as success; anything else is a
				// failure. Its text comes from the message field when present, otherwise the raw
				// body.
				if (!map.containsKey("uid") || !map.containsKey("session_id")) {
					String errorMessage = map.containsKey("message") ? String.valueOf(map.get("message")) : _param2;
					// Known server errors are matched by substring. The friendly text is committed
					// to the "error" preferences first, because _Max_Failed reads it from there
					// when it builds the dialog.
					if (errorMessage.contains("User with this name already exists")) {
						error.edit().putString("error", "Name Already Registered Enter another name").commit();
						_Max_Failed();
					} else if (errorMessage.contains("Device already registered")) {
						error.edit().putString("error", "Your Account Already Created Login Now").commit();
						_Max_Failed();
					} else if (errorMessage.contains("Phone number already registered")) {
						error.edit().putString("error", "Phone Number Already Registered Enter Another Phone number ").commit();
						_Max_Failed();
					} else if (errorMessage.contains("Email already registered")) {
						error.edit().putString("error", "Email Address Already Registered Enter Another Email Address").commit();
						_Max_Failed();
					} else {
						SketchwareUtil.showMessage(getApplicationContext(), errorMessage);
					}
					return;
				}

				// Both values are stored with String.valueOf, so a numeric uid parsed by Gson is
				// saved in its double form, such as "42.0".
				uid.edit().putString("uid", String.valueOf(map.get("uid"))).commit();
				session_id.edit().putString("session_id", String.valueOf(map.get("session_id"))).commit();
				toke.edit().putString("toke", Token).commit();

				// The Firebase account is a second step: its listener opens home on success and on
				// failure, and the loader is shown again while it runs.
				if (User != null) {
					// Builds an address from eight random letters plus a fixed suffix, so each
					// attempt uses a new address, paired with the password the user typed.
					String safeEmail = _getRandomText(8, "ABCDEFGHIJKLMNOPQRSTXYZabcdefghijklmnopqrstxyz").concat("n@gmail.com");
					User.createUserWithEmailAndPassword(safeEmail, pw.getText().toString())
							.addOnCompleteListener(SignupPageActivity.this, _User_create_user_listener);
					_telegramLoaderDialog(true);
				} else {
					_openHomeAfterAuth("Account Create Successful");
				}
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_telegramLoaderDialog(false);
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};

		_All_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
			}

			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
			}

			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
			}

			@Override
			public void onChildRemoved(DataSnapshot _param1) {
			}

			@Override
			public void onCancelled(DatabaseError _param1) {
			}
		};
		// Registered here and removed again in onDestroy, so the listener lives only as long as
		// this screen.
		if (All != null) {
			All.addChildEventListener(_All_child_listener);
		}

		_Apply_Refer_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				_telegramLoaderDialog(false);
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_telegramLoaderDialog(false);
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};

		_User_create_user_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";

				if (_success) {
					_telegramLoaderDialog(false);
					Create = new HashMap<>();
					// The task can succeed while no current user is readable; then the record
					// write is skipped and home still opens.
					if (FirebaseAuth.getInstance().getCurrentUser() == null) {
						_openHomeAfterAuth("Account Create Successful");
						return;
					}

					Create.put("Email", FirebaseAuth.getInstance().getCurrentUser().getEmail());
					Create.put("Uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
					Create.put("token", Token);
					if (All != null) {
						// updateChildren changes only these three keys under User/<uid> and leaves
						// any others under that node in place.
						All.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(Create);
					}
					Create.clear();
					_openHomeAfterAuth("Account Create Successful");
				} else {
					_telegramLoaderDialog(false);
					Log.e("FirebaseAuth", "Optional Firebase signup mirror failed: " + _errorMessage);
					// A failed Firebase step is only logged; the server account already exists, so
					// the flow goes on to home.
					_openHomeAfterAuth("Account Create Successful");
				}
			}
		};
	}

	private void initializeLogic() {
		// On versions where this permission is granted at install time, the check returns granted
		// and no request is made.
		if (checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
			requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 1111);
		}
		try {
			// The token arrives later; until then Token keeps its empty value and is sent that
			// way.
			FirebaseInstanceId.getInstance().getInstanceId()
					.addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
						@Override
						public void onComplete(Task<InstanceIdResult> task) {
							if (task.isSuccessful() && task.getResult() != null) {
								Token = task.getResult().getToken();
							}
						}
					});
		} catch (Exception e) {
			Log.e("FirebaseInstanceId", "Firebase token fetch failed: " + e.getMessage());
		}
		Device_Id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
		// Sends the probe and then shows the loader, so the screen stays blocked until the first
		// probe reply or error.
		network.startRequestNetwork("POST", "https://www.google.com/", "A", _network_request_listener);
		_telegramLoaderDialog(true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (All != null) {
			All.removeEventListener(_All_child_listener);
		}
	}

	public void _telegramLoaderDialog(final boolean _visibility) {
		if (_visibility) {
			if (coreprog == null) {
				coreprog = new ProgressDialog(this);
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				// The title feature is requested before show, since window features must be set
				// before the dialog's content is created.
				coreprog.requestWindowFeature(getWindow().FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			// Each show installs the loading layout again with setContentView, so it gets a fresh
			// progress container for the new RadialProgressView.
			coreprog.show();
			coreprog.setContentView(R.layout.tele_loading);
			LinearLayout _background = coreprog.findViewById(R.id.background);
			LinearLayout _progressbar = coreprog.findViewById(R.id.layout_progress);
			final int _color = 0xFFFFFFFF;
			final int _radius = 45;
			_background.setBackground(new GradientDrawable() {
				// Sets the radius and color on the drawable itself and returns it, so the drawable
				// is built and passed in one expression; here that gives a white card with
				// 45-pixel corners.
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(_radius, _color));
			_progressbar.addView(new RadialProgressView(this));
		} else {
			// Hiding before the first show does nothing, because the dialog is only created when
			// shown.
			if (coreprog != null) {
				coreprog.dismiss();
			}
		}
	}

	/**
	 * Shows a white rounded card with an OK button that only closes it. Its text is read from the
	 * "error" preferences, so callers must commit the message before calling this.
	 */
	public void _Max_Failed() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		View inflate = getLayoutInflater().inflate(R.layout.fail, null);
		dialog.setView(inflate);
		LinearLayout l1 = inflate.findViewById(R.id.L1);
		TextView tOK = inflate.findViewById(R.id.TOK);
		TextView t1 = inflate.findViewById(R.id.T1);
		// A ColorDrawable built with no arguments has color 0, which is fully transparent, so only
		// the rounded card below is seen.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
		tOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();
		t1.setText(error.getString("error", ""));
		final int _color = 0xFFFFFFFF;
		final int _radius = 30;
		l1.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(_radius, _color));
	}

	/**
	 * Builds the string one character at a time, each taken from a fresh Random index into the
	 * char set. The length is cut to an int, so 8 gives eight characters, 2.9 gives two, and 0
	 * gives "". An empty char set makes nextInt throw.
	 */
	public String _getRandomText(final double _length, final String _charSet) {
		String result = "";
		for (int index = 0; index < (int)(_length); index++) {
			result = result.concat(String.valueOf(_charSet.charAt((int)(new Random().nextInt(_charSet.length())))));
		}
		return result;
	}

	private boolean _isServerUrlConfigured() {
		String serverUrl = url.getString("url", "");
		return serverUrl != null && (serverUrl.startsWith("http://") || serverUrl.startsWith("https://"));
	}

	/**
	 * Shared end of every successful sign-up path: it hides the loader, marks status as "true",
	 * and opens the home screen. It then finishes this screen so Back does not come back here.
	 */
	private void _openHomeAfterAuth(String message) {
		_telegramLoaderDialog(false);
		status.edit().putString("status", "true").commit();
		SketchwareUtil.showMessage(getApplicationContext(), message);
		homeIntent.setClass(getApplicationContext(), MainHomeActivity.class);
		startActivity(homeIntent);
		finish();
	}
}
