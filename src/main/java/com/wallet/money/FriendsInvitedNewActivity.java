package com.wallet.money;

import android.content.Intent;

import com.wallet.money.base.SupperActivity;

/** Invite friends: the share button hands the app's store link to the user's share sheet. */
public class FriendsInvitedNewActivity extends SupperActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends_invited_new;
    }

    @Override
    public void initView() {
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        findViewById(R.id.shareTv).setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.invite_text, "https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(Intent.createChooser(share, getString(R.string.invite_friends)));
        });
    }
}
