// Stand-in for Firebase Dynamic Links, which no registry serves: a link built from its
// parameters; its short form is the link on the domain with the parameters as its query.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {

    public static final class AndroidParameters {
        final String packageName;

        AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        public static final class Builder {
            private final String packageName;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName);
            }
        }
    }

    public static final class GoogleAnalyticsParameters {
        final String source;
        final String medium;
        final String campaign;

        GoogleAnalyticsParameters(String source, String medium, String campaign) {
            this.source = source;
            this.medium = medium;
            this.campaign = campaign;
        }

        public static final class Builder {
            private String source;
            private String medium;
            private String campaign;

            public Builder setSource(String source) {
                this.source = source;
                return this;
            }

            public Builder setMedium(String medium) {
                this.medium = medium;
                return this;
            }

            public Builder setCampaign(String campaign) {
                this.campaign = campaign;
                return this;
            }

            public GoogleAnalyticsParameters build() {
                return new GoogleAnalyticsParameters(source, medium, campaign);
            }
        }
    }

    public static final class Builder {
        private Uri link;
        private String domain;
        private AndroidParameters android;
        private GoogleAnalyticsParameters analytics;

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDynamicLinkDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters android) {
            this.android = android;
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters analytics) {
            this.analytics = analytics;
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (link == null || domain == null) {
                return Tasks.forException(new IllegalArgumentException("A link needs its link and domain"));
            }
            // The real call asks the server for a short path; here the short link is the long
            // form, the domain at path / with the link, apn and utm_ parameters as its query.
            Uri.Builder uri = new Uri.Builder().scheme("https").authority(domain).path("/")
                    .appendQueryParameter("link", link.toString());
            if (android != null) {
                uri.appendQueryParameter("apn", android.packageName);
            }
            if (analytics != null) {
                uri.appendQueryParameter("utm_source", analytics.source).appendQueryParameter("utm_medium", analytics.medium)
                        .appendQueryParameter("utm_campaign", analytics.campaign);
            }
            return Tasks.forResult(new ShortDynamicLink(uri.build()));
        }
    }
}
