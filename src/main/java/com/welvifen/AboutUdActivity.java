package com.welvifen;

/**
 * Shows the text that MainHomeActivity stores from fetch_setting.php in preference about_us/"about_us",
 * with its links tappable.
 */
public class AboutUdActivity extends FaqActivity {

	@Override
	protected int layout() {
		return R.layout.about_ud;
	}

	@Override
	protected String page() {
		// Names both the preference file and the key inside it that hold this page's text.
		return "about_us";
	}
}
