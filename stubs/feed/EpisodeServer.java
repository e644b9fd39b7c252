package feed;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the episode feed's server: a loopback HTTP server that answers
 * /mobil/dizi_fragman.php?gorev=listele&dizi=ID with {"degerler":[...]}, the episodes that its data
 * (by default episodes.json beside this class: series id to list of episodes) holds for that
 * series, and an empty list for a series it lacks. The app keeps its own URL: proxyTo() points the
 * JVM's http.proxyHost and http.proxyPort at this server.
 */
public class EpisodeServer {
    private final HttpServer server;
    private final JSONObject series;

    public EpisodeServer(String data) throws IOException, JSONException {
        series = new JSONObject(data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/mobil/dizi_fragman.php", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            byte[] body;
            int status = 200;
            if ("listele".equals(query.get("gorev")) && query.containsKey("dizi")) {
                JSONArray episodes = series.optJSONArray(query.get("dizi"));
                try {
                    body = new JSONObject().put("degerler", episodes == null ? new JSONArray() : episodes)
                            .toString().getBytes(StandardCharsets.UTF_8);
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            } else {
                status = 400;
                body = "gorev=listele and dizi are needed".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** A server with the bundled data file. */
    public static EpisodeServer start() throws IOException, JSONException {
        try (InputStream in = EpisodeServer.class.getResourceAsStream("episodes.json")) {
            return new EpisodeServer(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Sends the JVM's plain HTTP requests to this server. */
    public EpisodeServer proxyTo() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }
}
