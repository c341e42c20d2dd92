/*
 * Each row inflates item_gift_provider, writes the provider's name and rebuilds its card strip
 * from scratch, with one item_gift TextView per gift. A tap reports the provider's name together
 * with the gift object itself.
 */
package com.wallet.money

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.net.request.S2C_gift_list_Data

/** The gift cards of a country, a row per provider; a tap on a card gives its provider and card. */
class GiftAdapter(
    providers: List<S2C_gift_list_Data.GiftProvider>,
    private val onPick: (String, S2C_gift_list_Data.Gift) -> Unit
) : RecyclerView.Adapter<GiftAdapter.ViewHolder>() {
    /**
     * The list is held as given, not copied, so changes made to it show up on the next bind.
     */
    private var providers: List<S2C_gift_list_Data.GiftProvider> = providers

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setData(data: List<S2C_gift_list_Data.GiftProvider>) {
        providers = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gift_provider, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val provider = providers[position]
        holder.itemView.findViewById<TextView>(R.id.providerTv).text = provider.provider
        val cards = holder.itemView.findViewById<ViewGroup>(R.id.giftsLl)
        // Rows are recycled, so the previous provider's cards are cleared before this one's are
        // added.
        cards.removeAllViews()
        for (gift in provider.gifts) {
            val card = LayoutInflater.from(cards.context).inflate(R.layout.item_gift, cards, false) as TextView
            // A whole amount drops its decimals: 10.0 shows as 10, while 12.5 stays 12.5.
            val amount = if (gift.amount % 1 == 0f) gift.amount.toInt().toString() else gift.amount.toString()
            card.text = cards.context.getString(R.string.gift_card, gift.currency, amount, gift.credit)
            card.setOnClickListener { onPick(provider.provider, gift) }
            cards.addView(card)
        }
    }

    override fun getItemCount(): Int = providers.size
}
