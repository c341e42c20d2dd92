// Stand-in for Facebook Account Kit, a sign-in service (shut down by its maker): the verifying screen: it answers at once, verified
// when the run set an account, else cancelled.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;

public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    public enum ResponseType {
        TOKEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccessToken token = AccountKit.getCurrentAccessToken();
        // No screen is shown: it finishes at once, cancelled unless an account was set, unlike
        // Account Kit's interactive screen.
        setResult(RESULT_OK, new Intent().putExtra("account_kit_log_in_result", new AccountKitLoginResult(token == null)));
        finish();
    }
}
