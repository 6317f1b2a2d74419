package br.com.lorravex;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Looper;

import br.com.lorravex.models.User;
import br.com.lorravex.models.UserSettings;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.presenters.WatchModelController;
import br.com.lorravex.server.BackendServer;

import com.bestmafen.easeblelib.entity.EaseDevice;
import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.component.StandInWatch;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in the app is pointed at, a fresh stand-in watch and
 * fresh app singletons for each test, and a wait for replies that arrive on the main looper.
 */
public final class TestApp {

    /**
     * Names are relative to br.com.lorravex; each class needs a static field named instance.
     */
    private static final String[] SINGLETONS = {
            "presenters.PreferenceController", "presenters.AccountController", "presenters.FeedAppController",
            "presenters.WeatherAppController", "ui.Home.HomeTabLayout", "ui.Home.SettingsTabLayout",
            "ui.Home.FeedTabLayout", "ui.Home.ProfileTabLayout", "utils.APILocation"};

    private static BackendServer server;
    private static int users;

    private TestApp() {
    }

    /** Starts the backend stand-in once and points the app and its photo upload at it. */
    public static BackendServer server() {
        try {
            if (server == null) {
                // Port 0 lets the system pick a free port; the server is started once and kept for
                // the JVM.
                server = BackendServer.start(0);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Set on every call, so reset() applies them again before each app start.
        System.setProperty("br.com.lorravex.api", server.url());
        // Photo uploads go to the same server as the API.
        System.setProperty("br.com.lorravex.s3", "http://127.0.0.1:" + server.port());
        return server;
    }

    /** Run before each test, before the app starts: a new watch, no app singletons left over. */
    public static void reset() {
        server();
        StandInWatch.get().reset();
        try {
            // ButterKnife blocks clicks until a posted reset runs; a test can end before it does.
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The flag is static and shared by every listener; left false, the next test's first
            // click would be dropped.
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        for (String name : SINGLETONS) {
            try {
                Field field = Class.forName("br.com.lorravex." + name).getDeclaredField("instance");
                field.setAccessible(true);
                // Cleared so no singleton state carries from one test to the next.
                field.set(null, null);
            } catch (ClassNotFoundException e) {
                // not in the build yet
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the condition holds; server replies come from other threads. */
    public static void waitFor(Callable<Boolean> condition) {
        // A 10 s deadline; each round runs the looper, checks, then sleeps 10 ms.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                // Checked right after the looper runs, so posted replies are already handled.
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached in 10 s");
    }

    /** A unique e-mail for an account a test creates. */
    public static String newEmail() {
        // The counter keeps e-mails apart within a run, nanoTime across JVMs using one server.
        return "user" + (++users) + "." + System.nanoTime() + "@lorravex.test";
    }

    /**
     * Creates an account on the server as the sign-up form does and returns the sign-in reply:
     * {"data": user} plus the session in "client" and "token".
     */
    public static JsonObject signUp(String email, String password, Integer height, Float weight) {
        JsonObject user = new JsonObject();
        user.addProperty("name", "Ana Souza");
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("password_confirmation", password);
        user.addProperty("gender", "f");
        user.addProperty("birthday", "1990-05-10T00:00:00.000-0300");
        // A null height or weight is sent as JSON null.
        user.addProperty("height", height);
        user.addProperty("weight", weight);
        JsonArray portals = new JsonArray();
        portals.add("G1");
        portals.add("BBC Brasil");
        user.add("feed_portals", portals);
        // The sign-up reply is unused; only the sign-in reply carries the session headers.
        request("POST", "api/v2/auth", user, null);
        JsonObject credentials = new JsonObject();
        credentials.addProperty("email", email);
        credentials.addProperty("password", password);
        return request("POST", "api/v2/auth/sign_in", credentials, null);
    }

    /**
     * A signed-in user as the app stores one after signing in, past the first access, with the
     * first watch model chosen.
     */
    public static User signIn() {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject reply = signUp(newEmail(), "segredo1", 170, 65f);
        User user = new Gson().fromJson(reply.get("data"), User.class);
        user.setClient(reply.get("client").getAsString());
        user.setToken(reply.get("token").getAsString());
        // The uid is the e-mail, sent as the uid header by request().
        user.setUid(user.getEmail());
        PreferenceController.getInstance(context).setUser(user);
        UserSettings settings = new UserSettings();
        settings.setFirstAccess(false);
        PreferenceController.getInstance(context).setUserSettings(settings);
        // Takes the first watch model, so the model list must not be empty.
        PreferenceController.getInstance(context).setWatch(WatchModelController.getInstance(context).getWatchList().get(0));
        // An empty list, not null, so no app is set to notify.
        PreferenceController.getInstance(context).setAppsShouldNotify(new ArrayList<String>());
        return user;
    }

    /**
     * Pairs the stand-in watch as the pairing screen does; with secondConnection it is also
     * paired with the phone as a classic Bluetooth device.
     */
    public static void connectWatch(boolean secondConnection) {
        StandInWatch watch = StandInWatch.get();
        SmaManager.getInstance().bindWithDevice(new EaseDevice(watch.getName(), watch.getAddress()));
        // Runs the bind callbacks posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
        if (secondConnection) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice device = adapter.getRemoteDevice(watch.getAddress());
            shadowOf(device).setName(watch.getName());
            // Replaces the bonded set, leaving this watch as the only bonded device.
            shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(device)));
        }
    }

    /** Calls the backend stand-in, with the user's session when one is given. */
    public static JsonObject request(String method, String path, JsonObject body, User user) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server().url() + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Content-Type", "application/json");
            // Sent on every request, with or without a session.
            connection.setRequestProperty("app-code", "4");
            if (user != null) {
                connection.setRequestProperty("client", user.getClient());
                connection.setRequestProperty("uid", user.getUid());
                connection.setRequestProperty("access-token", user.getToken());
            }
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // An HTTP error status makes getInputStream throw, which ends as an AssertionError.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            JsonElement reply = new Gson().fromJson(bytes.toString("UTF-8"), JsonElement.class);
            // A non-object reply, such as an array, is wrapped under "list".
            JsonObject object = reply.isJsonObject() ? reply.getAsJsonObject() : new JsonObject();
            if (!reply.isJsonObject()) {
                object.add("list", reply);
            }
            // A missing header is added as JSON null.
            object.addProperty("client", connection.getHeaderField("client"));
            object.addProperty("token", connection.getHeaderField("access-token"));
            return object;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
