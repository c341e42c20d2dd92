/*
 * Feeds a reel's RecyclerView with image rows that fill the list and cycle through the fruit
 * drawables.
 */
package com.wallet.money

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ImageView

/** A fruit reel's endless strip: position p shows fruits[p % fruits.size], one fruit per reel height. */
class FruitWheelAdapter(private val fruits: List<Int>) : RecyclerView.Adapter<FruitWheelAdapter.Holder>() {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.CENTER_INSIDE
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // With three fruits, position 7 shows fruits[7 % 3], which is fruits[1]; the list must not
        // be empty, or this divides by zero.
        holder.image.setImageResource(fruits[position % fruits.size])
    }

    /**
     * Int.MAX_VALUE rows make the strip effectively endless; fruitCount gives the length of one
     * cycle.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE

    fun fruitCount(): Int = fruits.size
}
