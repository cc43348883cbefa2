/*
 * Runs SdkServer for one test and checks what it prints. The constructor starts the server, points
 * the app's report URL at it and collects its printed lines in memory. await polls those lines
 * until the expected reports arrive or five seconds pass.
 */
package org.cocos2dx.javascript;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import fun.brariza.sdk.ad.AdConstants;
import sdkserver.SdkServer;

/** The SDK server stand-in on a free loopback port, with the app's reports pointed at it. */
public class Reports {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final HttpServer server;

    public Reports() throws IOException {
        // Port 0 lets the system choose a free port, and the stream flushes on every println, so
        // each line can be counted at once.
        server = SdkServer.start(0, new PrintStream(printed, true, StandardCharsets.UTF_8));
        AdConstants.API_SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The lines the server has printed that hold every fragment. */
    public long count(String... fragments) {
        // The printed text is split on newlines, and all fragments must be in the same line for it
        // to count.
        return Arrays.stream(printed.toString(StandardCharsets.UTF_8).split("\n"))
                .filter(line -> Arrays.stream(fragments).allMatch(line::contains)).count();
    }

    /** Waits up to five seconds for the server to have printed this many such lines. */
    public void await(long lines, String... fragments) throws InterruptedException {
        // Polls every 100 ms, 50 times at most, and the count must then be exact, so await(2, ...)
        // fails with three matching lines as well as with one.
        for (int i = 0; i < 50 && count(fragments) < lines; i++) {
            Thread.sleep(100);
        }
        if (count(fragments) != lines) {
            throw new AssertionError(lines + " reports with " + Arrays.toString(fragments) + " expected in:\n" + printed);
        }
    }

    public void stop() {
        // Stops at once, with no wait for exchanges still in progress.
        server.stop(0);
    }
}
