// Stand-in for Google Sign-In (play-services-auth), a sign-in service: a Google account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String email;

    public GoogleSignInAccount(String id, String email) {
        this.id = id;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    /**
     * A made-up token here; the real one is null unless the options asked for it.
     */
    public String getIdToken() {
        return "id-token-" + id;
    }

    public String getEmail() {
        return email;
    }
}
