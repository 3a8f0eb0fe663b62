package com.welvifen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Home screen tests: user figures, notice, slider, category tiles and settings as the home screen
 * shows and stores them.
 */
public class HomeJobsTest extends AppTestBase {

	private static final int[] TILES = {R.id.imageview118, R.id.imageview119, R.id.imageview120, R.id.imageview121,
			R.id.imageview122, R.id.imageview123, R.id.imageview124, R.id.imageview125, R.id.imageview126, R.id.imageview142,
			R.id.imageview143, R.id.imageview144, R.id.imageview145, R.id.imageview146, R.id.imageview147, R.id.imageview148,
			R.id.imageview149, R.id.imageview150};

	/**
	 * True only once every one of the 18 tiles has an image, the slider has an adapter, the notice
	 * starts with "Daily" and the share text is stored. All of these must hold before the test
	 * reads any of them.
	 */
	private boolean loaded(MainHomeActivity home) {
		for (int tile : TILES) {
			if (((ImageView) home.findViewById(tile)).getDrawable() == null) {
				return false;
			}
		}
		ViewPager slider = home.findViewById(R.id.viewpager);
		return slider.getAdapter() != null && text(home, R.id.ScrollingTv).startsWith("Daily")
				&& !app.getSharedPreferences("share_app_text", Context.MODE_PRIVATE).getString("share_app_text", "").isEmpty();
	}

	@Test
	public void homeShowsTheUserNoticeSliderTilesAndSettings() {
		MainHomeActivity home = home("1", "sess-arjun");
		waitUntil("user details", () -> text(home, R.id.textview110).equals("Username : Arjun"));
		assertEquals("Balance : 370", text(home, R.id.textview111));
		assertEquals("370", text(home, R.id.textview3));
		assertEquals("12 48 470", text(home, R.id.PlayedId) + " " + text(home, R.id.KilledId) + " " + text(home, R.id.textview97));
		waitUntil("notice, slider, tiles, settings", () -> loaded(home));
		assertEquals(2, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
		// Pairs of a setting key and the preferences name it is stored under, for example "upi_id"
		// is stored as "upi". A key not listed is stored under its own name.
		String[] prefs = {"upi_id", "upi", "support_link", "support", "complain_link", "complain", "privacy_policy", "privacy"};
		for (Map.Entry<String, Object> setting : server.row("settings").entrySet()) {
			String file = setting.getKey();
			// Steps by two so that i always points at a key and i + 1 at its name.
			for (int i = 0; i < prefs.length; i += 2) {
				file = prefs[i].equals(setting.getKey()) ? prefs[i + 1] : file;
			}
			// The preferences file and the key inside it share the same name.
			assertEquals(setting.getValue(), app.getSharedPreferences(file, Context.MODE_PRIVATE).getString(file, null));
		}
		click(home, R.id.ff_1);
		Intent first = follow(MainMatchActivity.class).getIntent();
		click(home, R.id.ff18);
		Intent last = follow(MainMatchActivity.class).getIntent();
		assertEquals("1 Free Fire, 18 Pokemon Unite", first.getStringExtra("id") + " " + first.getStringExtra("match_title") + ", "
				+ last.getStringExtra("id") + " " + last.getStringExtra("match_title"));
		click(home, R.id.linear242);
		MessageViewActivity notice = follow(MessageViewActivity.class);
		assertEquals("Daily Free Fire tournaments at 6 PM - join now!", text(notice, R.id.title));
		assertEquals("Room id and password are published 15 minutes before each match.", text(notice, R.id.dm_notice));
	}

	@Test
	public void bottomTabsSwitchSections() {
		MainHomeActivity home = home("1", "sess-arjun");
		click(home, R.id.linear180);
		assertEquals("GONE VISIBLE GONE", sections(home));
		click(home, R.id.Menu3);
		assertEquals("GONE GONE VISIBLE", sections(home));
		click(home, R.id.Menu1);
		assertEquals("VISIBLE GONE GONE", sections(home));
	}

	private static String sections(MainHomeActivity home) {
		StringBuilder out = new StringBuilder();
		for (int id : new int[] {R.id.linear197, R.id.linear199, R.id.MenuBg}) {
			// Each entry starts with a space and the result is trimmed, giving for example "GONE
			// VISIBLE GONE".
			out.append(home.findViewById(id).getVisibility() == View.VISIBLE ? " VISIBLE" : " GONE");
		}
		return out.toString().trim();
	}

	@Test
	public void maintenanceOpensItsScreen() {
		// The server's rows are changed under its lock, as every read of them in these tests is.
		synchronized (server) {
			server.row("maintenance").put("title", "Server upgrade");
			server.row("maintenance").put("msg", "Back at 6 PM");
		}
		home("1", "sess-arjun");
		waitUntil("maintenance screen", () -> started() != null);
		MentenceActivity screen = follow(MentenceActivity.class);
		waitUntil("maintenance text", () -> text(screen, R.id.msg).equals("Back at 6 PM"));
		assertEquals("Server upgrade", text(screen, R.id.title));
	}

	@Test
	public void updateScreenWhenVerDiffersFromTheAppsVersionAndBanDialog() {
		synchronized (server) {
			// "1.1" must differ from the app's own version for the update screen to open.
			server.row("update").put("ver", "1.1");
			// Row 0 of users is uid "1", the user the home screen is opened for.
			Map<String, Object> arjun = server.table("users").get(0);
			arjun.put("ban_user", "banned");
			arjun.put("ban_note", "Cheating in match 5");
			arjun.put("ban_time", "7 days");
		}
		MainHomeActivity home = home("1", "sess-arjun");
		waitUntil("update screen", () -> started() != null);
		NewUpdateActivity update = follow(NewUpdateActivity.class);
		assertEquals("Version 1.1", text(update, R.id.ver));
		click(update, R.id.update);
		assertEquals("https://example.com/app/latest", shadowOf(app).getNextStartedActivity().getDataString());
		waitUntil("ban dialog", () -> banText() != null);
		assertEquals("Cheating in match 5\n\nBan Time : 7 days", banText());
	}

	/**
	 * Returns null until an alert dialog with the note field is shown, so waitUntil can poll it.
	 */
	private static String banText() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TextView note = dialog == null ? null : dialog.findViewById(R.id.textview6);
		return note == null ? null : note.getText().toString();
	}
}
