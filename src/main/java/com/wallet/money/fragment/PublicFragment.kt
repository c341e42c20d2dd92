/*
 * Shows a feed of trends in a pull-to-refresh list and keeps it current. A full load of 200 trends
 * runs at start and on each pull. While the page is visible, a background thread pings MyHandler
 * once a second, and on the handler's thread it asks for 4 trends newer than the head, but only
 * while canGetTrends is set. getTrends records each request's kind in fullLoads, and on_S2C_trends
 * pops that entry to decide between replacing and prepending. Tapping a trend opens an offer wall,
 * the redeem page or a game, with a video-ad game starting only after a 15-second countdown.
 */
package com.wallet.money.fragment

import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import analytics.GameConf
import analytics.GameRegistry
import analytics.StatisticsUtils
import app.net.request.C2STrends
import app.net.request.S2C_trends
import app.net.request.Trend
import app.share.NetworkUtil
import com.lib.ui.dialog.showNetworkError
import com.wallet.money.Const
import com.wallet.money.CountTimer
import com.wallet.money.HomeActivity
import com.wallet.money.R
import com.wallet.money.TrendAdapter
import com.wallet.money.base.SupperActivity
import com.wallet.money.base.SupperFragment
import kotlinx.android.synthetic.main.fragment_public.*
import offerwall.OfferWallCountdown
import java.lang.ref.WeakReference

class PublicFragment : SupperFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_public
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Visibility gates the polling loop: hiding the page stops the thread at its next check,
        // and becoming visible starts a new thread.
        autoGetTrends = isVisibleToUser

        if (isVisibleToUser) {
            val thread = Thread(mRunnable)
            thread.start()
        }
    }

    override fun activityPause() {
        super.activityPause()
        autoGetTrends = false
    }

    override fun activityResume() {
        super.activityResume()
        val layoutManager = dynamicRv?.getLayoutManager() as LinearLayoutManager
        val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
        // Polls are allowed again only if the first item is fully in view, meaning position 0 with
        // its top edge not above the list's top.
        if (layoutManager.findFirstVisibleItemPosition() == 0 && dynamicRv.getChildAt(0).top >= 0) {
            canGetTrends = true
        }

        // This must be true before the thread starts, or its loop would exit at once.
        autoGetTrends = true
        val thread = Thread(mRunnable)
        thread.start()
    }


    // Asks for newer trends while the list is scrolled to its top.
    private class MyHandler(fragment: PublicFragment) : Handler() {
        /**
         * The fragment is held weakly, so messages handled after it has been collected do nothing.
         */
        private val mActivityWeakReference: WeakReference<PublicFragment> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            val homeActivity = mActivityWeakReference.get()
            // The head's time bounds the poll. With an empty list nothing is asked, since only a
            // full load fills it.
            if (homeActivity != null && homeActivity.canGetTrends && homeActivity.mTrendList.size > 0) {
                val time = homeActivity.mTrendList[0].time
                homeActivity.getTrends(4, time!!)
            }
        }
    }

    override fun on_S2C_trends(msg: S2C_trends) {
        super.on_S2C_trends(msg)
        // Replies are matched to requests in send order. poll() takes the oldest pending kind, and
        // an empty queue gives null, which counts as a poll. Example: a full load followed by a
        // poll queues [true, false], so the first reply is treated as the full load.
        val fullLoad = fullLoads.poll() == true
        // Any reply lifts the poll block and stops the spinner and the load timer, even a reply
        // with no trends.
        canGetTrends = true
        mCountTimer?.cancel()
        dynamicRl.isRefreshing = false
        if (msg.data != null) {
            val content = msg.data!!
            if (content.trends.size > 0) {
                // A full load of up to 200 replaces the list. A poll's batch holds newer results,
                // prepended so index 0 stays the newest.
                if (fullLoad) {
                    mTrendList = content.trends
                } else {
                    // Only those newer than the head: a poll sent before a full load may repeat its trends.
                    val newest = mTrendList.firstOrNull()?.time ?: 0.0
                    // Example: with a head time of 100.0 and a batch timed 102.0, 101.0, 100.0,
                    // only the first two are inserted at index 0, in batch order.
                    mTrendList.addAll(0, content.trends.filter { it.time!! > newest })
                }
                mAdapter?.updateData(mTrendList)
            }
        }
    }

    override fun netWorkError(error: String, cancelable: Boolean) {
        canGetTrends = true
        // A failed request leaves no reply to consume its entry, so all pending kinds are dropped
        // to keep later replies matched.
        fullLoads.clear()
        try {
            dynamicRl.isRefreshing = false
            mCountTimer?.cancel()
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    private fun getTrends(cnt: Int, time: Double = 0.0) {
        // Any count above 10 is a full load. A count of 200 starts the load timer and is queued as
        // true, while a poll's 4 is queued as false.
        if (cnt > 10) {
            mCountTimer = CountTimer(activity as SupperActivity)
        }
        // This blocks handler polls. A reply, an error or the list coming to rest at its top lifts
        // the block.
        canGetTrends = false
        fullLoads.add(cnt > 10)
        val c2STrends = C2STrends()
        val trendsData = c2STrends.data!!
        trendsData.cnt = cnt
        // A time of 0.0 means none, so the field is left unset, as it is for full loads.
        if (time != 0.0)
            trendsData.time = time
        c2STrends.send()
    }

    private var gameConf: GameConf? = null
    private var isGameVideo = false
    override fun startScratchGameActivity() {
        // Runs when the countdown finishes. It does nothing if no game was chosen or the page has
        // no activity.
        if (activity == null || gameConf == null) {
            return
        }
        gameConf!!.launch(activity!!)
    }

    private var autoGetTrends = true
    private var canGetTrends = true
    /** For each request not answered yet, in order, whether it is a full load rather than a poll. */
    private val fullLoads = java.util.ArrayDeque<Boolean>()
    private var mTrendList = mutableListOf<Trend>()
    private var mAdapter: TrendAdapter? = null
    // Polls once a second while the page is visible.
    private val mRunnable = Runnable {
        while (autoGetTrends) {
            mHandler?.sendEmptyMessage(0)
            SystemClock.sleep(1000)
        }
    }
    private var mCountTimer: CountTimer? = null
    private var mHandler: MyHandler? = null


    override fun initView() {
        // The handler is created here, so its messages run on the looper of the thread that calls
        // initView.
        mHandler = MyHandler(this)
        val cvd = OfferWallCountdown(activity!!)
        cvd.setListener(object : OfferWallCountdown.Listener {
            override fun onCountdownFinish() {
                if (isGameVideo)
                    startScratchGameActivity()

            }
        })
        dynamicRv.setLayoutManager(LinearLayoutManager(activity))
        // Ten empty Trend placeholders fill the list until the first reply with trends is passed
        // to updateData.
        mAdapter = TrendAdapter(mutableListOf(Trend(), Trend(), Trend(), Trend(), Trend(), Trend(), Trend(), Trend(), Trend(), Trend()), {
            trend : Trend -> run {
                // This is reset on every tap, so only a tap on a video-ad game leaves it true when
                // setGameVideo is called below. A tap on an unlisted type changes nothing else.
                isGameVideo = false
                when (trend.type) {
                    "special_task" -> {
                        (activity as HomeActivity).setVideoType(Const.specialTaskVideoType())
                        var type = trend.special_task!!.name!!
                        (activity as HomeActivity).openOfferWallByName(type)
                    }
                    "redeem" -> {
                        if (!NetworkUtil.isNetworkAvailable(activity)) {
                            (activity as SupperActivity).showNetworkError()
                            return@run
                        }
                        (activity as HomeActivity).scrollPosition(1)
                    }
                    "top_reward","huge_reward" -> {
                        var key: String?
                        if (trend.type == "huge_reward") {
                            key = trend.huge_reward!!.game
                            // A key absent from the registry leaves gameConf null. The tap then
                            // does nothing, and a later countdown cannot launch an earlier game.
                            gameConf = GameRegistry.INSTANCE.games[key]
                        } else {
                            key = trend.top_reward!!.game
                            gameConf = GameRegistry.INSTANCE.games[key]
                        }
                        gameConf?.let {
                            StatisticsUtils.onEventWithValue(activity!!, it.gameName + "_entry", "dynamic")
                            if (!it.isVideoAd) {
                                gameConf!!.launch(activity!!)
                            } else {
                                isGameVideo = true
                                (activity as HomeActivity).setVideoType(Const.gameVideoType())
                                // After 15000 ms, onCountdownFinish launches the game through
                                // startScratchGameActivity, but only if isGameVideo is still true
                                // at that point.
                                cvd.start(15000L)
                            }
                        }

                    }
                }
                (activity as HomeActivity).setGameVideo(isGameVideo)
            }
        })

        dynamicRv.setAdapter(mAdapter)
        // The spinner shows until the initial load below gets a reply or an error.
        dynamicRl.isRefreshing = true
        dynamicRl.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorAccent))
        dynamicRl.setOnRefreshListener { getTrends(200) }
        dynamicRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView?.getLayoutManager() as LinearLayoutManager
                val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This is the same top check as in activityResume, applied once scrolling
                    // stops.
                    if (layoutManager.findFirstVisibleItemPosition() == 0 && recyclerView!!.getChildAt(0).top >= 0) {
                        canGetTrends = true
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any movement blocks polls until the list comes to rest at its top.
                canGetTrends = false
            }

        })
        getTrends(200)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The polling thread ends with the page.
        autoGetTrends = false
        // Stops the load timer in case a full load is still unanswered.
        mCountTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
