// Stand-in for Facebook Audience Network 4.x, which no registry serves: whom a rewarded video's
// server-side reward is for.
package com.facebook.ads;

public final class RewardData {
    /**
     * Both arguments are ignored here.
     */
    public RewardData(String userId, String currency) {
    }
}
