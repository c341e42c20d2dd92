// Stand-in for Facebook Account Kit, a sign-in service (shut down by its maker): a verified phone's token.
package com.facebook.accountkit;

/**
 * Empty here, unlike Account Kit's token, which carries its data.
 */
public class AccessToken {
}
