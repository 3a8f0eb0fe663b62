/*
 * Builds the home screen of a match app and keeps it filled from a server whose base address sits
 * in the url preference. After binding views, initializeLogic styles them and starts eight GET
 * requests. Each request has its own listener. The listener parses the JSON reply into the shared
 * map field and then updates views, plain fields or single-key preference files. Click handlers
 * open other screens with ids, titles or stored links, or switch among three bottom-bar sections.
 * One Timer drives the slider's auto-advance and short delayed UI tasks, and onDestroy cancels it.
 */
package com.welvifen;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainHomeActivity extends AppCompatActivity {
	
	/**
	 * Single background thread shared by the slider auto-advance, the refresh-indicator reset and
	 * the scale-restore step of _FadeOut. Its tasks must hop to the UI thread before touching
	 * views. Once cancelled, it rejects any further schedule call.
	 */
	private Timer _timer = new Timer();
	
	private FloatingActionButton _fab;
	private SwipeRefreshLayout swiperefreshlayout1;
	private LinearLayout bg2s;
	private LinearLayout Bg5;
	private LinearLayout NavigationBg;
	private ScrollView Scroll;
	private LinearLayout ScrollBg;
	private LinearLayout linear52;
	private LinearLayout linear1;
	private LinearLayout MenuBg;
	private LinearLayout linear16;
	private CircleImageView circleimageview1;
	private LinearLayout linear2;
	private ImageView imageview1;
	private LinearLayout linear3;
	private TextView textview108;
	private TextView textview1;
	private ImageView imageview2;
	private TextView textview3;
	private LinearLayout linear232;
	private LinearLayout linear218;
	private LinearLayout linear11;
	private LinearLayout linear17;
	private LinearLayout linear240;
	private LinearLayout linear237;
	private LinearLayout linear241;
	private LinearLayout linear6;
	private LinearLayout linear7;
	private LinearLayout linear243;
	private LinearLayout linear8;
	private LinearLayout linear252;
	private LinearLayout linear235;
	private LinearLayout linear121;
	private LinearLayout linear222;
	private LinearLayout linear223;
	private LinearLayout linear125;
	private LinearLayout linear127;
	private LinearLayout linear12;
	private LinearLayout linear99;
	private LinearLayout linear224;
	private LinearLayout linear9;
	private LinearLayout linear220;
	private LinearLayout linear10;
	private CardView cardview16;
	private LinearLayout linear239;
	private ImageView imageview127;
	private TextView textview110;
	private TextView textview111;
	private LinearLayout linear219;
	private LinearLayout linear221;
	private LinearLayout linear81;
	private LinearLayout linear4;
	private LinearLayout linear82;
	private LinearLayout linear5;
	private TextView PlayedId;
	private TextView textview5;
	private TextView KilledId;
	private TextView textview7;
	private LinearLayout linear116;
	private TextView textview9;
	private ImageView imageview64;
	private TextView textview97;
	private ImageView Profile;
	private TextView textview11;
	private LinearLayout linear91;
	private ImageView imageview90;
	private ImageView imageview42;
	private ImageView money;
	private TextView textview12;
	private LinearLayout linear92;
	private ImageView imageview19;
	private ImageView imageview43;
	private ImageView imageview135;
	private TextView textview113;
	private LinearLayout linear244;
	private ImageView imageview136;
	private ImageView Ref;
	private TextView textview19;
	private LinearLayout linear94;
	private ImageView imageview21;
	private ImageView imageview45;
	private ImageView imageview139;
	private TextView textview122;
	private LinearLayout linear253;
	private ImageView imageview140;
	private ImageView imageview141;
	private ImageView imageview115;
	private TextView textview107;
	private LinearLayout linear236;
	private ImageView imageview116;
	private ImageView imageview117;
	private ImageView imageview67;
	private TextView textview59;
	private LinearLayout linear123;
	private ImageView imageview68;
	private ImageView imageview69;
	private TextView textview98;
	private LinearLayout linear95;
	private ImageView imageview26;
	private ImageView imageview46;
	private ImageView imageview91;
	private TextView textview99;
	private LinearLayout linear96;
	private ImageView imageview22;
	private ImageView imageview47;
	private ImageView imageview92;
	private TextView textview100;
	private LinearLayout linear129;
	private ImageView imageview72;
	private ImageView imageview70;
	private TextView textview61;
	private LinearLayout linear130;
	private ImageView imageview71;
	private ImageView imageview93;
	private TextView textview101;
	private LinearLayout linear97;
	private ImageView imageview48;
	private ImageView imageview23;
	private ImageView imageview49;
	private ImageView imageview51;
	private TextView textview56;
	private LinearLayout linear101;
	private ImageView imageview52;
	private ImageView imageview94;
	private TextView textview102;
	private LinearLayout linear225;
	private ImageView imageview24;
	private ImageView imageview50;
	private ImageView imageview6;
	private TextView textview103;
	private ImageView imageview7;
	private TextView textview104;
	private ImageView imageview95;
	private TextView textview105;
	private ImageView imageview17;
	private TextView textview15;
	private ImageView imageview18;
	private TextView textview10;
	private LinearLayout play;
	private LinearLayout linear197;
	private LinearLayout linear199;
	private LinearLayout linear98;
	private LinearLayout PlayBg;
	private CardView cardview17;
	private ViewPager viewpager;
	private LinearLayout linear251;
	private LinearLayout linear26;
	private LinearLayout linear139;
	private LinearLayout linear103;
	private LinearLayout linear131;
	private LinearLayout linear132;
	private LinearLayout linear133;
	private LinearLayout linear254;
	private LinearLayout linear258;
	private LinearLayout GameBg;
	private LinearLayout linear242;
	private TextView textview112;
	private TextView ScrollingTv;
	private TextView textview121;
	private LinearLayout linear28;
	private LinearLayout linear27;
	private LinearLayout linear29;
	private ImageView imageview41;
	private TextView textview35;
	private ImageView imageview40;
	private TextView textview34;
	private ImageView imageview98;
	private TextView textview36;
	private TextView textview64;
	private LinearLayout ff_1;
	private LinearLayout ff_2;
	private LinearLayout ff_3;
	private CardView cardview1;
	private ImageView imageview118;
	private CardView cardview2;
	private ImageView imageview119;
	private CardView cardview3;
	private ImageView imageview120;
	private LinearLayout ff_4;
	private LinearLayout ff_5;
	private LinearLayout ff_6;
	private CardView cardview4;
	private ImageView imageview121;
	private CardView cardview5;
	private ImageView imageview122;
	private CardView cardview6;
	private ImageView imageview123;
	private LinearLayout ff_7;
	private LinearLayout ff_8;
	private LinearLayout ff_9;
	private CardView cardview7;
	private ImageView imageview124;
	private CardView cardview8;
	private ImageView imageview125;
	private CardView cardview9;
	private ImageView imageview126;
	private LinearLayout ff_10;
	private LinearLayout ff_11;
	private LinearLayout ff_12;
	private CardView cardview10;
	private ImageView imageview142;
	private CardView cardview11;
	private ImageView imageview143;
	private CardView cardview12;
	private ImageView imageview144;
	private LinearLayout ff13;
	private LinearLayout ff14;
	private LinearLayout ff15;
	private CardView cardview18;
	private ImageView imageview145;
	private CardView cardview19;
	private ImageView imageview146;
	private CardView cardview20;
	private ImageView imageview147;
	private LinearLayout ff16;
	private LinearLayout ff17;
	private LinearLayout ff18;
	private CardView cardview21;
	private ImageView imageview148;
	private CardView cardview22;
	private ImageView imageview149;
	private CardView cardview23;
	private ImageView imageview150;
	private LinearLayout FrerFireBg;
	private LinearLayout LudoBg;
	private CircleImageView FFImg;
	private TextView FFTV;
	private CircleImageView LudoImg;
	private TextView LKTV;
	private LinearLayout linear226;
	private LinearLayout linear245;
	private LinearLayout linear233;
	private LinearLayout linear246;
	private LinearLayout linear249;
	private LinearLayout linear247;
	private ImageView imageview137;
	private LinearLayout linear234;
	private TextView textview106;
	private TextView textview114;
	private ImageView imageview138;
	private LinearLayout linear238;
	private TextView textview115;
	private TextView textview116;
	private CircleImageView circleimageview4;
	private LinearLayout linear250;
	private TextView textview119;
	private TextView textview120;
	private CircleImageView circleimageview3;
	private LinearLayout linear248;
	private TextView textview117;
	private TextView textview118;
	private LinearLayout linear147;
	private LinearLayout linear38;
	private LinearLayout linear180;
	private LinearLayout Menu1;
	private LinearLayout Menu3;
	private ImageView img1;
	private TextView textview62;
	private ImageView imageview83;
	private TextView textview86;
	private ImageView img2;
	private TextView PlayText;
	private ImageView img4;
	private TextView MeText;
	
	/**
	 * Every preference handle here opens its own private file, named after the field. Each file
	 * holds one string under a key of the same name, so url is read with getString("url", "").
	 */
	private SharedPreferences url;
	private SharedPreferences uid;
	private SharedPreferences session_id;
	/**
	 * Reused for several launches. setClass only swaps the target, so extras put for one screen
	 * stay on the object and travel with every later launch through it.
	 */
	private Intent i = new Intent();
	private RequestNetwork fetch_image;
	private RequestNetwork.RequestListener _fetch_image_request_listener;
	private RequestNetwork data;
	private RequestNetwork.RequestListener _data_request_listener;
	private RequestNetwork fetch_notice;
	private RequestNetwork.RequestListener _fetch_notice_request_listener;
	private AlertDialog.Builder d;
	private SharedPreferences status;
	private RequestNetwork fetch_update;
	private RequestNetwork.RequestListener _fetch_update_request_listener;
	private RequestNetwork mentence;
	private RequestNetwork.RequestListener _mentence_request_listener;
	private RequestNetwork setting;
	private RequestNetwork.RequestListener _setting_request_listener;
	private SharedPreferences upi;
	private SharedPreferences support;
	private SharedPreferences complain;
	private SharedPreferences dm_link;
	private SharedPreferences app_link;
	private SharedPreferences privacy;
	private SharedPreferences add_balance;
	
	private FirebaseAuth User;
	private OnCompleteListener<Void> User_updateEmailListener;
	private OnCompleteListener<Void> User_updatePasswordListener;
	private OnCompleteListener<Void> User_emailVerificationSentListener;
	private OnCompleteListener<Void> User_deleteUserListener;
	private OnCompleteListener<AuthResult> User_phoneAuthListener;
	private OnCompleteListener<Void> User_updateProfileListener;
	private OnCompleteListener<AuthResult> User_googleSignInListener;
	private OnCompleteListener<AuthResult> _User_create_user_listener;
	private OnCompleteListener<AuthResult> _User_sign_in_listener;
	private OnCompleteListener<Void> _User_reset_password_listener;
	private AlertDialog.Builder nd;
	private SharedPreferences refer;
	private SharedPreferences minimum_withdrawal;
	private SharedPreferences minimum_add_money;
	private SharedPreferences withdrawal_text;
	private SharedPreferences about_us;
	private SharedPreferences terms_and_condition;
	private SharedPreferences whatsapp_link;
	private SharedPreferences faq;
	private SharedPreferences share_app_text;
	private SharedPreferences first_name;
	
	/**
	 * Shared parse target. Most response listeners replace it with a fresh map from Gson and then
	 * read it straight away. Its content at any moment is whichever reply was parsed last.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Set to the selected slider page by the page listener. The auto-advance task recomputes num
	 * from the pager's current item, so pos does not feed the next page.
	 */
	private double pos = 0;
	private double num = 0;
	private RequestNetwork ban;
	private RequestNetwork.RequestListener _ban_request_listener;
	private String Key = "";
	private String Email = "";
	private String JTW_Generated = "";
	private HashMap<String, Object> body = new HashMap<>();
	private String end = "";
	private RequestNetwork fetch_category;
	private RequestNetwork.RequestListener _fetch_category_request_listener;
	private SharedPreferences howtojoin;
	private String share = "";
	/**
	 * title1 to title18 start empty and are filled by the category listener from keys title1 to
	 * title18. The matching tile passes its title as match_title. A tile tapped before that reply
	 * arrives sends an empty title.
	 */
	private String title1 = "";
	private String title2 = "";
	private String title3 = "";
	private String title4 = "";
	private String title5 = "";
	private String title6 = "";
	private String title7 = "";
	private String title8 = "";
	private String title9 = "";
	/**
	 * Filled from the installed package in initializeLogic. The update listener compares it as
	 * plain text with the server's ver value, so "1.0" and "1.0.0" count as different.
	 */
	private String versionName = "";
	
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Holds the slider's repeating task at first, but _FadeOut reassigns it on every call. The
	 * Timer keeps its own reference to each scheduled task, so the reassignment does not stop the
	 * slider.
	 */
	private TimerTask t;
	private TimerTask u;
	private String title10 = "";
	private String title11 = "";
	private String title12 = "";
	private Intent intent = new Intent();
	private Intent n = new Intent();
	private Intent p = new Intent();
	private Intent dm = new Intent();
	private Intent iii = new Intent();
	/**
	 * Created on the first _Loading(true) and then reused for every later show and dismiss.
	 */
	private ProgressDialog coreprog;
	/**
	 * title, image_link and dm_notice keep the last notice reply. The notice row forwards them as
	 * extras, so they stay empty until that reply has been parsed.
	 */
	private String title = "";
	private String image_link = "";
	private String dm_notice = "";
	private Intent iiii = new Intent();
	private Intent iiiii = new Intent();
	private Intent iiiiii = new Intent();
	private Intent iiiiiiiii = new Intent();
	private String title13 = "";
	private String title14 = "";
	private String title15 = "";
	private String title16 = "";
	private String title17 = "";
	private String title18 = "";
	private Intent l = new Intent();
	private Intent ll = new Intent();
	private Intent g = new Intent();
	private Intent h = new Intent();
	private Intent v = new Intent();
	private Intent dd = new Intent();
	private Intent vh = new Intent();
	private Intent vn = new Intent();
	private Intent fv = new Intent();
	private Intent chn = new Intent();
	private Intent ch = new Intent();
	private Intent cbhd = new Intent();
	private Intent dh = new Intent();
	private Intent b = new Intent();
	/**
	 * Slider entries parsed from the image reply. The adapter and the auto-advance task both read
	 * this list. It stays the empty list until a parse succeeds, and the pager has no adapter
	 * until then.
	 */
	private ArrayList<HashMap<String, Object>> Slide = new ArrayList<>();
	private Intent m = new Intent();
	private Intent mm = new Intent();
	private Intent bv = new Intent();
	private Intent wallet = new Intent();
	private Intent f = new Intent();
	private Intent con = new Intent();
	private Intent a = new Intent();
	private Intent j = new Intent();
	private Intent ii = new Intent();
	private Intent ref = new Intent();
	private Intent lucky = new Intent();
	private Intent buy = new Intent();
	private Intent buyid = new Intent();
	private Intent ongoing = new Intent();
	private Intent upcoming = new Intent();
	private Intent complete = new Intent();
	private Intent next = new Intent();
	private Intent Re = new Intent();
	private Intent r = new Intent();
	private Intent q = new Intent();
	private Intent hv = new Intent();
	private Intent nv = new Intent();
	private Intent hu = new Intent();
	private Intent bc = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main_home);
		// Views and listeners must exist before initializeLogic, because its requests pass
		// listener fields built in initialize. Those fields would still be null if the order were
		// reversed.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_fab = findViewById(R.id._fab);
		swiperefreshlayout1 = findViewById(R.id.swiperefreshlayout1);
		bg2s = findViewById(R.id.bg2s);
		Bg5 = findViewById(R.id.Bg5);
		NavigationBg = findViewById(R.id.NavigationBg);
		Scroll = findViewById(R.id.Scroll);
		ScrollBg = findViewById(R.id.ScrollBg);
		linear52 = findViewById(R.id.linear52);
		linear1 = findViewById(R.id.linear1);
		MenuBg = findViewById(R.id.MenuBg);
		linear16 = findViewById(R.id.linear16);
		circleimageview1 = findViewById(R.id.circleimageview1);
		linear2 = findViewById(R.id.linear2);
		imageview1 = findViewById(R.id.imageview1);
		linear3 = findViewById(R.id.linear3);
		textview108 = findViewById(R.id.textview108);
		textview1 = findViewById(R.id.textview1);
		imageview2 = findViewById(R.id.imageview2);
		textview3 = findViewById(R.id.textview3);
		linear232 = findViewById(R.id.linear232);
		linear218 = findViewById(R.id.linear218);
		linear11 = findViewById(R.id.linear11);
		linear17 = findViewById(R.id.linear17);
		linear240 = findViewById(R.id.linear240);
		linear237 = findViewById(R.id.linear237);
		linear241 = findViewById(R.id.linear241);
		linear6 = findViewById(R.id.linear6);
		linear7 = findViewById(R.id.linear7);
		linear243 = findViewById(R.id.linear243);
		linear8 = findViewById(R.id.linear8);
		linear252 = findViewById(R.id.linear252);
		linear235 = findViewById(R.id.linear235);
		linear121 = findViewById(R.id.linear121);
		linear222 = findViewById(R.id.linear222);
		linear223 = findViewById(R.id.linear223);
		linear125 = findViewById(R.id.linear125);
		linear127 = findViewById(R.id.linear127);
		linear12 = findViewById(R.id.linear12);
		linear99 = findViewById(R.id.linear99);
		linear224 = findViewById(R.id.linear224);
		linear9 = findViewById(R.id.linear9);
		linear220 = findViewById(R.id.linear220);
		linear10 = findViewById(R.id.linear10);
		cardview16 = findViewById(R.id.cardview16);
		linear239 = findViewById(R.id.linear239);
		imageview127 = findViewById(R.id.imageview127);
		textview110 = findViewById(R.id.textview110);
		textview111 = findViewById(R.id.textview111);
		linear219 = findViewById(R.id.linear219);
		linear221 = findViewById(R.id.linear221);
		linear81 = findViewById(R.id.linear81);
		linear4 = findViewById(R.id.linear4);
		linear82 = findViewById(R.id.linear82);
		linear5 = findViewById(R.id.linear5);
		PlayedId = findViewById(R.id.PlayedId);
		textview5 = findViewById(R.id.textview5);
		KilledId = findViewById(R.id.KilledId);
		textview7 = findViewById(R.id.textview7);
		linear116 = findViewById(R.id.linear116);
		textview9 = findViewById(R.id.textview9);
		imageview64 = findViewById(R.id.imageview64);
		textview97 = findViewById(R.id.textview97);
		Profile = findViewById(R.id.Profile);
		textview11 = findViewById(R.id.textview11);
		linear91 = findViewById(R.id.linear91);
		imageview90 = findViewById(R.id.imageview90);
		imageview42 = findViewById(R.id.imageview42);
		money = findViewById(R.id.money);
		textview12 = findViewById(R.id.textview12);
		linear92 = findViewById(R.id.linear92);
		imageview19 = findViewById(R.id.imageview19);
		imageview43 = findViewById(R.id.imageview43);
		imageview135 = findViewById(R.id.imageview135);
		textview113 = findViewById(R.id.textview113);
		linear244 = findViewById(R.id.linear244);
		imageview136 = findViewById(R.id.imageview136);
		Ref = findViewById(R.id.Ref);
		textview19 = findViewById(R.id.textview19);
		linear94 = findViewById(R.id.linear94);
		imageview21 = findViewById(R.id.imageview21);
		imageview45 = findViewById(R.id.imageview45);
		imageview139 = findViewById(R.id.imageview139);
		textview122 = findViewById(R.id.textview122);
		linear253 = findViewById(R.id.linear253);
		imageview140 = findViewById(R.id.imageview140);
		imageview141 = findViewById(R.id.imageview141);
		imageview115 = findViewById(R.id.imageview115);
		textview107 = findViewById(R.id.textview107);
		linear236 = findViewById(R.id.linear236);
		imageview116 = findViewById(R.id.imageview116);
		imageview117 = findViewById(R.id.imageview117);
		imageview67 = findViewById(R.id.imageview67);
		textview59 = findViewById(R.id.textview59);
		linear123 = findViewById(R.id.linear123);
		imageview68 = findViewById(R.id.imageview68);
		imageview69 = findViewById(R.id.imageview69);
		textview98 = findViewById(R.id.textview98);
		linear95 = findViewById(R.id.linear95);
		imageview26 = findViewById(R.id.imageview26);
		imageview46 = findViewById(R.id.imageview46);
		imageview91 = findViewById(R.id.imageview91);
		textview99 = findViewById(R.id.textview99);
		linear96 = findViewById(R.id.linear96);
		imageview22 = findViewById(R.id.imageview22);
		imageview47 = findViewById(R.id.imageview47);
		imageview92 = findViewById(R.id.imageview92);
		textview100 = findViewById(R.id.textview100);
		linear129 = findViewById(R.id.linear129);
		imageview72 = findViewById(R.id.imageview72);
		imageview70 = findViewById(R.id.imageview70);
		textview61 = findViewById(R.id.textview61);
		linear130 = findViewById(R.id.linear130);
		imageview71 = findViewById(R.id.imageview71);
		imageview93 = findViewById(R.id.imageview93);
		textview101 = findViewById(R.id.textview101);
		linear97 = findViewById(R.id.linear97);
		imageview48 = findViewById(R.id.imageview48);
		imageview23 = findViewById(R.id.imageview23);
		imageview49 = findViewById(R.id.imageview49);
		imageview51 = findViewById(R.id.imageview51);
		textview56 = findViewById(R.id.textview56);
		linear101 = findViewById(R.id.linear101);
		imageview52 = findViewById(R.id.imageview52);
		imageview94 = findViewById(R.id.imageview94);
		textview102 = findViewById(R.id.textview102);
		linear225 = findViewById(R.id.linear225);
		imageview24 = findViewById(R.id.imageview24);
		imageview50 = findViewById(R.id.imageview50);
		imageview6 = findViewById(R.id.imageview6);
		textview103 = findViewById(R.id.textview103);
		imageview7 = findViewById(R.id.imageview7);
		textview104 = findViewById(R.id.textview104);
		imageview95 = findViewById(R.id.imageview95);
		textview105 = findViewById(R.id.textview105);
		imageview17 = findViewById(R.id.imageview17);
		textview15 = findViewById(R.id.textview15);
		imageview18 = findViewById(R.id.imageview18);
		textview10 = findViewById(R.id.textview10);
		play = findViewById(R.id.play);
		linear197 = findViewById(R.id.linear197);
		linear199 = findViewById(R.id.linear199);
		linear98 = findViewById(R.id.linear98);
		PlayBg = findViewById(R.id.PlayBg);
		cardview17 = findViewById(R.id.cardview17);
		viewpager = findViewById(R.id.viewpager);
		linear251 = findViewById(R.id.linear251);
		linear26 = findViewById(R.id.linear26);
		linear139 = findViewById(R.id.linear139);
		linear103 = findViewById(R.id.linear103);
		linear131 = findViewById(R.id.linear131);
		linear132 = findViewById(R.id.linear132);
		linear133 = findViewById(R.id.linear133);
		linear254 = findViewById(R.id.linear254);
		linear258 = findViewById(R.id.linear258);
		GameBg = findViewById(R.id.GameBg);
		linear242 = findViewById(R.id.linear242);
		textview112 = findViewById(R.id.textview112);
		ScrollingTv = findViewById(R.id.ScrollingTv);
		textview121 = findViewById(R.id.textview121);
		linear28 = findViewById(R.id.linear28);
		linear27 = findViewById(R.id.linear27);
		linear29 = findViewById(R.id.linear29);
		imageview41 = findViewById(R.id.imageview41);
		textview35 = findViewById(R.id.textview35);
		imageview40 = findViewById(R.id.imageview40);
		textview34 = findViewById(R.id.textview34);
		imageview98 = findViewById(R.id.imageview98);
		textview36 = findViewById(R.id.textview36);
		textview64 = findViewById(R.id.textview64);
		ff_1 = findViewById(R.id.ff_1);
		ff_2 = findViewById(R.id.ff_2);
		ff_3 = findViewById(R.id.ff_3);
		cardview1 = findViewById(R.id.cardview1);
		imageview118 = findViewById(R.id.imageview118);
		cardview2 = findViewById(R.id.cardview2);
		imageview119 = findViewById(R.id.imageview119);
		cardview3 = findViewById(R.id.cardview3);
		imageview120 = findViewById(R.id.imageview120);
		ff_4 = findViewById(R.id.ff_4);
		ff_5 = findViewById(R.id.ff_5);
		ff_6 = findViewById(R.id.ff_6);
		cardview4 = findViewById(R.id.cardview4);
		imageview121 = findViewById(R.id.imageview121);
		cardview5 = findViewById(R.id.cardview5);
		imageview122 = findViewById(R.id.imageview122);
		cardview6 = findViewById(R.id.cardview6);
		imageview123 = findViewById(R.id.imageview123);
		ff_7 = findViewById(R.id.ff_7);
		ff_8 = findViewById(R.id.ff_8);
		ff_9 = findViewById(R.id.ff_9);
		cardview7 = findViewById(R.id.cardview7);
		imageview124 = findViewById(R.id.imageview124);
		cardview8 = findViewById(R.id.cardview8);
		imageview125 = findViewById(R.id.imageview125);
		cardview9 = findViewById(R.id.cardview9);
		imageview126 = findViewById(R.id.imageview126);
		ff_10 = findViewById(R.id.ff_10);
		ff_11 = findViewById(R.id.ff_11);
		ff_12 = findViewById(R.id.ff_12);
		cardview10 = findViewById(R.id.cardview10);
		imageview142 = findViewById(R.id.imageview142);
		cardview11 = findViewById(R.id.cardview11);
		imageview143 = findViewById(R.id.imageview143);
		cardview12 = findViewById(R.id.cardview12);
		imageview144 = findViewById(R.id.imageview144);
		ff13 = findViewById(R.id.ff13);
		ff14 = findViewById(R.id.ff14);
		ff15 = findViewById(R.id.ff15);
		cardview18 = findViewById(R.id.cardview18);
		imageview145 = findViewById(R.id.imageview145);
		cardview19 = findViewById(R.id.cardview19);
		imageview146 = findViewById(R.id.imageview146);
		cardview20 = findViewById(R.id.cardview20);
		imageview147 = findViewById(R.id.imageview147);
		ff16 = findViewById(R.id.ff16);
		ff17 = findViewById(R.id.ff17);
		ff18 = findViewById(R.id.ff18);
		cardview21 = findViewById(R.id.cardview21);
		imageview148 = findViewById(R.id.imageview148);
		cardview22 = findViewById(R.id.cardview22);
		imageview149 = findViewById(R.id.imageview149);
		cardview23 = findViewById(R.id.cardview23);
		imageview150 = findViewById(R.id.imageview150);
		FrerFireBg = findViewById(R.id.FrerFireBg);
		LudoBg = findViewById(R.id.LudoBg);
		FFImg = findViewById(R.id.FFImg);
		FFTV = findViewById(R.id.FFTV);
		LudoImg = findViewById(R.id.LudoImg);
		LKTV = findViewById(R.id.LKTV);
		linear226 = findViewById(R.id.linear226);
		linear245 = findViewById(R.id.linear245);
		linear233 = findViewById(R.id.linear233);
		linear246 = findViewById(R.id.linear246);
		linear249 = findViewById(R.id.linear249);
		linear247 = findViewById(R.id.linear247);
		imageview137 = findViewById(R.id.imageview137);
		linear234 = findViewById(R.id.linear234);
		textview106 = findViewById(R.id.textview106);
		textview114 = findViewById(R.id.textview114);
		imageview138 = findViewById(R.id.imageview138);
		linear238 = findViewById(R.id.linear238);
		textview115 = findViewById(R.id.textview115);
		textview116 = findViewById(R.id.textview116);
		circleimageview4 = findViewById(R.id.circleimageview4);
		linear250 = findViewById(R.id.linear250);
		textview119 = findViewById(R.id.textview119);
		textview120 = findViewById(R.id.textview120);
		circleimageview3 = findViewById(R.id.circleimageview3);
		linear248 = findViewById(R.id.linear248);
		textview117 = findViewById(R.id.textview117);
		textview118 = findViewById(R.id.textview118);
		linear147 = findViewById(R.id.linear147);
		linear38 = findViewById(R.id.linear38);
		linear180 = findViewById(R.id.linear180);
		Menu1 = findViewById(R.id.Menu1);
		Menu3 = findViewById(R.id.Menu3);
		img1 = findViewById(R.id.img1);
		textview62 = findViewById(R.id.textview62);
		imageview83 = findViewById(R.id.imageview83);
		textview86 = findViewById(R.id.textview86);
		img2 = findViewById(R.id.img2);
		PlayText = findViewById(R.id.PlayText);
		img4 = findViewById(R.id.img4);
		MeText = findViewById(R.id.MeText);
		// Each call opens a separate preference file. The settings and user-details listeners
		// write these files with commit(), and click handlers read them later, on this run or a
		// following one.
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		session_id = getSharedPreferences("session_id", Activity.MODE_PRIVATE);
		fetch_image = new RequestNetwork(this);
		data = new RequestNetwork(this);
		fetch_notice = new RequestNetwork(this);
		d = new AlertDialog.Builder(this);
		status = getSharedPreferences("status", Activity.MODE_PRIVATE);
		fetch_update = new RequestNetwork(this);
		mentence = new RequestNetwork(this);
		setting = new RequestNetwork(this);
		upi = getSharedPreferences("upi", Activity.MODE_PRIVATE);
		support = getSharedPreferences("support", Activity.MODE_PRIVATE);
		complain = getSharedPreferences("complain", Activity.MODE_PRIVATE);
		dm_link = getSharedPreferences("dm_link", Activity.MODE_PRIVATE);
		app_link = getSharedPreferences("app_link", Activity.MODE_PRIVATE);
		privacy = getSharedPreferences("privacy", Activity.MODE_PRIVATE);
		add_balance = getSharedPreferences("add_balance", Activity.MODE_PRIVATE);
		User = FirebaseAuth.getInstance();
		nd = new AlertDialog.Builder(this);
		refer = getSharedPreferences("refer", Activity.MODE_PRIVATE);
		minimum_withdrawal = getSharedPreferences("minimum_withdrawal", Activity.MODE_PRIVATE);
		minimum_add_money = getSharedPreferences("minimum_add_money", Activity.MODE_PRIVATE);
		withdrawal_text = getSharedPreferences("withdrawal_text", Activity.MODE_PRIVATE);
		about_us = getSharedPreferences("about_us", Activity.MODE_PRIVATE);
		terms_and_condition = getSharedPreferences("terms_and_condition", Activity.MODE_PRIVATE);
		whatsapp_link = getSharedPreferences("whatsapp_link", Activity.MODE_PRIVATE);
		faq = getSharedPreferences("faq", Activity.MODE_PRIVATE);
		share_app_text = getSharedPreferences("share_app_text", Activity.MODE_PRIVATE);
		first_name = getSharedPreferences("first_name", Activity.MODE_PRIVATE);
		ban = new RequestNetwork(this);
		fetch_category = new RequestNetwork(this);
		howtojoin = getSharedPreferences("howtojoin", Activity.MODE_PRIVATE);
		
		// Only fires while the layout is enabled, and initializeLogic disables it. When it does
		// fire, it reloads nothing: it shows the spinner and hides it again 3000 ms later through
		// the shared timer.
		swiperefreshlayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				swiperefreshlayout1.setRefreshing(true);
				u = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								swiperefreshlayout1.setRefreshing(false);
							}
						});
					}
				};
				_timer.schedule(u, (int)(3000));
			}
		});
		
		circleimageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// An empty stored link means the settings reply never supplied one, so a message
				// is shown instead of starting a view intent with an empty URI.
				if (app_link.getString("app_link", "").equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Not Available");
				}
				else {
					// f is shared with the floating button. Action and data are set again on every
					// tap, so the last caller's link never leaks into the next launch.
					f.setAction(Intent.ACTION_VIEW);
					f.setData(Uri.parse(app_link.getString("app_link", "")));
					startActivity(f);
				}
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), AnnouncementActivity.class);
				startActivity(i);
			}
		});
		
		linear3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				bv.setClass(getApplicationContext(), MyWalletActivity.class);
				startActivity(bv);
			}
		});
		
		linear6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), UpdateProfileActivity.class);
				startActivity(i);
			}
		});
		
		linear7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				wallet.setClass(getApplicationContext(), MyWalletActivity.class);
				startActivity(wallet);
			}
		});
		
		linear243.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				j.setClass(getApplicationContext(), MyStaticeActivity.class);
				startActivity(j);
			}
		});
		
		linear8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				iii.setClass(getApplicationContext(), LearderboardActivity.class);
				startActivity(iii);
			}
		});
		
		linear252.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Re.setClass(getApplicationContext(), ReferAndEarnActivity.class);
				startActivity(Re);
			}
		});
		
		linear235.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), AnnouncementActivity.class);
				startActivity(i);
			}
		});
		
		linear121.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				m.setClass(getApplicationContext(), ContactActivity.class);
				// Passes the stored dm_link as the intent's data URI. Before the settings reply
				// has ever been stored, this is an empty URI.
				m.setData(Uri.parse(dm_link.getString("dm_link", "")));
				startActivity(m);
			}
		});
		
		linear222.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				b.setClass(getApplicationContext(), PrivacyPolicyActivity.class);
				startActivity(b);
			}
		});
		
		linear223.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Joins the three strings with no separator between share text and referral code.
				// For share text "Join " and code "AB12" with link L, the result is "Join AB12", a
				// newline, then "App Link: L".
				share = share_app_text.getString("share_app_text", "").concat(refer.getString("refer", "").concat("\nApp Link: ".concat(app_link.getString("app_link", ""))));
				Intent shareIntent = new  Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT, share);
				startActivity(Intent.createChooser(shareIntent, "Share using"));
			}
		});
		
		linear125.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				mm.setClass(getApplicationContext(), TermsandcondictionActivity.class);
				startActivity(mm);
			}
		});
		
		linear127.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				iiiii.setClass(getApplicationContext(), FaqActivity.class);
				startActivity(iiiii);
			}
		});
		
		linear12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				iiiiii.setClass(getApplicationContext(), AboutUdActivity.class);
				startActivity(iiiiii);
			}
		});
		
		linear99.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Puts an empty name extra. Because i is shared, this extra also travels with
				// later AnnouncementActivity and UpdateProfileActivity launches.
				i.setClass(getApplicationContext(), ReferAndEarnActivity.class);
				i.putExtra("name", "");
				startActivity(i);
			}
		});
		
		linear224.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// nd is one builder reused on every tap. Each tap sets the message and both
				// buttons again, and create() builds a fresh dialog from them.
				nd.setMessage("AYE YOU SURE LOGOUT");
				nd.setPositiveButton("LOGOUT", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// commit() writes synchronously. uid, session_id and status are empty on
						// disk before the next screen starts, and Firebase sign-out follows.
						uid.edit().putString("uid", "").commit();
						session_id.edit().putString("session_id", "").commit();
						status.edit().putString("status", "").commit();
						FirebaseAuth.getInstance().signOut();
						next.setClass(getApplicationContext(), MainActivity.class);
						startActivity(next);
						// Closes this screen and the activities below it in the task that share
						// its affinity, so going back cannot return to the signed-in home screen.
						finishAffinity();
					}
				});
				nd.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				nd.create().show();
			}
		});
		
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int _param1, float _param2, int _param3) {
				
			}
			
			@Override
			public void onPageSelected(int _param1) {
				// Called for user swipes and for the timer's setCurrentItem calls alike. Both
				// fields just mirror the new index.
				final int _position = _param1;
				pos = _position;
				num = pos;
			}
			
			@Override
			public void onPageScrollStateChanged(int _param1) {
				
			}
		});
		
		linear242.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), MessageViewActivity.class);
				// The three values come from the notice reply. Because i is shared, these extras
				// stay on it for later launches through the same intent.
				i.putExtra("title", title);
				i.putExtra("image_link", image_link);
				i.putExtra("dm_notice", dm_notice);
				startActivity(i);
			}
		});
		
		linear28.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ongoing.setClass(getApplicationContext(), MyOngoingActivity.class);
				startActivity(ongoing);
			}
		});
		
		linear27.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				upcoming.setClass(getApplicationContext(), MyUpcomingActivity.class);
				startActivity(upcoming);
			}
		});
		
		linear29.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				complete.setClass(getApplicationContext(), MyCompleteActivity.class);
				startActivity(complete);
			}
		});
		
		ff_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Each of the eighteen category tiles uses its own intent. The tile sends its
				// number, "1" to "18", as a string id plus the matching title field. ff13 to ff18
				// follow the same pattern without the underscore.
				l.setClass(getApplicationContext(), MainMatchActivity.class);
				l.putExtra("id", "1");
				l.putExtra("match_title", title1);
				startActivity(l);
			}
		});
		
		ff_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ll.setClass(getApplicationContext(), MainMatchActivity.class);
				ll.putExtra("id", "2");
				ll.putExtra("match_title", title2);
				startActivity(ll);
			}
		});
		
		ff_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				g.setClass(getApplicationContext(), MainMatchActivity.class);
				g.putExtra("id", "3");
				g.putExtra("match_title", title3);
				startActivity(g);
			}
		});
		
		ff_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				h.setClass(getApplicationContext(), MainMatchActivity.class);
				h.putExtra("id", "4");
				h.putExtra("match_title", title4);
				startActivity(h);
			}
		});
		
		ff_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				v.setClass(getApplicationContext(), MainMatchActivity.class);
				v.putExtra("id", "5");
				v.putExtra("match_title", title5);
				startActivity(v);
			}
		});
		
		ff_6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dd.setClass(getApplicationContext(), MainMatchActivity.class);
				dd.putExtra("id", "6");
				dd.putExtra("match_title", title6);
				startActivity(dd);
			}
		});
		
		ff_7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				vh.setClass(getApplicationContext(), MainMatchActivity.class);
				vh.putExtra("id", "7");
				vh.putExtra("match_title", title7);
				startActivity(vh);
			}
		});
		
		ff_8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				vn.setClass(getApplicationContext(), MainMatchActivity.class);
				vn.putExtra("id", "8");
				vn.putExtra("match_title", title8);
				startActivity(vn);
			}
		});
		
		ff_9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				fv.setClass(getApplicationContext(), MainMatchActivity.class);
				fv.putExtra("id", "9");
				fv.putExtra("match_title", title9);
				startActivity(fv);
			}
		});
		
		ff_10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				chn.setClass(getApplicationContext(), MainMatchActivity.class);
				chn.putExtra("id", "10");
				chn.putExtra("match_title", title10);
				startActivity(chn);
			}
		});
		
		ff_11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ch.setClass(getApplicationContext(), MainMatchActivity.class);
				ch.putExtra("id", "11");
				ch.putExtra("match_title", title11);
				startActivity(ch);
			}
		});
		
		ff_12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				cbhd.setClass(getApplicationContext(), MainMatchActivity.class);
				cbhd.putExtra("id", "12");
				cbhd.putExtra("match_title", title12);
				startActivity(cbhd);
			}
		});
		
		ff13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				r.setClass(getApplicationContext(), MainMatchActivity.class);
				r.putExtra("id", "13");
				r.putExtra("match_title", title13);
				startActivity(r);
			}
		});
		
		ff14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				q.setClass(getApplicationContext(), MainMatchActivity.class);
				q.putExtra("id", "14");
				q.putExtra("match_title", title14);
				startActivity(q);
			}
		});
		
		ff15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				hv.setClass(getApplicationContext(), MainMatchActivity.class);
				hv.putExtra("id", "15");
				hv.putExtra("match_title", title15);
				startActivity(hv);
			}
		});
		
		ff16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				nv.setClass(getApplicationContext(), MainMatchActivity.class);
				nv.putExtra("id", "16");
				nv.putExtra("match_title", title16);
				startActivity(nv);
			}
		});
		
		ff17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				hu.setClass(getApplicationContext(), MainMatchActivity.class);
				hu.putExtra("id", "17");
				hu.putExtra("match_title", title17);
				startActivity(hu);
			}
		});
		
		ff18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				bc.setClass(getApplicationContext(), MainMatchActivity.class);
				bc.putExtra("id", "18");
				bc.putExtra("match_title", title18);
				startActivity(bc);
			}
		});
		
		linear233.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ref.setClass(getApplicationContext(), ReferAndEarnActivity.class);
				startActivity(ref);
			}
		});
		
		linear246.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				lucky.setClass(getApplicationContext(), LuckyActivity.class);
				startActivity(lucky);
			}
		});
		
		linear249.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				buyid.setClass(getApplicationContext(), BuysellidActivity.class);
				startActivity(buyid);
			}
		});
		
		linear247.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				buy.setClass(getApplicationContext(), BypActivity.class);
				startActivity(buy);
			}
		});
		
		linear180.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Second bottom-bar section: only linear199 shows, imageview83 and textview86 turn
				// black as the active marker, and the other icons and labels go white. It ends
				// with a 100 ms scale pulse on the active icon.
				MenuBg.setVisibility(View.GONE);
				linear197.setVisibility(View.GONE);
				linear199.setVisibility(View.VISIBLE);
				_colorTransform(img2, "#FFFFFF");
				_colorTransform(img1, "#FFFFFF");
				_colorTransform(img4, "#FFFFFF");
				_colorTransform(imageview83, "#000000");
				PlayText.setTextColor(0xFFFFFFFF);
				MeText.setTextColor(0xFFFFFFFF);
				textview86.setTextColor(0xFF000000);
				textview62.setTextColor(0xFFFFFFFF);
				_FadeOut(imageview83, 100);
				linear1.setVisibility(View.VISIBLE);
			}
		});
		
		Menu1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// First section, which is also the start state set in initializeLogic. linear197
				// shows, img2 and PlayText are black, and linear1 is visible.
				MenuBg.setVisibility(View.GONE);
				linear197.setVisibility(View.VISIBLE);
				linear199.setVisibility(View.GONE);
				_colorTransform(imageview83, "#FFFFFF");
				_colorTransform(img1, "#FFFFFF");
				_colorTransform(img4, "#FFFFFF");
				_colorTransform(img2, "#000000");
				PlayText.setTextColor(0xFF000000);
				MeText.setTextColor(0xFFFFFFFF);
				textview86.setTextColor(0xFFFFFFFF);
				textview62.setTextColor(0xFFFFFFFF);
				_FadeOut(img2, 100);
				linear1.setVisibility(View.VISIBLE);
			}
		});
		
		Menu3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Menu section: MenuBg shows, and both content sections plus linear1 are hidden.
				// img4 and MeText become the black active marker.
				MenuBg.setVisibility(View.VISIBLE);
				linear197.setVisibility(View.GONE);
				linear199.setVisibility(View.GONE);
				_colorTransform(imageview83, "#FFFFFF");
				_colorTransform(img1, "#FFFFFF");
				_colorTransform(img2, "#FFFFFF");
				_colorTransform(img4, "#000000");
				PlayText.setTextColor(0xFFFFFFFF);
				MeText.setTextColor(0xFF000000);
				textview86.setTextColor(0xFFFFFFFF);
				textview62.setTextColor(0xFFFFFFFF);
				_FadeOut(img4, 100);
				linear1.setVisibility(View.GONE);
			}
		});
		
		_fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Same pattern as the logo tap, but it opens the stored whatsapp_link value
				// through the shared intent f.
				if (whatsapp_link.getString("whatsapp_link", "").equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Not Available");
				}
				else {
					f.setAction(Intent.ACTION_VIEW);
					f.setData(Uri.parse(whatsapp_link.getString("whatsapp_link", "")));
					startActivity(f);
				}
			}
		});
		
		_fetch_image_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try{
					map.clear();
					// Expects a JSON array of objects. The catch below swallows any parse or
					// adapter failure, so on a bad reply the old Slide list and the old adapter
					// stay in place.
					Slide = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					// A new adapter is built for each reply instead of notifying the old one. Its
					// getItemPosition keeps the default, so existing pages would not be rebuilt on
					// a data change.
					viewpager.setAdapter(new ViewpagerAdapter(Slide));
				} catch (Exception e){
					
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		_data_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// The reply dismisses the shared loading dialog whether or not the keys below are
				// present. The same happens on error, so the dialog never waits for every request.
				_Loading(false);
				map.clear();
				// No try block guards this parse, unlike the slider listener. A body that is not a
				// JSON object makes fromJson throw here.
				map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
				// All five stats keys must be present, plus both refer_code and playcoin, which
				// the block below reads.
				if (map.containsKey("first_name") && map.containsKey("match_play") && map.containsKey("total_kill") && map.containsKey("total_balance") && map.containsKey("winning_balance") && (map.containsKey("refer_code") && map.containsKey("playcoin"))) {
					// Gson turns JSON numbers in an Object-valued map into Double. A match_play of
					// 12 is therefore shown as "12.0", while values sent as JSON strings appear as
					// sent.
					textview110.setText("Username : ".concat(map.get("first_name").toString()));
					// Stored so other code can read the name without a request. commit() writes it
					// before the next line runs.
					first_name.edit().putString("first_name", map.get("first_name").toString()).commit();
					PlayedId.setText(map.get("match_play").toString());
					KilledId.setText(map.get("total_kill").toString());
					textview97.setText(map.get("playcoin").toString());
					textview3.setText(map.get("total_balance").toString());
					textview111.setText("Balance : ".concat(map.get("total_balance").toString()));
					// The referral code feeds the share text built by linear223. A numeric code
					// would be stored with a ".0" suffix for the same Gson reason.
					refer.edit().putString("refer", map.get("refer_code").toString()).commit();
					data.setParams(map, RequestNetworkController.REQUEST_PARAM);
					data.startRequestNetwork("GET", url.getString("url", "").concat("user_details_with_uid.php?uid=".concat(uid.getString("uid", "").concat("&session_id=".concat(session_id.getString("session_id", ""))))), "A", _data_request_listener);
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				_Loading(false);
			}
		};
		
		_fetch_notice_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				_Loading(false);
				map.clear();
				map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
				// All three keys are needed. If any is missing, the scrolling text and the stored
				// notice fields keep their previous values, which are empty before the first good
				// reply.
				if (map.containsKey("title") && map.containsKey("image_link") && map.containsKey("dm_notice")) {
					ScrollingTv.setText(map.get("title").toString());
					title = map.get("title").toString();
					image_link = map.get("image_link").toString();
					dm_notice = map.get("dm_notice").toString();
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		_fetch_update_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
				// Both keys must be present. The url value travels with the version to
				// NewUpdateActivity.
				if (map.containsKey("url") && map.containsKey("ver")) {
					// Opens the update screen when the server's ver string differs from this
					// build's versionName. versionName is read earlier in initializeLogic.
					// If that lookup failed, it holds "Version not found".
					if (!map.get("ver").toString().equals(versionName)) {
						n.setClass(getApplicationContext(), NewUpdateActivity.class);
						n.putExtra("url", map.get("url").toString());
						n.putExtra("ver", map.get("ver").toString());
						startActivity(n);
					}
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		_mentence_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
				// Only the presence of both keys is tested, not their values. Neither value is
				// forwarded, so MentenceActivity starts with no extras from this reply.
				if (map.containsKey("title") && map.containsKey("msg")) {
					p.setClass(getApplicationContext(), MentenceActivity.class);
					startActivity(p);
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		_setting_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				map.clear();
				map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
				// All fourteen keys must be present. A single missing key skips every write, and
				// each preference keeps whatever an earlier run stored.
				if (map.containsKey("upi_id") && map.containsKey("support_link") && map.containsKey("complain_link") && map.containsKey("dm_link") && map.containsKey("privacy_policy") && map.containsKey("app_link") && map.containsKey("minimum_withdrawal") && map.containsKey("minimum_add_money") && map.containsKey("withdrawal_text") && map.containsKey("about_us") && map.containsKey("terms_and_condition") && map.containsKey("whatsapp_link") && map.containsKey("faq") && map.containsKey("share_app_text")) {
					// Several server keys are stored under shorter names: upi_id as upi,
					// support_link as support, complain_link as complain and privacy_policy as
					// privacy. The remaining keys keep their own names.
					upi.edit().putString("upi", map.get("upi_id").toString()).commit();
					support.edit().putString("support", map.get("support_link").toString()).commit();
					complain.edit().putString("complain", map.get("complain_link").toString()).commit();
					dm_link.edit().putString("dm_link", map.get("dm_link").toString()).commit();
					privacy.edit().putString("privacy", map.get("privacy_policy").toString()).commit();
					app_link.edit().putString("app_link", map.get("app_link").toString()).commit();
					minimum_withdrawal.edit().putString("minimum_withdrawal", map.get("minimum_withdrawal").toString()).commit();
					minimum_add_money.edit().putString("minimum_add_money", map.get("minimum_add_money").toString()).commit();
					withdrawal_text.edit().putString("withdrawal_text", map.get("withdrawal_text").toString()).commit();
					about_us.edit().putString("about_us", map.get("about_us").toString()).commit();
					terms_and_condition.edit().putString("terms_and_condition", map.get("terms_and_condition").toString()).commit();
					whatsapp_link.edit().putString("whatsapp_link", map.get("whatsapp_link").toString()).commit();
					faq.edit().putString("faq", map.get("faq").toString()).commit();
					share_app_text.edit().putString("share_app_text", map.get("share_app_text").toString()).commit();
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		_ban_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// Sends the same user-details request as the data listener but reads only the ban
				// fields. It also dismisses the shared loading dialog.
				_Loading(false);
				map.clear();
				map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
				if (map.containsKey("ban_user")) {
					// The match is exact and case-sensitive. A ban_user value other than "banned"
					// does nothing, while a reply without the key shows the raw body as a message.
					if (map.get("ban_user").toString().equals("banned")) {
						AlertDialog dialog = new AlertDialog.Builder(MainHomeActivity.this).create();
						View customView = getLayoutInflater().inflate(R.layout.ban, null);
						dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
						dialog.setView(customView);
						final TextView tt = customView.findViewById(R.id.textview1);
						final TextView st = customView.findViewById(R.id.textview2);
						final TextView cb = customView.findViewById(R.id.textview5);
						final TextView dn = customView.findViewById(R.id.textview6);
						final LinearLayout mbg = customView.findViewById(R.id.Bg1);
						final LinearLayout sbg = customView.findViewById(R.id.Bg2);
						final LinearLayout cbb = customView.findViewById(R.id.Bg3);
						final LinearLayout bte = customView.findViewById(R.id.linear9);
						
						// Missing fields fall back to defaults. With neither ban_note nor
						// ban_time, the text reads "Your account has been restricted.", a blank
						// line, then "Ban Time : Permanent".
						dn.setText((map.containsKey("ban_note") ? map.get("ban_note").toString() : "Your account has been restricted.").concat("\n\nBan Time : ".concat((map.containsKey("ban_time") ? map.get("ban_time").toString() : "Permanent"))));
						
						mbg.setBackgroundResource(R.drawable.bg_ban_popup);
						sbg.setBackgroundColor(Color.TRANSPARENT);
						cbb.setBackgroundResource(R.drawable.bg_contact_btn);
						bte.setBackgroundResource(R.drawable.bg_exit_btn);
						bte.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View _view){
								// The exit button closes the whole task's stack instead of
								// dismissing the dialog, so a banned user cannot get back to the
								// home screen.
								finishAffinity();
							}
						});
						cbb.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View _view){
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_VIEW);
								// Opens the stored complain link. If settings never stored one,
								// the view intent carries an empty URI.
								intent.setData(Uri.parse(complain.getString("complain", "")));
								startActivity(intent);
							}
						});
						// With cancel disabled, back presses and outside taps leave the dialog up.
						// The exit and contact views are the only ways out.
						dialog.setCancelable(false);
						dialog.show();
					}
				}
				else {
					// Covers replies without ban_user, including error bodies that are still valid
					// JSON objects. Whatever the server sent is shown to the user as is.
					SketchwareUtil.showMessage(getApplicationContext(), _response);
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		_fetch_category_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// Each image and title key is optional and checked on its own. A missing key
				// leaves that tile's image and title as they were.
				map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
				if (map.containsKey("image_link1")) {
					// Glide is given the application context, so these loads are not tied to this
					// activity's lifecycle. image_link1 to image_link9 fill imageview118 to
					// imageview126, and image_link10 to image_link18 fill imageview142 to
					// imageview150.
					Glide.with(getApplicationContext()).load(Uri.parse(map.get("image_link1").toString())).into(imageview118);
				}
				if (map.containsKey("image_link2")) {
					Glide.with(getApplicationContext()).load(Uri.parse(map.get("image_link2").toString())).into(imageview119);
				}
				if (map.containsKey("image_link3")) {
					Glide.with(getApplicationContext()).load(Uri.parse(map.get("image_link3").toString())).into(imageview120);
				}
				if (map.containsKey("image_link4")) {
					Glide.with(getApplicationContext()).load(Uri.parse(map.get("image_link4").toString())).into(imageview121);
				}
				if (map.containsKey("image_link5")) {
					Glide.with(getApplicationContext()).load(Uri.parse(map.get("image_link5").toString())).into(imageview122);
				}
				if (map.containsKey("image_link6")) {
					Glide.with(getApplicationContext()).load(Uri.parse(map.get("image_link6").toString())).into(imageview123);
				}
				if (map.containsKey("image_link7")) {
					Glide.with(getApplicationContext()).load(Uri.parse(map.get("image_link7").toString())).into(imageview124);
				}
				if (map.containsKey("image_link8")) {
					Glide.with(getApplicationContext()).load(Uri.parse(map.get("image_link8").toString())).into(imageview125);
				}
				if (map.containsKey("image_link9")) {
					Glide.with(getApplicationContext()).load(Uri.parse(map.get("image_link9").toString())).into(imageview126);
				}
				if (map.containsKey("image_link10")) {
					Glide.with(getApplicationContext()).load(Uri.parse(map.get("image_link10").toString())).into(imageview142);
				}
				if (map.containsKey("image_link11")) {
					Glide.with(getApplicationContext()).load(Uri.parse(map.get("image_link11").toString())).into(imageview143);
				}
				if (map.containsKey("image_link12")) {
					Glide.with(getApplicationContext()).load(Uri.parse(map.get("image_link12").toString())).into(imageview144);
				}
				if (map.containsKey("image_link13")) {
					Glide.with(getApplicationContext()).load(Uri.parse(map.get("image_link13").toString())).into(imageview145);
				}
				if (map.containsKey("image_link14")) {
					Glide.with(getApplicationContext()).load(Uri.parse(map.get("image_link14").toString())).into(imageview146);
				}
				if (map.containsKey("image_link15")) {
					Glide.with(getApplicationContext()).load(Uri.parse(map.get("image_link15").toString())).into(imageview147);
				}
				if (map.containsKey("image_link16")) {
					Glide.with(getApplicationContext()).load(Uri.parse(map.get("image_link16").toString())).into(imageview148);
				}
				if (map.containsKey("image_link17")) {
					Glide.with(getApplicationContext()).load(Uri.parse(map.get("image_link17").toString())).into(imageview149);
				}
				if (map.containsKey("image_link18")) {
					Glide.with(getApplicationContext()).load(Uri.parse(map.get("image_link18").toString())).into(imageview150);
				}
				// The titles only reach the screen when the matching tile is tapped, through the
				// match_title extra.
				if (map.containsKey("title1")) {
					title1 = map.get("title1").toString();
				}
				if (map.containsKey("title2")) {
					title2 = map.get("title2").toString();
				}
				if (map.containsKey("title3")) {
					title3 = map.get("title3").toString();
				}
				if (map.containsKey("title4")) {
					title4 = map.get("title4").toString();
				}
				if (map.containsKey("title5")) {
					title5 = map.get("title5").toString();
				}
				if (map.containsKey("title6")) {
					title6 = map.get("title6").toString();
				}
				if (map.containsKey("title7")) {
					title7 = map.get("title7").toString();
				}
				if (map.containsKey("title8")) {
					title8 = map.get("title8").toString();
				}
				if (map.containsKey("title9")) {
					title9 = map.get("title9").toString();
				}
				if (map.containsKey("title10")) {
					title10 = map.get("title10").toString();
				}
				if (map.containsKey("title11")) {
					title11 = map.get("title11").toString();
				}
				if (map.containsKey("title12")) {
					title12 = map.get("title12").toString();
				}
				if (map.containsKey("title13")) {
					title13 = map.get("title13").toString();
				}
				if (map.containsKey("title14")) {
					title14 = map.get("title14").toString();
				}
				if (map.containsKey("title15")) {
					title15 = map.get("title15").toString();
				}
				if (map.containsKey("title16")) {
					title16 = map.get("title16").toString();
				}
				if (map.containsKey("title17")) {
					title17 = map.get("title17").toString();
				}
				if (map.containsKey("title18")) {
					title18 = map.get("title18").toString();
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		User_updateEmailListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		User_updatePasswordListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		User_emailVerificationSentListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		User_deleteUserListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		User_phoneAuthListener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		User_updateProfileListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		User_googleSignInListener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		_User_create_user_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		_User_sign_in_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		_User_reset_password_listener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				
			}
		};
	}
	
	private void initializeLogic() {
		// Asks once per launch while the notification permission is denied. 1111 is the request
		// code the result would carry back to the activity.
		if (checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_DENIED) {
			requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 1111);
		}
		try {
			// versionName is later compared with the server's ver string in the update check. The
			// fallback text never equals it, so the update screen opens when the package lookup throws.
			PackageInfo packageinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = packageinfo.versionName;
		} catch (Exception ex) {
			versionName = "Version not found";
		}
		// The anonymous subclass's instance initializer runs right after the GradientDrawable
		// constructor. That lets one expression build the top-to-bottom two-colour shape and set
		// its 10 px corners.
		linear27.setBackground(new GradientDrawable(
			GradientDrawable.Orientation.TOP_BOTTOM,
			new int[] {0xFF230430,0xFF000000}) {
			{ this.setCornerRadius(10); }});
		linear28.setBackground(new GradientDrawable(
			GradientDrawable.Orientation.TOP_BOTTOM,
			new int[] {0xFF230430,0xFF000000}) {
			{ this.setCornerRadius(10); }});
		linear29.setBackground(new GradientDrawable(
			GradientDrawable.Orientation.TOP_BOTTOM,
			new int[] {0xFF230430,0xFF000000}) {
			{ this.setCornerRadius(10); }});
		// _GradientRound uses RIGHT_LEFT, so the first colour sits on the right edge and the
		// second on the left. All four corners get a 30 px radius.
		_GradientRound(linear233, "#1A237E", "#304FFE", 30);
		_GradientRound(linear246, "#004D40", "#1DE9B6", 30);
		_GradientRound(linear247, "#E65100", "#9C27B0", 30);
		_GradientRound(linear249, "#E65100", "#9C24B8", 30);
		// Makes textview1 a single-line marquee. It only scrolls while it stays selected and its
		// text overflows.
		_Scrolling(textview1);
		int[] cardview1Bg = {0xFFFFFFFF,0xFFFFFFFF};
		GradientDrawable cardview1Shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, cardview1Bg);
		float[] cardview1Rad = new float[8];
		// The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left in
		// that order. All 30 gives every corner an even 30 px curve.
		cardview1Rad[0] = 30;
		cardview1Rad[1] = 30;
		cardview1Rad[2] = 30;
		cardview1Rad[3] = 30;
		cardview1Rad[4] = 30;
		cardview1Rad[5] = 30;
		cardview1Rad[6] = 30;
		cardview1Rad[7] = 30;
		cardview1Shape.setCornerRadii(cardview1Rad);
		// A width of 0 draws no border, so the stroke colour has no visible effect.
		cardview1Shape.setStroke((int)0, 0xFF000000);
		cardview1.setElevation((float)15);
		cardview1.setBackground(cardview1Shape);
		int[] cardview2Bg = {0xFFFFFFFF,0xFFFFFFFF};
		GradientDrawable cardview2Shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, cardview2Bg);
		float[] cardview2Rad = new float[8];
		cardview2Rad[0] = 30;
		cardview2Rad[1] = 30;
		cardview2Rad[2] = 30;
		cardview2Rad[3] = 30;
		cardview2Rad[4] = 30;
		cardview2Rad[5] = 30;
		cardview2Rad[6] = 30;
		cardview2Rad[7] = 30;
		cardview2Shape.setCornerRadii(cardview2Rad);
		cardview2Shape.setStroke((int)0, 0xFF000000);
		cardview2.setElevation((float)15);
		cardview2.setBackground(cardview2Shape);
		int[] cardview3Bg = {0xFFFFFFFF,0xFFFFFFFF};
		GradientDrawable cardview3Shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, cardview3Bg);
		float[] cardview3Rad = new float[8];
		cardview3Rad[0] = 30;
		cardview3Rad[1] = 30;
		cardview3Rad[2] = 30;
		cardview3Rad[3] = 30;
		cardview3Rad[4] = 30;
		cardview3Rad[5] = 30;
		cardview3Rad[6] = 30;
		cardview3Rad[7] = 30;
		cardview3Shape.setCornerRadii(cardview3Rad);
		cardview3Shape.setStroke((int)0, 0xFF000000);
		cardview3.setElevation((float)15);
		cardview3.setBackground(cardview3Shape);
		int[] cardview4Bg = {0xFFFFFFFF,0xFFFFFFFF};
		GradientDrawable cardview4Shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, cardview4Bg);
		float[] cardview4Rad = new float[8];
		cardview4Rad[0] = 30;
		cardview4Rad[1] = 30;
		cardview4Rad[2] = 30;
		cardview4Rad[3] = 30;
		cardview4Rad[4] = 30;
		cardview4Rad[5] = 30;
		cardview4Rad[6] = 30;
		cardview4Rad[7] = 30;
		cardview4Shape.setCornerRadii(cardview4Rad);
		cardview4Shape.setStroke((int)0, 0xFF000000);
		cardview4.setElevation((float)15);
		cardview4.setBackground(cardview4Shape);
		int[] cardview5Bg = {0xFFFFFFFF,0xFFFFFFFF};
		GradientDrawable cardview5Shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, cardview5Bg);
		float[] cardview5Rad = new float[8];
		cardview5Rad[0] = 30;
		cardview5Rad[1] = 30;
		cardview5Rad[2] = 30;
		cardview5Rad[3] = 30;
		cardview5Rad[4] = 30;
		cardview5Rad[5] = 30;
		cardview5Rad[6] = 30;
		cardview5Rad[7] = 30;
		cardview5Shape.setCornerRadii(cardview5Rad);
		cardview5Shape.setStroke((int)0, 0xFF000000);
		cardview5.setElevation((float)15);
		cardview5.setBackground(cardview5Shape);
		int[] cardview6Bg = {0xFFFFFFFF,0xFFFFFFFF};
		GradientDrawable cardview6Shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, cardview6Bg);
		float[] cardview6Rad = new float[8];
		cardview6Rad[0] = 30;
		cardview6Rad[1] = 30;
		cardview6Rad[2] = 30;
		cardview6Rad[3] = 30;
		cardview6Rad[4] = 30;
		cardview6Rad[5] = 30;
		cardview6Rad[6] = 30;
		cardview6Rad[7] = 30;
		cardview6Shape.setCornerRadii(cardview6Rad);
		cardview6Shape.setStroke((int)0, 0xFF000000);
		cardview6.setElevation((float)15);
		cardview6.setBackground(cardview6Shape);
		int[] cardview7Bg = {0xFFFFFFFF,0xFFFFFFFF};
		GradientDrawable cardview7Shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, cardview7Bg);
		float[] cardview7Rad = new float[8];
		cardview7Rad[0] = 30;
		cardview7Rad[1] = 30;
		cardview7Rad[2] = 30;
		cardview7Rad[3] = 30;
		cardview7Rad[4] = 30;
		cardview7Rad[5] = 30;
		cardview7Rad[6] = 30;
		cardview7Rad[7] = 30;
		cardview7Shape.setCornerRadii(cardview7Rad);
		cardview7Shape.setStroke((int)0, 0xFF000000);
		cardview7.setElevation((float)15);
		cardview7.setBackground(cardview7Shape);
		int[] cardview8Bg = {0xFFFFFFFF,0xFFFFFFFF};
		GradientDrawable cardview8Shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, cardview8Bg);
		float[] cardview8Rad = new float[8];
		cardview8Rad[0] = 30;
		cardview8Rad[1] = 30;
		cardview8Rad[2] = 30;
		cardview8Rad[3] = 30;
		cardview8Rad[4] = 30;
		cardview8Rad[5] = 30;
		cardview8Rad[6] = 30;
		cardview8Rad[7] = 30;
		cardview8Shape.setCornerRadii(cardview8Rad);
		cardview8Shape.setStroke((int)0, 0xFF000000);
		cardview8.setElevation((float)15);
		cardview8.setBackground(cardview8Shape);
		int[] cardview9Bg = {0xFFFFFFFF,0xFFFFFFFF};
		GradientDrawable cardview9Shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, cardview9Bg);
		float[] cardview9Rad = new float[8];
		cardview9Rad[0] = 30;
		cardview9Rad[1] = 30;
		cardview9Rad[2] = 30;
		cardview9Rad[3] = 30;
		cardview9Rad[4] = 30;
		cardview9Rad[5] = 30;
		cardview9Rad[6] = 30;
		cardview9Rad[7] = 30;
		cardview9Shape.setCornerRadii(cardview9Rad);
		cardview9Shape.setStroke((int)0, 0xFF000000);
		cardview9.setElevation((float)15);
		cardview9.setBackground(cardview9Shape);
		int[] cardview10Bg = {0xFFFFFFFF,0xFFFFFFFF};
		GradientDrawable cardview10Shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, cardview10Bg);
		float[] cardview10Rad = new float[8];
		cardview10Rad[0] = 30;
		cardview10Rad[1] = 30;
		cardview10Rad[2] = 30;
		cardview10Rad[3] = 30;
		cardview10Rad[4] = 30;
		cardview10Rad[5] = 30;
		cardview10Rad[6] = 30;
		cardview10Rad[7] = 30;
		cardview10Shape.setCornerRadii(cardview10Rad);
		cardview10Shape.setStroke((int)0, 0xFF000000);
		cardview10.setElevation((float)15);
		cardview10.setBackground(cardview10Shape);
		int[] cardview11Bg = {0xFFFFFFFF,0xFFFFFFFF};
		GradientDrawable cardview11Shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, cardview11Bg);
		float[] cardview11Rad = new float[8];
		cardview11Rad[0] = 30;
		cardview11Rad[1] = 30;
		cardview11Rad[2] = 30;
		cardview11Rad[3] = 30;
		cardview11Rad[4] = 30;
		cardview11Rad[5] = 30;
		cardview11Rad[6] = 30;
		cardview11Rad[7] = 30;
		cardview11Shape.setCornerRadii(cardview11Rad);
		cardview11Shape.setStroke((int)0, 0xFF000000);
		cardview11.setElevation((float)15);
		cardview11.setBackground(cardview11Shape);
		int[] cardview12Bg = {0xFFFFFFFF,0xFFFFFFFF};
		GradientDrawable cardview12Shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, cardview12Bg);
		float[] cardview12Rad = new float[8];
		cardview12Rad[0] = 30;
		cardview12Rad[1] = 30;
		cardview12Rad[2] = 30;
		cardview12Rad[3] = 30;
		cardview12Rad[4] = 30;
		cardview12Rad[5] = 30;
		cardview12Rad[6] = 30;
		cardview12Rad[7] = 30;
		cardview12Shape.setCornerRadii(cardview12Rad);
		cardview12Shape.setStroke((int)0, 0xFF000000);
		cardview12.setElevation((float)15);
		cardview12.setBackground(cardview12Shape);
		int[] cardview19Bg = {0xFFFFFFFF,0xFFFFFFFF};
		GradientDrawable cardview19Shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, cardview19Bg);
		float[] cardview19Rad = new float[8];
		cardview19Rad[0] = 30;
		cardview19Rad[1] = 30;
		cardview19Rad[2] = 30;
		cardview19Rad[3] = 30;
		cardview19Rad[4] = 30;
		cardview19Rad[5] = 30;
		cardview19Rad[6] = 30;
		cardview19Rad[7] = 30;
		cardview19Shape.setCornerRadii(cardview19Rad);
		cardview19Shape.setStroke((int)0, 0xFF000000);
		cardview19.setElevation((float)15);
		cardview19.setBackground(cardview19Shape);
		// Cards 18 to 23 receive the one shape built for card 19 instead of each getting a new
		// one, so all six share a single drawable instance.
		cardview18.setElevation((float)15);
		cardview18.setBackground(cardview19Shape);
		cardview20.setElevation((float)15);
		cardview20.setBackground(cardview19Shape);
		cardview21.setElevation((float)15);
		cardview21.setBackground(cardview19Shape);
		cardview22.setElevation((float)15);
		cardview22.setBackground(cardview19Shape);
		cardview23.setElevation((float)15);
		cardview23.setBackground(cardview19Shape);
		// getIns configures the new drawable and returns it in one expression: 10 px corners, a
		// 0-width stroke and a white fill.
		linear6.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _color) {
				setCornerRadius(_radius);
				setStroke(_stroke, _strokeColor);
				setColor(_color);
				return this;
					}
		}.getIns((int)10, (int)0, 0xFF607D8B, 0xFFFFFFFF));
		linear6.setElevation((float)10);
		linear252.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _color) {
				setCornerRadius(_radius);
				setStroke(_stroke, _strokeColor);
				setColor(_color);
				return this;
					}
		}.getIns((int)10, (int)0, 0xFF607D8B, 0xFFFFFFFF));
		linear252.setElevation((float)10);
		linear7.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _color) {
				setCornerRadius(_radius);
				setStroke(_stroke, _strokeColor);
				setColor(_color);
				return this;
					}
		}.getIns((int)10, (int)0, 0xFF607D8B, 0xFFFFFFFF));
		linear7.setElevation((float)10);
		linear8.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _color) {
				setCornerRadius(_radius);
				setStroke(_stroke, _strokeColor);
				setColor(_color);
				return this;
					}
		}.getIns((int)10, (int)0, 0xFF607D8B, 0xFFFFFFFF));
		linear8.setElevation((float)10);
		linear243.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _color) {
				setCornerRadius(_radius);
				setStroke(_stroke, _strokeColor);
				setColor(_color);
				return this;
					}
		}.getIns((int)10, (int)0, 0xFF607D8B, 0xFFFFFFFF));
		linear243.setElevation((float)10);
		linear121.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _color) {
				setCornerRadius(_radius);
				setStroke(_stroke, _strokeColor);
				setColor(_color);
				return this;
					}
		}.getIns((int)10, (int)0, 0xFF607D8B, 0xFFFFFFFF));
		linear121.setElevation((float)10);
		linear222.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _color) {
				setCornerRadius(_radius);
				setStroke(_stroke, _strokeColor);
				setColor(_color);
				return this;
					}
		}.getIns((int)10, (int)0, 0xFF607D8B, 0xFFFFFFFF));
		linear222.setElevation((float)10);
		linear223.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _color) {
				setCornerRadius(_radius);
				setStroke(_stroke, _strokeColor);
				setColor(_color);
				return this;
					}
		}.getIns((int)10, (int)0, 0xFF607D8B, 0xFFFFFFFF));
		linear223.setElevation((float)10);
		linear125.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _color) {
				setCornerRadius(_radius);
				setStroke(_stroke, _strokeColor);
				setColor(_color);
				return this;
					}
		}.getIns((int)10, (int)0, 0xFF607D8B, 0xFFFFFFFF));
		linear125.setElevation((float)10);
		linear127.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _color) {
				setCornerRadius(_radius);
				setStroke(_stroke, _strokeColor);
				setColor(_color);
				return this;
					}
		}.getIns((int)10, (int)0, 0xFF607D8B, 0xFFFFFFFF));
		linear127.setElevation((float)10);
		linear12.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _color) {
				setCornerRadius(_radius);
				setStroke(_stroke, _strokeColor);
				setColor(_color);
				return this;
					}
		}.getIns((int)10, (int)0, 0xFF607D8B, 0xFFFFFFFF));
		linear12.setElevation((float)10);
		linear99.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _color) {
				setCornerRadius(_radius);
				setStroke(_stroke, _strokeColor);
				setColor(_color);
				return this;
					}
		}.getIns((int)10, (int)0, 0xFF607D8B, 0xFFFFFFFF));
		linear99.setElevation((float)10);
		linear224.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _color) {
				setCornerRadius(_radius);
				setStroke(_stroke, _strokeColor);
				setColor(_color);
				return this;
					}
		}.getIns((int)10, (int)0, 0xFF607D8B, 0xFFFFFFFF));
		linear224.setElevation((float)10);
		linear6.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _color) {
				setCornerRadius(_radius);
				setStroke(_stroke, _strokeColor);
				setColor(_color);
				return this;
					}
		}.getIns((int)10, (int)0, 0xFF607D8B, 0xFFFFFFFF));
		linear6.setElevation((float)10);
		linear219.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _color) {
				setCornerRadius(_radius);
				setStroke(_stroke, _strokeColor);
				setColor(_color);
				return this;
					}
		}.getIns((int)10, (int)0, 0xFF5DCEB2, 0xFF5DCEB2));
		linear219.setElevation((float)10);
		linear235.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _color) {
				setCornerRadius(_radius);
				setStroke(_stroke, _strokeColor);
				setColor(_color);
				return this;
					}
		}.getIns((int)10, (int)0, 0xFFFFFFFF, 0xFFFFFFFF));
		linear235.setElevation((float)10);
		// Turns off the pull gesture, so the refresh listener set in initialize does not run
		// unless it is enabled again.
		swiperefreshlayout1.setEnabled(false);
		linear38.setVisibility(View.GONE);
		_novaspir();
		// Puts the bottom bar in its start state: img2 black as the active marker, the other nav
		// icons white. The matching label colours follow the timer setup below.
		_colorTransform(imageview83, "#FFFFFF");
		_colorTransform(img1, "#FFFFFF");
		_colorTransform(img4, "#FFFFFF");
		_colorTransform(img2, "#000000");
		// Tints the row icons with a single accent through _colorTransform, replacing any filter
		// set before.
		_colorTransform(Profile, "#5DCEB2");
		_colorTransform(money, "#5DCEB2");
		_colorTransform(Ref, "#5DCEB2");
		_colorTransform(imageview115, "#5DCEB2");
		_colorTransform(imageview67, "#5DCEB2");
		_colorTransform(imageview69, "#5DCEB2");
		_colorTransform(imageview91, "#5DCEB2");
		_colorTransform(imageview92, "#5DCEB2");
		_colorTransform(imageview70, "#5DCEB2");
		_colorTransform(imageview93, "#5DCEB2");
		_colorTransform(imageview51, "#5DCEB2");
		_colorTransform(imageview94, "#5DCEB2");
		_colorTransform(imageview135, "#5DCEB2");
		pos = 0;
		num = 0;
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Moves to the next slide and wraps at the end. With 3 slides and item 2
						// showing, num becomes 3, equals the size, and is reset to 0. Before any
						// slides load, the pager has no adapter and ignores the call.
						num = (viewpager.getCurrentItem() + 1);
						if (num == Slide.size()) {
							num = 0;
							viewpager.setCurrentItem((int)num);
						}
						else {
							viewpager.setCurrentItem((int)num);
						}
					}
				});
			}
		};
		// First run after 3500 ms, then every 3500 ms at a fixed rate. Late runs are followed by
		// quicker catch-up runs.
		_timer.scheduleAtFixedRate(t, (int)(3500), (int)(3500));
		PlayText.setTextColor(0xFF000000);
		MeText.setTextColor(0xFFFFFFFF);
		textview86.setTextColor(0xFFFFFFFF);
		textview62.setTextColor(0xFFFFFFFF);
		MenuBg.setVisibility(View.GONE);
		linear199.setVisibility(View.GONE);
		// getIns here sets only corners and fill, giving the wallet row a white 10 px rounded
		// background.
		linear3.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _radius, int _color) {
				setCornerRadius(_radius);
				setColor(_color);
				return this;
					}
		}.getIns((int)10, 0xFFFFFFFF));
		// This shape is built but never assigned to a view.
		int[] ScrollBgColors = {0xFFFF0000,0xFFFF0000};
		GradientDrawable ScrollBgShape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ScrollBgColors);
		float[] ScrollBgRad = new float[8];
		ScrollBgRad[0] = 40;
		ScrollBgRad[1] = 40;
		ScrollBgRad[2] = 0;
		ScrollBgRad[3] = 0;
		ScrollBgRad[4] = 0;
		ScrollBgRad[5] = 0;
		ScrollBgRad[6] = 40;
		ScrollBgRad[7] = 40;
		ScrollBgShape.setCornerRadii(ScrollBgRad);
		ScrollBgShape.setStroke((int)0, 0xFF000000);
		// Shown before the requests start. Whichever of the data, notice or ban listeners responds
		// first dismisses it, and a data error dismisses it too.
		_Loading(true);
		// Every request gets the same map as params with type REQUEST_PARAM. At this point map is the empty
		// field initialiser. Listeners later replace the field, but these calls already hold the
		// earlier instance.
		fetch_image.setParams(map, RequestNetworkController.REQUEST_PARAM);
		// Each URL is the base from the url preference plus a path and the stored session id, for
		// example base B gives "B" + "fetch_slider_data.php?session_id=" + S. The base needs its
		// own trailing separator, and the values go in without URL encoding.
		fetch_image.startRequestNetwork("GET", url.getString("url", "").concat("fetch_slider_data.php?session_id=".concat(session_id.getString("session_id", ""))), "A", _fetch_image_request_listener);
		fetch_notice.setParams(map, RequestNetworkController.REQUEST_PARAM);
		fetch_notice.startRequestNetwork("GET", url.getString("url", "").concat("fetch_notice.php?session_id=".concat(session_id.getString("session_id", ""))), "A", _fetch_notice_request_listener);
		data.setParams(map, RequestNetworkController.REQUEST_PARAM);
		data.startRequestNetwork("GET", url.getString("url", "").concat("user_details_with_uid.php?uid=".concat(uid.getString("uid", "").concat("&session_id=".concat(session_id.getString("session_id", ""))))), "A", _data_request_listener);
		fetch_update.setParams(map, RequestNetworkController.REQUEST_PARAM);
		fetch_update.startRequestNetwork("GET", url.getString("url", "").concat("fetch_update.php?session_id=".concat(session_id.getString("session_id", ""))), "A", _fetch_update_request_listener);
		mentence.setParams(map, RequestNetworkController.REQUEST_PARAM);
		mentence.startRequestNetwork("GET", url.getString("url", "").concat("fetch_mentence.php?session_id=".concat(session_id.getString("session_id", ""))), "A", _mentence_request_listener);
		setting.setParams(map, RequestNetworkController.REQUEST_PARAM);
		setting.startRequestNetwork("GET", url.getString("url", "").concat("fetch_setting.php?session_id=".concat(session_id.getString("session_id", ""))), "A", _setting_request_listener);
		ban.setParams(map, RequestNetworkController.REQUEST_PARAM);
		// Same endpoint as the data request, but with the ban listener. The server is hit twice
		// for user details so that two listeners can read different keys.
		ban.startRequestNetwork("GET", url.getString("url", "").concat("user_details_with_uid.php?uid=".concat(uid.getString("uid", "").concat("&session_id=".concat(session_id.getString("session_id", ""))))), "A", _ban_request_listener);
		fetch_category.setParams(map, RequestNetworkController.REQUEST_PARAM);
		// Last of the eight startup requests. Nothing here orders the replies, so listeners that
		// share map must each parse and read within one callback.
		fetch_category.startRequestNetwork("GET", url.getString("url", "").concat("fetch_category.php?session_id=".concat(session_id.getString("session_id", ""))), "A", _fetch_category_request_listener);
	}
	
	/** The slider's and the taps' tasks run on _timer, so its thread ends with the screen. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After cancel, any later schedule call on _timer throws IllegalStateException, so
		// _FadeOut and the refresh listener must not run once the screen is destroyed.
		_timer.cancel();
	}
	
	@Override
	public void onBackPressed() {
		// Back leaves the app's task entirely instead of returning to an earlier screen.
		finishAffinity();
	}
	
	public void _colorTransform(final ImageView _icon, final String _color) {
		_icon.clearColorFilter();
		// parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for
		// anything else. The single-colour filter tints the icon's opaque pixels.
		_icon.setColorFilter(Color.parseColor(_color.toString()));
	}
	
	public void _Loading(final boolean _Loading) {
		if (_Loading) {
			// The dialog is built once with cancel disabled, so back presses and outside taps
			// cannot close it. Only _Loading(false) can.
			if (coreprog == null) {
				coreprog = new ProgressDialog(this);
				coreprog.setCancelable(false);
				coreprog.setCanceledOnTouchOutside(false);
				coreprog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				coreprog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			coreprog.show();
			// Must follow show(). The dialog installs its own layout when first shown and would
			// replace a content view set earlier.
			coreprog.setContentView(R.layout.loading);
			final LinearLayout ProgBG = coreprog.findViewById(R.id.ProgBG);
			final LinearLayout BG = coreprog.findViewById(R.id.BG);
			GradientDrawable ProgBGShape = new GradientDrawable();
			ProgBGShape.setColor(Color.parseColor("#FFFFFF"));
			ProgBGShape.setCornerRadius((float) 40);
			ProgBGShape.setStroke((int) 0, 0xFFFFFFFF);
			// The white, 40 px-rounded shape is built again on every show and set on the ProgBG
			// container inside the loading layout.
			ProgBG.setBackground(ProgBGShape);
		}
		else {
			// Safe to call before any show, because the dialog is only dismissed if it was ever
			// created.
			if (coreprog != null) {
				coreprog.dismiss();
			}
		}
	}
	
	/**
	 * Builds slider pages from a list of maps. Each entry needs an img key for the picture and a
	 * lin key for the link opened on tap. A missing key makes toString throw on null.
	 */
	public class ViewpagerAdapter extends PagerAdapter {
		Context _context;
		ArrayList<HashMap<String, Object>> _data;
		/**
		 * Uses the application context for inflation. The two-argument form lets a caller supply a
		 * different one.
		 */
		public ViewpagerAdapter(final ArrayList<HashMap<String, Object>> _arr) {
			_context = getApplicationContext();
			_data = _arr;
		}
		public ViewpagerAdapter(final Context _ctx, final ArrayList<HashMap<String, Object>> _arr) {
			_context = _ctx;
			_data = _arr;
		}
		@Override
		public int getCount() {
			return _data.size();
		}
		@Override
		public boolean isViewFromObject(final View _v, final Object _o) {
			// instantiateItem returns the page view itself, so identity comparison is enough to
			// match a view to its key object.
			return (_v == _o);
		}
		@Override
		public void destroyItem(final ViewGroup _container, final int _position, final Object _object) {
			_container.removeView((View)_object);
		}
		@Override
		public int getItemPosition(Object _objects) {
			// Keeps the default answer, so existing pages are not rebuilt on notifyDataSetChanged.
			// Callers replace the adapter instead.
			return super.getItemPosition(_objects);
		}
		@Override
		public CharSequence getPageTitle(int position) {
			return "page " + String.valueOf(position);
		}
		@Override
		public Object instantiateItem(final ViewGroup _container, final int _position) {
			// Inflates with attachToRoot false and adds the view to the container explicitly
			// below, which is the order the pager contract expects.
			View _view = LayoutInflater.from(_context).inflate(R.layout.slider, _container, false);
			
			final CardView CardView = _view.findViewById(R.id.CardView);
			final ImageView Image = _view.findViewById(R.id.Image);
			
			Glide.with(getApplicationContext()).load(Uri.parse(_data.get((int)_position).get("img").toString())).into(Image);
			CardView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View _view){
					// The tap reads the link for the captured page position. ii is shared across
					// pages, but action and data are both reset before every launch.
					ii.setAction(Intent.ACTION_VIEW);
					ii.setData(Uri.parse(_data.get((int)_position).get("lin").toString()));
					startActivity(ii);
				}
			});
			
			_container.addView(_view);
			return _view;
		}
	}
	
	
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressedColor, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		// Removes any '#' and adds one back, so "FF0000" and "#FF0000" give the same stroke
		// colour.
		GG.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
		// A colour list with one empty state set matches every state, so the ripple always uses
		// the pressed colour. The rounded shape is its content and there is no mask.
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{ Color.parseColor(_pressedColor) } ), GG, null);
		_view.setBackground(RE);
	}
	
	
	public void _clickAnimation(final View _view) {
		// Grows from 90 % to full size around a pivot halfway across and 70 % down the view.
		ScaleAnimation scale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.7f);
		scale.setDuration(300);
		// Keeps the end transform after 300 ms. Since that end is full scale, the view settles at
		// its normal size.
		scale.setFillAfter(true);
		_view.startAnimation(scale);
	}
	
	
	public void _Scrolling(final TextView _textview) {
		_textview.setSingleLine(true);
		_textview.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		_textview.setSelected(true);
	}
	
	
	public void _FadeOut(final View _view, final double _num) {
		// Shrinks both axes to 0 over 200 ms. The delayed task then grows them back to 1, also
		// over 200 ms.
		_Animator(_view, "scaleX", 0, 200);
		_Animator(_view, "scaleY", 0, 200);
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_Animator(_view, "scaleX", 1, 200);
						_Animator(_view, "scaleY", 1, 200);
					}
				});
			}
		};
		// Runs the restore after _num ms on the shared timer. The tab taps pass 100, so the
		// restore animators start while the 200 ms shrink is still running.
		_timer.schedule(t, (int)_num);
	}
	
	
	public void _Animator(final View _view, final String _proporty, final double _num, final double _duration) {
		ObjectAnimator animator = new ObjectAnimator();
		animator.setTarget(_view);
		animator.setPropertyName(_proporty);
		// With a single value, the animator takes the property's current value as its start. Each
		// call animates from wherever the view is now.
		animator.setFloatValues((float) _num);
		animator.setDuration((long) _duration);
		animator.start();
	}
	
	
	public void _novaspir() {
	}
	
	
	public void _GradientRound(final View _view, final String _color1, final String _color2, final double _round) {
		int[] colors = {Color.parseColor(_color1), Color.parseColor(_color2)};
		// Corner radius passes through an int cast, so 30.7 becomes 30 px.
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
		gd.setCornerRadius((int)_round);
		_view.setBackground(gd);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Shows a short toast on the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Fills a two-element array with the view's x and y in window coordinates.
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
		// Both ends are inclusive. For 1 and 6, nextInt(6) gives 0 to 5, and adding 1 gives 1 to
		// 6. A max below min makes the bound zero or less, and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// The sparse array can hold false entries for positions that were checked and then
			// cleared, so only true values are kept. The list must be in a choice mode, or the
			// array is null.
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the current density. At density 2.0, an input of 10 returns
		// 20.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Reads the current display metrics, so the value follows rotation changes.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
