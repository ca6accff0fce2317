/*
 * Stand-in for the survey server and the opinion server, which can't be had here (see README,
 * stubs/). A single-file program on the JDK's HTTP server, bound to 127.0.0.1:
 *
 *   java stubs/server/StubServer.java PORT [OPINION_FILE]
 *
 * POST /survey/api/v1/action/index.php  form package_name, version_code: the header action for
 *     that package from actions.json beside this file ({base} becomes this server's address),
 *     or an empty body for an unknown package or a version code that is not a number.
 * GET  /thumbnail/header_DENSITY.png     a placeholder header PNG sized for ldpi ... xxxhdpi.
 * POST /opinion                         form text: appended to OPINION_FILE (200), or 400 when
 *     the text is empty.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class StubServer {

    /** Density name to scale, as the app's DisplayUtils names them. */
    private static final Map<String, Float> DENSITIES = Map.of(
            "ldpi", 0.75f, "mdpi", 1f, "hdpi", 1.5f, "xhdpi", 2f, "xxhdpi", 3f, "xxxhdpi", 4f);

    /** One package a line in actions.json: "package": {answer}, */
    private static final Pattern ENTRY = Pattern.compile("^\\s*\"([^\"]+)\"\\s*:\\s*(\\{.*\\}),?\\s*$");

    private static final Pattern THUMBNAIL = Pattern.compile("/thumbnail/header_([a-z]+)\\.png");

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path opinions = Path.of(args.length > 1 ? args[1] : "opinions.txt");
        Map<String, String> actions = new HashMap<>();
        Path table = Path.of(System.getProperty("actions", "stubs/server/actions.json"));
        for (String line : Files.readAllLines(table, StandardCharsets.UTF_8)) {
            Matcher m = ENTRY.matcher(line);
            if (m.matches()) {
                actions.put(m.group(1), m.group(2));
            }
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/survey/api/v1/action/index.php", exchange -> {
            Map<String, String> form = readForm(exchange);
            String answer = actions.get(form.getOrDefault("package_name", ""));
            String body = "";
            if (answer != null && form.getOrDefault("version_code", "").matches("\\d+")) {
                body = answer.replace("{base}", "http://" + exchange.getRequestHeaders().getFirst("Host"));
            }
            send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/thumbnail/", exchange -> {
            Matcher m = THUMBNAIL.matcher(exchange.getRequestURI().getPath());
            Float scale = m.matches() ? DENSITIES.get(m.group(1)) : null;
            if (scale == null) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            BufferedImage image = new BufferedImage(Math.round(320 * scale), Math.round(50 * scale), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xFB8C00));
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        });
        server.createContext("/opinion", exchange -> {
            String text = readForm(exchange).getOrDefault("text", "");
            if (text.isEmpty()) {
                send(exchange, 400, "text/plain", new byte[0]);
                return;
            }
            synchronized (StubServer.class) {
                Files.writeString(opinions, text + "\n", StandardCharsets.UTF_8,
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            send(exchange, 200, "text/plain", new byte[0]);
        });
        server.start();
        System.out.println("stub server on 127.0.0.1:" + port);
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
