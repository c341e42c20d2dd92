package com.wallet.money;

import com.wallet.money.base.SupperActivity;

/** The page shown on coming back after more than a minute in the background; its close button ends it. */
public class StartPageAdActivity extends SupperActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_page_ad;
    }

    @Override
    public void initView() {
        findViewById(R.id.close).setOnClickListener(v -> finish());
    }
}
