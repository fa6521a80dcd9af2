// Stand-in for the app's backend servers (the API host, the custom server, the uni-app base, the
// riding-code host and the account gateway): one HTTP server on 127.0.0.1 that computes every answer
// from the request, what was done before and data.json beside it.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    static final Type MAP = new TypeToken<Map<String, Object>>() {}.getType();
    static final Map<String, Function<Req, Object>> ROUTES = new HashMap<>();
    static final Map<String, String> SMS = new ConcurrentHashMap<>();
    static final Map<String, User> USERS = new ConcurrentHashMap<>();
    static final Map<String, User> TOKENS = new ConcurrentHashMap<>();
    static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();
    static final AtomicInteger SEQ = new AtomicInteger(1000);
    static final Random RANDOM = new Random();
    static Data data;
    static String base;
    private static HttpServer server;
    private static volatile String lastOrderNo;

    private Backend() {
    }

    /** Starts the server once, on a free port, and points the app's address settings at it. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try (InputStream in = dataFile()) {
            data = GSON.fromJson(new InputStreamReader(in, UTF_8), Data.class);
            Bus.register();
            Account.register();
            Home.register();
            Nfc.register();
            Tqr.register();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", Backend::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("app.api.url", base);
        System.setProperty("app.custom.url", base + "/custom-server/");
        System.setProperty("app.uniapp.url", base);
        System.setProperty("app.tqr.url", base + "/");
        System.setProperty("app.gateway.url", base);
        System.setProperty("app.cdn.url", base);
        System.setProperty("app.platform.sm2.pubkey", Tqr.publicKeyHex());
    }

    public static void main(String[] args) {
        start();
        for (String p : new String[] {"app.api.url", "app.custom.url", "app.uniapp.url", "app.tqr.url",
                "app.gateway.url", "app.cdn.url", "app.platform.sm2.pubkey"}) {
            System.out.println(p + "=" + System.getProperty(p));
        }
    }

    /** The last SMS code issued to the phone; a real backend would text it. */
    public static String lastSmsCode(String phone) {
        return SMS.get(phone);
    }

    /** The number of the last order created (recharge or NFC top-up). */
    public static String lastOrderNo() {
        return lastOrderNo;
    }

    /** Marks an order paid, as the payment channel's notice would; a code recharge credits the card. */
    public static void markPaid(String orderNo) {
        Order o = ORDERS.get(orderNo);
        if (o == null || o.paid) {
            return;
        }
        o.paid = true;
        if (o.nfcCard == null && o.user.cardNo != null) {
            o.user.balance += o.amt;
        }
    }

    /** A ride as a validator would record it: the user's card pays the fare of the bus's line. */
    public static void ride(String phone, String busId) {
        User u = USERS.get(phone);
        if (u == null || u.cardNo == null) {
            throw new IllegalStateException("no ride-code card for " + phone);
        }
        Bus.BusData b = Bus.bus(busId);
        Bus.Line l = Bus.line(b.lineId);
        long fare = Math.round(Double.parseDouble(l.price) * 100);
        u.balance -= fare;
        String now = time(System.currentTimeMillis());
        u.rides.add(0, m("outTradeNo", "T" + SEQ.incrementAndGet(), "busNo", b.busNo, "ridingTime", now, "paid",
                yuan(fare), "payTime", now, "orderDesc", "乘车扣款", "lineNo", l.name, "discountAmount", "0.00",
                "isDelayCharge", 0));
    }

    /** Places whose name or address contains the keyword, for a map search stand-in. */
    public static List<Map<String, Object>> places(String keyword) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : data.places) {
            if ((p.get("name") + " " + p.get("address")).contains(keyword)) {
                out.add(p);
            }
        }
        return out;
    }

    /** Stations whose name contains the keyword (id, name, lat, lng), for a map search stand-in. */
    public static List<Map<String, Object>> stations(String keyword) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Bus.Station st : data.stations) {
            if (st.name.contains(keyword)) {
                out.add(m("id", st.id, "name", st.name, "lat", st.lat, "lng", st.lng));
            }
        }
        return out;
    }

    /**
     * Every direction of every line: name, amapId, price, first and last bus, and its stations in
     * riding order (stops: id, name, lat, lng), for a route search stand-in.
     */
    public static List<Map<String, Object>> directions() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Bus.Line l : data.lines) {
            for (int i = 0; i < 2; i++) {
                List<Map<String, Object>> stops = new ArrayList<>();
                for (Bus.Station st : Bus.stops(l.ids[i])) {
                    stops.add(m("id", st.id, "name", st.name, "lat", st.lat, "lng", st.lng));
                }
                out.add(m("name", l.name, "amapId", l.amapIds[i], "price", l.price, "first", l.first, "last", l.last,
                        "stops", stops));
            }
        }
        return out;
    }

    /** The live weather of the city (weather, temperature), or null for a city without one, for a weather stand-in. */
    public static Map<String, Object> weather(String city) {
        return data.weather.stream().filter(w -> w.get("city").equals(city)).findFirst().orElse(null);
    }

    /** Forgets every user, token, code, order and upload, as a fresh backend would. */
    public static void reset() {
        SMS.clear();
        USERS.clear();
        TOKENS.clear();
        ORDERS.clear();
        UPLOADS.clear();
        Nfc.CARDS.clear();
        Nfc.LOST.clear();
        Nfc.FAMILY.clear();
        Tqr.ECARDS.clear();
    }

    private static InputStream dataFile() throws IOException {
        InputStream in = Backend.class.getResourceAsStream("data.json");
        return in != null ? in : Files.newInputStream(Path.of("stubs/backend/data.json"));
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+(custom-server/)?", "");
        String type = "application/json;charset=utf-8";
        int status = 200;
        byte[] out;
        try {
            if (path.startsWith("img/")) {
                type = "image/png";
                out = image(path);
            } else if (path.startsWith("page/")) {
                type = "text/html;charset=utf-8";
                out = Home.page(path).getBytes(UTF_8);
            } else if (path.startsWith("wgt/")) {
                // The app reads every answer as text and builds it again (TokenInterceptor, for all
                // but the object-storage hosts); in ISO-8859-1 each byte is one character and stays.
                type = "application/octet-stream;charset=ISO-8859-1";
                out = wgt(path.substring(4));
            } else if (ROUTES.containsKey(path)) {
                Object res;
                try {
                    res = ROUTES.get(path).apply(new Req(ex));
                } catch (Fail f) {
                    res = f.body;
                }
                // Data names site paths; the answer gives them as addresses on this server.
                out = GSON.toJson(res).replace("\"/img/", "\"" + base + "/img/")
                        .replace("\"/page/", "\"" + base + "/page/")
                        .replace("\"/wgt/", "\"" + base + "/wgt/").getBytes(UTF_8);
            } else {
                status = 404;
                out = GSON.toJson(fail("404", "no such endpoint: " + path)).getBytes(UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(fail("500", String.valueOf(e))).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** An uploaded image, or a small picture whose colour follows its name. */
    private static byte[] image(String path) throws IOException {
        if (UPLOADS.containsKey(path)) {
            return UPLOADS.get(path);
        }
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 32 * 32; i++) {
            img.setRGB(i % 32, i / 32, path.hashCode() & 0xFFFFFF);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        return bytes.toByteArray();
    }

    /** A listed mini-program's wgt, as the uni-app host reads one: a zip with its manifest.json and version. */
    private static byte[] wgt(String appId) throws IOException {
        Map<String, Object> app = data.uniapps.stream().filter(u -> appId.equals(u.get("appId"))).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no mini-program " + appId));
        String code = String.valueOf(app.get("versionCode"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            zip.write(GSON.toJson(m("id", appId, "name", appId, "version", m("name", code, "code", code))).getBytes(UTF_8));
        }
        return bytes.toByteArray();
    }

    /** A JSON object with its keys in the given order. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /** ApiResponse: success with its payload. */
    static Map<String, Object> ok(Object data) {
        return m("success", true, "msg", m("code", "00000", "message", "成功"), "data", data);
    }

    /** ApiResponse: failure with its code and message. */
    static Map<String, Object> fail(String code, String message) {
        return m("success", false, "msg", m("code", code, "message", message));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String yuan(long fen) {
        return String.format("%.2f", fen / 100.0);
    }

    /** Creates an order of the logged-in user; nfcCard is null for a ride-code recharge. */
    static Order order(User u, long amt, String payType, String nfcCard) {
        Order o = new Order();
        o.no = "R" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + SEQ.incrementAndGet();
        o.user = u;
        o.amt = amt;
        o.payType = payType;
        o.nfcCard = nfcCard;
        ORDERS.put(o.no, o);
        lastOrderNo = o.no;
        return o;
    }

    /** What a payment SDK needs for an order: Alipay's order string, whose biz_content names it. */
    static Map<String, Object> payInfo(Order o) {
        String biz = GSON.toJson(m("out_trade_no", o.no, "total_amount", yuan(o.amt), "subject", "充值"));
        return m("orderNo", o.no, "tn", o.no, "params", "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8"
                + "&biz_content=" + java.net.URLEncoder.encode(biz, UTF_8));
    }

    /** A record row of an order, in the names of the app's order models. */
    static Map<String, Object> record(Order o) {
        return m("orderNo", o.no, "outTradeNo", o.no, "amt", String.valueOf(o.amt), "payAmt", String.valueOf(o.amt),
                "payType", o.payType, "payStatus", o.refunded ? "4" : o.closed ? "-1" : o.paid ? "1" : "2",
                "bizStatus", o.loaded ? "1" : "0", "bizType", o.nfcCard == null ? "2" : "1",
                "bizParams", o.nfcCard == null ? o.user.cardNo : o.nfcCard, "cardNo", o.nfcCard,
                "createTime", o.created, "bizTime", o.created);
    }

    /** A request: its JSON body or form fields, query parameters and token. */
    static final class Req {
        final Map<String, Object> p = new HashMap<>();
        final byte[] raw;
        final String token;

        Req(HttpExchange ex) throws IOException {
            raw = ex.getRequestBody().readAllBytes();
            token = ex.getRequestHeaders().getFirst("satoken");
            String q = ex.getRequestURI().getRawQuery();
            for (String kv : q == null ? new String[0] : q.split("&")) {
                String[] a = kv.split("=", 2);
                p.put(URLDecoder.decode(a[0], UTF_8), a.length > 1 ? URLDecoder.decode(a[1], UTF_8) : "");
            }
            String body = new String(raw, UTF_8).trim();
            if (body.startsWith("{")) {
                p.putAll(GSON.fromJson(body, MAP));
            }
        }

        /** A field as text; whole numbers read from JSON lose their ".0". */
        String s(String key) {
            Object v = p.get(key);
            if (v instanceof Double d && d == Math.rint(d)) {
                return String.valueOf(d.longValue());
            }
            return v == null ? "" : String.valueOf(v);
        }

        double d(String key) {
            String v = s(key);
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> map(String key) {
            Object v = p.get(key);
            return v instanceof Map ? (Map<String, Object>) v : new HashMap<>();
        }

        /** The user whose token came with the request (satoken header or loginToken field), or null. */
        User userOrNull() {
            return TOKENS.get(token != null && !token.isEmpty() ? token : s("loginToken"));
        }

        /** The logged-in user; without a valid token the request fails with the code that logs out. */
        User user() {
            User u = userOrNull();
            if (u == null) {
                throw new Fail(fail("60001", "登录已失效，请重新登录"));
            }
            return u;
        }
    }

    /** Ends a request early with the given answer. */
    static final class Fail extends RuntimeException {
        final Object body;

        Fail(Object body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    static final class User {
        final String id = String.valueOf(SEQ.incrementAndGet());
        final long created = System.currentTimeMillis();
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final List<Map<String, Object>> rides = new ArrayList<>();
        String phone;
        String nickName;
        String avatar;
        String signature;
        String gender = "0";
        String pushToken;
        String cardNo;
        String cardStatus;
        long balance;
        long withdrawing;
    }

    static final class Order {
        final long created = System.currentTimeMillis();
        String no;
        User user;
        long amt;
        String payType;
        String nfcCard;
        boolean paid;
        boolean loaded;
        boolean closed;
        boolean refunded;
    }

    /** The shape of data.json. */
    static final class Data {
        List<Bus.Station> stations;
        List<Bus.Line> lines;
        List<Bus.BusData> buses;
        List<Map<String, Object>> places;
        List<Map<String, Object>> weather;
        List<Map<String, Object>> blocks;
        List<Map<String, Object>> contents;
        List<Map<String, Object>> msgs;
        List<Map<String, Object>> uniapps;
        List<Map<String, Object>> activities;
        List<Map<String, Object>> cardTypes;
        List<Map<String, Object>> cardAccounts;
        List<Map<String, Object>> withdrawChannels;
        Map<String, Object> version;
    }
}
