// The views of layout activity_flot_fruit, looked up by id, in place of the synthetic accessors of
// the retired kotlin-android-extensions plugin.
package kotlinx.android.synthetic.main.activity_flot_fruit

import android.app.Activity
import android.support.v7.widget.AppCompatRatingBar
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.wallet.money.R
import com.wallet.money.views.FruitWheelView

/**
 * Each accessor calls findViewById again on every read, searching the activity's window, so it
 * finds these views only once activity_flot_fruit is the content view; code that reads one often
 * can keep it in a local.
 */
val Activity.backIv: View get() = findViewById(R.id.backIv)
/**
 * The property's type fixes the generic findViewById's result type, so the view under each wheel
 * id has to be a FruitWheelView.
 */
val Activity.firstWheel: FruitWheelView get() = findViewById(R.id.firstWheel)
val Activity.twoWheel: FruitWheelView get() = findViewById(R.id.twoWheel)
val Activity.threeWheel: FruitWheelView get() = findViewById(R.id.threeWheel)
val Activity.startTv: TextView get() = findViewById(R.id.startTv)
val Activity.offWallView: View get() = findViewById(R.id.offWallView)
val Activity.spotLightRIv: ImageView get() = findViewById(R.id.spotLightRIv)
val Activity.spotLightLIv: ImageView get() = findViewById(R.id.spotLightLIv)
val Activity.fruitLightIv: ImageView get() = findViewById(R.id.fruitLightIv)
val Activity.ratingBar: AppCompatRatingBar get() = findViewById(R.id.ratingBar)
val Activity.timeView: View get() = findViewById(R.id.timeView)
/**
 * Shares its name with activity_home's coinsTv in another package, so a file importing both needs
 * an import alias.
 */
val Activity.coinsTv: TextView get() = findViewById(R.id.coinsTv)
