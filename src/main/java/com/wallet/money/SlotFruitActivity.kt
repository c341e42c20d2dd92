/*
 * Runs a three-wheel fruit slot round. The start button spends one play, shown as a rating-bar
 * star, and spins the wheels in 200 ms steps. It asks the server for the result and stops the
 * wheels on the server's fruits once both the reply and a 3 s minimum spin are in. The flags
 * isPlaying, canBackHome, isTimeout and isGetDataSuccess are shared by the button handler, the
 * delayed stop callbacks and the network callbacks, and decide which of them stops the wheels and
 * shows the coin dialog. After a win, a rewarded video can double the coins: a loading dialog
 * waits up to 10 s for on_S2C_fruit_slot_times before falling back to the plain reward.
 */
package com.wallet.money

import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import app.login.AppData
import app.net.request.C2SFruitSlot
import app.net.request.S2C_daily_tasks_bonus
import app.net.request.S2C_fruit_slot
import app.net.request.S2C_fruit_slot_times
import app.share.CountdownUtil
import app.share.NetworkUtil
import app.share.ShareUtils
import analytics.StatisticsUtils
import com.ad.video.AdPlacements
import com.ad.video.VideoAdData
import com.ad.video.LoadVideoAdListener
import com.aoe.mm_lib.R as AoeR
import com.lib.widget.toast.ToastUtil
import com.wallet.money.base.SupperActivity
import com.wallet.money.views.CoolCoinDialog
import com.lib.views.Sound
import ads.mediation.AdConfig
import kotlinx.android.synthetic.main.activity_flot_fruit.*
import offerwall.OfferWallBase
import offerwall.OfferWallUtil
import org.jetbrains.anko.dip
import org.jetbrains.anko.toast

class SlotFruitActivity : SupperActivity() {

    /**
     * Coins won in the last round, taken from the server reply; 0 makes showCoinDialog show the
     * no-reward dialog instead of the double offer.
     */
    private var credit = 0
    /**
     * Created for each round in startFruitSlot and cancelled when any result reply arrives or the
     * screen is destroyed.
     */
    private var countTimer: CountTimer? = null

    /**
     * True from the start tap until showCoinDialog or stopWheels resets it; while set, another
     * round and the offer wall tap are ignored.
     */
    private var isPlaying = false
    private var spotLightRotate: ObjectAnimator? = null
    private var spotRightRotate: ObjectAnimator? = null
    private var animationDrawable: AnimationDrawable? = null
    /**
     * Set when a reply with data arrives; the delayed stop callbacks stop wheels only while it is
     * true, and on_S2C_fruit_slot clears it again when it stops the wheels itself.
     */
    private var isGetDataSuccess = false
    /**
     * Set once the first wheel's 3 s minimum spin has passed, telling on_S2C_fruit_slot that no
     * pending timer will stop the wheels.
     */
    private var isTimeout = false
    private var gameSound: Sound? = null
    /**
     * True once the doubled result has been handled; onRewarded opens the loading dialog only
     * while it is false.
     */
    private var isRewardPending = false
    /**
     * Loading dialog from onRewarded, dismissed by the doubled result or by the 10 s fallback.
     */
    private var waitDialog: Dialog? = null
    private var countdownView: CountdownUtil? = null
    /**
     * False while a round runs; both the back icon and the hardware back key are ignored then.
     */
    private var canBackHome = true
    /**
     * Built on the first tap of the offer wall view; when it is null the tap does nothing.
     */
    private val offerWall: OfferWallBase? by lazy {
        OfferWallUtil.createFirstOfferWall(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_flot_fruit

    override fun initView() {
        backIv.setOnClickListener { if (canBackHome) finish() }

        // All three wheels show the same four fruits, each through its own adapter.
        firstWheel.layoutManager = LinearLayoutManager(this)
        val fruits = listOf(R.drawable.fruit_cherry_ic, R.drawable.fruit_grapes_ic, R.drawable.fruit_orange_ic, R.drawable.fruit_strawberry_ic)
        firstWheel.adapter = FruitWheelAdapter(fruits)
        twoWheel.layoutManager = LinearLayoutManager(this)
        twoWheel.adapter = FruitWheelAdapter(fruits)
        threeWheel.layoutManager = LinearLayoutManager(this)
        threeWheel.adapter = FruitWheelAdapter(fruits)

        // Played on each spin and stopped by the scroll listener below, by showCoinDialog and by
        // onPause.
        gameSound = Sound(this, R.raw.lucky_game_sound, -1, false, false)

        startTv.setOnClickListener {
            startFruitSlot()
            StatisticsUtils.instance.onEventWithValue(this, "fruit_slot_btn_click", "start")
        }
        offWallView.setOnClickListener {
            if (!isPlaying) {
                StatisticsUtils.instance.onEventWithValue(this, "lucky_spin_entry_btn_click", LuckyGameEntry.entryName())
                StatisticsUtils.instance.onEventWithValue(this, "offer_wall_entrance", "水果小游戏")
                offerWall?.openOfferWall()
            }
        }
        // The two spotlights swing in opposite directions between +6 and -6 degrees around a pivot
        // on their top edge, reversing every 2 s until onDestroy cancels them.
        spotLightRotate = ObjectAnimator.ofFloat(spotLightRIv, "rotation", 6f, 0f, -6F)
        spotLightRIv.pivotY = 0f
        spotLightRIv.pivotX = dip(115).toFloat()
        spotLightRotate?.repeatMode = ObjectAnimator.REVERSE
        spotLightRotate?.repeatCount = ObjectAnimator.INFINITE
        spotLightRotate?.duration = 2000
        spotLightRotate?.interpolator = LinearInterpolator()

        spotRightRotate = ObjectAnimator.ofFloat(spotLightLIv, "rotation", -6f, 0f, 6F)
        spotLightLIv.pivotY = 0f
        spotLightLIv.pivotX = dip(16).toFloat()
        spotRightRotate?.repeatMode = ObjectAnimator.REVERSE
        spotRightRotate?.repeatCount = ObjectAnimator.INFINITE
        spotRightRotate?.duration = 2000
        spotRightRotate?.interpolator = LinearInterpolator()
        animationDrawable = fruitLightIv.drawable as AnimationDrawable

        spotLightRotate?.start()
        spotRightRotate?.start()
        animationDrawable?.start()

        // The star count equals the configured maximum plays (5 when the config has none), so each
        // star stands for one remaining play.
        val max = AppData.getConfig()?.fruit_slot?.max ?: 5
        ShareUtils.applyRatingBarDrawable(ratingBar, R.drawable.fruit_game_ratingbar_style)
        ratingBar.numStars = max

        // The last wheel settles last, so the spin sound ends with it.
        threeWheel.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) gameSound?.stop()
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key during a round so the screen cannot close before the wheels stop;
        // other keys pass through.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && !canBackHome) return true
        return super.onKeyDown(keyCode, event)
    }

    private fun startFruitSlot() {
        // The rating mirrors the remaining plays on screen; a null left (count not known) still
        // allows a spin as long as a star shows.
        val raring = ratingBar.rating
        val left = AppData.getUserInfo().fruit_slot?.left
        if ((left == null || left > 0) && raring > 0) {
            if (!isPlaying) {
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.show(this, "network error")
                    return
                }
                startTv.isEnabled = false
                // Removes one star at once, before the server answers; onResume and the daily
                // bonus later reset it from user data.
                if (raring > 1) ratingBar.rating = raring - 1
                loadInterstitialAd()
                AdConfig.preloadAll()
                gameSound?.play()
                isPlaying = true
                firstWheel.start()
                // These stop positions only hold until on_S2C_fruit_slot overwrites them with the server's
                // result.
                firstWheel.setStopPosition(0)
                twoWheel.setStopPosition(1)
                threeWheel.setStopPosition(2)
                isGetDataSuccess = false
                isTimeout = false
                C2SFruitSlot().send()
                canBackHome = false
                countTimer = CountTimer(this)

                // Timeline from the tap T: the first wheel stops at T+3000 ms, the second starts
                // at T+200 and stops at T+3200, and the third starts at T+400 and stops at T+3400.
                // Each stop happens only if the result is already in; otherwise isTimeout is set
                // at T+3000 and on_S2C_fruit_slot does the stopping.
                startTv.postDelayed({
                    if (isGetDataSuccess) firstWheel.stop()
                    isTimeout = true
                }, 3000)
                twoWheel.postDelayed({
                    twoWheel.start()
                    twoWheel.postDelayed({
                        if (isGetDataSuccess) twoWheel.stop()
                    }, 3000)
                }, 200)
                threeWheel.postDelayed({
                    threeWheel.start()
                    threeWheel.postDelayed({
                        // Only the last wheel's callback unlocks back and shows the dialog, so a
                        // round opens one dialog.
                        if (isGetDataSuccess) {
                            threeWheel.stop()
                            canBackHome = true
                            showCoinDialog()
                        }
                    }, 3000)
                }, 400)
            }
        } else {
            // With no plays or no star left, opens the cooldown screen with left_add for this game
            // instead of spinning.
            CoolDownDialogActivity.startDialogTypeAdActivity(this, AppData.getUserInfo().fruit_slot?.left_add, "fruit_slot")
        }
    }

    override fun on_S2C_fruit_slot(msg: S2C_fruit_slot) {
        super.on_S2C_fruit_slot(msg)
        // Any reply ends the round's timer, whether or not it carries data.
        countTimer?.cancel()
        val data = msg.data
        if (data != null) {
            isGetDataSuccess = true
            credit = data.credit
            // data.fruits must hold at least three entries, one stop position per wheel.
            firstWheel.setStopPosition(data.fruits[0])
            twoWheel.setStopPosition(data.fruits[1])
            threeWheel.setStopPosition(data.fruits[2])

            // The spin already ran its minimum time, so stop the wheels right away. The wheels'
            // own pending checks then leave them alone, so one coin dialog shows.
            if (isTimeout) {
                // Example: a reply at T+3300 finds isTimeout true; clearing the flag makes the
                // T+3400 check skip, and this branch stops the wheels 0, 200 and 400 ms from now.
                isGetDataSuccess = false
                firstWheel.stop()
                twoWheel.postDelayed({
                    twoWheel.stop()
                }, 200)
                threeWheel.postDelayed({
                    threeWheel.stop()
                    canBackHome = true
                    showCoinDialog()
                }, 400)
            }
        } else {
            // An empty reply (the server refused the round) unlocks the screen as an error does.
            stopWheels()
        }
    }

    /**
     * Waits 1 s after the last wheel stops, then re-enables the start button and picks the dialog
     * by credit.
     */
    private fun showCoinDialog() {
        startTv.postDelayed({
            gameSound?.stop()
            startTv.isEnabled = true
            isPlaying = false
            // The play state is reset before this check, so a destroyed screen still ends the
            // round, just without a dialog.
            if (isDestroyed) return@postDelayed
            if (credit > 0) {
                val dialog = CoolCoinDialog(CoolCoinDialog.getFruitSlotType(), credit, this)
                dialog.show()
                dialog.setDoubleRewardOnClickListener(object : CoolCoinDialog.CoinDialogListener {
                    override fun onClick() {
                        // Cleared before the ad plays. on_S2C_fruit_slot_times sets it once the doubled
                        // result arrives, so a result that beats onAdRewarded skips the loading
                        // dialog.
                        isRewardPending = false
                        // When no video ad is ready, nothing more happens on the double tap.
                        if (RewardVideoAd.isAdReady(AdPlacements.getVideoPlacementId())){
                            VideoAd().playVideo(AdPlacements.getVideoPlacementId(), object : LoadVideoAdListener {
                                override fun onRewardedVideoAdLoaded(data: VideoAdData) {
                                }

                                override fun onRewardedVideoAdFailedToLoad(data: VideoAdData, msg: String) {
                                }

                                override fun onRewardedVideoAdOpened(data: VideoAdData) {
                                }

                                override fun onRewarded(data: VideoAdData) {
                                    // Still false means the doubled result has not arrived, so a
                                    // non-cancelable loading dialog holds the screen and
                                    // showCoinDialogRunnable is armed to give up after 10 s.
                                    if (!isRewardPending) {
                                        val loadingDialog = Dialog(this@SlotFruitActivity, AoeR.style.Dialog)
                                        val window = loadingDialog.window!!
                                        val contentView = LayoutInflater.from(this@SlotFruitActivity).inflate(AoeR.layout.dialog_loading, null)
                                        loadingDialog.setContentView(contentView)
                                        val lp = window.attributes
                                        lp.width = dip(280)
                                        contentView.findViewById<TextView>(AoeR.id.message).text = "Fetching result..."
                                        window.setAttributes(lp)
                                        loadingDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                        if (!isFinishing) loadingDialog.show()
                                        waitDialog = loadingDialog
                                        waitDialog?.setCancelable(false)
                                        startTv.postDelayed(showCoinDialogRunnable, 10 * 1000)
                                    }
                                }

                                override fun onRewardedVideoAdClosed(data: VideoAdData) {
                                }

                                // A failed playback shows the plain, undoubled reward.
                                override fun onPlayFail(data: VideoAdData?) {
                                    CoolCoinDialog(CoolCoinDialog.getNoDoubleType(), credit, this@SlotFruitActivity).show()
                                }
                            }, Const.videoPlacement(), null)
                        }
                    }
                })
            } else {
                CoolCoinDialog(CoolCoinDialog.getNoRewardType(), credit, this).show()
            }
        }, 1000)
    }

    // Falls back to the plain reward when the doubled result does not arrive in time.
    val showCoinDialogRunnable = Runnable {
        // Acts only while the loading dialog is still up, so it does nothing once the doubled
        // result has dismissed it.
        if (waitDialog?.isShowing!! && !isFinishing) {
            waitDialog?.dismiss()
            CoolCoinDialog(CoolCoinDialog.getNoDoubleType(), credit, this).show()
        }
    }

    override fun on_S2C_fruit_slot_times(msg: S2C_fruit_slot_times) {
        super.on_S2C_fruit_slot_times(msg)
        // Runs 1 s later; cancelling the fallback keeps to one result dialog, and marking the
        // reward handled makes a later onRewarded skip the loading dialog.
        coinsTv.postDelayed({
            startTv?.removeCallbacks(showCoinDialogRunnable)
            waitDialog?.dismiss()
            isRewardPending = true
            // times == 1 means the reward was not multiplied; any other value shows the doubled
            // dialog.
            if (msg.data?.times == 1) {
                toast("Double reward fail!")
                CoolCoinDialog(CoolCoinDialog.getNoDoubleType(), credit, this).show()
            } else {
                CoolCoinDialog(CoolCoinDialog.getDoubleRewardType(), credit, this).show()
            }
        }, 1000)
    }

    override fun on_S2C_daily_tasks_bonus(msg: S2C_daily_tasks_bonus) {
        super.on_S2C_daily_tasks_bonus(msg)
        // Only a bonus that touches fruit_slot refreshes the stars; the count comes from AppData,
        // not from the message, and the countdown is hidden.
        msg.data?.basic?.fruit_slot?.let {
            ratingBar.rating = AppData.getUserInfo().fruit_slot?.left!!.toFloat()
            timeView.visibility = View.GONE
        }
    }

    override fun netWorkError(error: String, cancelable: Boolean) {
        super.netWorkError(error, cancelable)
        // A failed request unlocks the screen; the wheels stop at whatever stop positions they
        // hold.
        stopWheels()
    }

    /**
     * Uses the same 0/200/400 ms stagger as a normal round but shows no coin dialog; the flags
     * reset at once, before the last wheel stops.
     */
    private fun stopWheels() {
        firstWheel.stop()
        twoWheel.postDelayed({
            twoWheel.stop()
        }, 200)
        threeWheel.postDelayed({
            threeWheel.stop()
        }, 400)
        canBackHome = true
        startTv.isEnabled = true
        isPlaying = false
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume because other screens can change coins and plays.
        coinsTv.text = AppData.getUserInfo().credit.toString()
        if (AppData.getUserInfo().fruit_slot?.left != null) {
            ratingBar.rating = AppData.getUserInfo().fruit_slot?.left!!.toFloat()
            if (AppData.getUserInfo().fruit_slot?.left == 0) {
                timeView.visibility = View.VISIBLE
                // inc_time is in seconds, hence the * 1000. For example, an inc_time 90 s ahead
                // gives a 90 s countdown; a time already past starts none while the view stays
                // visible.
                val leftTime = (AppData.getUserInfo().fruit_slot?.inc_time!! * 1000) - System.currentTimeMillis()
                if (leftTime > 0) {
                    // Recycles any earlier countdown so repeated resumes do not stack timers.
                    countdownView?.recycle()
                    countdownView = CountdownUtil(timeView, leftTime)
                    countdownView?.start()
                }
            } else {
                timeView.visibility = View.GONE
                countdownView?.recycle()
            }
        }
    }

    override fun onPause() {
        // Stops the spin sound while the screen is hidden.
        gameSound?.stop()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        gameSound?.release()
        countTimer?.cancel()
        countdownView?.recycle()
        spotLightRotate?.cancel()
        spotRightRotate?.cancel()
        animationDrawable?.stop()
        // Removes the 10 s fallback so it does not run after the screen is destroyed.
        startTv?.removeCallbacks(showCoinDialogRunnable)
    }
}
