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
 * Shows the text that MainHomeActivity stores from fetch_setting.php in preference faq/"faq",
 * with its links tappable.
 */
public class FaqActivity extends AppCompatActivity {

	private ImageView imageview1;
	private TextView textview2;

	private SharedPreferences faq;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.faq);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		textview2 = findViewById(R.id.textview2);
		faq = getSharedPreferences("faq", Activity.MODE_PRIVATE);

		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}

	private void initializeLogic() {
		textview2.setText(faq.getString("faq", ""));
		Linkify.addLinks(textview2, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
	}
}
