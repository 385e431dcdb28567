// Part of the Google Sign-In stand-in (see GoogleSignIn): in place of Google's account chooser, it signs
// in the account whose email is the setting kin.auth.email (default test@example.com) and finishes with
// it as its result. The ID token it hands out is "stub-id-token:<email>", which the Firebase Auth
// stand-in accepts.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.Scopes;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

public class SignInActivity extends Activity {
    static final String EXTRA_ID_TOKEN_REQUESTED = "signin.idTokenRequested";
    static final String EXTRA_SCOPES = "signin.scopes";
    static final String EXTRA_ACCOUNT_ID = "signin.accountId";
    static final String EXTRA_ID_TOKEN = "signin.idToken";
    static final String EXTRA_EMAIL = "signin.email";

    private static final String ID_TOKEN_PREFIX = "stub-id-token:";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String email = System.getProperty("kin.auth.email", "test@example.com");
        ArrayList<String> scopes = request.getStringArrayListExtra(EXTRA_SCOPES);
        if (scopes == null) {
            scopes = new ArrayList<>();
        }
        Intent result = new Intent()
                .putExtra(EXTRA_ACCOUNT_ID, UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString())
                .putStringArrayListExtra(EXTRA_SCOPES, scopes);
        if (scopes.contains(Scopes.EMAIL)) {
            result.putExtra(EXTRA_EMAIL, email);
        }
        if (request.getBooleanExtra(EXTRA_ID_TOKEN_REQUESTED, false)) {
            result.putExtra(EXTRA_ID_TOKEN, ID_TOKEN_PREFIX + email);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
