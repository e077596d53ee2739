// Stand-in server for the outside web services the app calls: the app's backend API
// (webapi.APIService), the install-offer list, the store page the update check reads, com.torvito's
// ad server, and room for more (addContext). One JDK HttpServer on 127.0.0.1, any free port, state in memory.
//
// Routes (url() is "http://127.0.0.1:PORT/"):
//   POST api/register        form GoogleID, Fname, Email, Phone, Picture, DeviceToken, ReferCode
//   POST api/updatepoint     form UserID, AccessToken, Point
//   POST api/sendpoint       form UserID, AccessToken, Money, Mobile (costs Money * 200 points)
//   GET  api/paymenthistory
//   GET  api/querekalink
//   GET  offers              {"AllAppData":[...]}, entries added with addOffer
//   GET  promo               the default promo web page
//   GET  store/apps/details?id=PACKAGE   HTML holding itemprop="softwareVersion">storeVersion<
//   GET  get_ad/?sid=SPACE&os=android     com.torvito's ad: {"ads","ads_css","tracking_link","ad_type","sid"}
//                                        for a space added with addAdSpace, else 404
//   GET  click?sid=SPACE                 the page an ad's tracking_link opens
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {

    /** Points one rupee of a redeem request costs (the redeem screen's table). */
    public static final int POINTS_PER_RUPEE = 200;

    /** The latest version the store page shows. */
    public static volatile String storeVersion = "1.0";
    /** The promo link's image ("" makes the app show its bundled image) and web url. */
    public static volatile String promoImage = "";
    public static volatile String promoWebUrl = "";

    /** How many replies the /fail/ path has given. */
    public static final AtomicInteger failReplies = new AtomicInteger();
    private static HttpServer server;
    private static final Gson gson = new Gson();
    private static final Map<String, Map<String, String>> usersByGoogleId = new LinkedHashMap<>();
    private static final Map<String, Map<String, String>> usersById = new HashMap<>();
    private static final List<Map<String, String>> paymentHistory = new ArrayList<>();
    private static final List<Map<String, String>> offers = new ArrayList<>();
    private static final Map<String, Map<String, String>> adSpaces = new HashMap<>();

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/api/register", exchange -> respondJson(exchange, register(params(exchange))));
        server.createContext("/api/updatepoint", exchange -> respondJson(exchange, updatePoint(params(exchange))));
        server.createContext("/api/sendpoint", exchange -> respondJson(exchange, sendPoint(params(exchange))));
        server.createContext("/api/paymenthistory", exchange -> respondJson(exchange, paymentHistory()));
        server.createContext("/api/querekalink", exchange -> respondJson(exchange, querekaLink()));
        server.createContext("/offers", exchange -> respondJson(exchange, offers()));
        server.createContext("/store/apps/details", StandInServer::storePage);
        server.createContext("/get_ad", StandInServer::adPage);
        server.createContext("/click", exchange -> respond(exchange, 200, "text/html; charset=utf-8",
                "<html><body>Advertiser page of ad space " + params(exchange).get("sid") + "</body></html>"));
        // Every path under /fail/ answers HTTP 500, as a server in error does, with no JSON body.
        server.createContext("/fail/", exchange -> {
            respond(exchange, 500, "text/plain", "server error");
            // The count rises only after the reply is written, so a client may see the 500 before
            // the count changes.
            failReplies.incrementAndGet();
        });
        server.createContext("/promo", exchange -> respond(exchange, 200, "text/html; charset=utf-8",
                "<html><body><img src=\"" + promoImage + "\"></body></html>"));
        server.start();
        // Filled in only after start so url() can name the bound port; a web url set before start
        // is kept.
        if (promoWebUrl.isEmpty()) {
            promoWebUrl = url() + "promo";
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** "http://127.0.0.1:PORT/" of the running server (started if needed). */
    public static synchronized String url() {
        start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Serves an extra path (e.g. an ad endpoint); starts the server if needed. */
    public static synchronized void addContext(String path, HttpHandler handler) {
        start();
        server.createContext(path, handler);
    }

    /** Forgets users, payment history and offers, and puts the settings back to their defaults. */
    public static synchronized void reset() {
        usersByGoogleId.clear();
        usersById.clear();
        paymentHistory.clear();
        offers.clear();
        adSpaces.clear();
        storeVersion = "1.0";
        promoImage = "";
        // Before the first start this stays empty; start() fills it in then.
        promoWebUrl = server == null ? "" : url() + "promo";
    }

    /** Adds one entry to the install-offer list. */
    public static synchronized void addOffer(String appId, String packageName, String logo, String name,
                                             String installAmount, String desc) {
        Map<String, String> offer = new LinkedHashMap<>();
        offer.put("App_Id", appId);
        offer.put("App_PackageName", packageName);
        offer.put("App_Logo", logo);
        offer.put("App_Name", name);
        offer.put("Install_Amount", installAmount);
        offer.put("App_Desc", desc);
        offers.add(offer);
    }

    /**
     * Adds an ad space to com.torvito's ad server: the ad type it serves (AdRequest's request type:
     * 1 interstitial, 2 pop-up, 6 banner) and the ad's HTML.
     */
    public static synchronized void addAdSpace(String sid, int adType, String html) {
        Map<String, String> ad = new LinkedHashMap<>();
        ad.put("ads", html);
        ad.put("ads_css", "body{margin:0}");
        ad.put("tracking_link", url() + "click?sid=" + sid);
        ad.put("ad_type", String.valueOf(adType));
        ad.put("sid", sid);
        adSpaces.put(sid, ad);
    }

    /** The points the backend holds for a user id, or null for an unknown user. */
    public static synchronized String pointsOf(String userId) {
        Map<String, String> user = usersById.get(userId);
        return user == null ? null : user.get("Point");
    }

    private static synchronized Map<String, Object> register(Map<String, String> form) {
        String googleId = form.get("GoogleID");
        if (googleId == null || googleId.isEmpty()) {
            return status(0, "GoogleID is required");
        }
        Map<String, String> user = usersByGoogleId.get(googleId);
        // A repeat GoogleID gets the stored user back unchanged; the new form's name, phone and
        // picture are ignored.
        if (user == null) {
            user = new LinkedHashMap<>();
            user.put("GoogleID", googleId);
            user.put("Fname", orEmpty(form.get("Fname")));
            user.put("Phone", orEmpty(form.get("Phone")));
            user.put("Email", orEmpty(form.get("Email")));
            // Ids count from 1 in registration order; reset() clears both maps, so ids start again
            // at 1.
            user.put("UserID", String.valueOf(usersByGoogleId.size() + 1));
            user.put("Picture", orEmpty(form.get("Picture")));
            user.put("Point", "0");
            user.put("AccessToken", UUID.randomUUID().toString().replace("-", ""));
            usersByGoogleId.put(googleId, user);
            usersById.put(user.get("UserID"), user);
        }
        Map<String, Object> reply = status(1, "Login successful");
        reply.put("data", new LinkedHashMap<>(user));
        return reply;
    }

    private static synchronized Map<String, Object> updatePoint(Map<String, String> form) {
        Map<String, String> user = authorised(form);
        if (user == null) {
            return status(0, "Invalid user");
        }
        Integer point = parseInt(form.get("Point"));
        if (point == null || point < 0) {
            return status(0, "Invalid point");
        }
        user.put("Point", String.valueOf(point));
        Map<String, Object> reply = status(1, "Point updated");
        Map<String, String> data = new LinkedHashMap<>();
        data.put("point", user.get("Point"));
        reply.put("data", data);
        return reply;
    }

    private static synchronized Map<String, Object> sendPoint(Map<String, String> form) {
        Map<String, String> user = authorised(form);
        if (user == null) {
            return status(0, "Invalid user");
        }
        Integer money = parseInt(form.get("Money"));
        if (money == null || money <= 0) {
            return status(0, "Invalid amount");
        }
        String mobile = form.get("Mobile");
        if (mobile == null || mobile.trim().isEmpty()) {
            return status(0, "Enter mobile number");
        }
        int points = Integer.parseInt(user.get("Point"));
        // Money 5 costs 5 * 200 = 1000 points, so a user holding 999 gets "Not enough points".
        int cost = money * POINTS_PER_RUPEE;
        if (points < cost) {
            return status(0, "Not enough points");
        }
        user.put("Point", String.valueOf(points - cost));
        Map<String, String> payment = new LinkedHashMap<>();
        payment.put("Fname", user.get("Fname"));
        // This holds the rupee amount, not the points spent.
        payment.put("Point", String.valueOf(money));
        payment.put("Phone", mobile);
        payment.put("Picture", user.get("Picture"));
        // Newest request first.
        paymentHistory.add(0, payment);
        return status(1, "Redeem request sent");
    }

    private static synchronized Map<String, Object> paymentHistory() {
        Map<String, Object> reply = status(1, null);
        reply.put("data", new ArrayList<>(paymentHistory));
        return reply;
    }

    private static Map<String, Object> querekaLink() {
        Map<String, Object> reply = status(1, null);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("image", promoImage);
        data.put("weburl", promoWebUrl);
        reply.put("data", data);
        return reply;
    }

    private static synchronized Map<String, Object> offers() {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("AllAppData", new ArrayList<>(offers));
        return reply;
    }

    private static void storePage(HttpExchange exchange) throws IOException {
        String id = params(exchange).get("id");
        if (id == null || id.isEmpty()) {
            respond(exchange, 404, "text/html; charset=utf-8", "<html><body>Not found</body></html>");
            return;
        }
        respond(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>" + id + "</h1>"
                + "<div>Current Version</div><div><span itemprop=\"softwareVersion\">" + storeVersion
                + "</span></div></body></html>");
    }

    private static void adPage(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        Map<String, String> ad;
        synchronized (StandInServer.class) {
            // Only os=android is served; any other os gets the same 404 as an unknown space.
            ad = "android".equals(params.get("os")) ? adSpaces.get(params.get("sid")) : null;
        }
        if (ad == null) {
            respond(exchange, 404, "application/json; charset=utf-8", gson.toJson(status(0, "Unknown space id")));
            return;
        }
        respondJson(exchange, ad);
    }

    private static Map<String, String> authorised(Map<String, String> form) {
        Map<String, String> user = usersById.get(form.get("UserID"));
        if (user == null || !user.get("AccessToken").equals(form.get("AccessToken"))) {
            return null;
        }
        return user;
    }

    private static Map<String, Object> status(int status, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        if (message != null) {
            reply.put("message", message);
        }
        return reply;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static Integer parseInt(String value) {
        try {
            return Integer.valueOf(value.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The query parameters and, for a form POST, the form fields of a request. */
    public static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String encoded, Map<String, String> into) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // A later duplicate key overwrites an earlier one, so a form field beats a query
            // parameter of the same name.
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void respondJson(HttpExchange exchange, Object reply) throws IOException {
        respond(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply));
    }

    public static void respond(HttpExchange exchange, int code, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
