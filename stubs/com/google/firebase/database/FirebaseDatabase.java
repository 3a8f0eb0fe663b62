// Stand-in for the Firebase Realtime Database (an outside service, not served by any registry):
// an in-memory tree of values. Only the members that the app calls.
package com.google.firebase.database;

import java.util.HashMap;

public class FirebaseDatabase {

	private static final FirebaseDatabase instance = new FirebaseDatabase();

	final HashMap<String, Object> root = new HashMap<>();

	public static FirebaseDatabase getInstance() {
		return instance;
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, path);
	}
}
