// Stand-in for Firebase Auth's Google provider: a credential for the account that the Google
// Sign-In stand-in returned.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Both tokens are ignored; the account comes from GoogleSignIn.signInAccount.
        return new AuthCredential(GoogleSignIn.signInAccount);
    }
}
