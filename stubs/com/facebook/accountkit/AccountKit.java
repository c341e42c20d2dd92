// Stand-in for Facebook Account Kit, a sign-in service (shut down by its maker): the phone that the run verified with setAccount (a
// test, or the start run's setting) is the current account; with none set there is none.
package com.facebook.accountkit;

public final class AccountKit {
    private static Account account;

    /** The verified phone's account; null for none. */
    public static void setAccount(Account verified) {
        // Account Kit itself has no setAccount; only this stub lets a run choose the account.
        account = verified;
    }

    public static AccessToken getCurrentAccessToken() {
        return account == null ? null : new AccessToken();
    }

    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        if (account == null) {
            callback.onError(new AccountKitError());
        } else {
            callback.onSuccess(account);
        }
    }
}
