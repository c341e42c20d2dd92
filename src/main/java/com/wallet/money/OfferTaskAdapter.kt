/*
 * Binds OfferTask rows into item_offer_task views according to their type. A promo row reads its
 * name, icon, title and reward from the config's app_promo_tasks; a wall row takes its name from
 * OfferWallUtil.OFFERWALLS2; any other type shows the offer-wall heading. The name chosen while
 * binding is what the row's tap passes to onClick, and it is empty for a heading.
 */
package com.wallet.money

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.login.AppData
import com.bumptech.glide.Glide
import offerwall.OfferWallUtil

/** The Tasks page's offers; a tap gives the wall's or the app promo's name, the row's type and its index. */
class OfferTaskAdapter(private val onClick: (String, Int, Int) -> Unit) : RecyclerView.Adapter<OfferTaskAdapter.ViewHolder>() {
    private var tasks: List<OfferTask> = ArrayList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setData(data: List<OfferTask>) {
        // The list is copied, so the rows change only through setData.
        tasks = ArrayList(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_offer_task, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val task = tasks[position]
        val view = holder.itemView
        val icon = view.findViewById<ImageView>(R.id.offerIconIv)
        val title = view.findViewById<TextView>(R.id.offerTitleTv)
        val reward = view.findViewById<TextView>(R.id.offerRewardTv)
        var name = ""
        when (task.type) {
            2 -> {
                // Needs the config to be loaded and index to lie inside app_promo_tasks, otherwise
                // this throws; a null promo name becomes empty.
                val promo = AppData.store.config!!.app_promo_tasks[task.index]
                name = promo.name ?: ""
                Glide.with(view.context).load(promo.icon).placeholder(R.drawable.ad_cover_place_holder_bg).into(icon)
                title.text = promo.title
                reward.text = "+" + promo.reward
            }
            0 -> {
                // Looks the wall up by identity among the map's values and takes its key; a wall
                // that is not in the map makes first throw.
                name = OfferWallUtil.OFFERWALLS2.entries.first { it.value === task.wall }.key
                icon.setImageResource(R.drawable.ad_cover_place_holder_bg)
                title.text = name
                reward.text = ""
            }
            else -> {
                icon.setImageDrawable(null)
                title.text = view.context.getString(R.string.offer_wall)
                reward.text = ""
            }
        }
        view.setOnClickListener { onClick(name, task.type, task.index) }
    }

    override fun getItemCount(): Int = tasks.size
}
