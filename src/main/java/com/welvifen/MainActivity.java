package com.welvifen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher. Stores the backend base (the string resource server_url, ending in "/") in
 * preference url/"url", then opens MainHomeActivity when a session is stored (status "true" and a
 * uid), else LoginPageActivity, and finishes. MainHomeActivity's log-out returns here.
 */
public class MainActivity extends AppCompatActivity {

	private Intent i = new Intent();
	private SharedPreferences url;
	private SharedPreferences uid;
	private SharedPreferences status;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		url = getSharedPreferences("url", Activity.MODE_PRIVATE);
		uid = getSharedPreferences("uid", Activity.MODE_PRIVATE);
		status = getSharedPreferences("status", Activity.MODE_PRIVATE);
	}

	private void initializeLogic() {
		// Rewritten on every launch, and committed before any other screen reads it to build its
		// request URL.
		url.edit().putString("url", getString(R.string.server_url)).commit();
		// Both must hold: status "true" with an empty uid still goes to log-in.
		if (status.getString("status", "").equals("true") && !uid.getString("uid", "").equals("")) {
			i.setClass(getApplicationContext(), MainHomeActivity.class);
		} else {
			i.setClass(getApplicationContext(), LoginPageActivity.class);
		}
		startActivity(i);
		// Finishes so Back from the next screen does not return to this launcher.
		finish();
	}
}
