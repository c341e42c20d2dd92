// Stand-in for Firebase Auth, which no registry serves: the result of a sign-in, which the app does
// not read.
package com.google.firebase.auth;

public class AuthResult {
}
