// Stand-in for the Firebase Realtime Database's snapshot (see FirebaseDatabase); the app reads none
// of its members.
package com.google.firebase.database;

public class DataSnapshot {
}
