package com.fensabex.scanner;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.fensabex.scanner.Retrofit.APIClient;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/** A test's own scanner API on 127.0.0.1: answers each path with the reply set for it, and points the app at itself. */
public class Backend implements AutoCloseable {

    public final Map<String, byte[]> replies = new ConcurrentHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Requests that came while the UI thread (the test's, which makes the Backend) waited for their answer. */
    public final List<String> blockingUi = new CopyOnWriteArrayList<>();
    private final Thread ui = Thread.currentThread();
    private final HttpServer server;

    public Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            if (Arrays.toString(ui.getStackTrace()).contains("HttpURLConnection")) blockingUi.add(exchange.getRequestURI().toString());
            byte[] body = replies.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        pointAppAt(base());
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/indian_scanner/";
    }

    public void reply(String file, String json) {
        replies.put("/indian_scanner/" + file, json.getBytes(UTF_8));
    }

    /** A small picture, as the API serves them. */
    public static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Points Config's URLs and APIClient's base URL at another folder of the scanner API. */
    public static void pointAppAt(String base) {
        try {
            for (Field field : Config.class.getFields()) {
                Object url = field.get(null);
                if (Modifier.isStatic(field.getModifiers()) && url instanceof String && ((String) url).contains("/indian_scanner/")) {
                    field.set(null, ((String) url).replaceFirst("^.*/indian_scanner/", base));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        APIClient.baseUrl = base;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
