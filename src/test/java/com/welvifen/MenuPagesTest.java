/*
 * Checks the pages reached from the home screen's menu: profile editing, statistics, the text
 * pages and contact links, sharing, and the messages list. menu opens the home screen as user 1,
 * waits until both the user name and the stored share text have arrived, and then opens the menu.
 * The tests compare the shown texts and the started intents against the server's settings row and
 * user rows.
 */
package com.welvifen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;

public class MenuPagesTest extends AppTestBase {

	private MainHomeActivity menu() {
		MainHomeActivity home = home("1", "sess-arjun");
		// The share text must be stored before the menu is used, because the share intent checked
		// later is expected to contain it.
		waitUntil("home", () -> text(home, R.id.textview110).equals("Username : Arjun")
				&& !app.getSharedPreferences("share_app_text", Context.MODE_PRIVATE).getString("share_app_text", "").isEmpty());
		click(home, R.id.Menu3);
		return home;
	}

	private String setting(String key) {
		// The value is cast to String, so each setting read here must be stored as text.
		return (String) server.row("settings").get(key);
	}

	private String opened() {
		// Data URI of the next activity the app started, that is, the link a button opened; each
		// call consumes one started intent.
		return shadowOf(app).getNextStartedActivity().getDataString();
	}

	@Test
	public void updateProfileRenamesTheUserOnHome() {
		MainHomeActivity home = menu();
		click(home, R.id.linear6);
		UpdateProfileActivity profile = follow(UpdateProfileActivity.class);
		click(profile, R.id.save);
		// Saving with an empty first name is refused before anything is sent.
		waitForToast("First name is required");
		type(profile, R.id.first_name, "Arjuna");
		type(profile, R.id.last_name, "Rao");
		click(profile, R.id.save);
		waitForToast("Profile updated");
		assertEquals("Arjuna Rao", server.table("users").get(0).get("first_name") + " " + server.table("users").get(0).get("last_name"));
		// The home screen shows only the first name.
		waitUntil("new name on home", () -> text(home, R.id.textview110).equals("Username : Arjuna"));
	}

	@Test
	public void myStatisticsShowsTheUsersNumbers() {
		click(menu(), R.id.linear243);
		MyStaticeActivity stats = follow(MyStaticeActivity.class);
		waitUntil("statistics", () -> text(stats, R.id.bonus).equals("20"));
		int[] ids = {R.id.match_play, R.id.total_kill, R.id.playcoin, R.id.total_balance, R.id.add_balance, R.id.winning_balance};
		StringBuilder shown = new StringBuilder();
		for (int id : ids) {
			shown.append(text(stats, id)).append(' ');
		}
		// The trailing space comes from the loop appending one after each value. The total balance
		// 370 is 100 + 250 + 20.
		assertEquals("12 48 470 370 100 250 ", shown.toString());
	}

	@Test
	public void textPagesContactShareAndLinksUseTheStoredSettings() {
		MainHomeActivity home = menu();
		// Each row holds the menu item id, the screen it opens and the settings key whose text
		// that screen must show.
		Object[][] pages = {{R.id.linear222, PrivacyPolicyActivity.class, "privacy_policy"},
				{R.id.linear125, TermsandcondictionActivity.class, "terms_and_condition"},
				{R.id.linear127, FaqActivity.class, "faq"}, {R.id.linear12, AboutUdActivity.class, "about_us"}};
		for (Object[] page : pages) {
			click(home, (Integer) page[0]);
			@SuppressWarnings("unchecked")
			Activity shown = follow((Class<Activity>) page[1]);
			assertEquals(setting((String) page[2]), text(shown, R.id.textview2));
		}
		click(home, R.id.linear121);
		ContactActivity contact = follow(ContactActivity.class);
		Object[][] buttons = {{R.id.support, "support_link"}, {R.id.complain, "complain_link"}, {R.id.whatsapp, "whatsapp_link"}, {R.id.dm, "dm_link"}};
		for (Object[] button : buttons) {
			click(contact, (Integer) button[0]);
			assertEquals(setting((String) button[1]), opened());
		}
		click(home, R.id.linear223);
		// The chooser wraps the real share intent in EXTRA_INTENT. Its text is the share setting,
		// then a code, then the app link on a new line.
		Intent shared = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(setting("share_app_text") + "ARJUN1\nApp Link: " + setting("app_link"), shared.getStringExtra(Intent.EXTRA_TEXT));
		click(home, R.id.circleimageview1);
		assertEquals(setting("app_link"), opened());
		click(home, R.id._fab);
		assertEquals(setting("whatsapp_link"), opened());
	}

	@Test
	public void messagesListOpensAnAnnouncement() {
		click(menu(), R.id.linear235);
		AnnouncementActivity list = follow(AnnouncementActivity.class);
		ViewGroup cards = list.findViewById(R.id.announcementll);
		waitUntil("announcements", () -> cards.getChildCount() == 2);
		// The click goes to the card's main_card_layout, and the detail of that announcement
		// opens.
		cards.getChildAt(0).findViewById(R.id.main_card_layout).performClick();
		AnnouncementDetailActivity detail = follow(AnnouncementDetailActivity.class);
		assertEquals("Weekend Squad Cup", text(detail, R.id.detail_title));
		assertEquals("A 16-player squad cup runs every Saturday with a 1000 coin pool.", text(detail, R.id.detail_desc));
		click(detail, R.id.view_more_btn);
		assertEquals("https://example.com/squad-cup", opened());
	}
}
