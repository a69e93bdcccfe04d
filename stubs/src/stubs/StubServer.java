package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;

/**
 * Stand-in for the outside servers that the app names (content API, static and image hosts,
 * video-values services, channel lists, and the ad server). It answers on port 80 by Host header:
 * files come from stubs/www/HOST/PATH; the ad server (a plain stand-in, not an ad engine) answers
 * any /call/pubx/... with the wrapper VAST in stubs/www/www.smartadserver.com/vast/wrapper.xml and
 * any other path it has no file for (its tracking pixels) with an empty 200. Each request is
 * printed on one line: method, host, path, status.
 *
 * Run alone: java stubs/src/stubs/StubServer.java [port]
 */
public class StubServer {

    static final String AD_HOST = "www.smartadserver.com";
    static final File ROOT = new File("stubs/www");

    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
    }

    /**
     * Starts the server once per JVM; when the port is taken, a stand-in already runs there.
     */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        } catch (BindException e) {
            System.out.println("stub server: port " + port + " is taken, using the server there");
            return;
        }
        server.createContext("/", StubServer::answer);
        server.start();
        System.out.println("stub server: listening on port " + port);
    }

    /**
     * Stops answering, as when the servers cannot be reached.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        // "//img/a_24.jpg" and "/img/a_24.jpg" are the same file (read raw: URI takes "//img" for a host)
        String path = exchange.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/");
        File file = new File(ROOT, host + path);
        if (host.equals(AD_HOST) && path.startsWith("/call/pubx/")) {
            file = new File(ROOT, AD_HOST + "/vast/wrapper.xml");
        }
        byte[] body = new byte[0];
        int status = 404;
        if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            String type = URLConnection.guessContentTypeFromName(file.getName());
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            status = 200;
        } else if (host.equals(AD_HOST)) {
            status = 200;
        }
        System.out.println("stub server: " + exchange.getRequestMethod() + " " + host + " " + path + " " + status);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
