/*
 * Drives the lucky-draw, leaderboard and shop screens starting from the home screen, and checks
 * what they show against the server's tables. The tests read and change those tables while holding
 * the server's lock. Helpers open a screen by clicking a home tile and taking the activity it
 * starts, wait until a list has its adapter, and count the joins of a draw. The tests then compare
 * row texts, balances and join counts after registering, switching leaderboard periods or failing
 * requests.
 */
package com.welvifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LuckyShopJobsTest extends AppTestBase {

	private int joins(String drawId) {
		synchronized (server) {
			// Counts the lucky_joins rows whose draw_id equals the given id. Like every table
			// access in this class, it holds the server lock.
			return (int) server.table("lucky_joins").stream().filter(j -> j.get("draw_id").equals(drawId)).count();
		}
	}

	/** The list once its adapter is set (the list of a tab exists once the pager has laid it out). */
	private ListView list(Activity screen, int id) {
		// The view is looked up again on each check because the page that holds it may not exist
		// yet. The cast assumes the id belongs to a ListView.
		waitUntil("list", () -> screen.findViewById(id) != null && ((ListView) screen.findViewById(id)).getAdapter() != null);
		return screen.findViewById(id);
	}

	/**
	 * Opens LuckyActivity as the given user: the home screen for that uid and session, then its
	 * linear246 tile.
	 */
	private LuckyActivity lucky(String uid, String session) {
		click(home(uid, session), R.id.linear246);
		return follow(LuckyActivity.class);
	}

	/** Opens the detail of an upcoming draw from its row. */
	private LotteryDetailActivity draw(LuckyActivity lucky, int position) {
		// The click goes to the row's cardview2 card, not to the list item, so the list's item
		// click listener is not involved.
		row(list(lucky, R.id.upcomin), position).findViewById(R.id.cardview2).performClick();
		return follow(LotteryDetailActivity.class);
	}

	@Test
	public void registeringForAnUpcomingDrawTakesTheFeeAndTheRowShowsJoined() {
		LuckyActivity lucky = lucky("5", "sess-vikram");
		ListView upcoming = list(lucky, R.id.upcomin);
		// Row 1 is full at 3 of 3, so it shows 0 spots and Slot Full instead of a register button.
		// Row 0 shows 50 - 2 = 48 spots.
		assertEquals("Weekend Lucky Draw|2/50|Only 48 Spot Left|10 Coin|10 Register, Mini Coin Draw|3/3|Only 0 Spot Left|5 Coin|Slot Full",
				rows(upcoming, R.id.title, R.id.joined, R.id.spotleft, R.id.coin, R.id.re));
		// Scrolling hands the full draw's row back for the open one: it loses the full colour and gets its icon back.
		View reused = upcoming.getAdapter().getView(0, row(upcoming, 1), upcoming);
		// 0xFFFFC107 is the open row's background; the full row's colour must not stay on the
		// reused view.
		assertEquals(0xFFFFC107, ((ColorDrawable) reused.findViewById(R.id.linear4).getBackground()).getColor());
		assertEquals(View.VISIBLE, reused.findViewById(R.id.imageview3).getVisibility());
		LotteryDetailActivity detail = draw(lucky, 0);
		assertEquals("Weekend Lucky Draw|Joined: 2/50|Entry fee: 10|Register", texts(detail.getWindow().getDecorView(), R.id.title, R.id.slots, R.id.entry_fee, R.id.register));
		click(detail, R.id.register);
		waitForToast("Joined successfully");
		// The fee of 10 leaves an add balance of 50, and draw 1's join count goes from 2 to 3.
		assertEquals("50 3", user("5", "add_balance") + " " + joins("1"));
		// After registering, a new LuckyActivity is taken. Its row shows 3/50, 50 - 3 = 47 spots,
		// and JOINED in place of the fee.
		ListView again = list(follow(LuckyActivity.class), R.id.upcomin);
		assertEquals("3/50|Only 47 Spot Left|JOINED", texts(row(again, 0), R.id.joined, R.id.spotleft, R.id.re));
	}

	@Test
	public void aFinishedDrawOpensItsResult() {
		LuckyActivity lucky = lucky("1", "sess-arjun");
		((TabLayout) lucky.findViewById(R.id.tablayout1)).getTabAt(1).select();
		// Tab 1 holds the finished draws, in the list with the ongoing id.
		ListView results = list(lucky, R.id.ongoing);
		String date;
		synchronized (server) {
			// The date is read from the table, so the expected texts do not depend on a fixed date
			// in the test.
			date = (String) server.table("lucky_draws").get(3).get("date");
		}
		assertEquals("Festival Draw, New Year Draw", rows(results, R.id.title));
		assertEquals("Draw On : " + date, texts(row(results, 0), R.id.drawon));
		row(results, 0).findViewById(R.id.cardview1).performClick();
		ResultsViewActivity result = follow(ResultsViewActivity.class);
		// The image extra is the server_url string with placeholder.png appended.
		assertEquals(app.getString(R.string.server_url) + "placeholder.png", result.getIntent().getStringExtra("image"));
		ImageView image = result.findViewById(R.id.Image);
		waitUntil("draw image", () -> image.getDrawable() != null);
		Dialog loader = ShadowDialog.getLatestDialog();
		// Once the image has loaded, no loader may still be showing. The check also passes when no
		// dialog was ever shown.
		assertFalse("a loader is left showing", loader != null && loader.isShowing());
		assertEquals("Lucky Draw Result|Festival Draw|Organised on " + date + "|🪙 5|🪙 250",
				texts(result.getWindow().getDecorView(), R.id.Tv_Top, R.id.Tittle, R.id.Time, R.id.entry_fee, R.id.prize_amount));
	}

	private static String podium(LearderboardActivity board) {
		View v = board.getWindow().getDecorView();
		// Joins the three podium cards, pairing textview4, textview3 and textview5 with the top1,
		// top2 and top3 earnings, each as name|earning.
		return texts(v, R.id.textview4, R.id.top1_earning) + " " + texts(v, R.id.textview3, R.id.top2_earning) + " " + texts(v, R.id.textview5, R.id.top3_earning);
	}

	private LearderboardActivity board() {
		click(home("2", "sess-priya"), R.id.linear8);
		return follow(LearderboardActivity.class);
	}

	@Test
	public void leaderboardRanksAllTimePlaycoinOnThePodiumAndInTheList() {
		LearderboardActivity board = board();
		ListView list = list(board, R.id.listview1);
		// The podium repeats the list's first three rows; the fourth player appears only in the
		// list.
		assertEquals("Rahul Verma|550 Arjun Mehta|470 Priya Sharma|200", podium(board));
		assertEquals("1|Rahul Verma|550, 2|Arjun Mehta|470, 3|Priya Sharma|200, 4|Vikram Singh|80", rows(list, R.id.textview3, R.id.textview4, R.id.textview5));
	}

	@Test
	public void leaderboardPeriodsCountOnlyTheirOwnEarnings() {
		LearderboardActivity board = board();
		ListView list = list(board, R.id.listview1);
		ViewGroup periods = board.findViewById(R.id.linear15);
		// Two strings per period: index 2 * period - 2 is the podium and 2 * period - 1 is the
		// list. Period 1 uses 0 and 1, and period 2 uses 2 and 3.
		String[] expected = {"Priya Sharma|200 Rahul Verma|150 Arjun Mehta|120", "1|Priya Sharma|200, 2|Rahul Verma|150, 3|Arjun Mehta|120",
				"Arjun Mehta|420 Priya Sharma|200 Rahul Verma|150", "1|Arjun Mehta|420, 2|Priya Sharma|200, 3|Rahul Verma|150, 4|Vikram Singh|80"};
		for (int period = 1; period <= 2; period++) {
			ListAdapter before = list.getAdapter();
			// Children 1 and 2 of linear15 are the Weekly and Monthly cards; child 0 is not
			// clicked here.
			ViewGroup card = (ViewGroup) periods.getChildAt(period);
			assertEquals(period == 1 ? "Weekly" : "Monthly", ((TextView) ((ViewGroup) card.getChildAt(0)).getChildAt(0)).getText());
			card.performClick();
			// A new adapter object marks the period's reply as applied. Comparing by identity
			// keeps the rows of the previous period from being read.
			waitUntil("period " + period, () -> list.getAdapter() != before);
			assertEquals(expected[2 * period - 2], podium(board));
			assertEquals(expected[2 * period - 1], rows(list, R.id.textview3, R.id.textview4, R.id.textview5));
		}
		// Arjun's weekly earning goes: a week of two players, after a month of four, leaves the third place empty.
		synchronized (server) {
			server.table("playcoins").remove(0);
		}
		// The monthly adapter is kept so that the wait below sees the weekly reply replace it.
		ListAdapter monthly = list.getAdapter();
		periods.getChildAt(1).performClick();
		waitUntil("two-player week", () -> list.getAdapter() != monthly);
		// The empty third card's name and earning join to a lone |.
		assertEquals("Priya Sharma|200 Rahul Verma|150 |", podium(board));
		assertEquals("1|Priya Sharma|200, 2|Rahul Verma|150", rows(list, R.id.textview3, R.id.textview4, R.id.textview5));
	}

	@Test
	public void aFailedRequestClosesTheLoadersOfTheDrawsAndTheLeaderboardAndSaysWhy() {
		MainHomeActivity home = home("1", "sess-arjun");
		// After setUrl(REFUSED), every fetch that follows is expected to fail with Connection
		// refused.
		setUrl(REFUSED);
		click(home, R.id.linear246);
		LuckyActivity lucky = follow(LuckyActivity.class);
		waitUntil("both tabs", () -> lucky.findViewById(R.id.upcomin) != null && lucky.findViewById(R.id.ongoing) != null);
		// Every dialog shown so far must be closed, not just the latest, so a loader left open by
		// either tab fails the wait.
		waitUntil("loaders closed", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
		assertEquals("Connection refused", ShadowToast.getTextOfLatestToast());
		// The toast is reset so that the next assertion reads the leaderboard's own message, not
		// the one left by the draws.
		ShadowToast.reset();
		click(home, R.id.linear8);
		follow(LearderboardActivity.class);
		waitUntil("leaderboard loader closed", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Connection refused", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registeringIsRefusedWithTooLittleBalanceWhenFullOrAlreadyJoined() {
		LuckyActivity lucky = lucky("4", "sess-sneha");
		LotteryDetailActivity detail = draw(lucky, 0);
		click(detail, R.id.register);
		waitForToast("Insufficient balance");
		detail = draw(lucky, 1);
		click(detail, R.id.register);
		waitForToast("Draw is full");
		assertFalse(detail.isFinishing());
		// Neither refusal charges or joins: the balance stays 5, and draws 1 and 2 keep 2 and 3
		// joins.
		assertEquals("5 2 3", user("4", "add_balance") + " " + joins("1") + " " + joins("2"));
		ShadowToast.reset();
		detail = draw(lucky("1", "sess-arjun"), 1);
		// User 1 has already joined draw 2, so its register button reads JOINED.
		assertEquals("JOINED", text(detail, R.id.register));
		click(detail, R.id.register);
		// Half a second gives any reply to the click time to arrive before the checks. No toast
		// may appear, and the balance and join count stay at 100 and 3.
		LockSupport.parkNanos(500_000_000L);
		waitUntil("", () -> true);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals("100 3", user("1", "add_balance") + " " + joins("2"));
	}

	@Test
	public void shopTilesListTheirItemsAndAnItemOpensItsDetailAndLink() {
		MainHomeActivity home = home("1", "sess-arjun");
		click(home, R.id.linear247);
		ListView products = list(follow(BypActivity.class), R.id.listview1);
		assertEquals("Gaming Headset|🪙 499, Finger Sleeves (pair)|🪙 99", rows(products, R.id.title, R.id.price));
		click(home, R.id.linear249);
		ListView ids = list(follow(BuysellidActivity.class), R.id.listview1);
		assertEquals("Level 60 Free Fire ID|🪙 1200, Conqueror BGMI ID|🪙 2500", rows(ids, R.id.title, R.id.price));
		// performItemClick goes through the list's item click listener with position 1 and id 1,
		// so the second row is opened.
		ids.performItemClick(row(ids, 1), 1, 1);
		BuyProductDetailActivity item = follow(BuyProductDetailActivity.class);
		assertEquals("Conqueror BGMI ID|🪙 3000|🪙 2500|Season conqueror account with rare outfits.",
				texts(item.getWindow().getDecorView(), R.id.title, R.id.discount, R.id.fina, R.id.des));
		click(item, R.id.linear7);
		// The linear7 button starts an activity whose data is the item's link.
		assertEquals("https://example.com/shop/bgmi-id", shadowOf(app).getNextStartedActivity().getDataString());
	}
}
