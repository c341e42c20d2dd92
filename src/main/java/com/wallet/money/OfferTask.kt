package com.wallet.money

import android.app.Activity
import offerwall.OfferWallBase

/** A row of the Tasks page's offers: an offer wall (type 0), the walls' heading (1) or the config's app promo at index (2). */
class OfferTask(val wall: ((Activity) -> OfferWallBase)?, val type: Int, val index: Int = 0)
