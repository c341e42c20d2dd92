/*
 * Shows a how-to-use screen whose go button closes it, fetching its views through an id-keyed
 * cache.
 */
package com.wallet.money;

import android.view.View;

import com.wallet.money.base.SupperActivity;
import com.wallet.money.views.FrameTextView;

import java.util.HashMap;

public final class HowUseActivity extends SupperActivity {
    private HashMap viewCache;


    @Override
    public int getLayoutId() {
        return R.layout.activity_how_use;
    }

    @Override
    public void initView() {
        final HowUseActivity activity = this;
        ((FrameTextView) findCachedView(R.id.goTv)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                activity.finish();
            }
        });

    }


    // Looks up views by id once and caches them.
    @Override
    public View findCachedView(int i) {
        // The map is created on first lookup; a missing view stores null and is searched again
        // each time.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
