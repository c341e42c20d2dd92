/*
 * Lists country names in rows whose item_country root is a TextView, and maps a tapped name to its
 * code through nameToCode.
 */
package com.wallet.money

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The country names of the picker; a tap gives the country's code. */
class CountriesAdapter(
    names: List<String>,
    private val nameToCode: Map<String, String>,
    private val onPick: (String?) -> Unit
) : RecyclerView.Adapter<CountriesAdapter.ViewHolder>() {
    /**
     * The given list is copied, so later changes to the caller's list reach the rows only through
     * setData.
     */
    private var names: List<String> = ArrayList(names)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setData(data: List<String>) {
        names = ArrayList(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_country, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val name = names[position]
        (holder.itemView as TextView).text = name
        // A name missing from nameToCode gives onPick null.
        holder.itemView.setOnClickListener { onPick(nameToCode[name]) }
    }

    override fun getItemCount(): Int = names.size
}
