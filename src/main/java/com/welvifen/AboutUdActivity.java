package com.welvifen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the text that MainHomeActivity stores from fetch_setting.php in preference about_us/"about_us",
 * with its links tappable.
 */
public class AboutUdActivity extends AppCompatActivity {

	private ImageView imageview1;
	private TextView textview2;

	private SharedPreferences about_us;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.about_ud);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		textview2 = findViewById(R.id.textview2);
		about_us = getSharedPreferences("about_us", Activity.MODE_PRIVATE);

		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}

	private void initializeLogic() {
		textview2.setText(about_us.getString("about_us", ""));
		Linkify.addLinks(textview2, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
	}
}
