/*
 * Stand-in for the app's content server, which can't be had here. It serves the packages lying in
 * the folder it is given, each NAME.zip (an AR world, index.html at its root) with its banner picture
 * NAME.png: /getBannerData lists them, modify_time from each zip's file; /files/NAME serves a file.
 * Run: java stubs/server/contentserver/ContentServer.java FOLDER PORT
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.StringJoiner;

public class ContentServer {

    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/getBannerData", exchange -> {
            String files = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
            File[] zips = folder.listFiles((dir, name) -> name.endsWith(".zip"));
            Arrays.sort(zips);
            StringJoiner data = new StringJoiner(",", "{\"data\":[", "]}");
            for (File zip : zips) {
                String name = files + zip.getName().replaceAll("\\.zip$", "");
                data.add(String.format("{\"modify_time\":\"%d\",\"download_url\":\"%s.zip\",\"pic_url\":\"%s.png\"}", zip.lastModified(), name, name));
            }
            send(exchange, data.toString().getBytes("UTF-8"));
        });
        server.createContext("/files/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring(7));
            send(exchange, file.isFile() ? Files.readAllBytes(file.toPath()) : null);
        });
        server.start();
        return server;
    }

    /** Sends the body, or 404 when there is none. */
    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
        if (body != null) exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), Integer.parseInt(args[1]));
    }
}
