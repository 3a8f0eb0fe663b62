package com.welvifen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AnnouncementDetailActivityTest extends AppTestBase {

	@Test
	public void showsTheAnnouncementAndOpensItsLink() {
		Intent intent = new Intent(app, AnnouncementDetailActivity.class)
				.putExtra("A_TITLE", "Season starts")
				.putExtra("A_DESC", "Register before Friday")
				.putExtra("A_DATE", "2026-12-01")
				.putExtra("A_IMAGE", "http://localhost:18642/placeholder.png")
				.putExtra("A_URL", "https://example.com/season");
		AnnouncementDetailActivity activity = Robolectric.buildActivity(AnnouncementDetailActivity.class, intent).setup().get();

		assertEquals("Season starts", text(activity, R.id.detail_title));
		assertEquals("Register before Friday", text(activity, R.id.detail_desc));
		assertEquals("2026-12-01", text(activity, R.id.detail_date));

		click(activity, R.id.view_more_btn);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.parse("https://example.com/season"), opened.getData());
	}
}
