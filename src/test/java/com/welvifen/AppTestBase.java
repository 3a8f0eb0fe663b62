package com.welvifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Starts the backend's replacement in this process and drives the app's screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Started once, on first use, and reset before every later test.
	 */
	static BackendServer server;

	protected Application app;

	@Before
	public void startBackend() {
		app = RuntimeEnvironment.getApplication();
		if (server == null) {
			server = BackendServer.start(app.getString(R.string.server_url));
		} else {
			server.reset();
		}
	}

	/**
	 * Lets the requests in flight come back without running their callbacks: the looper's reset after
	 * the test then drops them, so the screens' endless loops (probes, countdown, refresh) end here.
	 */
	@After
	public void letTheLoopsEnd() throws InterruptedException {
		Thread.sleep(500);
	}

	/** Starts the launcher activity, as the app's icon does. */
	protected Activity launch() {
		return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
	}

	/** Stores a session as the log-in screen does, then starts the app from its launcher. */
	protected MainHomeActivity home(String uid, String sessionId) {
		// commit writes before returning, so the launcher reads these values at once.
		app.getSharedPreferences("uid", Context.MODE_PRIVATE).edit().putString("uid", uid).commit();
		app.getSharedPreferences("session_id", Context.MODE_PRIVATE).edit().putString("session_id", sessionId).commit();
		app.getSharedPreferences("status", Context.MODE_PRIVATE).edit().putString("status", "true").commit();
		launch();
		return follow(MainHomeActivity.class);
	}

	/** The next start of an activity of the app, passing over home's permission request. */
	protected Intent started() {
		Intent next;
		// Intents with no component, such as home's permission request, are dropped.
		while ((next = shadowOf(app).peekNextStartedActivity()) != null && next.getComponent() == null) {
			shadowOf(app).getNextStartedActivity();
		}
		return next;
	}

	/** Starts the activity that the app started last, with its intent, and checks its class. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T follow(Class<T> expected) {
		Intent intent = started();
		assertNotNull("no activity was started", intent);
		// Consumes the intent so the next follow sees the next start.
		shadowOf(app).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so the screen's first requests go out.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** A base URL whose port refuses connections: requests sent to it fail with a network error. */
	protected static final String REFUSED = "http://localhost:1/";

	/** Sets the backend base that the app's screens read from its URL preference. */
	protected void setUrl(String base) {
		app.getSharedPreferences("url", Context.MODE_PRIVATE).edit().putString("url", base).commit();
	}

	/** Lets the requests in flight come back, a bounded number of steps, until the condition holds. */
	protected void waitUntil(String what, BooleanSupplier condition) {
		// At most 150 steps, which is 15 s of looper time plus about 3 s of real sleep.
		for (int step = 0; step < 150; step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				// Real time for the request threads to answer and post back.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting for " + what);
	}

	protected void waitForToast(String text) {
		waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
	}

	/** A value of a seeded user's row in the backend's state. */
	protected static String user(String uid, String key) {
		synchronized (server) {
			// uid n is row n - 1, so this fits only seeded users in uid order.
			return (String) server.table("users").get(Integer.parseInt(uid) - 1).get(key);
		}
	}

	/** A list row's view, as its adapter makes it. */
	protected static View row(ListView list, int position) {
		// A fresh view with no recycled one, so rows can be read even when the list is not laid
		// out.
		return list.getAdapter().getView(position, null, list);
	}

	/** The texts of the views with these ids, joined with "|". */
	protected static String texts(View v, int... ids) {
		List<String> out = new ArrayList<>();
		for (int id : ids) {
			out.add(((TextView) v.findViewById(id)).getText().toString());
		}
		// Two ids give, for example, "Meera|Nair".
		return String.join("|", out);
	}

	/** The texts of every row of a list, joined with ", ". */
	protected static String rows(ListView list, int... ids) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(texts(row(list, i), ids));
		}
		// Rows come out as "a|b, c|d".
		return String.join(", ", out);
	}
}
