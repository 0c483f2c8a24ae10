/*
 * Stand-in for the app's backend, which can't be had; written for this project. It answers every
 * path of EllaApiService on loopback, each as {"code","message","data"} ("000000" for success),
 * keeping in memory what it is sent: verification codes (answered in data, no SMS goes out),
 * accounts with MD5 passwords, session tokens, visitors, third-party bindings, profiles, feedback,
 * uploaded files, word walls, reviews, orders (created unpaid; only payOrder, a test's own call,
 * pays one), finished downloads and read records. What it can't derive comes from
 * backend-seed.json. Start it alone with: mvn test-compile exec:java
 */
package com.quanozo.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class StubBackend {
    public static final int DEFAULT_PORT = 18080;
    private static final String OK = "000000";

    /** A user's account, profile, word wall and balance. */
    public static class Account {
        public String uid, phone, password, username, isVisitor = "0", levelCode = "L1";
        public BigDecimal balance = BigDecimal.ZERO;
        public JsonObject profile = new JsonObject();
        public JsonObject seed = new JsonObject();
        public Set<String> words = new LinkedHashSet<>();
        public Set<String> unlocked = new LinkedHashSet<>();
    }

    private static class Failure extends RuntimeException {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final JsonObject seed;
    private final String baseUrl;
    private int nextUid = 20001;
    private int nextId = 1;

    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, String> sessions = new HashMap<>();
    public final Map<String, String> visitors = new HashMap<>();
    public final Map<String, String> thirds = new HashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, List<JsonObject>> reviews = new HashMap<>();
    public final List<JsonObject> orders = new ArrayList<>();
    public final Set<String> downloads = new LinkedHashSet<>();
    public final List<JsonObject> readRecords = new ArrayList<>();
    /** The path and headers of the last request, as they arrived. */
    public volatile String lastPath;
    public volatile Headers lastHeaders;

    private StubBackend(int port) throws IOException {
        baseUrl = "http://127.0.0.1:" + port + "/";
        try (InputStream in = StubBackend.class.getResourceAsStream("/backend-seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("learners")) {
            JsonObject l = e.getAsJsonObject();
            Account a = new Account();
            a.uid = str(l, "uid");
            a.phone = str(l, "phone");
            a.password = str(l, "password");
            a.username = str(l, "username");
            a.levelCode = str(l, "levelCode");
            a.balance = l.get("balance").getAsBigDecimal();
            a.seed = l;
            accounts.put(a.uid, a);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static StubBackend start(int port) throws IOException {
        StubBackend backend = new StubBackend(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Stand-in backend listening on http://127.0.0.1:" + port + "/");
    }

    /** Marks an order paid and credits the coins of its goods; nothing else pays an order. */
    public synchronized void payOrder(String orderNo) {
        for (JsonObject order : orders) {
            if (orderNo.equals(str(order, "orderNo")) && "UNPAID".equals(str(order, "status"))) {
                order.addProperty("status", "PAID");
                order.addProperty("finishTime", String.valueOf(System.currentTimeMillis()));
                Account a = accounts.get(str(order, "uid"));
                a.balance = a.balance.add(order.get("coins").getAsBigDecimal());
            }
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        lastPath = ex.getRequestURI().getRawPath();
        lastHeaders = ex.getRequestHeaders();
        byte[] raw = readAll(ex.getRequestBody());
        String path = lastPath.substring(1);
        if (!ex.getRequestHeaders().containsKey("Cookie")) {
            ex.getResponseHeaders().add("Set-Cookie", "SERVERID=" + UUID.randomUUID() + "; Max-Age=86400; Path=/");
        }
        if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
            send(ex, 200, "application/octet-stream", files.get(path.substring(6)));
            return;
        }
        Map<String, String> query = new HashMap<>();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = new JsonObject();
        if (raw.length > 0 && contentType != null && contentType.startsWith("application/json")) {
            body = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonObject reply = new JsonObject();
        try {
            Object data = route(path, query, body, raw, contentType, ex.getRequestHeaders());
            if (data == NOT_FOUND) {
                send(ex, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
                return;
            }
            reply.addProperty("code", OK);
            reply.addProperty("message", "success");
            reply.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        } catch (Failure f) {
            reply.addProperty("code", f.code);
            reply.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", "100500");
            reply.addProperty("message", e.toString());
        }
        send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static final Object NOT_FOUND = new Object();

    private Object route(String path, Map<String, String> q, JsonObject b, byte[] raw, String contentType, Headers h) {
        switch (path) {
            // Sign-in
            case "en/account/v1/verificationCode": {
                String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
                codes.put(need(q.get("phone"), "phone"), code);
                return code;
            }
            case "en/account/v1/register": {
                String phone = need(str(b, "customerName"), "customerName");
                if (byPhone(phone) != null) {
                    throw new Failure("100005", "手机号已注册");
                }
                checkCode(phone, str(b, "checkCode"));
                Account a = newAccount(phone, phone);
                a.password = str(b, "password");
                return user(a);
            }
            case "en/account/v1/applogin": {
                Account a = byPhone(str(b, "customerName"));
                if (a == null) {
                    throw new Failure("100004", "用户不存在");
                }
                if ("1".equals(str(b, "loginVerificationType"))) {
                    checkCode(a.phone, str(b, "checkCode"));
                } else if (!passwordMatches(a, str(b, "password"))) {
                    throw new Failure("100003", "密码错误");
                }
                return user(a);
            }
            case "en/account/v1/visitorsLogin": {
                String device = deviceNo(h);
                Account a = accounts.get(visitors.get(device));
                if (a == null) {
                    a = newAccount(null, "游客");
                    a.isVisitor = "1";
                    visitors.put(device, a.uid);
                }
                return user(a);
            }
            case "en/account/v1/resetPassword": {
                Account a = byPhone(str(b, "customerName"));
                if (a == null) {
                    throw new Failure("100004", "用户不存在");
                }
                checkCode(a.phone, str(b, "checkCode"));
                a.password = str(b, "password");
                return new JsonObject();
            }
            case "en/account/v1/logout": {
                if (sessions.remove(q.get("token")) == null) {
                    throw new Failure("100401", "登录已失效");
                }
                return "已退出";
            }
            // Profile
            case "en/user/nickname-cfg/list/v1": {
                JsonArray names = seed.getAsJsonArray("nickNames");
                JsonArray list = new JsonArray();
                int size = Math.min(names.size(), Integer.parseInt(need(str(b, "pageSize"), "pageSize")));
                for (int i = 0; i < size; i++) {
                    list.add(names.get(i));
                }
                JsonObject nick = new JsonObject();
                nick.add("list", list);
                return nick;
            }
            case "en/account/v1/perfectKidInfo": {
                Account a = byUid(str(b, "uid"));
                a.username = need(str(b, "nickName"), "nickName");
                String birthday = str(b, "birthday");
                if (birthday != null && birthday.matches("\\d+")) {
                    a.profile.addProperty("birthday", Long.parseLong(birthday));
                }
                return user(a);
            }
            case "en/user/info/getUserInfo/v1": {
                Account a = byUid(str(b, "uid"));
                JsonObject info = a.profile.deepCopy();
                info.addProperty("uid", a.uid);
                return info;
            }
            case "en/user/info/updateUserInfo/v1": {
                Account a = byUid(str(b, "uid"));
                for (String key : new String[]{"avatar", "birthday", "enName", "gender", "region"}) {
                    if (b.has(key)) {
                        a.profile.add(key, b.get(key));
                    }
                }
                return true;
            }
            case "en/user/feedback/add/v1":
                need(str(b, "content"), "content");
                feedback.add(b);
                return true;
            case "en/oss/upload/v1": {
                String text = new String(raw, StandardCharsets.ISO_8859_1);
                String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
                int nameAt = text.indexOf("filename=\"") + 10;
                String name = text.substring(nameAt, text.indexOf('"', nameAt));
                int start = text.indexOf("\r\n\r\n", nameAt) + 4;
                int end = text.indexOf("\r\n" + boundary, start);
                files.put(name, text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
                return baseUrl + "files/" + name;
            }
            // Third-party accounts
            case "en/account/otherPlatformLogin/v1": {
                String key = str(b, "platformType") + "|" + need(str(b, "unionID"), "unionID");
                Account a = accounts.get(thirds.get(key));
                if (a == null) {
                    a = newAccount(null, str(b, "customerName"));
                    thirds.put(key, a.uid);
                }
                return user(a);
            }
            case "en/account/platformBindMobile/v1": {
                String phone = need(str(b, "customerName"), "customerName");
                checkCode(phone, str(b, "chekCode"));
                return user(bindPhone(str(b, "platformType") + "|" + str(b, "uid"), phone));
            }
            case "en/account/v1/newPlatformBindMobile": {
                Account a = byPhone(str(b, "customerName"));
                if (!passwordMatches(a, str(b, "password"))) {
                    throw new Failure("100003", "手机号或密码错误");
                }
                thirds.put(str(b, "platformType") + "|" + str(b, "uid"), a.uid);
                return user(a);
            }
            case "en/account/bind/v1": {
                Account a = byToken(h);
                String key = str(b, "platformType") + "|" + need(str(b, "unionID"), "unionID");
                String owner = thirds.get(key);
                if (owner != null && !owner.equals(a.uid)) {
                    throw new Failure("100006", "该账号已被绑定");
                }
                thirds.put(key, a.uid);
                return user(a);
            }
            case "en/account/v1/unBind": {
                Account a = byToken(h);
                String thirdId = need(str(b, "thirdId"), "thirdId");
                if (!thirds.entrySet().removeIf(e -> e.getKey().endsWith("|" + thirdId) && e.getValue().equals(a.uid))) {
                    throw new Failure("100009", "未绑定该账号");
                }
                return "已解绑";
            }
            // Learning records
            case "en/user/info/getLearnReport/v1": {
                JsonObject report = byUid(str(b, "uid")).seed.getAsJsonObject("report");
                return report == null ? new JsonObject() : report;
            }
            case "en/user/info/getLearnReportLVDetail/v1":
                return filter(byUid(str(b, "uid")), "learnRecords", "levelCode", str(b, "levelCode"));
            case "en/user/info/getLearnReportMainDetail/v1": {
                JsonObject taste = new JsonObject();
                taste.add("dtoList", filter(byUid(str(b, "uid")), "learnRecords", "resourceType", "TASTE"));
                return taste;
            }
            case "en/user/info/getLearnReportFollowDetail/v1":
            case "en/user/info/getLearnReportQueryDetail/v1": {
                boolean follow = path.contains("Follow");
                Account a = byUid(str(b, "uid"));
                JsonArray records = filter(a, follow ? "followRecords" : "queryRecords", "levelCode", str(b, "levelCode"));
                records = filter(records, "courseCode", str(b, "courseCode"));
                records = filter(records, "missionCode", str(b, "missionCode"));
                if (!follow) {
                    for (JsonElement e : records) {
                        JsonObject r = e.getAsJsonObject();
                        r.addProperty("desc", wordDesc(str(r, "word")));
                        r.addProperty("inWordWall", a.words.contains(str(r, "word")));
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty(follow ? "followNum" : "wordNum", records.size());
                result.add("recordList", page(records, str(b, "pageNo"), str(b, "pageSize")));
                return result;
            }
            // App content and progress
            case "en/system/v1/getOpVideo":
                return seed.get("splashVideo");
            case "en/version/getUpdata/v1": {
                JsonObject update = seed.getAsJsonObject("update");
                boolean newer = compareVersions(str(update, "versionNum"), str(b, "versionNum")) > 0;
                return newer && str(update, "versionResource").equals(str(b, "versionResource")) ? update : null;
            }
            case "en/resource/homePage/v1": {
                Account a = byUid(str(b, "uid"));
                JsonObject home = new JsonObject();
                home.addProperty("uid", a.uid);
                home.addProperty("levelCode", a.levelCode);
                home.add("mapCodes", level(a).get("mapCodes"));
                return home;
            }
            case "en/resource/levelPopup/v1":
                return level(byToken(h)).get("popup");
            case "en/lexile-test/unlock/v1": {
                Account a = byToken(h);
                a.unlocked.add(need(q.get("evaluationId"), "evaluationId"));
                return "已解锁";
            }
            case "en/resource/finishCourseDownload/v1":
            case "en/resource/finishMissionPicDownload/v1": {
                String kind = path.contains("Course") ? "course" : "missionPic";
                return downloads.add(kind + ":" + byUid(str(b, "uid")).uid + ":" + need(str(b, "id"), "id"));
            }
            case "en/picBook/v1/readRecord": {
                JsonObject record = b.deepCopy();
                record.addProperty("uid", byToken(h).uid);
                readRecords.add(record);
                return true;
            }
            // Word wall
            case "en/wordWall/selectWord/V1": {
                String initial = str(b, "initial") == null ? "" : str(b, "initial").toLowerCase();
                List<String> words = new ArrayList<>();
                for (String w : new TreeSet<>(byToken(h).words)) {
                    if (w.toLowerCase().startsWith(initial)) {
                        words.add(w);
                    }
                }
                JsonObject wall = new JsonObject();
                wall.addProperty("count", String.valueOf(words.size()));
                wall.add("words", new Gson().toJsonTree(words));
                return wall;
            }
            case "en/user/info/queryWord/v1": {
                String word = need(str(b, "word"), "word");
                JsonObject details = new JsonObject();
                details.addProperty("word", word);
                details.addProperty("desc", wordDesc(word));
                details.addProperty("inWordWall", byUid(str(b, "uid")).words.contains(word));
                return details;
            }
            case "en/wordWall/addWord/v1":
                return byToken(h).words.add(need(str(b, "word"), "word"));
            case "en/wordWall/putUserWordWall/v1": {
                Account a = byToken(h);
                for (JsonElement w : b.getAsJsonArray("words")) {
                    a.words.add(w.getAsString());
                }
                return a.words.size();
            }
            // Reviews
            case "en/user/review/add/v1": {
                Account a = byToken(h);
                JsonObject review = b.deepCopy();
                need(str(b, "reviewContent"), "reviewContent");
                review.addProperty("id", nextId++);
                review.addProperty("userId", a.uid);
                review.addProperty("userName", a.username);
                review.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                reviews.computeIfAbsent(need(str(b, "resId"), "resId"), k -> new ArrayList<>()).add(0, review);
                return true;
            }
            case "en/user/review/app/list/v1": {
                JsonArray all = new Gson().toJsonTree(reviews.getOrDefault(str(b, "resId"), new ArrayList<>())).getAsJsonArray();
                JsonObject juge = new JsonObject();
                juge.addProperty("total", all.size());
                juge.addProperty("pageNum", Integer.parseInt(need(str(b, "pageNo"), "pageNo")));
                juge.addProperty("pageSize", Integer.parseInt(need(str(b, "pageSize"), "pageSize")));
                juge.addProperty("totalPage", totalPage(all, str(b, "pageSize")));
                juge.add("list", page(all, str(b, "pageNo"), str(b, "pageSize")));
                return juge;
            }
            // Shop and orders
            case "en/coinconfig/getGoodsOfEllaCoinConfigList/v1":
            case "en/coinconfig/getGoodsOfMapMemberConfigList/v1":
                byUid(q.get("uid"));
                return seed.get(path.contains("MapMember") ? "memberPackages" : "coinPackages");
            case "en/goods/getSummrayGoodsByItemCodeAndType/v1": {
                Account a = byToken(h);
                for (JsonElement e : seed.getAsJsonArray("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    if (str(g, "goodsType").equals(str(b, "goodsType")) && str(g, "itemCode").equals(str(b, "itemCode"))) {
                        JsonObject price = g.deepCopy();
                        price.addProperty("balance", a.balance.stripTrailingZeros().toPlainString());
                        return price;
                    }
                }
                throw new Failure("100010", "商品不存在");
            }
            case "en/order/createPayOrder/v1":
            case "en/order/createMapMemberOrder/v1":
            case "en/order/createEllaPayOrder/v1": {
                String type = path.contains("MapMember") ? "MEMBER" : str(b, "orderType") != null ? str(b, "orderType") : "ELLA";
                return createOrder(byToken(h), type, b);
            }
            case "en/order/getEllaCoinHistory/v1": {
                Account a = byUid(str(b, "uid"));
                JsonArray mine = new JsonArray();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JsonObject o = orders.get(i);
                    if (a.uid.equals(str(o, "uid"))) {
                        JsonObject record = new JsonObject();
                        for (String key : new String[]{"finishTime", "orderActual", "orderNo", "orderType"}) {
                            record.add(key, o.get(key));
                        }
                        record.add("type", o.get("status"));
                        mine.add(record);
                    }
                }
                JsonObject list = new JsonObject();
                list.addProperty("totalPage", totalPage(mine, str(b, "pageSize")));
                list.add("list", page(mine, str(b, "pageNo"), str(b, "pageSize")));
                return list;
            }
            default:
                return NOT_FOUND;
        }
    }

    private JsonObject createOrder(Account a, String type, JsonObject b) {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal coins = BigDecimal.ZERO;
        for (JsonElement e : b.getAsJsonArray("orderDetails")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = goods(str(line, "goodsNo"));
            BigDecimal num = line.get("goodsNum").getAsBigDecimal();
            total = total.add(goods.get("goodsActualPrice").getAsBigDecimal().multiply(num));
            coins = coins.add(goods.has("coins") ? goods.get("coins").getAsBigDecimal().multiply(num) : BigDecimal.ZERO);
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "O" + System.currentTimeMillis() + (nextId++));
        order.addProperty("orderType", type);
        order.addProperty("payMethod", str(b, "payMethod"));
        order.addProperty("orderActual", total);
        order.addProperty("status", "UNPAID");
        order.addProperty("uid", a.uid);
        order.addProperty("coins", coins);
        orders.add(order);
        JsonObject response = order.deepCopy();
        response.remove("uid");
        response.remove("coins");
        return response;
    }

    private JsonObject goods(String code) {
        for (String list : new String[]{"coinPackages", "memberPackages", "goods"}) {
            for (JsonElement e : seed.getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("goodsCode").getAsString().equals(code)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new Failure("100010", "商品不存在: " + code);
    }

    private Account newAccount(String phone, String username) {
        Account a = new Account();
        a.uid = String.valueOf(nextUid++);
        a.phone = phone;
        a.username = username;
        accounts.put(a.uid, a);
        return a;
    }

    /** A third-party account gets the phone's account, or the phone where that has none. */
    private Account bindPhone(String thirdKey, String phone) {
        Account byPhone = byPhone(phone);
        if (byPhone == null) {
            byPhone = accounts.get(thirds.get(thirdKey));
            if (byPhone == null) {
                byPhone = newAccount(phone, phone);
            }
            byPhone.phone = phone;
        }
        thirds.put(thirdKey, byPhone.uid);
        return byPhone;
    }

    /** The user as sign-in returns it, with a new session token. */
    private JsonObject user(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, a.uid);
        JsonObject user = new JsonObject();
        user.addProperty("uid", a.uid);
        user.addProperty("sessionKey", token);
        user.addProperty("expiration", String.valueOf(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        user.addProperty("username", a.username);
        user.addProperty("isVisitor", a.isVisitor);
        return user;
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new Failure("100002", "验证码错误");
        }
        codes.remove(phone);
    }

    private static boolean passwordMatches(Account a, String password) {
        return a != null && a.password != null && a.password.equals(password);
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone != null && phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    private Account byUid(String uid) {
        Account a = accounts.get(uid);
        if (a == null) {
            throw new Failure("100004", "用户不存在");
        }
        return a;
    }

    private Account byToken(Headers h) {
        String auth = h.getFirst("Authorization");
        String uid = auth == null || !auth.startsWith("Bearer ") ? null : sessions.get(auth.substring(7));
        if (uid == null) {
            throw new Failure("100401", "登录已失效");
        }
        return accounts.get(uid);
    }

    private static String deviceNo(Headers h) {
        String head = need(h.getFirst("enHeadParam"), "enHeadParam");
        JsonObject json = new JsonParser().parse(new String(Base64.getDecoder().decode(head), StandardCharsets.UTF_8)).getAsJsonObject();
        return need(str(json, "deviceNo"), "deviceNo");
    }

    private JsonObject level(Account a) {
        return seed.getAsJsonObject("levels").getAsJsonObject(a.levelCode);
    }

    private String wordDesc(String word) {
        JsonElement desc = seed.getAsJsonObject("words").get(word);
        return desc == null ? null : desc.getAsString();
    }

    private static JsonArray filter(Account a, String list, String key, String value) {
        JsonArray records = a.seed.getAsJsonArray(list);
        return filter(records == null ? new JsonArray() : records.deepCopy(), key, value);
    }

    /** The records whose key holds value; all of them where value is empty. */
    private static JsonArray filter(JsonArray records, String key, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement e : records) {
            if (value == null || value.isEmpty() || value.equals(str(e.getAsJsonObject(), key))) {
                result.add(e);
            }
        }
        return result;
    }

    private static int totalPage(JsonArray records, String pageSize) {
        int size = Integer.parseInt(need(pageSize, "pageSize"));
        return (records.size() + size - 1) / size;
    }

    /** Page pageNo (from 1) of pageSize records. */
    private static JsonArray page(JsonArray records, String pageNo, String pageSize) {
        int size = Integer.parseInt(need(pageSize, "pageSize"));
        int from = (Integer.parseInt(need(pageNo, "pageNo")) - 1) * size;
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(records.size(), from + size); i++) {
            result.add(records.get(i));
        }
        return result;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String need(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new Failure("100001", "缺少参数: " + name);
        }
        return value;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
