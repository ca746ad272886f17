// A stand-in for the servers the app talks to, written for this project; started and stopped by stubs/standin.sh.
// On 127.0.0.1 only: http 9999, the game's SOAP server (Game, Soap) at /basket_fantasy/userlogged.php and
// /basket_fantasy/usernotlogged.php, plus POST /standin/reset (reloads the game data); https 443, the NBA feed, the
// control endpoint and the image host (Feeds), with the key store target/standin/server.p12 made by the script.
// Usage: java -cp target/standin/classes StandIn <repository root>

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandIn {

    static final int SOAP_PORT = 9999, HTTPS_PORT = 443;
    private static final char[] PASSWORD = "standin".toCharArray();

    public static void main(String[] args) throws Exception {
        Path root = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        Path data = root.resolve("stubs/data"), work = root.resolve("target/standin");
        InetAddress local = InetAddress.getByName("127.0.0.1");

        Game game = new Game(data.resolve("game.txt"));
        HttpServer soap = HttpServer.create(new InetSocketAddress(local, SOAP_PORT), 0);
        soap.createContext("/", ex -> soap(ex, game));
        soap.setExecutor(Executors.newFixedThreadPool(4));

        Feeds feeds = new Feeds(data, work);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(local, HTTPS_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(work.resolve("server.p12"))));
        https.createContext("/", ex -> {
            try (ex) {
                feeds.handle(ex);
            }
        });
        https.setExecutor(Executors.newFixedThreadPool(4));

        soap.start();
        https.start();
        System.out.println("stand-in ready: http://127.0.0.1:" + SOAP_PORT + " https://127.0.0.1:" + HTTPS_PORT);
    }

    private static void soap(HttpExchange ex, Game game) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            if (!ex.getRequestMethod().equals("POST")) {
                send(ex, 405, "text/plain", new byte[0]);
            } else if (path.equals("/standin/reset")) {
                game.reset();
                System.out.println("reset");
                send(ex, 200, "text/plain", "ok\n".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/basket_fantasy/userlogged.php") || path.equals("/basket_fantasy/usernotlogged.php")) {
                String op = "?";
                try {
                    Soap.Request q = Soap.parse(body);
                    op = q.op;
                    String answer = Soap.answer(op, game.call(q));
                    System.out.println(op + " " + q.args);
                    send(ex, 200, "text/xml; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    System.out.println(op + " fault: " + e);
                    send(ex, 500, "text/xml; charset=utf-8", Soap.fault(String.valueOf(e.getMessage())).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static SSLContext sslContext(Path keyStore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }
}
