// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth; the sign-in service of Google Play
// services can't run here). The sign-in intent opens SignInActivity, which signs in the account in the
// setting kin.auth.email; getSignedInAccountFromIntent reads that activity's result. GoogleSignInOptions
// and GoogleSignInAccount are the served ones from play-services-base.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /**
     * Fails with ApiException(CANCELED) when the intent carries no signed-in account.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(SignInActivity.EXTRA_ACCOUNT_ID);
        if (id == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        String email = data.getStringExtra(SignInActivity.EXTRA_EMAIL);
        HashSet<Scope> scopes = new HashSet<>();
        for (String scope : data.getStringArrayListExtra(SignInActivity.EXTRA_SCOPES)) {
            scopes.add(new Scope(scope));
        }
        // The served account class has no public constructor; zaa is its factory (id, idToken, email,
        // displayName, givenName, familyName, photoUrl, expirationTimeSecs, obfuscatedId, scopes).
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, data.getStringExtra(SignInActivity.EXTRA_ID_TOKEN),
                email, null, null, null, null, Long.MAX_VALUE / 1000, id, scopes);
        return Tasks.forResult(account);
    }
}
