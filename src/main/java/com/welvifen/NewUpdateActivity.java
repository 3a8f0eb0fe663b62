/*
 * Shows an update prompt whose version and download link come from the starting intent's extras;
 * tapping the button hands the link to whichever app handles ACTION_VIEW for it.
 */
package com.welvifen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the extra "ver" that MainHomeActivity passes from fetch_update.php, and an update button
 * that opens the extra "url".
 */
public class NewUpdateActivity extends AppCompatActivity {

	/**
	 * One intent reused on every tap; setAction and setData overwrite the same fields each time,
	 * so repeated taps send the same request.
	 */
	private Intent i = new Intent();

	private TextView ver;
	private Button update;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.new_update);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		ver = findViewById(R.id.ver);
		update = findViewById(R.id.update);

		update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setAction(Intent.ACTION_VIEW);
				i.setData(Uri.parse(getIntent().getStringExtra("url")));
				startActivity(i);
			}
		});
	}

	private void initializeLogic() {
		// For a ver extra of 2.1 the text reads Version 2.1.
		ver.setText("Version ".concat(getIntent().getStringExtra("ver")));
	}
}
