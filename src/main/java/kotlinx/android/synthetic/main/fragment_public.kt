// The views of layout fragment_public, looked up by id, in place of the synthetic accessors of the
// retired kotlin-android-extensions plugin.
package kotlinx.android.synthetic.main.fragment_public

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.wallet.money.R
import kotlinx.android.synthetic.main.find

/**
 * Searched in the fragment's current view on every read; before the view exists or after it is
 * destroyed this yields null despite the non-null type.
 */
val Fragment.dynamicRv: RecyclerView get() = find(R.id.dynamicRv)
val Fragment.dynamicRl: SwipeRefreshLayout get() = find(R.id.dynamicRl)
