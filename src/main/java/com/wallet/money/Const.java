/*
 * Holds fixed string and integer codes for reward networks, rate types, activity request codes and
 * video types. Other code reads them through static video-type methods or through getters on one
 * shared Companion instance. Most constants are private, so those getters are the only way to
 * reach them from outside the class.
 */
package com.wallet.money;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Const {
    private static final String rewardAdmob = "AdMob";
    private static final String rewardIntowow = "Intowow";
    public static final String rateTypeGuide = "GUIDE";
    public static final String rateTypeReward = "REWARD";

    private static final int requestCodeAccountKitActivity = 0;
    private static final int requestCodeGame = 1;
    private static final int requestCodeSignIn = 2;

    /**
     * videoFruitSlot and videoTask both hold 3, so code that switches on the int sees the
     * fruit-slot video and a task video as the same case.
     */
    private static final int videoFruitSlot = 3;
    private static final int videoGameCnt = 4;
    private static final int videoNoReward = 1;
    private static final int videoReward = 2;
    private static final int videoTask = 3;

    /**
     * The single Companion instance; the null argument only selects the public marker constructor,
     * which forwards to the private one.
     */
    public static final Companion Companion = new Companion(null);

    public Const() {

    }

    /** The video type of a screen that plays no reward video of its own. */
    public static final int DEFAULT_VIDEO_TYPE = videoReward;
    /** The request code of a game, which plays its video without a reward of its own. */
    public static final int VIDEO_NO_REWARD = videoNoReward;

    /**
     * Offer-wall screens resolve to videoTask, 3, the same value specialTaskVideoType returns.
     */
    public static int offerWallVideoType() {
        return videoTask;
    }

    public static int specialTaskVideoType() {
        return videoTask;
    }

    /**
     * Games use videoNoReward, 1, which is also the value gameConfType returns through
     * requestCodeGame, so one number serves as both a video type and a request code.
     */
    public static int gameVideoType() {
        return videoNoReward;
    }

    public static int gameConfType() {
        return requestCodeGame;
    }

    /** The video type of the fruit slot's double reward. */
    public static int videoPlacement() {
        return videoFruitSlot;
    }

    /**
     * Kotlin-style companion whose getters return the private constants above, one getter per
     * constant.
     */
    public static final class Companion {
        public final String getRewardAdmob() {
            return rewardAdmob;
        }

        public final String getRewardIntowow() {
            return rewardIntowow;
        }

        public final String getRateTypeGuide() {
            return rateTypeGuide;
        }

        public final String getRateTypeReward() {
            return rateTypeReward;
        }


        public final int getRequestCodeAccountKitActivity() {
            return requestCodeAccountKitActivity;
        }

        public final int getRequestCodeGame() {
            return requestCodeGame;
        }

        public final int getRequestCodeSignIn() {
            return requestCodeSignIn;
        }

        public final int getVideoFruitSlot() {
            return videoFruitSlot;
        }

        public final int getVideoGameCnt() {
            return videoGameCnt;
        }

        public final int getVideoNoReward() {
            return videoNoReward;
        }

        public final int getVideoReward() {
            return videoReward;
        }

        public final int getVideoTask() {
            return videoTask;
        }

        private Companion() {
        }

        /**
         * Used by the Companion field; the marker only tells this constructor apart from the
         * private one and is otherwise ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
