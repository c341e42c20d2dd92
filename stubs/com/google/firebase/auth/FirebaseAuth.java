// Stand-in for Firebase Auth, which no registry serves: signs in with a provider's credential (a
// credential that carries an id always succeeds) and keeps the user until signed out.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Any id passes here; the real call checks the credential with the Firebase servers.
        if (credential == null || credential.id == null || credential.id.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The credential carries no id"));
        }
        currentUser = new FirebaseUser(credential);
        return Tasks.forResult(new AuthResult());
    }

    public void signOut() {
        currentUser = null;
    }
}
