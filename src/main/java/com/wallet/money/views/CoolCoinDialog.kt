/*
 * Shows a full-screen coin-reward dialog whose balance text, icons and button texts depend on the
 * fromType string it was built with. onCreate inflates the layout, runs initTypeParam and then
 * initView, which fills the views for that type and routes three tappable areas to onClick. show()
 * stretches the window and starts initAnim, which chains the light, chest and button-panel
 * animations and later the widening double-reward bar. The main button either flies coins to the
 * balance and then hands off to coolBtnClick or showAdAndDismiss, or goes straight to
 * showAdAndDismiss for the no-reward types. mIsGetResult makes that button act only once, and
 * isJumpAd, set only for the spin-guide type, hides the share entry and skips the ad step.
 */
package com.wallet.money.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import analytics.FlyCoinsAnimator
import analytics.StatisticsUtils
import app.login.AppData
import app.share.NetworkUtil
import ads.mediation.AdConfig
import com.ad.video.AdPlacements
import com.wallet.money.AdShowActivity
import com.wallet.money.FriendsInvitedNewActivity
import com.wallet.money.R
import com.wallet.money.RewardVideoAd
import effects.ShakeInterpolator
import com.lib.views.Sound

import org.jetbrains.anko.dip

/**
 * fromType must be one of the companion getter values, since initView and onClick match on string
 * equality. coinNum is the amount shown as won. When coolBtnClick is non-null it replaces the ad
 * step after the coin flight.
 */
class CoolCoinDialog(
    private val fromType: String = CoolCoinDialog.getFreeChestType(),
    private val coinNum: Int,
    context: Context?,
    private val coolBtnClick: CoolBtnOnClickListener? = null
) : Dialog(context), View.OnClickListener {

    /**
     * Starts true and is set to false on the first handled tap of the main button, before any work
     * starts. Later taps during the coin flight or the 500 ms delay then do nothing.
     */
    private var mIsGetResult: Boolean = true
    /**
     * Set only by initTypeParam for the lucky-spin-guide type. It forces the share entry hidden,
     * stops showAdAndDismiss from opening AdShowActivity, and is the only case measureCoolButton
     * acts on.
     */
    private var isJumpAd = false

    /**
     * Set through setDoubleRewardOnClickListener. A tap on the double-reward bar dismisses the
     * dialog and then calls it; if it is null the tap only dismisses.
     */
    private var doubleRewardListener: CoinDialogListener? = null

    /**
     * Created in initView and released in dismiss.
     */
    private var clickSound: Sound? = null
    /**
     * Built in initView from rootView, startView and endView. addCoinAndFinish attaches a listener
     * and starts it, and that listener decides what follows the flight.
     */
    private var flyAniUtil: FlyCoinsAnimator? = null
    /**
     * These three views are assigned in onCreate before initView uses them; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: FrameLayout
    lateinit var startView: View
    lateinit var endView: View

    /**
     * Each value is also the prefix of the analytics event name "<fromType>_coin_dialog_btn_click"
     * and is sent as the "from_type" extra to AdShowActivity. A value not matched in initView
     * leaves the layout defaults with the full credit shown.
     */
    companion object {
        private val FROM_TYPE_FREE_CHEST = "freechest"
        private val FROM_TYPE_REWARD_VIDEO = "reward_video"
        private val FROM_TYPE_LUCKY_SPIN = "lucky_spin"
        private val FROM_TYPE_LUCKY_SPIN_GUIDE = "FROM_TYPE_LUCKY_SPIN_GUIDE"
        private val FROM_TYPE_FIRE_FINGER = "fire_finger"
        private val FROM_TYPE_NO_REWARD = "FROM_TYPE_NO_REWARD"
        private val FROM_TYPE_NO_DOUBLE = "FROM_TYPE_NO_DOUBLE"
        private val FROM_TYPE_FRUIT_SLOT = "fruit_slot"
        private val FROM_TYPE_MINE_DIGGING = "mine_digging"
        private val FROM_TYPE_HEARTS_SPADES1 = "hearts_spades"
        private val fromTypeTreasureHunt = "treasure_hunt"
        private val fromTypeSpaceAdventure = "space_adventure"
        private val fromTypeTexasHoldem = "texas_holdem"
        private val fromTypeFHundredMRacing = "hundred_m_racing"
        private val fromTypeSushiGo = "sushi_go"
        private val FROM_TYPE_DOUBLE_REWARD = "FROM_TYPE_DOUBLE_REWARD"
        private val FROM_TYPE_VIDEO_OFFER = "FROM_TYPE_VIDEO_OFFER"
        private val FROM_TYPE_ONE_MORE_TIME = "FROM_TYPE_ONE_MORE_TIME"
        private val FROM_TYPE_SERVICE_TIME_OUT = "FROM_TYPE_SERVICE_TIME_OUT"
        private val FROM_TYPE_AD = "FROM_TYPE_AD"
        private val FROM_TYPE_SHARE_TASK = "FROM_TYPE_SHARE_TASK"

        /**
         * The constructor's default fromType, so a dialog built without a type behaves as a free
         * chest.
         */
        fun getFreeChestType(): String {
            return FROM_TYPE_FREE_CHEST
        }

        fun getRewardVideoType(): String {
            return FROM_TYPE_REWARD_VIDEO
        }

        fun getLuckySpinType(): String {
            return FROM_TYPE_LUCKY_SPIN
        }

        fun getLuckySpinGuideType(): String {
            return FROM_TYPE_LUCKY_SPIN_GUIDE
        }

        fun getFireFingerType(): String {
            return FROM_TYPE_FIRE_FINGER
        }

        fun getNoRewardType(): String {
            return FROM_TYPE_NO_REWARD
        }

        fun getNoDoubleType(): String {
            return FROM_TYPE_NO_DOUBLE
        }

        fun getFruitSlotType(): String {
            return FROM_TYPE_FRUIT_SLOT
        }

        fun getMineDiggingType(): String {
            return FROM_TYPE_MINE_DIGGING
        }

        fun getHeartsSpadesType(): String {
            return FROM_TYPE_HEARTS_SPADES1
        }

        fun getTreasureHuntType(): String {
            return fromTypeTreasureHunt
        }

        fun getSpaceAdventureType(): String {
            return fromTypeSpaceAdventure
        }

        fun getTexasHoldemType(): String {
            return fromTypeTexasHoldem
        }

        fun getHundredMRacingType(): String {
            return fromTypeFHundredMRacing
        }

        fun getSushiGoType(): String {
            return fromTypeSushiGo
        }

        fun getDoubleRewardType(): String {
            return FROM_TYPE_DOUBLE_REWARD
        }

        fun getVideoOfferType(): String {
            return FROM_TYPE_VIDEO_OFFER
        }

        fun getOneMoreTimeType(): String {
            return FROM_TYPE_ONE_MORE_TIME
        }

        fun getServiceTimeOutType(): String {
            return FROM_TYPE_SERVICE_TIME_OUT
        }

        fun getAdType(): String {
            return FROM_TYPE_AD
        }

        fun getShareTaskType(): String {
            return FROM_TYPE_SHARE_TASK
        }

    }

    /**
     * Dialog calls this on the first show(), so the views exist before show() runs initAnim.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, because isJumpAd decides whether the share entry is shown.
        initTypeParam()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_cool_coin_dialog, null)
        rootView = view.findViewById(R.id.rootView)
        startView = view.findViewById(R.id.coinLl)
        endView = view.findViewById(R.id.coinsTv)
        setContentView(view)
        // Neither an outside touch nor back closes the dialog; only the buttons in onClick dismiss
        // it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // A transparent window background lets the layout's own backdrop fill the screen.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // show() later sets width and height to MATCH_PARENT and writes the attributes back to the
        // window.
        var lp = window!!.attributes
        lp.width = NetworkUtil.getScreenWidth(context)
        lp = window!!.attributes
        lp.height = NetworkUtil.getScreenHeight(context)

        initView()
    }

    fun initTypeParam() {
        if (TextUtils.equals(fromType, CoolCoinDialog.getLuckySpinGuideType())) {
            isJumpAd = true
        }
    }

    private fun initView() {
        // Default balance is the full current credit; several cases below replace it.
        findViewById<FrameTextView>(R.id.coinsTv).text = AppData.getUserInfo().credit.toString()

        clickSound = Sound(context, R.raw.click_success_sound, 0, true)
        flyAniUtil = FlyCoinsAnimator(context, rootView, startView, endView, com.aoe.mm_lib.R.drawable.coin_icon, -1, -1, null)

        // The share entry is visible while the user's shared count is below the number of
        // configured share tasks and the type is not the spin guide. For example, 2 shares with 3
        // tasks shows it and 3 shares hides it. getConfig()!! throws if no config is loaded.
        val sharedCount = AppData.getUserInfo().shared
        val config = AppData.getConfig()!!
        if (sharedCount < config.share_tasks.size && !isJumpAd) {
            findViewById<MusicLinearLayout>(R.id.shareLl).visibility = View.VISIBLE
        } else {
            findViewById<MusicLinearLayout>(R.id.shareLl).visibility = View.GONE
        }
        // For most reward types the balance starts at credit minus coinNum, and showAdAndDismiss
        // later writes the full credit. With credit 1500 and coinNum 100, the text reads 1400
        // first and then 1500.
        when (fromType) {
            CoolCoinDialog.getFreeChestType() -> {
                findViewById<FrameTextView>(R.id.freeCoinCountTv).text = coinNum.toString()
                findViewById<FrameTextView>(R.id.coinsTv).text =
                    (AppData.getUserInfo().credit - coinNum).toString()
            }
            // Reward video keeps the full credit set above and only opens the chest image.
            CoolCoinDialog.getRewardVideoType() -> {
                findViewById<FrameTextView>(R.id.freeCoinCountTv).text = coinNum.toString()
                findViewById<FrameLayout>(R.id.chestIconFl)
                    .setBackgroundResource(R.drawable.gold_box_coin_open)
            }

            // Share-task rewards show the full credit from the start.
            CoolCoinDialog.getShareTaskType() -> {
                findViewById<FrameTextView>(R.id.freeCoinCountTv).text = coinNum.toString()
                findViewById<FrameTextView>(R.id.coinsTv).text =
                    AppData.getUserInfo().credit.toString()
                findViewById<FrameLayout>(R.id.chestIconFl)
                    .setBackgroundResource(R.drawable.gold_box_coin_open)
            }
            CoolCoinDialog.getLuckySpinType(), CoolCoinDialog.getLuckySpinGuideType() -> {
                findViewById<FrameTextView>(R.id.freeCoinCountTv).text = coinNum.toString()
                findViewById<FrameTextView>(R.id.coinsTv).text =
                    (AppData.getUserInfo().credit - coinNum).toString()
                findViewById<FrameLayout>(R.id.chestIconFl)
                    .setBackgroundResource(R.drawable.gold_box_coin_open)
            }
            // One-more-time hides the share entry whatever the check above decided, and shows a
            // heart icon instead of a coin.
            CoolCoinDialog.getOneMoreTimeType() -> {
                findViewById<FrameTextView>(R.id.freeCoinCountTv).text = coinNum.toString()
                findViewById<MusicLinearLayout>(R.id.shareLl).visibility = View.GONE
                findViewById<FrameTextView>(R.id.coinsTv).text =
                    AppData.getUserInfo().credit.toString()
                findViewById<ImageView>(R.id.coinIv)
                    .setImageResource(R.drawable.double_heart_icon)
            }
            // Same balance rule as the free chest, but without changing the chest image.
            CoolCoinDialog.getVideoOfferType() -> {
                findViewById<FrameTextView>(R.id.coinsTv).text =
                    (AppData.getUserInfo().credit - coinNum).toString()
                findViewById<FrameTextView>(R.id.freeCoinCountTv).text = coinNum.toString()
            }
            // Mini-game results and the no-double type all use the credit-minus-coinNum balance;
            // only the mini games can later show the double-reward bar.
            CoolCoinDialog.getFruitSlotType(), CoolCoinDialog.getMineDiggingType(), CoolCoinDialog.getHeartsSpadesType(), CoolCoinDialog.getTreasureHuntType(), CoolCoinDialog.getSpaceAdventureType(), CoolCoinDialog.getHundredMRacingType(), CoolCoinDialog.getSushiGoType(), CoolCoinDialog.getTexasHoldemType(), CoolCoinDialog.getNoDoubleType() -> {
                findViewById<FrameTextView>(R.id.freeCoinCountTv).text = coinNum.toString()
                findViewById<FrameTextView>(R.id.coinsTv).text =
                    (AppData.getUserInfo().credit - coinNum).toString()
            }
            // The label reads for example "100x2", and the balance starts two rewards lower:
            // credit 1500 shows 1300.
            CoolCoinDialog.getDoubleRewardType() -> {
                findViewById<FrameTextView>(R.id.freeCoinCountTv).text = "${coinNum}x2"
                findViewById<FrameTextView>(R.id.coinsTv).text =
                    (AppData.getUserInfo().credit - coinNum * 2).toString()
                findViewById<FrameLayout>(R.id.chestIconFl)
                    .setBackgroundResource(R.drawable.gold_box_coin_open)
            }
            // Adding 0 leaves the shown balance equal to the current credit.
            getFireFingerType() -> {
                findViewById<FrameTextView>(R.id.freeCoinCountTv).text = coinNum.toString()
                findViewById<FrameTextView>(R.id.coinsTv).text =
                    (AppData.getUserInfo().credit + 0).toString()
                findViewById<FrameLayout>(R.id.chestIconFl)
                    .setBackgroundResource(R.drawable.gold_box_coin_open)
            }
            // Both types hide the coin row, show the nothing_here text, relabel the button "ok"
            // and show a grey box. Their tap path in onClick skips the coin flight.
            getNoRewardType(), getServiceTimeOutType() -> {
                findViewById<FrameLayout>(R.id.startFl).visibility = View.GONE
                findViewById<ImageView>(R.id.coinIv).visibility = View.GONE
                findViewById<FrameTextView>(R.id.xTv).visibility = View.GONE
                findViewById<FrameTextView>(R.id.freeCoinCountTv).text =
                    context.getString(R.string.nothing_here)
                findViewById<MusicLinearLayout>(R.id.shareLl).visibility = View.GONE
                findViewById<FrameTextView>(R.id.coolTv).text = context.getString(R.string.ok)
                findViewById<FrameLayout>(R.id.chestIconFl)
                    .setBackgroundResource(R.drawable.grey_box_open)
            }
        }
        // All three views share this.onClick, which tells them apart by comparing the view with
        // the one found by id.
        findViewById<FrameTextView>(R.id.coolTv).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.doubleReward).setOnClickListener(this)
        findViewById<MusicLinearLayout>(R.id.shareLl).setOnClickListener(this)
    }

    /**
     * Every branch first logs an analytics event keyed by fromType, then acts.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<FrameTextView>(R.id.coolTv)) {
            StatisticsUtils.onEventWithValue(
                context,
                "${fromType}_coin_dialog_btn_click",
                "close"
            )
            // No-reward, service-timeout and one-more-time types have no coins to fly, so they go
            // straight to the ad-and-dismiss step.
            if (TextUtils.equals(fromType, CoolCoinDialog.getNoRewardType()) || TextUtils.equals(
                    fromType,
                    CoolCoinDialog.getServiceTimeOutType()
                ) || TextUtils.equals(fromType, CoolCoinDialog.getOneMoreTimeType())
            ) {
                if (mIsGetResult) {
                    mIsGetResult = false
                    showAdAndDismiss()
                }
            } else {
                // Other types start the coin flight. What runs after it is decided in
                // addCoinAndFinish.
                if (mIsGetResult) {
                    mIsGetResult = false
                    addCoinAndFinish()
                    // The free chest also logs its own confirm event.
                    if (fromType == CoolCoinDialog.getFreeChestType()) {
                        StatisticsUtils.onEvent(context, "free_chest_sure_click")
                        findViewById<FrameTextView>(R.id.coolTv).postDelayed({
                            mIsGetResult
                        }, 500)
                    }
                }
            }
        } else if (v == findViewById<RelativeLayout>(R.id.doubleReward)) {
            // Dismissing first means the dialog is closed before the listener's follow-up runs.
            // The listener is called even when dismiss does nothing because the host activity is
            // finishing.
            dismiss()
            StatisticsUtils.onEventWithValue(
                context,
                "${fromType}_coin_dialog_btn_click",
                "double"
            )
            doubleRewardListener?.onClick()
        } else if (v == findViewById<MusicLinearLayout>(R.id.shareLl)) {
            StatisticsUtils.onEventWithValue(
                context,
                "${fromType}_coin_dialog_btn_click",
                "share"
            )
            // One tap records three events: the per-type button event, a generic share click and
            // the invite entry source.
            StatisticsUtils.onEvent(context, "share_btn_click")
            StatisticsUtils.onEventWithValue(
                context,
                "invite_friend_entry_click",
                "coin_dialog_share"
            )
            // Opens the invite screen and then closes the dialog. No ad is shown on this path.
            val intent = Intent(context, FriendsInvitedNewActivity::class.java)
            context.startActivity(intent)
            dismiss()
        }
    }

    /**
     * When the flight ends, a non-null coolBtnClick takes over and the dialog closes without any
     * ad. Otherwise showAdAndDismiss runs. The call chain starts the animation on whatever
     * setListener returns.
     */
    private fun addCoinAndFinish() {
        flyAniUtil?.setListener(object : FlyCoinsAnimator.FlyCoinsListener {
            override fun onAnimationEnd() {
                if (coolBtnClick != null) {
                    coolBtnClick.onClick()
                    dismiss()
                } else {
                    showAdAndDismiss()
                }
            }
        })?.start()
    }

    /**
     * Writes the full credit so the balance matches the stored value. After 500 ms, unless
     * isJumpAd is set, it opens AdShowActivity when no mediated ad is loaded or showAny returns
     * false; showAny is only tried when one is loaded. It then dismisses the dialog.
     */
    private fun showAdAndDismiss() {
        findViewById<FrameTextView>(R.id.coinsTv).text = AppData.getUserInfo().credit.toString()

        findViewById<FrameTextView>(R.id.coinsTv).postDelayed({
            if (!isJumpAd && (!AdConfig.isAnyLoaded() || !AdConfig.showAny())) {
                val intent =
                    Intent(context, AdShowActivity::class.java).apply {
                        putExtra("from_type", fromType)
                    }
                context.startActivity(intent)
            }
            dismiss()
        }, 500)

    }


    /**
     * The light scales first, and its end starts an endless-style linear rotation plus a staggered
     * fade on each chest child, 20 ms apart, so child 3 starts at 60 ms. The chest scales at the
     * same time. The button panel waits for a layout pass so its position can be measured.
     */
    private fun initAnim() {
        val lightScaleAnim = AnimationUtils.loadAnimation(context, R.anim.light_scale_anim)
        lightScaleAnim.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                val lightRotateAnim = AnimationUtils.loadAnimation(context, R.anim.light_rotate_anim)
                lightRotateAnim.interpolator = LinearInterpolator()
                findViewById<ImageView>(R.id.lightBgIv).startAnimation(lightRotateAnim)
                for (i in 0 until findViewById<FrameLayout>(R.id.chestIconFl).childCount) {
                    val chestAnim = AnimationUtils.loadAnimation(context, R.anim.chest_star_alpha_anim)
                    findViewById<FrameLayout>(R.id.chestIconFl).getChildAt(i).postDelayed({
                        findViewById<FrameLayout>(R.id.chestIconFl).getChildAt(i).startAnimation(chestAnim)
                    }, (i * 20).toLong())
                }
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        findViewById<ImageView>(R.id.lightBgIv).startAnimation(lightScaleAnim)
        val chestScaleAnim = AnimationUtils.loadAnimation(context, R.anim.chest_scale_anim)
        findViewById<FrameLayout>(R.id.chestIconFl).startAnimation(chestScaleAnim)

        findViewById<LinearLayout>(R.id.functionLl).viewTreeObserver.addOnGlobalLayoutListener(
            object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first call so the panel animation is set
                    // up only once.
                    findViewById<FrameTextView>(R.id.coolTv).viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val parent = findViewById<LinearLayout>(R.id.functionLl).parent as LinearLayout
                    val parentBottom = parent.height
                    val chestTop = findViewById<LinearLayout>(R.id.functionLl).top
                    // The offset is the parent's height minus the panel's top, so the panel starts
                    // just below the parent's bottom edge. With a parent 1800 px tall and the
                    // panel top at 1200, it starts 600 px lower and slides up. The overshoot makes
                    // it slightly pass its place and settle back.
                    val yOffset = parentBottom - chestTop
                    val set = AnimatorSet()
                    set.playTogether(ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.functionLl), "alpha", 0f, 1f),
                        ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.functionLl), "translationY", yOffset.toFloat(), 0f))
                    set.interpolator = OvershootInterpolator(1.5f)
                    set.addListener(object: Animator.AnimatorListener{
                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            measureCoolButton()
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                            // The panel becomes visible only when the animation starts, while its
                            // alpha is still 0.
                            findViewById<LinearLayout>(R.id.functionLl).visibility = View.VISIBLE
                        }
                    })
                    // The panel slide lasts 1000 ms and starts 1000 ms after layout, at the same
                    // moment the double-reward check runs.
                    set.duration = 1000
                    findViewById<RelativeLayout>(R.id.doubleReward).postDelayed({
                        doubleRewardAnim()
                    }, 1000)
                    findViewById<LinearLayout>(R.id.functionLl).postDelayed({
                        set.start()
                    }, 1000)
                }
            }
        )
    }

    private fun measureCoolButton() {
        if (isJumpAd) {
            val rect = Rect()
            findViewById<FrameTextView>(R.id.coolTv).getGlobalVisibleRect(rect)
        }
    }

    //游戏爽后双倍领取动画
    private fun doubleRewardAnim() {
        // The bar appears only for the eight mini-game types, and only when a rewarded video is
        // ready for the video placement. Otherwise it keeps its layout visibility.
        if ((fromType == getFruitSlotType() ||
                    fromType == getMineDiggingType() ||
                    fromType == getHeartsSpadesType() ||
                    fromType == getTreasureHuntType() ||
                    fromType == getSpaceAdventureType() ||
                    fromType == getTexasHoldemType() ||
                    fromType == getHundredMRacingType() ||
                    fromType == getSushiGoType()) &&
            RewardVideoAd.isAdReady(AdPlacements.getVideoPlacementId())
        ) {
            findViewById<RelativeLayout>(R.id.doubleReward).visibility = View.VISIBLE
            val lp =
                findViewById<RelativeLayout>(R.id.doubleReward).layoutParams as FrameLayout.LayoutParams
            // Margins are 14 dp left and 24 dp bottom, and width 0 makes the bar grow from
            // nothing.
            lp.setMargins(context.dip(14), 0, 0, context.dip(24))
            lp.width = 0
            findViewById<RelativeLayout>(R.id.doubleReward).layoutParams = lp
            // The three values are keyframes at 0, 0.5 and 1 of the duration, so the width holds
            // at 0 for the first 500 ms and then grows to the screen width minus two 14 dp
            // margins. On a 1080 px screen at density 3 that is 1080 − 84 = 996 px.
            val animator = ValueAnimator.ofInt(
                findViewById<RelativeLayout>(R.id.doubleReward).layoutParams.width,
                0,
                NetworkUtil.getScreenWidth(context) - context.dip(14) * 2
            )
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val value = animation.animatedValue as Int
                    // The same params object is changed in place, so requestLayout is what applies
                    // each new width.
                    findViewById<RelativeLayout>(R.id.doubleReward).layoutParams.width = value
                    findViewById<RelativeLayout>(R.id.doubleReward).requestLayout()
                }
            })
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // The title appears only once the bar is at full width. The shake interpolator
                    // makes it wobble, and fillAfter keeps its final scale after the 1000 ms run.
                    findViewById<TextView>(R.id.doubleRewardTitleTv).visibility = View.VISIBLE
                    val TitleAnim = AnimationUtils.loadAnimation(context, R.anim.double_reward_scale_anim)
                    val interpolator = ShakeInterpolator(0.07, 15.0)
                    TitleAnim.interpolator = interpolator
                    TitleAnim.duration = 1000
                    TitleAnim.fillAfter = true
                    findViewById<TextView>(R.id.doubleRewardTitleTv).startAnimation(TitleAnim)
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
            animator.duration = 1000
            animator.start()

        }
    }

    /**
     * Shows only while the host activity is alive. MATCH_PARENT, bottom gravity and zero decor
     * padding make the layout fill the screen edge to edge. initAnim comes after super.show(),
     * which has already run onCreate on the first show.
     */
    override fun show() {
        if (isAvailable()) {
            super.show()
            val wm = window!!.attributes
            wm.gravity = Gravity.BOTTOM
            wm.width = WindowManager.LayoutParams.MATCH_PARENT
            wm.height = WindowManager.LayoutParams.MATCH_PARENT
            window!!.decorView.setPadding(0, 0, 0, 0)
            window!!.attributes = wm
            initAnim()
        }
    }

    /**
     * Does nothing while the host activity is finishing or destroyed. Otherwise it closes the
     * dialog, frees the click sound and stops the rotating light.
     */
    override fun dismiss() {
        if (isAvailable()) {
            super.dismiss()
            clickSound?.release()
            findViewById<ImageView>(R.id.lightBgIv).clearAnimation()
        }
    }

    /**
     * Must be set before the double-reward bar is tapped; a later call replaces any earlier
     * listener.
     */
    fun setDoubleRewardOnClickListener(listener: CoinDialogListener) {
        doubleRewardListener = listener
    }

    /**
     * Called after the coin flight ends, in place of the ad step, just before the dialog dismisses
     * itself.
     */
    interface CoolBtnOnClickListener {
        fun onClick()
    }

    /**
     * Called when the double-reward bar is tapped, after the dialog has been dismissed.
     */
    interface CoinDialogListener {
        fun onClick()
    }

    /**
     * A context that is not an Activity always counts as available. For an Activity, both
     * finishing and destroyed make show and dismiss do nothing.
     */
    private fun isAvailable(): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity) {
            val activity = context as Activity
            return !activity.isFinishing && !activity.isDestroyed
        }
        return true
    }
}
