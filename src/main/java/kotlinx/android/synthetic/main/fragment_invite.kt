// The views of layout fragment_invite, looked up by id, in place of the synthetic accessors of the
// retired kotlin-android-extensions plugin.
package kotlinx.android.synthetic.main.fragment_invite

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.wallet.money.R

val Fragment.copyView: View get() = view!!.findViewById(R.id.copyView)
val Fragment.inviteCodeTv: TextView get() = view!!.findViewById(R.id.inviteCodeTv)
val Fragment.copyLinkTv: TextView get() = view!!.findViewById(R.id.copyLinkTv)
val Fragment.inviteLinkTv: TextView get() = view!!.findViewById(R.id.inviteLinkTv)
val Fragment.shareFaceBookIv: ImageView get() = view!!.findViewById(R.id.shareFaceBookIv)
val Fragment.shareInstagramIv: ImageView get() = view!!.findViewById(R.id.shareInstagramIv)
val Fragment.shareGooglePlusIv: ImageView get() = view!!.findViewById(R.id.shareGooglePlusIv)
val Fragment.shareMoreIv: ImageView get() = view!!.findViewById(R.id.shareMoreIv)
val Fragment.facebookCoinTv: TextView get() = view!!.findViewById(R.id.facebookCoinTv)
val Fragment.instagramCoinTv: TextView get() = view!!.findViewById(R.id.instagramCoinTv)
val Fragment.googlePlusCoinTv: TextView get() = view!!.findViewById(R.id.googlePlusCoinTv)
val Fragment.moreCoinTv: TextView get() = view!!.findViewById(R.id.moreCoinTv)
val Fragment.inviteTasksRv: RecyclerView get() = view!!.findViewById(R.id.inviteTasksRv)
val Fragment.inviteTaskTimeTv: TextView get() = view!!.findViewById(R.id.inviteTaskTimeTv)
val Fragment.inviteHintTv: TextView get() = view!!.findViewById(R.id.inviteHintTv)
val Fragment.getCoinsFromFriendsTv: TextView get() = view!!.findViewById(R.id.getCoinsFromFriendsTv)
