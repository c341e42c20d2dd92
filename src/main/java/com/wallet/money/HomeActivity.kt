/*
 * Hosts the app's main screen: a drawer menu, a coin counter and a four-tab ViewPager.
 * ViewPagerAdapter.currentFragment tracks the visible fragment, which receives the activity's
 * resume, pause, result, error and rewarded-video callbacks. onPause and onResume record the coin
 * balance so that checkRewardState can show a redeem reminder or ask the user to log in. initView
 * and onNewIntent send rate-type extras to the rating dialogs. After a non-game rewarded video
 * closes, a wait dialog stays up until on_S2C_video_tasks dismisses it or a 10-second timer falls
 * back to another ad.
 */
package com.wallet.money

import analytics.StatisticsUtils
import ads.mediation.AdConfig
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.support.design.widget.NavigationView
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.SwitchCompat
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import app.login.AppData
import app.login.LoginFlow
import common.MarketUtils
import app.share.Tools
import app.share.NetworkUtil
import com.ad.video.VideoAdLoader
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.iid.FirebaseInstanceId
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.mobvista.msdk.out.MobVistaSDKFactory
import com.mobvista.msdk.out.MvWallHandler
import com.pollfish.main.PollFish
import com.wallet.money.base.SupperFragment
import com.wallet.money.base.VideoSupperActivity
import com.wallet.money.fragment.InviteFragment
import com.wallet.money.fragment.PublicFragment
import com.wallet.money.fragment.RewardsFragment
import com.wallet.money.fragment.TasksFragment
import com.wallet.money.upush.PushHelper
import com.wallet.money.views.CoolCoinDialog
import com.wallet.money.views.EffectImageView
import com.wallet.money.views.EffectTextView
import com.wallet.money.views.FrameTextView
import com.wallet.money.views.MusicImageView
import config.AppConfig
import com.wallet.money.LoginActivity
import app.net.request.C2SSetPersonal
import app.net.request.InfoMsg
import app.net.request.RatingMsg
import app.net.request.RatingUiMsg
import app.net.request.S2C_info
import app.net.request.S2C_video_tasks
import kotlinx.android.synthetic.main.activity_home.*
import offerwall.OfferWallBase
import offerwall.OfferWallUtil
import org.jetbrains.anko.dip
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.toast
import keys.PrefKeys
import java.util.HashMap

class HomeActivity : VideoSupperActivity(), NavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The tab order here fixes the page order. ViewPagerAdapter reads this list for its count and
     * titles, and both initView's icon switch and ViewPagerAdapter.getItem assume indexes 0 to 3
     * in this order.
     */
    companion object {
        val tabTitles = listOf("Tasks", "Rewards", "Public", "Invite")
        /**
         * Weekday names indexed from Sunday, built only on first access.
         */
        val dayNameKtList by lazy {
            listOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")
        }
    }

    //广告等待框
    private var waitDialog: Dialog? = null

    /**
     * Fallback that onRewardedVideoAdClosed posts 10 seconds after the wait dialog appears. It
     * acts only if the dialog is still showing and the activity is not destroyed. A still-showing
     * dialog means on_S2C_video_tasks has not yet dismissed it.
     */
    private val showAdRunnable = Runnable {
        if (waitDialog?.isShowing!! && !isDestroyed) {
            waitDialog?.dismiss()
            // If no ad is loaded, showAny is not called and AdShowActivity opens. If an ad is
            // loaded but showAny returns false, AdShowActivity opens as well. Only a showAny that
            // returns true skips it.
            if (!AdConfig.isAnyLoaded() || !(AdConfig.showAny())) {
                val intent = Intent(this@HomeActivity, AdShowActivity::class.java)
                intent.putExtra("from_type", CoolCoinDialog.getVideoOfferType())
                startActivity(intent)
            }
        }
    }

    /**
     * Coin baseline for the login prompt in checkRewardState. Each check moves it to the current
     * balance, so gains are counted since the last check.
     */
    private var preCoins = 0
    /**
     * Time of the back press that last showed the exit toast, used for the 2000 ms double-press
     * window in onKeyDown.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Set when initView opens LoginActivity for result on first install. onActivityResult clears
     * it for request code 2.
     */
    private var isShowLogin = false
    /**
     * Set when LoginActivity returns with code 2. The next login trigger in checkRewardState skips
     * opening LoginActivity once and then clears this flag.
     */
    private var isFromLoginActivity = false

    private var mAuth: FirebaseAuth? = null
    /**
     * True only between an onActivityResult with Const.VIDEO_NO_REWARD and the end of the next
     * onResume. onResume clears it after checkRewardState has read it.
     */
    private var resultForGame = false
    private var mAnimEnd = false
    /**
     * Stars chosen in the rate dialog: 0 when none has been tapped, 1 to 5 after setStar.
     */
    private var starRating = 0
    private var rewardReminderSw: SwitchCompat? = null
    /**
     * Selects the branch taken in onRewardedVideoAdClosed; set from outside through setGameVideo.
     */
    private var isGameVideo = false

    private var userAvatarIv: RoundedImageView? = null
    private var userNameTv: TextView? = null
    private var loginTv: EffectTextView? = null
    private var mvWallHandler: MvWallHandler? = null

    /**
     * Given to the base class through getVideoType and replaced through setVideoType.
     */
    private var videoType = Const.DEFAULT_VIDEO_TYPE
    /**
     * currentFragment stays null until the pager first calls setPrimaryItem, which is why every
     * use goes through a safe call.
     */
    private var viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
    /**
     * Both start at Int.MAX_VALUE and are replaced by the balance in onPause and onResume.
     * checkRewardState compares the pair to find redeem tips crossed while the activity was
     * paused.
     */
    private var mOnpauseCoins = Integer.MAX_VALUE
    private var mOnResumeCoins = Integer.MAX_VALUE
    /**
     * Coin gain since preCoins that triggers a login prompt. It steps through 30, 60, 90 and 120,
     * then stays at 120.
     */
    private var loginPromptThreshold = 30
    /**
     * Redeem target shown in the reminder dialog. checkRewardState overwrites it with the last
     * configured redeem tip before showing the dialog.
     */
    private var MIN_REDEEM_COINS = 15000
    /**
     * Starts true and changes only in initView when no Firebase user is signed in. There it always
     * ends false, because a stored true is saved back as false. The login prompt in
     * checkRewardState runs only while this is false.
     */
    private var mIsFirstInstall = true


    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    override fun getVideoType(): Int? {
        return videoType
    }

    /**
     * Called by the base class when a rewarded video closes. A game video passes the result to the
     * visible fragment. Otherwise, unless videoEarnComplete already reports the reward, it shows a
     * non-cancelable wait dialog and posts showAdRunnable. A server reply dismisses the dialog,
     * and the runnable then does nothing.
     */
    override fun onRewardedVideoAdClosed() {
        if (isGameVideo) {
            viewPagerAdapter.currentFragment?.showResult()
        } else {
            if (videoEarnComplete) {
                return
            }

            //初始化等待框
            val msg = getString(R.string.fetching_result)
            val context: Context = this@HomeActivity
            val dialog = Dialog(context, R.style.Dialog)
            val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
            dialog.setContentView(inflate)
            // The width is 280 dp, converted to pixels by Anko's dip. The transparent window
            // background leaves only the inflated layout visible.
            val params = dialog.window!!.attributes
            params.width = dip(280)
            inflate.findViewById<TextView>(R.id.message).text = msg
            dialog.window!!.attributes = params
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            // The dialog is stored in waitDialog even when it is not shown, so showAdRunnable
            // finds it not showing and does nothing.
            if (!isFinishing) {
                dialog.show()
            }
            waitDialog = dialog
            waitDialog?.setCancelable(false)
            // Posted on coinsTv so that onDestroy can remove it from the same view.
            coinsTv.postDelayed(showAdRunnable, 10 * 1000)
        }
    }

    /**
     * Sets things up in the order the class relies on: coin baseline, rate dialog, first-install
     * login, drawer and tabs, ads and offer walls, guide dialog, push and token sync, then the
     * profile request and the session login.
     */
    override fun initView() {
        setSupportActionBar(toolbar)

        // Taken before any prompt, so checkRewardState measures gains from launch onward.
        preCoins = AppData.userData.credit
        // Handles a rate-type extra on the launching intent; onNewIntent does the same for later
        // intents.
        isShowRateDialog(intent)

        mAuth = FirebaseAuth.getInstance()
        // The first-install flag is read and written only when nobody is signed in, so the
        // first-install login opens only in that case.
        if (mAuth?.currentUser == null) {
            mIsFirstInstall = Tools.getByKey(this, PrefKeys.KEY_FIRST_INSTALL, true)
            if (mIsFirstInstall) {
                mIsFirstInstall = false
                Tools.saveByKey(this, PrefKeys.KEY_FIRST_INSTALL, mIsFirstInstall)
                // 调用Activity
                startActivityForResult<LoginActivity>(2)
                // While true, the session's start of LoginActivity waits for this login's result.
                isShowLogin = true
            }
        }
        coinsTv.setOnClickListener(this)

        // The toggle is added as a drawer listener and syncs the navigation icon with the drawer's
        // current state.
        val toggle = ActionBarDrawerToggle(
            this,
            drawer_layout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ).apply {
            drawer_layout.addDrawerListener(this)
            syncState()
        }

        navView.setNavigationItemSelectedListener(this)

        // 解决显示不全的问题 设置左右平分屏幕效果
        tabLayout.tabMode = TabLayout.MODE_FIXED

        // 隐藏指示器颜色显示
        tabLayout.setSelectedTabIndicatorHeight(0)
        viewPager.adapter = viewPagerAdapter
        tabLayout.setupWithViewPager(viewPager)

        // Every drawer state change is forwarded to RewardsFragment when it is the visible page.
        drawer_layout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
                // 监听左侧DrawerLayout当前状态
                if (viewPagerAdapter.currentFragment is RewardsFragment) {
                    (viewPagerAdapter.currentFragment as RewardsFragment).onDrawerStateChanged()
                }
            }
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerOpened(drawerView: View) {}
        })

        // Preloads the MobVista wall that openWall later starts.
        preloadWall()

        // The reminder switch sits in the action view of the reward_reminder menu item. It is set
        // from the stored preference (default true) before the listener is attached, so restoring
        // the state does not trigger onCheckedChanged and its toast.
        rewardReminderSw = navView.menu.findItem(R.id.reward_reminder)
            .actionView.findViewById(R.id.drawer_switch)
        rewardReminderSw?.run {
            val isOpen = Tools.getByKey(this@HomeActivity, PrefKeys.KEY_REWARD_REMINDER, true)
            isChecked = isOpen
        }
        rewardReminderSw?.setOnCheckedChangeListener(this)

        // Header views that onResume switches between the signed-in and signed-out looks.
        userAvatarIv = navView.getHeaderView(0).findViewById(R.id.userAvatarIv)
        userNameTv = navView.getHeaderView(0).findViewById(R.id.userNameTv)
        loginTv = navView.getHeaderView(0).findViewById(R.id.loginTv)
        loginTv?.setOnClickListener(this)

        // Replaces each tab's view with a custom layout holding a name, an icon and a red hint.
        // setupWithViewPager must already have created the tabs; otherwise getTabAt returns null
        // and the tab is skipped.
        tabTitles.forEachIndexed { index, title ->
            tabLayout.getTabAt(index)?.run {
                setCustomView(R.layout.item_tab_layout_custom)
                customView!!.findViewById<TextView>(R.id.tabNameTv).run {
                    text = (tabTitles[index])
                    isSelected = false
                }

                val tabIconIv = customView!!.findViewById<ImageView>(R.id.tabIconIv)
                when (index) {
                    0 -> {
                        tabIconIv.setImageResource(R.drawable.ic_task)
                        // Tab 0 starts in the selected colour because the pager opens on page 0.
                        // The listener below recolours tabs on later changes.
                        setTabViewColor(this, ContextCompat.getColor(this@HomeActivity, R.color.tablayout_select_color))
                    }
                    1 -> {
                        tabIconIv.setImageResource(R.drawable.ic_reward)
                        setTabViewColor(this, ContextCompat.getColor(this@HomeActivity, R.color.tablayout_default_color))
                    }
                    2 -> {
                        tabIconIv.setImageResource(R.drawable.ic_public)
                        setTabViewColor(this, ContextCompat.getColor(this@HomeActivity, R.color.tablayout_default_color))
                    }
                    3 -> {
                        tabIconIv.setImageResource(R.drawable.ic_people)
                        setTabViewColor(this, ContextCompat.getColor(this@HomeActivity, R.color.tablayout_default_color))
                    }
                }
                // This runs after setTabViewColor, which hides the hint. Only tab 3 keeps a
                // visible red hint, and only until it is first selected or unselected.
                customView!!.findViewById<View>(R.id.tabRedHintView).visibility =
                    if (index == 3) View.VISIBLE else View.GONE
            }
        }

        // Recolours tabs as selection changes. Each call also hides the tab's red hint.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabViewColor(tab, ContextCompat.getColor(this@HomeActivity, R.color.tablayout_default_color))
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabViewColor(tab, ContextCompat.getColor(this@HomeActivity, R.color.tablayout_select_color))
            }
        })

        initVideoAd()
        loadOfferWalls()
        // 新用户引导弹框，最多显示3次
        val guideShowCount = Tools.getInt(this@HomeActivity, PrefKeys.GUIDE_DIALOG, 0)
        if (guideShowCount < 3) {
            try {
                coinsTv.postDelayed({ showGuideDialog(guideShowCount) }, 500)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        PushHelper.instance.initPush(this)
        PushHelper.registerPush(this)

        sendFirebaseToken()
        // The extra is removed after use so the same intent cannot show the interstitial again.
        if (intent.getBooleanExtra("EXTRA_SHOW_INTERSTITIAL_AD", false)) {
            showInterstitialAd()
            intent.removeExtra("EXTRA_SHOW_INTERSTITIAL_AD")
        }
        // The profile request is sent only when a Firebase user is signed in.
        if (mAuth?.currentUser != null) {
            sendInitRequest()
        }
        // If login was not opened, a session starts LoginActivity now; otherwise onActivityResult
        // does.
        if (!isShowLogin) {
            if (AppData.session != null) {
                startActivity<LoginActivity>()
            }
        }
    }

    /**
     * Asks the server for the personal field. on_S2C_info reads msg.data.personal when a reply
     * arrives and pushes profile differences back.
     */
    private fun sendInitRequest() {
        val request = InfoMsg()
        request.data!!.apply {
            fields.add(S2C_info.personalField)
        }
        request.send()
    }

    private fun initVideoAd() {
        VideoAdLoader().load(this)
    }

    /**
     * Saves showCount + 1 before showing. With a stored 2, the count becomes 3 and initView never
     * schedules the dialog again. When the activity is finishing, it returns early without
     * changing the count.
     */
    private fun showGuideDialog(showCount: Int) {
        if (isFinishing) return

        Tools.saveInt(this, PrefKeys.GUIDE_DIALOG, showCount + 1)

        StatisticsUtils.instance.onEvent(this, "guide_dialog_show")

        val guideDialog = Dialog(this)
        guideDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_guide_user, null)
        // All seven images are shrunk to 80 percent before the dialog is shown.
        arrayOf<View>(
            view.findViewById(R.id.chestIv),
            view.findViewById(R.id.gameIv),
            view.findViewById(R.id.listIv),
            view.findViewById(R.id.arrowIv1),
            view.findViewById(R.id.coinIv),
            view.findViewById(R.id.arrowIv2),
            view.findViewById(R.id.step3Iv)
        ).forEach { img ->
            img.scaleX = 0.8f
            img.scaleY = 0.8f
        }

        guideDialog.setContentView(view)
        guideDialog.setCanceledOnTouchOutside(true)
        val window = guideDialog.window!!
        window.setBackgroundDrawable(ColorDrawable(0))
        val params = window.attributes
        // Width is the screen width × 773 / 900 in integer math. A 1080-pixel screen gives 1080 ×
        // 773 / 900 = 927 pixels.
        params.width = NetworkUtil.getScreenWidth(this) * 773 / 900
        window.attributes = params
        guideDialog.show()

        view.findViewById<View>(R.id.goTv).setOnClickListener {
            StatisticsUtils.instance.onEvent(this, "guide_dialog_click")
            guideDialog.dismiss()
        }
    }

    /**
     * Sends the Firebase token only when one exists and it differs from the stored one, so not
     * every start sends a request.
     */
    private fun sendFirebaseToken() {// token变化时同步
        val token = FirebaseInstanceId.getInstance().token
        if (token != null) {
            if (!TextUtils.equals(AppData.userInfo.firebase_token, token)) {
                C2SSetPersonal().also {
                    it.data!!.firebase_token = token
                }.send()
            }
        }
    }

    private fun preloadWall() {
        val mWallAdUnitId = "YOUR_MOBVISTA_UNIT_ID"
        val sdk = MobVistaSDKFactory.getMobVistaSDK()
        val map = HashMap<String, Any>().apply {
            put("layout_type", 3)
            put("unit_id", mWallAdUnitId)
        }
        sdk.preload(map)
    }

    /**
     * Public entry to the wall. Any earlier handler is released before a new one is built from the
     * colour and title properties set below.
     */
    fun openWall() {
        StatisticsUtils.instance.onEvent(this, "app_wall_click")
        // 1.2 获取配置参数
        val wallProperties = MvWallHandler.getWallProperties("YOUR_MOBVISTA_UNIT_ID")
        wallProperties.apply {
            put("wall_status_color", R.color.colorPrimary)
            put("wall_navigation_color", R.color.colorPrimary)
            put("wall_title_background_color", R.color.colorPrimary)
            put("wall_tab_background_id", R.color.colorPrimary)
            put("wall_tab_line_background_id", android.R.color.white)
            put("wall_tab_unselected_text_color", "#73ffffff")
            put("wall_title_logo_text", "App Wall")
            put("wall_title_logo_text_size", dip(19))
        }
        mvWallHandler?.release()
        mvWallHandler = MvWallHandler(wallProperties, this)
        mvWallHandler?.startWall()
    }

    /**
     * Refreshes the coin counter on every info reply, even one without personal data. With
     * personal data and a signed-in Firebase user, it compares email, photo URL and display name
     * with the stored user info. One C2SSetPersonal carrying only the differing fields is sent; if
     * all three match, nothing is sent.
     */
    public override fun on_S2C_info(msg: S2C_info) {
        super.on_S2C_info(msg)

        coinsTv.text = AppData.userData.credit.toString()

        if (msg.data?.personal == null) {
            return
        }

        if (mAuth != null) {
            if (mAuth?.currentUser != null) {
                val request = C2SSetPersonal().apply {
                    var needUpdate = false
                    if (!TextUtils.equals(AppData.userInfo.email, mAuth!!.currentUser!!.email)) {
                        data?.email = mAuth!!.currentUser!!.email
                        needUpdate = true
                    }
                    if (!TextUtils.equals(
                            AppData.userInfo.icon,
                            mAuth!!.currentUser!!.photoUrl?.toString()
                        )
                    ) {
                        data?.icon = mAuth!!.currentUser!!.photoUrl?.toString()
                        needUpdate = true
                    }
                    if (!TextUtils.equals(AppData.userInfo.nick, mAuth!!.currentUser!!.displayName)) {
                        data?.nick = mAuth!!.currentUser!!.displayName
                        needUpdate = true
                    }
                    if (needUpdate) {
                        send()
                    }
                }
            }
        }
    }

    /**
     * Colours the tab's name and icon and hides its red hint. The tab must have a custom view,
     * which initView gives every tab.
     */
    private fun setTabViewColor(tab: TabLayout.Tab?, color: Int) {
        tab?.customView!!.findViewById<TextView>(R.id.tabNameTv).setTextColor(color)
        val vectorDrawableCompat = tab?.customView!!.findViewById<ImageView>(R.id.tabIconIv).drawable
        vectorDrawableCompat.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        tab?.customView!!.findViewById<View>(R.id.tabRedHintView).visibility = View.GONE
    }

    /**
     * super runs first, then the request code updates flags, and last the visible fragment
     * receives the same result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Marks that a video ended without a reward, so the coming onResume lets checkRewardState
        // test redeem tips and pending rewards.
        if (requestCode == Const.VIDEO_NO_REWARD) {
            resultForGame = true
        } else if (requestCode == 2) {
            // Returning from login (request code 2) starts LoginActivity again only when initView
            // deferred it, and only if a session now exists.
            if (isShowLogin) {
                if (AppData.session != null) {
                    startActivity<LoginActivity>()
                }
            }
            isShowLogin = false
            // Also set when LoginActivity was opened from loginTv or from checkRewardState,
            // because all of them use request code 2.
            isFromLoginActivity = true
        }
        viewPagerAdapter.currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * mOnResumeCoins is captured before checkRewardState so the check sees this resume's balance.
     * resultForGame is cleared afterwards, so a flag set by onActivityResult counts for exactly
     * one check.
     */
    override fun onResume() {
        super.onResume()
        mOnResumeCoins = AppData.userData.credit
        PollFish.hide()
        checkRewardState()
        resultForGame = false
        coinsTv.text = AppData.userData.credit.toString()
        viewPagerAdapter.currentFragment?.onHostResume()

        // The header shows avatar and name for a signed-in user, or the login text otherwise.
        if (mAuth?.currentUser == null) {
            userAvatarIv?.visibility = View.INVISIBLE
            userNameTv?.visibility = View.INVISIBLE
            loginTv?.visibility = View.VISIBLE
        } else {
            userAvatarIv?.visibility = View.VISIBLE
            userNameTv?.visibility = View.VISIBLE
            loginTv?.visibility = View.INVISIBLE
            if (mAuth!!.currentUser!!.displayName != null) {
                userNameTv?.text = mAuth!!.currentUser!!.displayName
            }
            val photoUrl = mAuth!!.currentUser!!.photoUrl
            // Photos on the Facebook CDN host are replaced by the Graph picture for the stored
            // USER_ID. Other photo URLs go to Glide unchanged, with a colour placeholder and the
            // default avatar on error.
            if (photoUrl.toString().contains("scontent.xx.fbcdn.net")) {
                val id = Tools.getString(this, PrefKeys.USER_ID, "")
                Glide.with(this).load("https://graph.facebook.com/$id/picture?type=large")
                    .placeholder(ColorDrawable(ContextCompat.getColor(this, R.color.dynamic_item_bg)))
                    .error(R.drawable.default_avatar_a).centerCrop().into(userAvatarIv)
            } else {
                Glide.with(this).load(photoUrl)
                    .placeholder(ColorDrawable(ContextCompat.getColor(this, R.color.dynamic_item_bg)))
                    .error(R.drawable.default_avatar_a).centerCrop().into(userAvatarIv)
            }
        }
        // The Facebook page item is hidden when the page URL or id is empty, or when LoginFlow
        // reports Facebook as hidden or blocked.
        if (TextUtils.isEmpty(AppConfig.facebookPageUrl) || TextUtils.isEmpty(AppConfig.facebookPageId)) {
            navView.menu.findItem(R.id.facebook_page).setVisible(false)
        } else {
            if (LoginFlow.shouldHideFacebook() || LoginFlow.isFacebookBlocked()) {
                navView.menu.findItem(R.id.facebook_page).setVisible(false)
            }
        }
    }

    /**
     * Back closes an open drawer before doing anything else.
     */
    override fun onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A single-pass labelled loop acts as a block that each prompt exits with break. At most one
     * of the redeem reminder and the login prompt therefore appears per resume.
     */
    private fun checkRewardState() {
        label@ while (true) {
            // Redeem tips apply only after a video closed without a reward and before the user's
            // first redeem.
            if (resultForGame && AppData.userInfo.redeem_cnt <= 0) {
                // 未兑换过时检查是否需要提示兑换
                if (AppData.configData?.redeem_tips != null && AppData.configData?.redeem_tips!!.isNotEmpty()) {
                    val count = AppData.configData?.redeem_tips
                    // The last tip is the redeem target. With tips 5000, 10000 and 15000, the
                    // target is 15000. Paused at 4800 and resumed at 5200, 4801 ≤ 5000 ≤ 5199
                    // holds and the reminder shows. Both bounds are strict, so a balance landing
                    // exactly on a tip does not count.
                    MIN_REDEEM_COINS = count!![count.size - 1].toInt()
                    if (mOnResumeCoins < MIN_REDEEM_COINS) {
                        for (i in count.indices) {
                            // 判断暂停到恢复期间金币是否越过某个提示值
                            if (((mOnpauseCoins + 1) <= count[i].toInt() && (mOnResumeCoins - 1) >= count[i].toInt())) {
                                showRedeemRemindDilog()
                                resultForGame = false
                                break@label
                            }
                        }
                    }
                }
            }
            // Login prompt for users without a Firebase sign-in, once the first-install check is
            // done. With preCoins 100, a balance of 140 and threshold 30, the gain of 40 triggers
            // the prompt and the threshold becomes 60.
            if (!mIsFirstInstall) {
                if (mAuth?.currentUser == null) {
                    val tempCoins = AppData.userData.credit - preCoins
                    preCoins = AppData.userData.credit
                    // The comparison is strict: a gain of exactly the threshold does not prompt.
                    if (tempCoins > loginPromptThreshold) {
                        if (!isFromLoginActivity) {
                            startActivityForResult<LoginActivity>(2)
                        }
                        isFromLoginActivity = false
                        resultForGame = false
                        // Thresholds other than 30, 60 and 90 have no case, so 120 stays.
                        when (loginPromptThreshold) {
                            30 -> loginPromptThreshold = 60
                            60 -> loginPromptThreshold = 90
                            90 -> loginPromptThreshold = 120
                        }
                        break@label
                    }
                }
            }
            // Reached only when neither prompt fired. The flag is cleared when AppData reports a
            // pending reward.
            if (resultForGame) {
                if (AppData.isPendingReward()) {
                    resultForGame = false
                }
            }
            break@label
        }
    }

    /**
     * Shows how many coins are missing to reach the target, plus a read-only seek bar for progress
     * toward it. Its three buttons open the first offer wall, open the spin game, or just close
     * the dialog.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showRedeemRemindDilog() {
        if (isFinishing) {
            return
        }
        val curCoin = AppData.userData.credit
        val coinsDiff = MIN_REDEEM_COINS - curCoin
        // With 6000 coins and a 15000 target, the title receives 9000.
        val titleStr = String.format(getString(R.string.redeem_remind_title), coinsDiff)
        //兑换提醒弹框
        val redeemDialog = Dialog(this)
        redeemDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_remind_redeem, null)
        val bar = view.findViewById<SeekBar>(R.id.seekBar)
        val curCoinTv = view.findViewById<TextView>(R.id.curCoinTv)
        val titleTv = view.findViewById<TextView>(R.id.titleTv)
        val minRedeemCoinsTv = view.findViewById<TextView>(R.id.minRedeemCoinsTv)
        titleTv.text = titleStr
        curCoinTv.text = curCoin.toString()
        minRedeemCoinsTv.text = MIN_REDEEM_COINS.toString()
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val params = FrameLayout.LayoutParams(-2, -2)
                // Keeps the coin label centred over the thumb: bar width × progress / max, plus an
                // 18 dp offset, minus half the label width.
                params.leftMargin = seekBar.width * progress / seekBar.max + dip(18) - curCoinTv.width / 2
                curCoinTv.layoutParams = params
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        redeemDialog.setContentView(view)
        redeemDialog.setCanceledOnTouchOutside(true)
        val window = redeemDialog.window!!
        window.setBackgroundDrawable(ColorDrawable(0))
        val params = window.attributes
        params.width = NetworkUtil.getScreenWidth(this) * 773 / 900
        window.attributes = params
        redeemDialog.show()
        view.findViewById<View>(R.id.offWallRel).setOnClickListener {
            // Opens the first offer wall named in config, if that wall was created.
            if (offerWalls.isNotEmpty() && AppData.configData!!.offerwalls.isNotEmpty()) {
                offerWalls[AppData.configData!!.offerwalls[0]]?.show()
            }
            redeemDialog.dismiss()
        }
        view.findViewById<View>(R.id.notNowTv).setOnClickListener { redeemDialog.dismiss() }
        view.findViewById<View>(R.id.getMoreLiner).setOnClickListener {
            startActivity<LuckySpinGameActivity>()
            redeemDialog.dismiss()
        }
        // Percent of the target in integer math: 6000 % 15000 × 100 / 15000 = 40. Because of the
        // remainder, a balance of 15000 or more wraps back toward 0.
        bar.progress = curCoin % MIN_REDEEM_COINS * 100 / MIN_REDEEM_COINS
        // 布局完成后重新设置进度，使金币文字位置跟随进度
        Tools.runOnLayout(view, false, Runnable {
            val progress = bar.progress
            // Setting 0 and then the old value forces a change, so onProgressChanged runs again
            // once the widths are measured; before layout they are 0.
            bar.progress = 0
            bar.progress = progress
        })
        // Consuming every touch keeps the bar display-only.
        bar.setOnTouchListener { _, _ -> true }
    }

    /**
     * Each item starts its screen or action. The drawer closes after any item, and returning false
     * leaves the item unhighlighted.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.my_gifts -> {
                startActivity(Intent(this, MyGiftsActivity::class.java))
            }
            R.id.balance -> {
                StatisticsUtils.instance.onEvent(this, "setting_balance_click")
                startActivity(Intent(this, OrderActivity::class.java))
            }
            R.id.contact_us -> {
                StatisticsUtils.instance.onEventWithValue(this, "setting_page_btn_click", "contact_us")
                NetworkUtil.sendEmail(
                    this,
                    getString(R.string.feedback_email),
                    R.string.feedback_subject,
                    getString(R.string.feedback_text),
                    AppData.feedbackInfo()
                )
            }
            R.id.how_to_use -> {
                StatisticsUtils.instance.onEventWithValue(this, "setting_page_btn_click", "how_to_use")
                startActivity(Intent(this, HowUseActivity::class.java))
            }
            R.id.facebook_page -> {
                StatisticsUtils.instance.onEventWithValue(this, "setting_page_btn_click", "facebook_page")
                showFacebookPage(this)
            }
            R.id.rate_us -> {
                StatisticsUtils.instance.onEventWithValue(this, "setting_page_btn_click", "rate_us")
                toMarket(this, packageName, null)
            }
        }
        drawer_layout.closeDrawer(GravityCompat.START)
        return false
    }

    /**
     * Opens the store page for appPkg, limited to marketPkg when one is given. Returns false when
     * starting the activity throws, for example when no app handles market links.
     */
    fun toMarket(context: Context, appPkg: String, marketPkg: String?): Boolean {
        var result = true
        try {
            val uri = Uri.parse("market://details?id=" + appPkg)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (marketPkg != null) {
                intent.setPackage(marketPkg)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            result = false
        }
        return result
    }

    /**
     * Uses a fb page link when the Facebook app package is installed, which getPackageInfo
     * confirms by not throwing. Otherwise it uses the configured web URL. Failures to start the
     * activity are ignored.
     */
    private fun showFacebookPage(context: Context) {
        val url = AppConfig.facebookPageUrl
        val intent = Intent(Intent.ACTION_VIEW)
        var uri = url
        try {
            val applicationInfo = context.packageManager.getPackageInfo("com.facebook.katana", 0)
            uri = "fb://page/" + AppConfig.facebookPageId
        } catch (e: Exception) {
        }
        intent.data = Uri.parse(uri)
        try {
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Back is always consumed. Otherwise RewardsFragment sees the key, and a second press within
     * 2000 ms finishes the activity. A press at 0 ms shows the toast and one at 1500 ms finishes.
     * One at 2500 ms instead shows the toast again and restarts the window.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An open drawer closes first, as onBackPressed does.
            if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                onBackPressed()
                return true
            }
            if (viewPagerAdapter.currentFragment is RewardsFragment) {
                (viewPagerAdapter.currentFragment as RewardsFragment).onKeyDown(keyCode, event)
            }
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis()
                toast(getString(R.string.tap_again_exit))
            } else {
                finish()
            }
            return true
        }
        return false
    }

    /**
     * The visible fragment receives the error before the base class handles it.
     */
    override fun netWorkError(error: String, canAutoSendMessage: Boolean) {
        viewPagerAdapter.currentFragment?.netWorkError(error, canAutoSendMessage)
        super.netWorkError(error, canAutoSendMessage)
    }

    override fun isIncludeFragment(): Boolean {
        return true
    }

    /**
     * Maps wall names to created walls. mutableMapOf keeps insertion order, so the first
     * configured wall is inserted first.
     */
    private val offerWalls = mutableMapOf<String, OfferWallBase>()

    /**
     * Creates the first configured wall, then every other name, skipping any name for which
     * OfferWallUtil.create returns null. A repeated later name replaces the earlier entry.
     * Preloading runs off the main thread. Nothing is created when config is null or lists no
     * walls.
     */
    private fun loadOfferWalls() {
        if (AppData.configData != null && AppData.configData!!.offerwalls.isNotEmpty()) {
            val offerWallName = AppData.configData!!.offerwalls[0]
            val wall = OfferWallUtil.create(offerWallName, this@HomeActivity)
            if (wall != null) {
                offerWalls[offerWallName] = wall
            }
            AppData.configData?.offerwalls?.forEach {
                if (!TextUtils.equals(offerWallName, it)) {
                    val onewall = OfferWallUtil.create(it, this@HomeActivity)
                    if (onewall != null) {
                        offerWalls[it] = onewall
                    }
                }
            }
            doAsync {
                offerWalls.forEach { it.value.preload() }
            }
        }
    }

    /**
     * Reply to the video task. It marks the callback done through setVideoTaskCallback and closes
     * the wait dialog, so showAdRunnable does nothing. It then shows the earned credit or the
     * error text.
     */
    public override fun on_S2C_video_tasks(msg: S2C_video_tasks) {
        super.on_S2C_video_tasks(msg)
        setVideoTaskCallback(true)
        waitDialog?.dismiss()
        if (TextUtils.isEmpty(msg.err)) {
            CoolCoinDialog(CoolCoinDialog.getVideoOfferType(), msg.data!!.credit, this@HomeActivity).show()
        } else {
            toast(msg.err!!)
        }
    }

    /**
     * Does nothing for a name that loadOfferWalls did not create.
     */
    fun openOfferWallByName(offerWallName: String) {
        offerWalls[offerWallName]?.show()
    }

    fun setVideoType(videoType: Int) {
        this.videoType = videoType
    }

    /**
     * Selects the tab and sets the pager page, keeping the two in step.
     */
    fun scrollPosition(position: Int) {
        tabLayout.getTabAt(position)?.run {
            select()
        }
        viewPager.currentItem = position
    }

    /**
     * Reads the rate type from the intent and removes it so the same intent cannot trigger again;
     * without the extra it falls back to AppData.rateType. The guide type opens the star dialog
     * and the reward type opens the reward dialog with the configured credit. Both are followed by
     * sendRatingFinish, and any other value does nothing.
     */
    private fun isShowRateDialog(intent: Intent) {
        // 区别弹窗类型显示
        var rateType = intent.getStringExtra("EXTRA_RATE_TYPE")
        intent.removeExtra("EXTRA_RATE_TYPE")
        if (rateType.isNullOrEmpty()) {
            if (AppData.rateType != null && AppData.rateType!!.isNotEmpty()) {
                rateType = AppData.rateType
            } else {
                return
            }
        }
        if (rateType == Const.rateTypeGuide) {
            showRateDialog()
            sendRatingFinish(Const.rateTypeGuide)
        } else if (rateType == Const.rateTypeReward) {
            showRewardRateDialog(AppData.configData?.rating?.credit!!)
            sendRatingFinish(Const.rateTypeReward)
        }
    }

    /**
     * Clears AppData.rateType first so the fallback in isShowRateDialog cannot reopen the dialog,
     * then cancels notification id 0. The star animation starts with index -1, so the first star
     * animated is child 0.
     */
    private fun showRateDialog() {
        AppData.rateType = null
        cancelNotification(0)
        StatisticsUtils.instance.onEvent(this, "rate_dialog_show")
        val rateView = LayoutInflater.from(this@HomeActivity).inflate(R.layout.dialog_rate, null)

        val apM = Dialog(this)
        apM.setContentView(rateView)
        val params = apM.window!!.attributes
        params.width = dip(280)
        apM.window!!.attributes = params
        apM.window!!.setBackgroundDrawable(ColorDrawable(0))
        apM.show()
        setScaleAnim(rateView, -1)
        // 右上角x点击事件
        rateView.findViewById<EffectImageView>(R.id.rateDialogClose).setOnClickListener { apM.dismiss() }
        // 0为未评星，>3为评高星
        rateView.findViewById<FrameTextView>(R.id.negativeTv).setOnClickListener {
            apM.dismiss()
            if (starRating == 0) {
                StatisticsUtils.instance.onEventWithValue(this, "rate_dialog_close", "引导评星")
            } else if (starRating > 3) {
                StatisticsUtils.instance.onEventWithValue(this, "rate_dialog_close", "rate_us")
            } else {
                StatisticsUtils.instance.onEventWithValue(this, "rate_dialog_close", "feedback")
            }
        }
        // The positive button follows starRating. Above 3 it opens the market and reports the
        // rating only if a market intent exists. Otherwise it opens the feedback email and
        // reports. It always closes the dialog.
        rateView.findViewById<FrameTextView>(R.id.positiveTv).setOnClickListener {
            if (starRating > 3) {
                val intent = MarketUtils.getMarketIntent(this, null, false)
                if (intent != null) {
                    startActivity(intent)
                    StatisticsUtils.instance.onEvent(this, "rate_dialog_to_gp")
                    sendRatingInfo(Const.rateTypeGuide)
                }
            } else {
                NetworkUtil.sendEmail(
                    this,
                    getString(R.string.feedback_email),
                    R.string.feedback_subject,
                    getString(R.string.feedback_text),
                    AppData.feedbackInfo()
                )
                sendRatingInfo(Const.rateTypeGuide)
            }
            apM.dismiss()
        }
        Tools.setupDialog(this, apM)

        // The star views pass indexes 0 to 4, and setStar stores index + 1.
        rateView.findViewById<MusicImageView>(R.id.starOneIv).setOnClickListener { setStar(rateView, 0) }
        rateView.findViewById<MusicImageView>(R.id.starTwoIv).setOnClickListener { setStar(rateView, 1) }
        rateView.findViewById<MusicImageView>(R.id.starThreeIv).setOnClickListener { setStar(rateView, 2) }
        rateView.findViewById<MusicImageView>(R.id.starFourIv).setOnClickListener { setStar(rateView, 3) }
        rateView.findViewById<MusicImageView>(R.id.starFiveIv).setOnClickListener { setStar(rateView, 4) }
    }

    /**
     * Clears AppData.rateType and cancels notification id 1. The rating is reported only when a
     * market intent was found and started.
     */
    private fun showRewardRateDialog(amount: Int) {
        AppData.rateType = null
        cancelNotification(1)
        StatisticsUtils.instance.onEvent(this, "rate_reward_dialog_show")
        val rateView = LayoutInflater.from(this@HomeActivity).inflate(R.layout.main_reward_rate_us_dialog, null)

        val apM = Dialog(this)
        apM.setContentView(rateView)
        val params = apM.window!!.attributes
        params.width = dip(280)
        apM.window!!.attributes = params
        apM.window!!.setBackgroundDrawable(ColorDrawable(0))
        rateView.findViewById<TextView>(R.id.hintTv).text =
            getString(R.string.earn_coins_by_rating_5_stars_on_google_play, amount.toString())
        rateView.findViewById<TextView>(R.id.rewardCoinTv).text = "x $amount"
        apM.show()
        rateView.findViewById<FrameTextView>(R.id.negativeTv).setOnClickListener {
            StatisticsUtils.instance.onEventWithValue(this, "rate_dialog_close", "奖励评星")
            apM.dismiss()
        }
        rateView.findViewById<FrameTextView>(R.id.positiveTv).setOnClickListener {
            apM.dismiss()
            val intent = MarketUtils.getMarketIntent(this, null, false)
            if (intent != null) {
                startActivity(intent)
                StatisticsUtils.instance.onEvent(this, "rate_reward_dialog_to_gp")
                sendRatingInfo(Const.rateTypeReward)
            }
        }
        Tools.setupDialog(this, apM)
    }

    /**
     * Reports the user's action in a rating dialog; sendRatingFinish instead reports that a dialog
     * was shown.
     */
    private fun sendRatingInfo(rating: String) {
        val request = RatingMsg().apply {
            data!!.rating_ui = rating
        }
        request.send()
    }

    // 依次执行每颗星的放大动画，最后一颗星执行闪烁动画
    private fun setScaleAnim(view: View, index: Int) {
        // Chains one scale animation per star child. Index -1 animates child 0, and each end
        // starts the next one while index + 2 is below the child count. With 5 children, index 3
        // animates child 4; since 5 < 5 fails, star five then blinks.
        val scaleAnim = AnimationUtils.loadAnimation(this@HomeActivity, R.anim.star_scale_anim)
        scaleAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {}

            override fun onAnimationEnd(p0: Animation?) {
                if (index + 2 < (view.findViewById<RelativeLayout>(R.id.starRl).childCount)) {
                    setScaleAnim(view, index + 1)
                } else {
                    val star5 = view.findViewById<MusicImageView>(R.id.starFiveIv)
                    setAlphaAnim(star5, 0)
                }
            }

            override fun onAnimationStart(p0: Animation?) {}
        })
        view.findViewById<RelativeLayout>(R.id.starRl)
            .getChildAt(index + 1).startAnimation(scaleAnim)
    }

    /**
     * Runs three times, with num 0, 1 and 2. Even runs end grey and odd runs end lit, so the
     * sequence ends grey and then sets mAnimEnd.
     */
    private fun setAlphaAnim(image: ImageView, num: Int) {
        val alphaAnim = AnimationUtils.loadAnimation(this, R.anim.star_alpha_anim)
        alphaAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                if (num % 2 == 0) {
                    image.setImageResource(R.drawable.rate_star_grey)
                } else {
                    image.setImageResource(R.drawable.rate_star)
                }
                if (num < 2) {
                    setAlphaAnim(image, num + 1)
                } else {
                    mAnimEnd = true
                }
            }
        })
        image.startAnimation(alphaAnim)
    }

    /**
     * Tells the server which rating dialog was shown.
     */
    private fun sendRatingFinish(rating: String) {
        val dailyRatingUiMessage = RatingUiMsg().apply {
            data!!.rating_ui = rating
        }
        dailyRatingUiMessage.send()
    }

    /**
     * Cancels a posted notification by its id.
     */
    fun cancelNotification(notificationId: Int) {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
    }

    // index为0~4的星星下标，点亮index及之前的星星后显示评分结果
    private fun setStar(view: View, index: Int) {
        // Every child of starRl is cast to ImageView, so the container must hold only image views.
        // Index 3 lights four stars and sets starRating to 4.
        starRating = index + 1
        val starCount = view.findViewById<RelativeLayout>(R.id.starRl).childCount
        for (i in 0 until starCount) {
            if (i <= index) {
                (view.findViewById<RelativeLayout>(R.id.starRl).getChildAt(i) as ImageView)
                    .setImageResource(R.drawable.rate_star)
            } else {
                (view.findViewById<RelativeLayout>(R.id.starRl).getChildAt(i) as ImageView)
                    .setImageResource(R.drawable.rate_star_grey)
            }
        }

        // After 100 ms the stars give way to the result panel. Indexes 3 and 4 show the rate-us
        // version and 0 to 2 the feedback version, matching starRating > 3 in the positive button.
        view.postDelayed({
            view.findViewById<RelativeLayout>(R.id.starRl).visibility = View.GONE // 隐藏星星
            view.findViewById<EffectImageView>(R.id.rateDialogClose).visibility = View.GONE // 右上角x
            view.findViewById<TextView>(R.id.rateHintTv).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.starResultLl).visibility = View.VISIBLE
            if (index > 2) {
                StatisticsUtils.instance.onEvent(this, "rate_dialog_gp_show")
                view.findViewById<FrameTextView>(R.id.positiveTv).text = getString(R.string.rate_us)
                view.findViewById<ImageView>(R.id.rateBgIv).setImageResource(R.drawable.dialog_header_green_bg)
                view.findViewById<TextView>(R.id.rateResultTitleTv).text = getString(R.string.thanks_rate_five_star)
            } else {
                StatisticsUtils.instance.onEvent(this, "rate_dialog_feedback_show")
                view.findViewById<FrameTextView>(R.id.positiveTv).text = getString(R.string.feedback)
                view.findViewById<TextView>(R.id.rateResultTitleTv).text = getString(R.string.please_help_us_to_improve)
                view.findViewById<ImageView>(R.id.rateBgIv).setImageResource(R.drawable.dialog_header_purple_bg)
            }
        }, 100)
    }


    fun setGameVideo(isGameVideo: Boolean) {
        this.isGameVideo = isGameVideo
    }

    /**
     * Later intents delivered to this instance can also show a rating dialog.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.run {
            isShowRateDialog(this)
        }
    }

    /**
     * The balance at pause is the lower bound for redeem tips crossed before the next resume.
     */
    override fun onPause() {
        super.onPause()
        mOnpauseCoins = AppData.userData.credit
        viewPagerAdapter.currentFragment?.onHostPause()
    }

    /**
     * Removes the pending fallback so it cannot run after destroy, and closes the wait dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        coinsTv?.removeCallbacks(showAdRunnable)
        waitDialog?.dismiss()
    }

    /**
     * Saves the reminder switch state; other buttons are ignored.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView == rewardReminderSw) {
            if (isChecked) {
                StatisticsUtils.instance.onEventWithValue(this, "setting_page_remind_switch", "on")
                toast(getString(R.string.the_daily_on))
            } else {
                StatisticsUtils.instance.onEventWithValue(this, "setting_page_remind_switch", "off")
                toast(getString(R.string.the_daily_off))
            }
            Tools.saveByKey(this, PrefKeys.KEY_REWARD_REMINDER, isChecked)
        }
    }

    /**
     * The coin counter opens the first configured offer wall and does nothing when no wall was
     * created. loginTv opens login with request code 2, so onActivityResult handles the return.
     */
    override fun onClick(v: View?) {
        when (v) {
            coinsTv -> {
                if (offerWalls.isEmpty()) {
                    return
                }
                StatisticsUtils.instance.onEvent(this, "right_coin_click_jump_offerWall")
                if (AppData.configData!!.offerwalls.isNotEmpty()) {
                    val wall = offerWalls[AppData.configData!!.offerwalls[0]]
                    wall?.show()
                }
                return
            }
            loginTv -> {
                startActivityForResult<LoginActivity>(2)
            }
        }
    }

    /**
     * Pager adapter for the four tabs that remembers which fragment the pager marks as primary.
     */
    class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        var currentFragment: SupperFragment? = null
            private set

        /**
         * Builds a new fragment for the position. FragmentPagerAdapter calls this only when the
         * manager holds no fragment for that position. Positions outside 0 to 3 give a
         * TasksFragment.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> TasksFragment()
                1 -> RewardsFragment()
                2 -> PublicFragment()
                3 -> InviteFragment()
                else -> TasksFragment()
            }
        }

        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitles[position]
        }

        /**
         * Every page must be a SupperFragment, or the cast throws.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            currentFragment = `object` as SupperFragment
            super.setPrimaryItem(container, position, `object`)
        }
    }
}
