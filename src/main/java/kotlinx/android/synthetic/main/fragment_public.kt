// The views of layout fragment_public, looked up by id, in place of the synthetic accessors of the
// retired kotlin-android-extensions plugin.
package kotlinx.android.synthetic.main.fragment_public

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.wallet.money.R

/** As the plugin's accessors, null while the page has no view; the page's code checks for that. */
@Suppress("UNCHECKED_CAST")
private fun <T> Fragment.find(id: Int): T = view?.findViewById<View>(id) as T

val Fragment.dynamicRv: RecyclerView get() = find(R.id.dynamicRv)
val Fragment.dynamicRl: SwipeRefreshLayout get() = find(R.id.dynamicRl)
