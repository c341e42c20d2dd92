package com.wallet.money.upush;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

@kotlin.Metadata(d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010$\n\u0002\u0010\b\n\u0002\b\u0010\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R \u0010\u0005\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00070\u00068@X\u0080\u0004\u00a2\u0006\u0006\u001a\u0004\b\b\u0010\tR\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0007X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0007X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0007X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0007X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0013\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u0007X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\u0007X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017"}, d2 = {"Lcom/wallet/money/upush/PushConst;", "", "()V", "ALIAS_TYPE", "", "PUSH_TYPE_MAP", "", "", "getPUSH_TYPE_MAP$app_release", "()Ljava/util/Map;", "TYPE_CANCEL", "TYPE_FREE_CHEST", "TYPE_FREE_CHEST_ID", "TYPE_LUCKY_SPIN", "TYPE_LUCKY_SPIN_ID", "TYPE_RATING_GUIDE", "TYPE_RATING_GUIDE_ID", "TYPE_RATING_REWARD", "TYPE_RATING_REWARD_ID", "TYPE_VIDEO_CHEST", "TYPE_VIDEO_CHEST_ID", "TYPE_WAKE", "TYPE_WAKE_ID", "app_release"})
public final class PushConst {
    public static com.wallet.money.upush.PushConst INSTANCE = null;

    static {
        new PushConst();
    }
    
    private PushConst() {
        super();
        INSTANCE = this;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.util.Map<java.lang.String, java.lang.Integer> getPushTypeMap() {
        return MapsKt.mapOf(TuplesKt.to("RATING_GUIDE", Integer.valueOf(0)), TuplesKt.to("RATING_REWARD", Integer.valueOf(1)),
                TuplesKt.to("LUCKY_SPIN", Integer.valueOf(2)), TuplesKt.to("FREE_CHEST", Integer.valueOf(3)),
                TuplesKt.to("VIDEO_CHEST", Integer.valueOf(4)), TuplesKt.to("WAKE", Integer.valueOf(5)));
    }
}
