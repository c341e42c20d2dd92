// Stand-in for Firebase Auth, which no registry serves: the signed-in user.
package com.google.firebase.auth;

import android.net.Uri;

import org.jetbrains.annotations.Nullable;

public class FirebaseUser {
    private final AuthCredential credential;
    private String displayName;
    private Uri photoUrl;

    FirebaseUser(AuthCredential credential) {
        this.credential = credential;
    }

    public String getUid() {
        return credential.provider + ":" + credential.id;
    }

    public String getProviderId() {
        return credential.provider;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getEmail() {
        // Always null here; the real user gives the email from the provider.
        return null;
    }

    @Nullable
    public Uri getPhotoUrl() {
        return photoUrl;
    }

    /** Changes the name and photo of the profile; a field left null stays. */
    public void updateProfile(UserProfileChangeRequest request) {
        if (request.displayName != null) {
            displayName = request.displayName;
        }
        if (request.photoUri != null) {
            photoUrl = request.photoUri;
        }
    }
}
