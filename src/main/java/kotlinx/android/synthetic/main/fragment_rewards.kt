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

val Fragment.rewardRv: RecyclerView get() = view!!.findViewById(R.id.rewardRv)
val Fragment.rewardSrl: SwipeRefreshLayout get() = view!!.findViewById(R.id.rewardSrl)
val Fragment.countryFl: FrameLayout get() = view!!.findViewById(R.id.countryFl)
val Fragment.searchFl: FrameLayout get() = view!!.findViewById(R.id.searchFl)
val Fragment.arrowIv: ImageView get() = view!!.findViewById(R.id.arrowIv)
val Fragment.popupBgView: View get() = view!!.findViewById(R.id.popupBgView)
val Fragment.searchCountryEt: EditText get() = view!!.findViewById(R.id.searchCountryEt)
val Fragment.countryNameTv: TextView get() = view!!.findViewById(R.id.countryNameTv)
val Fragment.countryIconIv: ImageView get() = view!!.findViewById(R.id.countryIconIv)
