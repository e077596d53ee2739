// Stand-in for Google Sign-In's client: gives the sign-in intent; a test feeds it back to
// onActivityResult as the result data.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
