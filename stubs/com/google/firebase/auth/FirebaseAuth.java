// Stand-in for Firebase Authentication (a sign-in service, not rebuilt here): it keeps one signed-in
// user in memory and completes its tasks at once. Only the members that the app calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {

	private static final FirebaseAuth instance = new FirebaseAuth();

	private FirebaseUser currentUser;

	public static FirebaseAuth getInstance() {
		return instance;
	}

	public FirebaseUser getCurrentUser() {
		return currentUser;
	}

	/**
	 * Password is ignored and this always succeeds; Firebase fails on a taken email or a weak
	 * password.
	 */
	public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
		currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email);
		return Tasks.<AuthResult>forResult(new AuthResult() {
		});
	}

	public void signOut() {
		currentUser = null;
	}
}
