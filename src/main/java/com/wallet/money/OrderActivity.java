/*
 * Shows the cached coin count at once, then sends an info request for the orders field and fills
 * the list when the S2C_info reply arrives. The reply reaches on_S2C_info through LibApp's
 * dispatch while this screen is in front. Subclasses choose which orders appear by overriding
 * shown.
 */
package com.wallet.money;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.wallet.money.base.SupperActivity;

import java.util.ArrayList;
import java.util.List;

import app.login.AppData;
import app.net.request.GiftsInfoData;
import app.net.request.InfoMsg;
import app.net.request.S2C_info;

/** Balance: the user's coins and the history of their redeem orders, as the server has them. */
public class OrderActivity extends SupperActivity {
    protected final GiftsOrderAdapter adapter = new GiftsOrderAdapter(new ArrayList<>());

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.ordersRv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        showCoins();
        InfoMsg info = new InfoMsg();
        info.getData().getFields().add(S2C_info.Companion.getOrdersField());
        info.send();
    }

    private void showCoins() {
        ((TextView) findViewById(R.id.coinsTv)).setText(String.valueOf(AppData.getUserInfo().getCredit()));
    }

    /** The orders this screen lists. */
    protected List<GiftsInfoData.Gift> shown(List<GiftsInfoData.Gift> orders) {
        return orders;
    }

    @Override
    public void on_S2C_info(S2C_info msg) {
        // The coins are read again after super has handled the reply; a reply without data leaves
        // the screen unchanged.
        super.on_S2C_info(msg);
        if (msg.getData() != null) {
            showCoins();
            adapter.changeData(shown(msg.getData().getOrders()));
        }
    }
}
