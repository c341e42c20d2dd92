// What the synthetic accessors of the pages share, in place of the retired kotlin-android-extensions
// plugin.
package kotlinx.android.synthetic.main

import android.support.v4.app.Fragment
import android.view.View

/** As the plugin's accessors, null while the page has no view; the page's code checks for that. */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.find(id: Int): T = view?.findViewById<View>(id) as T
