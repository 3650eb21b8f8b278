/*
 * Stand-in for the ad server that HTTPPost asks (a server that can't be had). Every request is
 * answered with the header VservAppAdsEnabled set to the value given on the command line. The game
 * reaches it as its HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 * Usage: java -cp target/classes AdServer VALUE [PORT]   (port 8089 by default)
 */
import java.io.InputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class AdServer {

    public static HttpServer start(final String value, int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream body = exchange.getRequestBody();
                while (body.read() != -1) {
                }
                exchange.getResponseHeaders().set("VservAppAdsEnabled", value);
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        start(args[0], port);
        System.out.println("ad server stand-in on 127.0.0.1:" + port + " answers " + args[0]);
    }
}
