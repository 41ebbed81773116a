/*
 * Checks ADHttpPost against a JDK HttpServer bound to the port and path of the configured
 * statistics address. It also checks that a post with nothing listening returns at once and later
 * logs a failure. Requests are handed over through a blocking queue because the handler runs on
 * the server's own thread.
 */
package org.cocos2dx.javascript.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrovel.yqlzc.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ADHttpPostTest extends GameTest {

    @Test
    public void postSendsTheEventToTheStatisticsAddress() throws Exception {
        URL address = new URL(AppActivity.app.getString(R.string.ad_stat_url));
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // Binds to localhost on the address's port, so this test passes only if that address names
        // the local host.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", address.getPort()), 0);
        server.createContext(address.getPath(), exchange -> {
            received.add(exchange.getRequestMethod() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends no response body, so the client's getResponseCode can return
            // without reading one.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            ADHttpPost.post("1", "3", "-2");
            // poll gives null after 5 s, which fails the assertion instead of hanging the test.
            assertEquals("POST platform=1&level=3&event=-2", received.poll(5, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void postWithNoServerNeitherThrowsNorBlocks() throws Exception {
        long start = System.nanoTime();
        ADHttpPost.post("0", "1", "0");
        // post only starts a thread, so it must return within 500 ms even though the connection
        // can take up to its 5 s timeouts.
        assertTrue(System.nanoTime() - start < TimeUnit.MILLISECONDS.toNanos(500));

        long deadline = System.currentTimeMillis() + 5000;
        while (ShadowLog.getLogsForTag("ADHttpPost").isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(ShadowLog.getLogsForTag("ADHttpPost").get(0).msg.startsWith("post failed"));
    }
}
