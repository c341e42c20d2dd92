package com.zenlerix.gen;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.wallet.money.App;
import app.net.request.*;


import java.util.HashMap;

import kotlin.Metadata;

/**
 * Base activity whose server message handlers do nothing by default;
 * subclasses override the ones they need.
 */
@Metadata(d1 = {"\0\u00ce\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b&\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0014J\u0010\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0010\u0010\b\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\tH\u0016J\u0010\u0010\n\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u000bH\u0016J\u0010\u0010\f\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\rH\u0016J\u0010\u0010\u000e\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u000fH\u0016J\u0010\u0010\u0010\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u0011H\u0016J\u0010\u0010\u0012\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u0013H\u0016J\u0010\u0010\u0014\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u0015H\u0016J\u0010\u0010\u0016\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u0017H\u0016J\u0010\u0010\u0018\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u0019H\u0016J\u0010\u0010\u001a\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u001bH\u0016J\u0010\u0010\u001c\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u001dH\u0016J\u0010\u0010\u001e\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u001fH\u0016J\u0010\u0010 \u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020!H\u0016J\u0010\u0010\"\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020#H\u0016J\u0010\u0010$\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020%H\u0016J\u0010\u0010&\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020'H\u0016J\u0010\u0010(\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020)H\u0016J\u0010\u0010*\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020+H\u0016J\u0010\u0010,\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020-H\u0016J\u0010\u0010.\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020/H\u0016J\u0010\u00100\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u000201H\u0016J\u0010\u00102\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u000203H\u0016J\u0010\u00104\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u000205H\u0016J\u0010\u00106\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u000207H\u0016J\u0010\u00108\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u000209H\u0016J\u0010\u0010:\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020;H\u0016J\u0010\u0010<\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020=H\u0016J\u0010\u0010>\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020?H\u0016J\u0010\u0010@\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020AH\u0016J\u0010\u0010B\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020CH\u0016\u00a8\u0006D"}, d2 = {"Lcom/zenlerix/gen/MsgActivityGen;",
        "Landroid/support/v7/app/AppCompatActivity;", "()V", "onResume", "", "on_S2C_add_game_cnt", "msg",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_add_game_cnt;", "on_S2C_app_promo_task",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_app_promo_task;", "on_S2C_bind",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_bind;", "on_S2C_conf", "Lcom/zenlerix/my/monkey/network/entity/S2C_conf;",
        "on_S2C_daily_sign_in", "Lcom/zenlerix/my/monkey/network/entity/S2C_daily_sign_in;", "on_S2C_daily_tasks_bonus",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_daily_tasks_bonus;", "on_S2C_echo",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_echo;", "on_S2C_fire_finger",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_fire_finger;", "on_S2C_free_chest",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_free_chest;", "on_S2C_fruit_slot",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_fruit_slot;", "on_S2C_fruit_slot_times",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_fruit_slot_times;", "on_S2C_game_award_times",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_game_award_times;", "on_S2C_gift_country",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_gift_country;", "on_S2C_gift_list",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_gift_list;", "on_S2C_hearts_spades",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_hearts_spades;", "on_S2C_hello",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_hello;", "on_S2C_hundred_m_racing",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_hundred_m_racing;", "on_S2C_info",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_info;", "on_S2C_invite_task",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_invite_task;", "on_S2C_invited",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_invited;", "on_S2C_lucky_spin",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_lucky_spin;", "on_S2C_mine_digging",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_mine_digging;", "on_S2C_rating",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_rating;", "on_S2C_redeem",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_redeem;", "on_S2C_reg_login",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_reg_login;", "on_S2C_reward",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_reward;", "on_S2C_set_personal",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_set_personal;", "on_S2C_share_tasks_bonus",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_share_tasks_bonus;", "on_S2C_trends",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_trends;", "on_S2C_video_tasks",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_video_tasks;", "on_S2C_youtube",
        "Lcom/zenlerix/my/monkey/network/entity/S2C_youtube;", "app_release"})
public abstract class MsgActivityGen extends AppCompatActivity {
    private HashMap viewCache;

    public void on_S2C_add_game_cnt(S2C_add_game_cnt msg) {
    }

    public void on_S2C_app_promo_task(S2C_app_promo_task msg) {
    }

    public void on_S2C_bind(S2C_bind msg) {
    }

    public void on_S2C_conf(S2C_conf msg) {
    }

    public void on_S2C_daily_sign_in(S2C_daily_sign_in msg) {
    }

    public void on_S2C_daily_tasks_bonus(S2C_daily_tasks_bonus msg) {
    }

    public void on_S2C_echo(S2C_echo msg) {
    }

    public void on_S2C_fire_finger(S2C_fire_finger msg) {
    }

    public void on_S2C_free_chest(S2C_free_chest msg) {
    }

    public void on_S2C_fruit_slot(S2C_fruit_slot msg) {
    }

    public void on_S2C_fruit_slot_times(S2C_fruit_slot_times msg) {
    }

    public void on_S2C_game_award_times(S2C_game_award_times msg) {
    }

    public void on_S2C_gift_country(S2C_gift_country msg) {
    }

    public void on_S2C_gift_list(S2C_gift_list msg) {
    }

    public void on_S2C_hearts_spades(S2C_hearts_spades msg) {
    }

    public void on_S2C_hello(S2C_hello msg) {
    }

    public void on_S2C_hundred_m_racing(S2C_hundred_m_racing msg) {
    }

    /** Keeps the user's info that the server sends, for every screen to read. */
    public void on_S2C_info(S2C_info msg) {
        if (msg.getData() != null) {
            app.login.AppData.setUserInfo(msg.getData());
        }
    }

    public void on_S2C_invite_task(S2C_invite_task msg) {
    }

    public void on_S2C_invited(S2C_invited msg) {
    }

    public void on_S2C_lucky_spin(S2C_lucky_spin msg) {
    }

    public void on_S2C_mine_digging(S2C_mine_digging msg) {
    }

    public void on_S2C_rating(S2C_rating msg) {
    }

    public void on_S2C_redeem(S2C_redeem msg) {
    }

    public void on_S2C_reg_login(S2C_reg_login msg) {
    }

    public void on_S2C_reward(S2C_reward msg) {
    }

    public void on_S2C_set_personal(S2C_set_personal msg) {
    }

    public void on_S2C_share_tasks_bonus(S2C_share_tasks_bonus msg) {
    }

    public void on_S2C_trends(S2C_trends msg) {
    }

    public void on_S2C_video_tasks(S2C_video_tasks msg) {
    }

    public void on_S2C_youtube(S2C_youtube msg) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionSync.sync(App.Companion.getAppComponent());
    }

    /** Looks up a view by id, caching the result per id. */
    public View findCachedView(int i) {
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
