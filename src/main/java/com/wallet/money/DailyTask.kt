/*
 * A plain holder: max and desc default to 0 and empty, while left and time are set after
 * construction and start at 0.
 */
package com.wallet.money

/**
 * A row of the Tasks page's game list: its title, game name, progress (plays, or the unlock percent
 * of a locked row, type 9), credit, type (3 playable), icon, daily count and a locked row's text;
 * left and time are the game's chances and when they come back (in seconds).
 */
class DailyTask(
    val title: String,
    val name: String,
    val progress: Int,
    val credit: Int,
    val type: Int,
    val icon: Int,
    val max: Int = 0,
    val desc: String = ""
) {
    var left = 0
    var time: Long = 0
}
