// Stand-in for the app's backend server: accounts and sessions (devise_token_auth style),
// activity sync and reports, news feed, beach weather and photo storage, all in memory.
package br.com.lorravex.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class BackendServer {
    /** The app-code header value the app always sends. */
    public static final String APP_CODE = "4";

    private static final String BLANK = "não pode ficar em branco";
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A registered user with its sessions (client id -> access token) and activity records. */
    private static final class Account {
        int id;
        String email, password, name, nickname = "", gender = "", birthday = "", imageUrl = "";
        Integer height;
        Float weight;
        boolean allowPasswordChange;
        List<String> feedPortals = new ArrayList<>();
        final Map<String, String> tokens = new HashMap<>();
        ActivityData activity;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<JsonObject> news = new ArrayList<>();
    private final List<JsonObject> places = new ArrayList<>();
    private final ObjectStore objects = new ObjectStore();
    private volatile Clock clock = Clock.systemDefaultZone();
    private int nextUserId;

    private BackendServer(int port) throws IOException {
        loadData();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's base URL for this server, "http://127.0.0.1:<port>/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The clock that gives "now" and, through its zone, the server's local days. */
    public Clock clock() {
        return clock;
    }

    public void setClock(Clock clock) {
        this.clock = clock;
    }

    public static void main(String[] args) throws IOException {
        final BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.url());
    }

    // ----- data file -----

    private void loadData() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("backend-data.json");
        if (in == null) {
            throw new IOException("backend-data.json not found next to BackendServer");
        }
        try {
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : data.getAsJsonArray("news")) {
                news.add(e.getAsJsonObject());
            }
            for (JsonElement e : data.getAsJsonArray("places")) {
                places.add(e.getAsJsonObject());
            }
        } finally {
            in.close();
        }
    }

    // ----- HTTP plumbing -----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/api/")) {
                String route = path.substring(1);
                while (route.endsWith("/")) {
                    route = route.substring(0, route.length() - 1);
                }
                JsonElement answer;
                synchronized (this) {
                    answer = api(ex, ex.getRequestMethod() + " " + route, query, body);
                }
                json(ex, 200, answer);
            } else {
                objects.handle(ex, path, query, body);
            }
        } catch (Fail f) {
            json(ex, f.status, f.body);
        } catch (RuntimeException e) {
            json(ex, 500, Fail.errors("Erro interno: " + e));
        } finally {
            ex.close();
        }
    }

    private static void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return q;
    }

    private static JsonObject body(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) {
                throw new Fail(400, "JSON inválido: esperado um objeto");
            }
            return e.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new Fail(400, "JSON inválido");
        }
    }

    // ----- routes -----

    private JsonElement api(HttpExchange ex, String route, Map<String, String> query, byte[] raw) {
        if (!APP_CODE.equals(trim(ex.getRequestHeaders().getFirst("app-code")))) {
            throw new Fail(401, "Código do aplicativo inválido.");
        }
        long now = clock.millis();
        switch (route) {
            case "POST api/v2/auth":
                return signUp(ex, body(raw));
            case "POST api/v2/auth/sign_in":
                return signIn(ex, body(raw));
            case "POST api/v2/auth/password":
                return resetPassword(body(raw));
            case "GET api/v2/user":
                return data(session(ex));
            case "PUT api/v2/user":
                return updateUser(session(ex), body(raw));
            case "POST api/v2/single_sync": {
                Account a = session(ex);
                JsonObject b = body(raw);
                a.activity.store(ActivityData.STEPS, b.get("steps"), now);
                a.activity.store(ActivityData.SLEEPS, b.get("sleeps"), now);
                a.activity.store(ActivityData.HEART_RATES, b.get("heart_rates"), now);
                return a.activity.brief(now, clock.getZone(), a.height, a.weight);
            }
            case "POST api/v2/steps":
            case "POST api/v2/sleeps":
            case "POST api/v2/heart_rates": {
                Account a = session(ex);
                String kind = route.substring(route.lastIndexOf('/') + 1);
                List<ActivityData.Rec> stored = a.activity.store(kind, body(raw).get(kind), now);
                return a.activity.echo(kind, stored, clock.getZone());
            }
            case "GET api/v2/activities_brief": {
                Account a = session(ex);
                return a.activity.brief(now, clock.getZone(), a.height, a.weight);
            }
            case "GET api/v2/steps_report": {
                Account a = session(ex);
                return a.activity.stepsReport(now, clock.getZone(), a.height, a.weight);
            }
            case "GET api/v2/sleeps_report":
                return session(ex).activity.sleepsReport(now, clock.getZone());
            case "GET api/v2/heart_rate_report":
                return session(ex).activity.heartRateReport(now, clock.getZone());
            case "GET api/v2/news":
                return news(session(ex));
            case "GET api/v2/weather":
                return weather(query);
            case "GET api/v2/nearby_spots":
                return nearbySpots(query);
            default:
                throw new Fail(404, "Rota não encontrada: " + route);
        }
    }

    // ----- accounts -----

    private JsonObject signUp(HttpExchange ex, JsonObject b) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        String name = str(b, "name");
        String email = str(b, "email");
        String password = str(b, "password");
        if (isBlank(name)) {
            error(errors, "name", BLANK);
        }
        if (isBlank(email)) {
            error(errors, "email", BLANK);
        } else if (!EMAIL.matcher(email.trim()).matches()) {
            error(errors, "email", "não é um e-mail válido");
        } else if (accounts.containsKey(email.trim().toLowerCase(Locale.ROOT))) {
            error(errors, "email", "já está em uso");
        }
        if (isBlank(password)) {
            error(errors, "password", BLANK);
        } else if (!password.equals(str(b, "password_confirmation"))) {
            error(errors, "password_confirmation", "não é igual a Senha");
        }
        Account a = new Account();
        setProfile(a, b, errors);
        if (!errors.isEmpty()) {
            throw invalid(errors);
        }
        a.id = ++nextUserId;
        a.email = email.trim().toLowerCase(Locale.ROOT);
        a.password = password;
        a.activity = new ActivityData(a.id);
        if (a.nickname.isEmpty()) {
            a.nickname = a.name;
        }
        accounts.put(a.email, a);
        newSession(ex, a);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("data", user(a));
        return o;
    }

    private JsonObject signIn(HttpExchange ex, JsonObject b) {
        String email = str(b, "email");
        Account a = email == null ? null : accounts.get(email.trim().toLowerCase(Locale.ROOT));
        if (a == null || !a.password.equals(str(b, "password"))) {
            JsonObject o = Fail.errors("Credenciais de login inválidas. Por favor, tente novamente.");
            o.addProperty("success", false);
            throw new Fail(401, o);
        }
        newSession(ex, a);
        return data(a);
    }

    private JsonObject resetPassword(JsonObject b) {
        String email = str(b, "email");
        JsonObject o = new JsonObject();
        if (isBlank(email)) {
            o.addProperty("success", false);
            o.add("errors", Fail.errors("Você precisa informar um endereço de e-mail.").get("errors"));
            throw new Fail(400, o);
        }
        if (!accounts.containsKey(email.trim().toLowerCase(Locale.ROOT))) {
            o.addProperty("success", false);
            o.add("errors", Fail.errors("Não foi encontrado nenhum usuário com o e-mail '" + email + "'.").get("errors"));
            throw new Fail(404, o);
        }
        o.addProperty("success", true);
        o.addProperty("message", "Um e-mail foi enviado para '" + email.trim()
                + "' com instruções para redefinir sua senha.");
        o.add("errors", new JsonArray());
        return o;
    }

    private JsonObject updateUser(Account a, JsonObject b) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        if (b.has("name") && !b.get("name").isJsonNull() && isBlank(str(b, "name"))) {
            error(errors, "name", BLANK);
        }
        Account copy = new Account();
        copy.name = a.name;
        copy.nickname = a.nickname;
        copy.gender = a.gender;
        copy.birthday = a.birthday;
        copy.imageUrl = a.imageUrl;
        copy.height = a.height;
        copy.weight = a.weight;
        copy.feedPortals = a.feedPortals;
        setProfile(copy, b, errors);
        if (!errors.isEmpty()) {
            throw invalid(errors);
        }
        a.name = copy.name;
        a.nickname = copy.nickname;
        a.gender = copy.gender;
        a.birthday = copy.birthday;
        a.imageUrl = copy.imageUrl;
        a.height = copy.height;
        a.weight = copy.weight;
        a.feedPortals = copy.feedPortals;
        return data(a);
    }

    /** Copies the non-null profile fields of a User JSON into the account. */
    private static void setProfile(Account a, JsonObject b, Map<String, List<String>> errors) {
        if (str(b, "name") != null) {
            a.name = str(b, "name").trim();
        }
        if (str(b, "nickname") != null) {
            a.nickname = str(b, "nickname");
        }
        if (str(b, "gender") != null) {
            a.gender = str(b, "gender");
        }
        if (str(b, "birthday") != null) {
            a.birthday = str(b, "birthday");
        }
        if (str(b, "image_url") != null) {
            a.imageUrl = str(b, "image_url");
        }
        Double height = number(b, "height", errors);
        if (height != null) {
            a.height = (int) Math.round(height);
        }
        Double weight = number(b, "weight", errors);
        if (weight != null) {
            a.weight = weight.floatValue();
        }
        JsonElement portals = b.get("feed_portals");
        if (portals != null && !portals.isJsonNull()) {
            if (!portals.isJsonArray()) {
                error(errors, "feed_portals", "não é uma lista");
                return;
            }
            List<String> list = new ArrayList<>();
            for (JsonElement p : portals.getAsJsonArray()) {
                if (p.isJsonPrimitive() && !list.contains(p.getAsString())) {
                    list.add(p.getAsString());
                }
            }
            a.feedPortals = list;
        }
    }

    private static Fail invalid(Map<String, List<String>> errors) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.add("errors", GSON.toJsonTree(errors));
        return new Fail(422, o);
    }

    private static void error(Map<String, List<String>> errors, String field, String message) {
        if (!errors.containsKey(field)) {
            errors.put(field, new ArrayList<String>());
        }
        errors.get(field).add(message);
    }

    private void newSession(HttpExchange ex, Account a) {
        String client = randomToken();
        String token = randomToken();
        a.tokens.put(client, token);
        Headers h = ex.getResponseHeaders();
        h.set("access-token", token);
        h.set("client", client);
        h.set("uid", a.email);
        h.set("token-type", "Bearer");
        h.set("expiry", String.valueOf(clock.millis() / 1000 + 14 * 24 * 3600));
    }

    private String randomToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** The account of the session named by the client, uid and access-token headers. */
    private Account session(HttpExchange ex) {
        Headers h = ex.getRequestHeaders();
        String uid = trim(h.getFirst("uid"));
        String client = trim(h.getFirst("client"));
        String token = trim(h.getFirst("access-token"));
        Account a = uid == null ? null : accounts.get(uid.toLowerCase(Locale.ROOT));
        if (a == null || client == null || token == null || !token.equals(a.tokens.get(client))) {
            throw new Fail(401, "Para continuar, faça login ou registre-se.");
        }
        return a;
    }

    private static JsonObject data(Account a) {
        JsonObject o = new JsonObject();
        o.add("data", user(a));
        return o;
    }

    private static JsonObject user(Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("id", a.id);
        u.addProperty("provider", "email");
        u.addProperty("uid", a.email);
        u.addProperty("name", a.name);
        u.addProperty("nickname", a.nickname);
        u.addProperty("email", a.email);
        u.addProperty("gender", a.gender);
        u.addProperty("birthday", a.birthday);
        if (a.height != null) {
            u.addProperty("height", a.height);
        }
        if (a.weight != null) {
            u.addProperty("weight", a.weight);
        }
        u.addProperty("image_url", a.imageUrl);
        u.addProperty("allow_password_change", a.allowPasswordChange);
        u.add("feed_portals", GSON.toJsonTree(a.feedPortals));
        return u;
    }

    // ----- feed and weather -----

    private JsonArray news(Account a) {
        if (a.feedPortals.isEmpty()) {
            throw new Fail(400, "Feed indisponível: nenhum portal de notícias escolhido.");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject item : news) {
            if (a.feedPortals.contains(item.get("title").getAsString())) {
                chosen.add(item);
            }
        }
        Collections.sort(chosen, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return y.get("publish_date").getAsString().compareTo(x.get("publish_date").getAsString());
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject item : chosen) {
            out.add(item.deepCopy());
        }
        return out;
    }

    private JsonObject weather(Map<String, String> query) {
        double[] point = point(query);
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject p : places) {
            double km = distanceKm(point, p);
            if (km < bestKm) {
                bestKm = km;
                best = p;
            }
        }
        if (best == null) {
            throw new Fail(404, "Nenhum local cadastrado.");
        }
        JsonObject o = new JsonObject();
        for (String key : new String[]{"city", "weather", "sea", "moon"}) {
            o.add(key, best.get(key).deepCopy());
        }
        return o;
    }

    private JsonArray nearbySpots(Map<String, String> query) {
        final double[] point = point(query);
        List<JsonObject> sorted = new ArrayList<>(places);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return Double.compare(distanceKm(point, x), distanceKm(point, y));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject p : sorted) {
            JsonObject s = new JsonObject();
            s.addProperty("distance", String.format(Locale.US, "%.1f", distanceKm(point, p)));
            s.addProperty("id", p.get("id").getAsInt());
            s.addProperty("lat", p.get("lat").getAsDouble());
            s.addProperty("lon", p.get("lon").getAsDouble());
            s.addProperty("name", p.get("name").getAsString());
            s.addProperty("unit", "km");
            out.add(s);
        }
        return out;
    }

    private static double[] point(Map<String, String> query) {
        String lat = query.get("lat");
        String lon = query.get("long");
        if (isBlank(lat) || isBlank(lon)) {
            throw new Fail(400, "Informe 'lat' e 'long'.");
        }
        try {
            double[] p = {Double.parseDouble(lat.trim()), Double.parseDouble(lon.trim())};
            if (Math.abs(p[0]) > 90 || Math.abs(p[1]) > 180 || Double.isNaN(p[0]) || Double.isNaN(p[1])) {
                throw new NumberFormatException();
            }
            return p;
        } catch (NumberFormatException e) {
            throw new Fail(400, "'lat' e 'long' devem ser coordenadas válidas.");
        }
    }

    /** Great-circle (haversine) distance in km from the point to a place. */
    static double distanceKm(double[] point, JsonObject place) {
        double lat1 = Math.toRadians(point[0]);
        double lat2 = Math.toRadians(place.get("lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(place.get("lon").getAsDouble() - point[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // ----- small helpers -----

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static Double number(JsonObject b, String key, Map<String, List<String>> errors) {
        JsonElement e = b.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        try {
            return Double.parseDouble(e.getAsString().trim());
        } catch (RuntimeException ex) {
            error(errors, key, "não é um número");
            return null;
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }
}
