// Stand-in for the app's game server, which is not to be had: a WebSocket server on localhost that
// keeps its users in memory and answers each C2S message of the app with the S2C reply that the
// app reads, computed from the request and the user's state. Its settings come from settings.json
// beside it. Run it alone with `GameServer <port>`, or start it in-process.
package gameserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer extends WebSocketServer {
    /** The settings that replies are computed from; a test may change them. */
    public final JsonObject settings;
    /** Users by uid. */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /**
     * Known devices: the login's identity block is encrypted for the real server, so a returning
     * device is told by the plain device info that its first login of a run carries.
     */
    private final Map<String, String> devices = new ConcurrentHashMap<>();
    private volatile String lastUid;
    /** What users did, oldest first, for the public feed; a test may add to it. */
    public final com.google.gson.JsonArray trends = new com.google.gson.JsonArray();
    /** Draws spins, fruits and scratch credits; a test may seed it. */
    public java.util.Random random = new java.util.Random();
    /** Set once the port is bound; a port that another program holds never sets it. */
    public volatile boolean started;
    /**
     * Java-WebSocket's server can leave a reply queued when a worker sends it while the selector
     * ends an earlier write; a ping asks the selector to write the queue again.
     */
    private final java.util.concurrent.ScheduledExecutorService flusher =
            java.util.concurrent.Executors.newSingleThreadScheduledExecutor(task -> {
                Thread thread = new Thread(task, "game-server-flusher");
                thread.setDaemon(true);
                return thread;
            });

    public GameServer(int port) {
        super(new InetSocketAddress("localhost", port));
        setReuseAddr(true);
        settings = JsonParser.parseReader(new InputStreamReader(
                GameServer.class.getResourceAsStream("settings.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void main(String[] args) {
        GameServer server = new GameServer(Integer.parseInt(args[0]));
        server.start();
        System.out.println("game server on localhost:" + args[0]);
    }

    /** The login state of one connection. */
    private static final class Session {
        String rc;
        String uid;
        /** The rewarded video being played, from its reward control until its reward. */
        JsonObject video;
        /** Each game's last paid credit, which a video can double once. */
        final Map<String, Integer> lastCredit = new ConcurrentHashMap<>();
        /** Each scratch game's dealt round: the credit under its cover. */
        final Map<String, Integer> dealt = new ConcurrentHashMap<>();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new Session());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started = true;
        flusher.scheduleWithFixedDelay(() -> getConnections().forEach(conn -> {
            if (conn.isOpen() && conn.hasBufferedData()) {
                conn.sendPing();
            }
        }), 100, 100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Override
    public void stop(int timeout, String closeMessage) throws InterruptedException {
        flusher.shutdownNow();
        super.stop(timeout, closeMessage);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        String type = frame.get("type").getAsString();
        JsonElement data = frame.get("data");
        JsonObject request = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        Session session = conn.getAttachment();
        switch (type) {
            case "C2S_hello":
                session.rc = UUID.randomUUID().toString();
                JsonObject hello = new JsonObject();
                hello.addProperty("random_challenge", session.rc);
                reply(conn, "S2C_hello", hello, null);
                break;
            case "C2S_reg_login":
                regLogin(conn, session, request);
                break;
            default:
                JsonObject user = session.uid == null ? null : users.get(session.uid);
                if (user == null) {
                    reply(conn, "S2C_" + type.substring(4), null, "NOT LOGGED IN");
                } else if ("C2S_info".equals(type)) {
                    reply(conn, "S2C_info", info(user), null);
                } else if ("C2S_invite_task".equals(type)) {
                    inviteTask(conn, user, request.get("id").getAsInt());
                } else if ("C2S_share_tasks_bonus".equals(type)) {
                    shareBonus(conn, user, request.get("name").getAsString());
                } else if ("C2S_reward_control".equals(type)) {
                    session.video = request;
                } else if ("C2S_reward".equals(type)) {
                    reward(conn, session, user);
                } else if ("C2S_bind".equals(type)) {
                    for (String account : new String[]{"google_id", "facebook_id"}) {
                        if (request.has(account)) {
                            user.add(account, request.get(account));
                        }
                    }
                    reply(conn, "S2C_bind", new JsonObject(), null);
                } else if ("C2S_invited".equals(type)) {
                    invited(conn, user, request);
                } else if ("C2S_redeem".equals(type)) {
                    redeem(conn, user, request);
                } else if ("C2S_set_personal".equals(type)) {
                    request.entrySet().forEach(field -> user.add(field.getKey(), field.getValue()));
                    reply(conn, "S2C_set_personal", new JsonObject(), null);
                } else if ("C2S_rating_ui".equals(type)) {
                    user.add("rating_ui", request.get("rating_ui"));
                } else if ("C2S_rating".equals(type)) {
                    // Going to rate from the reward dialog pays the config's rating credit once.
                    if ("REWARD".equals(request.get("rating_ui").getAsString())
                            && !(user.has("rated") && "REWARD".equals(user.get("rated").getAsString()))) {
                        int credit = settings.getAsJsonObject("conf").getAsJsonObject("rating").get("credit").getAsInt();
                        user.addProperty("credit", user.get("credit").getAsInt() + credit);
                    }
                    user.add("rated", request.get("rating_ui"));
                    sendInfo(user);
                    reply(conn, "S2C_rating", new JsonObject(), null);
                } else if ("C2S_free_chest".equals(type)) {
                    freeChest(conn, user);
                } else if ("C2S_confirm_unlock_game".equals(type)) {
                    for (JsonElement task : user.getAsJsonArray("daily_tasks")) {
                        if (task.getAsJsonObject().get("unlock_percent").getAsFloat() >= 100) {
                            task.getAsJsonObject().addProperty("unlock_confirmed", System.currentTimeMillis() / 1000);
                        }
                    }
                    reply(conn, "S2C_info", info(user), null);
                } else if ("C2S_app_promo_task".equals(type)) {
                    appPromoTask(conn, user, request.get("name").getAsString(), request.get("action").getAsInt());
                } else if ("C2S_gift_country".equals(type)) {
                    JsonObject countries = new JsonObject();
                    com.google.gson.JsonArray codes = new com.google.gson.JsonArray();
                    settings.getAsJsonObject("gifts").keySet().forEach(codes::add);
                    countries.add("countries", codes);
                    reply(conn, "S2C_gift_country", countries, null);
                } else if ("C2S_gift_list".equals(type)) {
                    giftList(conn, request);
                } else if ("C2S_trends".equals(type)) {
                    trends(conn, request);
                } else if ("C2S_lucky_spin".equals(type)) {
                    luckySpin(conn, session, user);
                } else if ("C2S_fire_finger".equals(type)) {
                    fireFinger(conn, session, user, request.get("click").getAsInt());
                } else if ("C2S_fruit_slot".equals(type)) {
                    fruitSlot(conn, session, user);
                } else if (type.startsWith("C2S_mine_digging") || type.startsWith("C2S_hearts_spades")
                        || "C2S_hundred_m_racing".equals(type)) {
                    scratchRound(conn, session, user, type, request);
                } else {
                    reply(conn, "S2C_" + type.substring(4), null, "UNKNOWN MESSAGE");
                }
        }
    }

    private void regLogin(WebSocket conn, Session session, JsonObject request) {
        JsonElement info = request.get("info");
        String uid;
        if (info != null && info.isJsonObject()) {
            JsonObject device = info.getAsJsonObject().deepCopy();
            device.remove("network");
            uid = devices.computeIfAbsent(device.toString(), key -> newUser());
        } else if (lastUid != null) {
            uid = lastUid;
        } else {
            uid = newUser();
        }
        lastUid = uid;
        session.uid = uid;
        session.rc = UUID.randomUUID().toString();

        JsonObject conf = settings.getAsJsonObject("conf");
        JsonElement confHash = request.get("conf_hash");
        if (confHash == null || confHash.isJsonNull() || !confHash.getAsString().equals(conf.get("hash").getAsString())) {
            reply(conn, "S2C_conf", conf, null);
        }

        JsonObject result = new JsonObject();
        result.addProperty("uid", uid);
        result.addProperty("rc", session.rc);
        JsonObject version = settings.getAsJsonObject("version");
        int verCode = request.has("ver_code") ? request.get("ver_code").getAsInt() : 0;
        if (verCode < version.get("latest").getAsInt()) {
            JsonObject update = new JsonObject();
            update.addProperty("must", verCode < version.get("must_below").getAsInt());
            result.add("update", update);
        }
        reply(conn, "S2C_reg_login", result, null);
    }

    /**
     * Credits the video being played, once: a game's double reward (the fruit slot's type 3, a
     * scratch game's type 2), one more chance of a game (type 4), else the video's own coins.
     */
    private void reward(WebSocket conn, Session session, JsonObject user) {
        if (session.video == null) {
            reply(conn, "S2C_video_tasks", null, "NO VIDEO PLAYED");
            return;
        }
        JsonObject video = session.video;
        session.video = null;
        int kind = video.has("switch") ? video.get("switch").getAsInt() : 0;
        String game = video.has("game") && !video.get("game").isJsonNull() ? video.get("game").getAsString() : null;
        if ((kind == 3 && session.lastCredit.containsKey("fruit_slot")) || (kind == 2 && game != null)) {
            Integer paid = session.lastCredit.remove(kind == 3 ? "fruit_slot" : game);
            JsonObject times = new JsonObject();
            times.addProperty("times", paid == null ? 1 : 2);
            times.addProperty("credit", paid == null ? 0 : 2 * paid);
            if (paid != null) {
                user.addProperty("credit", user.get("credit").getAsInt() + paid);
            }
            sendInfo(user);
            reply(conn, kind == 3 ? "S2C_fruit_slot_times" : "S2C_game_award_times", times, null);
            return;
        }
        if (kind == 4 && game != null && user.has(game)) {
            JsonObject chances = chances(user, game);
            chances.addProperty("left", chances.get("left").getAsInt() + chances.get("left_add").getAsInt());
            sendInfo(user);
            reply(conn, "S2C_lucky_spin", null, null);
            return;
        }
        // A game's own video (type 1) pays nothing.
        if (kind == 1) {
            return;
        }
        // A reward video of no game is the video chest's, which has its own plays.
        if (kind == 2 && !useChance(user, "reward_video")) {
            reply(conn, "S2C_video_tasks", null, "NO VIDEO CHEST LEFT");
            return;
        }
        int coins = settings.get("video_credit").getAsInt();
        user.addProperty("credit", user.get("credit").getAsInt() + coins);
        JsonObject credited = new JsonObject();
        credited.addProperty("credit", coins);
        sendInfo(user);
        reply(conn, "S2C_video_tasks", credited, null);
    }

    /** Opens the free chest once per cool-down: the user's new info, then the chest's credit. */
    private void freeChest(WebSocket conn, JsonObject user) {
        JsonObject chest = user.getAsJsonObject("freechest");
        long now = System.currentTimeMillis() / 1000;
        if (chest.get("time").getAsLong() > now) {
            reply(conn, "S2C_free_chest", null, "COOLING DOWN");
            return;
        }
        user.addProperty("credit", user.get("credit").getAsInt() + chest.get("credit").getAsInt());
        chest.addProperty("time", now + settings.getAsJsonObject("free_chest").get("cool_down").getAsLong());
        sendInfo(user);
        reply(conn, "S2C_free_chest", chest, null);
    }

    /** An app-promo task: 1 when the user goes to install the app, 2 when it is installed, which pays once. */
    private void appPromoTask(WebSocket conn, JsonObject user, String name, int action) {
        JsonObject conf = null;
        for (JsonElement each : settings.getAsJsonObject("conf").getAsJsonArray("app_promo_tasks")) {
            if (each.getAsJsonObject().get("name").getAsString().equals(name)) {
                conf = each.getAsJsonObject();
            }
        }
        if (conf == null) {
            reply(conn, "S2C_app_promo_task", null, "NO SUCH TASK");
            return;
        }
        JsonObject state = null;
        for (JsonElement each : user.getAsJsonArray("app_promo_tasks")) {
            if (each.getAsJsonObject().get("name").getAsString().equals(name)) {
                state = each.getAsJsonObject();
            }
        }
        if (state == null) {
            state = new JsonObject();
            state.addProperty("name", name);
            state.addProperty("state", 0);
            user.getAsJsonArray("app_promo_tasks").add(state);
        }
        if (state.get("state").getAsInt() < 2) {
            state.addProperty("state", action);
            if (action == 2) {
                user.addProperty("credit", user.get("credit").getAsInt() + conf.get("reward").getAsInt());
            }
        }
        JsonObject result = state.deepCopy();
        result.add("reward", conf.get("reward"));
        sendInfo(user);
        reply(conn, "S2C_app_promo_task", result, null);
    }

    /** The user's info, with the invite state computed from the friends that used the code. */
    private JsonObject info(JsonObject user) {
        settings.getAsJsonObject("games").keySet().forEach(game -> chances(user, game));
        JsonObject info = user.deepCopy();
        int friends = user.get("friends").getAsInt();
        JsonObject invite = new JsonObject();
        invite.addProperty("code", user.get("invite_code").getAsString());
        invite.addProperty("credit", user.get("friends_credit").getAsInt());
        invite.addProperty("count", friends);
        com.google.gson.JsonArray states = new com.google.gson.JsonArray();
        for (JsonElement each : settings.getAsJsonObject("conf").getAsJsonObject("invite").getAsJsonArray("tasks")) {
            int id = each.getAsJsonObject().get("id").getAsInt();
            JsonObject state = new JsonObject();
            state.addProperty("id", id);
            state.addProperty("status", user.getAsJsonArray("claimed").contains(new com.google.gson.JsonPrimitive(id)) ? "complete"
                    : friends >= each.getAsJsonObject().get("count").getAsInt() ? "claim" : "invite");
            states.add(state);
        }
        JsonObject tasks = new JsonObject();
        tasks.addProperty("reset_time", user.get("created").getAsLong() + 7 * 24 * 3600);
        tasks.addProperty("count", friends);
        tasks.add("tasks", states);
        invite.add("tasks", tasks);
        info.add("invite", invite);
        JsonObject personal = info.has("personal") ? info.getAsJsonObject("personal") : new JsonObject();
        personal.addProperty("invited", user.get("invited").getAsInt());
        info.add("personal", personal);
        return info;
    }

    /** A milestone reached and not yet claimed is credited once. */
    private void inviteTask(WebSocket conn, JsonObject user, int id) {
        for (JsonElement each : settings.getAsJsonObject("conf").getAsJsonObject("invite").getAsJsonArray("tasks")) {
            JsonObject task = each.getAsJsonObject();
            com.google.gson.JsonPrimitive key = new com.google.gson.JsonPrimitive(id);
            if (task.get("id").getAsInt() == id && !user.getAsJsonArray("claimed").contains(key)
                    && user.get("friends").getAsInt() >= task.get("count").getAsInt()) {
                int credit = task.get("credit").getAsInt();
                user.getAsJsonArray("claimed").add(key);
                user.addProperty("credit", user.get("credit").getAsInt() + credit);
                JsonObject result = new JsonObject();
                result.addProperty("id", id);
                result.addProperty("status", "complete");
                result.addProperty("credit", credit);
                sendInfo(user);
                reply(conn, "S2C_invite_task", result, null);
                return;
            }
        }
        reply(conn, "S2C_invite_task", null, "NOT CLAIMABLE");
    }

    /** A share task's coins, once per platform. */
    private void shareBonus(WebSocket conn, JsonObject user, String name) {
        for (JsonElement each : user.getAsJsonArray("share_tasks")) {
            JsonObject task = each.getAsJsonObject();
            if (task.get("name").getAsString().equals(name) && task.get("credit").getAsInt() == 0) {
                for (JsonElement conf : settings.getAsJsonObject("conf").getAsJsonArray("share_tasks")) {
                    if (conf.getAsJsonObject().get("name").getAsString().equals(name)) {
                        int credit = conf.getAsJsonObject().get("credit").getAsInt();
                        task.addProperty("credit", credit);
                        user.addProperty("credit", user.get("credit").getAsInt() + credit);
                        user.addProperty("shared", user.get("shared").getAsInt() + 1);
                        JsonObject result = new JsonObject();
                        result.addProperty("name", name);
                        result.addProperty("credit", credit);
                        sendInfo(user);
                        reply(conn, "S2C_share_tasks_bonus", result, null);
                        return;
                    }
                }
            }
        }
        reply(conn, "S2C_share_tasks_bonus", null, "ALREADY SHARED");
    }

    /** A redeem order: the gift's coins are taken from the user, and the order is kept. */
    private void redeem(WebSocket conn, JsonObject user, JsonObject request) {
        JsonObject gift = null;
        for (Map.Entry<String, JsonElement> country : settings.getAsJsonObject("gifts").entrySet()) {
            for (JsonElement each : country.getValue().getAsJsonArray()) {
                if (each.getAsJsonObject().get("id").getAsInt() == request.get("id").getAsInt()) {
                    gift = each.getAsJsonObject();
                }
            }
        }
        JsonObject result = new JsonObject();
        if (gift == null || user.get("credit").getAsInt() < gift.get("credit").getAsInt()) {
            result.addProperty("err", gift == null ? "NO SUCH GIFT" : "NOT ENOUGH COINS");
            reply(conn, "S2C_redeem", result, null);
            return;
        }
        user.addProperty("credit", user.get("credit").getAsInt() - gift.get("credit").getAsInt());
        JsonObject personal = new JsonObject();
        personal.add("redeem_email", request.get("redeem_email"));
        personal.add("mobile", request.get("mobile"));
        user.add("personal", personal);
        if (!user.has("orders")) {
            user.add("orders", new com.google.gson.JsonArray());
        }
        JsonObject redeemed = new JsonObject();
        for (String key : new String[]{"provider", "currency", "amount", "type"}) {
            redeemed.add(key, gift.get(key));
        }
        trend(user, "redeem", redeemed, gift.get("credit").getAsInt());
        JsonObject order = gift.deepCopy();
        order.addProperty("time", System.currentTimeMillis() / 1000);
        order.addProperty("status", settings.get("order_status").getAsInt());
        user.getAsJsonArray("orders").add(order);
        sendInfo(user);
        reply(conn, "S2C_redeem", result, null);
    }

    /** A country's gift cards, grouped by provider in the order they come. */
    private void giftList(WebSocket conn, JsonObject request) {
        String country = request.has("country") ? request.get("country").getAsString() : "";
        Map<String, com.google.gson.JsonArray> byProvider = new java.util.LinkedHashMap<>();
        JsonElement gifts = settings.getAsJsonObject("gifts").get(country);
        if (gifts != null) {
            for (JsonElement gift : gifts.getAsJsonArray()) {
                byProvider.computeIfAbsent(gift.getAsJsonObject().get("provider").getAsString(),
                        key -> new com.google.gson.JsonArray()).add(gift);
            }
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        byProvider.forEach((provider, cards) -> {
            JsonObject group = new JsonObject();
            group.addProperty("provider", provider);
            group.add("gifts", cards);
            list.add(group);
        });
        JsonObject result = new JsonObject();
        result.add("gift_list", list);
        reply(conn, "S2C_gift_list", result, null);
    }

    /** The user enters a friend's invite code: both are credited, once per user. */
    private void invited(WebSocket conn, JsonObject user, JsonObject request) {
        String code = request.has("code") ? request.get("code").getAsString() : "";
        JsonObject friend = null;
        for (JsonObject other : users.values()) {
            if (other != user && code.equals(other.get("invite_code").getAsString())) {
                friend = other;
            }
        }
        JsonObject result = new JsonObject();
        if (friend == null || user.get("invited").getAsInt() == 1) {
            result.addProperty("invited", 0);
            reply(conn, "S2C_invited", result, friend == null ? "INVALID CODE" : "ALREADY INVITED");
            return;
        }
        int credit = settings.getAsJsonObject("conf").getAsJsonObject("invite").get("invited_credit").getAsInt();
        user.addProperty("invited", 1);
        user.addProperty("credit", user.get("credit").getAsInt() + credit);
        friend.addProperty("credit", friend.get("credit").getAsInt() + credit);
        friend.addProperty("friends", friend.has("friends") ? friend.get("friends").getAsInt() + 1 : 1);
        friend.addProperty("friends_credit", (friend.has("friends_credit") ? friend.get("friends_credit").getAsInt() : 0) + credit);
        result.addProperty("invited", 1);
        sendInfo(user);
        sendInfo(friend);
        reply(conn, "S2C_invited", result, null);
    }

    /** A game's chances, restored to the maximum once the cool-down has ended. */
    private JsonObject chances(JsonObject user, String game) {
        JsonObject chances = user.getAsJsonObject(game);
        if (chances.get("left").getAsInt() == 0 && System.currentTimeMillis() / 1000 >= chances.get("inc_time").getAsLong()) {
            chances.addProperty("left", settings.getAsJsonObject("games").getAsJsonObject(game).get("max").getAsInt());
        }
        return chances;
    }

    /** Uses one chance of a game; the last one starts the cool-down. False when none is left. */
    private boolean useChance(JsonObject user, String game) {
        JsonObject chances = chances(user, game);
        int left = chances.get("left").getAsInt();
        if (left <= 0) {
            return false;
        }
        chances.addProperty("left", left - 1);
        if (left == 1) {
            chances.addProperty("inc_time", System.currentTimeMillis() / 1000
                    + settings.getAsJsonObject("games").getAsJsonObject(game).get("cool_down").getAsInt());
        }
        return true;
    }

    private void pay(Session session, JsonObject user, String game, int credit) {
        // Each paid game brings the locked games of the Tasks list nearer to unlocking.
        for (JsonElement task : user.getAsJsonArray("daily_tasks")) {
            JsonObject each = task.getAsJsonObject();
            if (each.get("unlock_confirmed").getAsLong() == 0) {
                each.addProperty("unlock_percent", Math.min(100, each.get("unlock_percent").getAsFloat()
                        + settings.get("unlock_percent_per_game").getAsFloat()));
            }
        }
        user.addProperty("credit", user.get("credit").getAsInt() + credit);
        session.lastCredit.put(game, credit);
        if (credit > 0) {
            JsonObject reward = new JsonObject();
            reward.addProperty("game", game);
            reward.addProperty("coins", credit);
            trend(user, "top_reward", reward, credit);
        }
    }

    /** Records what the user did on the public feed, with the time in seconds. */
    private void trend(JsonObject user, String type, JsonObject part, int coins) {
        JsonObject trend = new JsonObject();
        trend.addProperty("name", "Player " + user.get("invite_code").getAsString());
        trend.addProperty("time", System.currentTimeMillis() / 1000.0);
        trend.addProperty("coins", coins);
        trend.addProperty("cnty", "");
        trend.addProperty("type", type);
        trend.add(type, part);
        synchronized (trends) {
            trends.add(trend);
        }
    }

    /** The newest cnt trends, newest first; with a time, only those after it. */
    private void trends(WebSocket conn, JsonObject request) {
        int cnt = request.get("cnt").getAsInt();
        double after = request.has("time") && !request.get("time").isJsonNull() ? request.get("time").getAsDouble() : 0;
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        synchronized (trends) {
            for (int i = trends.size() - 1; i >= 0 && list.size() < cnt; i--) {
                if (trends.get(i).getAsJsonObject().get("time").getAsDouble() > after) {
                    list.add(trends.get(i));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("trends", list);
        reply(conn, "S2C_trends", result, null);
    }

    /** A spin lands on a random award: coins, more spins, a cash coupon or nothing. */
    private void luckySpin(WebSocket conn, Session session, JsonObject user) {
        if (!useChance(user, "lucky_spin")) {
            reply(conn, "S2C_lucky_spin", null, "NO CHANCE LEFT");
            return;
        }
        com.google.gson.JsonArray awards = settings.getAsJsonObject("conf").getAsJsonObject("lucky_spin").getAsJsonArray("awards");
        int index = random.nextInt(awards.size());
        JsonObject award = awards.get(index).getAsJsonObject();
        int amount = award.get("amount").getAsInt();
        if ("credit".equals(award.get("type").getAsString())) {
            pay(session, user, "lucky_spin", amount);
        } else if ("spin".equals(award.get("type").getAsString())) {
            JsonObject chances = chances(user, "lucky_spin");
            chances.addProperty("left", chances.get("left").getAsInt() + amount);
        }
        JsonObject result = new JsonObject();
        result.addProperty("award_index", index);
        sendInfo(user);
        reply(conn, "S2C_lucky_spin", result, null);
    }

    /** A Fire Finger round pays a coin a tap. */
    private void fireFinger(WebSocket conn, Session session, JsonObject user, int click) {
        if (!useChance(user, "fire_finger")) {
            reply(conn, "S2C_fire_finger", null, "NO CHANCE LEFT");
            return;
        }
        pay(session, user, "fire_finger", click);
        JsonObject result = new JsonObject();
        result.addProperty("credit", click);
        sendInfo(user);
        reply(conn, "S2C_fire_finger", result, null);
    }

    /** Three random fruits: three alike or two alike pay the settings' credit. */
    private void fruitSlot(WebSocket conn, Session session, JsonObject user) {
        if (!useChance(user, "fruit_slot")) {
            reply(conn, "S2C_fruit_slot", null, "NO CHANCE LEFT");
            return;
        }
        int[] fruits = {random.nextInt(4), random.nextInt(4), random.nextInt(4)};
        JsonObject pays = settings.getAsJsonObject("fruit_slot_credit");
        int credit = fruits[0] == fruits[1] && fruits[1] == fruits[2] ? pays.get("three").getAsInt()
                : fruits[0] == fruits[1] || fruits[1] == fruits[2] || fruits[0] == fruits[2] ? pays.get("two").getAsInt() : 0;
        pay(session, user, "fruit_slot", credit);
        JsonObject result = new JsonObject();
        result.addProperty("credit", credit);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int fruit : fruits) {
            list.add(fruit);
        }
        result.add("fruits", list);
        sendInfo(user);
        reply(conn, "S2C_fruit_slot", result, null);
    }

    /**
     * A scratch game's round: a finish request (or the racing request marked finish) pays the
     * dealt round with one chance; then the next round is dealt.
     */
    private void scratchRound(WebSocket conn, Session session, JsonObject user, String type, JsonObject request) {
        String game = request.get("game").getAsString();
        String reply = "S2C_" + type.substring(4).replace("_finish", "");
        boolean finish = type.endsWith("_finish") || (request.has("finish") && request.get("finish").getAsBoolean());
        Integer dealt = session.dealt.remove(game);
        if (finish && dealt != null) {
            if (!useChance(user, game)) {
                reply(conn, reply, null, "NO CHANCE LEFT");
                return;
            }
            pay(session, user, game, dealt);
            sendInfo(user);
        }
        com.google.gson.JsonArray credits = settings.getAsJsonObject("games").getAsJsonObject(game).getAsJsonArray("credits");
        int credit = credits.get(random.nextInt(credits.size())).getAsInt();
        session.dealt.put(game, credit);
        JsonObject result = new JsonObject();
        result.addProperty("game", game);
        result.addProperty("credit", credit);
        reply(conn, reply, result, null);
    }

    private String newUser() {
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("credit", settings.get("new_user_credit").getAsInt());
        user.addProperty("invited", 0);
        user.addProperty("invite_code", uid.substring(0, 7).toUpperCase());
        user.addProperty("created", System.currentTimeMillis() / 1000);
        user.addProperty("friends", 0);
        user.addProperty("friends_credit", 0);
        user.addProperty("shared", 0);
        user.add("claimed", new com.google.gson.JsonArray());
        com.google.gson.JsonArray shares = new com.google.gson.JsonArray();
        for (JsonElement conf : settings.getAsJsonObject("conf").getAsJsonArray("share_tasks")) {
            JsonObject share = new JsonObject();
            share.add("name", conf.getAsJsonObject().get("name"));
            share.addProperty("credit", 0);
            shares.add(share);
        }
        user.add("share_tasks", shares);
        JsonObject chest = new JsonObject();
        chest.addProperty("time", 0);
        chest.add("credit", settings.getAsJsonObject("free_chest").get("credit"));
        chest.add("left_add", settings.getAsJsonObject("free_chest").get("add"));
        user.add("freechest", chest);
        com.google.gson.JsonArray tasks = new com.google.gson.JsonArray();
        for (JsonElement conf : settings.getAsJsonObject("conf").getAsJsonArray("daily_tasks")) {
            JsonObject task = new JsonObject();
            boolean locked = conf.getAsJsonObject().has("unlock_title");
            task.add("name", conf.getAsJsonObject().get("name"));
            task.addProperty("unlock_percent", locked ? 0 : 100);
            task.addProperty("unlock_confirmed", locked ? 0 : System.currentTimeMillis() / 1000);
            task.addProperty("credit", 0);
            task.addProperty("cnt", 0);
            tasks.add(task);
        }
        user.add("daily_tasks", tasks);
        user.add("app_promo_tasks", new com.google.gson.JsonArray());
        for (Map.Entry<String, JsonElement> game : settings.getAsJsonObject("games").entrySet()) {
            JsonObject chances = new JsonObject();
            chances.add("left", game.getValue().getAsJsonObject().get("max"));
            chances.add("left_add", game.getValue().getAsJsonObject().get("add"));
            chances.addProperty("inc_time", 0);
            user.add(game.getKey(), chances);
        }
        users.put(uid, user);
        return uid;
    }

    /** Sends the user's new info to each of their connections, before the reply that a screen acts on. */
    private void sendInfo(JsonObject user) {
        for (WebSocket each : getConnections()) {
            Session session = each.getAttachment();
            if (session != null && user.get("uid").getAsString().equals(session.uid)) {
                reply(each, "S2C_info", info(user), null);
            }
        }
    }

    private static void reply(WebSocket conn, String type, JsonElement data, String err) {
        JsonObject frame = new JsonObject();
        frame.addProperty("type", type);
        frame.add("data", data);
        if (err != null) {
            frame.addProperty("err", err);
        }
        conn.send(frame.toString());
    }
}
