// Stand-in for the app's own server: the loyalty API (restapi/v1_3/...), the web pages behind the
// settings links, and the payment proxy (restapi/payu/v1/..., card/amounts, user/delete), plus the
// routes that only the SDK stand-ins call (/stub/remote-config, /stub/inbox, /stub/images, the
// payment provider's redirect page). In memory, seeded from backend/seed.json on the class path.
// Each country's server has its own address: Poland's 127.0.0.1:18089, Czech Republic's
// 127.0.0.1:18090; each knows only its own members, stores, banks and merchant. Test switches are
// the public static methods below start().
package backend;

import com.jaldara.cee.core.CardHelper;
import com.jaldara.cee.core.Crypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    public static final int PORT = 18089;     // Poland's server
    public static final int PORT_CZ = 18090;  // Czech Republic's server
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";
    static final int MAX_BAD_PASSWORDS = 5;
    static final long LOCK_MILLIS = 15 * 60_000L;
    static final long ORDER_TIMEOUT_MILLIS = 5_000L;
    private static final long DAY = 86_400_000L;
    private static final String API = "restapi/v1_3/";
    private static final String PAYU = "restapi/payu/v1/";
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
    private static final Pattern SANDBOX = Pattern.compile("amdv/msr/SBX_(PL|CZ)/(.*)");
    private static final Pattern PAGE = Pattern.compile(API + "pages/(terms|help|faq|privacy-policy|benefits)/(cs|pl|en)/?");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");
    private static final Pattern POSTAL_CODE = Pattern.compile("\\d{2}-\\d{3}|\\d{3}[- ]?\\d{2}");
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final List<HttpServer> servers = new ArrayList<>();
    private static JSONObject seed;
    private static final Map<String, User> users = new LinkedHashMap<>();     // member(region, e-mail)
    private static final Map<String, String> sessions = new HashMap<>();      // plain token -> member
    private static final Map<String, Double> freeCards = new LinkedHashMap<>(); // unassigned physical cards
    private static final Map<String, Order> orders = new LinkedHashMap<>();
    private static final Map<String, String> remoteConfig = new TreeMap<>();
    private static JSONArray inbox;
    private static boolean maintenance;
    private static volatile boolean offline;
    private static String latestVersion;
    private static int sequence;
    private static final Set<String> devices = new HashSet<>(); // push channel ids sent in welcome

    static final class User {
        String email, password, firstName, lastName, postalCode, birthDate, lang, region, status = "ACTIVE";
        boolean emails, expired;
        int badPasswords;
        long lockedUntil;
        JSONObject cardToken;
        final List<String> oldPasswords = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
    }

    static final class Card {
        int id, stars, tierStars, viewId;
        String cardNo, region, tierCode = "Green";
        double amount, residStars;
        long validUntil, tierUntil;
        boolean tierChanged;
        Integer newStars;   // stars of purchases not yet reported by is-new-transaction
        final List<JSONObject> transactions = new ArrayList<>(); // newest first
        final List<Reward> rewards = new ArrayList<>();
    }

    static final class Reward {
        String serial, type, kind;
        long validUntil;
    }

    static final class Order {
        String id, member, method, status = "NEW";
        double amount;
        long created;
    }

    static final class Call {
        String path, region, token; // region: the country of the server called
        JSONObject body;
        Map<String, String> query;
        User user;
    }

    static final class Fail extends Exception {
        final int code;
        final Object body;

        Fail(int code, Object body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    private interface Handler {
        Object handle(Call c) throws Exception;
    }

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Map<String, Boolean> AUTH = new HashMap<>();

    private static void on(String method, String path, boolean auth, Handler handler) {
        ROUTES.put(method + " " + path, handler);
        AUTH.put(method + " " + path, auth);
    }

    static {
        on("GET", API, false, c -> new JSONObject().put("status", "UP"));
        on("POST", API + "welcome", false, Backend::welcome);
        on("POST", API + "get-translations", false, Backend::translations);
        on("POST", API + "user/auth/with-password", false, Backend::signIn);
        on("POST", API + "user/auth/with-token", false, Backend::reAuth);
        on("POST", API + "logout", true, c -> { sessions.remove(c.token); return new JSONObject(); });
        on("POST", API + "user/register", false, Backend::register);
        on("POST", API + "user/password-restore", false, Backend::passwordRestore);
        on("POST", API + "user/password-change", true, Backend::passwordChange);
        on("POST", API + "user/profile", true, Backend::profile);
        on("POST", API + "user/change-profile", true, Backend::changeProfile);
        on("POST", API + "setCommunicationLang", true, Backend::communicationLang);
        on("POST", API + "card", true, Backend::card);
        on("POST", API + "card/ext", true, c -> new JSONObject().put("rewards", rewards(mainCard(c.user)))
                .put("transactions", transactions(mainCard(c.user), c.body)));
        on("POST", API + "card/transactions", true, c -> new JSONObject().put("transactions", transactions(mainCard(c.user), c.body)));
        on("POST", API + "rewards", true, c -> rewards(mainCard(c.user)));
        on("POST", API + "is-new-transaction", true, Backend::newTransaction);
        on("POST", API + "card/get-card-view-list", true, Backend::cardViews);
        on("POST", API + "card/set-card-view", true, Backend::setCardView);
        on("POST", API + "get-coffee-shops", false, Backend::stores);
        on("GET", API + "card/amounts", false, Backend::amounts);
        on("POST", API + "user/delete", true, Backend::deleteUser);
        on("GET", PAYU + "payment-methods", true, Backend::paymentMethods);
        on("GET", PAYU + "merchant", true, c -> new JSONObject().put("merchantPosId",
                seed.getJSONObject("merchantPosId").getString(c.region)));
        on("POST", PAYU + "payment", true, Backend::createOrder);
        on("GET", PAYU + "status", true, Backend::orderStatus);
        on("DELETE", PAYU + "delete-token", true, Backend::deleteToken);
    }

    private Backend() {
    }

    /** Starts both countries' servers (127.0.0.1:18089 and :18090) once; later calls do nothing. */
    public static synchronized void start() {
        if (!servers.isEmpty()) return;
        if (seed == null) reset();
        for (int port : new int[]{PORT, PORT_CZ}) {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
                s.createContext("/", Backend::serve);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend");
                    t.setDaemon(true);
                    return t;
                }));
                // The dispatcher thread takes the daemon flag of the thread that starts it.
                Thread starter = new Thread(s::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                servers.add(s);
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("backend: cannot listen on port " + port, e);
            }
        }
    }

    /** Drops every change and loads the seed again (maintenance off, seeded config and version). */
    public static synchronized void reset() {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/seed.json")) {
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            users.clear();
            sessions.clear();
            freeCards.clear();
            orders.clear();
            remoteConfig.clear();
            maintenance = false;
            offline = false;
            sequence = 1000;
            devices.clear();
            latestVersion = seed.getString("latestAppVersion");
            long now = System.currentTimeMillis();
            JSONArray cards = seed.getJSONArray("physicalCards");
            for (int i = 0; i < cards.length(); i++) {
                freeCards.put(cards.getJSONObject(i).getString("cardNo"), cards.getJSONObject(i).getDouble("amount"));
            }
            JSONArray members = seed.getJSONArray("members");
            for (int i = 0; i < members.length(); i++) {
                JSONObject m = members.getJSONObject(i);
                User u = new User();
                u.email = m.getString("email");
                u.password = m.getString("password");
                u.firstName = m.getString("firstName");
                u.lastName = m.getString("lastName");
                u.postalCode = m.getString("postalCode");
                u.birthDate = m.getString("birthDate");
                u.emails = m.getBoolean("emails");
                u.region = m.getString("region");
                u.lang = m.getString("lang");
                u.status = m.getString("status");
                u.expired = m.getBoolean("expired");
                u.cardToken = m.optJSONObject("cardToken");
                JSONObject s = m.getJSONObject("card");
                Card card = newCard(s.getString("cardNo"), u.region, s.getDouble("amount"), now + s.getInt("validDays") * DAY);
                card.stars = s.getInt("stars");
                card.tierStars = s.getInt("tierStars");
                card.residStars = s.getDouble("residStars");
                card.tierCode = s.getString("tierCode");
                card.tierUntil = now + s.getInt("tierValidDays") * DAY;
                card.viewId = s.optInt("cardViewId");
                JSONArray txs = s.getJSONArray("transactions");
                for (int j = 0; j < txs.length(); j++) {
                    JSONObject t = txs.getJSONObject(j);
                    card.transactions.add(transaction(now - t.getInt("daysAgo") * DAY, t.getDouble("amount"), t.getInt("starsCount"), t.getString("details")));
                }
                JSONArray rewards = s.getJSONArray("rewards");
                for (int j = 0; j < rewards.length(); j++) {
                    JSONObject r = rewards.getJSONObject(j);
                    addReward(card, r.getString("serialNumber"), r.getString("type"), r.getString("kind"), now + r.getInt("validDays") * DAY);
                }
                u.cards.add(card);
                users.put(member(u), u);
            }
            JSONObject config = seed.getJSONObject("remoteConfig");
            for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                String key = keys.next();
                remoteConfig.put(key, config.getString(key));
            }
            inbox = new JSONArray();
            JSONArray messages = seed.getJSONArray("inbox");
            for (int i = 0; i < messages.length(); i++) {
                JSONObject m = messages.getJSONObject(i);
                JSONObject out = new JSONObject().put("id", m.getString("id")).put("title", m.getString("title"))
                        .put("body", m.getString("body")).put("extras", m.getJSONObject("extras"))
                        .put("sentDate", now - m.getInt("sentDaysAgo") * DAY);
                if (m.has("expiresInDays")) out.put("expirationDate", now + m.getInt("expiresInDays") * DAY);
                if (m.has("listIconUrl")) out.put("listIconUrl", BASE + m.getString("listIconUrl").substring(1));
                inbox.put(out);
            }
        } catch (IOException | JSONException | NullPointerException e) {
            throw new IllegalStateException("backend: cannot load backend/seed.json", e);
        }
    }

    /** While on, every route of the app's server answers 503 (the /stub/ routes stay up). */
    public static synchronized void setMaintenance(boolean on) {
        maintenance = on;
    }

    /** While on, every connection is dropped unanswered, as when the phone is offline. */
    public static void setOffline(boolean on) {
        offline = on;
    }

    /** The latest app version for the welcome check; an app that sends an older one is told to update. */
    public static synchronized void setLatestAppVersion(String version) {
        latestVersion = version;
    }

    /** Sets a remote-config value served at /stub/remote-config; null removes the key. */
    public static synchronized void setRemoteConfig(String key, String value) {
        if (value == null) remoteConfig.remove(key);
        else remoteConfig.put(key, value);
    }

    /** The id of the most recently created payment order, or null. */
    public static synchronized String latestOrderId() {
        String id = null;
        for (String key : orders.keySet()) id = key;
        return id;
    }

    /**
     * The payment provider confirms the order: the only way an order becomes COMPLETED. Adds the
     * amount to the buyer's card with a RELOAD transaction. False if the order is unknown, already
     * completed, or canceled (e.g. it timed out).
     */
    public static synchronized boolean markOrderPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || !isOpen(o)) return false;
        User u = users.get(o.member);
        if (u == null || u.cards.isEmpty()) return false;
        o.status = "COMPLETED";
        Card card = u.cards.get(0);
        card.amount += o.amount;
        card.transactions.add(0, transaction(System.currentTimeMillis(), o.amount, 0, "RELOAD"));
        return true;
    }

    /**
     * A purchase at a till with the card: pays amount from the balance (PAYMENT) and adds stars
     * (POS_POINTS_ISSUANCE), issuing a loyalty reward per threshold and Gold at the tier threshold.
     * The next is-new-transaction call for the card reports it. Returns the new balance.
     */
    public static synchronized double recordPurchase(String cardNo, double amount, int stars) {
        Card card = findCard(cardNo);
        if (card == null) throw new IllegalArgumentException("backend: no member card " + cardNo);
        if (amount < 0 || stars < 0) throw new IllegalArgumentException("backend: negative purchase");
        if (amount > card.amount + 1e-9) throw new IllegalStateException("backend: balance too low on " + cardNo);
        long now = System.currentTimeMillis();
        if (amount > 0) {
            card.amount -= amount;
            card.transactions.add(0, transaction(now, -amount, 0, "PAYMENT"));
        }
        if (stars > 0) {
            card.transactions.add(0, transaction(now, 0, stars, "POS_POINTS_ISSUANCE"));
            addStars(card, stars);
        }
        card.newStars = (card.newStars == null ? 0 : card.newStars) + stars;
        return card.amount;
    }

    /** Whether a welcome call registered this push channel id as the device. */
    public static synchronized boolean knowsDevice(String deviceId) {
        return devices.contains(deviceId);
    }

    /** A reward is used at a till: it leaves the card and a REWARD_<TYPE> transaction is added. */
    public static synchronized boolean redeemReward(String serialNumber) {
        for (User u : users.values()) {
            for (Card card : u.cards) {
                for (Reward r : card.rewards) {
                    if (r.serial.equals(serialNumber) && r.validUntil > System.currentTimeMillis()) {
                        card.rewards.remove(r);
                        String details = r.type.startsWith("REWARD_") ? r.type : "REWARD_" + r.type;
                        card.transactions.add(0, transaction(System.currentTimeMillis(), 0, 0, details));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // ---- HTTP

    private static void serve(HttpExchange ex) throws IOException {
        if (offline) {
            ex.close();
            return;
        }
        int code = 200;
        Object out;
        try {
            synchronized (Backend.class) {
                out = route(ex);
            }
        } catch (Fail f) {
            code = f.code;
            out = f.body;
        } catch (Exception e) {
            code = 500;
            out = "{\"error\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        if (out instanceof byte[]) {
            bytes = (byte[]) out;
            type = "image/png";
        } else {
            String text = String.valueOf(out);
            if (text.startsWith("<")) type = "text/html; charset=utf-8";
            bytes = text.getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Object route(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String method = ex.getRequestMethod();
        byte[] raw = ex.getRequestBody().readAllBytes();
        Call c = new Call();
        c.region = ex.getLocalAddress().getPort() == PORT_CZ ? "CZ" : "PL";
        Matcher sandbox = SANDBOX.matcher(path);
        if (sandbox.matches()) path = sandbox.group(2);
        if (path.startsWith("stub/")) return stub(path, c);
        if (maintenance) throw new Fail(503, new JSONObject().put("error", "Maintenance"));
        Matcher page = PAGE.matcher(path);
        if (page.matches()) return page(page.group(1), page.group(2));
        if (path.equals("auth/login")) return html("en", "Payment finished", "You can go back to the app.");
        String key = method + " " + path;
        Handler handler = ROUTES.get(key);
        if (handler == null) throw new Fail(404, new JSONObject().put("error", "Not found"));
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        c.path = path;
        c.body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
        c.query = query(ex.getRequestURI().getRawQuery());
        if (AUTH.get(key)) authorize(c, ex.getRequestHeaders().getFirst("Auth"));
        return handler.handle(c);
    }

    private static void authorize(Call c, String header) throws Fail {
        try {
            String credentials = new String(Base64.getDecoder().decode(header.substring("Basic ".length()).trim()), StandardCharsets.UTF_8);
            int colon = credentials.indexOf(':');
            String member = sessions.get(credentials.substring(colon + 1));
            User u = member == null ? null : users.get(member);
            if (u != null && u.region.equals(c.region) && u.email.equalsIgnoreCase(credentials.substring(0, colon)) && "ACTIVE".equals(u.status)) {
                c.user = u;
                c.token = credentials.substring(colon + 1);
                return;
            }
        } catch (RuntimeException ignored) {
            // a missing or malformed header is a bad token
        }
        throw new Fail(403, new JSONObject());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static Object stub(String path, Call c) throws Exception {
        if (path.equals("stub/remote-config")) return new JSONObject(remoteConfig);
        if (path.equals("stub/inbox")) return inbox;
        Matcher image = Pattern.compile("stub/images/([a-z0-9]+)\\.png").matcher(path);
        if (image.matches()) {
            try (InputStream in = Backend.class.getResourceAsStream("/backend/images/" + image.group(1) + ".png")) {
                if (in != null) return in.readAllBytes();
            }
        }
        Matcher pay = Pattern.compile("stub/payu/pay/([0-9A-Z]+)").matcher(path);
        if (pay.matches() && orders.containsKey(pay.group(1))) {
            // The provider's page: the buyer has started paying; only the provider's confirmation
            // (markOrderPaid) completes the order.
            Order o = orders.get(pay.group(1));
            if (isOpen(o)) o.status = "PENDING";
            return html("en", "Payment " + o.id, String.format(Locale.ROOT, "%.2f %s: %s. Waiting for the confirmation of your bank.",
                    o.amount, currency(users.get(o.member)), o.status));
        }
        throw new Fail(404, new JSONObject().put("error", "Not found"));
    }

    private static String page(String name, String lang) throws JSONException {
        JSONObject p = seed.getJSONObject("pages").getJSONObject(name);
        JSONObject stars = seed.getJSONObject("starsToReward");
        String body = p.getString("body").replace("{pl}", stars.getString("PL")).replace("{cz}", stars.getString("CZ"))
                .replace("{gold}", seed.getString("goldTierStars"));
        return html(lang, p.getString("title"), body);
    }

    private static String html(String lang, String title, String body) {
        return "<!DOCTYPE html><html lang=\"" + lang + "\"><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + body + "</p></body></html>";
    }

    // ---- config and session

    private static Object welcome(Call c) throws JSONException {
        if (!c.body.optString("deviceId").isEmpty()) devices.add(c.body.getString("deviceId"));
        if (compareVersions(c.body.optString("version", latestVersion), latestVersion) >= 0) {
            return new JSONObject().put("result", true);
        }
        JSONObject w = seed.getJSONObject("welcome");
        return new JSONObject().put("result", false).put("title", w.getString("title"))
                .put("content", w.getString("content").replace("{version}", latestVersion))
                .put("buttonOk", w.getString("buttonOk")).put("buttonSkip", w.getBoolean("buttonSkip"));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Object translations(Call c) throws JSONException {
        JSONObject texts = seed.getJSONObject("translations"), out = new JSONObject();
        JSONArray keys = c.body.optJSONArray("keys");
        for (int i = 0; keys != null && i < keys.length(); i++) {
            String[] parts = keys.getString(i).split("\\.");
            if (parts.length != 4 || !parts[0].equals("mobile") || !parts[1].equals("rewards") || !texts.has(parts[2])) continue;
            String value = parts[3].equals("icon") ? "reward_icon" : parts[3].equals("iconDetails") ? "reward_icon_details"
                    : texts.getJSONObject(parts[2]).optString(parts[3], null);
            if (value != null) out.put(keys.getString(i), value);
        }
        return new JSONObject().put("translations", out);
    }

    private static Object signIn(Call c) throws Exception {
        JSONArray errors = new JSONArray();
        String email = c.body.optString("email").trim(), encrypted = c.body.optString("password");
        String password = encrypted.isEmpty() ? "" : plain(encrypted);
        if (email.isEmpty()) error(errors, "email", "NotEmpty");
        if ("".equals(password)) error(errors, "password", "NotEmpty");
        if (errors.length() > 0) throw new Fail(401, new JSONObject().put("locked", false).put("fieldErrors", errors));
        User u = users.get(member(c.region, email));
        long now = System.currentTimeMillis();
        if (u != null && u.lockedUntil > now) throw new Fail(401, new JSONObject().put("locked", true));
        if (u == null || !u.password.equals(password)) {
            if (u != null && ++u.badPasswords >= MAX_BAD_PASSWORDS) {
                u.badPasswords = 0;
                u.lockedUntil = now + LOCK_MILLIS;
                throw new Fail(401, new JSONObject().put("locked", true));
            }
            error(errors, "password", "BadCredentials");
            throw new Fail(401, new JSONObject().put("locked", false).put("fieldErrors", errors));
        }
        u.badPasswords = 0;
        return session(u, null);
    }

    private static Object reAuth(Call c) throws Exception {
        String token = c.body.optString("token");
        String member = sessions.get(token);
        if (member == null || !member.equals(member(c.region, c.body.optString("email").trim()))) throw new Fail(403, new JSONObject());
        return session(users.get(member), token);
    }

    /** The auth reply; a session (token) is given to ACTIVE users only. */
    private static JSONObject session(User u, String token) throws Exception {
        JSONObject user = new JSONObject().put("status", u.status).put("email", u.email).put("expired", u.expired);
        JSONObject reply = new JSONObject().put("user", user).put("communicationLang", u.lang);
        if (!"ACTIVE".equals(u.status)) {
            sessions.values().removeIf(member(u)::equals);
            return reply.put("token", "");
        }
        if (token == null) {
            token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
            sessions.put(token, member(u));
        }
        JSONArray cards = new JSONArray();
        for (Card card : u.cards) cards.put(cardJson(card));
        user.put("cards", cards);
        return reply.put("token", Crypt.encryptForAPI(token)).put("tierChanged", u.cards.isEmpty() ? 0 : tierChanged(u.cards.get(0)));
    }

    // ---- account

    private static Object register(Call c) throws Exception {
        JSONObject b = c.body;
        JSONArray errors = new JSONArray();
        String email = b.optString("email").trim();
        User old = users.get(member(c.region, email));
        if (email.isEmpty()) error(errors, "email", "NotEmpty");
        else if (!EMAIL.matcher(email).matches()) error(errors, "email", "Email");
        else if (old != null && !"DELETED".equals(old.status)) error(errors, "email", "SbxUser.emailAlreadyInUse");
        String password = b.optString("password").isEmpty() ? "" : plain(b.optString("password"));
        if ("".equals(password)) error(errors, "password", "NotEmpty");
        else if (password == null || !strongPassword(password)) error(errors, "password", "Pattern");
        boolean digital = "true".equals(b.optString("digital"));
        String cardNo = null;
        if (!digital) {
            String cvv = b.optString("cvv").trim();
            cardNo = b.optString("cardNumber").isEmpty() ? "" : plain(b.optString("cardNumber"));
            if (cvv.isEmpty()) error(errors, "cvv", "NotEmpty");
            if ("".equals(cardNo)) error(errors, "cardNumber", "NotEmpty");
            else if (cardNo == null || !freeCards.containsKey(cardNo) || !CardHelper.isCVV(cvv, cardNo)) {
                error(errors, "cardNumber", "Sbx.register.invalidCardNumberOrCSC");
            }
        }
        String birthDate = b.optString("birthDate");
        if (birthDate.isEmpty()) error(errors, "birthDate", "NotEmpty");
        else if (!validDate(birthDate)) error(errors, "birthDate", "Pattern");
        profileErrors(b, errors);
        if (!"true".equals(b.optString("termsAndConditions"))) error(errors, "termsAndConditions", "SbxUser.termAndConditions");
        check(errors);
        User u = new User();
        u.email = email;
        u.password = password;
        u.birthDate = birthDate;
        u.lang = b.optString("lang", "en");
        u.region = c.region;
        applyProfile(u, b);
        long now = System.currentTimeMillis();
        if (digital) {
            do {
                cardNo = String.format(Locale.ROOT, "6012%012d", Math.floorMod(RANDOM.nextLong(), 1_000_000_000_000L));
            } while (findCard(cardNo) != null || freeCards.containsKey(cardNo));
        }
        Card card = newCard(cardNo, u.region, digital ? 0 : freeCards.remove(cardNo), now + 3 * 365 * DAY);
        card.tierUntil = now + 365 * DAY;
        addReward(card, null, "REWARD_WELCOME", "drink", now + 30 * DAY);
        u.cards.add(card);
        users.put(member(u), u);
        return new JSONObject().put("email", u.email).put("cardNo", cardNo);
    }

    private static Object passwordRestore(Call c) throws Exception {
        // The e-mail with the reset link is not modelled; known or not, a valid address gets 200.
        JSONArray errors = new JSONArray();
        String email = c.body.optString("email").trim();
        if (email.isEmpty()) error(errors, "email", "NotEmpty");
        else if (!EMAIL.matcher(email).matches()) error(errors, "email", "Email");
        check(errors);
        return new JSONObject();
    }

    private static Object passwordChange(Call c) throws Exception {
        // The app sends both passwords in plain text here.
        JSONArray errors = new JSONArray();
        User u = c.user;
        String password = c.body.optString("password"), newPassword = c.body.optString("newPassword");
        if (password.isEmpty()) error(errors, "password", "NotEmpty");
        else if (!password.equals(u.password)) error(errors, "password", "IncorrectPassword");
        if (newPassword.isEmpty()) error(errors, "newPassword", "NotEmpty");
        else if (!strongPassword(newPassword)) error(errors, "newPassword", "Pattern");
        else if (newPassword.equals(u.password) || u.oldPasswords.contains(newPassword)) {
            error(errors, "newPassword", "SbxUser.NewPasswordSameAsHistorical");
        }
        check(errors);
        u.oldPasswords.add(u.password);
        u.password = newPassword;
        u.expired = false;
        return new JSONObject();
    }

    private static Object profile(Call c) throws JSONException {
        User u = c.user;
        return new JSONObject().put("firstName", u.firstName).put("lastName", u.lastName)
                .put("postalCode", u.postalCode).put("emails", u.emails);
    }

    private static Object changeProfile(Call c) throws Exception {
        JSONArray errors = new JSONArray();
        profileErrors(c.body, errors);
        check(errors);
        applyProfile(c.user, c.body);
        return new JSONObject();
    }

    private static void profileErrors(JSONObject b, JSONArray errors) throws JSONException {
        for (String field : new String[]{"firstName", "lastName"}) {
            String value = b.optString(field).trim();
            if (value.isEmpty()) error(errors, field, "NotEmpty");
            else if (value.length() < 3 || value.length() > 50) error(errors, field, "Size");
        }
        String postalCode = b.optString("postalCode").trim();
        if (postalCode.isEmpty()) error(errors, "postalCode", "NotEmpty");
        else if (!POSTAL_CODE.matcher(postalCode).matches()) error(errors, "postalCode", "Pattern");
        if (!b.optString("emails").equals("true") && !b.optString("emails").equals("false")) error(errors, "emails", "NotEmpty");
    }

    private static void applyProfile(User u, JSONObject b) {
        u.firstName = b.optString("firstName").trim();
        u.lastName = b.optString("lastName").trim();
        u.postalCode = b.optString("postalCode").trim();
        u.emails = "true".equals(b.optString("emails"));
    }

    private static Object communicationLang(Call c) throws Exception {
        String lang = c.body.optString("lang");
        JSONArray errors = new JSONArray();
        if (lang.isEmpty()) error(errors, "lang", "NotEmpty");
        else if (!lang.matches("cs|pl|en")) error(errors, "lang", "Pattern");
        check(errors);
        c.user.lang = lang;
        return new JSONObject();
    }

    private static Object deleteUser(Call c) {
        c.user.status = "DELETED";
        c.user.cardToken = null;
        sessions.values().removeIf(member(c.user)::equals);
        return new JSONObject();
    }

    // ---- card, stars, rewards, transactions

    private static Card newCard(String cardNo, String region, double amount, long validUntil) {
        Card card = new Card();
        card.id = ++sequence;
        card.cardNo = cardNo;
        card.region = region;
        card.amount = amount;
        card.validUntil = validUntil;
        return card;
    }

    private static Card findCard(String cardNo) {
        for (User u : users.values()) {
            for (Card card : u.cards) if (card.cardNo.equals(cardNo)) return card;
        }
        return null;
    }

    private static Card mainCard(User u) throws Fail {
        if (u.cards.isEmpty()) throw new Fail(404, new JSONObject());
        return u.cards.get(0);
    }

    private static Card ownCard(Call c) throws Fail {
        for (Card card : c.user.cards) if (card.id == c.body.optInt("cardId", -1)) return card;
        throw new Fail(404, new JSONObject());
    }

    private static Object card(Call c) throws Exception {
        Card card = ownCard(c);
        return cardJson(card).put("tierChanged", tierChanged(card));
    }

    private static JSONObject cardJson(Card card) throws JSONException {
        List<Reward> valid = validRewards(card);
        JSONObject json = new JSONObject().put("cardId", card.id).put("cardNo", card.cardNo).put("amount", round(card.amount))
                .put("status", card.validUntil > System.currentTimeMillis() ? "ACTIVE" : "INACTIVE_EXPIRED")
                .put("expiredDate", date(card.validUntil)).put("programTierSetDate", date(card.tierUntil))
                .put("rewardsCount", valid.size());
        stars(card, json);
        if (card.viewId != 0) json.put("idCardView", card.viewId).put("photoUrl", imageUrl(card.viewId));
        return json;
    }

    private static JSONObject stars(Card card, JSONObject json) throws JSONException {
        return json.put("starsCount", card.stars).put("tierStarsCount", card.tierStars)
                .put("residStarsCount", card.residStars).put("tierCode", card.tierCode);
    }

    private static int tierChanged(Card card) {
        boolean changed = card.tierChanged;
        card.tierChanged = false;
        return changed ? 1 : 0;
    }

    private static void addStars(Card card, int stars) {
        long now = System.currentTimeMillis();
        int perReward = seed.optJSONObject("starsToReward").optInt(card.region);
        card.stars += stars;
        card.tierStars += stars;
        while (card.stars >= perReward) {
            card.stars -= perReward;
            addReward(card, null, "REWARD_LOYALTY", "drink", now + 30 * DAY);
        }
        if (!"Gold".equals(card.tierCode) && card.tierStars >= seed.optInt("goldTierStars")) {
            card.tierCode = "Gold";
            card.tierChanged = true;
            card.tierUntil = now + 365 * DAY;
        }
    }

    private static void addReward(Card card, String serial, String type, String kind, long validUntil) {
        Reward r = new Reward();
        r.serial = serial != null ? serial : String.format(Locale.ROOT, "9002%08d", ++sequence);
        r.type = type;
        r.kind = kind;
        r.validUntil = validUntil;
        card.rewards.add(r);
    }

    private static List<Reward> validRewards(Card card) {
        List<Reward> valid = new ArrayList<>();
        for (Reward r : card.rewards) if (r.validUntil > System.currentTimeMillis()) valid.add(r);
        return valid;
    }

    private static JSONObject rewards(Card card) throws JSONException {
        JSONArray list = new JSONArray();
        for (Reward r : validRewards(card)) {
            list.put(new JSONObject().put("kind", r.kind).put("serialNumber", r.serial)
                    .put("validUntilDate", date(r.validUntil)).put("type", r.type));
        }
        return stars(card, new JSONObject()).put("rewards", list);
    }

    private static JSONObject transaction(long time, double amount, int stars, String details) {
        try {
            return new JSONObject().put("transactionDate", date(time)).put("amount", round(amount))
                    .put("starsCount", stars).put("details", details);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One page, newest first; page is 1-based and a page past the end is empty. */
    private static JSONArray transactions(Card card, JSONObject body) {
        int page = Math.max(1, body.optInt("page", 1)), elements = Math.min(100, Math.max(1, body.optInt("elements", 30)));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * elements; i < Math.min(card.transactions.size(), page * elements); i++) {
            list.put(card.transactions.get(i));
        }
        return list;
    }

    private static Object newTransaction(Call c) throws Exception {
        Card card = ownCard(c);
        JSONObject reply = new JSONObject().put("newTransaction", card.newStars != null);
        if (card.newStars != null) reply.put("newStarsCount", card.newStars).put("starsCount", card.stars);
        card.newStars = null;
        return reply;
    }

    private static Object cardViews(Call c) throws Exception {
        String tier = c.body.optString("tierCode", mainCard(c.user).tierCode);
        JSONArray designs = seed.getJSONArray("cardDesigns"), list = new JSONArray();
        for (int i = 0; i < designs.length(); i++) {
            JSONObject d = designs.getJSONObject(i);
            if (d.getString("tierCode").equals(tier)) list.put(new JSONObject().put("id", d.getInt("id")).put("photoUrl", imageUrl(d.getInt("id"))));
        }
        return new JSONObject().put("cardViews", list);
    }

    private static Object setCardView(Call c) throws Exception {
        Card card = mainCard(c.user);
        JSONArray designs = seed.getJSONArray("cardDesigns");
        for (int i = 0; i < designs.length(); i++) {
            JSONObject d = designs.getJSONObject(i);
            if (d.getInt("id") == c.body.optInt("id", -1) && d.getString("tierCode").equals(card.tierCode)) {
                card.viewId = d.getInt("id");
                return new JSONObject();
            }
        }
        JSONArray errors = new JSONArray();
        error(errors, "id", "NotFound");
        throw new Fail(400, new JSONObject().put("fieldErrors", errors));
    }

    // ---- stores

    private static Object stores(Call c) throws JSONException {
        JSONObject b = c.body;
        String street = b.optString("street").trim().toLowerCase(Locale.ROOT);
        boolean located = b.has("latitude") && b.has("longitude");
        double radius = b.optDouble("radius", Double.MAX_VALUE);
        JSONArray seeded = seed.getJSONArray("stores");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject s = seeded.getJSONObject(i);
            if (!s.getString("country").equals(c.region)) continue;
            if (!street.isEmpty() && !s.getString("street").toLowerCase(Locale.ROOT).contains(street)) continue;
            JSONObject store = storeJson(s);
            if (located) {
                double km = distanceKm(b.getDouble("latitude"), b.getDouble("longitude"), s.getDouble("lat"), s.getDouble("lng"));
                if (km > radius) continue;
                store.put("distance", Math.round(km * 100) / 100.0);
            }
            found.add(store);
        }
        if (located) found.sort((x, y) -> Double.compare(x.optDouble("distance"), y.optDouble("distance")));
        return new JSONObject().put("coffeeShops", new JSONArray(found));
    }

    private static JSONObject storeJson(JSONObject s) throws JSONException {
        JSONObject hours = new JSONObject();
        for (int d = 0; d < DAYS.length; d++) {
            String span = s.getString(d < 5 ? "week" : d == 5 ? "sat" : "sun");
            boolean open = !span.equals("closed");
            hours.put(DAYS[d], new JSONObject().put("openTime", open ? span.substring(0, 5) + ":00" : "00:00:00")
                    .put("closeTime", open ? span.substring(6) + ":00" : "00:00:00").put("open", open));
        }
        JSONObject address = new JSONObject().put("streetAddressLine1", s.getString("street"))
                .put("streetAddressLine2", s.has("line2") ? s.get("line2") : JSONObject.NULL).put("streetAddressLine3", JSONObject.NULL)
                .put("postalCode", s.getString("postalCode")).put("city", s.getString("city"));
        return new JSONObject().put("id", s.getInt("id")).put("name", s.getString("name")).put("shopId", s.getInt("shopId"))
                .put("phoneNumber", s.has("phone") ? s.get("phone") : JSONObject.NULL).put("status", "ACTIVE")
                .put("address", address).put("coordinates", new JSONObject().put("latitude", s.getDouble("lat")).put("longitude", s.getDouble("lng")))
                .put("features", s.getJSONArray("features")).put("regularHours", hours);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- payment proxy

    private static Object amounts(Call c) throws JSONException {
        JSONArray a = seed.getJSONArray("reloadAmounts");
        return new JSONObject().put("amount1", a.getInt(0)).put("amount2", a.getInt(1)).put("amount3", a.getInt(2)).put("amount4", a.getInt(3));
    }

    private static Object paymentMethods(Call c) throws JSONException {
        JSONArray links = new JSONArray(), cards = new JSONArray();
        for (JSONObject bank : banks(c.region)) {
            links.put(new JSONObject(bank.toString()).put("brandImageUrl", BASE + "stub/images/bank.png").put("status", "ENABLED"));
        }
        if (c.user.cardToken != null) cards.put(new JSONObject(c.user.cardToken.toString()).put("brandImageUrl", BASE + "stub/images/bank.png"));
        return new JSONObject().put("payByLinks", links).put("pexTokens", new JSONArray()).put("cardTokens", cards);
    }

    /** The banks (pay-by-links) of one country's server. */
    private static List<JSONObject> banks(String region) throws JSONException {
        JSONArray all = seed.getJSONArray("payByLinks");
        List<JSONObject> own = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("country").equals(region)) own.add(all.getJSONObject(i));
        }
        return own;
    }

    private static Object createOrder(Call c) throws Exception {
        mainCard(c.user);
        JSONObject limits = seed.getJSONObject("amountLimits"), method = c.body.optJSONObject("paymentMethod");
        int amount;
        try {
            amount = Integer.parseInt(c.body.optString("amount"));
        } catch (NumberFormatException e) {
            throw new Fail(400, new JSONObject().put("error", "Invalid amount"));
        }
        if (amount < limits.getInt("min") || amount > limits.getInt("max")) throw new Fail(400, new JSONObject().put("error", "Amount out of limits"));
        String type = method == null ? "" : method.optString("paymentType"), value = method == null ? "" : method.optString("paymentValue");
        boolean redirect;
        if (type.equals("PBL") && !method.optString("authorizationCode").isEmpty()) {
            redirect = false; // Google Pay: the token is the authorization
        } else if (type.equals("PBL")) {
            redirect = false;
            for (JSONObject bank : banks(c.region)) redirect |= bank.getString("value").equals(value);
            if (!redirect) throw new Fail(400, new JSONObject().put("error", "Unknown bank"));
        } else if (type.equals("CARD_TOKEN")) {
            if (c.user.cardToken == null || !c.user.cardToken.getString("value").equals(value)) throw new Fail(400, new JSONObject().put("error", "Unknown card token"));
            redirect = true; // 3-D Secure
        } else if (type.equals("BLIK_AUTHORIZATION_CODE")) {
            if (!value.matches("\\d{6}")) throw new Fail(400, new JSONObject().put("error", "Invalid BLIK code"));
            redirect = false;
        } else {
            throw new Fail(400, new JSONObject().put("error", "Unsupported payment type"));
        }
        Order o = new Order();
        o.id = String.format(Locale.ROOT, "ORD%d%04d", System.currentTimeMillis() / 1000, ++sequence % 10000);
        o.member = member(c.user);
        o.method = type;
        o.amount = amount;
        o.created = System.currentTimeMillis();
        if (!redirect) o.status = "PENDING"; // waiting for the bank's or the wallet's confirmation
        orders.put(o.id, o);
        JSONObject reply = new JSONObject().put("orderId", o.id);
        if (redirect) reply.put("redirectUri", BASE + "stub/payu/pay/" + o.id).put("authNeeded", false);
        return reply;
    }

    /** An order the provider never confirms is canceled after ORDER_TIMEOUT_MILLIS. */
    private static boolean isOpen(Order o) {
        if ((o.status.equals("NEW") || o.status.equals("PENDING")) && System.currentTimeMillis() - o.created > ORDER_TIMEOUT_MILLIS) {
            o.status = "CANCELED";
        }
        return o.status.equals("NEW") || o.status.equals("PENDING");
    }

    private static Object orderStatus(Call c) throws Exception {
        Order o = orders.get(c.query.getOrDefault("orderId", ""));
        if (o == null || !o.member.equals(member(c.user))) throw new Fail(404, new JSONObject());
        isOpen(o);
        return new JSONObject().put("orderId", o.id).put("status", o.status);
    }

    private static Object deleteToken(Call c) throws Exception {
        JSONObject token = c.user.cardToken;
        if (token == null || !token.getString("value").equals(c.body.optString("tokenValue"))) {
            throw new Fail(404, new JSONObject().put("isSuccess", false));
        }
        c.user.cardToken = null;
        return new JSONObject().put("isSuccess", true);
    }

    private static String currency(User u) {
        return seed.optJSONObject("currency").optString(u.region, "PLN");
    }

    // ---- helpers

    /** A member is known by the country of its server and its e-mail: each server keeps its own. */
    private static String member(String region, String email) {
        return region + " " + email.toLowerCase(Locale.ROOT);
    }

    private static String member(User u) {
        return member(u.region, u.email);
    }

    private static void error(JSONArray errors, String field, String message) throws JSONException {
        errors.put(new JSONObject().put("field", field).put("message", message));
    }

    private static void check(JSONArray errors) throws Fail, JSONException {
        if (errors.length() > 0) throw new Fail(400, new JSONObject().put("fieldErrors", errors));
    }

    /** The plain text of a value the app encrypted with Crypt.encryptForAPI, or null. */
    private static String plain(String hex) {
        try {
            return Crypt.decryptForAPI(hex);
        } catch (Exception e) {
            return null;
        }
    }

    /** The app's own strength rule: at least three of length > 4, mixed case, length > 7, digits with non-digits. */
    private static boolean strongPassword(String p) {
        int digits = p.replaceAll("\\D", "").length();
        int rating = (p.length() > 4 ? 1 : 0) + (p.length() > 7 ? 1 : 0)
                + (!p.toLowerCase(Locale.ROOT).equals(p) && !p.toUpperCase(Locale.ROOT).equals(p) ? 1 : 0)
                + (digits > 0 && digits != p.length() ? 1 : 0);
        return rating >= 3;
    }

    private static boolean validDate(String date) {
        try {
            return date.matches("\\d{4}-\\d{2}-\\d{2}") && LocalDate.parse(date) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static String imageUrl(int id) {
        return BASE + "stub/images/" + id + ".png";
    }

    /** The shape of the server's dates, e.g. "Tue Mar 03 14:05:09 CET 2026" (Central European time). */
    private static String date(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("Europe/Warsaw"));
        return format.format(new Date(millis));
    }
}
