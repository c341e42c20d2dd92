package offerwall

/** An offer-wall network's wall: the user installs or tries offers for coins. */
abstract class OfferWallBase {
    abstract fun openOfferWall()

    fun show() = openOfferWall()
}
