package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's backend server: serves a folder over HTTP on 127.0.0.1 (data.json at
 * /api/.../app/..., media at /static/slenderMan/TYPE/ID). In files under api/ the text ${server}
 * becomes this server's own address, so the links in data.json point back here.
 */
public final class StubServer {
    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        File root = folder.getCanonicalFile();
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            byte[] body = null;
            if (file.isFile() && file.getPath().startsWith(root.getPath() + File.separator)) {
                body = Files.readAllBytes(file.toPath());
                if (file.getPath().startsWith(new File(root, "api").getPath())) {
                    body = new String(body, StandardCharsets.UTF_8).replace("${server}", base).getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    // Arguments: the folder to serve and the port (0 picks a free one); prints the address
    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort());
    }
}
