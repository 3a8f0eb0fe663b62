// Stand-in for a Firebase Realtime Database location (see FirebaseDatabase): writes go to the
// in-memory tree, and the child listeners of the parent location hear of them.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

	private static final HashMap<String, List<ChildEventListener>> listeners = new HashMap<>();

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
		synchronized (listeners) {
			if (!listeners.containsKey(path)) {
				listeners.put(path, new ArrayList<ChildEventListener>());
			}
			listeners.get(path).add(listener);
		}
		return listener;
	}

	@SuppressWarnings("unchecked")
	public void updateChildren(Map<String, Object> update) {
		boolean added;
		synchronized (database.root) {
			added = !database.root.containsKey(path);
			if (added) {
				database.root.put(path, new HashMap<String, Object>());
			}
			((Map<String, Object>) database.root.get(path)).putAll(update);
		}
		int slash = path.lastIndexOf('/');
		List<ChildEventListener> parentListeners;
		synchronized (listeners) {
			parentListeners = slash < 0 ? null : listeners.get(path.substring(0, slash));
			parentListeners = parentListeners == null ? new ArrayList<ChildEventListener>() : new ArrayList<>(parentListeners);
		}
		for (ChildEventListener listener : parentListeners) {
			if (added) {
				listener.onChildAdded(new DataSnapshot(), null);
			} else {
				listener.onChildChanged(new DataSnapshot(), null);
			}
		}
	}
}
