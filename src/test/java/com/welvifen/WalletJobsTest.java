package com.welvifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletJobsTest extends AppTestBase {

	/**
	 * Opens the wallet from the home screen and waits until its total shows the expected text, so
	 * the other balances are read only after the loaded values are in place.
	 */
	private MyWalletActivity wallet(MainHomeActivity home, String total) {
		click(home, R.id.linear7);
		MyWalletActivity w = follow(MyWalletActivity.class);
		waitUntil("total " + total, () -> text(w, R.id.total).equals(total));
		return w;
	}

	private SelectAddmoneyActivity select(String uid, String session, String total) {
		MyWalletActivity w = wallet(home(uid, session), total);
		// Waits until a non-empty "upi" value has been saved in the preferences before going on to
		// the add-money choice.
		waitUntil("settings", () -> !app.getSharedPreferences("upi", Context.MODE_PRIVATE).getString("upi", "").isEmpty());
		click(w, R.id.linear142);
		return follow(SelectAddmoneyActivity.class);
	}

	/**
	 * Gives background work about one second (20 rounds of an already true condition, each
	 * followed by a 50 ms park). Tests use it to check that something did not happen, where there
	 * is no event to wait for.
	 */
	private void idle() {
		for (int n = 0; n < 20; n++) {
			waitUntil("", () -> true);
			LockSupport.parkNanos(50_000_000);
		}
	}

	private static void type(Object screen, int id, String text) {
		// AlertDialog and Activity each have their own findViewById, so the cast picks the one
		// that matches the screen; the view found must be an EditText.
		EditText e = screen instanceof AlertDialog ? ((AlertDialog) screen).findViewById(id) : ((android.app.Activity) screen).findViewById(id);
		e.setText(text);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Collects one uid's rows of a server table while holding the server's lock, since handlers
	 * change the same lists on the server's pool threads; the list is new, but its maps are the
	 * live rows.
	 */
	private List<Map<String, Object>> rows(String table, String uid) {
		List<Map<String, Object>> out = new ArrayList<>();
		synchronized (server) {
			server.table(table).stream().filter(r -> r.get("uid").equals(uid)).forEach(out::add);
		}
		return out;
	}

	@Test
	public void walletShowsBalancesAndTheirTotal() {
		// 370 is the sum of the deposit, winning and bonus values checked next: 100 + 250 + 20.
		MyWalletActivity w = wallet(home("1", "sess-arjun"), "370");
		assertEquals("100", text(w, R.id.depsoit));
		assertEquals("250", text(w, R.id.winning));
		assertEquals("20", text(w, R.id.Bonus));
		// Index 4 is uid 5's row, as the total read back next shows. In doubles 10.1 + 20.2 + 0 is
		// 30.299999..., and the backend rounds it to two places, so the wallet must show "30.3".
		synchronized (server) {
			server.table("users").get(4).put("add_balance", "10.1");
			server.table("users").get(4).put("winning_balance", "20.2");
			server.table("users").get(4).put("bonus", "0");
		}
		wallet(home("5", "sess-vikram"), "30.3");
	}

	@Test
	public void gatewayTopUpCreditsOncePaid() {
		SelectAddmoneyActivity select = select("5", "sess-vikram", "80");
		// With no radio button checked, the choice is refused with a toast.
		click(select, R.id.linear2);
		waitForToast("Please Select");
		((RadioButton) select.findViewById(R.id.radiobutton2)).setChecked(true);
		click(select, R.id.linear2);
		AddMoneyActivity add = follow(AddMoneyActivity.class);
		// An amount of 5 is below the minimum of 10, so the test stays on the same screen and
		// retries with 50.
		type(add, R.id.amount, "5");
		click(add, R.id.button1);
		waitForToast("Minimum amount is 10");
		type(add, R.id.amount, "50");
		click(add, R.id.button1);
		PayActvityActivity pay = follow(PayActvityActivity.class);
		WebView web = pay.findViewById(R.id.webview1);
		// The web view must have loaded the order page with its token before the order exists to
		// be paid.
		waitUntil("order page", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("upi_gatway/order_create.php?token="));
		// Until the order is marked paid, the screen must stay open and the deposit must stay at
		// 60.
		idle();
		assertFalse(pay.isFinishing());
		assertEquals("60", user("5", "add_balance"));
		server.markPaid(pay.getIntent().getStringExtra("order"));
		waitForToast("Add money request Summit successful");
		assertEquals("110", user("5", "add_balance"));
		wallet(follow(MainHomeActivity.class), "130");
	}

	/** Vikram's gateway top-up of 50, up to the start of the payment screen. */
	private Intent payIntent() {
		SelectAddmoneyActivity select = select("5", "sess-vikram", "80");
		((RadioButton) select.findViewById(R.id.radiobutton2)).setChecked(true);
		click(select, R.id.linear2);
		AddMoneyActivity add = follow(AddMoneyActivity.class);
		type(add, R.id.amount, "50");
		click(add, R.id.button1);
		// Keeps the intent aimed at the payment screen, then takes it off the application's queue
		// so each test can start that screen with its own controller.
		Intent intent = started();
		shadowOf(app).getNextStartedActivity();
		return intent;
	}

	@Test
	public void gatewayPollingEndsWithTheScreenAndCreditsOnce() {
		ActivityController<PayActvityActivity> left = Robolectric.buildActivity(PayActvityActivity.class, payIntent()).setup();
		WebView web = left.get().findViewById(R.id.webview1);
		waitUntil("order page", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("order_create.php"));
		// The screen is closed and destroyed before the order is paid, so the idle second that
		// follows must bring no credit and the deposit stays at 60.
		left.get().onBackPressed();
		left.pause().stop().destroy();
		server.markPaid(left.get().getIntent().getStringExtra("order"));
		idle();
		assertEquals("60", user("5", "add_balance"));
		// The payment request fails after the gateway took the order: the one status check still credits it, once.
		Intent intent = payIntent();
		String order = intent.getStringExtra("order");
		// Starts the screen while the address is REFUSED. It then adds the gateway order row
		// itself and restores the server address before marking the order paid.
		setUrl(REFUSED);
		Robolectric.buildActivity(PayActvityActivity.class, intent).setup();
		idle();
		synchronized (server) {
			server.table("gateway_orders").add(new HashMap<>(Map.of("token", "t1", "order_id", order, "uid", "5", "amount", "50", "paid", "false", "credited", "false")));
		}
		setUrl(app.getString(R.string.server_url));
		server.markPaid(order);
		// The credit must arrive, and no later add-money call may reach the backend's
		// already-credited refusal.
		waitUntil("credit", () -> user("5", "add_balance").equals("110"));
		idle();
		assertFalse(ShadowToast.showedToast("Order " + order + " is already credited"));
	}

	@Test
	public void manualTopUpRecordsAPendingRequest() {
		SelectAddmoneyActivity select = select("3", "sess-rahul", "500");
		((RadioButton) select.findViewById(R.id.radiobutton1)).setChecked(true);
		click(select, R.id.linear2);
		AddCoinActivity coin = follow(AddCoinActivity.class);
		type(coin, R.id.amount, "70");
		click(coin, R.id.button1);
		AddBalanceActivity bal = follow(AddBalanceActivity.class);
		// The UPI id shown is the one from the settings.
		assertEquals("welvifen@upi", text(bal, R.id.textview7));
		click(bal, R.id.materialbutton1);
		// Submitting without a transaction id is refused by a toast whose text, trailing space
		// included, must match exactly.
		waitForToast("Transition id required ");
		type(bal, R.id.matchName, "UTR9001");
		click(bal, R.id.materialbutton1);
		waitForToast("Add money request Summit successful");
		follow(MainHomeActivity.class);
		// The request is stored with the entered amount and id as Pending. A manual request
		// credits nothing, so the deposit stays at 500.
		Map<String, Object> req = rows("money_requests", "3").get(0);
		assertEquals("[70, Pending, welvifen@upi, UTR9001]", List.of(req.get("amount"), req.get("request"), req.get("upi"), req.get("transaction_id")).toString());
		assertEquals("500", user("3", "add_balance"));
	}

	/**
	 * Opens the withdrawal screen from the wallet and taps the amount tile. It then fills the UPI
	 * id and holder name in the dialog and submits with Bg3; the outcome arrives later as a toast.
	 */
	private WithdrawalMoneyActivity withdraw(MainHomeActivity home, String total, int tile) {
		click(wallet(home, total), R.id.linear143);
		WithdrawalMoneyActivity wd = follow(WithdrawalMoneyActivity.class);
		click(wd, tile);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		type(d, R.id.edittext1, "me@upi");
		type(d, R.id.time, "Me Holder");
		d.findViewById(R.id.Bg3).performClick();
		return wd;
	}

	@Test
	public void withdrawalCoveredByWinningIsRecordedPending() {
		withdraw(home("1", "sess-arjun"), "370", R.id.l30);
		waitForToast("Withdrawal Summit successful");
		MainHomeActivity home = follow(MainHomeActivity.class);
		// Index 2 because uid 1 already has two withdrawals, making the new one the third row.
		// Winning falls 250 - 50 = 200, and the next wallet total is 370 - 50 = 320.
		Map<String, Object> w = rows("withdrawals", "1").get(2);
		assertEquals("[50, pending, me@upi, Me Holder]", List.of(w.get("amount"), w.get("verification"), w.get("upi_id"), w.get("holder_name")).toString());
		assertEquals("200", user("1", "winning_balance"));
		withdraw(home, "320", R.id.l30);
		// Each request carries its own order id, so two withdrawals in a row must not share one.
		waitUntil("second withdrawal", () -> rows("withdrawals", "1").size() == 4);
		assertNotEquals(w.get("order_id"), rows("withdrawals", "1").get(3).get("order_id"));
	}

	@Test
	public void withdrawalBeyondWinningIsRefused() {
		// uid 2 has a winning balance of 40, below the amount of the tapped tile.
		WithdrawalMoneyActivity wd = withdraw(home("2", "sess-priya"), "50", R.id.l50);
		waitForToast("Insufficient winning balance");
		// After the refusal the dialog is closed and the screen stays open. The one existing
		// withdrawal is still alone, and winning is still 40.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(wd.isFinishing());
		assertEquals(1, rows("withdrawals", "2").size());
		assertEquals("40", user("2", "winning_balance"));
	}

	private TransactionActivity history(String uid, String session, String total) {
		click(wallet(home(uid, session), total), R.id.linear144);
		return follow(TransactionActivity.class);
	}

	@Test
	public void historyListsTopUpsAndWithdrawals() {
		TransactionActivity t = history("1", "sess-arjun", "370");
		ListView money = t.findViewById(R.id.listview2);
		ListView out = t.findViewById(R.id.upcomin);
		waitUntil("histories", () -> money.getAdapter() != null && out.getAdapter() != null);
		// Adapter position 0 is the latest request, the pending manual one, and position 2 is the
		// earliest, a successful top-up of 100.
		assertEquals(3, money.getCount());
		View last = money.getAdapter().getView(0, null, money), first = money.getAdapter().getView(2, null, money);
		assertEquals("welvifen@upi|Pending", text(last, R.id.t) + "|" + text(last, R.id.Hold));
		assertEquals("Add Money to Wallet|+ 100 |Success", text(first, R.id.t) + "|" + text(first, R.id.Amount) + "|" + text(first, R.id.Hold));
		// Passing position 2's view as the recycled view checks that the adapter rebinds the
		// amount to "+ 200 " instead of keeping "+ 100 ".
		assertEquals("+ 200 ", text(money.getAdapter().getView(0, first, money), R.id.Amount));
		((TabLayout) t.findViewById(R.id.tablayout1)).getTabAt(1).select();
		assertEquals(View.VISIBLE, t.findViewById(R.id.withdrawal_money).getVisibility());
		assertEquals(2, out.getCount());
		// Tapping an entry's bg opens a detail dialog, whose fields are read from its decor view.
		out.getAdapter().getView(1, null, out).findViewById(R.id.bg).performClick();
		View d = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
		assertEquals("Arjun Mehta|-50|pending|Redeem From UPI Pay", text(d, R.id.textview7) + "|" + text(d, R.id.textview17) + "|" + text(d, R.id.textview23) + "|" + text(d, R.id.textview25));
	}

	@Test
	public void emptyHistoriesShowTheirEmptyText() {
		TransactionActivity t = history("4", "sess-sneha", "5");
		// Waits a fixed second before checking that the empty text shows in place of the list.
		idle();
		assertEquals(View.VISIBLE, t.findViewById(R.id.textview7).getVisibility());
		assertEquals(View.GONE, t.findViewById(R.id.listview2).getVisibility());
		((TabLayout) t.findViewById(R.id.tablayout1)).getTabAt(1).select();
		assertEquals("No withdrawals yet", text(t, R.id.textview8));
		assertEquals(View.VISIBLE, t.findViewById(R.id.textview8).getVisibility());
	}
}
