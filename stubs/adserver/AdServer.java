/*
 * Stand-in for the ad server that com.orange.apple talks to, which is not reachable here. A small
 * HTTP server on the loopback interface, at the port of the app's own ad server address, which it
 * decodes at run time and never writes out: host lookups of the JVM are pointed at it through
 * the hosts file named by jdk.net.hosts.file, written on start and removed on stop.
 * Every POST carries the form field str, the protocol's AES text: it is decoded into the log and
 * kept for the caller, and answered with the encrypted text of the one ads JSON given on start,
 * in which {server} stands for this server's address. A GET serves a file from the given folder.
 */
package adserver;

import com.orange.apple.util.CommonUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdServer {

    /** One POST as the server received it. */
    public static final class Request {
        /** The path it was posted to. */
        public final String path;
        /** The decoded str field. */
        public final JSONObject body;

        Request(String path, JSONObject body) {
            this.path = path;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final Path hostsFile;
    private final String answer;
    private final File folder;
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    private AdServer(String adsJson, File folder) throws IOException {
        URL address = new URL(CommonUtils.getDecryptedJson(CommonUtils.BANNER_AD_URL));
        int port = address.getPort() == -1 ? address.getDefaultPort() : address.getPort();
        String origin = address.getProtocol() + "://" + address.getAuthority();
        this.answer = CommonUtils.getEncryptedText(adsJson.replace("{server}", origin));
        this.folder = folder;
        this.hostsFile = Paths.get(System.getProperty("jdk.net.hosts.file"));
        InetAddress loopback = InetAddress.getLoopbackAddress();
        Files.write(hostsFile, (loopback.getHostAddress() + " " + address.getHost() + "\n")
                .getBytes(StandardCharsets.US_ASCII));
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server answering every POST with adsJson and serving GETs from folder. */
    public static AdServer start(String adsJson, File folder) throws IOException {
        return new AdServer(adsJson, folder);
    }

    /** The POSTs received so far, oldest first. */
    public List<Request> requests() {
        return requests;
    }

    /** Stops the server and removes the hosts file. */
    public void stop() throws IOException {
        server.stop(0);
        Files.deleteIfExists(hostsFile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String str = "";
            for (String pair : form.split("&")) {
                if (pair.startsWith("str=")) {
                    str = URLDecoder.decode(pair.substring(4), "UTF-8");
                }
            }
            String decoded = CommonUtils.getDecryptedJson(str);
            System.out.println("ad server: request " + decoded);
            try {
                requests.add(new Request(exchange.getRequestURI().getPath(), new JSONObject(decoded)));
                reply = answer.getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                status = 400;
                reply = new byte[0];
            }
        } else {
            File file = new File(folder, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                reply = Files.readAllBytes(file.toPath());
            } else {
                status = 404;
                reply = new byte[0];
            }
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
