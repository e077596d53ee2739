// Stand-in for Firebase Auth's sign-in result; the app reads the user from FirebaseAuth instead.
package com.google.firebase.auth;

/**
 * Empty here; the SDK's result also gives the signed-in user.
 */
public class AuthResult {
}
