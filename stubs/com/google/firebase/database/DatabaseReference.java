// Stand-in for a Firebase Realtime Database location (see FirebaseDatabase): writes go to the
// in-memory tree. The app's child listeners do nothing, so none is kept or called.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {

	private final FirebaseDatabase database;
	private final String path;

	DatabaseReference(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = path;
	}

	public DatabaseReference child(String key) {
		return new DatabaseReference(database, path + "/" + key);
	}

	public ChildEventListener addChildEventListener(ChildEventListener listener) {
		return listener;
	}

	public void removeEventListener(ChildEventListener listener) {
	}

	@SuppressWarnings("unchecked")
	public void updateChildren(Map<String, Object> update) {
		synchronized (database.root) {
			((Map<String, Object>) database.root.computeIfAbsent(path, k -> new HashMap<String, Object>())).putAll(update);
		}
	}
}
