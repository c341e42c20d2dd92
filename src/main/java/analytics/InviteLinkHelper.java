/*
 * Builds a Google Play install link carrying an invite code and referrer data, then asks Firebase
 * Dynamic Links for a short link asynchronously. On success the short link is shown in the
 * optional TextView and stored in AppData and the share fields; on failure the view falls back to
 * showing the invite code.
 */
package analytics;

import android.net.Uri;
import android.widget.TextView;

import app.login.AppData;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import config.AppConfig;

public final class InviteLinkHelper {
    public static final void createInviteLink(final TextView inviteLinkTv, String source, final String inviteCode, final String packageName, String gpLink) {
        // Inside the referrer value, %3D and %26 encode = and &, so the utm pairs stay inside it.
        // For example, source share and code ABC give
        // referrer=utm_source%3Dshare%26utm_campaign%3DABC%26utm_medium%3DABC. The source and code
        // are inserted without further encoding.
        String url = "https://play.google.com/store/apps/details?id=" + packageName + "&invitecode=" + inviteCode +
                "&referrer" + "=utm_source%3D" + source + "%26utm_campaign%3D" + inviteCode + "%26utm_medium%3D" + inviteCode;
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse(url)).setDynamicLinkDomain
                (AppConfig.INSTANCE.getDynamicLinkDomain()).setAndroidParameters((new DynamicLink.AndroidParameters.Builder
                (packageName)).build()).setGoogleAnalyticsParameters((new DynamicLink.GoogleAnalyticsParameters.Builder())
                .setSource(source).setMedium(inviteCode).setCampaign(inviteCode)
                .build()).buildShortDynamicLink().addOnSuccessListener(new OnSuccessListener<ShortDynamicLink>() {
            @Override
            public final void onSuccess(ShortDynamicLink link) {
                Uri invitationUrl = link.getShortLink();
                TextView view = inviteLinkTv;
                // The TextView may be null; the link is still stored below.
                if (view != null) {
                    view.setText(invitationUrl.toString());
                }

                AppData.setYoutubeLink(invitationUrl.toString());
                app.share.ShareUtils.facebookUrl = invitationUrl.toString();
                app.share.ShareUtils.googlePlusUrl = invitationUrl.toString();
                String message = "invitationUrl:" + invitationUrl;
                System.out.println(message);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public final void onFailure(Exception it) {
                String message = "failure:" + it;
                System.out.println(message);
                TextView view = inviteLinkTv;
                if (view != null) {
                    // Only the view changes on failure; the stored share links keep their earlier
                    // values.
                    view.setText("Invite code " + inviteCode);
                }

            }
        });
    }
}
