// The views of layout fragment_invite, looked up by id, in place of the synthetic accessors of the
// retired kotlin-android-extensions plugin.
package kotlinx.android.synthetic.main.fragment_invite

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.wallet.money.R
import kotlinx.android.synthetic.main.find

/**
 * Each accessor runs find on every read, so a view kept in a field across onDestroyView still
 * points at the old view, while a fresh read gives the current one or null.
 */
val Fragment.copyView: View get() = find(R.id.copyView)
/**
 * The type is non-null, yet null comes back unchecked while the fragment has no view, so Kotlin
 * callers get no compiler warning about it.
 */
val Fragment.inviteCodeTv: TextView get() = find(R.id.inviteCodeTv)
val Fragment.copyLinkTv: TextView get() = find(R.id.copyLinkTv)
val Fragment.inviteLinkTv: TextView get() = find(R.id.inviteLinkTv)
val Fragment.shareFaceBookIv: ImageView get() = find(R.id.shareFaceBookIv)
val Fragment.shareInstagramIv: ImageView get() = find(R.id.shareInstagramIv)
val Fragment.shareGooglePlusIv: ImageView get() = find(R.id.shareGooglePlusIv)
val Fragment.shareMoreIv: ImageView get() = find(R.id.shareMoreIv)
val Fragment.facebookCoinTv: TextView get() = find(R.id.facebookCoinTv)
val Fragment.instagramCoinTv: TextView get() = find(R.id.instagramCoinTv)
val Fragment.googlePlusCoinTv: TextView get() = find(R.id.googlePlusCoinTv)
val Fragment.moreCoinTv: TextView get() = find(R.id.moreCoinTv)
val Fragment.inviteTasksRv: RecyclerView get() = find(R.id.inviteTasksRv)
val Fragment.inviteTaskTimeTv: TextView get() = find(R.id.inviteTaskTimeTv)
val Fragment.inviteHintTv: TextView get() = find(R.id.inviteHintTv)
/**
 * From Java this reads as getGetCoinsFromFriendsTv, since Kotlin puts get before the property's
 * whole name.
 */
val Fragment.getCoinsFromFriendsTv: TextView get() = find(R.id.getCoinsFromFriendsTv)
