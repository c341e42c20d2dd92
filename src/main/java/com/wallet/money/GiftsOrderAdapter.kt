/*
 * Lists redeemed gift orders in a RecyclerView, one row per GiftsInfoData.Gift showing its date, a
 * description line and a status text. onCreateViewHolder inflates each row and bindView formats
 * the gift into its three text views. changeData replaces the list wholesale and redraws every
 * row. All rows share one static month.day formatter.
 */
package com.wallet.money

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.net.request.GiftsInfoData
import org.jetbrains.anko.dip
import app.share.NetworkUtil
import java.text.SimpleDateFormat
import java.util.Date

class GiftsOrderAdapter(private var records: List<GiftsInfoData.Gift>) :
        RecyclerView.Adapter<GiftsOrderAdapter.ViewHolder>() {

    companion object {
        /**
         * The pattern gives only month and day, formatted in the device's default time zone.
         */
        private val bartDateFormat: SimpleDateFormat = SimpleDateFormat("MM.dd")

    }

    init {
        val width = (NetworkUtil.getScreenWidth(App.instance)
                - App.instance.dip(16)) / 2
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, position: Int) {
        viewHolder?.bindView(records[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(LayoutInflater.from(parent
                ?.context)
                .inflate(R.layout.item_mygifts_order, parent, false))
        return viewHolder
    }

    override fun getItemCount(): Int {
        return records.size
    }

    fun changeData(data: List<GiftsInfoData.Gift>) {
        records = data
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindView(gifts: GiftsInfoData.Gift) {
            // time is in seconds, so it is scaled to milliseconds; e.g. 1700000000 becomes
            // 1700000000000.
            val date = Date(gifts.time.toLong() * 1000L)
            itemView.findViewById<TextView>(R.id.myGiftsTimeTv).text = bartDateFormat.format(date)

            // whole amounts are shown without a fraction
            val amount : String
            // E.g. 5.0 shows as "5" and 5.5 as "5.5".
            if(gifts.amount - gifts.amount.toInt() == 0.0.toFloat()){
                amount = gifts.amount.toInt().toString()
            }else{
                amount = gifts.amount.toString()
            }

            var text = gifts.provider + " " + gifts.type + " " + gifts.currency + amount
            // Keeps the line at 25 characters while the currency and amount stay visible: with "$"
            // and "10" the suffix is 3 characters, so 19 characters of text are kept, plus "...",
            // plus "$10".
            if(text.length > 25){
                val length = 22 - (gifts.currency + amount).length
                val temp = text.substring(0, length)
                text = temp + "..." + gifts.currency + amount
            }

            itemView.findViewById<TextView>(R.id.myGiftsGiftTv).text = text

            // Codes 1, 0, 2, -1 and -2 map to status strings; any other code is shown as its raw
            // number.
            var status: String = gifts.status.toString()
            val context = itemView.context
            when (gifts.status) {
                1 -> status = context.getString(R.string.redeem_status_success)
                0 -> status = context.getString(R.string.redeem_status_processing)
                2 -> status = context.getString(R.string.redeem_status_pending)
                -1 -> status = context.getString(R.string.redeem_status_refuse)
                -2 -> status = context.getString(R.string.redeem_status_failed)
            }
            itemView.findViewById<TextView>(R.id.myGiftsStatusTv).text = status
        }
    }
}
