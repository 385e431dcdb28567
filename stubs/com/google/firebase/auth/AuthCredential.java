// Stand-in for Firebase Auth's AuthCredential (Firebase Auth is not served and its backend can't be
// reached): a credential handed to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
