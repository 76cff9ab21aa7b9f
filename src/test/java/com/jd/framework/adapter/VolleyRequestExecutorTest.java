/*
 * Runs the network built by VolleyNetworkFactory against a real loopback HTTP server and records
 * each listener callback. The tests check that JSON is delivered, that 404 and 500 replies map to
 * client and server errors, and that requests are cancelled by tag. Each test polls the main
 * looper until the event it expects arrives. Two latches hold a /slow request inside the server
 * until the test has cancelled it.
 */
package com.jd.framework.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jd.framework.network.Callback2;
import com.jd.framework.network.CacheManager;
import com.jd.framework.network.Response2;
import com.jd.framework.network.error.ClientException;
import com.jd.framework.network.error.RequestException;
import com.jd.framework.network.error.ServerException;
import com.jd.framework.request.JsonObjectRequest;
import com.jd.framework.request.Request2;
import com.jd.framework.request.StringRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VolleyRequestExecutorTest {
    private HttpServer server;
    private String base;
    /**
     * Counted down by the handler once a /slow request reaches it.
     */
    private final CountDownLatch slowArrived = new CountDownLatch(1);
    /**
     * Holds the /slow reply until the test or teardown releases it.
     */
    private final CountDownLatch slowRelease = new CountDownLatch(1);

    /** Records what the framework hands the caller's listener. */
    static class Recorder<T> implements Callback2<T> {
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        T data;
        RequestException error;

        public void onStart() { events.add("start"); }
        public void onCancel() { events.add("cancel"); }
        /**
         * data is set only on end, so after an error it stays null.
         */
        public void onEnd(Response2<T> response) { events.add("end"); data = response.getData(); }
        public void onError(RequestException e) { events.add("error"); error = e; }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the real port after
        // start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Other paths echo the request body back.
            byte[] body = readAll(exchange.getRequestBody());
            int status = 200;
            if (path.equals("/missing")) {
                status = 404;
            } else if (path.equals("/broken")) {
                status = 500;
            } else if (path.equals("/slow")) {
                slowArrived.countDown();
                try {
                    // Waits at most 5 s, so a request that is never released does not block the
                    // server thread for good.
                    slowRelease.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                body = "late".getBytes("UTF-8");
            }
            // A GET has no body, so "{}" gives the reply a fixed non-zero length, because
            // sendResponseHeaders treats a length of 0 as chunked.
            if (body.length == 0) {
                body = "{}".getBytes("UTF-8");
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Releases any /slow handler that is still waiting, so its thread ends instead of waiting
        // out the timeout.
        slowRelease.countDown();
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The network as BaseApplication sets it up for NetworkHolder. */
    private static CacheManager network() {
        // Each call builds a new network, so the tests share no queue.
        return new VolleyNetworkFactory(RuntimeEnvironment.getApplication(), false).getNetwork();
    }

    private static void awaitDelivery(Recorder<?> recorder, String last) throws InterruptedException {
        // Gives up after 10 s without failing, so the assertions that follow report what did
        // arrive.
        long end = System.currentTimeMillis() + 10000;
        while (!recorder.events.contains(last) && System.currentTimeMillis() < end) {
            // Runs the callbacks posted to the main looper, and the sleep gives the network
            // threads time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static StringRequest get(String url, Recorder<String> recorder) {
        // The empty braces make an anonymous subclass of StringRequest.
        StringRequest request = new StringRequest() {};
        request.setUrl(url);
        request.setListener(recorder);
        return request;
    }

    @Test
    public void postedJsonIsSentAndTheJsonAnswerDelivered() throws Exception {
        Recorder<JSONObject> recorder = new Recorder<JSONObject>();
        // The echo path sends the posted body back, so reading sku from the answer proves the JSON
        // went out and was parsed on return.
        Request2<JSONObject> request = new JsonObjectRequest(1, base + "/echo",
                new JSONObject().put("code", 0).put("sku", "100"), recorder);
        network().process(request);
        awaitDelivery(recorder, "end");

        // Start then end, in that order and with no error in between.
        assertEquals("[start, end]", recorder.events.toString());
        assertEquals("100", recorder.data.getString("sku"));
    }

    @Test
    public void httpFailuresReachTheListenerAsFrameworkErrors() throws Exception {
        CacheManager network = network();
        Recorder<String> missing = new Recorder<String>();
        Recorder<String> broken = new Recorder<String>();
        // Both requests are in flight on the same network at once.
        network.process(get(base + "/missing", missing));
        network.process(get(base + "/broken", broken));
        awaitDelivery(missing, "error");
        awaitDelivery(broken, "error");

        // String.valueOf(error) is the assertion message, so a failure shows the error that did
        // arrive.
        assertTrue(String.valueOf(missing.error), missing.error instanceof ClientException);
        assertTrue(String.valueOf(broken.error), broken.error instanceof ServerException);
        assertNull(missing.data);
    }

    @Test
    public void removeCacheCancelsTheRequestsOfATag() throws Exception {
        CacheManager network = network();
        Recorder<String> recorder = new Recorder<String>();
        StringRequest request = get(base + "/slow", recorder);
        network.process(request);
        // Waits until the server is holding the request, so the cancel happens mid-flight.
        assertTrue(slowArrived.await(5, TimeUnit.SECONDS));
        network.removeCache(request.getTag());
        // Only then is the reply let through, so it arrives late and must be dropped.
        slowRelease.countDown();
        awaitDelivery(recorder, "cancel");

        // Only start and cancel: the late body never reaches end.
        assertEquals("[start, cancel]", recorder.events.toString());
    }
}
