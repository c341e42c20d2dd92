/*
 * Gives each home-screen tab a layout inflated from getLayoutId, then calls initView once the
 * tab's views exist. The host screen drives the tab through onHostResume, onHostPause and
 * showResult, which pass on to the open hooks that a tab overrides. Server messages reach the tab
 * through the on_S2C hooks, which do nothing by default. Click debouncing is read from the host
 * activity.
 */
package com.wallet.money.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.net.request.S2C_app_promo_task
import app.net.request.S2C_daily_tasks_bonus
import app.net.request.S2C_gift_country
import app.net.request.S2C_gift_list
import app.net.request.S2C_info
import app.net.request.S2C_invite_task
import app.net.request.S2C_trends

/**
 * Base of the home screen's tabs: the page's layout and setup, and the server-message hooks that
 * the in-house library calls on a fragment while it is added.
 */
abstract class SupperFragment : Fragment() {
    abstract fun getLayoutId(): Int

    /** Runs once the page's views exist. */
    abstract fun initView()

    /**
     * The view is not attached here (false), because the fragment manager adds it to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs only after inflation, so a subclass can look up its views there.
        initView()
    }

    /** Runs each time the page comes back to the front. */
    open fun activityResume() {}

    open fun activityPause() {}

    /** The home screen's resume and pause, told to the page it shows. */
    fun onHostResume() = activityResume()

    fun onHostPause() = activityPause()

    /** Opens the game that the page chose once its video has played. */
    open fun startScratchGameActivity() {}

    /** The home screen calls this when a game's video closes. */
    fun showResult() = startScratchGameActivity()

    /** The host screen's click debounce. */
    fun getCanClick(): Boolean = (activity as SupperActivity).mCanClick

    /**
     * Both this and getCanClick fail when the fragment is detached or when its host is not a
     * SupperActivity.
     */
    fun canClickCountdown(view: View) = (activity as SupperActivity).canClickCountdown(view)

    /**
     * Throws before onCreateView has returned a view, and again after that view is destroyed.
     */
    fun requireView(): View = view ?: throw IllegalStateException("The page $this has no view yet")

    open fun netWorkError(message: String, isForce: Boolean) {}

    open fun on_S2C_info(msg: S2C_info) {}

    open fun on_S2C_invite_task(msg: S2C_invite_task) {}

    open fun on_S2C_daily_tasks_bonus(msg: S2C_daily_tasks_bonus) {}

    open fun on_S2C_app_promo_task(msg: S2C_app_promo_task) {}

    open fun on_S2C_trends(msg: S2C_trends) {}

    open fun on_S2C_gift_country(message: S2C_gift_country) {}

    open fun on_S2C_gift_list(message: S2C_gift_list) {}
}
