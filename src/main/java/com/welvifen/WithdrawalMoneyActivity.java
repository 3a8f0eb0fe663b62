/*
 * Runs a withdrawal screen. It shows a cached balance, checks connectivity with a probe request
 * behind a loader, and lets the user pick one of several fixed amounts. Each amount row opens a
 * non-cancelable form whose submit button builds a fresh parameter map and posts it to
 * withdrawal_request.php under the stored base address. The map holds the typed UPI id and holder
 * name, the current time, a random order id, an extra from the starting intent and the stored uid.
 * The probe loader and the submit loader share the one ProgressDialog in coreprog, so either close
 * call dismisses whatever is showing. A reply whose body exactly matches the success text sends
 * the user to MainHomeActivity and finishes this screen; any other reply leaves them here with it
 * shown as a message.
 */
package com.welvifen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

/**
 * Holds the view references bound in initialize, two RequestNetwork clients and the preference
 * files. After onCreate, all work happens in click handlers and in the two listener callbacks.
 */
public class WithdrawalMoneyActivity extends AppCompatActivity {
	
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * The single dialog behind both _telegramLoaderDialog and _Loading. It is created lazily on
	 * the first show and then reused, with each show swapping in its own layout.
	 */
	private ProgressDialog coreprog;
	private Intent i = new Intent();
	private Calendar c = Calendar.getInstance();
	/**
	 * Reused as the navigation intent to MainHomeActivity after a successful withdrawal reply.
	 */
	private Intent ii = new Intent();
	private Intent iii = new Intent();
	
	private ScrollView vscroll1;
	private LinearLayout linear23;
	private LinearLayout linear9;
	private ScrollView vscroll3;
	private ImageView imageview2;
	private TextView textview2;
	private LinearLayout payment;
	/**
	 * The rows l30, l50 and l100 and several numbered rows each get a click handler below that
	 * opens the same kind of form. The amount each one sends is fixed inside its own submit
	 * handler.
	 */
	private LinearLayout l30;
	private LinearLayout linear112;
	private LinearLayout l50;
	private LinearLayout linear113;
	private LinearLayout l100;
	private LinearLayout linear116;
	private LinearLayout linear135;
	private LinearLayout linear139;
	private LinearLayout linear140;
	private LinearLayout linear144;
	private LinearLayout linear145;
	private LinearLayout linear143;
	private LinearLayout linear147;
	private LinearLayout linear150;
	private LinearLayout linear152;
	private LinearLayout linear153;
	private LinearLayout linear154;
	private LinearLayout linear156;
	private LinearLayout linear158;
	private LinearLayout linear161;
	private CircleImageView circleimageview8;
	private LinearLayout linear109;
	private TextView textview29;
	private TextView textview30;
	private TextView textview31;
	private CircleImageView circleimageview9;
	private LinearLayout linear111;
	private TextView textview32;
	private TextView textview33;
	private TextView textview34;
	private CircleImageView circleimageview10;
	private LinearLayout linear115;
	private TextView textview35;
	private TextView textview36;
	private TextView textview37;
	private CircleImageView circleimageview13;
	private LinearLayout linear136;
	private TextView textview44;
	private TextView textview45;
	private TextView textview46;
	private CircleImageView circleimageview14;
	private LinearLayout linear141;
	private TextView textview47;
	private TextView textview48;
	private TextView textview49;
	private CircleImageView circleimageview15;
	private LinearLayout linear146;
	private TextView textview50;
	private TextView textview51;
	private TextView textview52;
	private CircleImageView circleimageview17;
	private LinearLayout linear151;
	private TextView textview56;
	private TextView textview57;
	private TextView textview58;
	private CircleImageView circleimageview18;
	private LinearLayout linear155;
	private TextView textview59;
	private TextView textview60;
	private TextView textview61;
	private CircleImageView circleimageview20;
	private LinearLayout linear162;
	private TextView textview65;
	private TextView textview66;
	private TextView textview67;
	/**
	 * Client for the connectivity probe only. Its listener resends on error.
	 */
	private RequestNetwork network;
	/**
	 * Client for withdrawal posts. Every amount handler calls setParams on this one instance right
	 * before starting its request.
	 */
	private RequestNetwork withdrawal_request;
	/**
	 * Preference file whose url key holds the server base. concat adds no separator, so the stored
	 * value needs its own trailing slash, and a missing key leaves only the bare file name.
	 */
	private SharedPreferences url;
	/**
	 * Read at submit time, so the uid sent is whatever is stored at that moment. An absent key
	 * sends an empty string.
	 */
	private SharedPreferences uid;
	private SharedPreferences first_name;
	
	/**
	 * Must be assigned before initializeLogic starts the probe, which is why onCreate runs
	 * initialize first.
	 */
	private RequestNetwork.RequestListener _network_request_listener;
	/**
	 * Assigned at the end of initialize, after the click handlers are built. The handlers read
	 * this field only when tapped, so assigning it later is enough.
	 */
	private RequestNetwork.RequestListener _withdrawal_request_request_listener;
	
	/**
	 * The order of calls matters. initialize binds winBalanceTv and assigns both listeners, and
	 * initializeLogic then reads winBalanceTv and passes _network_request_listener. With the two
	 * calls swapped, both would still be null.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.withdrawal_money);
		initialize(_savedInstanceState);
		// Initializes the default Firebase app with this activity as context, before
		// initializeLogic runs.
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds views, creates the two network clients and opens the preference files. It then
	 * attaches a click handler to the back image and to each amount row, and last builds the two
	 * response listeners.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		// These lookups depend on setContentView having run first in onCreate. Any id absent from
		// the withdrawal_money layout leaves its field null.
		vscroll1 = findViewById(R.id.vscroll1);
		linear23 = findViewById(R.id.linear23);
		linear9 = findViewById(R.id.linear9);
		vscroll3 = findViewById(R.id.vscroll3);
		imageview2 = findViewById(R.id.imageview2);
		textview2 = findViewById(R.id.textview2);
		payment = findViewById(R.id.payment);
		l30 = findViewById(R.id.l30);
		linear112 = findViewById(R.id.linear112);
		l50 = findViewById(R.id.l50);
		linear113 = findViewById(R.id.linear113);
		l100 = findViewById(R.id.l100);
		linear116 = findViewById(R.id.linear116);
		linear135 = findViewById(R.id.linear135);
		linear139 = findViewById(R.id.linear139);
		linear140 = findViewById(R.id.linear140);
		linear144 = findViewById(R.id.linear144);
		linear145 = findViewById(R.id.linear145);
		linear143 = findViewById(R.id.linear143);
		linear147 = findViewById(R.id.linear147);
		linear150 = findViewById(R.id.linear150);
		linear152 = findViewById(R.id.linear152);
		linear153 = findViewById(R.id.linear153);
		linear154 = findViewById(R.id.linear154);
		linear156 = findViewById(R.id.linear156);
		linear158 = findViewById(R.id.linear158);
		linear161 = findViewById(R.id.linear161);
		circleimageview8 = findViewById(R.id.circleimageview8);
		linear109 = findViewById(R.id.linear109);
		textview29 = findViewById(R.id.textview29);
		textview30 = findViewById(R.id.textview30);
		textview31 = findViewById(R.id.textview31);
		circleimageview9 = findViewById(R.id.circleimageview9);
		linear111 = findViewById(R.id.linear111);
		textview32 = findViewById(R.id.textview32);
		textview33 = findViewById(R.id.textview33);
		textview34 = findViewById(R.id.textview34);
		circleimageview10 = findViewById(R.id.circleimageview10);
		linear115 = findViewById(R.id.linear115);
		textview35 = findViewById(R.id.textview35);
		textview36 = findViewById(R.id.textview36);
		textview37 = findViewById(R.id.textview37);
		circleimageview13 = findViewById(R.id.circleimageview13);
		linear136 = findViewById(R.id.linear136);
		textview44 = findViewById(R.id.textview44);
		textview45 = findViewById(R.id.textview45);
		textview46 = findViewById(R.id.textview46);
		circleimageview14 = findViewById(R.id.circleimageview14);
		linear141 = findViewById(R.id.linear141);
		textview47 = findViewById(R.id.textview47);
		textview48 = findViewById(R.id.textview48);
		textview49 = findViewById(R.id.textview49);
		circleimageview15 = findViewById(R.id.circleimageview15);
		linear146 = findViewById(R.id.linear146);
		textview50 = findViewById(R.id.textview50);
		textview51 = findViewById(R.id.textview51);
		textview52 = findViewById(R.id.textview52);
		circleimageview17 = findViewById(R.id.circleimageview17);
		linear151 = findViewById(R.id.linear151);
		textview56 = findViewById(R.id.textview56);
		textview57 = findViewById(R.id.textview57);
		textview58 = findViewById(R.id.textview58);
		circleimageview18 = findViewById(R.id.circleimageview18);
		linear155 = findViewById(R.id.linear155);
		textview59 = findViewById(R.id.textview59);
		textview60 = findViewById(R.id.textview60);
		textview61 = findViewById(R.id.textview61);
		circleimageview20 = findViewById(R.id.circleimageview20);
		linear162 = findViewById(R.id.linear162);
		textview65 = findViewById(R.id.textview65);
		textview66 = findViewById(R.id.textview66);
		textview67 = findViewById(R.id.textview67);
		// winBalanceTv is declared further down the class. A field can be used here regardless of
		// where it is declared.
		winBalanceTv = findViewById(R.id.winBalanceTv);
		network = new RequestNetwork(this);
		withdrawal_request = new RequestNetwork(this);
		// Each preference file is named after the key that is later read from it.
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		first_name = getSharedPreferences("first_name", Activity.MODE_PRIVATE);
		
		// The back image only finishes this screen, returning to whatever started it.
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Opens the withdrawal form for amount 50. A new AlertDialog and a freshly inflated view
		// are made on every tap, so text typed into an earlier, closed form is not carried over.
		l30.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// create() is used instead of show() on the builder, so the window can be styled
				// and the view set before show is called at the end.
				final AlertDialog Dialog = new AlertDialog.Builder(WithdrawalMoneyActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.withdrawal, null);
				// A transparent window background lets the rounded drawables set below show their
				// corners instead of the default dialog frame.
				Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				Dialog.setView(inflate);
				final EditText edittext1 = inflate.findViewById(R.id.edittext1);
				final EditText time = inflate.findViewById(R.id.time);
				final TextView Tv1 = inflate.findViewById(R.id.Tv1);
				final TextView Tv2 = inflate.findViewById(R.id.Tv2);
				final LinearLayout Bg1 = inflate.findViewById(R.id.Bg1);
				final LinearLayout Bg2 = inflate.findViewById(R.id.Bg2);
				final LinearLayout Bg3 = inflate.findViewById(R.id.Bg3);
				final LinearLayout l2 = inflate.findViewById(R.id.l2);
				// This local linear9 shadows the field of the same name. The cancel handler below
				// is therefore attached to the view inside the form, not to the screen's linear9.
				final LinearLayout linear9 = inflate.findViewById(R.id.linear9);
				// Each anonymous GradientDrawable subclass adds getIns, which sets the corner
				// radius in pixels and the fill color and returns itself, so the drawable can be
				// built inline. (int)0x000000 has alpha 0, so l2 gets a fully transparent fill
				// with 10 px corners.
				l2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				// 0xffffffff is opaque white, giving Bg1 a white card with 30 px corners.
				Bg1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(30, (int)0xffffffff));
				// Same transparent fill as l2, alpha 0, with 10 px corners, so Bg2 shows only what
				// lies behind it.
				Bg2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				// Bg3 acts as the submit button and gets an opaque fill with 60 px corners.
				Bg3.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff2196f3));
				// The cancel view gets an opaque fill with the same 60 px radius as the submit
				// button.
				linear9.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff9e9e9e));
				// Both fields are forced enabled and focusable in touch mode, so a tap can focus
				// them and raise the keyboard whatever the layout attributes say.
				edittext1.setEnabled(true);
		        edittext1.setFocusable(true);
		        edittext1.setFocusableInTouchMode(true);
		        // TYPE_CLASS_TEXT is plain single-line text, so the UPI id and the holder name are
		        // typed as free text with no format check.
		        edittext1.setInputType(InputType.TYPE_CLASS_TEXT);
				// The EditText named time collects the holder name. The timestamp sent comes from
				// the clock at submit.
				time.setEnabled(true);
		        time.setFocusable(true);
		        time.setFocusableInTouchMode(true);
		        time.setInputType(InputType.TYPE_CLASS_TEXT);
				// Submit handler. It reads both fields when Bg3 is tapped, so whatever is typed at
				// that moment is sent. Empty fields go out as empty strings, and nothing here
				// blocks submission.
				Bg3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// This local map shadows the map field, which stays untouched.
						HashMap<String, Object> map = new HashMap<>();
						// The amount is sent as a string. This row sends 50.
						map.put("amount", "50");
						map.put("upi_id", edittext1.getText().toString());
						map.put("holder_name", time.getText().toString());
						// The pattern gives day-month-year with a 12-hour clock and an AM/PM
						// marker in the default locale, so 14:05 is written as 02:05 PM. A new
						// formatter is built for each tap.
						map.put("time", new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(Calendar.getInstance().getTime()));
						// Both bounds of the order id range are ten-digit values. The long cast
						// and String.valueOf turn the draw into plain digits with no decimal
						// point. Each tap draws a new id, so a repeated submit goes out under a
						// different id.
						map.put("order_id", String.valueOf((long)(SketchwareUtil.getRandom(1000000000, 2147483647))));
						// The extra is read under the key verfaction, exactly as written, and sent
						// as verification. If the starting intent lacks that extra, getStringExtra
						// returns null and null goes into the map.
						map.put("verification", getIntent().getStringExtra("verfaction"));
						map.put("uid", uid.getString("uid", ""));
						// REQUEST_PARAM is passed to setParams. The map is built fresh on each click, so
						// taps never share fields.
						withdrawal_request.setParams(map, RequestNetworkController.REQUEST_PARAM);
						// Arguments are method, URL, a tag string and the listener. The tag is
						// empty here, while the probe passes A.
						withdrawal_request.startRequestNetwork("POST", url.getString("url", "").concat("withdrawal_request.php"), "", _withdrawal_request_request_listener);
						// The loader is shown after the request starts and before the form closes.
						// It is hidden by the withdrawal listener, or by a late probe response,
						// since both go through coreprog.
						_Loading(true);
						// Dismissing the form does not stop the request already started.
						Dialog.dismiss();
					}
				});
				// Cancel closes the form without sending anything.
				linear9.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						Dialog.dismiss();
					}
				});
				// Not cancelable, so back presses and outside taps leave the form open. Only the
				// submit and cancel views close it.
				Dialog.setCancelable(false);
				Dialog.show();
			}
		});
		
		// Same form as the l30 row. Only its submit amount differs.
		l50.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A new dialog per tap, as in every row handler, so repeated taps never reuse an
				// older form's fields.
				final AlertDialog Dialog = new AlertDialog.Builder(WithdrawalMoneyActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.withdrawal, null);
				Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				Dialog.setView(inflate);
				final EditText edittext1 = inflate.findViewById(R.id.edittext1);
				final EditText time = inflate.findViewById(R.id.time);
				final TextView Tv1 = inflate.findViewById(R.id.Tv1);
				final TextView Tv2 = inflate.findViewById(R.id.Tv2);
				final LinearLayout Bg1 = inflate.findViewById(R.id.Bg1);
				final LinearLayout Bg2 = inflate.findViewById(R.id.Bg2);
				final LinearLayout Bg3 = inflate.findViewById(R.id.Bg3);
				final LinearLayout l2 = inflate.findViewById(R.id.l2);
				final LinearLayout linear9 = inflate.findViewById(R.id.linear9);
				l2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(30, (int)0xffffffff));
				Bg2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg3.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff2196f3));
				linear9.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff9e9e9e));
				edittext1.setEnabled(true);
		        edittext1.setFocusable(true);
		        edittext1.setFocusableInTouchMode(true);
		        edittext1.setInputType(InputType.TYPE_CLASS_TEXT);
				time.setEnabled(true);
		        time.setFocusable(true);
		        time.setFocusableInTouchMode(true);
		        time.setInputType(InputType.TYPE_CLASS_TEXT);
				Bg3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						HashMap<String, Object> map = new HashMap<>();
						// This row's submit sends amount 100. Every other field is built as in the
						// first form.
						map.put("amount", "100");
						map.put("upi_id", edittext1.getText().toString());
						map.put("holder_name", time.getText().toString());
						map.put("time", new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(Calendar.getInstance().getTime()));
						map.put("order_id", String.valueOf((long)(SketchwareUtil.getRandom(1000000000, 2147483647))));
						map.put("verification", getIntent().getStringExtra("verfaction"));
						map.put("uid", uid.getString("uid", ""));
						// Parameters are replaced on the shared client just before starting, so
						// this tap's map is the one sent.
						withdrawal_request.setParams(map, RequestNetworkController.REQUEST_PARAM);
						withdrawal_request.startRequestNetwork("POST", url.getString("url", "").concat("withdrawal_request.php"), "", _withdrawal_request_request_listener);
						_Loading(true);
						Dialog.dismiss();
					}
				});
				linear9.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						Dialog.dismiss();
					}
				});
				// Back press cannot close this form either. Only submit or cancel dismisses it.
				Dialog.setCancelable(false);
				Dialog.show();
			}
		});
		
		// Opens the same withdrawal form. Its submit sends amount 150.
		l100.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog Dialog = new AlertDialog.Builder(WithdrawalMoneyActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.withdrawal, null);
				Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				Dialog.setView(inflate);
				final EditText edittext1 = inflate.findViewById(R.id.edittext1);
				final EditText time = inflate.findViewById(R.id.time);
				final TextView Tv1 = inflate.findViewById(R.id.Tv1);
				final TextView Tv2 = inflate.findViewById(R.id.Tv2);
				final LinearLayout Bg1 = inflate.findViewById(R.id.Bg1);
				final LinearLayout Bg2 = inflate.findViewById(R.id.Bg2);
				final LinearLayout Bg3 = inflate.findViewById(R.id.Bg3);
				final LinearLayout l2 = inflate.findViewById(R.id.l2);
				final LinearLayout linear9 = inflate.findViewById(R.id.linear9);
				l2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(30, (int)0xffffffff));
				Bg2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg3.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff2196f3));
				linear9.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff9e9e9e));
				edittext1.setEnabled(true);
		        edittext1.setFocusable(true);
		        edittext1.setFocusableInTouchMode(true);
		        edittext1.setInputType(InputType.TYPE_CLASS_TEXT);
				time.setEnabled(true);
		        time.setFocusable(true);
		        time.setFocusableInTouchMode(true);
		        time.setInputType(InputType.TYPE_CLASS_TEXT);
				Bg3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						HashMap<String, Object> map = new HashMap<>();
						// Amount 150 is the only value that separates this handler from its
						// neighbours.
						map.put("amount", "150");
						map.put("upi_id", edittext1.getText().toString());
						map.put("holder_name", time.getText().toString());
						map.put("time", new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(Calendar.getInstance().getTime()));
						map.put("order_id", String.valueOf((long)(SketchwareUtil.getRandom(1000000000, 2147483647))));
						map.put("verification", getIntent().getStringExtra("verfaction"));
						map.put("uid", uid.getString("uid", ""));
						// As in each row, setParams precedes startRequestNetwork, so this map is
						// the one sent with the post.
						withdrawal_request.setParams(map, RequestNetworkController.REQUEST_PARAM);
						withdrawal_request.startRequestNetwork("POST", url.getString("url", "").concat("withdrawal_request.php"), "", _withdrawal_request_request_listener);
						_Loading(true);
						Dialog.dismiss();
					}
				});
				linear9.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						Dialog.dismiss();
					}
				});
				Dialog.setCancelable(false);
				Dialog.show();
			}
		});
		
		// Opens the same withdrawal form for the row bound to linear113. Its submit sends amount
		// 120.
		linear113.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog Dialog = new AlertDialog.Builder(WithdrawalMoneyActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.withdrawal, null);
				Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				Dialog.setView(inflate);
				final EditText edittext1 = inflate.findViewById(R.id.edittext1);
				final EditText time = inflate.findViewById(R.id.time);
				final TextView Tv1 = inflate.findViewById(R.id.Tv1);
				final TextView Tv2 = inflate.findViewById(R.id.Tv2);
				final LinearLayout Bg1 = inflate.findViewById(R.id.Bg1);
				final LinearLayout Bg2 = inflate.findViewById(R.id.Bg2);
				final LinearLayout Bg3 = inflate.findViewById(R.id.Bg3);
				final LinearLayout l2 = inflate.findViewById(R.id.l2);
				final LinearLayout linear9 = inflate.findViewById(R.id.linear9);
				l2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(30, (int)0xffffffff));
				Bg2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg3.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff2196f3));
				linear9.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff9e9e9e));
				edittext1.setEnabled(true);
		        edittext1.setFocusable(true);
		        edittext1.setFocusableInTouchMode(true);
		        edittext1.setInputType(InputType.TYPE_CLASS_TEXT);
				time.setEnabled(true);
		        time.setFocusable(true);
		        time.setFocusableInTouchMode(true);
		        time.setInputType(InputType.TYPE_CLASS_TEXT);
				Bg3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						HashMap<String, Object> map = new HashMap<>();
						// Amount 120, sent as text like every other amount.
						map.put("amount", "120");
						map.put("upi_id", edittext1.getText().toString());
						map.put("holder_name", time.getText().toString());
						map.put("time", new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(Calendar.getInstance().getTime()));
						map.put("order_id", String.valueOf((long)(SketchwareUtil.getRandom(1000000000, 2147483647))));
						map.put("verification", getIntent().getStringExtra("verfaction"));
						map.put("uid", uid.getString("uid", ""));
						withdrawal_request.setParams(map, RequestNetworkController.REQUEST_PARAM);
						withdrawal_request.startRequestNetwork("POST", url.getString("url", "").concat("withdrawal_request.php"), "", _withdrawal_request_request_listener);
						_Loading(true);
						Dialog.dismiss();
					}
				});
				linear9.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						Dialog.dismiss();
					}
				});
				Dialog.setCancelable(false);
				Dialog.show();
			}
		});
		
		// Opens the same withdrawal form for the row bound to linear116. Its submit sends amount
		// 180.
		linear116.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog Dialog = new AlertDialog.Builder(WithdrawalMoneyActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.withdrawal, null);
				Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				Dialog.setView(inflate);
				final EditText edittext1 = inflate.findViewById(R.id.edittext1);
				final EditText time = inflate.findViewById(R.id.time);
				final TextView Tv1 = inflate.findViewById(R.id.Tv1);
				final TextView Tv2 = inflate.findViewById(R.id.Tv2);
				final LinearLayout Bg1 = inflate.findViewById(R.id.Bg1);
				final LinearLayout Bg2 = inflate.findViewById(R.id.Bg2);
				final LinearLayout Bg3 = inflate.findViewById(R.id.Bg3);
				final LinearLayout l2 = inflate.findViewById(R.id.l2);
				final LinearLayout linear9 = inflate.findViewById(R.id.linear9);
				l2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(30, (int)0xffffffff));
				Bg2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg3.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff2196f3));
				linear9.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff9e9e9e));
				edittext1.setEnabled(true);
		        edittext1.setFocusable(true);
		        edittext1.setFocusableInTouchMode(true);
		        edittext1.setInputType(InputType.TYPE_CLASS_TEXT);
				time.setEnabled(true);
		        time.setFocusable(true);
		        time.setFocusableInTouchMode(true);
		        time.setInputType(InputType.TYPE_CLASS_TEXT);
				Bg3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						HashMap<String, Object> map = new HashMap<>();
						// Amount 180 goes out with the same order id, time and uid rules as the
						// other rows.
						map.put("amount", "180");
						map.put("upi_id", edittext1.getText().toString());
						map.put("holder_name", time.getText().toString());
						map.put("time", new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(Calendar.getInstance().getTime()));
						map.put("order_id", String.valueOf((long)(SketchwareUtil.getRandom(1000000000, 2147483647))));
						map.put("verification", getIntent().getStringExtra("verfaction"));
						map.put("uid", uid.getString("uid", ""));
						withdrawal_request.setParams(map, RequestNetworkController.REQUEST_PARAM);
						withdrawal_request.startRequestNetwork("POST", url.getString("url", "").concat("withdrawal_request.php"), "", _withdrawal_request_request_listener);
						_Loading(true);
						Dialog.dismiss();
					}
				});
				linear9.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						Dialog.dismiss();
					}
				});
				Dialog.setCancelable(false);
				Dialog.show();
			}
		});
		
		// Opens the same withdrawal form for the row bound to linear135. Its submit sends amount
		// 200.
		linear135.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog Dialog = new AlertDialog.Builder(WithdrawalMoneyActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.withdrawal, null);
				Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				Dialog.setView(inflate);
				final EditText edittext1 = inflate.findViewById(R.id.edittext1);
				final EditText time = inflate.findViewById(R.id.time);
				final TextView Tv1 = inflate.findViewById(R.id.Tv1);
				final TextView Tv2 = inflate.findViewById(R.id.Tv2);
				final LinearLayout Bg1 = inflate.findViewById(R.id.Bg1);
				final LinearLayout Bg2 = inflate.findViewById(R.id.Bg2);
				final LinearLayout Bg3 = inflate.findViewById(R.id.Bg3);
				final LinearLayout l2 = inflate.findViewById(R.id.l2);
				final LinearLayout linear9 = inflate.findViewById(R.id.linear9);
				l2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(30, (int)0xffffffff));
				Bg2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg3.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff2196f3));
				linear9.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff9e9e9e));
				edittext1.setEnabled(true);
		        edittext1.setFocusable(true);
		        edittext1.setFocusableInTouchMode(true);
		        edittext1.setInputType(InputType.TYPE_CLASS_TEXT);
				time.setEnabled(true);
		        time.setFocusable(true);
		        time.setFocusableInTouchMode(true);
		        time.setInputType(InputType.TYPE_CLASS_TEXT);
				Bg3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						HashMap<String, Object> map = new HashMap<>();
						// Amount 200.
						map.put("amount", "200");
						map.put("upi_id", edittext1.getText().toString());
						map.put("holder_name", time.getText().toString());
						map.put("time", new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(Calendar.getInstance().getTime()));
						map.put("order_id", String.valueOf((long)(SketchwareUtil.getRandom(1000000000, 2147483647))));
						map.put("verification", getIntent().getStringExtra("verfaction"));
						map.put("uid", uid.getString("uid", ""));
						withdrawal_request.setParams(map, RequestNetworkController.REQUEST_PARAM);
						// Posts to the same withdrawal_request.php endpoint as every row, so the
						// server tells the amounts apart only by this map's amount value.
						withdrawal_request.startRequestNetwork("POST", url.getString("url", "").concat("withdrawal_request.php"), "", _withdrawal_request_request_listener);
						_Loading(true);
						Dialog.dismiss();
					}
				});
				linear9.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						Dialog.dismiss();
					}
				});
				Dialog.setCancelable(false);
				Dialog.show();
			}
		});
		
		// Opens the same withdrawal form for the row bound to linear139. Its submit sends amount
		// 250.
		linear139.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog Dialog = new AlertDialog.Builder(WithdrawalMoneyActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.withdrawal, null);
				Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				Dialog.setView(inflate);
				final EditText edittext1 = inflate.findViewById(R.id.edittext1);
				final EditText time = inflate.findViewById(R.id.time);
				final TextView Tv1 = inflate.findViewById(R.id.Tv1);
				final TextView Tv2 = inflate.findViewById(R.id.Tv2);
				final LinearLayout Bg1 = inflate.findViewById(R.id.Bg1);
				final LinearLayout Bg2 = inflate.findViewById(R.id.Bg2);
				final LinearLayout Bg3 = inflate.findViewById(R.id.Bg3);
				final LinearLayout l2 = inflate.findViewById(R.id.l2);
				final LinearLayout linear9 = inflate.findViewById(R.id.linear9);
				l2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(30, (int)0xffffffff));
				Bg2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg3.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff2196f3));
				linear9.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff9e9e9e));
				edittext1.setEnabled(true);
		        edittext1.setFocusable(true);
		        edittext1.setFocusableInTouchMode(true);
		        edittext1.setInputType(InputType.TYPE_CLASS_TEXT);
				time.setEnabled(true);
		        time.setFocusable(true);
		        time.setFocusableInTouchMode(true);
		        time.setInputType(InputType.TYPE_CLASS_TEXT);
				Bg3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						HashMap<String, Object> map = new HashMap<>();
						// Amount 250.
						map.put("amount", "250");
						map.put("upi_id", edittext1.getText().toString());
						map.put("holder_name", time.getText().toString());
						map.put("time", new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(Calendar.getInstance().getTime()));
						map.put("order_id", String.valueOf((long)(SketchwareUtil.getRandom(1000000000, 2147483647))));
						map.put("verification", getIntent().getStringExtra("verfaction"));
						map.put("uid", uid.getString("uid", ""));
						withdrawal_request.setParams(map, RequestNetworkController.REQUEST_PARAM);
						withdrawal_request.startRequestNetwork("POST", url.getString("url", "").concat("withdrawal_request.php"), "", _withdrawal_request_request_listener);
						_Loading(true);
						Dialog.dismiss();
					}
				});
				linear9.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						Dialog.dismiss();
					}
				});
				Dialog.setCancelable(false);
				Dialog.show();
			}
		});
		
		// Opens the same withdrawal form for the row bound to linear140. Its submit sends amount
		// 300, the largest amount among the handlers here.
		linear140.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog Dialog = new AlertDialog.Builder(WithdrawalMoneyActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.withdrawal, null);
				Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				Dialog.setView(inflate);
				final EditText edittext1 = inflate.findViewById(R.id.edittext1);
				final EditText time = inflate.findViewById(R.id.time);
				final TextView Tv1 = inflate.findViewById(R.id.Tv1);
				final TextView Tv2 = inflate.findViewById(R.id.Tv2);
				final LinearLayout Bg1 = inflate.findViewById(R.id.Bg1);
				final LinearLayout Bg2 = inflate.findViewById(R.id.Bg2);
				final LinearLayout Bg3 = inflate.findViewById(R.id.Bg3);
				final LinearLayout l2 = inflate.findViewById(R.id.l2);
				final LinearLayout linear9 = inflate.findViewById(R.id.linear9);
				l2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(30, (int)0xffffffff));
				Bg2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg3.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff2196f3));
				linear9.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff9e9e9e));
				edittext1.setEnabled(true);
		        edittext1.setFocusable(true);
		        edittext1.setFocusableInTouchMode(true);
		        edittext1.setInputType(InputType.TYPE_CLASS_TEXT);
				time.setEnabled(true);
		        time.setFocusable(true);
		        time.setFocusableInTouchMode(true);
		        time.setInputType(InputType.TYPE_CLASS_TEXT);
				Bg3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						HashMap<String, Object> map = new HashMap<>();
						// Amount 300.
						map.put("amount", "300");
						map.put("upi_id", edittext1.getText().toString());
						map.put("holder_name", time.getText().toString());
						map.put("time", new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(Calendar.getInstance().getTime()));
						map.put("order_id", String.valueOf((long)(SketchwareUtil.getRandom(1000000000, 2147483647))));
						map.put("verification", getIntent().getStringExtra("verfaction"));
						map.put("uid", uid.getString("uid", ""));
						withdrawal_request.setParams(map, RequestNetworkController.REQUEST_PARAM);
						withdrawal_request.startRequestNetwork("POST", url.getString("url", "").concat("withdrawal_request.php"), "", _withdrawal_request_request_listener);
						_Loading(true);
						Dialog.dismiss();
					}
				});
				linear9.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						Dialog.dismiss();
					}
				});
				Dialog.setCancelable(false);
				Dialog.show();
			}
		});
		
		// This row inflates the redemcode layout instead of withdrawal but looks up the same view
		// ids. Its submit posts to the same endpoint with amount 48, sending the two typed texts
		// as upi_id and holder_name.
		linear145.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog Dialog = new AlertDialog.Builder(WithdrawalMoneyActivity.this).create();
				// The views below are found by the ids used in the withdrawal layout. findViewById
				// returns null for any id that redemcode lacks, and the setBackground calls would
				// then throw.
				View inflate = getLayoutInflater().inflate(R.layout.redemcode, null);
				Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				Dialog.setView(inflate);
				final EditText edittext1 = inflate.findViewById(R.id.edittext1);
				final EditText time = inflate.findViewById(R.id.time);
				final TextView Tv1 = inflate.findViewById(R.id.Tv1);
				final TextView Tv2 = inflate.findViewById(R.id.Tv2);
				final LinearLayout Bg1 = inflate.findViewById(R.id.Bg1);
				final LinearLayout Bg2 = inflate.findViewById(R.id.Bg2);
				final LinearLayout Bg3 = inflate.findViewById(R.id.Bg3);
				final LinearLayout l2 = inflate.findViewById(R.id.l2);
				final LinearLayout linear9 = inflate.findViewById(R.id.linear9);
				l2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(30, (int)0xffffffff));
				Bg2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg3.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff2196f3));
				linear9.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff9e9e9e));
				edittext1.setEnabled(true);
		        edittext1.setFocusable(true);
		        edittext1.setFocusableInTouchMode(true);
		        edittext1.setInputType(InputType.TYPE_CLASS_TEXT);
				time.setEnabled(true);
		        time.setFocusable(true);
		        time.setFocusableInTouchMode(true);
		        time.setInputType(InputType.TYPE_CLASS_TEXT);
				Bg3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						HashMap<String, Object> map = new HashMap<>();
						// Amount 48, sent under the same upi_id and holder_name keys as the
						// withdrawal form, whatever the redemcode fields are labelled.
						map.put("amount", "48");
						map.put("upi_id", edittext1.getText().toString());
						map.put("holder_name", time.getText().toString());
						map.put("time", new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(Calendar.getInstance().getTime()));
						map.put("order_id", String.valueOf((long)(SketchwareUtil.getRandom(1000000000, 2147483647))));
						map.put("verification", getIntent().getStringExtra("verfaction"));
						map.put("uid", uid.getString("uid", ""));
						withdrawal_request.setParams(map, RequestNetworkController.REQUEST_PARAM);
						withdrawal_request.startRequestNetwork("POST", url.getString("url", "").concat("withdrawal_request.php"), "", _withdrawal_request_request_listener);
						_Loading(true);
						Dialog.dismiss();
					}
				});
				linear9.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						Dialog.dismiss();
					}
				});
				Dialog.setCancelable(false);
				Dialog.show();
			}
		});
		
		// Another redemcode form, posting amount 97 through the same withdrawal endpoint and
		// listener.
		linear150.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog Dialog = new AlertDialog.Builder(WithdrawalMoneyActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.redemcode, null);
				Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				Dialog.setView(inflate);
				final EditText edittext1 = inflate.findViewById(R.id.edittext1);
				final EditText time = inflate.findViewById(R.id.time);
				final TextView Tv1 = inflate.findViewById(R.id.Tv1);
				final TextView Tv2 = inflate.findViewById(R.id.Tv2);
				final LinearLayout Bg1 = inflate.findViewById(R.id.Bg1);
				final LinearLayout Bg2 = inflate.findViewById(R.id.Bg2);
				final LinearLayout Bg3 = inflate.findViewById(R.id.Bg3);
				final LinearLayout l2 = inflate.findViewById(R.id.l2);
				final LinearLayout linear9 = inflate.findViewById(R.id.linear9);
				l2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(30, (int)0xffffffff));
				Bg2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg3.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff2196f3));
				linear9.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff9e9e9e));
				edittext1.setEnabled(true);
		        edittext1.setFocusable(true);
		        edittext1.setFocusableInTouchMode(true);
		        edittext1.setInputType(InputType.TYPE_CLASS_TEXT);
				time.setEnabled(true);
		        time.setFocusable(true);
		        time.setFocusableInTouchMode(true);
		        time.setInputType(InputType.TYPE_CLASS_TEXT);
				Bg3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						HashMap<String, Object> map = new HashMap<>();
						// Amount 97.
						map.put("amount", "97");
						map.put("upi_id", edittext1.getText().toString());
						map.put("holder_name", time.getText().toString());
						map.put("time", new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(Calendar.getInstance().getTime()));
						map.put("order_id", String.valueOf((long)(SketchwareUtil.getRandom(1000000000, 2147483647))));
						map.put("verification", getIntent().getStringExtra("verfaction"));
						map.put("uid", uid.getString("uid", ""));
						withdrawal_request.setParams(map, RequestNetworkController.REQUEST_PARAM);
						withdrawal_request.startRequestNetwork("POST", url.getString("url", "").concat("withdrawal_request.php"), "", _withdrawal_request_request_listener);
						_Loading(true);
						Dialog.dismiss();
					}
				});
				linear9.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						Dialog.dismiss();
					}
				});
				Dialog.setCancelable(false);
				Dialog.show();
			}
		});
		
		// Another redemcode form, posting amount 146.
		linear154.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog Dialog = new AlertDialog.Builder(WithdrawalMoneyActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.redemcode, null);
				Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				Dialog.setView(inflate);
				final EditText edittext1 = inflate.findViewById(R.id.edittext1);
				final EditText time = inflate.findViewById(R.id.time);
				final TextView Tv1 = inflate.findViewById(R.id.Tv1);
				final TextView Tv2 = inflate.findViewById(R.id.Tv2);
				final LinearLayout Bg1 = inflate.findViewById(R.id.Bg1);
				final LinearLayout Bg2 = inflate.findViewById(R.id.Bg2);
				final LinearLayout Bg3 = inflate.findViewById(R.id.Bg3);
				final LinearLayout l2 = inflate.findViewById(R.id.l2);
				final LinearLayout linear9 = inflate.findViewById(R.id.linear9);
				l2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(30, (int)0xffffffff));
				Bg2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg3.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff2196f3));
				linear9.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff9e9e9e));
				edittext1.setEnabled(true);
		        edittext1.setFocusable(true);
		        edittext1.setFocusableInTouchMode(true);
		        edittext1.setInputType(InputType.TYPE_CLASS_TEXT);
				time.setEnabled(true);
		        time.setFocusable(true);
		        time.setFocusableInTouchMode(true);
		        time.setInputType(InputType.TYPE_CLASS_TEXT);
				Bg3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						HashMap<String, Object> map = new HashMap<>();
						// Amount 146.
						map.put("amount", "146");
						map.put("upi_id", edittext1.getText().toString());
						map.put("holder_name", time.getText().toString());
						map.put("time", new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(Calendar.getInstance().getTime()));
						map.put("order_id", String.valueOf((long)(SketchwareUtil.getRandom(1000000000, 2147483647))));
						map.put("verification", getIntent().getStringExtra("verfaction"));
						map.put("uid", uid.getString("uid", ""));
						withdrawal_request.setParams(map, RequestNetworkController.REQUEST_PARAM);
						withdrawal_request.startRequestNetwork("POST", url.getString("url", "").concat("withdrawal_request.php"), "", _withdrawal_request_request_listener);
						_Loading(true);
						Dialog.dismiss();
					}
				});
				linear9.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						Dialog.dismiss();
					}
				});
				Dialog.setCancelable(false);
				Dialog.show();
			}
		});
		
		// Another redemcode form, posting amount 195.
		linear161.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog Dialog = new AlertDialog.Builder(WithdrawalMoneyActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.redemcode, null);
				Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				Dialog.setView(inflate);
				final EditText edittext1 = inflate.findViewById(R.id.edittext1);
				final EditText time = inflate.findViewById(R.id.time);
				final TextView Tv1 = inflate.findViewById(R.id.Tv1);
				final TextView Tv2 = inflate.findViewById(R.id.Tv2);
				final LinearLayout Bg1 = inflate.findViewById(R.id.Bg1);
				final LinearLayout Bg2 = inflate.findViewById(R.id.Bg2);
				final LinearLayout Bg3 = inflate.findViewById(R.id.Bg3);
				final LinearLayout l2 = inflate.findViewById(R.id.l2);
				final LinearLayout linear9 = inflate.findViewById(R.id.linear9);
				l2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(30, (int)0xffffffff));
				Bg2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(10, (int)0x000000));
				Bg3.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff2196f3));
				linear9.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int _radius, int _bgColor) {
						this.setCornerRadius(_radius);
						this.setColor(_bgColor);
						return this;
					}
				}.getIns(60, (int)0xff9e9e9e));
				edittext1.setEnabled(true);
		        edittext1.setFocusable(true);
		        edittext1.setFocusableInTouchMode(true);
		        edittext1.setInputType(InputType.TYPE_CLASS_TEXT);
				time.setEnabled(true);
		        time.setFocusable(true);
		        time.setFocusableInTouchMode(true);
		        time.setInputType(InputType.TYPE_CLASS_TEXT);
				Bg3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						HashMap<String, Object> map = new HashMap<>();
						// Amount 195.
						map.put("amount", "195");
						map.put("upi_id", edittext1.getText().toString());
						map.put("holder_name", time.getText().toString());
						map.put("time", new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(Calendar.getInstance().getTime()));
						map.put("order_id", String.valueOf((long)(SketchwareUtil.getRandom(1000000000, 2147483647))));
						map.put("verification", getIntent().getStringExtra("verfaction"));
						map.put("uid", uid.getString("uid", ""));
						withdrawal_request.setParams(map, RequestNetworkController.REQUEST_PARAM);
						withdrawal_request.startRequestNetwork("POST", url.getString("url", "").concat("withdrawal_request.php"), "", _withdrawal_request_request_listener);
						_Loading(true);
						Dialog.dismiss();
					}
				});
				linear9.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						Dialog.dismiss();
					}
				});
				Dialog.setCancelable(false);
				Dialog.show();
			}
		});
		
		// Connectivity probe: the loader closes on the first response, errors retry the request after 3 seconds.
		_network_request_listener = new RequestNetwork.RequestListener() {
			// Any response, whatever its body, counts as connected and closes the loader.
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				_telegramLoaderDialog(false);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// On error the same probe is sent again after 3 seconds. The loader stays up
				// until some attempt gets a response.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					// A new main-looper Handler schedules each retry. The resend passes this same
					// listener, so errors keep scheduling retries 3000 ms apart, with no count
					// limit in the code.
					@Override
					public void run() {
						network.startRequestNetwork("POST", "https://www.google.co.in/", "A", _network_request_listener);
					}
				}, 3000);
			}
		};
		
		// Handles the server reply to a withdrawal post. Only the exact body text below counts as
		// success. Any other body, or a transport error, closes the loader and shows the reply or
		// error, leaving the user on this screen.
		_withdrawal_request_request_listener = new RequestNetwork.RequestListener() {
			// _param2 is treated as the reply body. It is compared to the success text and
			// otherwise shown to the user as is.
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// equals is exact and case-sensitive. A body with surrounding whitespace or a
				// trailing newline therefore takes the else branch and is shown as text.
				if (_param2.equals("Withdrawal request created successfully")) {
					_Loading(false);
					// The toast uses the application context, so it can still appear after this
					// activity finishes below.
					SketchwareUtil.showMessage(getApplicationContext(), "Withdrawal Summit successful");
					// On success the user goes to MainHomeActivity and this screen is finished, so
					// pressing back does not return to it.
					ii.setClass(getApplicationContext(), MainHomeActivity.class);
					startActivity(ii);
					finish();
				}
				else {
					_Loading(false);
					// The server's reply text is what the user reads. The form is already closed,
					// so they must tap an amount row again to retry.
					SketchwareUtil.showMessage(getApplicationContext(), _param2);
				}
			}
			
			// Unlike the probe listener, this one never retries. A new submit builds a new map
			// with a new order id and time.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Errors close the loader and show the error.
				_Loading(false);
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}
	
	/**
	 * Shows the last cached balance at once, then starts the probe and opens the loader over the
	 * screen.
	 */
	private void initializeLogic() {
		// balance_cache is a separate preference file from the three opened in initialize. This
		// class only reads it, and 0 is shown when no total_balance is stored.
		SharedPreferences cache = getSharedPreferences("balance_cache", Activity.MODE_PRIVATE);
		winBalanceTv.setText(cache.getString("total_balance", "0"));
		// The probe posts to a fixed external address with tag A. Its reply is not parsed; only
		// whether a response arrives matters.
		network.startRequestNetwork("POST", "https://www.google.co.in/", "A", _network_request_listener);
		// The loader opens right after the request starts, and only the probe listener's response
		// path closes it.
		_telegramLoaderDialog(true);
	}
	
	/**
	 * Assigned in initialize and filled once in initializeLogic from the cache. Nothing here
	 * refreshes it later.
	 */
	private TextView winBalanceTv;
	
	
	/**
	 * Builds a rectangle background with its own radius per corner, a fill and a stroke, and sets
	 * it on _view. setCornerRadii takes four x/y pairs ordered top-left, top-right, bottom-right,
	 * bottom-left, and each pair repeats one value so corners stay circular; radii of 20, 20, 0, 0
	 * round only the top. Color.parseColor throws IllegalArgumentException on text it cannot
	 * parse, such as a three-digit hex form. The stroke width is truncated to int, so 2.9 becomes
	 * 2 px.
	 */
	public void _shape (final double _ltopf, final double _rightTopF, final double _rightBottomF, final double _lBottomF, final String _str_d, final String _str_c, final double _stroke, final View _view) {
		android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
d.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
d.setCornerRadii(new float[]{(float)_ltopf,(float)_ltopf,(float)_rightTopF,(float)_rightTopF,(float)_rightBottomF,(float)_rightBottomF,(float)_lBottomF,(float)_lBottomF});
d.setColor(Color.parseColor(_str_d));
d.setStroke((int)_stroke, Color.parseColor(_str_c));
_view.setBackground(d);
	}
	
	
	/**
	 * Tints the image's current drawable with one color. SRC_IN keeps the drawable's alpha, so
	 * transparent areas stay transparent and opaque pixels take the color parsed from _str. The
	 * ImageView must already hold a drawable, since getDrawable returns null otherwise, and a bad
	 * color string throws in parseColor.
	 */
	public void _Icon_Colour (final ImageView _im, final String _str) {
		_im.getDrawable().setColorFilter(Color.parseColor(_str),PorterDuff.Mode.SRC_IN);
	}
	
	
	/**
	 * With true, shows coreprog with the tele_loading layout, a white rounded background and a
	 * RadialProgressView. With false, dismisses coreprog if it exists. _Loading uses the same
	 * coreprog, so false here also closes a withdrawal loader showing at that moment.
	 */
	public void _telegramLoaderDialog (final boolean _show) {
		if (_show) {
			
			// Created once, so the setup below runs only before the first show.
			// requestWindowFeature has to precede that first show, and this order keeps that.
			if (coreprog == null) {
				
				coreprog = new ProgressDialog(this);
				
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// A transparent window leaves only the rounded background drawn below visible.
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			// show runs before setContentView. The dialog builds its own content when it first
			// shows, and setting the layout afterwards replaces it on every call.
			coreprog.show();
			
			coreprog.setContentView(R.layout.tele_loading);
			
			final LinearLayout linear2 = coreprog.findViewById(R.id.linear2);
			final LinearLayout background = coreprog.findViewById(R.id.background);
			final LinearLayout layout_progress = coreprog.findViewById(R.id.layout_progress);
			{
				// White fill with 45 px corners on the background view. The getIns trick is the
				// same as in the form handlers.
				android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable() {
					public android.graphics.drawable.GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns((int)45, 0xffffffff);
				background.setBackground(SketchUi);
			}
			// setContentView inflates a fresh layout on each show, so each show holds exactly one
			// new RadialProgressView instead of piling them up.
			layout_progress.addView(new RadialProgressView(this));
		}
		else {
			// Guards against a close call before any loader was ever created. A repeat false call
			// dismisses an already closed dialog and changes nothing.
			if (coreprog != null) {
				coreprog.dismiss();
			}
		}
	}
	
	
	/**
	 * Same lazy ProgressDialog as _telegramLoaderDialog, but shows the loading layout with a white
	 * ProgBG rounded to 40 px. If the probe loader is up, this swaps that dialog's content to the
	 * loading layout instead of opening a second dialog.
	 */
	public void _Loading (final boolean _show) {
		if (_show) {
			
			if (coreprog == null) {
				
				coreprog = new ProgressDialog(this);
				
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			// As in _telegramLoaderDialog, show comes first and setContentView then replaces
			// whatever content the dialog held.
			coreprog.show();
			
			coreprog.setContentView(R.layout.loading);
			
			final LinearLayout ProgBG = coreprog.findViewById(R.id.ProgBG);
			final LinearLayout BG = coreprog.findViewById(R.id.BG);
			GradientDrawable ch = new GradientDrawable();
			ch.setColor(Color.parseColor("#FFFFFF"));
			ch.setCornerRadius(40);
			// A stroke width of 0 draws no border, so the stroke color has no visible effect.
			ch.setStroke(0, Color.WHITE);
			ProgBG.setBackground(ch);
		}
		else {
			// Closes whichever loader layout coreprog currently holds, probe or withdrawal.
			if (coreprog != null) {
				coreprog.dismiss();
			}
		}
	}
	
	
	/**
	 * Short toast on the application context, usable from callbacks without referring to this
	 * activity.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills a two-element array as x then y. This returns the x entry,
		// measured from the window's origin, not the screen's.
		int[] _location = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	
	@Deprecated
	public int getLocationY(View _v) {
		// Returns the y entry of the same array. Coordinates are relative to the window, so no
		// offset of the window on screen is added.
		int[] _location = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	
	/**
	 * Inclusive at both ends. nextInt(bound) yields 0 to bound-1 and adding _min shifts that, so
	 * getRandom(3, 7) uses bound 5 and returns 3 to 7. _max must not be below _min, and the span
	 * must stay under 2^31: for getRandom(0, Integer.MAX_VALUE) the bound overflows to a negative
	 * value and nextInt throws IllegalArgumentException. A new Random is created on each call.
	 */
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
	public float getDip(int _input){
		// Converts dp to px with the current display density. At density 2.0, getDip(16) returns
		// 32.0, and the float result is not rounded.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	
	/**
	 * Width in pixels from the current display metrics, so the value follows the present
	 * configuration.
	 */
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	
	/**
	 * Height in pixels from the same current display metrics as the width.
	 */
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
