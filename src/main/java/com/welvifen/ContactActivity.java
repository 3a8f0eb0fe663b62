/*
 * Reads four separate preference files, each holding a single key of the same name. Every button
 * goes through _openLink, so the empty check and the view intent live in one place. Nothing is
 * fetched here: each button uses whatever link text was last stored.
 */
package com.welvifen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Contact links that MainHomeActivity stores from fetch_setting.php: support, complain, WhatsApp and
 * dm. Each button opens its link, or shows "Not Available" when it is empty, as MainHomeActivity
 * does. MainHomeActivity starts this screen with the stored dm link as its data.
 */
public class ContactActivity extends AppCompatActivity {

	/**
	 * One intent shared by all four buttons. Each call sets both its action and its data again
	 * before it is started.
	 */
	private Intent f = new Intent();

	private ImageView imageview1;
	private Button support_button;
	private Button complain_button;
	private Button whatsapp_button;
	private Button dm_button;

	/**
	 * The default "" returned for a key that was never stored is what _openLink reports as Not
	 * Available.
	 */
	private SharedPreferences support;
	private SharedPreferences complain;
	private SharedPreferences whatsapp_link;
	private SharedPreferences dm_link;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.contact);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		support_button = findViewById(R.id.support);
		complain_button = findViewById(R.id.complain);
		whatsapp_button = findViewById(R.id.whatsapp);
		dm_button = findViewById(R.id.dm);
		support = getSharedPreferences("support", Activity.MODE_PRIVATE);
		complain = getSharedPreferences("complain", Activity.MODE_PRIVATE);
		whatsapp_link = getSharedPreferences("whatsapp_link", Activity.MODE_PRIVATE);
		dm_link = getSharedPreferences("dm_link", Activity.MODE_PRIVATE);

		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});

		support_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_openLink(support.getString("support", ""));
			}
		});

		complain_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_openLink(complain.getString("complain", ""));
			}
		});

		whatsapp_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_openLink(whatsapp_link.getString("whatsapp_link", ""));
			}
		});

		dm_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_openLink(dm_link.getString("dm_link", ""));
			}
		});
	}

	private void initializeLogic() {
	}

	/**
	 * An empty link shows Not Available instead of starting a view intent with an empty URI. Any
	 * other text is parsed as a URI and handed to an app that handles ACTION_VIEW for it. For
	 * example, an https link opens in a browser.
	 */
	public void _openLink(final String _link) {
		if (_link.equals("")) {
			SketchwareUtil.showMessage(getApplicationContext(), "Not Available");
		} else {
			f.setAction(Intent.ACTION_VIEW);
			f.setData(Uri.parse(_link));
			startActivity(f);
		}
	}
}
