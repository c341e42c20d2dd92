/*
 * Subclasses supply preload and openOfferWall; show only opens the wall and never preloads it
 * first.
 */
package offerwall

/** An offer-wall network's wall: the user installs or tries offers for coins. */
abstract class OfferWallBase {
    abstract fun openOfferWall()

    /** Loads the wall's offers ahead of its opening. */
    abstract fun preload()

    fun show() = openOfferWall()
}
