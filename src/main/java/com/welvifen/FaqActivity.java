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
 * with its links tappable. The other text pages of the menu are this page with their own
 * preference and layout.
 */
public class FaqActivity extends AppCompatActivity {

	private ImageView imageview1;
	private TextView textview2;

	private SharedPreferences text;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(layout());
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		textview2 = findViewById(R.id.textview2);
		// page() names both the preference file and its key. Subclasses override it and layout(),
		// and their layout must hold imageview1 and textview2.
		text = getSharedPreferences(page(), Activity.MODE_PRIVATE);

		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}

	private void initializeLogic() {
		textview2.setText(text.getString(page(), ""));
		// Runs after setText because it marks links in the text already set. Only web URLs and
		// email addresses become tappable.
		Linkify.addLinks(textview2, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
	}

	protected int layout() {
		return R.layout.faq;
	}

	/** The name of the preference, and of its key, that holds the page's text. */
	protected String page() {
		return "faq";
	}
}
