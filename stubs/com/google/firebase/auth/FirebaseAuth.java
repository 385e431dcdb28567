// Stand-in for Firebase Auth's FirebaseAuth (Firebase Auth is not served and its backend can't be
// reached). It signs in with a Google credential whose ID token is "stub-id-token:<email>" (what the
// Google Sign-In stand-in hands out for the account in the setting kin.auth.email) and keeps that user
// as the current one until signOut. Any other credential is refused.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (!(credential instanceof GoogleAuthProvider.GoogleAuthCredential)) {
            return Tasks.forException(new FirebaseException("Unsupported credential provider"));
        }
        String idToken = ((GoogleAuthProvider.GoogleAuthCredential) credential).idToken;
        if (idToken == null || !idToken.startsWith(FirebaseUser.ID_TOKEN_PREFIX)
                || idToken.length() == FirebaseUser.ID_TOKEN_PREFIX.length()) {
            return Tasks.forException(new FirebaseException("The supplied auth credential is malformed"));
        }
        String email = idToken.substring(FirebaseUser.ID_TOKEN_PREFIX.length());
        String uid = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
        FirebaseUser user = new FirebaseUser(this, uid, email);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
