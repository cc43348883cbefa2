/*
 * Stand-in for the SDK server at AdConstants.API_SERVER_URL (the real one can't be had): accepts
 * the ad-revenue and video-watch reports on this machine, prints each as one line and answers 200;
 * any other path gets 404. Run: java -cp target/classes sdkserver.SdkServer PORT
 */
package sdkserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class SdkServer {
    public static HttpServer start(int port, PrintStream out) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean report = "POST".equals(exchange.getRequestMethod())
                    && (path.equals("/ad/revenue") || path.equals("/ad/video_watch"));
            if (report) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                out.println(path + " " + body.replace('\n', ' '));
            }
            exchange.sendResponseHeaders(report ? 200 : 404, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), System.out);
        System.out.println("SDK server stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
