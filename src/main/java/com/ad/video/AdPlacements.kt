/*
 * Returns the fixed id "video", which UnitIdRegistry uses as the key of each network's unit map.
 */
package com.ad.video

/** The app's rewarded-video placement. */
object AdPlacements {
    fun getVideoPlacementId(): String = "video"
}
