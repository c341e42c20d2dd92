package com.wallet.money.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.net.request.S2C_gift_country
import app.net.request.S2C_gift_list
import app.net.request.S2C_info
import app.net.request.S2C_invite_task

/**
 * Base of the home screen's tabs: the page's layout and setup, and the server-message hooks that
 * the in-house library calls on a fragment while it is added.
 */
abstract class SupperFragment : Fragment() {
    abstract fun getLayoutId(): Int

    /** Runs once the page's views exist. */
    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        activityResume()
    }

    /** Runs each time the page comes back to the front. */
    open fun activityResume() {}

    open fun netWorkError(message: String, isForce: Boolean) {}

    open fun on_S2C_info(msg: S2C_info) {}

    open fun on_S2C_invite_task(msg: S2C_invite_task) {}

    open fun on_S2C_gift_country(message: S2C_gift_country) {}

    open fun on_S2C_gift_list(message: S2C_gift_list) {}
}
