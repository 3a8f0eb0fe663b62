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
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MatchJobsTest extends AppTestBase {

	// ---- helpers: tabs, list rows, grids, server state ----

	private MainMatchActivity category(MainHomeActivity home, int tile) {
		click(home, tile);
		return follow(MainMatchActivity.class);
	}

	/** Selects a tab of the category screen and returns its list once the fragment has its reply (rows or none). */
	private ListView tab(MainMatchActivity m, int index, Class<? extends Fragment> type, int listId) {
		((TabLayout) m.findViewById(R.id.tablayout1)).getTabAt(index).select();
		View[] root = new View[1];
		waitUntil(type.getSimpleName(), () -> {
			for (Fragment f : m.getSupportFragmentManager().getFragments()) {
				root[0] = type.isInstance(f) && f.getView() != null ? f.getView() : root[0];
			}
			ListView l = root[0] == null ? null : root[0].findViewById(listId);
			return l != null && (l.getAdapter() != null || l.getVisibility() == View.GONE);
		});
		return root[0].findViewById(listId);
	}

	private ListView list(Activity a) {
		ListView l = a.findViewById(R.id.upcomin);
		waitUntil("list", () -> l.getAdapter() != null);
		return l;
	}

	private static View row(ListView l, int i) {
		return l.getAdapter().getView(i, null, l);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String titles(ListView l) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			out.add(text(row(l, i), R.id.tittle));
		}
		return out.toString();
	}

	/** The visible check boxes of a booking grid, in position order, once the grid is built. */
	private List<CheckBox> grid(Activity a) {
		ViewGroup main = a.findViewById(R.id.linearMain);
		waitUntil("grid", () -> main.getChildCount() > 0);
		return boxes(main, new ArrayList<>());
	}

	private static List<CheckBox> boxes(View v, List<CheckBox> out) {
		if (v instanceof CheckBox && v.getVisibility() == View.VISIBLE) {
			out.add((CheckBox) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				boxes(((ViewGroup) v).getChildAt(i), out);
			}
		}
		return out;
	}

	/** Positions (1-based) that are checked and can't be changed. */
	private static String locked(List<CheckBox> boxes) {
		List<Integer> out = new ArrayList<>();
		for (int i = 0; i < boxes.size(); i++) {
			View card = card(boxes.get(i));
			if (boxes.get(i).isChecked() && (!boxes.get(i).isEnabled() || !card.isEnabled())) {
				out.add(i + 1);
			}
		}
		return out.toString();
	}

	private static View card(View box) {
		while (((View) box.getParent().getParent()).getId() != R.id.linearMain) {
			box = (View) box.getParent();
		}
		return box;
	}

	private JoinPageActivity joinPage(Activity grid, String... names) {
		click(grid, R.id.button1);
		JoinPageActivity join = follow(JoinPageActivity.class);
		ViewGroup fields = join.findViewById(R.id.names);
		assertEquals(names.length, fields.getChildCount());
		for (int i = 0; i < names.length; i++) {
			((EditText) fields.getChildAt(i)).setText(names[i]);
		}
		click(join, R.id.join);
		return join;
	}

	private Map<String, Object> user(String uid) {
		synchronized (server) {
			return server.table("users").get(Integer.parseInt(uid) - 1);
		}
	}

	private List<String> joinings(String matchId, String uid) {
		List<String> out = new ArrayList<>();
		synchronized (server) {
			server.table("joinings").stream().filter(j -> j.get("match_id").equals(matchId) && j.get("uid").equals(uid))
					.forEach(j -> out.add(j.get("slot") + " " + j.get("name")));
		}
		return out;
	}

	private static View dialogView(Dialog d) {
		return d.getWindow().getDecorView();
	}

	/** Opens a bottom sheet of the joined-match screen once the replies it shows have come back. */
	private View sheet(Activity a, int button, int id, String expected) {
		View[] sheet = new View[1];
		waitUntil("sheet " + expected, () -> {
			try {
				click(a, button);
			} catch (NumberFormatException noEntryYet) {
				return false;
			}
			sheet[0] = dialogView(ShadowDialog.getLatestDialog());
			return text(sheet[0], id).equals(expected);
		});
		return sheet[0];
	}

	// ---- one test per job ----

	@Test
	public void categoryTabsListTheMatchesOfEachStatus() {
		MainMatchActivity m = category(home("1", "sess-arjun"), R.id.ff_1);
		assertEquals("Free Fire", text(m, R.id.textview1));
		ListView upcoming = tab(m, 0, UpcomingFragmentActivity.class, R.id.upcomin);
		assertEquals("[Free Fire Solo Free Entry, Free Fire Duo Cup, Free Fire Squad Clash]", titles(upcoming));
		View solo = row(upcoming, 0), duo = row(upcoming, 1);
		assertEquals("Free|2/12|Only 10 spots left|JOIN", text(solo, R.id.entry_fee) + "|" + text(solo, R.id.textview17) + "|"
				+ text(solo, R.id.textview16) + "|" + text(solo, R.id.button1));
		assertEquals("10|3/8|Duo|JOIN", text(duo, R.id.entry_fee) + "|" + text(duo, R.id.textview17) + "|" + text(duo, R.id.type) + "|" + text(duo, R.id.button1));
		duo.findViewById(R.id.prize_pool_btn).performClick();
		assertEquals("1st: 70, 2nd: 50", text(dialogView(ShadowAlertDialog.getLatestAlertDialog()), R.id.T1));
		assertEquals("[Free Fire Solo Rush]", titles(tab(m, 1, OngoingFragmentActivity.class, R.id.ongoing)));
		ListView result = tab(m, 2, ResultFragmentActivity.class, R.id.ongoing);
		assertEquals("[Free Fire Duo Night]", titles(result));
		assertEquals("JOINED", text(row(result, 0), R.id.button3));
	}

	@Test
	public void rowsOpenTheMatchDetails() {
		MainMatchActivity m = category(home("5", "sess-vikram"), R.id.ff_2);
		row(tab(m, 0, UpcomingFragmentActivity.class, R.id.upcomin), 0).findViewById(R.id.bg1).performClick();
		MatchDetailNewActivity upcoming = follow(MatchDetailNewActivity.class);
		waitUntil("players", () -> text(upcoming, R.id.textview48).equals("ArjunPro"));
		assertEquals("BGMI Solo Classic", text(upcoming, R.id.match_title));
		row(tab(m, 1, OngoingFragmentActivity.class, R.id.ongoing), 0).findViewById(R.id.bg1).performClick();
		MatchDetailNewActivity detail = follow(MatchDetailNewActivity.class);
		assertEquals("BGMI Duo Sprint|Duo|1st: 60, 2nd: 40", text(detail, R.id.match_title) + "|" + text(detail, R.id.match_type) + "|" + text(detail, R.id.prize));
		waitUntil("players and rules", () -> text(detail, R.id.textview48).equals("RahulX") && text(detail, R.id.textview26).startsWith("Both players"));
		assertEquals(View.GONE, detail.findViewById(R.id.Rooml).getVisibility());
		assertEquals("Hidden", text(detail, R.id.room));
	}

	@Test
	public void squadBookingTakesTheFeeAndLocksThePositions() {
		MainMatchActivity m = category(home("1", "sess-arjun"), R.id.ff_1);
		row(tab(m, 0, UpcomingFragmentActivity.class, R.id.upcomin), 2).findViewById(R.id.button1).performClick();
		NewSquadActivity squad = follow(NewSquadActivity.class);
		List<CheckBox> grid = grid(squad);
		assertEquals(16, grid.size());
		assertEquals("[]", locked(grid));
		grid.get(0).performClick();
		grid.get(1).performClick();
		assertEquals("NEXT (2/4 FULL)", text(squad, R.id.button1));
		JoinPageActivity join = joinPage(squad, "ArjunPro", "ArjunMate");
		assertEquals("Position: Team1Squad1, Team1Squad2", text(join, R.id.positions));
		waitForToast("Match joined successfully");
		assertEquals("[1 ArjunPro, 2 ArjunMate]", joinings("3", "1").toString());
		assertEquals("60 250 20", user("1").get("add_balance") + " " + user("1").get("winning_balance") + " " + user("1").get("bonus"));
		MainHomeActivity home = follow(MainHomeActivity.class);
		waitUntil("balance", () -> text(home, R.id.textview111).equals("Balance : 330"));
		View again = row(tab(category(home, R.id.ff_1), 0, UpcomingFragmentActivity.class, R.id.upcomin), 2);
		assertEquals("JOIN +|2/16", text(again, R.id.button1) + "|" + text(again, R.id.textview17));
		again.findViewById(R.id.button1).performClick();
		NewSquadActivity more = follow(NewSquadActivity.class);
		assertEquals("[1, 2]", locked(grid(more)));
		assertEquals("NEXT (0/2 FULL)", text(more, R.id.button1));
	}

	@Test
	public void joinedMatchShowsCountdownEntriesAndRoomOncePublished() {
		MainHomeActivity home = home("1", "sess-arjun");
		View row = row(tab(category(home, R.id.ff_2), 0, UpcomingFragmentActivity.class, R.id.upcomin), 0);
		assertEquals("JOINED", text(row, R.id.button1));
		row.findViewById(R.id.bg1).performClick();
		JoinMatchDetailActivity joined = follow(JoinMatchDetailActivity.class);
		waitUntil("countdown", () -> (text(joined, R.id.days) + text(joined, R.id.hours) + text(joined, R.id.min)).equals("0559"));
		assertEquals("VISIBLE GONE", (joined.findViewById(R.id.linear17).getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE") + " "
				+ (joined.findViewById(R.id.glass_box).getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE"));
		View mine = sheet(joined, R.id.my_entries, R.id.p1, "ArjunPro");
		assertEquals("Match # 6", text(mine, R.id.Lk9));
		assertEquals(View.GONE, mine.findViewById(R.id.linearB).getVisibility());
		sheet(joined, R.id.view_entries, R.id.Tx, "ArjunPro");
		synchronized (server) {
			server.table("matches").get(5).put("room_id", "556677");
			server.table("matches").get(5).put("room_password", "pw6");
		}
		click(home, R.id.linear27);
		row(list(follow(MyUpcomingActivity.class)), 0).findViewById(R.id.bg1).performClick();
		JoinMatchDetailActivity room = follow(JoinMatchDetailActivity.class);
		assertEquals("556677 pw6", text(room, R.id.r) + " " + text(room, R.id.p));
		assertEquals(View.VISIBLE, room.findViewById(R.id.glass_box).getVisibility());
		click(room, R.id.imageview2);
		assertEquals("pw6", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
		click(room, R.id.view_match);
		MatchDetailNewActivity detail = follow(MatchDetailNewActivity.class);
		waitUntil("rules", () -> text(detail, R.id.textview26).startsWith("TPP only"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.Rooml).getVisibility());
		assertEquals("556677 pw6", text(detail, R.id.room) + " " + text(detail, R.id.pass));
	}

	@Test
	public void myMatchesListTheJoinedMatchesByStatus() {
		MainHomeActivity home = home("1", "sess-arjun");
		click(home, R.id.linear27);
		assertEquals("[BGMI Solo Classic]", titles(list(follow(MyUpcomingActivity.class))));
		click(home, R.id.linear28);
		ListView ongoing = list(follow(MyOngoingActivity.class));
		assertEquals("[BGMI Squad Scrims, Free Fire Solo Rush]", titles(ongoing));
		row(ongoing, 0).findViewById(R.id.bg1).performClick();
		JoinMatchDetailActivity squad = follow(JoinMatchDetailActivity.class);
		assertEquals("2", squad.getIntent().getStringExtra("currently_join"));
		click(home, R.id.linear29);
		assertEquals("[BGMI Squad Sunday, BGMI Solo Free Friday, Free Fire Duo Night]", titles(list(follow(MyCompleteActivity.class))));
	}

	@Test
	public void resultsShowTheRankingAndNotes() {
		MainHomeActivity home = home("1", "sess-arjun");
		row(tab(category(home, R.id.ff_1), 2, ResultFragmentActivity.class, R.id.ongoing), 0).findViewById(R.id.bg1).performClick();
		ResultNewActivity result = follow(ResultNewActivity.class);
		ListView ranking = result.findViewById(R.id.nonScrollListView);
		waitUntil("ranking and notes", () -> ranking.getAdapter() != null && result.findViewById(R.id.sp_note).getVisibility() == View.VISIBLE);
		assertEquals("Free Fire Duo Night|100|Prizes were added to the winners' winning balance.",
				text(result, R.id.Tittle) + "|" + text(result, R.id.prize_amount) + "|" + text(result, R.id.textview44));
		assertEquals("1 ArjunPro 6 60, 2 RahulX 4 40, 3 PriyaFF 1 0", ranks(ranking));
		click(home, R.id.linear29);
		row(list(follow(MyCompleteActivity.class)), 1).findViewById(R.id.bg1).performClick();
		ResultNewActivity friday = follow(ResultNewActivity.class);
		ListView second = friday.findViewById(R.id.nonScrollListView);
		waitUntil("ranking", () -> second.getAdapter() != null);
		assertEquals("1 PriyaFF 5 30, 2 ArjunPro 3 20, 3 RahulX 2 0", ranks(second));
		assertEquals(View.GONE, friday.findViewById(R.id.sp_note).getVisibility());
	}

	private static String ranks(ListView l) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			View r = row(l, i);
			out.add(text(r, R.id.rank) + " " + text(r, R.id.Name) + " " + text(r, R.id.Kill) + " " + text(r, R.id.winner));
		}
		return String.join(", ", out);
	}

	// ---- rules, refusals and branches ----

	@Test
	public void duoAsksForTheAccessCodeAndAddsOnePosition() {
		MainMatchActivity m = category(home("1", "sess-arjun"), R.id.ff_1);
		row(tab(m, 0, UpcomingFragmentActivity.class, R.id.upcomin), 1).findViewById(R.id.button1).performClick();
		NewDuoActivity duo = follow(NewDuoActivity.class);
		waitUntil("access code dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.BattleRoyaleName) != null);
		AlertDialog code = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) code.findViewById(R.id.BattleRoyaleName)).setText("FF2024");
		code.findViewById(R.id.Bg3).performClick();
		waitForToast("Wrong Code");
		assertTrue(code.isShowing());
		((EditText) code.findViewById(R.id.BattleRoyaleName)).setText("FF2025");
		code.findViewById(R.id.Bg3).performClick();
		waitForToast("Successfully Verified");
		assertFalse(code.isShowing());
		List<CheckBox> grid = grid(duo);
		assertEquals("8 [1, 2, 3]", grid.size() + " " + locked(grid));
		click(duo, R.id.button1);
		waitForToast("Select Your Position");
		grid.get(3).performClick();
		joinPage(duo, "ArjunPro");
		waitForToast("Match joined successfully");
		assertEquals("[4 ArjunPro]", joinings("2", "1").toString());
		assertEquals("90", user("1").get("add_balance"));
		View again = row(tab(category(follow(MainHomeActivity.class), R.id.ff_1), 0, UpcomingFragmentActivity.class, R.id.upcomin), 1);
		assertEquals("JOIN +|4/8", text(again, R.id.button1) + "|" + text(again, R.id.textview17));
	}

	@Test
	public void joiningRefusesWithoutPositionATakenPositionOrTooLittleBalance() {
		MainMatchActivity m = category(home("4", "sess-sneha"), R.id.ff_1);
		ListView upcoming = tab(m, 0, UpcomingFragmentActivity.class, R.id.upcomin);
		row(upcoming, 0).findViewById(R.id.button1).performClick();
		NewSoloActivity solo = follow(NewSoloActivity.class);
		List<CheckBox> grid = grid(solo);
		assertEquals("12 [1, 4]", grid.size() + " " + locked(grid));
		click(solo, R.id.button1);
		waitForToast("Select Your Position");
		card(grid.get(1)).performClick();
		assertEquals("NEXT (1/1 FULL)", text(solo, R.id.button1));
		synchronized (server) {
			server.table("joinings").add(new java.util.HashMap<>(Map.of("id", "99", "match_id", "1", "uid", "5", "slot", "2", "name", "Vik")));
		}
		joinPage(solo, "SnehaS");
		waitForToast("Position already taken");
		assertEquals("[]", joinings("1", "4").toString());
		row(upcoming, 2).findViewById(R.id.button1).performClick();
		NewSquadActivity squad = follow(NewSquadActivity.class);
		grid(squad).get(0).performClick();
		joinPage(squad, "SnehaS");
		waitForToast("Insufficient balance");
		assertEquals("[] 5", joinings("3", "4") + " " + user("4").get("add_balance"));
	}

	@Test
	public void emptyStatesWhenThereAreNoMatches() {
		MainHomeActivity home = home("5", "sess-vikram");
		MainMatchActivity m = category(home, R.id.ff_3);
		Object[][] tabs = {{UpcomingFragmentActivity.class, R.id.upcomin, R.id.linear_}, {OngoingFragmentActivity.class, R.id.ongoing, R.id.linear5},
				{ResultFragmentActivity.class, R.id.ongoing, R.id.linear5}};
		for (int t = 0; t < 3; t++) {
			@SuppressWarnings("unchecked")
			ListView l = tab(m, t, (Class<? extends Fragment>) tabs[t][0], (Integer) tabs[t][1]);
			assertEquals(View.GONE, l.getVisibility());
			assertEquals(View.VISIBLE, ((View) l.getParent().getParent()).findViewById((Integer) tabs[t][2]).getVisibility());
		}
		click(home, R.id.linear27);
		MyUpcomingActivity mine = follow(MyUpcomingActivity.class);
		waitUntil("my upcoming empty", () -> mine.findViewById(R.id.linear_).getVisibility() == View.VISIBLE
				&& mine.findViewById(R.id.upcomin).getVisibility() == View.GONE);
	}
}
