// The views of layout fragment_public, looked up by id, in place of the synthetic accessors of the
// retired kotlin-android-extensions plugin.
package kotlinx.android.synthetic.main.fragment_public

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.wallet.money.R

val Fragment.dynamicRv: RecyclerView get() = view!!.findViewById(R.id.dynamicRv)
val Fragment.dynamicRl: SwipeRefreshLayout get() = view!!.findViewById(R.id.dynamicRl)
