/*
 * Returns a signed offset around 0 rather than a 0-to-1 fraction: with amplitude 10 and cycles 2,
 * input 0.125 gives 10 × sin(π/2) × 0.875 = 8.75, and inputs 0 and 1 both give 0.
 */
package effects

import android.view.animation.Interpolator

/** A shake that dies out: a sine of the given cycles whose amplitude falls to 0 at the end. */
class ShakeInterpolator(private val amplitude: Double, private val cycles: Double) : Interpolator {
    override fun getInterpolation(input: Float): Float =
        (amplitude * Math.sin(2 * Math.PI * cycles * input) * (1 - input)).toFloat()
}
