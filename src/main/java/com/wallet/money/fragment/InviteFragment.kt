/*
 * Shows the invite screen: the user's invite code and link, coins earned from friends,
 * per-platform share buttons with their coin rewards, and a list of invite tasks. initView fills
 * placeholders and sends an info request; on_S2C_info and on_S2C_invite_task fill the views from
 * the replies and from AppData. A share records the chosen task in shareTask, and the coin dialog
 * appears when the user comes back, either through activityResume or through onActivityResult,
 * depending on the platform. ShareUtils holds the share-success flag that these callbacks read and
 * reset.
 */
package com.wallet.money.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.wallet.money.CountTimer
import com.wallet.money.FriendsInviteCodeActivity
import com.wallet.money.InviteTaskAdapter
import com.wallet.money.LuckyGameEntry
import com.wallet.money.R
import com.wallet.money.SpacesItemDecoration
import com.wallet.money.base.SupperActivity
import com.wallet.money.base.SupperFragment
import com.wallet.money.views.CoolCoinDialog

import app.login.AppData
import app.net.request.C2SShareTasksBonus
import app.net.request.ConfData
import app.net.request.S2C_info
import app.net.request.GiftsInfoData
import app.net.request.InfoMsg
import app.net.request.InviteTaskMsg
import app.net.request.S2C_invite_task
import app.share.ShareUtils

import analytics.InviteLinkHelper
import analytics.StatisticsUtils

import config.AppConfig
import keys.PrefKeys
import dp.PrefsHelper

import kotlinx.android.synthetic.main.fragment_invite.*

import org.jetbrains.anko.dip
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.sp
import org.jetbrains.anko.uiThread

class InviteFragment : SupperFragment(), View.OnClickListener {
    /**
     * The share task for the last platform button tapped. Set in onClick and read when the user
     * returns from sharing to decide whether to show the coin dialog.
     */
    private var shareTask: ConfData.ShareTask? = null

    /**
     * Mirrors setUserVisibleHint, so a late info reply opens the invite-code screen only while
     * this page is shown.
     */
    private var isVisibleToUser: Boolean = false
    /**
     * Created when the info request is sent and cancelled by the reply, by a network error or by
     * onDestroy. A new one replaces any old one.
     */
    private var mCountTimer: CountTimer? = null
    private lateinit var inviteTaskAdapter: InviteTaskAdapter
    /**
     * Set when an invite-task share starts, so the next resume skips the share coin-dialog check
     * once.
     */
    private var isInviteTaskClick: Boolean = false
    /**
     * Filled only by on_S2C_info. Until that reply arrives, showInviteCodeActivity does nothing.
     */
    private var personal: GiftsInfoData.PersonalInfo? = null

    /**
     * A failed request ends the pending timer, just as a reply does.
     */
    override fun netWorkError(error: String, cancelable: Boolean) {
        mCountTimer?.cancel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_invite
    }

    override fun initView() {
        // Shows "0" coins and "0" friends until on_S2C_info supplies real counts.
        setCoinsFromFriendText()
        getInviteInfo()
        copyView.setOnClickListener{
            StatisticsUtils.onEventWithValue(activity!!, "invite_friend_btn_click", LuckyGameEntry.eventLabel)
            ShareUtils.copyToClipboard(activity!!, inviteCodeTv.text.toString(),getString(R.string.copy_code_hint))
        }

        copyLinkTv.setOnClickListener {
            StatisticsUtils.onEvent(activity!!, "copy_link_click")
            ShareUtils.copyToClipboard(activity!!, inviteLinkTv.text.toString(), getString(R.string.copy_link_hint))
        }
        shareFaceBookIv.setOnClickListener(this)
        shareInstagramIv.setOnClickListener(this)
        shareGooglePlusIv.setOnClickListener(this)
        shareMoreIv.setOnClickListener(this)

        val china = AppData.getConfig()
        // With no remote config, no coin labels become visible.
        china?.let {
            for (task in it.share_tasks) {
                // Each platform shows the coins of its own task while the user has not claimed it.
                val shareTask = AppData.getUserInfo().share_tasks.filter {
                    it.credit == 0 && it.name == task.name
                }
                for (clickShareTask in shareTask) {
                    when (clickShareTask.name) {
                        "Facebook" -> {
                            facebookCoinTv.visibility = View.VISIBLE
                            facebookCoinTv.text = task.credit.toString()
                        }
                        "More" -> {
                            moreCoinTv.visibility = View.VISIBLE
                            moreCoinTv.text = task.credit.toString()
                        }
                        "Instagram" -> {
                            instagramCoinTv.visibility = View.VISIBLE
                            instagramCoinTv.text = task.credit.toString()
                        }
                        "Google" -> {
                            googlePlusCoinTv.visibility = View.VISIBLE
                            googlePlusCoinTv.text = task.credit.toString()
                        }
                    }
                }
            }


        }
        setInviteHintText()

        inviteTasksRv.apply {
            layoutManager = LinearLayoutManager(activity!!)
            addItemDecoration(SpacesItemDecoration(activity!!.dip(8), LinearLayoutManager.VERTICAL, false))
            isNestedScrollingEnabled = false
            // The adapter reports a tapped task. "invite" shares the code through platform 3, the
            // same index as the More button. "claim" asks the server to claim the task, and the
            // answer arrives in on_S2C_invite_task.
            inviteTaskAdapter = InviteTaskAdapter { task ->
                when (task.status) {
                    "invite" -> {
                        StatisticsUtils.onEvent(activity!!, "invite_btn_click")
                        isInviteTaskClick = true
                        val inviteCode = inviteCodeTv.text.toString()
                        // The reward falls back to 300 when the config or its invite section is
                        // missing.
                        val invited_credit = AppData.getConfig()?.invite?.invited_credit ?: 300
                        ShareUtils.shareToPlatform(activity!!, 3, inviteCode, invited_credit)
                    }
                    "claim" -> {
                        StatisticsUtils.onEventWithValue(activity!!, "invite_claim_time", task.count.toString())
                        claimInviteTask(task.id)
                    }
                }
            }
            adapter = inviteTaskAdapter
        }
    }

    /**
     * Highlights the day and hour numbers in green at 20sp. The offsets are computed from the
     * argument lengths. For example, days "12" and hours "5" color [0,2) and [7,9), since start =
     * 2 - 1 + 6 = 7 and end = 7 + 1 + 1.
     */
    private fun setInviteTaskTime(days: String, hours: String) {
        // The synthetic view can be null when this is called after the view is gone.
        if (inviteTaskTimeTv != null) {
            val msg = getString(R.string.days_hours, days, hours)

            val text = SpannableString(msg)
            val colorSpan1 = ForegroundColorSpan(Color.parseColor("#27c79b"))
            val sizeSpan1 = AbsoluteSizeSpan(activity!!.sp(20))
            text.setSpan(colorSpan1, 0, days.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            text.setSpan(sizeSpan1, 0, days.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

            val colorSpan2 = ForegroundColorSpan(Color.parseColor("#27c79b"))
            val sizeSpan2 = AbsoluteSizeSpan(activity!!.sp(20))
            val start = days.length - 1 + 6
            text.setSpan(colorSpan2, start, start + hours.length + 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            text.setSpan(sizeSpan2, start, start + hours.length + 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            inviteTaskTimeTv.text = text
        }
    }

    /**
     * Colors and enlarges only the first three characters of the tip string.
     */
    private fun setInviteHintText() {
        val text = SpannableString(getString(R.string.get_coins_tips))
        val colorSpan = ForegroundColorSpan(Color.parseColor("#1d9775"))
        val sizeSpan = AbsoluteSizeSpan(activity!!.sp(24))
        text.setSpan(colorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        text.setSpan(sizeSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        inviteHintTv.text = text
    }

    /**
     * Both counts are dark-colored at spans from their lengths. For example, coins "150" and
     * friends "3" color [0,3) and [15,16), the second starting at coins.length + 12.
     */
    private fun setCoinsFromFriendText(coins: String = "0", friends: String = "0") {
        val text = SpannableString(getString(R.string.get_coins_from_friends, coins, friends))
        val color = Color.parseColor("#c7000000")
        val colorSpan1 = ForegroundColorSpan(color)
        text.setSpan(colorSpan1, 0, coins.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        val colorSpan2 = ForegroundColorSpan(color)
        text.setSpan(colorSpan2, coins.length + 12, coins.length + 12 + friends.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        getCoinsFromFriendsTv.text = text
    }

    /**
     * Requires shareTask to be set. Hides that platform's coin label in every case. A credit of 0
     * marks the task as unclaimed, so only then are the bonus request sent and the configured
     * reward shown.
     */
    private fun showCoinDialog() {
        shareTask!!.let {
            when (it.name) {
                "Facebook" -> facebookCoinTv.visibility = View.INVISIBLE
                "Instagram" -> instagramCoinTv.visibility = View.INVISIBLE
                "Google" -> googlePlusCoinTv.visibility = View.INVISIBLE
                "More" -> moreCoinTv.visibility = View.INVISIBLE
            }

            if (it.credit == 0) {
                val bonusRequest = C2SShareTasksBonus()
                bonusRequest.data!!.name = it.name
                bonusRequest.send()
                val coinDialog = CoolCoinDialog(CoolCoinDialog.getShareTaskType(), getShareCoin(it.name!!),
                    activity!!)
                coinDialog.show()
            }
        }
        // Clearing the flag stops a later resume from showing the dialog again for the same share.
        ShareUtils.setSuccessToShare(false)
    }

    @SuppressLint("StringFormatMatches")
    override fun onClick(v: View) {
        // Any other view leaves -1, so nothing is shared. The buttons map Facebook 0, Instagram 1,
        // Google 2, More 3.
        var platform = -1
        val inviteCode = inviteCodeTv.text.toString()
        val invited_credit = AppData.getConfig()?.invite?.invited_credit ?: 300
        when (v) {
            shareFaceBookIv -> platform = 0
            shareInstagramIv -> platform = 1
            shareGooglePlusIv -> platform = 2
            shareMoreIv -> platform = 3
        }

        if (platform != -1) {
            // Stored before sharing so the return path knows which platform was used.
            shareTask = getShareTask(context!!, platform)
            ShareUtils.shareToPlatform(activity!!, platform, inviteCode, invited_credit)
        }
    }

    /**
     * Returns the user's own share task whose name matches the platform name, logging a click
     * event for it. If none matches, it returns a new task with credit 0, which showCoinDialog
     * treats as unclaimed.
     */
    private fun getShareTask(context: Context, platform: Int): ConfData.ShareTask {
        val taskName = ShareUtils.getPlatformName(platform)
        AppData.getUserInfo().share_tasks.forEach {
            if (TextUtils.equals(it.name, taskName)) {
                if (!TextUtils.isEmpty(it.name)) {
                    StatisticsUtils.onEventWithValue(context, "invite_friend_share_click", it.name!!)
                }
                return it
            }

        }

        val shareTask = ConfData.ShareTask()
        shareTask.credit = 0
        shareTask.name = taskName
        return shareTask
    }

    /**
     * Each time the page becomes visible, it may open the invite-code screen and redraws the tasks
     * from the cached invite info.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            showInviteCodeActivity()
            val invite = AppData.getInviteInfo()
            invite.tasks?.let {
                showInviteTasks(it.reset_time, it.count, it.tasks)
            }
        }
    }

    /**
     * Handles the reply to getInviteInfo.
     */
    @SuppressLint("StringFormatMatches")
    override fun on_S2C_info(msg: S2C_info) {
        super.on_S2C_info(msg)
        // The reply ends the timer started when the request was sent.
        mCountTimer?.cancel()
        personal = msg.data?.personal
        if (isVisibleToUser) {
            showInviteCodeActivity()
        }
        msg.data?.invite?.let {
            inviteCodeTv.text = it.code
            setCoinsFromFriendText(it.credit.toString(), it.count.toString())
            // Link choice: ShareUtils.defaultContent wins. Otherwise a non-empty youtube link is
            // shown and also used as the Facebook and Google share URL. Otherwise InviteLinkHelper
            // builds a link into inviteLinkTv from the code.
            if (ShareUtils.defaultContent == null) {
                val youtubeLink = AppData.youtubeLink
                if (youtubeLink.isNullOrEmpty()) {
                    InviteLinkHelper.createInviteLink(inviteLinkTv, "youtube", it.code!!,
                        activity!!.packageName, AppConfig.inviteLinkBase)
                } else {
                    inviteLinkTv.text = youtubeLink.toString()
                    ShareUtils.facebookUrl = youtubeLink
                    ShareUtils.googlePlusUrl = youtubeLink
                }
            } else {
                inviteLinkTv.text = ShareUtils.defaultContent
            }
            it.tasks?.let {
                showInviteTasks(it.reset_time, it.count, it.tasks)
            }
        }
    }

    /**
     * time is compared in seconds since the epoch. For example, 200000 s remaining gives days = 2
     * and hours = (200000 - 172800) / 3600 = 7. When no time remains, the countdown text is
     * hidden.
     */
    private fun showInviteTasks(time: Long, count: Int, tasks: List<ConfData.InviteTask>) {
        val surplusTime = time - System.currentTimeMillis() / 1000
        if (surplusTime <= 0) {
            if (inviteTaskTimeTv != null && inviteTaskTimeTv.visibility == View.VISIBLE) {
                inviteTaskTimeTv.visibility = View.GONE
            }
        } else {
            val days = surplusTime / 24 / 3600
            val hours = (surplusTime - days * 24 * 3600 ) / 3600
            setInviteTaskTime(days.toString(), hours.toString())
        }

        // Matching runs off the UI thread, and the adapter is updated back on it.
        doAsync {
            AppData.getConfig()?.let {
                val inviteTasks = ArrayList<ConfData.InviteTask>()
                val invite = AppData.getConfig()!!
                // keep only configured tasks that the server reported, with the server's status
                for (task in invite.invite.tasks) {
                    for (serviceTask in tasks) {
                        if (task.id == serviceTask.id) {
                            // The server status is written into the config's own task object, and
                            // that object is what the list shows.
                            task.status = serviceTask.status
                            inviteTasks.add(task)
                            break
                        }
                    }
                }
                uiThread {
                    inviteTaskAdapter.updateData(inviteTasks, count)
                }
            }
        }
    }

    /**
     * Opens the invite-code screen only for a user with invited == 0, and only while the
     * preference flag is still true. The flag is then cleared, so this happens at most once until
     * the preference is reset.
     */
    private fun showInviteCodeActivity() {
        personal?.let {
            if (it.invited == 0) {
                val isShowInviteCode = PrefsHelper.getByKey(activity!!, PrefKeys.FIRST_OPEN_INVITE, true)
                if (isShowInviteCode) {
                    val intent = Intent(activity!!, FriendsInviteCodeActivity::class.java)
                    intent.putExtra("from_type", "from_invite")
                    startActivity(intent)
                    // Zero animations make the new screen appear without a transition.
                    activity!!.overridePendingTransition(0, 0)
                    PrefsHelper.putByKey(activity!!, PrefKeys.FIRST_OPEN_INVITE, false)
                }
            }
        }
    }

    private fun getShareCoin(shareTaskName: String): Int {
        val china = AppData.getConfig()
        return if (china != null) {
            // A name that matches no remote share task, like no remote config, shows 0.
            val first = china.share_tasks.firstOrNull {
                TextUtils.equals(it.name, shareTaskName)
            }
            first?.credit ?: 0
        } else {
            0
        }
    }

    /**
     * Sends the claim for one task id. The result comes back through on_S2C_invite_task.
     */
    private fun claimInviteTask(id: Int) {
        val inviteTaskMsg = InviteTaskMsg()
        inviteTaskMsg.data!!.id = id
        inviteTaskMsg.send()
    }

    override fun on_S2C_invite_task(msg: S2C_invite_task) {
        super.on_S2C_invite_task(msg)
        // A reward dialog appears only for a "complete" status with a credit other than 0.
        if (TextUtils.equals("complete", msg.data?.status)) {
            if (msg.data?.credit != 0) {
                val alert = CoolCoinDialog(CoolCoinDialog.getShareTaskType(), msg.data!!.credit,
                    activity!!)
                alert.show()
            }
        }

        // Writes the new status into the cached invite info so a later setUserVisibleHint shows it
        // too, then redraws the list.
        val invite = AppData.getInviteInfo()
        invite.tasks?.let {
            for (anotherTask in it.tasks) {
                if (anotherTask.id == msg.data?.id) {
                    anotherTask.status = msg.data!!.status
                }
            }
            showInviteTasks(it.reset_time, it.count, it.tasks)
        }
    }

    /**
     * Asks for both the personal and the invite fields, which on_S2C_info reads. Any previous
     * timer is cancelled before a new one is made.
     */
    private fun getInviteInfo() {
        val client = InfoMsg()
        val data = client.data!!
        data.fields.add(S2C_info.personalField)
        data.fields.add(S2C_info.inviteField)

        client.send()
        mCountTimer?.cancel()
        mCountTimer = CountTimer(activity as SupperActivity)
    }

    /**
     * Called when the user comes back, for example from a share. Platforms other than Facebook and
     * Google get their coin dialog here once ShareUtils reports success. Facebook and Google get
     * theirs in onActivityResult.
     */
    override fun activityResume() {
        super.activityResume()
        ShareUtils.onResume()
        if (isInviteTaskClick) {
            isInviteTaskClick = false
        } else if (ShareUtils.isSuccessToShare() && shareTask != null) {
            if (!TextUtils.equals("Facebook", shareTask!!.name)
                && !TextUtils.equals("Google", shareTask!!.name)) {
                showCoinDialog()
            }
        }
    }

    /**
     * For Facebook or Google shares, request code 10 shows the coin dialog without checking the
     * success flag, while request code 11 shows it only when ShareUtils reports success.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 10 && shareTask != null -> {
                if (TextUtils.equals(shareTask!!.name, "Facebook")
                    || TextUtils.equals(shareTask!!.name, "Google")) {
                    showCoinDialog()
                }
            }
            requestCode == 11 && shareTask != null -> {
                if (ShareUtils.isSuccessToShare()) {
                    if (TextUtils.equals(shareTask!!.name, "Facebook")
                        || TextUtils.equals(shareTask!!.name, "Google")) {
                        showCoinDialog()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // ShareUtils is told before the fragment's own teardown, and the pending timer is
        // cancelled last.
        ShareUtils.onDestroy()
        super.onDestroy()
        mCountTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
