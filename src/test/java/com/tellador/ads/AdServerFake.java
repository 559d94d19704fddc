/*
 * Runs an HTTP server on a free loopback port and points the nimbus.url system property at its
 * /rta/v1 path. It counts every request there and answers it, depending on the fill flag, with a
 * fixed static 320 by 50 banner or with a 404 and no body.
 */
package com.tellador.ads;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** A local ad server for the tests: answers each POST with a plain banner, or with no bid (404). */
final class AdServerFake {
    /**
     * Atomic because the handler runs on the server's threads while the tests read the count from
     * theirs.
     */
    final AtomicInteger requests = new AtomicInteger();
    private final HttpServer server;

    AdServerFake(boolean fill) throws IOException {
        // Port 0 takes any free port, and a backlog of 0 leaves the queue length to the system
        // default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/rta/v1", exchange -> {
            requests.incrementAndGet();
            // Reads the request body to its end before replying.
            exchange.getRequestBody().readAllBytes();
            if (!fill) {
                // A length of -1 sends the headers with no response body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = ("{\"type\":\"static\",\"auction_id\":\"a1\",\"width\":320,\"height\":50,"
                        + "\"adm\":\"<div style='background:#1565C0;width:320px;height:50px'></div>\"}")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        // Set during construction, so the server must exist before the code that reads this
        // property.
        System.setProperty("nimbus.url", "http://localhost:" + server.getAddress().getPort() + "/rta/v1");
    }

    void stop() {
        server.stop(0);
    }
}
