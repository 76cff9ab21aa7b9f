/*
 * Stand-in for the shop's gateway servers, which can't be had. A small HTTP server (JDK's
 * com.sun.net.httpserver) on 127.0.0.1 that answers /client.action?functionId=FID from a small data
 * set (mall-data.json beside this file: categories, products, one user, addresses, cart, orders,
 * articles...), kept in memory and changed by the requests. Each area's function ids are answered
 * by one handler class (HomeHandler, ProductHandler, CartHandler, OrderHandler, UserHandler,
 * FaxianHandler, ShopHandler, CouponHandler, ChargeHandler, SelectHandler, SettleHandler,
 * TravelHandler, MiaoshaHandler, ActivityHandler, ReminderHandler, ProductDetailHandler, PersonalHandler,
 * MovieHandler, RankHandler). Unknown function ids get {"code":"1","message":"unknown functionId"}.
 * start() sets the system property jd.host to 127.0.0.1:PORT, which points the app's hosts at it.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class MallServer {

    /** Answers one function id from the call and the data set; returns the reply object. */
    public interface Handler {
        JSONObject handle(Call call);
    }

    /**
     * One request: its function id, the parsed body, the other query/form parameters and the pin of the
     * signed-in user (the Cookie's pin, sent with its wskey once the app has signed in; null when signed out).
     */
    public static class Call {
        public final String functionId;
        public final JSONObject body;
        public final Map<String, String> params;
        public final MallData data;
        public final String pin;

        Call(String functionId, JSONObject body, Map<String, String> params, MallData data, String pin) {
            this.functionId = functionId;
            this.body = body;
            this.params = params;
            this.data = data;
            this.pin = pin;
        }

        /** The data set's user (the profile of the signed-in account), or null when nobody is signed in. */
        public JSONObject user() {
            return pin == null ? null : data.user();
        }

        public String str(String key, String def) {
            String v = body.getString(key);
            if (v == null) {
                v = params.get(key);
            }
            return v == null ? def : v;
        }

        public int num(String key, int def) {
            String v = str(key, null);
            if (v == null || v.isEmpty()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static HttpServer server;
    private static MallData data;
    private static final Map<String, Handler> handlers = new HashMap<String, Handler>();

    static {
        HomeHandler.register(handlers);
        ProductHandler.register(handlers);
        CartHandler.register(handlers);
        OrderHandler.register(handlers);
        UserHandler.register(handlers);
        FaxianHandler.register(handlers);
        GuangguangHandler.register(handlers);
        ShopHandler.register(handlers);
        CouponHandler.register(handlers);
        ChargeHandler.register(handlers);
        SelectHandler.register(handlers);
        SettleHandler.register(handlers);
        TravelHandler.register(handlers);
        MiaoshaHandler.register(handlers);
        ActivityHandler.register(handlers);
        ReminderHandler.register(handlers);
        ProductDetailHandler.register(handlers);
        PersonalHandler.register(handlers);
        MovieHandler.register(handlers);
        RankHandler.register(handlers);
        CommentHandler.register(handlers);
        LotteryHandler.register(handlers);
        LiveHandler.register(handlers);
        GoodStuffHandler.register(handlers);
        WorthbuyHandler.register(handlers);
        BabelHandler.register(handlers);
        VoteHandler.register(handlers);
        BabelFloorHandler.register(handlers);
        GiftHandler.register(handlers);
        ChannelHandler.register(handlers);
        AssistantHandler.register(handlers);
        PhotoBuyHandler.register(handlers);
        ColorMatchHandler.register(handlers);
        PlugHandler.register(handlers);
        StoryHandler.register(handlers);
        NowHandler.register(handlers);
        NearbyTopHandler.register(handlers);
        BingHandler.register(handlers);
        MobileChannelHandler.register(handlers);
        PayHandler.register(handlers);
    }

    /**
     * Starts the server (once) on the port of the jd.host setting when that names this machine, else on an
     * ephemeral port, points jd.host at it and returns the port.
     */
    public static synchronized int start() {
        String host = System.getProperty("jd.host", "");
        return start(host.startsWith("127.0.0.1:") ? Integer.parseInt(host.substring(10)) : 0);
    }

    static synchronized int start(int port) {
        if (server == null) {
            try {
                data = MallData.load();
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                s.createContext("/", MallServer::serve);
                s.createContext("/font/", MallServer::font);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "MallServer");
                    t.setDaemon(true);
                    return t;
                }));
                // started from a daemon thread, so that its dispatcher thread is a daemon too and
                // the server never keeps the JVM alive (main() blocks on its own)
                Thread starter = new Thread(s::start, "MallServer-start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
                server = s;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException("interrupted while starting the stand-in server", e);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server cannot start on port " + port, e);
            }
        }
        int bound = server.getAddress().getPort();
        System.setProperty("jd.host", "127.0.0.1:" + bound);
        return bound;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            data = null;
            System.clearProperty("jd.host");
        }
    }

    /** The data set of the running server (null when stopped). */
    public static synchronized MallData data() {
        return data;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("MallServer on 127.0.0.1:" + port);
        synchronized (MallServer.class) {
            while (true) {
                MallServer.class.wait();
            }
        }
    }

    /**
     * A font of the font page (HomeHandler.appFont's fontUrl, /font/ID.zip): a zip that holds
     * ID.ttf, a copy of this machine's font stubs/stubserver/font.ttf; 404 for another path.
     */
    private static void font(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/font/".length());
        java.io.File ttf = new java.io.File("stubs/stubserver/font.ttf");
        if (!name.matches("\\d+\\.zip") || !ttf.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(name.replace(".zip", ".ttf")));
            zip.write(java.nio.file.Files.readAllBytes(ttf.toPath()));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        String functionId = params.remove("functionId");
        if (exchange.getRequestURI().getPath().startsWith("/api/")) {
            // a service answered by path (JD NOW's device binding): the path names the handler
            functionId = exchange.getRequestURI().getPath();
        }
        JSONObject reply;
        if (!exchange.getRequestURI().getPath().endsWith("client.action") && functionId == null) {
            reply = error("1", "unknown path");
        } else if (functionId == null) {
            reply = error("1", "no functionId");
        } else {
            Handler handler = handlers.get(functionId);
            if (handler == null) {
                System.out.println("MallServer: no handler for functionId " + functionId);
                reply = error("1", "unknown functionId");
            } else {
                JSONObject body;
                try {
                    String text = params.remove("body");
                    body = text == null || text.trim().isEmpty() ? new JSONObject() : JSON.parseObject(text);
                    if (body == null) {
                        body = new JSONObject();
                    }
                } catch (RuntimeException e) {
                    body = null;
                }
                if (body == null) {
                    reply = error("1", "body is not a JSON object");
                } else {
                    MallData d = data();
                    synchronized (d) {
                        try {
                            reply = handler.handle(new Call(functionId, body, params, d, signedInPin(exchange)));
                        } catch (RuntimeException e) {
                            // a body of the wrong shape (say, a string where a list is read)
                            reply = error("1", "bad request: " + e);
                        }
                    }
                }
            }
        }
        // a reply of a picture (key "png": its bytes) is sent as the picture itself
        boolean png = reply.get("png") instanceof byte[];
        byte[] out = png ? (byte[]) reply.get("png") : JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", png ? "image/png" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    /** The pin of the Cookie header when it also carries a wskey (the app signed in), else null. */
    private static String signedInPin(HttpExchange exchange) {
        Map<String, String> cookie = new HashMap<String, String>();
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    cookie.put(pair.substring(0, eq).trim(), URLDecoder.decode(pair.substring(eq + 1).trim(), StandardCharsets.UTF_8));
                }
            }
        }
        String pin = cookie.get("pin");
        return pin == null || pin.isEmpty() || cookie.getOrDefault("wskey", "").isEmpty() ? null : pin;
    }

    /** A success reply: code "0" plus the given fields. */
    static JSONObject ok() {
        JSONObject o = new JSONObject(true);
        o.put("code", "0");
        return o;
    }

    static JSONObject error(String code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        return o;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
