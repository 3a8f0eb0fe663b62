package com.welvifen;

/**
 * Shows the text that MainHomeActivity stores from fetch_setting.php in preference terms_and_condition/"terms_and_condition",
 * with its links tappable.
 */
public class TermsandcondictionActivity extends FaqActivity {

	@Override
	protected int layout() {
		return R.layout.termsandcondiction;
	}

	/**
	 * The preference name and key under which MainHomeActivity stores this page's text.
	 */
	@Override
	protected String page() {
		return "terms_and_condition";
	}
}
