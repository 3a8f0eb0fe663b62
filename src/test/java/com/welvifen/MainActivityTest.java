package com.welvifen;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

	@Test
	public void freshInstallOpensLogIn() {
		Activity launcher = launch();
		assertTrue(launcher.isFinishing());
		follow(LoginPageActivity.class);
	}

	@Test
	public void storedSessionOpensHome() {
		app.getSharedPreferences("uid", Context.MODE_PRIVATE).edit().putString("uid", "1").commit();
		app.getSharedPreferences("session_id", Context.MODE_PRIVATE).edit().putString("session_id", "sess-arjun").commit();
		app.getSharedPreferences("status", Context.MODE_PRIVATE).edit().putString("status", "true").commit();
		launch();
		follow(MainHomeActivity.class);
	}
}
