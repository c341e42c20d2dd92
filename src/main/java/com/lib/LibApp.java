/*
 * Holds process-wide state that init builds once from the Application: the version fields, the
 * device id helper and the single LibApp instance. The instance keeps a stack of live activities
 * fed by lifecycle callbacks, owns the WebSocket, and posts every socket callback onto the main
 * thread through one Handler. Incoming frames go through dispatch, which builds the reply class
 * named by the frame's type, gives it to the login flow and then, by reflection, to the foreground
 * screen. send writes outgoing frames in the same type-and-data shape.
 */
package com.lib;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.aoe.mm_lib.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.UUID;

import app.login.LoginFlow;
import app.net.request.RegLoginResult;
import app.net.request.S2C_hello;
import dp.Constants;
import dp.FileUtils;
import dp.PrefsHelper;
import message.BaseMessage;

/**
 * The in-house library's side of the app: the app's version, the one connection to the game server
 * (address in the string setting server_url) and the dispatch of its replies. Each reply S2C_x is
 * handled on the main thread by on_S2C_x of the foreground activity (the last resumed one that
 * still lives, so a reply that comes while another app's screen is in front reaches the screen
 * below it) and of its added fragments, and hello and reg_login by the login flow. A dropped
 * connection is reported to the foreground activity and opened again after RECONNECT_DELAY.
 */
public final class LibApp {
    public static Application APP;
    public static final Gson GSON = new Gson();
    public static int VERSION_CODE;
    public static String VERSION_NAME;
    public static final UmidHelper UMID_HELPER = new UmidHelper();
    /**
     * In milliseconds: closed schedules the next connect 3 seconds after a drop.
     */
    public static final long RECONNECT_DELAY = 3000L;
    public static LibApp INSTANCE;

    /** What a screen shows when the connection fails or the server asks for an update. */
    public interface NetWorkStatusImp {
        void netWorkError(String error, boolean cancelable);

        void showForceUpdateDialogFromFireBase(String packageName);
    }

    /** The device id kept for the analytics side. */
    public static final class UmidHelper {
        public String getUmid() {
            // The id is created once and stored under KEY_UMID, so later calls return the same id
            // until the app's prefs are cleared; APP must already be set by init.
            String umid = PrefsHelper.getString(APP, "KEY_UMID", "");
            if (umid.isEmpty()) {
                umid = UUID.randomUUID().toString();
                PrefsHelper.putString(APP, "KEY_UMID", umid);
            }
            return umid;
        }
    }

    public final LoginFlow loginFlow;
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebSocketClient socket;
    /**
     * The head is the most recently resumed activity that still lives; pausing or stopping leaves
     * it in place, and only destruction removes it.
     */
    private final java.util.ArrayDeque<Activity> screens = new java.util.ArrayDeque<>();

    private LibApp(Application app) {
        loginFlow = new LoginFlow(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Removing first keeps each activity in the deque only once, so resuming a screen
                // moves it to the head instead of adding a copy.
                screens.remove(activity);
                screens.push(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                screens.remove(activity);
            }
        });
    }

    /** Called once by the Application: reads the app's version and sets the library up. */
    public static void init(Application app) {
        // Must run before connect, send, getUmid or anything else that reads APP or INSTANCE,
        // because they all read these static fields.
        APP = app;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            VERSION_CODE = info.versionCode;
            VERSION_NAME = info.versionName;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        INSTANCE = new LibApp(app);
    }

    /** Opens the connection unless it is open or opening. */
    public synchronized void connect() {
        // socket stays non-null from here until closed or close clears it, so a second call while
        // connecting returns at once.
        if (socket != null) {
            return;
        }
        socket = new WebSocketClient(URI.create(APP.getString(R.string.server_url))) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // The socket's callbacks run on its own thread; posting them keeps the login flow,
                // dispatch and closed on the main thread.
                main.post(loginFlow::onOpen);
            }

            @Override
            public void onMessage(String text) {
                main.post(() -> dispatch(text));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                main.post(() -> closed(this, reason));
            }

            @Override
            public void onError(Exception e) {
            }
        };
        socket.connect();
    }

    private synchronized void closed(WebSocketClient client, String reason) {
        // Ignores the close of a socket that is no longer current. After close() has cleared
        // socket, the late onClose finds null here, so no reconnect is scheduled.
        if (socket != client) {
            return;
        }
        socket = null;
        if (screens.peek() instanceof NetWorkStatusImp) {
            ((NetWorkStatusImp) screens.peek()).netWorkError(reason, false);
        }
        // The foreground screen is told first, then connect runs again after RECONNECT_DELAY, and
        // this repeats for as long as the server stays unreachable.
        main.postDelayed(this::connect, RECONNECT_DELAY);
    }

    /** Closes the connection for good, as when the process ends. */
    public synchronized void close() {
        WebSocketClient client = socket;
        socket = null;
        // Drops every pending post on the main handler, including a scheduled reconnect and
        // replies that have not been dispatched yet.
        main.removeCallbacksAndMessages(null);
        if (client != null) {
            client.close();
        }
    }

    public static boolean send(BaseMessage<?> msg) {
        // Returns false while not connected; nothing is queued for later, so the caller decides
        // whether to retry.
        WebSocketClient client = INSTANCE == null ? null : INSTANCE.socket;
        if (client == null || !client.isOpen()) {
            return false;
        }
        // The wire shape is {"type": msg.getTypeName(), "data": the data as JSON}, which is the
        // same shape dispatch reads.
        JsonObject frame = new JsonObject();
        frame.addProperty("type", msg.getTypeName());
        frame.add("data", GSON.toJsonTree(msg.getData()));
        client.send(frame.toString());
        return true;
    }

    private void dispatch(String text) {
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        String type = frame.get("type").getAsString();
        Class<?> replyClass;
        try {
            // A type with no class in app.net.request is dropped without error. For example,
            // "S2C_info" resolves to app.net.request.S2C_info, whose handler is on_S2C_info.
            replyClass = Class.forName("app.net.request." + type);
        } catch (ClassNotFoundException e) {
            return;
        }
        // Gson maps the whole frame, type included, onto the reply class by field name.
        BaseMessage<?> msg = (BaseMessage<?>) GSON.fromJson(frame, replyClass);
        if (msg instanceof S2C_hello) {
            loginFlow.on_S2C_hello((S2C_hello) msg);
        } else if ("S2C_reg_login".equals(type)) {
            loginFlow.on_S2C_reg_login(msg.getErr(), (RegLoginResult) msg.getData());
        } else if ("S2C_conf".equals(type) && msg.getData() != null) {
            try {
                // Stores the raw JSON of data in Constants.CONF_FILE; a failed write is thrown on
                // the main thread.
                FileUtils.writeFile(APP, Constants.CONF_FILE, frame.get("data").toString());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // Replies handled by the login flow above still go on to the screens; when no activity is
        // alive, the reply stops here.
        Activity activity = screens.peek();
        if (activity == null) {
            return;
        }
        deliver(activity, "on_" + type, replyClass, msg);
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isAdded()) {
                    deliver(fragment, "on_" + type, replyClass, msg);
                }
            }
        }
    }

    private static void deliver(Object target, String handler, Class<?> replyClass, Object msg) {
        Method method;
        try {
            // getMethod finds only public methods, inherited ones included, whose single parameter
            // is exactly replyClass; a target without such a method ignores the reply.
            method = target.getClass().getMethod(handler, replyClass);
        } catch (NoSuchMethodException e) {
            return;
        }
        try {
            method.invoke(target, msg);
        } catch (InvocationTargetException e) {
            // The handler's own exception is rethrown unwrapped; a checked exception is wrapped in
            // a RuntimeException.
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
