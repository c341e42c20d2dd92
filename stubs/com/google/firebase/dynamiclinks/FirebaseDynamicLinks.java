// Stand-in for Firebase Dynamic Links, which no registry serves: the link that opened the app is
// the data of its launching intent, else the pending link that the install came from, which a run
// sets and which is given once; a link of this stand-in's form gives the deep link that it
// carries as its "link" parameter; none gives null. A new link is built from its parameters.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();
    private static Uri pendingLink;

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** The link that the install came from, as a run gives it. */
    public static void setPendingLink(Uri link) {
        pendingLink = link;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri link = intent == null ? null : intent.getData();
        if (link == null) {
            // Given once and cleared here; the real service finds the install's link on the first
            // open itself, with no setter.
            link = pendingLink;
            pendingLink = null;
        }
        if (link != null && link.isHierarchical() && link.getQueryParameter("link") != null) {
            link = Uri.parse(link.getQueryParameter("link"));
        }
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(link));
    }
}
