// Stand-in for Facebook Login, a sign-in service that no registry serves: a login gives the account that the run set
// with setAccount (a test, or the start run's setting), on the main thread; with none set it is
// cancelled.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static AccessToken account;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The account that the next login gives; null makes it cancelled. */
    public static void setAccount(AccessToken signedIn) {
        account = signedIn;
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
        // The CallbackManager is ignored: results come straight from the login call, not through
        // onActivityResult as in Facebook Login.
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        AccessToken token = account;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target == null) {
                return;
            }
            if (token == null) {
                target.onCancel();
            } else {
                target.onSuccess(new LoginResult(token));
            }
        });
    }
}
