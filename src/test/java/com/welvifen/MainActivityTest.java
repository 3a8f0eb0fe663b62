package com.welvifen;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
		home("1", "sess-arjun");
	}
}
