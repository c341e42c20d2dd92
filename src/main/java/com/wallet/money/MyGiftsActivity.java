/*
 * Reuses the Balance screen and overrides shown, so only orders with status 1 reach the list, kept
 * in the server's order.
 */
package com.wallet.money;

import java.util.ArrayList;
import java.util.List;

import app.net.request.GiftsInfoData;

/** My gifts: the gift cards whose orders were delivered. */
public class MyGiftsActivity extends OrderActivity {

    @Override
    protected List<GiftsInfoData.Gift> shown(List<GiftsInfoData.Gift> orders) {
        List<GiftsInfoData.Gift> delivered = new ArrayList<>();
        for (GiftsInfoData.Gift order : orders) {
            if (order.getStatus() == 1) {
                delivered.add(order);
            }
        }
        return delivered;
    }
}
