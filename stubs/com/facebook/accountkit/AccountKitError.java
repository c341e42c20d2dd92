// Stand-in for Facebook Account Kit, a sign-in service (shut down by its maker): why verifying failed.
package com.facebook.accountkit;

public class AccountKitError {
    public enum Type {
        LOGIN_INVALIDATED("The phone could not be verified");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public Type getErrorType() {
        // Always LOGIN_INVALIDATED in this stub, whatever happened.
        return Type.LOGIN_INVALIDATED;
    }
}
