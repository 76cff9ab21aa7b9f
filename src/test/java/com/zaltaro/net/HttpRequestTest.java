/*
 * Drives HttpRequest against a throwaway socket server on loopback. serve starts a daemon thread
 * that reads each request's headers and then either writes a fixed reply or closes the socket
 * without one. send runs a request whose listener records the response and counts errors. The
 * tests check that the body is decoded in the charset named by Content-Type, and that a connection
 * dropped on every attempt is retried and reported once.
 */
package com.zaltaro.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

public class HttpRequestTest {
    private ServerSocket server;
    /**
     * Counts accepted sockets across every attempt, so retries can be counted from the server
     * side.
     */
    private final AtomicInteger connections = new AtomicInteger();

    /** A server on this machine that answers every request with body (or drops it when null). */
    private String serve(final byte[] body, final String contentType) throws IOException {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server off
        // other interfaces.
        server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            // close() in stop makes accept throw; the catch swallows it and the loop test then
            // sees the socket closed and ends.
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    connections.incrementAndGet();
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
                    // Reads header lines up to the blank line that ends them; the form body is
                    // never read.
                    for (String line; (line = in.readLine()) != null && line.length() > 0; ) {
                    }
                    // With a null body the socket is closed without a reply, which the client sees
                    // as a dropped connection.
                    if (body != null) {
                        OutputStream out = socket.getOutputStream();
                        // Content-Length and Connection: close tell the client where the body
                        // ends; the headers are ASCII, so ISO-8859-1 turns them into bytes one for
                        // one.
                        out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + contentType + "\r\nContent-Length: " + body.length
                                + "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
                        out.write(body);
                        out.flush();
                    }
                } catch (IOException closed) {
                }
            }
        });
        // A daemon thread cannot keep the test JVM alive if stop is never reached.
        thread.setDaemon(true);
        thread.start();
        return "http://127.0.0.1:" + server.getLocalPort() + "/report";
    }

    @After
    public void stop() throws IOException {
        server.close();
    }

    static class Result extends ResponseListener {
        HttpResponse2 response;
        int errors;

        public void onResponse(HttpResponse2 httpResponse2) { response = httpResponse2; }
        public void onError(IOException ioException) { errors++; }
    }

    /**
     * run() is called on the test thread and the result is read straight after, so the request,
     * its retries and the listener calls must all finish inside it.
     */
    private static Result send(String url) {
        Result result = new Result();
        HttpRequest request = new HttpRequest(url) {
            protected String buildBody() { return "content=1"; }
        };
        request.setListener(result);
        request.run();
        return result;
    }

    @Test
    public void answerIsReadInTheCharsetItNames() throws Exception {
        // The bytes are GBK and the header names GBK; reading them as UTF-8 would garble 京东 and
        // fail the equality.
        Result result = send(serve("{\"name\":\"京东\"}".getBytes("GBK"), "application/json; charset=GBK"));
        assertTrue(result.response.isSuccess());
        assertEquals("京东", result.response.getBodyAsJsonObject().getString("name"));
    }

    @Test
    public void aDroppedConnectionIsRetriedThenReportedOnce() throws Exception {
        Result result = send(serve(null, null));
        // At least three connections but one onError: failed attempts are retried without calling
        // the listener, which hears only the final failure.
        assertEquals(1, result.errors);
        assertNull(result.response);
        assertTrue("attempts: " + connections.get(), connections.get() >= 3);
    }
}
