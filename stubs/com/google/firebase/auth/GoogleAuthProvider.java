// Stand-in for Firebase Auth, which no registry serves: a Google credential.
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Gives null without an ID token; the real one accepts an access token alone.
        return idToken == null ? null : new AuthCredential("google.com", idToken);
    }
}
