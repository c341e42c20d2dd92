package com.zenlerix.gen;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.wallet.money.App;

import app.net.request.LuckySpinMessage;
import app.net.request.ShareTasksBonusMessage;
import app.net.request.ConfMessage;
import app.net.request.DailySignInMessage;
import app.net.request.TrendsMessage;
import app.net.request.SetPersonalMessage;
import app.net.request.AddGameCntMessage;
import app.net.request.HundredMRacingMessage;
import app.net.request.FruitSlotMessage;
import app.net.request.FruitSlotEvent;
import app.net.request.FruitSlotTimesEvent;
import app.net.request.RegLoginMessage;
import app.net.request.FruitSlotTimesMessage;
import app.net.request.GameAwardTimesMessage;
import app.net.request.RatingMessage;
import app.net.request.AppPromoTaskMessage;
import app.net.request.RedeemMessage;
import app.net.request.DailyTasksBonusMessage;
import app.net.request.VideoTasksMessage;
import app.net.request.GiftListMessage;
import app.net.request.HelloMessage;
import app.net.request.MineDiggingMessage;
import app.net.request.HeartsSpadesMessage;
import app.net.request.GiftCountryMessage;
import app.net.request.BindMessage;
import app.net.request.FreeChestMessage;
import app.net.request.EchoMessage;
import app.net.request.RewardMessage;
import app.net.request.FireFingerMessage;
import app.net.request.InvitedMessage;
import app.net.request.S2CYoutubeMessage;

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

    public void onAddGameCnt(AddGameCntMessage msg) {
    }

    public void onAppPromoTask(AppPromoTaskMessage msg) {
    }

    public void onBind(BindMessage msg) {
    }

    public void onConf(ConfMessage msg) {
    }

    public void onDailySignIn(DailySignInMessage msg) {
    }

    public void onDailyTasksBonus(DailyTasksBonusMessage msg) {
    }

    public void onEcho(EchoMessage msg) {
    }

    public void onFireFinger(FireFingerMessage msg) {
    }

    public void onFreeChest(FreeChestMessage msg) {
    }

    public void onFruitSlot(FruitSlotMessage msg) {
    }

    public void onFruitSlotTimes(FruitSlotTimesMessage msg) {
    }

    public void onGameAwardTimes(GameAwardTimesMessage msg) {
    }

    public void onGiftCountry(GiftCountryMessage msg) {
    }

    public void onGiftList(GiftListMessage msg) {
    }

    public void onHeartsSpades(HeartsSpadesMessage msg) {
    }

    public void onHello(HelloMessage msg) {
    }

    public void onHundredMRacing(HundredMRacingMessage msg) {
    }

    public void onInfo(FruitSlotEvent msg) {
    }

    public void onInviteTask(FruitSlotTimesEvent msg) {
    }

    public void onInvited(InvitedMessage msg) {
    }

    public void onLuckySpin(LuckySpinMessage msg) {
    }

    public void onMineDigging(MineDiggingMessage msg) {
    }

    public void onRating(RatingMessage msg) {
    }

    public void onRedeem(RedeemMessage msg) {
    }

    public void onRegLogin(RegLoginMessage msg) {
    }

    public void onReward(RewardMessage msg) {
    }

    public void onSetPersonal(SetPersonalMessage msg) {
    }

    public void onShareTasksBonus(ShareTasksBonusMessage msg) {
    }

    public void onTrends(TrendsMessage msg) {
    }

    public void onVideoTasks(VideoTasksMessage msg) {
    }

    public void onYoutube(S2CYoutubeMessage msg) {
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
