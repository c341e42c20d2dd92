/*
 * Shows a scrolling list of trend rows, each a placeholder or a filled-in reward, gift or task
 * entry. onCreateViewHolder inflates item_trend, and onBindViewHolder passes the trend at each
 * position to the holder's bindView. A trend with no name is drawn as blank blocks in the
 * background colour. Any other trend gets a time, an avatar, coins and a line chosen by its type.
 * updateData swaps the whole list, and onViewRecycled cancels avatar loads so reused rows start
 * clean.
 */
package com.wallet.money

import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import analytics.GameRegistry
import app.net.request.Trend
import app.share.NetworkUtil
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.wallet.money.views.FrameTextView
import java.util.Calendar
import java.util.Locale
import java.util.Random

/**
 * Keeps the caller's list and the click callback, and passes the callback to every holder it
 * creates.
 */
class TrendAdapter(private var trends: MutableList<Trend>,
                   private val itemClick: (Trend) -> Unit) : RecyclerView.Adapter<TrendAdapter.DynamicViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): DynamicViewHolder {
        val view: View = LayoutInflater.from(parent?.context).inflate(R.layout.item_trend, parent, false)
        return DynamicViewHolder(view, itemClick)
    }

    override fun onViewRecycled(holder: DynamicViewHolder?) {
        super.onViewRecycled(holder)
        // Glide.clear cancels any pending avatar request for this view, so an image started for
        // the old trend cannot land in the row after it is rebound.
        Glide.clear(holder?.itemView?.findViewById<RoundedImageView>(R.id.avatarIv))
    }

    override fun onBindViewHolder(holder: DynamicViewHolder?, position: Int) {
        // This support library signature allows a null holder, and a null one is skipped.
        if (holder != null)
            holder.bindView(trends[position])
    }

    fun updateData(newTrend: MutableList<Trend>) {
        // The new list is stored as given, and notifyDataSetChanged rebinds every visible row
        // because no diff is computed.
        trends = newTrend
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Holds five fallback avatars. bindView picks one at random when a trend has no icon, so
         * the same trend may get a different avatar each time it is bound.
         */
        val avatars = listOf(R.drawable.default_avatar_a,
                R.drawable.default_avatar_b,
                R.drawable.default_avatar_c,
                R.drawable.defaultavatar_d,
                R.drawable.default_avatar_e)
    }

    override fun getItemCount(): Int {
        return trends.size
    }

    /**
     * Looks up its child views with findViewById on every bind rather than caching them.
     */
    class DynamicViewHolder(view: View, private val itemClick: (Trend) -> Unit) : RecyclerView.ViewHolder(view) {

        fun bindView(trend: Trend) {
            val color = ContextCompat.getColor(itemView.context, R.color.dynamic_item_bg)
            // Clears the avatar to the background colour first, so a recycled row never shows the
            // previous trend's image.
            itemView.findViewById<RoundedImageView>(R.id.avatarIv).setImageDrawable(ColorDrawable(color))
            // TextUtils.isEmpty is true for both null and "".
            if (TextUtils.isEmpty(trend.name)) {
                // No name yet: show the row as a placeholder
                itemView.findViewById<TextView>(R.id.nameTv).setBackgroundColor(color)
                // INVISIBLE rather than GONE keeps the placeholder row the same size as a filled
                // one.
                itemView.findViewById<ImageView>(R.id.shapeIv).visibility = View.INVISIBLE
                itemView.findViewById<FrameTextView>(R.id.gameNameTv).setBackgroundColor(color)
                itemView.findViewById<ImageView>(R.id.gameIconIv).setBackgroundColor(color)
                itemView.findViewById<TextView>(R.id.timeTv).setBackgroundColor(color)
                itemView.findViewById<TextView>(R.id.coinTv).visibility = View.INVISIBLE
                // A recycled row drops the texts and click of the trend it showed before.
                itemView.findViewById<TextView>(R.id.nameTv).text = ""
                itemView.findViewById<FrameTextView>(R.id.gameNameTv).text = ""
                itemView.findViewById<TextView>(R.id.timeTv).text = ""
                itemView.setOnClickListener(null)
            } else {

                // The holder may last have shown a placeholder, so the blocks painted by the other
                // branch are made transparent again.
                val transparentColor = ContextCompat.getColor(itemView.context, R.color.transparent)
                itemView.findViewById<TextView>(R.id.nameTv).setBackgroundColor(transparentColor)
                itemView.findViewById<FrameTextView>(R.id.gameNameTv).setBackgroundColor(transparentColor)
                itemView.findViewById<ImageView>(R.id.gameIconIv).setBackgroundColor(transparentColor)
                itemView.findViewById<TextView>(R.id.timeTv).setBackgroundColor(transparentColor)
                itemView.findViewById<ImageView>(R.id.shapeIv).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.coinTv).visibility = View.VISIBLE
                // The lambda captures this trend, and a later bind replaces the listener.
                itemView.setOnClickListener {
                    itemClick.invoke(trend)
                }
                val time = Calendar.getInstance()
                // trend.time is in seconds
                time.timeInMillis = (trend.time!! * 1000).toLong()
                // Each %t conversion uses its own argument, hence time.time five times: 24-hour
                // hour, two-digit minute, two spaces, short month name, day with no leading zero,
                // four-digit year. Locale.US keeps the month name in English.
                val timeString = String.format(Locale.US, "%tH:%tM  %tb.%te.%tY", time.time, time.time, time.time, time.time, time.time)
                itemView.findViewById<TextView>(R.id.timeTv).text = timeString
                // With no icon, a random default avatar is shown. Otherwise the icon is loaded
                // from trend.icon. Both show the background colour while loading and
                // default_avatar_a if loading fails.
                if (TextUtils.isEmpty(trend.icon))
                    Glide.with(itemView.context)
                            .load(avatars[Random().nextInt(avatars.size)])
                            .placeholder(ColorDrawable(ContextCompat.getColor(itemView.context, R.color.dynamic_item_bg)))
                            .error(R.drawable.default_avatar_a)
                            .centerCrop()
                            .into(itemView.findViewById<RoundedImageView>(R.id.avatarIv))
                else
                    Glide.with(itemView.context)
                            .load(trend.icon)
                            .placeholder(ColorDrawable(ContextCompat.getColor(itemView.context, R.color.dynamic_item_bg)))
                            .error(R.drawable.default_avatar_a)
                            .centerCrop()
                            .into(itemView.findViewById<RoundedImageView>(R.id.avatarIv))

                itemView.findViewById<TextView>(R.id.nameTv).text = trend.name
                // A string template prints a null coins value as "null".
                itemView.findViewById<TextView>(R.id.coinTv).text = "${trend.coins}"
                itemView.findViewById<TextView>(R.id.cntyTv).text = trend.cnty
                // Only these four type strings are handled. Any other type leaves gameIconIv,
                // creditTv and gameNameTv as the previous bind left them.
                when (trend.type) {
                    "special_task" -> {
                        itemView.findViewById<ImageView>(R.id.gameIconIv).setImageResource(R.drawable.coin_icon)
                        itemView.findViewById<FrameTextView>(R.id.creditTv).text = "${trend.special_task?.coins}"
                        itemView.findViewById<FrameTextView>(R.id.gameNameTv).text = "Special Tasks - " + trend.special_task?.name
                    }
                    "top_reward" -> {
                        itemView.findViewById<ImageView>(R.id.gameIconIv).setImageResource(R.drawable.coin_icon)
                        itemView.findViewById<FrameTextView>(R.id.creditTv).text = "${trend.top_reward?.coins}"
                        // The !! throws if top_reward is null. The game key is looked up in the
                        // registry, and if no game is found the raw key is shown, for example "Top
                        // Reward - " followed by that key.
                        val game = GameRegistry.INSTANCE.games[trend.top_reward!!.game]
                        val name = game?.let { itemView.context.getString(it.nameRes) } ?: trend.top_reward?.game
                        itemView.findViewById<FrameTextView>(R.id.gameNameTv).text = "Top Reward - $name"
                    }
                    "huge_reward" -> {
                        itemView.findViewById<ImageView>(R.id.gameIconIv).setImageResource(R.drawable.money)
                        // The USD amount is shown with a "$" prefix, and a null USD shows as
                        // "$null".
                        itemView.findViewById<FrameTextView>(R.id.creditTv).text = "$"+ trend.huge_reward?.USD
                        val game = GameRegistry.INSTANCE.games[trend.huge_reward!!.game]
                        val name = game?.let { itemView.context.getString(it.nameRes) } ?: trend.huge_reward?.game
                        itemView.findViewById<FrameTextView>(R.id.gameNameTv).text = "Huge Reward - $name"
                    }
                    "redeem" -> {
                        // Builds a drawable name from the provider with spaces turned into
                        // underscores: a provider "Gift Card" becomes "gift_logo_Gift_Card". The
                        // !! operators throw if redeem or its provider is null.
                        itemView.findViewById<ImageView>(R.id.gameIconIv).setImageResource(NetworkUtil.getDrawableId("gift_logo_" + trend.redeem!!.provider!!.replace(" ", "_"), itemView.context))
                        // Currency and amount are joined with no gap and then followed by the
                        // provider and type with spaces. Currency "$", amount 10, provider "Shop",
                        // type "card" give "$10 Shop card".
                        itemView.findViewById<FrameTextView>(R.id.gameNameTv).text = trend.redeem?.currency.toString() +
                                "" + trend.redeem?.amount +
                                " " +
                                trend.redeem?.provider + " " +
                                trend.redeem?.type
                        itemView.findViewById<FrameTextView>(R.id.creditTv).text = trend.redeem?.currency.toString() +
                                "" + trend.redeem?.amount
                    }
                }
            }

        }
    }

}
