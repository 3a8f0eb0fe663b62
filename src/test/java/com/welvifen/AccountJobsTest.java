/*
 * Drives sign-up, log-in, log-out and the referral screen through real clicks against the
 * in-process backend, checking toasts, dialogs, stored preferences and the backend's tables. Each
 * test starts from the launcher or from a stored session and follows the started activities in
 * order. waitUntil pumps the main looper, so replies from the background request threads are
 * delivered before each check.
 */
package com.welvifen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountJobsTest extends AppTestBase {

	/**
	 * Reads a preference the way the app stores them: a file named after its single key.
	 */
	private String pref(String name) {
		return app.getSharedPreferences(name, Context.MODE_PRIVATE).getString(name, "");
	}

	/**
	 * Null when no row matches; values are compared with equals, so they must match the stored
	 * string exactly.
	 */
	private Map<String, Object> userWhere(String key, String value) {
		return server.table("users").stream().filter(u -> value.equals(u.get(key))).findFirst().orElse(null);
	}

	/**
	 * Reaches the sign-up screen from the launcher through the login screen's create link and
	 * fills every field except the referral code; email and phone are taken as given, so callers
	 * can submit with a missing phone or a taken address.
	 */
	private SignupPageActivity signUpPage(String email, String phone) {
		launch();
		click(follow(LoginPageActivity.class), R.id.create);
		SignupPageActivity page = follow(SignupPageActivity.class);
		type(page, R.id.firstname, "Meera");
		type(page, R.id.lastname, "Nair");
		type(page, R.id.pw, "meera123");
		type(page, R.id.email, email);
		type(page, R.id.phone, phone);
		return page;
	}

	@Test
	public void signUpWithAReferCodeStoresTheSessionAndOpensHome() {
		SignupPageActivity page = signUpPage("meera@example.com", "9000000009");
		// The code is checked through textview7 before submitting, and its acceptance toast is
		// awaited so the account created next carries it.
		type(page, R.id.edittext4, "ARJUN1");
		click(page, R.id.textview7);
		waitForToast("Refer code accepted");
		click(page, R.id.signin);
		waitForToast("Account Create Successful");
		Map<String, Object> meera = userWhere("email", "meera@example.com");
		assertEquals(meera.get("uid"), pref("uid"));
		assertEquals("ARJUN1", meera.get("applied_refer_code"));
		// Exactly one session row pairs the stored session id with the new uid, so sign-up wrote a
		// single session for this user.
		assertEquals(1, server.table("sessions").stream().filter(s -> s.get("session_id").equals(pref("session_id")) && s.get("uid").equals(meera.get("uid"))).count());
		MainHomeActivity home = follow(MainHomeActivity.class);
		waitUntil("home", () -> text(home, R.id.textview110).equals("Username : Meera"));
	}

	@Test
	public void signUpRefusesAnEmptyFieldAndARegisteredEmailOrPhone() {
		SignupPageActivity page = signUpPage("meera@example.com", "");
		click(page, R.id.signin);
		assertEquals("please enter phone number ", ShadowToast.getTextOfLatestToast());
		type(page, R.id.firstname, "");
		// The phone is still empty here, yet the first-name message appears, so the first name is
		// checked before the phone; both checks run on the device, which is why the toast is read
		// right after the click.
		click(page, R.id.signin);
		assertEquals("please enter first name", ShadowToast.getTextOfLatestToast());
		type(page, R.id.firstname, "Meera");
		type(page, R.id.email, "Arjun@example.com");
		type(page, R.id.phone, "9000000009");
		click(page, R.id.signin);
		// Refusals of a taken email or phone come as a dialog, read through its T1 text view.
		waitUntil("email refused", () -> failText().equals("Email Address Already Registered Enter Another Email Address"));
		type(page, R.id.email, "meera@example.com");
		type(page, R.id.phone, "9000000002");
		click(page, R.id.signin);
		waitUntil("phone refused", () -> failText().equals("Phone Number Already Registered Enter Another Phone number "));
		type(page, R.id.phone, "9000000009");
		type(page, R.id.edittext4, "NOPE99");
		click(page, R.id.signin);
		waitForToast("Invalid refer code");
		// The table still holds five rows, so none of the refused attempts created an account.
		assertEquals(5, server.table("users").size());
	}

	private String failText() {
		// Empty text when there is no dialog or no T1 view, so waitUntil keeps polling instead of
		// failing on null.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TextView t1 = dialog == null ? null : dialog.findViewById(R.id.T1);
		return t1 == null ? "" : t1.getText().toString();
	}

	@Test
	public void logInWithAWrongThenTheRightPasswordThenLogOut() {
		launch();
		LoginPageActivity login = follow(LoginPageActivity.class);
		type(login, R.id.email, "priya@example.com");
		type(login, R.id.pw, "wrong");
		click(login, R.id.login);
		waitForToast("Invalid email or password");
		type(login, R.id.pw, "priya123");
		click(login, R.id.login);
		// The login screen finishing itself marks a successful log-in; the stored uid is then
		// checked.
		waitUntil("log-in", login::isFinishing);
		assertEquals("2", pref("uid"));
		MainHomeActivity home = follow(MainHomeActivity.class);
		waitUntil("home", () -> text(home, R.id.textview110).equals("Username : Priya"));
		click(home, R.id.Menu3);
		click(home, R.id.linear224);
		// Confirms the log-out dialog with its positive button; the wait then requires uid,
		// session_id and status all to be cleared.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("log-out", () -> (pref("uid") + pref("session_id") + pref("status")).isEmpty());
		// After log-out the launcher starts and routes to the login screen, as it does with no
		// session.
		follow(MainActivity.class);
		follow(LoginPageActivity.class);
	}

	@Test
	public void referAndEarnShowsSharesAndAppliesACode() {
		// Starts at home with a stored session for uid 4 and waits until home has also stored the
		// app link, which the share text needs.
		MainHomeActivity home = home("4", "sess-sneha");
		waitUntil("home", () -> text(home, R.id.textview110).equals("Username : Sneha") && !pref("app_link").isEmpty());
		click(home, R.id.Menu3);
		click(home, R.id.linear252);
		ReferAndEarnActivity refer = follow(ReferAndEarnActivity.class);
		assertEquals("SNEHA4", text(refer, R.id.refer_code));
		click(refer, R.id.share);
		Intent shared = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The expected text joins the stored share text, the code and the app link, with no
		// separator before the code.
		assertEquals(pref("share_app_text") + "SNEHA4\nApp Link: https://example.com/app", shared.getStringExtra(Intent.EXTRA_TEXT));
		// Each pair is a typed code and the toast the server answers with; the order matters,
		// since the third apply succeeds and so makes the fourth a second application, and the
		// second pair is the user's own code.
		String[][] tries = {{"NOPE99", "Invalid refer code"}, {"SNEHA4", "You cannot apply your own refer code"},
				{"ARJUN1", "Refer code applied successfully"}, {"RAHUL3", "Refer code already applied"}};
		for (String[] t : tries) {
			type(refer, R.id.edittext1, t[0]);
			click(refer, R.id.apply);
			waitForToast(t[1]);
		}
		// Only the successful code is kept on the user's row; the refused attempt after it did not
		// overwrite it.
		assertEquals("ARJUN1", user("4", "applied_refer_code"));
	}
}
