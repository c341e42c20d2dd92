// Stand-in for Facebook Account Kit, a sign-in service (shut down by its maker): the answer to an account request.
package com.facebook.accountkit;

public interface AccountKitCallback<RESULT> {
    void onSuccess(RESULT result);

    void onError(AccountKitError error);
}
