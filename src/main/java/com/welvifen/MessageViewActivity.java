/*
 * Displays a notice built entirely from the starting intent's extras, with no request of its own:
 * title and dm_notice go into text views, and image_link, when not empty, is loaded by Glide into
 * the image view. The back arrow closes the screen.
 */
package com.welvifen;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * The home screen's notice: shows the extras title, image_link (the image) and dm_notice that
 * MainHomeActivity passes from fetch_notice.php (empty before that reply arrives).
 */
public class MessageViewActivity extends AppCompatActivity {

	private ImageView imageview1;
	private TextView title;
	private ImageView image;
	private TextView dm_notice;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.message_view);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		title = findViewById(R.id.title);
		image = findViewById(R.id.image);
		dm_notice = findViewById(R.id.dm_notice);

		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}

	private void initializeLogic() {
		// setText accepts null, so a missing title or dm_notice extra shows an empty view.
		title.setText(getIntent().getStringExtra("title"));
		dm_notice.setText(getIntent().getStringExtra("dm_notice"));
		// An empty link skips the load, so the image view keeps whatever the layout gives it.
		if (!getIntent().getStringExtra("image_link").equals("")) {
			// Glide loads off the main thread and is bound to the application context, so the load
			// follows the application's lifecycle rather than this activity's.
			Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("image_link"))).into(image);
		}
	}
}
