/*
 * Shows an invite-code entry dialog on top of this activity, sends the entered code to the server
 * and reacts to the reply. initView reads the launch source, logs the show event, builds the
 * dialog, sets its title from the configured credit and wires the listeners. The go button checks
 * the trimmed length and then submitCode sends an InvitedMsg. The answer arrives through the
 * on_S2C_invited override, which either closes everything or shows the error text. Any dismissal
 * of the dialog finishes the activity, and finish suppresses the transition animation.
 */
package com.wallet.money

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import app.login.AppData
import app.net.request.InvitedMsg
import app.net.request.S2C_invited
import com.wallet.money.base.SupperActivity
import app.share.NetworkUtil

class FriendsInviteCodeActivity : SupperActivity(), View.OnClickListener {
    private var mDialog: Dialog? = null
    private lateinit var titleView: TextView
    private lateinit var codeEdit: EditText
    private lateinit var skipView: TextView
    private lateinit var goView: TextView
    lateinit var inputErrorView: TextView
    private var fromType: String = ""
    private var openTime: Long = System.currentTimeMillis()
    override fun getLayoutId(): Int {
        return R.layout.activity_friends_invite_code
    }

    @SuppressLint("StringFormatMatches")
    override fun initView() {

        // The from_type extra selects the value sent with the show event. Any other value, or none,
        // sends no show event.
        fromType = intent.getStringExtra(from_type) ?: ""

        when(fromType){

            from_index -> analytics.StatisticsUtils.onEventWithValue(this, "input_invite_code_window_show", LuckyGameEntry.fromIndexEvent())

            from_invite -> analytics.StatisticsUtils.onEventWithValue(this, "input_invite_code_window_show", LuckyGameEntry.fromInviteEvent())
        }

        openTime = System.currentTimeMillis()

        // A new dialog is built on every initView; the activity's own layout from getLayoutId
        // stays beneath it.
        mDialog = Dialog(this)
        mDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_friends_invite, null)
        mDialog?.setContentView(contentView)
        // Outside touches do not close it; the skip button, a successful reply or a cancel such as
        // the back key dismiss it.
        mDialog?.setCanceledOnTouchOutside(false)

        val layoutParam = mDialog?.window
        layoutParam?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The `!!` relies on the dialog just created having a window.
        val wl = layoutParam!!.attributes
        // dialog spans 773/900 of the screen width
        wl.width = NetworkUtil.getScreenWidth(this) * 773 / 900
        // E.g. a 1080-pixel-wide screen gives 1080 * 773 / 900 = 927 after integer division;
        // multiplying first keeps the fraction from being lost.
        layoutParam.attributes = wl
        mDialog?.show()

        // Every dismissal ends up here; the isFinishing check avoids a second finish when a click
        // handler has already finished the activity.
        mDialog?.setOnDismissListener {
            if (!this.isFinishing) {
                this.finish()
            }
        }

        titleView = contentView.findViewById(R.id.titleTv)
        codeEdit = contentView.findViewById(R.id.codeEdit)
        skipView = contentView.findViewById(R.id.skipTv)
        goView = contentView.findViewById(R.id.goTv)
        inputErrorView = contentView.findViewById(R.id.inputErrorTv)

        try {
            // The `!!` turns a missing config, invite section or credit into the
            // NullPointerException caught below, so the title falls back to 10; a credit of 500
            // shows 500, while zero or a negative value shows 10.
            val invited_credit = AppData.getConfig()?.invite?.invited_credit!!

            if(invited_credit > 0){
                titleView.text = getString(R.string.input_title, AppData.getConfig()?.invite?.invited_credit ?: 300)
            }else{
                titleView.text = getString(R.string.input_title, 10)
            }

        }catch (e: NullPointerException){
            titleView.text = getString(R.string.input_title, 10)
        }

        skipView.setOnClickListener(this)
        goView.setOnClickListener(this)

        codeEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit hides the error so it only reflects the last failed attempt.
                inputErrorView.visibility = View.GONE
            }
        })
    }

    override fun onClick(v: View?) {
        if (v == skipView) {
            analytics.StatisticsUtils.onEvent(this, "input_invite_code_skip_click")
            // Clearing the reference keeps onDestroy from dismissing the dialog a second time.
            mDialog?.dismiss()
            mDialog = null
            finish()
        } else if (v == goView) {

            // E.g. "  AB12345 " trims to 7 characters and passes, and the same trimmed text is
            // what submitCode sends.
            if (!isCodeValid()) {
                inputErrorView?.text = getString(R.string.input_error)
                inputErrorView?.visibility = View.VISIBLE
            } else {
                submitCode(codeEdit?.text.toString().trim())
            }


        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        mDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Only non-null data with invited equal to 1 counts as success; null data or any other value
     * logs the failure event and shows the same error text as a wrong length.
     */
    override fun on_S2C_invited(msg: S2C_invited) {
        super.on_S2C_invited(msg)

        val data = msg.data

        if (data != null) {
            if (data.invited == 1) {
                analytics.StatisticsUtils
                    .onEventWithValue(
                        this,
                        "input_invite_code_input_success",
                        LuckyGameEntry.inputSuccessEvent())
                mDialog?.dismiss()
                mDialog = null
                finish()
                return
            }
        }
        analytics.StatisticsUtils
            .onEventWithValue(
                this,
                "input_invite_code_input_fail",
                LuckyGameEntry.inputFailEvent())
        inputErrorView?.text = getString(R.string.input_error)
        inputErrorView?.visibility = View.VISIBLE
    }

    private fun submitCode(code: String) {
        val request = InvitedMsg()
        // The request is expected to come with its data object; the result is delivered later
        // through on_S2C_invited.
        val data = request.data!!
        data.code = code
        request.send()
    }

    // an invite code has exactly 7 characters once trimmed
    private fun isCodeValid(): Boolean {
        val codeStr = codeEdit.text.toString()
        if (codeStr.trim().length != 7) {
            return false
        }
        return true
    }

    override fun isPlaySound(): Boolean {
        return false
    }

    companion object {
        /**
         * Intent extra key and the two values that select which show event initView logs.
         */
        const val from_type = "from_type"
        const val from_invite = "from_invite"
        const val from_index = "from_index"
    }
}
