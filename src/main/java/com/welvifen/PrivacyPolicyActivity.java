package com.welvifen;

/**
 * Shows the text that MainHomeActivity stores from fetch_setting.php in preference privacy/"privacy",
 * with its links tappable.
 */
public class PrivacyPolicyActivity extends FaqActivity {

	@Override
	protected int layout() {
		return R.layout.privacy_policy;
	}

	/**
	 * The preference name and key under which MainHomeActivity stores this page's text.
	 */
	@Override
	protected String page() {
		return "privacy";
	}
}
