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
 * Shows the text that MainHomeActivity stores from fetch_setting.php in preference terms_and_condition/"terms_and_condition",
 * with its links tappable.
 */
public class TermsandcondictionActivity extends AppCompatActivity {

	private ImageView imageview1;
	private TextView textview2;

	private SharedPreferences terms_and_condition;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.termsandcondiction);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		textview2 = findViewById(R.id.textview2);
		terms_and_condition = getSharedPreferences("terms_and_condition", Activity.MODE_PRIVATE);

		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}

	private void initializeLogic() {
		textview2.setText(terms_and_condition.getString("terms_and_condition", ""));
		Linkify.addLinks(textview2, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
	}
}
