/*
 * Keeps a fixed list of game ids and two lazily built maps keyed by game id. One map goes from id
 * to a GameConf holding an icon, a title string, a boolean flag, the user's gift data for that
 * game and a function that builds the launch Intent; the other goes from id to a task background
 * drawable. The static initializer creates the single instance, which assigns the Lazy holders and
 * the list, so every getter works once the class is loaded. The config map reads AppData's user
 * info only on the first getGAMES call. That info must be loaded by then, and the map keeps the
 * gift objects it fetched at that call without being rebuilt.
 */
package analytics;

import android.content.Context;
import android.content.Intent;

import app.login.AppData;
import app.net.request.GiftsInfoData;

import com.wallet.money.FingerFireActivity;
import com.wallet.money.LuckySpinGameActivity;
import com.wallet.money.R;
import com.wallet.money.SlotFruitActivity;
import com.wallet.money.module.scratch.ChessActivity;
import com.wallet.money.module.scratch.JiuGongGeActivity;
import com.wallet.money.module.scratch.RaceGameActivity;
import com.wallet.money.module.scratch.ScratchGameBaseActivity;
import com.wallet.money.module.scratch.SlotMachineGameActivity;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Game ids, their configurations and task backgrounds.
 */
public final class GameRegistry {
    /**
     * Kotlin's lazy runs GamesProvider on the first getValue and caches the result; if that run
     * throws, nothing is cached and the next getGAMES call builds again.
     */
    private static Lazy<Map<String, GameConf>> GAMES$delegate;
    /**
     * Filled by BackgroundProvider on first access; it needs no user data, so it can be read at
     * any time.
     */
    private static Lazy<Map<String, Integer>> GAME_TASK_BG$delegate;
    /**
     * Not every id here has an entry in both maps: freechest and reward_video appear in neither,
     * and free_money is only in the background map, so a lookup by a list id can return null.
     */
    private static List<String> GAME_LIST;
    /**
     * Assigned inside the constructor rather than at declaration, so it refers to the same object
     * the static block creates.
     */
    public static GameRegistry INSTANCE;

    public final List<String> getGAME_LIST() {
        return GAME_LIST;
    }

    /**
     * The first call runs GamesProvider, which throws NullPointerException if any of the seven
     * gift entries in the user info is null.
     */
    public final Map<String, GameConf> getGAMES() {
        Lazy<Map<String, GameConf>> delegate = GAMES$delegate;
        return delegate.getValue();
    }

    public final Map<String, Integer> getGAME_TASK_BG() {
        Lazy<Map<String, Integer>> delegate = GAME_TASK_BG$delegate;
        return delegate.getValue();
    }

    /**
     * Private and called only from the static block, so each field is assigned exactly once,
     * during class initialization.
     */
    private GameRegistry() {
        INSTANCE = this;
        GAMES$delegate = LazyKt.lazy(GamesProvider.INSTANCE);
        GAME_TASK_BG$delegate = LazyKt.lazy(BackgroundProvider.INSTANCE);
        // The order of this list is independent of the insertion order of both maps.
        GAME_LIST = CollectionsKt.listOf(new String[]{"fruit_slot", "sushi_go", "hundred_m_racing", "freechest", "reward_video",
                "lucky_spin", "fire_finger", "space_adventure", "texas_holdem"});
    }

    static {
        new GameRegistry();
    }

    /**
     * Builds eight fixed id-to-drawable pairs; mapOf keeps insertion order, so iteration follows
     * the order written here.
     */
    static final class BackgroundProvider extends Lambda<Map<String, Integer>> implements Function0<Map<String, Integer>> {
        public static final BackgroundProvider INSTANCE;

        @Override
        public final Map<String, Integer> invoke() {
            return MapsKt.mapOf(new Pair[]{TuplesKt.to("fruit_slot", R.drawable.game_fruit_bg), TuplesKt.to("sushi_go", R.drawable
                    .game_sushi_bg), TuplesKt.to("hundred_m_racing", R.drawable.game_100_running_bg), TuplesKt.to("lucky_spin", R.drawable
                    .game_lucky_bg), TuplesKt.to("free_money", R.drawable.free_money_bg), TuplesKt.to("fire_finger", R.drawable
                    .game_fire_bg), TuplesKt.to("space_adventure", R.drawable.game_space_bg), TuplesKt.to("texas_holdem", R.drawable
                    .game_texas_bg)});
        }

        BackgroundProvider() {
            // Arity 0 matches Function0, since invoke takes no arguments.
            super(0);
        }

        static {
            INSTANCE = new BackgroundProvider();
        }
    }

    /**
     * Builds the config map from the current user info, one GameConf per game, each paired with a
     * stateless Intent factory defined below.
     */
    static final class GamesProvider extends Lambda<Map<String, GameConf>> implements Function0<Map<String, GameConf>> {
        public static final GamesProvider INSTANCE;

        @Override
        public final Map<String, GameConf> invoke() {
            // Seven slots, one per game; since mapOf keeps insertion order, the index order
            // becomes the map's iteration order, starting with lucky_spin and ending with
            // sushi_go.
            Pair[] pairs = new Pair[7];
            GiftsInfoData.GameGift luckySpin = AppData.getUserInfo().getLucky_spin();
            // A missing gift aborts the whole build instead of leaving that game out, so all seven
            // gift entries must be present before the first getGAMES call.
            if (luckySpin == null) {
                Intrinsics.throwNpe();
            }
            pairs[0] = TuplesKt.to("lucky_spin", new GameConf("lucky_spin", R.drawable.not_png8_img_spin, R
                    .string.lucky_spin, false, luckySpin, LuckySpinIntent.INSTANCE));
            GiftsInfoData.GameGift fireFinger = AppData.getUserInfo().getFire_finger();
            if (fireFinger == null) {
                Intrinsics.throwNpe();
            }
            pairs[1] = TuplesKt.to("fire_finger", new GameConf("fire_finger", R.drawable.img_finger, R
                    .string.finger_finger, false, fireFinger, FingerFireIntent.INSTANCE));
            GiftsInfoData.GameGift fruitSlot = AppData.getUserInfo().getFruit_slot();
            if (fruitSlot == null) {
                Intrinsics.throwNpe();
            }
            // These five pass the fourth flag as true; lucky_spin and fire_finger pass false.
            pairs[2] = TuplesKt.to("fruit_slot", new GameConf("fruit_slot", R.drawable.img_fruit_slot, R
                    .string.fruit_slot, true, fruitSlot, SlotFruitIntent.INSTANCE));
            GiftsInfoData.GameGift spaceAdventure = AppData.getUserInfo().getSpace_adventure();
            if (spaceAdventure == null) {
                Intrinsics.throwNpe();
            }
            pairs[3] = TuplesKt.to("space_adventure", new GameConf("space_adventure", R.drawable.img_space, R.string.space_adventure, true,
                    spaceAdventure, SpaceAdventureIntent.INSTANCE));
            GiftsInfoData.GameGift texasHoldem = AppData.getUserInfo().getTexas_holdem();
            if (texasHoldem == null) {
                Intrinsics.throwNpe();
            }
            pairs[4] = TuplesKt.to("texas_holdem", new GameConf("texas_holdem", R.drawable.img_texas, R.string.texas_holdem, true,
                    texasHoldem, TexasHoldemIntent.INSTANCE));
            GiftsInfoData.GameGift hundredMRacing = AppData.getUserInfo().getHundred_m_racing();
            if (hundredMRacing == null) {
                Intrinsics.throwNpe();
            }
            pairs[5] = TuplesKt.to("hundred_m_racing", new GameConf("hundred_m_racing", R.drawable.img_100m_running, R.string.hundred_m_racing,
                    true, hundredMRacing, HundredMRacingIntent.INSTANCE));
            GiftsInfoData.GameGift sushiGo = AppData.getUserInfo().getSushi_go();
            if (sushiGo == null) {
                Intrinsics.throwNpe();
            }
            pairs[6] = TuplesKt.to("sushi_go", new GameConf("sushi_go", R.drawable.img_sushi, R.string.sushi_go, true,
                    sushiGo, SushiGoIntent.INSTANCE));
            // Keys are distinct, so no pair overwrites another.
            return MapsKt.mapOf(pairs);
        }

        GamesProvider() {
            super(0);
        }

        static {
            INSTANCE = new GamesProvider();
        }

        /**
         * Stateless singleton of arity one that opens the game's own activity with no extras; the
         * three direct-activity games (lucky_spin, fire_finger, fruit_slot) follow this pattern.
         */
        static final class LuckySpinIntent extends Lambda<Intent> implements Function1<Context, Intent> {
            public static final LuckySpinIntent INSTANCE;

            @Override
            public final Intent invoke(Context ctx) {
                return new Intent(ctx, LuckySpinGameActivity.class);
            }

            LuckySpinIntent() {
                super(1);
            }

            static {
                INSTANCE = new LuckySpinIntent();
            }
        }

        static final class FingerFireIntent extends Lambda<Intent> implements Function1<Context, Intent> {
            public static final FingerFireIntent INSTANCE;

            @Override
            public final Intent invoke(Context ctx) {
                return new Intent(ctx, FingerFireActivity.class);
            }

            FingerFireIntent() {
                super(1);
            }

            static {
                INSTANCE = new FingerFireIntent();
            }
        }

        static final class SlotFruitIntent extends Lambda<Intent> implements Function1<Context, Intent> {
            public static final SlotFruitIntent INSTANCE;

            @Override
            public final Intent invoke(Context ctx) {
                return new Intent(ctx, SlotFruitActivity.class);
            }

            SlotFruitIntent() {
                super(1);
            }

            static {
                INSTANCE = new SlotFruitIntent();
            }
        }

        static final class SpaceAdventureIntent extends Lambda<Intent> implements Function1<Context, Intent> {
            public static final SpaceAdventureIntent INSTANCE;

            @Override
            public final Intent invoke(Context ctx) {
                // This activity serves more than one game, so the id is passed as an extra under
                // the key from ScratchGameBaseActivity's companion; the value matches this entry's
                // map key.
                Intent intent = new Intent(ctx, JiuGongGeActivity.class);
                intent.putExtra(ScratchGameBaseActivity.companion.getGAME_NAME(), "space_adventure");
                return intent;
            }

            SpaceAdventureIntent() {
                super(1);
            }

            static {
                INSTANCE = new SpaceAdventureIntent();
            }
        }

        static final class TexasHoldemIntent extends Lambda<Intent> implements Function1<Context, Intent> {
            public static final TexasHoldemIntent INSTANCE;

            @Override
            public final Intent invoke(Context ctx) {
                // The same extra scheme, with texas_holdem routed to ChessActivity.
                Intent intent = new Intent(ctx, ChessActivity.class);
                intent.putExtra(ScratchGameBaseActivity.companion.getGAME_NAME(), "texas_holdem");
                return intent;
            }

            TexasHoldemIntent() {
                super(1);
            }

            static {
                INSTANCE = new TexasHoldemIntent();
            }
        }

        static final class HundredMRacingIntent extends Lambda<Intent> implements Function1<Context, Intent> {
            public static final HundredMRacingIntent INSTANCE;

            @Override
            public final Intent invoke(Context ctx) {
                // The same extra scheme, with hundred_m_racing routed to RaceGameActivity.
                Intent intent = new Intent(ctx, RaceGameActivity.class);
                intent.putExtra(ScratchGameBaseActivity.companion.getGAME_NAME(), "hundred_m_racing");
                return intent;
            }

            HundredMRacingIntent() {
                super(1);
            }

            static {
                INSTANCE = new HundredMRacingIntent();
            }
        }

        static final class SushiGoIntent extends Lambda<Intent> implements Function1<Context, Intent> {
            public static final SushiGoIntent INSTANCE;

            @Override
            public final Intent invoke(Context ctx) {
                // The same extra scheme, with sushi_go routed to SlotMachineGameActivity.
                Intent intent = new Intent(ctx, SlotMachineGameActivity.class);
                intent.putExtra(ScratchGameBaseActivity.companion.getGAME_NAME(), "sushi_go");
                return intent;
            }

            SushiGoIntent() {
                super(1);
            }

            static {
                INSTANCE = new SushiGoIntent();
            }
        }
    }
}
