// Stand-in for Firebase Auth, which no registry serves: what an identity provider vouches for.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String id;

    AuthCredential(String provider, String id) {
        this.provider = provider;
        this.id = id;
    }
}
