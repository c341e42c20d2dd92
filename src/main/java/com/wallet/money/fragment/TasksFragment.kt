/*
 * Drives a rewards tab that lists promoted apps, offer walls and daily game tasks, and handles the
 * free and video chests, the share buttons and a floating gift box. Both lists are built on a
 * background thread from AppData.store's config and gifts, then handed to their adapters on the UI
 * thread. initView wires everything once, and setUserVisibleHint, activityResume and server
 * callbacks re-run the init methods to refresh state. An app install is reported in two steps:
 * showInstallGuideDialog sends action 1, and AppInstallReceiver or a second button click sends
 * action 2. share() stores shareTask, which onActivityResult, activityResume and showCoinDialog
 * later read to grant the share reward.
 */
package com.wallet.money.fragment

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.aoe.mm_lib.R as LibR
import com.wallet.money.AdVideoActivity
import com.wallet.money.App
import com.wallet.money.Const
import com.wallet.money.CoolDownDialogActivity
import com.wallet.money.DailyTask
import com.wallet.money.HomeActivity
import com.wallet.money.LuckyGameEntry
import com.wallet.money.OfferTask
import com.wallet.money.OfferTaskAdapter
import com.wallet.money.R
import com.wallet.money.StartPageAdActivity
import com.wallet.money.TaskAdapter
import com.wallet.money.base.SupperFragment
import com.wallet.money.views.CoolCoinDialog
import com.wallet.money.views.EffectImageView
import com.wallet.money.views.FrameTextView
import com.wallet.money.views.MusicImageView

import app.net.request.C2SAppPromoTask
import app.net.request.C2SConfirmUnlockGame
import app.net.request.C2SFreeChest
import app.net.request.C2SShareTasksBonus
import app.net.request.InfoMsg
import app.net.request.S2C_app_promo_task
import app.net.request.ConfData
import app.net.request.S2C_daily_tasks_bonus
import app.net.request.S2C_info

import analytics.GameConf
import analytics.GameRegistry
import analytics.StatisticsUtils

import app.login.AppData

import app.share.CountdownOptUtil
import app.share.NetworkUtil
import app.share.ShareUtils

import ad.AdDataControl
import ad.EventParams

import offerwall.OfferWallCountdown
import offerwall.OfferWallUtil

import common.MarketUtils

import com.lib.ui.dialog.showLoginTip

import com.bumptech.glide.Glide

import org.jetbrains.anko.dip
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import java.util.ArrayList

/**
 * Many handlers cast activity to HomeActivity, so this fragment must be hosted by that activity.
 */
class TasksFragment : SupperFragment() {
    /**
     * Kept in a field so the delayed block in showLoadingAndCoin can dismiss the dialog it opened.
     */
    private var mLoadingDialog: Dialog? = null
   
    /**
     * True only while a video-ad game click waits for the offer-wall countdown; every list click
     * resets it to false before routing.
     */
    private var isGameVideo: Boolean = false
    /**
     * Set by share() before the share flow starts, so the return handlers know which platform to
     * reward.
     */
    private var shareTask: ConfData.ShareTask? = null
    /**
     * The last game picked from the task list; startScratchGameActivity plays it when the
     * countdown ends.
     */
    private var gameConf: GameConf? = null
    private var appInstallReceiver: AppInstallReceiver? = null
    /**
     * Guards the slide-out animation so it starts once per scroll burst, not on every scroll
     * event.
     */
    private var isGiftBoxHide: Boolean = false
    private var giftBoxMoveLeftAnim: ObjectAnimator? = null
    private var giftBoxMoveRightAnim: ObjectAnimator? = null
    /**
     * Package of a promoted app that AppInstallReceiver saw installed; cleared once action 2 has
     * been sent for it.
     */
    private var installPackageName: String? = null
    /**
     * Points at the earn button of the most recently opened install dialog, so the receiver can
     * relabel it.
     */
    private var dialogEarnTv: TextView? = null
    /**
     * Set by on_S2C_daily_tasks_bonus and never cleared here, so from then on every S2C_info reply
     * re-runs initDailyBonus.
     */
    private var taskChange = false
    private var mAdapter: TaskAdapter? = null
    /**
     * Created in initView; initOfferTask fills it only from its uiThread block.
     */
    private lateinit var offerTaskAdapter: OfferTaskAdapter
    /**
     * Set when an install dialog closes, so the receiver reports action 2 at once instead of
     * waiting for a button click.
     */
    private var installDialogDismiss: Boolean = false
    /**
     * Filled from the invite data in on_S2C_info and passed to ShareUtils when sharing.
     */
    private var inviteCode: String? = null
    private var giftBoxAnim: Animation? = null
    /**
     * Each countdown is recycled before it is replaced in initDailyBonus, and again in onDestroy.
     */
    private var freeChestCountdownUtil: CountdownOptUtil? = null
    private var videoChestCountdownUtil: CountdownOptUtil? = null
    /**
     * Loads the banner for this fragment only; it is recycled in onDestroy.
     */
    private val mAdDataControl = AdDataControl()

    override fun netWorkError(error: String, cancelable: Boolean) {
        // network errors are ignored on this page
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tasks
    }

    /**
     * Starts both background list loads and re-registers the install receiver, then sets up ads,
     * the gift box, both lists, the scroll handling, chests, share buttons and the banner. It ends
     * by checking for pending installs and requesting invite info.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        initOfferTask()
        initTasks()
        // The receiver's constructor registers itself, so any earlier instance is unregistered
        // first; otherwise a second initView would leave two receivers reporting the same install.
        appInstallReceiver?.let { requireActivity().unregisterReceiver(it) }
        appInstallReceiver = AppInstallReceiver(requireActivity())
        //广告初始化
        AdDataControl.preload("NATIVE_INFOR_MAINPAGE")
        AdDataControl.preload("NATIVE_BANNER_MAINPAGE")
        AdDataControl.setPreloadCount("NATIVE_BANNER_MAINPAGE", 1)
        // Shared by all task-list clicks. On finish it plays gameConf only if isGameVideo is still
        // true, and any later list click sets that flag back to false.
        val countdown = OfferWallCountdown(requireActivity())
        countdown.setListener(object : offerwall.OfferWallCountdown.Listener {
            override fun onCountdownFinish() {
                if (isGameVideo) {
                    startScratchGameActivity()
                }
            }
        })
        // VIP users get no gift box: it is hidden and the animators stay null, so the later
        // ?.start() calls do nothing.
        if (!App.instance.isVip()) {
            //礼盒浮层动画初始化

            giftBoxAnim = AnimationUtils.loadAnimation(activity, R.anim.gift_box_scale_anim)
            // REVERSE makes each repeat of the scale animation play backwards, so the box pulses
            // in and out.
            giftBoxAnim!!.repeatMode = Animation.REVERSE
            startGiftBoxAnim()

            // The slide-out moves the box from 0 to 36dp along X. The slide-back gives only the
            // end value 0, so it animates from wherever the box currently is.
            giftBoxMoveLeftAnim = ObjectAnimator.ofFloat(requireView().findViewById<EffectImageView>(R.id.giftBoxAdIv), "translationX", 0f, requireActivity().dip(36).toFloat())
            giftBoxMoveLeftAnim?.duration = 200
            giftBoxMoveRightAnim = ObjectAnimator.ofFloat(requireView().findViewById<EffectImageView>(R.id.giftBoxAdIv), "translationX", 0f)
            giftBoxMoveRightAnim?.duration = 200
        } else {
            requireView().findViewById<EffectImageView>(R.id.giftBoxAdIv).visibility = View.GONE
        }

        // showLockGameDialog clears lockGame, so this dialog shows only once per stored value.
        if (!TextUtils.isEmpty(AppData.store.lockGame)) {
            //在xx游戏首次锁定后下次打开应用
            showLockGameDialog(AppData.store.lockGame!!)
        }

        //bannerOfferWall
        requireView().findViewById<RecyclerView>(R.id.offerTaskRv).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.offerTaskRv).isNestedScrollingEnabled = false
        // Acts only when getCanClick() allows it, then calls canClickCountdown on this list. Type
        // 0 opens the named offer wall; type 2 opens the install guide for the config promo task
        // at the given index. Other types only report isGameVideo to the activity.
        offerTaskAdapter = OfferTaskAdapter { name, type, index ->
            if (getCanClick()) {
                canClickCountdown(requireView().findViewById(R.id.offerTaskRv))
                isGameVideo = false
                when (type) {
                    0 -> {
                        StatisticsUtils.onEventWithValue(requireActivity(), "tasks_offer_wall_click", name)
                        (activity as HomeActivity).setVideoType(Const.offerWallVideoType())
                        (activity as HomeActivity).openOfferWallByName(name)
                    }
                    // The index was counted over every configured promo task in initOfferTask,
                    // including skipped ones, so it points straight back into app_promo_tasks.
                    2 -> showInstallGuideDialog(AppData.store.config!!.app_promo_tasks[index])
                }

                (activity as HomeActivity).setGameVideo(isGameVideo)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.offerTaskRv).adapter = offerTaskAdapter

        //tasks list
        requireView().findViewById<RecyclerView>(R.id.tasksRv).layoutManager = LinearLayoutManager(activity)
        // Type 3 rows named "new game" or "free_money" open their screens and return before
        // setGameVideo. Other type 3 rows look up a registered game: a game without a video ad
        // plays at once, while a video game sets isGameVideo and starts the 15000 ms countdown.
        // Type 9 rows open the unlock dialog keyed by the name plus "lock_game".
        mAdapter = TaskAdapter { dailyTask, _ ->
            if (getCanClick()) {
                canClickCountdown(requireView().findViewById(R.id.tasksRv))
                isGameVideo = false
                if (dailyTask.type == 3) {
                    if (TextUtils.equals("new game", dailyTask.name)) {
                        StatisticsUtils.onEventWithValue(requireActivity(), "new_game_click", "主页")
                        requireActivity().startActivity(Intent(activity, AdVideoActivity::class.java))
                        return@TaskAdapter
                    } else if (TextUtils.equals("free_money", dailyTask.name)) {
                        (activity as HomeActivity).openWall()
                        return@TaskAdapter
                    } else {
                        // Stored in the field, not a local, because the countdown callback reads
                        // it later through startScratchGameActivity.
                        gameConf = GameRegistry.INSTANCE.games[dailyTask.name]
                        if (gameConf != null) {
                            StatisticsUtils.onEventWithValue(requireActivity(), "${gameConf!!.gameName}_entry", "tasks")
                            StatisticsUtils.onEventWithValue(requireActivity(), "tasks_game_click", gameConf!!.gameName)
                            if (!gameConf!!.isVideoAd) {
                                gameConf?.play(requireActivity(), Const.gameConfType())
                            } else {
                                isGameVideo = true
                                (activity as HomeActivity).setVideoType(Const.gameVideoType())
                                countdown.start(15000)
                            }
                        }
                    }
                } else if (dailyTask.type == 9) {
                    StatisticsUtils.onEventWithValue(requireActivity(), "unlock_game_click", dailyTask.name)
                    CoolDownDialogActivity.startDialogTypeAdActivity(activity as HomeActivity, 0, dailyTask.name + "lock_game", true)
                }

                (activity as HomeActivity).setGameVideo(isGameVideo)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.tasksRv).adapter = mAdapter

        requireView().findViewById<RecyclerView>(R.id.tasksRv).isNestedScrollingEnabled = false
        // Scroll state 0 (idle) slides the box back and restarts its pulse. Any other state slides
        // it out, but only the first time, as isGiftBoxHide guards it.
        requireView().findViewById<RecyclerView>(R.id.tasksRv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!App.instance.isVip()){
                    if (newState == 0) {
                        giftBoxMoveRightAnim?.start()
                        startGiftBoxAnim()
                        isGiftBoxHide = false
                    } else {
                        if (!isGiftBoxHide) {
                            isGiftBoxHide = true
                            cleanGiftBoxAnim()
                            giftBoxMoveLeftAnim?.start()
                        }
                    }
                }
            }
        })

        // Debounces the outer scroll. Each event cancels the previous timer and starts a new 200
        // ms one. Example: events at y=100 and then y=140 within 200 ms cancel the first timer;
        // 200 ms after the second event scrollY is still 140, so the box slides back.
        var countDownTimer: CountDownTimer? = null
        requireView().findViewById<NestedScrollView>(R.id.nestedSv).setOnScrollChangeListener { nestedView, _, y, _, _ ->
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(200, 200) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    // If the view has scrolled since this event, scrollY differs from the captured
                    // y and a newer timer takes over.
                    if (nestedView?.scrollY == y) {
                        if (isGiftBoxHide) {
                            giftBoxMoveRightAnim?.start()
                            startGiftBoxAnim()
                            isGiftBoxHide = false
                        }
                    }
                }
            }
            countDownTimer?.start()
            // Only the first event of a burst hides the box; later events just restart the timer.
            if (!isGiftBoxHide) {
                isGiftBoxHide = true
                cleanGiftBoxAnim()
                giftBoxMoveLeftAnim?.start()
            }
        }
        initDailyBonus()
        initShare()
        initAd()
        inspectionInstall()
        getInviteInfo()
        // A tap hides the box for the rest of this view, records the click through
        // App.setGiftBoxClicked, and opens StartPageAdActivity.
        requireView().findViewById<EffectImageView>(R.id.giftBoxAdIv).setOnClickListener {
            StatisticsUtils.onEvent(requireActivity(), "gift_box_click")
            cleanGiftBoxAnim()
            requireView().findViewById<EffectImageView>(R.id.giftBoxAdIv).visibility = View.GONE
            requireActivity().startActivity(Intent(activity, StartPageAdActivity::class.java))
            App.instance.setGiftBoxClicked(true)
        }
    }

    /**
     * A promo task is listed only when its app has no launch intent and its gift state is not 2;
     * state stays 0 when no gift entry has the same name. index advances for every configured
     * task, listed or not.
     */
    private fun initOfferTask() {
        doAsync {
            val offerTasks = ArrayList<OfferTask>()
            var index = 0

            AppData.store.config?.let {
                if (it.app_promo_tasks.isNotEmpty()) {
                    for (task in it.app_promo_tasks) {
                        var state = 0
                        // A non-null launch intent is taken to mean the app is already installed.
                        val isInstall = requireActivity().packageManager.getLaunchIntentForPackage(task.pg) != null
                        if (!isInstall) {
                            for (g in AppData.store.gifts.app_promo_tasks) {
                                if (TextUtils.equals(task.name, g.name)) {
                                    state = g.state
                                    break
                                }
                            }

                            if (state != 2) {
                                offerTasks.add(OfferTask(null, 2, index))
                            }
                        }
                        index++
                    }
                }

                if (it.offerwalls.isNotEmpty()) {
                    val walls = it.offerwalls
                    // The loop starts at 1, so walls[0] is never listed, and names missing from
                    // OFFERWALLS2 are skipped. Example: with 4 walls, i runs 1..3 and a type-1 row
                    // is inserted just before wall 2 (size-2), but only if wall 2 resolves. With 2
                    // walls, size-2 is 0 and no type-1 row appears.
                    for (i in 1 until walls.size) {
                        val wall = OfferWallUtil.OFFERWALLS2[walls[i]]
                        if (wall != null) {
                            if (i == walls.size - 2) {
                                offerTasks.add(OfferTask(null, 1))
                            }
                            offerTasks.add(OfferTask(wall, 0))
                        }
                    }
                }
            }

            // The list is built off the main thread; only this hand-off touches the adapter.
            uiThread { offerTaskAdapter.setData(offerTasks) }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initAd() {

        // Auto show and auto refresh use the same placement that initView preloads with a count of
        // 1.
        mAdDataControl
                .setPlacement("NATIVE_BANNER_MAINPAGE")
                .setAutoShow(true)
                .setAutoRefresh(true)
                .loadInto(requireView().findViewById<FrameLayout>(R.id.adParentFl))
    }

    /**
     * The view null check lets this run from setUserVisibleHint before the view exists, doing
     * nothing then. The four buttons pass platforms 0 to 3 to share().
     */
    private fun initShare() {
        if (view?.findViewById<EffectImageView>(R.id.shareFaceBookIv) != null) {
            requireView().findViewById<EffectImageView>(R.id.shareFaceBookIv).setOnClickListener { share(0) }
            requireView().findViewById<EffectImageView>(R.id.shareInstagramIv).setOnClickListener { share(1) }
            requireView().findViewById<EffectImageView>(R.id.shareGooglePlusIv).setOnClickListener { share(2) }
            requireView().findViewById<EffectImageView>(R.id.shareMoreIv).setOnClickListener { share(3) }

            // All coin labels start hidden; the loop below reveals only the ones still earnable.
            requireView().findViewById<TextView>(R.id.facebookCoinTv).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.googlePlusCoinTv).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.instagramCoinTv).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.moreCoinTv).visibility = View.INVISIBLE

            // A label is shown when a gift share task with credit 0 has the same name as a config
            // share task, and it shows the config credit. Example: config Facebook has credit 50
            // and the gift Facebook entry has credit 0, so facebookCoinTv shows "50"; any non-zero
            // gift credit keeps it hidden.
            for (m in AppData.store.config!!.share_tasks) {
                for (task in AppData.store.gifts.share_tasks.filter { it.credit == 0 }) {
                    val name = task.name ?: continue
                    // show each platform's own configured credit
                    if (!TextUtils.equals(m.name, name)) {
                        continue
                    }
                    when (name) {
                        "Facebook" -> {
                            requireView().findViewById<TextView>(R.id.facebookCoinTv).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.facebookCoinTv).text = m.credit.toString()
                        }
                        "Google" -> {
                            requireView().findViewById<TextView>(R.id.googlePlusCoinTv).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.googlePlusCoinTv).text = m.credit.toString()
                        }
                        "Instagram" -> {
                            requireView().findViewById<TextView>(R.id.instagramCoinTv).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.instagramCoinTv).text = m.credit.toString()
                        }
                        "More" -> {
                            requireView().findViewById<TextView>(R.id.moreCoinTv).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.moreCoinTv).text = m.credit.toString()
                        }
                    }

                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initDailyBonus() {
        if (view?.findViewById<MusicImageView>(R.id.freeChestLl) != null) {
            requireView().findViewById<MusicImageView>(R.id.freeChestLl).setOnClickListener { openFreeChest() }
            requireView().findViewById<MusicImageView>(R.id.videoChestLl).setOnClickListener { openVideoChest() }
            requireView().findViewById<MusicImageView>(R.id.freeMoneyLl).setOnClickListener {
                StatisticsUtils.onEvent(requireActivity(), "home_invite_friends_click")
                (activity as HomeActivity).scrollPosition(3)
            }

            //sign_chest
            if (AppData.store.gifts.freechest?.time!! > 0) {
                // freechest.time is in seconds and is scaled to milliseconds before subtracting
                // the current time. Example: time=1_000_000 gives 1_000_000_000 ms; at 999_940_000
                // ms the remainder is 60_000, so a 60 s countdown runs.
                val time = AppData.store.gifts.freechest?.time!! * 1000 - System.currentTimeMillis()
                if (time > 0) {
                    requireView().findViewById<ImageView>(R.id.freeChestIv).setImageResource(R.drawable.freechest_closed)
                    // The old countdown is recycled first, because this method runs many times and
                    // would otherwise leave timers driving the same view.
                    freeChestCountdownUtil?.recycle()
                    freeChestCountdownUtil = CountdownOptUtil(requireView().findViewById(R.id.timeView), time)
                    freeChestCountdownUtil?.start()
                } else {
                    requireView().findViewById<TextView>(R.id.timeView).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.freeChestIv).setImageResource(R.drawable.freechest_active)
                    requireView().findViewById<TextView>(R.id.freeChestHintTv).text = requireContext().getString(R.string.tap_to_open)

                }
            } else {
                requireView().findViewById<TextView>(R.id.timeView).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.freeChestIv).setImageResource(R.drawable.freechest_active)
                requireView().findViewById<TextView>(R.id.freeChestHintTv).text = requireContext().getString(R.string.tap_to_open)
            }


            //video_chest
            val rewardVideo = AppData.store.gifts.reward_video
            // A countdown is shown only when no plays are left and the refill time is still ahead;
            // otherwise the chest is active and shows left/max, for example "2/5".
            if (rewardVideo != null && rewardVideo.left == 0) {
                val videoTime = rewardVideo.inc_time * 1000 - System.currentTimeMillis()
                if (videoTime > 0) {
                    //cd

                    videoChestCountdownUtil?.recycle()
                    videoChestCountdownUtil = CountdownOptUtil(requireView().findViewById(R.id.videotimeView), videoTime)
                    videoChestCountdownUtil?.start()
                    requireView().findViewById<ImageView>(R.id.videoChestIv).setImageResource(R.drawable.videochest_closed)

                } else {
                    //播放完成可领取
                    requireView().findViewById<TextView>(R.id.videotimeView).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.videoChestIv).setImageResource(R.drawable.videochest_active)

                    requireView().findViewById<TextView>(R.id.countPlayTv).text = AppData.store.gifts.reward_video?.left.toString() + "/" + AppData.store.config?.reward_video?.max.toString()
                }
            } else {
                //播放完成可领取
                requireView().findViewById<TextView>(R.id.videotimeView).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.videoChestIv).setImageResource(R.drawable.videochest_active)

                requireView().findViewById<TextView>(R.id.countPlayTv).text = AppData.store.gifts.reward_video?.left.toString() + "/" + AppData.store.config?.reward_video?.max.toString()
            }
        }
    }

    /**
     * Clears lockGame and confirms the unlock with the server before showing, so the dialog is not
     * shown again on the next launch. Both buttons dismiss it, log yes or no, and rebuild the task
     * list; the positive button also launches the game if it is registered.
     */
    private fun showLockGameDialog(gameName: String) {
        StatisticsUtils.onEvent(requireActivity(), "lock_game_success")
        AppData.store.lockGame = null
        C2SConfirmUnlockGame().send()
        val contentView = LayoutInflater.from(activity).inflate(R.layout.main_lock_game_dialog, null)
        val dialog = Dialog(activity)
        dialog.setContentView(contentView)
        val params = dialog.window!!.attributes
        params.width = requireActivity().dip(280 )
        dialog.window!!.attributes = params
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))

        contentView.findViewById<FrameTextView>(R.id.positiveTv).text = getString(R.string.go)
        contentView.findViewById<FrameTextView>(R.id.negativeTv).setOnClickListener {
            dialog.dismiss()
            StatisticsUtils.onEventWithValue(requireActivity(), "lock_game_success_dialog_click", "no")
            initTasks()
        }
        contentView.findViewById<FrameTextView>(R.id.positiveTv).setOnClickListener {
            dialog.dismiss()
            StatisticsUtils.onEventWithValue(requireActivity(), "lock_game_success_dialog_click", "yes")
            val gameConf = GameRegistry.INSTANCE.games[gameName]
            gameConf?.launch(requireActivity())
            initTasks()
        }
        dialog.show()
    }

    /**
     * Cancels notification 4 and logs the chest info. Offline users get the login tip. With no
     * plays left and the refill time still ahead, the cooldown dialog opens with left_add. With
     * plays left, or no reward_video entry, AdVideoActivity opens.
     */
    private fun openVideoChest() {
        (activity as HomeActivity).cancelNotification(4)
        StatisticsUtils.onEventWithValue(requireActivity(), "video_chest_click_info", LuckyGameEntry.getVideoChestInfo())
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            (activity as HomeActivity).showLoginTip()
        } else {
            val rewardVideo = AppData.store.gifts.reward_video
            if (rewardVideo != null && rewardVideo.left == 0) {
                if (AppData.store.gifts.reward_video?.inc_time!! * 1000 - System.currentTimeMillis() > 0) {
                    CoolDownDialogActivity.startDialogTypeAdActivity(activity as HomeActivity, AppData.store.gifts.reward_video?.left_add, "reward_video")
                }
            } else {
                startActivity(Intent(activity, AdVideoActivity::class.java))
            }
        }
    }

    /**
     * Called when the offer-wall countdown finishes. It returns at once if the fragment is
     * detached, and plays the stored game only if one was picked.
     */
    override fun startScratchGameActivity() {
        if (null == activity) return
        if (gameConf != null) {
            gameConf!!.play(requireActivity(), Const.gameConfType())
        }
    }

    /**
     * Reads the view through view?, so it does nothing before the layout exists or after it is
     * gone.
     */
    private fun startGiftBoxAnim() {
        if (!App.instance.isVip()) {
            giftBoxAnim?.let {
                val header = view?.findViewById<EffectImageView>(R.id.giftBoxAdIv)
                header?.startAnimation(it)
            }
        }
    }

    private fun cleanGiftBoxAnim() {
        view?.findViewById<EffectImageView>(R.id.giftBoxAdIv)?.clearAnimation()
    }

    //下载但未显示安装成功项
    private fun inspectionInstall() {
        for (a in AppData.store.gifts.app_promo_tasks) {
            if (a.state == 1 && AppData.store.config != null) {
                if (AppData.store.config!!.app_promo_tasks.isNotEmpty()) {
                    val matched = AppData.store.config!!.app_promo_tasks.filter { TextUtils.equals(a.name, it.name) }
                    if (matched.isNotEmpty()) {
                        val task = matched[0]
                        if (requireActivity().packageManager.getLaunchIntentForPackage(task.pg) != null) {
                            sendAppPromoTask(task.name!!, 2)
                        }
                    }
                }
            }
        }
    }

    /**
     * For each config daily task, scans gift entries with the same name until one belongs to a
     * registered game, then stops. The row is skipped if there is no display name or if
     * unlock_percent is -1. A non-negative percent with unlock_confirmed 0 makes a type-9 unlock
     * row carrying the truncated percent: 42.7 becomes 42. Otherwise it makes a type-3 play row
     * with the gift cnt.
     */
    private fun initTasks() {
        doAsync {
            val tasks = ArrayList<DailyTask>()
            if (AppData.store.config != null) {
                if (AppData.store.config!!.daily_tasks.isNotEmpty()) {
                    for (c in AppData.store.config!!.daily_tasks) {
                        for (g in AppData.store.gifts.daily_tasks) {
                            if (TextUtils.equals(c.name, g.name)) {
                                val gameConf = GameRegistry.INSTANCE.games[g.name]
                                if (gameConf != null) {
                                    val showName = getShowNameByName(g.name!!)
                                    if (showName != null && g.unlock_percent != -1f) {
                                        val icon = gameConf.iconRes
                                        // unclaimed tasks show the configured credit
                                        val credit = if (g.credit == 0) c.credit else 0
                                        val dailyTask = if (g.unlock_percent >= 0f && g.unlock_confirmed == 0L) {
                                            DailyTask(c.unlock_title!!, g.name!!, g.unlock_percent.toInt(), credit, 9, icon, c.cnt, c.unlock_desc!!)
                                        } else {
                                            DailyTask(showName, g.name!!, g.cnt, credit, 3, icon, c.cnt)
                                        }
                                        tasks.add(setLeftAndTime(dailyTask))
                                    }
                                    // The break is reached only for a registered game; an
                                    // unregistered match keeps the scan going.
                                    break
                                }
                            }
                        }
                    }
                }
            }
            // These two rows are always appended last, even when the config is null or empty.
            tasks.add(DailyTask("new game", "new game", 10, 0, 3, R.drawable.img_game))
            tasks.add(DailyTask("free money", "free_money", 10, 0, 3, R.drawable.img_free_money))
            uiThread {
                mAdapter?.setData(tasks)
            }
        }
    }

    /**
     * Becoming visible refreshes the chests, both lists and the share labels, and resumes the
     * pulse; becoming hidden stops it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            initDailyBonus()
            initOfferTask()
            initShare()
            initTasks()
            startGiftBoxAnim()
        } else {
            cleanGiftBoxAnim()
        }
    }

    /**
     * Constructing it registers it for PACKAGE_ADDED broadcasts with the package scheme, so every
     * instance must later be unregistered; initView and onDestroy do that.
     */
    private inner class AppInstallReceiver(context: Context) : BroadcastReceiver() {

        init {
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED")
            intentFilter.addDataScheme("package")
            context.registerReceiver(this, intentFilter)
        }

        /**
         * Matches the added package against config promo tasks by pg. A match records
         * installPackageName and relabels the open dialog's button. If that dialog is already
         * closed, action 2 is sent at once and both flags are cleared; otherwise the next button
         * click sends it.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            // strip the "package:" prefix
            val packageName = intent?.dataString?.substring(8)
            if (!packageName.isNullOrEmpty() && AppData.store.config != null) {
                if (AppData.store.config!!.app_promo_tasks.isNotEmpty()) {
                    val matched = AppData.store.config!!.app_promo_tasks.filter { TextUtils.equals(packageName, it.pg) }
                    if (matched.isNotEmpty()) {
                        installPackageName = matched[0].pg
                        dialogEarnTv?.text = "EARN COINS NOW"
                        if (installDialogDismiss) {
                            sendAppPromoTask(matched[0].name!!, 2)
                            installDialogDismiss = false
                            installPackageName = null
                        }
                    }
                }
            }


        }
    }

    /**
     * Request 10 rewards Facebook or Google shares directly; request 11 rewards them only when
     * ShareUtils reports success. Other platforms are rewarded from activityResume.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && shareTask != null) {
            when (shareTask!!.name) {
                "Facebook", "Google" -> showCoinDialog()
            }
        } else if (requestCode == 11 && shareTask != null) {
            if (ShareUtils.isSuccessToShare()) {
                when (shareTask!!.name) {
                    "Facebook", "Google" -> showCoinDialog()
                }
            }
        }
    }

    /**
     * Refreshes the chests once a daily bonus has arrived. For invite data it stores the code,
     * then takes the first invite tier whose count exceeds the user's. Example: tiers 1, 5, 10 and
     * a user count of 3 pass "3" and "5" to number_to_number. Past the last tier, the label is
     * left unchanged.
     */
    override fun on_S2C_info(msg: S2C_info) {
        super.on_S2C_info(msg)
        if (taskChange) {
            initDailyBonus()
        }
        if (msg.data?.invite != null) {
            val invite = msg.data!!.invite
            inviteCode = invite?.code
            if (invite != null && AppData.store.config != null) {
                for (c in AppData.store.config!!.invite.tasks) {
                    if (c.count > invite.tasks!!.count) {
                        requireView().findViewById<TextView>(R.id.free_money_subtitle_tv).text = getString(R.string.number_to_number, invite.tasks!!.count.toString(), c.count.toString())
                        break
                    }
                }
            }
        }
    }

    /**
     * Asks only for the invite field; the reply arrives in on_S2C_info.
     */
    private fun getInviteInfo() {
        with(InfoMsg()) {
            data!!.fields.add(S2C_info.inviteField)
            send()
        }

    }

    /**
     * Only sets the flag; the next S2C_info reply performs the refresh.
     */
    override fun on_S2C_daily_tasks_bonus(msg: S2C_daily_tasks_bonus) {
        super.on_S2C_daily_tasks_bonus(msg)
        taskChange = true
    }

    /**
     * In this class action 1 is sent when the user heads to the store, and action 2 when the
     * install is detected or confirmed.
     */
    private fun sendAppPromoTask(appName: String, action: Int) {
        with(C2SAppPromoTask()) {
            val body = data!!
            body.name = appName
            body.action = action
            send()
        }
    }

    /**
     * State 2 rebuilds the offer list, so the finished task drops out through the state filter in
     * initOfferTask. It also shows a reward dialog with the task's configured reward and logs
     * direct or search spread based on whether keyword is empty.
     */
    override fun on_S2C_app_promo_task(msg: S2C_app_promo_task) {
        super.on_S2C_app_promo_task(msg)
        if (msg.data != null && msg.data!!.state == 2) {
            initOfferTask()

            val matched = AppData.store.config!!.app_promo_tasks.filter { TextUtils.equals(msg.data!!.name, it.name) }
            if (matched.isNotEmpty()) {
                val a = matched[0]
                CoolCoinDialog(CoolCoinDialog.getFreeChestType(), a.reward, activity).show()

                if (TextUtils.isEmpty(a.keyword)) {
                    StatisticsUtils.onEventWithValue(requireActivity(), "app_spread_finish", "direct spread")
                } else {
                    StatisticsUtils.onEventWithValue(requireActivity(), "app_spread_finish", "search spread")
                }
            }
        }
    }

    /**
     * Registered games use their title resource; the share platform names map to fixed labels; any
     * other name returns null.
     */
    private fun getShowNameByName(name: String): String? {
        var displayName: String? = null
        val gameConf = GameRegistry.INSTANCE.games[name]
        if (gameConf != null) {
            displayName = getString(gameConf.titleRes)
        } else {
            when (name) {
                "Instagram", "Facebook" -> displayName = "share in $name"
                "More" -> displayName = "$name sharing tasks"
                "Google" -> displayName = "share in $name+"
            }
        }

        return displayName
    }

    /**
     * Cancels notification 3. When offline it shows the login tip. With time > 0 and still ahead,
     * it opens the cooldown dialog with left_add. Otherwise, when the time has passed or is not
     * positive, it claims the chest: it sends the request, has the activity release its ad
     * resources, shows the full-screen ad and then the loading and coin dialogs.
     */
    private fun openFreeChest() {
        (activity as HomeActivity).cancelNotification(3)
        StatisticsUtils.onEventWithValue(requireActivity(), "free_chest_click", "点击签到宝箱次数")
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            (activity as HomeActivity).showLoginTip()
        } else {
            if (AppData.store.gifts.freechest?.time!! > 0) {
                if (AppData.store.gifts.freechest?.time!! * 1000 - System.currentTimeMillis() > 0) {

                    CoolDownDialogActivity.startDialogTypeAdActivity(activity as HomeActivity, AppData.store.gifts.freechest?.left_add, "freechest")
                } else {
                    freeChest()
                    (activity as HomeActivity).releaseAdResources()
                    AdDataControl.showAd("NATIVE_FS_GAMEEND", EventParams().setValue(0))
                    showLoadingAndCoin()
                }
            } else {
                freeChest()
                (activity as HomeActivity).releaseAdResources()
                AdDataControl.showAd("NATIVE_FS_GAMEEND", EventParams().setValue(0))
                showLoadingAndCoin()
            }
        }
    }

    /**
     * The dialog is shown only while the activity is not finishing, and it cannot be cancelled.
     * After 3000 ms, posted on tasksRv, it is dismissed and a coin dialog shows freechest.credit
     * as read at that moment, not when the chest was tapped.
     */
    private fun showLoadingAndCoin() {
        val homeActivity = activity as HomeActivity
        val loadingText = homeActivity.getString(LibR.string.loading)
        val builder = Dialog(homeActivity, LibR.style.Dialog)
        val contentView = LayoutInflater.from(homeActivity).inflate(LibR.layout.dialog_loading, null)
        builder.setContentView(contentView)
        val params = builder.window!!.attributes
        params.width = homeActivity.dip(280 )
        contentView.findViewById<TextView>(LibR.id.message).text = loadingText
        builder.window!!.attributes = params
        builder.window!!.setBackgroundDrawable(ColorDrawable(0))
        if (!homeActivity.isFinishing) {
            builder.show()
        }
        mLoadingDialog = builder
        mLoadingDialog?.setCancelable(false)
        requireView().findViewById<RecyclerView>(R.id.tasksRv).postDelayed({
            mLoadingDialog?.dismiss()
            val type = CoolCoinDialog.getFreeChestType()
            val coins = AppData.store.gifts.freechest?.credit!!
            CoolCoinDialog(type, coins, activity).show()

        }, 3000)
    }

    /**
     * Only sends the request; this class never reads a reply to it.
     */
    private fun freeChest() {
        C2SFreeChest().send()
    }

    /**
     * Refreshes the chests and lets ShareUtils handle its resume. For platforms other than
     * Facebook and Google, share success is checked here on return.
     */
    override fun activityResume() {
        super.activityResume()
        initDailyBonus()
        ShareUtils.onResume()
        if (ShareUtils.isSuccessToShare()&& shareTask!=null) {
            // Facebook and Google report through onActivityResult instead
            when (shareTask!!.name) {
                "Facebook", "Google" -> {
                }
                else -> showCoinDialog()
            }
        }
    }

    /**
     * Hides the label for the shared platform. If the task's credit is 0, it sends the bonus
     * request and shows the configured credit. It always clears the success flag, so one share is
     * not rewarded again on the next resume.
     */
    private fun showCoinDialog() {
        shareTask!!.name?.let {
            when (it) {
                "Facebook" -> requireView().findViewById<TextView>(R.id.facebookCoinTv).visibility = View.INVISIBLE
                "Google" -> requireView().findViewById<TextView>(R.id.googlePlusCoinTv).visibility = View.INVISIBLE
                "Instagram" -> requireView().findViewById<TextView>(R.id.instagramCoinTv).visibility = View.INVISIBLE
                "More" -> requireView().findViewById<TextView>(R.id.moreCoinTv).visibility = View.INVISIBLE
            }
        }

        if (shareTask!!.credit == 0) {
            C2SShareTasksBonus().apply {
                data!!.name = shareTask?.name
            }.send()

            CoolCoinDialog(CoolCoinDialog.getShareTaskType(),
                    getShareCoin(shareTask!!.name!!), activity).show()
        }

        ShareUtils.setSuccessToShare(false)


    }

    /**
     * shareTask must be set before the share flow starts, because the return handlers read it. The
     * invited credit falls back to 300 when the config is missing.
     */
    private fun share(platform: Int) {
        StatisticsUtils.onEvent(requireActivity(), "tasks_share_click")
        StatisticsUtils.onEventWithValue(requireActivity(), "invite_friend_entry_click", "tasks")
        shareTask = getShareTask(requireContext(), platform)
        ShareUtils.shareToPlatform(requireActivity(), platform, inviteCode, if (AppData.store.config != null) AppData.store.config!!.invite.invited_credit else 300)
    }

    /**
     * first throws NoSuchElementException when no config share task has this name.
     */
    private fun getShareCoin(s:String): Int {

        return AppData.store.config!!.share_tasks.first {
            TextUtils.equals(it.name,s )
        }.credit
    }

    /**
     * Returns the gift share task whose name matches the platform and logs the click. If none
     * matches, it returns a new task with credit 0, which showCoinDialog treats as still open for
     * a reward.
     */
    private fun getShareTask(context: Context, platform: Int): ConfData.ShareTask {
        val name = ShareUtils.getPlatformName(platform)
        for (task in AppData.store.gifts.share_tasks) {
            if (TextUtils.equals(task.name, name)) {
                if (!TextUtils.isEmpty(task.name)) {
                    StatisticsUtils.onEventWithValue(context, "invite_friend_share_click", task.name!!)
                }
                return task
            }
        }
        val task = ConfData.ShareTask()
        task.credit = 0
        task.name = name
        return task
    }

    /**
     * 安装引导弹窗
     */
    private fun showInstallGuideDialog(appPromoTask: ConfData.AppPromoTask) {
        // Keyword mode is chosen by a non-empty type, and it gives a 4-step guide; direct mode
        // gives 3.
        val hasKeyword = !appPromoTask.type.isNullOrEmpty()
        val credit = appPromoTask.reward
        var isCopy = false
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_show_install_guide, null)
        val dialog = Dialog(activity)
        dialog.setContentView(contentView)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(0))
        val params = window.attributes
        params.width = resources.getDimensionPixelOffset(R.dimen.install_guide_width)
        window.attributes = params

        val stepTitle = contentView.findViewById<TextView>(R.id.installAppStepTv)
        stepTitle.text = if (hasKeyword) getString(R.string.steps_to_get, "4") else getString(R.string.steps_to_get, "3")


        // Replaces the reference held for any earlier dialog, so the receiver relabels only the
        // newest one.
        dialogEarnTv = contentView.findViewById<FrameTextView>(R.id.earnCoinsTv)
        contentView.findViewById<TextView>(R.id.installAppRewardTv).text = credit.toString()
        contentView.findViewById<FrameTextView>(R.id.earnCoinsTv).text = getString(R.string.earn_coins_now, credit.toString())

        // step 2
        val stepTwo = SpannableStringBuilder()
        Glide.with(this).load(appPromoTask.icon).placeholder(R.drawable.ad_cover_place_holder_bg).into(contentView.findViewById<ImageView>(R.id.installAppIconIv))
        contentView.findViewById<TextView>(R.id.installAPPTitleTv).text = appPromoTask.title
        if (hasKeyword) {
            contentView.findViewById<TextView>(R.id.installAppKeywordTv).text = appPromoTask.keyword
            StatisticsUtils.onEventWithValue(requireActivity(), "offer_app_spread_click", "search spread")
            stepTwo.append(getString(R.string.open_play_and_search))
            // step 2 spread option
            stepTwo.setSpan(ForegroundColorSpan(Color.BLACK), 5, 12, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            stepTwo.setSpan(StyleSpan(Typeface.BOLD), 5, 12, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            stepTwo.setSpan(ForegroundColorSpan(Color.BLACK), 24, 36, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            stepTwo.setSpan(StyleSpan(Typeface.BOLD), 24, 36, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

            // step 3 spread option
            stepTwo.setSpan(ForegroundColorSpan(Color.BLACK), 40, 46, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            stepTwo.setSpan(StyleSpan(Typeface.BOLD), 40, 46, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            stepTwo.setSpan(ForegroundColorSpan(Color.BLACK), 68, 75, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            stepTwo.setSpan(StyleSpan(Typeface.BOLD), 68, 75, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        } else {
            StatisticsUtils.onEventWithValue(requireActivity(), "offer_app_spread_click", "direct spread")
            // Direct mode hides the keyword step and renumbers the last step to "3".
            contentView.findViewById<FrameTextView>(R.id.copyKeywordTv).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.stepNoThreeTv).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.stepThreeDesTv).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.installAppKeywordTv).visibility = View.GONE
            stepTwo.append(getString(R.string.download_app_open))
            // These offsets require download_app_open to be at least 31 characters long.
            stepTwo.setSpan(ForegroundColorSpan(Color.BLACK), 19, 31, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            stepTwo.setSpan(StyleSpan(Typeface.BOLD), 19, 31, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            val stepOne = SpannableString("Click the button below.")
            stepOne.setSpan(ForegroundColorSpan(Color.BLACK), 9, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            stepOne.setSpan(StyleSpan(Typeface.BOLD), 9, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            contentView.findViewById<TextView>(R.id.stepOneDesTv).text = stepOne
            contentView.findViewById<TextView>(R.id.stepNoFourTv).text = "3"
        }
        contentView.findViewById<TextView>(R.id.stepTwoDesTv).text = stepTwo

        //步骤三 copy keyword
        contentView.findViewById<FrameTextView>(R.id.copyKeywordTv).setOnClickListener {
            // Sets isCopy so the earn button does not copy the keyword a second time.
            ShareUtils.copyToClipboard(activity, contentView.findViewById<TextView>(R.id.installAppKeywordTv).text.toString(), getString(R.string.keyword_copy_hint))
            StatisticsUtils.onEvent(requireActivity(), "dialog_copy_keyword_click")
            isCopy = true
        }

        contentView.findViewById<FrameTextView>(R.id.earnCoinsTv).setOnClickListener {
            if (hasKeyword) {
                StatisticsUtils.onEventWithValue(requireActivity(), "earn_coins_now_click", "search spread")
            } else {
                StatisticsUtils.onEventWithValue(requireActivity(), "earn_coins_now_click", "direct spread")
            }
            // The first click reports action 1 and opens the store. Once the receiver has recorded
            // this task's package as installed, the next click closes the dialog and reports
            // action 2 instead.
            if (installPackageName.isNullOrEmpty() || installPackageName != appPromoTask.pg) {
                sendAppPromoTask(appPromoTask.name!!, 1)
                var intent: Intent? = null
                if (hasKeyword) {
                    if (!isCopy) {
                        // Copies the keyword for the user if they skipped the copy button, then
                        // opens the store search intent with an empty query.
                        ShareUtils.copyToClipboard(activity, contentView.findViewById<TextView>(R.id.installAppKeywordTv).text.toString(), null)
                    }
                    intent = MarketUtils.buildMarketIntent(activity, "", true)
                } else {
                    intent = MarketUtils.buildPackageIntent(activity, appPromoTask.pg)
                }

                if (intent != null) {
                    startActivity(intent)
                }
            } else {
                dialog.dismiss()
                sendAppPromoTask(appPromoTask.name!!, 2)
                installPackageName = null
            }
        }
        // Marks the dialog as closed, so an install that arrives later is reported straight from
        // the receiver.
        dialog.setOnDismissListener {
            installDialogDismiss = true
        }
        dialog.show()
    }

    /**
     * Unregisters the receiver and releases the banner loader and both chest countdowns before the
     * super call.
     */
    override fun onDestroy() {
        ShareUtils.onDestroy()
        if (appInstallReceiver != null) {
            requireActivity().unregisterReceiver(appInstallReceiver)
            appInstallReceiver = null
        }
        mAdDataControl.recycle()
        freeChestCountdownUtil?.recycle()
        videoChestCountdownUtil?.recycle()
        super.onDestroy()
    }

    /**
     * Copies the game's remaining count and inc_time into the row; names with no registered game
     * get 0 for both.
     */
    private fun setLeftAndTime(dailyTask: DailyTask): DailyTask {
        var left = 0
        var time: Long = 0
        val gameConf = GameRegistry.INSTANCE.games[dailyTask.name]
        if (gameConf != null) {
            left = gameConf.gameToggle.left
            time = gameConf.gameToggle.inc_time.toLong()
        }
        dailyTask.left = left
        dailyTask.time = time
        return dailyTask
    }
}
