// Stand-in for Firebase Authentication's result of a sign-in task (see FirebaseAuth).
package com.google.firebase.auth;

/**
 * Has no getUser() here, unlike Firebase's AuthResult.
 */
public interface AuthResult {
}
