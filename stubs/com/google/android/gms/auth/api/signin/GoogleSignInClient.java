// Stand-in for Google Sign-In's client: the sign-in intent it gives carries, as its result, the
// account that GoogleSignIn.signInAccount holds when the intent is made (no account: the user
// cancelled). A test feeds that intent back to onActivityResult as the result data.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        GoogleSignInAccount account = GoogleSignIn.signInAccount;
        if (account != null) {
            intent.putExtra("id", account.getId());
            if (options.serverClientId != null) {
                intent.putExtra("idToken", account.getIdToken());
            }
            intent.putExtra("displayName", account.getDisplayName());
            if (options.requestEmail) {
                intent.putExtra("email", account.getEmail());
            }
            intent.putExtra("photoUrl", account.getPhotoUrl());
        }
        return intent;
    }
}
