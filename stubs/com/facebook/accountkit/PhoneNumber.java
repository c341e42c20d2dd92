// Stand-in for Facebook Account Kit, a sign-in service (shut down by its maker): a phone number.
package com.facebook.accountkit;

public class PhoneNumber {
    private final String number;

    public PhoneNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return number;
    }
}
