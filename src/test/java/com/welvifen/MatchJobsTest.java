/*
 * Exercises the match screens: the category tabs of upcoming, ongoing and result lists, the match
 * details, the solo, duo and squad booking grids with their join form, the user's own match lists,
 * the results, and the failure and empty states. Helpers find a tab's list inside its fragment,
 * collect a grid's visible check boxes in order and report which positions are taken, fill in the
 * join form, and read a user's joinings and balances from the server tables under its lock. Tests
 * change those tables or point requests at a refused or unserved URL, then wait for the screens to
 * reflect the change before asserting.
 */
package com.welvifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MatchJobsTest extends AppTestBase {

	/**
	 * The fragment class of each tab, indexed by tab position: 0 for upcoming, 1 for ongoing and 2
	 * for result.
	 */
	private static final Class<?>[] TABS = {UpcomingFragmentActivity.class, OngoingFragmentActivity.class, ResultFragmentActivity.class};
	/**
	 * List and empty-view ids per tab, with the same indexing. Tabs 1 and 2 share both ids, so
	 * only the fragment class in TABS tells their lists apart.
	 */
	private static final int[] LISTS = {R.id.upcomin, R.id.ongoing, R.id.ongoing}, EMPTY = {R.id.linear_, R.id.linear5, R.id.linear5};

	/**
	 * tile is the id of a category tile on the home screen, such as ff_1; the activity that the
	 * click starts is returned as the category screen.
	 */
	private MainMatchActivity category(MainHomeActivity home, int tile) {
		// The tiles' titles come with fetch_category.php's reply, which also loads the tiles' images.
		waitUntil("category tiles", () -> ((ImageView) home.findViewById(R.id.imageview150)).getDrawable() != null);
		click(home, tile);
		return follow(MainMatchActivity.class);
	}

	/** Selects a tab of the category screen; its list once the fragment has had its reply (rows or none). */
	private ListView tab(MainMatchActivity m, int index) {
		((TabLayout) m.findViewById(R.id.tablayout1)).getTabAt(index).select();
		ListView[] list = new ListView[1];
		// The fragments are searched again on each check because the tab's fragment and its view
		// may appear only after the tab is selected.
		waitUntil("tab " + index, () -> {
			for (Fragment f : m.getSupportFragmentManager().getFragments()) {
				// A fragment of another class, or one without a view, keeps the previous find, so
				// the last matching fragment with a view wins.
				list[0] = TABS[index].isInstance(f) && f.getView() != null ? f.getView().findViewById(LISTS[index]) : list[0];
			}
			// The list counts as ready when it has an adapter or has been set to GONE, the
			// empty-state case in which no rows are shown.
			return list[0] != null && (list[0].getAdapter() != null || list[0].getVisibility() == View.GONE);
		});
		return list[0];
	}

	/** The list of a My Upcoming, My Ongoing or My Completed screen once it has rows. */
	private ListView list(Activity a) {
		ListView l = a.findViewById(R.id.upcomin);
		waitUntil("list", () -> l.getAdapter() != null);
		return l;
	}

	private static void press(ListView l, int i, int button) {
		row(l, i).findViewById(button).performClick();
	}

	/** The visible check boxes of a booking grid, in position order, once it is built. */
	private List<CheckBox> grid(Activity a) {
		// The wait needs at least one child, so it suits grids that have positions. The test of a
		// missing match reads linearMain directly instead.
		ViewGroup main = a.findViewById(R.id.linearMain);
		waitUntil("grid", () -> main.getChildCount() > 0);
		return boxes(main, new ArrayList<>());
	}

	/**
	 * Depth-first walk that collects the boxes in layout order. Only a box's own visibility is
	 * checked, not its parents', so a VISIBLE box inside a hidden group is still collected.
	 */
	private static List<CheckBox> boxes(View v, List<CheckBox> out) {
		if (v instanceof CheckBox && v.getVisibility() == View.VISIBLE) {
			out.add((CheckBox) v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			boxes(((ViewGroup) v).getChildAt(i), out);
		}
		return out;
	}

	private static View card(View box) {
		// Climbs from the box until it reaches the view whose grandparent is linearMain, the
		// position's card. A box that sits two levels under linearMain is its own card.
		return ((View) box.getParent().getParent()).getId() == R.id.linearMain ? box : card((View) box.getParent());
	}

	/** Grid size and the positions (1-based) that are taken: checked and locked. */
	private static String taken(List<CheckBox> boxes) {
		List<Integer> out = new ArrayList<>();
		for (int i = 0; i < boxes.size(); i++) {
			// A position is taken when its box is checked and the box or its card is disabled. A
			// box the user has just checked stays enabled, with its card, and is not counted. For
			// example, 16 boxes with the first two locked give 16 [1, 2].
			if (boxes.get(i).isChecked() && !(boxes.get(i).isEnabled() && card(boxes.get(i)).isEnabled())) {
				out.add(i + 1);
			}
		}
		return boxes.size() + " " + out;
	}

	private JoinPageActivity join(Activity grid, String... names) {
		// button1 is the grid's next button. The join form must hold exactly as many name fields
		// as names are given.
		click(grid, R.id.button1);
		JoinPageActivity join = follow(JoinPageActivity.class);
		ViewGroup fields = join.findViewById(R.id.names);
		assertEquals(names.length, fields.getChildCount());
		for (int i = 0; i < names.length; i++) {
			((EditText) fields.getChildAt(i)).setText(names[i]);
		}
		// Only the join click happens here; the caller checks the outcome through the toast and
		// the tables.
		click(join, R.id.join);
		return join;
	}

	/** The user's positions in the match, then the user's add, winning and bonus balances. */
	private String state(String matchId, String uid) {
		synchronized (server) {
			List<String> out = new ArrayList<>();
			// Each joining of the user in the match becomes "slot name", in table order.
			server.table("joinings").stream().filter(j -> j.get("match_id").equals(matchId) && j.get("uid").equals(uid))
					.forEach(j -> out.add(j.get("slot") + " " + j.get("name")));
			// The user row is found by position: uid n is taken to be row n - 1 of users.
			Map<String, Object> u = server.table("users").get(Integer.parseInt(uid) - 1);
			return out + " " + u.get("add_balance") + " " + u.get("winning_balance") + " " + u.get("bonus");
		}
	}

	/** Opens a bottom sheet of the joined-match screen once the reply it shows has come back. */
	private View sheet(Activity a, int button, int id, String expected) {
		View[] sheet = new View[1];
		// The click is repeated on each check, so a sheet opened before the reply arrived is
		// replaced by a new one until the latest dialog shows the expected text in the given view.
		waitUntil("sheet " + expected, () -> {
			click(a, button);
			sheet[0] = ShadowDialog.getLatestDialog().getWindow().getDecorView();
			return texts(sheet[0], id).equals(expected);
		});
		return sheet[0];
	}

	@Test
	public void categoryTabsListTheMatchesOfEachStatus() {
		MainMatchActivity m = category(home("1", "sess-arjun"), R.id.ff_1);
		assertEquals("Free Fire", text(m, R.id.textview1));
		ListView upcoming = tab(m, 0);
		// Each row shows its fee, joined/total and spots left: 12 - 2 = 10, 8 - 3 = 5 and 16 - 0 =
		// 16.
		assertEquals("Free Fire Solo Free Entry|Free|2/12|Only 10 spots left|JOIN, Free Fire Duo Cup|10|3/8|Only 5 spots left|JOIN, "
				+ "Free Fire Squad Clash|20|0/16|Only 16 spots left|JOIN",
				rows(upcoming, R.id.tittle, R.id.entry_fee, R.id.textview17, R.id.textview16, R.id.button1));
		press(upcoming, 1, R.id.prize_pool_btn);
		// The prize pool alert lists the row's prizes in its T1 text.
		assertEquals("1st: 70, 2nd: 50", texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.T1));
		assertEquals("Free Fire Solo Rush|Solo", rows(tab(m, 1), R.id.tittle, R.id.type));
		assertEquals("Free Fire Duo Night|JOINED", rows(tab(m, 2), R.id.tittle, R.id.button3));
	}

	@Test
	public void upcomingAndOngoingRowsOpenTheMatchDetails() {
		MainMatchActivity m = category(home("5", "sess-vikram"), R.id.ff_2);
		press(tab(m, 0), 0, R.id.bg1);
		MatchDetailNewActivity upcoming = follow(MatchDetailNewActivity.class);
		// The player list arrives after the screen opens, so the wait is for the first player's
		// name.
		waitUntil("players", () -> text(upcoming, R.id.textview48).equals("ArjunPro"));
		assertEquals("BGMI Solo Classic", text(upcoming, R.id.match_title));
		press(tab(m, 1), 0, R.id.bg1);
		MatchDetailNewActivity detail = follow(MatchDetailNewActivity.class);
		assertEquals("BGMI Duo Sprint|Duo|1st: 60, 2nd: 40", texts(detail.getWindow().getDecorView(), R.id.match_title, R.id.match_type, R.id.prize));
		waitUntil("players and rules", () -> text(detail, R.id.textview48).equals("RahulX") && text(detail, R.id.textview26).startsWith("Both players"));
		// Before any room details are shown, the Rooml row stays GONE and the room text reads
		// Hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.Rooml).getVisibility());
		assertEquals("Hidden", text(detail, R.id.room));
	}

	@Test
	public void squadBookingTakesTheFeeAndLocksThePositions() {
		press(tab(category(home("1", "sess-arjun"), R.id.ff_1), 0), 2, R.id.button1);
		NewSquadActivity squad = follow(NewSquadActivity.class);
		List<CheckBox> grid = grid(squad);
		// No position of match 3 is taken yet: 16 boxes, none of them locked.
		assertEquals("16 []", taken(grid));
		grid.get(0).performClick();
		grid.get(1).performClick();
		// Two of the four squad places are chosen, shown as 2/4.
		assertEquals("NEXT (2/4 FULL)", text(squad, R.id.button1));
		assertEquals("Position: Team1Squad1, Team1Squad2", text(join(squad, "ArjunPro", "ArjunMate"), R.id.positions));
		waitForToast("Match joined successfully");
		// Two positions at a fee of 20 cost 40, which takes the add balance from 100 to 60.
		// Winning and bonus stay at 250 and 20.
		assertEquals("[1 ArjunPro, 2 ArjunMate] 60 250 20", state("3", "1"));
		MainHomeActivity home = follow(MainHomeActivity.class);
		// The home balance is the sum of the three balances: 60 + 250 + 20 = 330.
		waitUntil("balance", () -> text(home, R.id.textview111).equals("Balance : 330"));
		ListView again = tab(category(home, R.id.ff_1), 0);
		// The joined row now offers JOIN + and counts 2 of 16.
		assertEquals("JOIN +|2/16", texts(row(again, 2), R.id.button1, R.id.textview17));
		press(again, 2, R.id.button1);
		NewSquadActivity more = follow(NewSquadActivity.class);
		// On reopening, positions 1 and 2 are checked and locked, and the counter starts at 0 of
		// the 4 - 2 = 2 places left to the user.
		assertEquals("16 [1, 2]", taken(grid(more)));
		assertEquals("NEXT (0/2 FULL)", text(more, R.id.button1));
	}

	@Test
	public void joinedMatchShowsCountdownEntriesAndTheRoomOncePublished() {
		MainHomeActivity home = home("1", "sess-arjun");
		ListView upcoming = tab(category(home, R.id.ff_2), 0);
		assertEquals("JOINED", texts(row(upcoming, 0), R.id.button1));
		press(upcoming, 0, R.id.bg1);
		JoinMatchDetailActivity joined = follow(JoinMatchDetailActivity.class);
		waitUntil("countdown", () -> texts(joined.getWindow().getDecorView(), R.id.days, R.id.hours, R.id.min).equals("0|5|59"));
		// Without a room, the linear17 block is shown and the glass_box room block is hidden.
		assertTrue(joined.findViewById(R.id.linear17).isShown() && !joined.findViewById(R.id.glass_box).isShown());
		View mine = sheet(joined, R.id.my_entries, R.id.p1, "ArjunPro");
		assertEquals("Match # 6", texts(mine, R.id.Lk9));
		assertEquals(View.GONE, mine.findViewById(R.id.linearB).getVisibility());
		sheet(joined, R.id.view_entries, R.id.Tx, "ArjunPro");
		synchronized (server) {
			// Index 5 is the match that the sheets number as Match # 6. The room is published
			// after the first screen has loaded, so only a screen opened later can show it.
			server.table("matches").get(5).put("room_id", "556677");
			server.table("matches").get(5).put("room_password", "pw6");
		}
		click(home, R.id.linear27);
		// The joined match is reopened from My Upcoming, so the new screen reads the room details.
		press(list(follow(MyUpcomingActivity.class)), 0, R.id.bg1);
		JoinMatchDetailActivity room = follow(JoinMatchDetailActivity.class);
		assertEquals("556677 pw6", text(room, R.id.r) + " " + text(room, R.id.p));
		assertTrue(room.findViewById(R.id.glass_box).isShown());
		click(room, R.id.imageview2);
		// The copy icon puts the password, not the room id, on the clipboard.
		assertEquals("pw6", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
		click(room, R.id.view_match);
		MatchDetailNewActivity detail = follow(MatchDetailNewActivity.class);
		waitUntil("rules", () -> text(detail, R.id.textview26).startsWith("TPP only"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.Rooml).getVisibility());
		assertEquals("556677 pw6", text(detail, R.id.room) + " " + text(detail, R.id.pass));
	}

	@Test
	public void joinedMatchWithoutTheNetworkClosesItsLoaderAndOpensTheSheets() {
		ListView upcoming = tab(category(home("1", "sess-arjun"), R.id.ff_2), 0);
		// Requests fail only from this point, after the tab list has loaded, so the details screen
		// gets no reply.
		setUrl(REFUSED);
		press(upcoming, 0, R.id.bg1);
		JoinMatchDetailActivity joined = follow(JoinMatchDetailActivity.class);
		Dialog loader = ShadowDialog.getLatestDialog();
		waitUntil("loader closed", () -> !loader.isShowing());
		click(joined, R.id.view_entries);
		// Both sheets still open with the match number even though no reply came; in the My
		// entries sheet, linearA stays GONE.
		assertEquals("Match # 6", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.Lk9));
		click(joined, R.id.my_entries);
		View mine = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("Match # 6", texts(mine, R.id.Lk9));
		assertEquals(View.GONE, mine.findViewById(R.id.linearA).getVisibility());
	}

	@Test
	public void myMatchesListTheJoinedMatchesByStatus() {
		MainHomeActivity home = home("1", "sess-arjun");
		click(home, R.id.linear27);
		assertEquals("BGMI Solo Classic|JOINED", rows(list(follow(MyUpcomingActivity.class)), R.id.tittle, R.id.button1));
		click(home, R.id.linear28);
		ListView ongoing = list(follow(MyOngoingActivity.class));
		assertEquals("BGMI Squad Scrims, Free Fire Solo Rush", rows(ongoing, R.id.tittle));
		press(ongoing, 0, R.id.bg1);
		// The first ongoing row passes 2 as its currently_join extra.
		assertEquals("2", follow(JoinMatchDetailActivity.class).getIntent().getStringExtra("currently_join"));
		click(home, R.id.linear29);
		assertEquals("BGMI Squad Sunday, BGMI Solo Free Friday, Free Fire Duo Night", rows(list(follow(MyCompleteActivity.class)), R.id.tittle));
	}

	@Test
	public void resultsShowTheRankingAndNotes() {
		MainHomeActivity home = home("1", "sess-arjun");
		click(home, R.id.linear29);
		press(list(follow(MyCompleteActivity.class)), 1, R.id.bg1);
		ResultNewActivity friday = follow(ResultNewActivity.class);
		ListView first = friday.findViewById(R.id.nonScrollListView);
		waitUntil("ranking", () -> first.getAdapter() != null);
		assertEquals("BGMI Solo Free Friday|1|PriyaFF|5|30, 2|ArjunPro|3|20, 3|RahulX|2|0",
				text(friday, R.id.Tittle) + "|" + rows(first, R.id.rank, R.id.Name, R.id.Kill, R.id.winner));
		// This result has no note, so sp_note stays GONE; the result opened from the category tab
		// below does have one.
		assertEquals(View.GONE, friday.findViewById(R.id.sp_note).getVisibility());
		press(tab(category(home, R.id.ff_1), 2), 0, R.id.bg1);
		ResultNewActivity result = follow(ResultNewActivity.class);
		ListView ranking = result.findViewById(R.id.nonScrollListView);
		// The note is shown only after the reply, so the wait covers both the ranking and sp_note.
		waitUntil("ranking and notes", () -> ranking.getAdapter() != null && result.findViewById(R.id.sp_note).isShown());
		assertEquals("Free Fire Duo Night|100|Prizes were added to the winners' winning balance.",
				texts(result.getWindow().getDecorView(), R.id.Tittle, R.id.prize_amount, R.id.textview44));
		// Prizes of 60 and 40 go to ranks 1 and 2, and rank 3 gets 0.
		assertEquals("1|ArjunPro|6|60, 2|RahulX|4|40, 3|PriyaFF|1|0", rows(ranking, R.id.rank, R.id.Name, R.id.Kill, R.id.winner));
	}

	@Test
	public void failedFetchesCloseTheLoaderAndErrorRepliesShowTheEmptyState() {
		MainHomeActivity home = home("5", "sess-vikram");
		setUrl(REFUSED);
		click(home, R.id.linear29);
		follow(MyCompleteActivity.class);
		// A refused fetch must show its error as a toast and close its loader.
		waitForToast("Connection refused");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ShadowToast.reset();
		MainMatchActivity m = category(home, R.id.ff_1);
		// The Ongoing tab is made beside the first one.
		waitForToast("Connection refused");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ShadowToast.reset();
		((TabLayout) m.findViewById(R.id.tablayout1)).getTabAt(2).select();
		waitForToast("Connection refused");
		// The gone/ path gives error replies rather than refused connections; tabs 1 and 2 must
		// then hide their lists and show their empty views.
		setUrl(app.getString(R.string.server_url) + "gone/");
		MainMatchActivity again = category(home, R.id.ff_1);
		// Starts at 1, so only the ongoing and result tabs are checked here.
		for (int t = 1; t < 3; t++) {
			ListView l = tab(again, t);
			assertEquals(View.GONE, l.getVisibility());
			// The empty view is searched for under the list's grandparent.
			assertEquals(View.VISIBLE, ((View) l.getParent().getParent()).findViewById(EMPTY[t]).getVisibility());
		}
	}

	@Test
	public void duoAsksForTheAccessCodeThenAddsOnePosition() {
		press(tab(category(home("1", "sess-arjun"), R.id.ff_1), 0), 1, R.id.button1);
		NewDuoActivity duo = follow(NewDuoActivity.class);
		// The latest alert counts only once it holds the BattleRoyaleName field, which tells the
		// access code dialog apart from any other alert.
		waitUntil("access code dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.BattleRoyaleName) != null);
		AlertDialog code = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) code.findViewById(R.id.BattleRoyaleName)).setText("FF2024");
		code.findViewById(R.id.Bg3).performClick();
		waitForToast("Wrong Code");
		// A wrong code keeps the dialog open for another try.
		assertTrue(code.isShowing());
		((EditText) code.findViewById(R.id.BattleRoyaleName)).setText("FF2025");
		code.findViewById(R.id.Bg3).performClick();
		waitForToast("Successfully Verified");
		assertFalse(code.isShowing());
		List<CheckBox> grid = grid(duo);
		// Eight positions, the first three already taken.
		assertEquals("8 [1, 2, 3]", taken(grid));
		click(duo, R.id.button1);
		// Pressing next with nothing selected is refused with a toast.
		waitForToast("Select Your Position");
		grid.get(3).performClick();
		join(duo, "ArjunPro");
		waitForToast("Match joined successfully");
		// One position at a fee of 10 takes the add balance from 100 to 90; winning and bonus are
		// unchanged.
		assertEquals("[4 ArjunPro] 90 250 20", state("2", "1"));
		ListView again = tab(category(follow(MainHomeActivity.class), R.id.ff_1), 0);
		// The joined row counts 4 of 8 after the booking.
		assertEquals("JOIN +|4/8", texts(row(again, 1), R.id.button1, R.id.textview17));
	}

	@Test
	public void joiningRefusesATakenPositionAndTooLittleBalance() {
		ListView upcoming = tab(category(home("4", "sess-sneha"), R.id.ff_1), 0);
		press(upcoming, 0, R.id.button1);
		NewSoloActivity solo = follow(NewSoloActivity.class);
		List<CheckBox> grid = grid(solo);
		// Positions 1 and 4 are taken before the test adds anything.
		assertEquals("12 [1, 4]", taken(grid));
		click(solo, R.id.button1);
		waitForToast("Select Your Position");
		// Clicking the card instead of the box selects the position as well.
		card(grid.get(1)).performClick();
		assertEquals("NEXT (1/1 FULL)", text(solo, R.id.button1));
		synchronized (server) {
			// Another user takes slot 2 on the server after the grid has been drawn, so the join
			// for slot 2 must be refused.
			server.table("joinings").add(new HashMap<>(Map.of("id", "99", "match_id", "1", "uid", "5", "slot", "2", "name", "Vik")));
		}
		join(solo, "SnehaS");
		waitForToast("Position already taken");
		// The refused join leaves no joining and balances of 5, 0 and 0.
		assertEquals("[] 5 0 0", state("1", "4"));
		press(upcoming, 2, R.id.button1);
		NewSquadActivity squad = follow(NewSquadActivity.class);
		grid(squad).get(0).performClick();
		join(squad, "SnehaS");
		// The squad fee of 20 is more than the add balance of 5.
		waitForToast("Insufficient balance");
		assertEquals("[] 5 0 0", state("3", "4"));
	}

	@Test
	public void bookingGridsLetGoOfTheLoaderWhenTheMatchIsGoneOrTheNetworkFails() {
		ListView upcoming = tab(category(home("4", "sess-sneha"), R.id.ff_1), 0);
		List<Class<? extends Activity>> grids = List.of(NewSoloActivity.class, NewDuoActivity.class, NewSquadActivity.class);
		synchronized (server) {
			// With the matches table empty, each grid's fetch finds no match.
			server.table("matches").clear();
		}
		// Pass 0 runs with the matches gone and pass 1 with requests refused. Each pass opens the
		// solo, duo and squad grids from rows 0 to 2.
		for (int pass = 0; pass < 2; pass++) {
			for (int r = 0; r < 3; r++) {
				press(upcoming, r, R.id.button1);
				Activity grid = follow(grids.get(r));
				waitUntil("loader closed", () -> !ShadowDialog.getLatestDialog().isShowing());
				// In neither case is any position built.
				assertEquals(0, ((ViewGroup) grid.findViewById(R.id.linearMain)).getChildCount());
			}
			setUrl(REFUSED);
		}
	}

	@Test
	public void emptyStatesWhenThereAreNoMatches() {
		MainHomeActivity home = home("5", "sess-vikram");
		MainMatchActivity m = category(home, R.id.ff_3);
		for (int t = 0; t < 3; t++) {
			ListView l = tab(m, t);
			assertEquals(View.GONE, l.getVisibility());
			assertEquals(View.VISIBLE, ((View) l.getParent().getParent()).findViewById(EMPTY[t]).getVisibility());
			// The list's great-grandparent is the pull-to-refresh layout, which must stay enabled
			// even when empty.
			assertTrue("pull to refresh is enabled", ((View) l.getParent().getParent().getParent()).isEnabled());
		}
		click(home, R.id.linear27);
		MyUpcomingActivity mine = follow(MyUpcomingActivity.class);
		waitUntil("my upcoming empty", () -> mine.findViewById(R.id.linear_).getVisibility() == View.VISIBLE
				&& mine.findViewById(R.id.upcomin).getVisibility() == View.GONE);
	}
}
