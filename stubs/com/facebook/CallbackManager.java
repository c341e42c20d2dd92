// Stand-in for Facebook Login, a sign-in service that no registry serves: hands activity results to the login.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        public static CallbackManager create() {
            // Every result is dropped and reported as unhandled here, unlike Facebook's
            // CallbackManager, which passes login results on to their callbacks.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
