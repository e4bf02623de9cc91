/*
 * Stand-in for the Jet Tracking back office, the tracking service that the result
 * screen asks. JDK only; run it as: java stubs/TrackingServer.java PORT DATA_DIR
 *
 * GET /project/api_v2/tracking/trackinfo/{waybill} answers from DATA_DIR/{waybill}.txt:
 * its first line is the shipment (origin, destination), each further line one
 * checkpoint (type courier, flight or internal and that type's fields), all written
 * as "key=value | key=value". A waybill with no file gets meta code "404".
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.StringJoiner;

public class TrackingServer {

    static final String TRACKINFO = "/project/api_v2/tracking/trackinfo/";

    public static void main(String[] args) throws IOException {
        Path dir = Path.of(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext(TRACKINFO, exchange -> {
            String waybill = exchange.getRequestURI().getPath().substring(TRACKINFO.length());
            Path file = dir.resolve(waybill + ".txt");
            String body;
            if (waybill.matches("[\\w-]+") && Files.isRegularFile(file)) {
                List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
                StringJoiner data = new StringJoiner(",", "[", "]");
                for (String line : lines.subList(1, lines.size())) {
                    if (!line.isBlank()) {
                        data.add("{\"data_json\":" + object(line) + "}");
                    }
                }
                body = "{\"meta\":" + object("code=200 | " + lines.get(0)) + ",\"data\":" + data + "}";
            } else {
                body = "{\"meta\":{\"code\":\"404\",\"message\":" + quote("Waybill " + waybill + " not found")
                        + "},\"data\":[]}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("Tracking back office stand-in on http://localhost:" + args[0] + "/ serving " + dir);
    }

    // "key=value | key=value" as a JSON object of strings
    static String object(String line) {
        StringJoiner json = new StringJoiner(",", "{", "}");
        for (String pair : line.split("\\|")) {
            String[] keyValue = pair.split("=", 2);
            json.add(quote(keyValue[0].trim()) + ":" + quote(keyValue[1].trim()));
        }
        return json.toString();
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replaceAll("\\p{Cntrl}", " ") + "\"";
    }
}
