// The views of layout fragment_rewards, looked up by id, in place of the synthetic accessors of the
// retired kotlin-android-extensions plugin.
package kotlinx.android.synthetic.main.fragment_rewards

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.wallet.money.R
import kotlinx.android.synthetic.main.find

/**
 * Each read searches the fragment's view anew, so keep none of these across onDestroyView, when
 * the old views are gone and a fresh read yields null.
 */
val Fragment.rewardRv: RecyclerView get() = find(R.id.rewardRv)
val Fragment.rewardSrl: SwipeRefreshLayout get() = find(R.id.rewardSrl)
/**
 * A FrameLayout, so children added to it stack from the top-left unless given a gravity.
 */
val Fragment.countryFl: FrameLayout get() = find(R.id.countryFl)
val Fragment.searchFl: FrameLayout get() = find(R.id.searchFl)
val Fragment.arrowIv: ImageView get() = find(R.id.arrowIv)
val Fragment.popupBgView: View get() = find(R.id.popupBgView)
/**
 * Its getText returns an Editable, so call toString to get a String copy of what was typed.
 */
val Fragment.searchCountryEt: EditText get() = find(R.id.searchCountryEt)
val Fragment.countryNameTv: TextView get() = find(R.id.countryNameTv)
val Fragment.countryIconIv: ImageView get() = find(R.id.countryIconIv)
