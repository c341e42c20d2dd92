/*
 * Hosts a single InviteFragment in invitePage and passes it the activity's resume and result
 * events by hand.
 */
package com.wallet.money;

import android.content.Intent;

import com.wallet.money.base.SupperActivity;
import com.wallet.money.fragment.InviteFragment;

/** Invite friends: the Invite tab's page (the user's code and link, copy, share and milestones) with a back button. */
public class FriendsInvitedNewActivity extends SupperActivity {
    private final InviteFragment page = new InviteFragment();

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends_invited_new;
    }

    @Override
    public void initView() {
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        // The visible hint is set before the add, and commitNow adds the fragment at once rather
        // than on a later pass.
        page.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().add(R.id.invitePage, page).commitNow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        page.onHostResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the page, whatever its request code.
        page.onActivityResult(requestCode, resultCode, data);
    }
}
