// Stand-in for Google Sign-In's GoogleSignInClient (see GoogleSignIn): its sign-in intent opens
// SignInActivity with what the options request.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.getScopes()) {
            scopes.add(scope.getScopeUri());
        }
        return new Intent(activity, SignInActivity.class)
                .putExtra(SignInActivity.EXTRA_ID_TOKEN_REQUESTED, options.isIdTokenRequested())
                .putStringArrayListExtra(SignInActivity.EXTRA_SCOPES, scopes);
    }

    /**
     * Nothing is kept signed in between sign-in intents, so this always succeeds.
     */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
