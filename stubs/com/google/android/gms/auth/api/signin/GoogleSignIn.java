// Stand-in for Google Sign-In: signInAccount is the account the sign-in returns (a test or the
// start sets it; null means the user cancels). The accounts handed out are remembered by id token
// so that the Firebase Auth stand-in can build its user from a Google credential.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class GoogleSignIn {

    /** The account that the sign-in returns. */
    public static GoogleSignInAccount signInAccount;

    private static final Map<String, GoogleSignInAccount> accountsByIdToken = new HashMap<>();

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra("id"),
                data.getStringExtra("idToken"), data.getStringExtra("displayName"),
                data.getStringExtra("email"), (Uri) data.getParcelableExtra("photoUrl"));
        synchronized (accountsByIdToken) {
            accountsByIdToken.put(account.getIdToken(), account);
        }
        return Tasks.forResult(account);
    }

    /** The account that was handed out with this id token, or null. */
    public static GoogleSignInAccount accountForIdToken(String idToken) {
        synchronized (accountsByIdToken) {
            return accountsByIdToken.get(idToken);
        }
    }
}
