// Stand-in for Firebase Auth's FirebaseUser (see FirebaseAuth): the signed-in account. Its ID token is
// "stub-id-token:<email>", the form the backend stand-in's POST /auth accepts.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseUser {
    static final String ID_TOKEN_PREFIX = "stub-id-token:";

    private final String uid;
    private final String email;
    private final FirebaseAuth auth;

    FirebaseUser(FirebaseAuth auth, String uid, String email) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Fails once the user has signed out.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (auth.getCurrentUser() != this) {
            return Tasks.forException(new FirebaseException("This user is no longer signed in."));
        }
        return Tasks.forResult(new GetTokenResult(ID_TOKEN_PREFIX + email));
    }
}
