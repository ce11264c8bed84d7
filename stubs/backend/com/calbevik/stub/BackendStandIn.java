/*
 * BackendStandIn: a stand-in for the app's backend (https://api.example/yg-api/...), which can't be
 * had here. It answers every endpoint the app calls, computing each answer from the requests it
 * gets, with all state kept in memory. The JVM's hosts file setting (-Djdk.net.hosts.file) maps
 * api.example to 127.0.0.1, and the stand-in listens there over TLS on port 443; tests may start it
 * in-process on any port and drive it through the public methods below.
 */
package com.calbevik.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStandIn {

    private static final String PREFIX = "/yg-api";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A request that ends in a non-200 answer code. */
    private static class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class User {
        long userId;
        long userNumber;
        String nickName;
        String avator;
        String loginChannel;
        long paidUntil; // epoch millis; 0 = never paid
    }

    private static class Product {
        final long id;
        final String name;
        final String price;
        final String originalPrice;

        Product(long id, String name, String price, String originalPrice) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.originalPrice = originalPrice;
        }
    }

    private static final List<Product> PRODUCTS = Arrays.asList(
            new Product(1, "月度会员", "18.00", "30.00"),
            new Product(2, "年度会员", "38.00", "98.00"),
            new Product(3, "终身会员", "68.00", "198.00"));

    private final HttpServer server;
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();          // token -> userId
    private final Map<String, Long> visitorsByDevice = new HashMap<>(); // oaid + packageName -> userId
    private final Map<String, Long> usersByOpenId = new HashMap<>();    // QQ openId -> userId
    private final Map<String, Long> usersByWxCode = new HashMap<>();    // WeChat code -> userId
    private final Map<String, Map<String, Object>> updates = new HashMap<>(); // packageName -> offer
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private long nextUserId = 1;
    private long nextUserNumber = 100001;
    private long nextOrder = 1;

    private BackendStandIn(HttpServer server) {
        this.server = server;
    }

    // ---- Java API for tests ----

    public static BackendStandIn start(int port) {
        try {
            HttpsServer server = HttpsServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
            BackendStandIn standIn = new BackendStandIn(server);
            server.createContext("/", standIn::handle);
            server.start();
            return standIn;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * TLS with the certificate for api.example that the build makes (pom.xml); the test JVM
     * trusts the same file (javax.net.ssl.trustStore).
     */
    private static SSLContext tlsContext() throws IOException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void markPaid(String token, int days) {
        User user = userOf(token);
        if (user == null) {
            throw new IllegalArgumentException("unknown token: " + token);
        }
        user.paidUntil = System.currentTimeMillis() + days * 86_400_000L;
    }

    public synchronized void offerUpdate(String packageName, int versionCode, String versionName,
                                         String content, String url, boolean force) {
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("isForce", force ? 1 : 0);
        offer.put("versionCode", versionCode);
        offer.put("versionName", versionName);
        offer.put("content", content);
        offer.put("url", url);
        updates.put(packageName, offer);
    }

    public synchronized List<Map<String, Object>> feedbacks() {
        return copy(feedbacks);
    }

    public synchronized List<Map<String, Object>> orders() {
        return copy(orders);
    }

    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> reply;
        try {
            reply = answer(exchange);
        } catch (Failure f) {
            reply = reply(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            reply = reply(500, String.valueOf(e.getMessage()), null);
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Map<String, Object> answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        String token = exchange.getRequestHeaders().getFirst("token");
        JsonObject body = readBody(exchange);
        String endpoint = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
        switch (endpoint) {
            case "/wechatApp/visitorLogin":
                return ok(visitorLogin(body));
            case "/wechatApp/saveQqInfo":
                return ok(signIn(body, "QQ", usersByOpenId, str(body, "openId"), str(body, "nickName"), str(body, "avator")));
            case "/wechatApp/wxLogin":
                return ok(signIn(body, "WX", usersByWxCode, str(body, "code"), "微信用户", "1"));
            case "/pay/getUserVipStatus":
                return ok(vipStatus(requireUser(token)));
            case "/wechatApp/userLogout":
                requireUser(token);
                tokens.remove(token);
                return reply(200, "退出成功", null);
            case "/wechatApp/deleteUser":
                User gone = requireUser(token);
                users.remove(gone.userId);
                tokens.values().removeIf(id -> id == gone.userId);
                return reply(200, "注销成功", null);
            case "/app/package/getPromote":
                return ok(promote(query(exchange.getRequestURI().getRawQuery())));
            case "/pay/getProductList":
                return ok(productList());
            case "/pay/placeOrderByAli":
                return ok(placeOrderByAli(requireUser(token), body));
            case "/pay/placeOrderByWx":
                return ok(placeOrderByWx(requireUser(token), body));
            case "/app/feedback/addFeedback":
                addFeedback(userOf(token), body);
                return reply(200, "提交成功", null);
            default:
                return reply(404, "not found", null);
        }
    }

    // ---- endpoints ----

    private Map<String, Object> visitorLogin(JsonObject body) {
        String oaid = str(body, "oaid");
        String deviceKey = oaid == null ? null : oaid + "\n" + str(body, "packageName");
        User user = deviceKey == null ? null : users.get(visitorsByDevice.get(deviceKey));
        if (user == null || !"YK".equals(user.loginChannel)) {
            user = newUser("YK");
            user.nickName = "游客" + user.userNumber;
            user.avator = "1";
            if (deviceKey != null) {
                visitorsByDevice.put(deviceKey, user.userId);
            }
        }
        return login(user);
    }

    /**
     * QQ and WeChat sign-in: the account stands for the key (QQ's openId, WeChat's code); with a
     * visitor's userId, that visitor's account is bound to it.
     */
    private Map<String, Object> signIn(JsonObject body, String channel, Map<String, Long> usersByKey,
                                       String key, String nickName, String avator) {
        String userId = str(body, "userId");
        User user = userId == null || userId.isEmpty() ? null : users.get(Long.parseLong(userId));
        if (user != null && "YK".equals(user.loginChannel)) {
            user.loginChannel = channel;
            user.nickName = nickName;
            user.avator = avator;
        } else {
            user = key == null ? null : users.get(usersByKey.get(key));
            if (user == null) {
                user = newUser(channel);
                user.nickName = nickName;
                user.avator = avator;
            }
        }
        if (key != null) {
            usersByKey.put(key, user.userId);
        }
        return login(user);
    }

    private Map<String, Object> vipStatus(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        boolean paid = user.paidUntil > System.currentTimeMillis();
        data.put("status", paid ? 1 : 0);
        data.put("endTime", paid
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(user.paidUntil)) : null);
        return data;
    }

    private Map<String, Object> promote(Map<String, String> query) {
        Map<String, Object> offer = updates.get(query.get("packageName"));
        int appVersion = parseIntOr(query.get("appVersion"), 0);
        if (offer != null && (Integer) offer.get("versionCode") > appVersion) {
            return new LinkedHashMap<>(offer);
        }
        Map<String, Object> none = new LinkedHashMap<>();
        none.put("isForce", 2);
        none.put("versionCode", null);
        none.put("versionName", null);
        none.put("content", null);
        none.put("url", null);
        return none;
    }

    private List<Map<String, Object>> productList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Product p : PRODUCTS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", p.id);
            item.put("productName", p.name);
            item.put("productPrice", p.price);
            item.put("originalPrice", p.originalPrice);
            list.add(item);
        }
        return list;
    }

    private Map<String, Object> placeOrderByAli(User user, JsonObject body) {
        Product product = product(str(body, "productId"));
        String orderNo = recordOrder(user, product, "ali");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("body", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderNo
                + "&total_amount=" + product.price + "&subject=" + product.name);
        return data;
    }

    private Map<String, Object> placeOrderByWx(User user, JsonObject body) {
        Product product = product(str(body, "productId"));
        String orderNo = recordOrder(user, product, "wx");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appid", "wx_stand_in");
        data.put("partnerid", "stand-in");
        data.put("prepayid", "wx" + orderNo);
        data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        data.put("package", "Sign=WXPay");
        data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // A real WeChat Pay sign is an uppercase MD5 over the fields sorted by name with the
        // merchant key appended. This one hashes the fields in insertion order with no key, so
        // WeChat itself would reject it.
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            signed.append(signed.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        data.put("sign", md5Hex(signed.toString()));
        return data;
    }

    private void addFeedback(User user, JsonObject body) {
        String content = str(body, "content");
        if (content == null || content.isEmpty()) {
            throw new Failure(500, "反馈内容不能为空");
        }
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("title", str(body, "title"));
        feedback.put("content", content);
        feedback.put("contact", str(body, "contact"));
        feedback.put("userId", user == null ? null : user.userId);
        feedbacks.add(feedback);
    }

    // ---- helpers ----

    private User newUser(String loginChannel) {
        User user = new User();
        user.userId = nextUserId++;
        user.userNumber = nextUserNumber++;
        user.loginChannel = loginChannel;
        users.put(user.userId, user);
        return user;
    }

    private Map<String, Object> login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.userId);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("userId", user.userId);
        json.put("nickName", user.nickName);
        json.put("avator", user.avator);
        json.put("userNumber", user.userNumber);
        json.put("loginChannel", user.loginChannel);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessToken", token);
        data.put("user", json);
        return data;
    }

    private User userOf(String token) {
        Long userId = token == null ? null : tokens.get(token);
        return userId == null ? null : users.get(userId);
    }

    private User requireUser(String token) {
        User user = userOf(token);
        if (user == null) {
            throw new Failure(401, "请先登录");
        }
        return user;
    }

    private Product product(String productId) {
        for (Product p : PRODUCTS) {
            if (String.valueOf(p.id).equals(productId)) {
                return p;
            }
        }
        throw new Failure(500, "商品不存在");
    }

    private String recordOrder(User user, Product product, String payType) {
        String orderNo = String.format("SI%d%04d", System.currentTimeMillis(), nextOrder++);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderNo", orderNo);
        order.put("userId", user.userId);
        order.put("productId", product.id);
        order.put("price", product.price);
        order.put("payType", payType);
        order.put("paid", false);
        orders.add(order);
        return orderNo;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        JsonObject body = text.isEmpty() ? null : GSON.fromJson(text, JsonObject.class);
        return body == null ? new JsonObject() : body;
    }

    private static String str(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static int parseIntOr(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> ok(Object data) {
        return reply(200, "操作成功", data);
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    private static List<Map<String, Object>> copy(List<Map<String, Object>> list) {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> item : list) {
            copy.add(new LinkedHashMap<>(item));
        }
        return copy;
    }
}
