// Stand-in for Facebook Account Kit, a sign-in service (shut down by its maker): how the user is verified.
package com.facebook.accountkit.ui;

public enum LoginType {
    /**
     * Only PHONE; Account Kit also has EMAIL.
     */
    PHONE
}
