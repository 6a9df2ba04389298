/*
 * Runs a JDK HttpServer on a free loopback port that answers every path with the same bytes. It
 * can trickle them out slowly so that a download can be watched mid-transfer. url builds links to
 * it and close stops it, so tests hold it in try-with-resources.
 */
package com.fenribex.view.screens;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Test helper: serves one byte array under any path on 127.0.0.1, answering HEAD and GET.
 */
public class LocalFileServer implements AutoCloseable {

    public final HttpServer server;
    public final byte[] body;

    public LocalFileServer(byte[] body) throws IOException {
        this(body, 0);
    }

    /** Sends the body in 16 KiB pieces, pausing the given milliseconds after each. */
    public LocalFileServer(byte[] body, long pauseMillis) throws IOException {
        this.body = body;
        // Port 0 lets the system pick a free port, which url reads back, and a backlog of 0 means
        // the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            if (head) {
                exchange.getResponseHeaders().add("Content-Length", String.valueOf(body.length));
            }
            // For HEAD, -1 sends no body, so Content-Length is added by hand. For GET, a length of
            // 0 makes HttpServer use chunked encoding, which is what an empty body gets.
            exchange.sendResponseHeaders(200, head ? -1 : body.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    // For 40000 bytes this writes 16384, 16384 and 7232 bytes, sleeping after each
                    // piece, the last one included.
                    for (int i = 0; i < body.length; i += 16384) {
                        out.write(body, i, Math.min(16384, body.length - i));
                        out.flush();
                        Thread.sleep(pauseMillis);
                    }
                } catch (Exception e) {
                    // the client went away
                }
            }
            exchange.close();
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
