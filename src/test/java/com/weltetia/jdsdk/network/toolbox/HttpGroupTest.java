/*
 * Sends HttpSettings through HttpGroup and checks what reaches the listener and what goes on the
 * wire. MallServer is started for the function-id requests. A JDK HttpServer on a free loopback
 * port records every request and answers {"code":"0"}, except for a 500 on /broken and non-JSON on
 * /notjson. send() attaches a Result listener, adds the setting to a new HttpGroup and waits on
 * its latch, so each test runs its requests one after another. setUp saves and clears jd.host, and
 * tearDown stops both servers and puts jd.host back.
 */
package com.weltetia.jdsdk.network.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/**
 * HttpGroup against the stand-in server (replies and error types) and against a small recording
 * server (what goes on the wire).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpGroupTest {
    /**
     * jd.host as it was before the test, set again in tearDown when it had a value.
     */
    private String savedHost;
    private HttpServer recorder;
    private String recorderHost;
    /** method, path, raw query, content type, body of each request the recorder got */
    private final List<String[]> received = Collections.synchronizedList(new ArrayList<String[]>());

    /**
     * Records whichever of onEnd or onError arrives and releases the latch. When readyParam is
     * set, onReady adds a "ready" JSON param, which the tests then look for in the body.
     */
    static class Result implements HttpGroup.OnAllListener, HttpGroup.OnReadyListener {
        /**
         * A count of one: the first callback releases the waiting send().
         */
        final CountDownLatch done = new CountDownLatch(1);
        HttpResponse response;
        HttpError error;
        String readyParam;

        public void onReady(HttpGroup.HttpSettingParams params) {
            if (readyParam != null) {
                params.putJsonParam("ready", readyParam);
            }
        }

        public void onStart() {
        }

        public void onProgress(int max, int progress) {
        }

        public void onEnd(HttpResponse httpResponse) {
            response = httpResponse;
            done.countDown();
        }

        public void onError(HttpError httpError) {
            error = httpError;
            done.countDown();
        }
    }

    @Before
    public void setUp() throws Exception {
        savedHost = System.getProperty("jd.host");
        System.clearProperty("jd.host");
        MallServer.start();
        // Port 0 takes a free port, and a backlog of 0 uses the system default.
        recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", exchange -> {
            String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
            String path = exchange.getRequestURI().getPath();
            received.add(new String[] {exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body});
            // Every path other than /notjson and /broken gets {"code":"0"} with status 200.
            byte[] out = (path.equals("/notjson") ? "<html>" : "{\"code\":\"0\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(path.equals("/broken") ? 500 : 200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        recorder.start();
        recorderHost = "127.0.0.1:" + recorder.getAddress().getPort();
    }

    @After
    public void tearDown() {
        recorder.stop(0);
        MallServer.stop();
        if (savedHost != null) {
            System.setProperty("jd.host", savedHost);
        }
    }

    private static Result send(HttpSetting setting) throws InterruptedException {
        return send(setting, new Result());
    }

    /**
     * Blocks the test thread until a callback arrives, and fails the test if none comes within 20
     * seconds.
     */
    private static Result send(HttpSetting setting, Result result) throws InterruptedException {
        setting.setListener(result);
        // Each request goes through a new HttpGroup built from a default HttpGroupSetting.
        HttpGroup.getHttpGroup(new HttpGroupSetting()).add(setting);
        assertTrue("no callback", result.done.await(20, TimeUnit.SECONDS));
        return result;
    }

    private static HttpSetting setting(String functionId) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(functionId);
        return setting;
    }

    /**
     * Parses form text into a map that keeps the order of the pairs. For example, "k=a+b%26c&z=1"
     * gives k to "a b&c" and z to "1". Every pair needs an '=', so the text must not be empty.
     */
    private static Map<String, String> form(String text) throws Exception {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    /**
     * Copies the stream in 4 KB chunks until read returns no more bytes (-1 at end of stream).
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A reply type that a listener names (the personal tab's config listeners) is what the reply is parsed into. */
    public static class CodeReply {
        public String code;
        public Map<String, Object> channels;
    }

    /**
     * Stores whatever object onEnd is given, so the test can see which type the reply was parsed
     * into. onError only releases the latch.
     */
    static class Typed<T> implements HttpGroup.OnCommonNewListener<T> {
        final CountDownLatch done = new CountDownLatch(1);
        Object result;

        public void onEnd(HttpResponse httpResponse, T result) {
            this.result = result;
            done.countDown();
        }

        public void onError(HttpError httpError) {
            done.countDown();
        }

        public void onReady(HttpGroup.HttpSettingParams params) {
        }
    }

    /**
     * The concrete type argument CodeReply appears in this class's own declaration, whereas
     * Typed<Object> names only Object. The next test compares the two cases.
     */
    static final class CodeReplyListener extends Typed<CodeReply> implements HttpGroup.OnCommonNewListener<CodeReply> {
    }

    @Test
    public void commonListenerGetsTheReplyAsTheTypeItNames() throws Exception {
        CodeReplyListener typed = new CodeReplyListener();
        HttpSetting setting = setting("redPoint");
        setting.setListener(typed);
        HttpGroup.getHttpGroup(new HttpGroupSetting()).add(setting);
        assertTrue(typed.done.await(20, TimeUnit.SECONDS));
        // The reply is parsed into CodeReply: code becomes "0" and channels holds a message key.
        assertTrue(typed.result instanceof CodeReply);
        assertEquals("0", ((CodeReply) typed.result).code);
        assertTrue(((CodeReply) typed.result).channels.containsKey("message"));

        Typed<Object> raw = new Typed<Object>();
        setting = setting("redPoint");
        setting.setListener(raw);
        HttpGroup.getHttpGroup(new HttpGroupSetting()).add(setting);
        assertTrue(raw.done.await(20, TimeUnit.SECONDS));
        // With only Object as the type, the reply arrives as a JDJSONObject.
        assertTrue(raw.result instanceof com.jd.framework.json.JDJSONObject);
    }

    /** The personal tab's request: the setting names no host, jd.host sends it to the stand-in server. */
    @Test
    public void appRequestReachesOnEndWithTheParsedReply() throws Exception {
        Result result = send(setting("newUserInfo"));

        assertNull(result.error);
        JSONObjectProxy json = result.response.getJSONObject();
        assertEquals("0", json.getString("code"));
        // The pin must match the one MallServer's data holds for the user.
        assertEquals(MallServer.data().user().getString("pin"), json.getString("pin"));
    }

    @Test
    public void failuresReachOnErrorWithTheirType() throws Exception {
        // An unknown function id gets a reply whose code is 1. It is reported as JSON_CODE, and
        // the server's message can still be read from the response.
        HttpError error = send(setting("noSuchFunction")).error;
        assertEquals(HttpError.JSON_CODE, error.getErrorCode());
        assertEquals(1, error.getJsonCode());
        assertEquals("unknown functionId", error.getHttpResponse().getJSONObject().getString("message"));

        HttpSetting broken = new HttpSetting();
        broken.setUrl("http://" + recorderHost + "/broken");
        // HTTP 500 is reported as RESPONSE_CODE, with the status kept.
        error = send(broken).error;
        assertEquals(HttpError.RESPONSE_CODE, error.getErrorCode());
        assertEquals(500, error.getResponseCode());

        HttpSetting notJson = new HttpSetting();
        notJson.setUrl("http://" + recorderHost + "/notjson");
        // A 200 reply that is not JSON is reported as JSON.
        assertEquals(HttpError.JSON, send(notJson).error.getErrorCode());

        int closedPort;
        // Binding port 0 and closing at once leaves a port with no listener, so connecting to it
        // is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        HttpSetting refused = new HttpSetting();
        refused.setUrl("http://127.0.0.1:" + closedPort + "/x");
        // Both attempts are made before onError, and getTimes reports 2.
        refused.setAttempts(2);
        error = send(refused).error;
        assertEquals(HttpError.EXCEPTION, error.getErrorCode());
        assertEquals(2, error.getTimes());
    }

    @Test
    public void withoutHostSettingTheRequestFailsUnsent() throws Exception {
        // Cleared again after setUp, so no host is known. The error is EXCEPTION with no exception
        // object attached.
        System.clearProperty("jd.host");
        HttpError error = send(setting("newUserInfo")).error;

        assertEquals(HttpError.EXCEPTION, error.getErrorCode());
        assertNull("no connection was tried", error.getException());
    }

    @Test
    public void requestIsBuiltFromTheSetting() throws Exception {
        // Every request in this test goes to the recorder, so received holds them as entries 0 to
        // 3.
        System.setProperty("jd.host", recorderHost);

        // POST (the default): only functionId in the query, the rest form-encoded in insertion order;
        // onReady may still add to the body
        HttpSetting post = setting("cart Add");
        post.putJsonParam("skuId", "1001");
        post.putMapParams("k", "a b&c");
        post.putMapParams("z", "1");
        Result ready = new Result();
        ready.readyParam = "r";
        send(post, ready);
        String[] call = received.get(0);
        assertEquals("POST", call[0]);
        assertEquals("/client.action", call[1]);
        // The space in the function id is sent as + in the query.
        assertEquals("functionId=cart+Add", call[2]);
        assertTrue(call[3].startsWith("application/x-www-form-urlencoded"));
        Map<String, String> params = form(call[4]);
        // body, client and clientVersion come before the map params k and z.
        assertEquals(Arrays.asList("body", "client", "clientVersion", "k", "z"), new ArrayList<String>(params.keySet()));
        // skuId from the setting and ready from onReady share the one JSON body.
        assertEquals("{\"skuId\":\"1001\",\"ready\":\"r\"}", params.get("body"));
        assertEquals("android", params.get("client"));
        // The & and the space in the value survive form encoding.
        assertEquals("a b&c", params.get("k"));

        // GET, with a host written in the code: everything in the query, sent to the jd.host server
        HttpSetting get = setting("cart");
        get.setPost(false);
        get.setHost("cc.mall.example");
        get.putMapParams("k", "v");
        send(get);
        call = received.get(1);
        assertEquals("GET", call[0]);
        Map<String, String> query = form(call[2]);
        assertEquals("cart", query.get("functionId"));
        // With no JSON params, body is an empty object.
        assertEquals("{}", query.get("body"));
        assertEquals("v", query.get("k"));
        // A GET sends an empty body.
        assertEquals("", call[4]);

        // a given URL is sent as is, with only the map params
        HttpSetting url = new HttpSetting();
        url.setUrl("http://" + recorderHost + "/page?x=1");
        url.putMapParams("k", "v");
        send(url);
        call = received.get(2);
        assertEquals("/page", call[1]);
        // The URL's own query is kept unchanged, and the map param travels in the body.
        assertEquals("x=1", call[2]);
        assertEquals("k=v", call[4]);

        // a given URL with a functionId is the base that the functionId goes to, with body and client
        HttpSetting gateway = new HttpSetting();
        gateway.setUrl("http://" + recorderHost + "/client.action");
        gateway.setFunctionId("recharge_queryOrderInfo");
        gateway.putJsonParam("orderId", "7");
        send(gateway);
        call = received.get(3);
        assertEquals("/client.action", call[1]);
        // As with a host-based POST, the query holds only the functionId.
        assertEquals("functionId=recharge_queryOrderInfo", call[2]);
        assertEquals("{\"orderId\":\"7\"}", form(call[4]).get("body"));
        assertEquals("android", form(call[4]).get("client"));
    }

    /** Cache first: a fresh cached reply is used without a request; a cached reply also stands in when the network fails. */
    @Test
    public void cachedRepliesAreUsedFirstOrWhenTheNetworkFails() throws Exception {
        // JdSdk is given the application before any cached request is made.
        JdSdk.getInstance().setApplication(RuntimeEnvironment.getApplication());
        System.setProperty("jd.host", recorderHost);

        HttpSetting first = setting("cacheFirst");
        first.setCacheMode(HttpSetting.CACHE_MODE_CACHE_FIRST);
        // Nothing is stored yet, so the first cache-first request goes out and its reply is not
        // marked as cache.
        assertFalse(send(first).response.isCache());
        HttpSetting again = setting("cacheFirst");
        again.setCacheMode(HttpSetting.CACHE_MODE_CACHE_FIRST);
        HttpResponse cached = send(again).response;
        assertTrue(cached.isCache());
        assertEquals("0", cached.getJSONObject().getString("code"));
        // Only one request reached the recorder, because the second reply came from the cache.
        assertEquals(1, received.size());

        HttpSetting stored = setting("fallback");
        // With local file caching on, this reply is kept for the offline request below.
        stored.setLocalFileCache(true);
        send(stored);
        // With the recorder stopped, the next request cannot connect. After one attempt, the
        // stored reply comes through onEnd, marked as cache, with no error.
        recorder.stop(0);
        HttpSetting offline = setting("fallback");
        offline.setLocalFileCache(true);
        offline.setAttempts(1);
        Result result = send(offline);
        assertNull(result.error);
        assertTrue(result.response.isCache());
    }

    @Test
    public void mergerUrlAndParamsJoinsWithTheRightSeparator() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        // An empty map leaves the URL unchanged, with no '?' added.
        assertEquals("http://h/p", HttpGroup.mergerUrlAndParams("http://h/p", params));
        params.put("a", "1 2");
        params.put("b", "x");
        // Values are URL-encoded, with a space as +, and pairs are joined with &. So a=\"1 2\" and
        // b=\"x\" give ?a=1+2&b=x.
        assertEquals("http://h/p?a=1+2&b=x", HttpGroup.mergerUrlAndParams("http://h/p", params));
        // When the URL already has a query, the params follow an & instead of a '?'.
        assertEquals("http://h/p?q=0&a=1+2&b=x", HttpGroup.mergerUrlAndParams("http://h/p?q=0", params));
    }
}
