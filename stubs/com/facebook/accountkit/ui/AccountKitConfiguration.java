// Stand-in for Facebook Account Kit, a sign-in service (shut down by its maker): the settings of the verifying screen.
package com.facebook.accountkit.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountKitConfiguration implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<AccountKitConfiguration> CREATOR = new Creator<AccountKitConfiguration>() {
        @Override
        public AccountKitConfiguration createFromParcel(Parcel in) {
            return new AccountKitConfiguration();
        }

        @Override
        public AccountKitConfiguration[] newArray(int size) {
            return new AccountKitConfiguration[size];
        }
    };

    public static class AccountKitConfigurationBuilder {
        /**
         * Its arguments and setReceiveSMS are ignored and build gives an empty configuration,
         * unlike Account Kit's builder.
         */
        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
        }

        public AccountKitConfigurationBuilder setReceiveSMS(boolean receiveSms) {
            return this;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration();
        }
    }
}
