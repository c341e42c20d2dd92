// The views of layout activity_home, looked up by id, in place of the synthetic accessors of the
// retired kotlin-android-extensions plugin.
package kotlinx.android.synthetic.main.activity_home

import android.app.Activity
import android.support.design.widget.NavigationView
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.Toolbar
import android.widget.TextView
import com.wallet.money.R

/**
 * Every read repeats the search by id, and it finds these views only after activity_home has been
 * set as the content view.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
/**
 * Same name as activity_flot_fruit's coinsTv; the imported package decides which layout's accessor
 * is used.
 */
val Activity.coinsTv: TextView get() = findViewById(R.id.coinsTv)
/**
 * Spelled exactly as its id, unlike the camel-case names around it.
 */
val Activity.drawer_layout: DrawerLayout get() = findViewById(R.id.drawer_layout)
val Activity.navView: NavigationView get() = findViewById(R.id.navView)
val Activity.tabLayout: TabLayout get() = findViewById(R.id.tabLayout)
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
