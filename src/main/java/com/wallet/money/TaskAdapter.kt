/*
 * Shows one row per task from a private copy of the list. Each row's progress line is picked by
 * task type and cooldown, and taps are handed back with the row's current position.
 */
package com.wallet.money

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

/** The Tasks page's games; a tap gives the row and its position. */
class TaskAdapter(private val onClick: (DailyTask, Int) -> Unit) : RecyclerView.Adapter<TaskAdapter.ViewHolder>() {
    private var tasks: List<DailyTask> = ArrayList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setData(data: List<DailyTask>) {
        // The list is copied, so later changes to the caller's list cannot reach the rows until
        // setData runs again, and every row is then rebound.
        tasks = ArrayList(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_task, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val task = tasks[position]
        val view = holder.itemView
        view.findViewById<ImageView>(R.id.taskIconIv).setImageResource(task.icon)
        view.findViewById<TextView>(R.id.taskTitleTv).text = task.title
        val credit = view.findViewById<TextView>(R.id.taskCreditTv)
        // The text is set even when the view is hidden, so a credit of 0 simply does not show.
        credit.visibility = if (task.credit > 0) View.VISIBLE else View.GONE
        credit.text = "+" + task.credit
        val progress = view.findViewById<ProgressBar>(R.id.taskProgressPb)
        val desc = view.findViewById<TextView>(R.id.taskDescTv)
        // Type 9 shows a percentage bar: progress 40 with desc "Watch" reads "Watch 40%".
        if (task.type == 9) {
            progress.visibility = View.VISIBLE
            progress.progress = task.progress
            desc.text = task.desc + " " + task.progress + "%"
        } else {
            progress.visibility = View.GONE
            desc.text = when {
                // time is in seconds, hence the ×1000 against the clock. Cooling is checked first,
                // so it wins over the count, which otherwise reads "3/5" when progress is 3 and
                // max is 5.
                task.left == 0 && task.time * 1000 > System.currentTimeMillis() -> view.context.getString(R.string.the_game_is_cooling)
                task.max > 0 -> task.progress.toString() + "/" + task.max
                else -> ""
            }
        }
        // The position is read at tap time, so it follows moves. RecyclerView gives NO_POSITION
        // (-1) for a row that has already been removed.
        view.setOnClickListener { onClick(task, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = tasks.size
}
