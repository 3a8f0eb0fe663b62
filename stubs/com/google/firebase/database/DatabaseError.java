// Stand-in for the Firebase Realtime Database's error (see FirebaseDatabase); the app reads none of
// its members.
package com.google.firebase.database;

public class DatabaseError {
}
