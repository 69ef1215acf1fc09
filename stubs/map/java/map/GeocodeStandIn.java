/*
 * Stand-in for AMap's geocoding service (POST /v3/geocode/geo), which can't be reached here. The
 * served AMap search SDK (com.amap.api:search) sends GeocodeSearch's queries to its own hosts over
 * HTTPS; stubs/upload/hosts points those names at 127.0.0.1, where the upload stand-in's HTTPS server
 * hands this path to serve(). The answer is computed from the request's address and the table
 * stubs/map/resources/map/places.tsv (the seed's towns and their positions): the most specific
 * place whose name the address holds, or no geocode when the table holds none.
 */
package map;

import com.sun.net.httpserver.HttpExchange;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class GeocodeStandIn {
    private static final List<String[]> PLACES = new ArrayList<>();

    private GeocodeStandIn() {}

    /** Answers a geocode request: the address from the form body (or the query), the best place in the table. */
    public static void serve(HttpExchange ex) throws IOException {
        String address = "";
        for (String pair : form(ex).split("&")) {
            if (pair.startsWith("address=")) {
                // Only address is read, so the city parameter that narrows AMap's search is
                // ignored.
                address = URLDecoder.decode(pair.substring(8), "UTF-8");
            }
        }
        // the place whose city and district the address names; one whose town it names too wins
        String[] best = null;
        boolean town = false;
        for (String[] p : places()) {
            if (address.contains(p[1] + p[2]) && (best == null || !town)) {
                best = p;
                town = address.contains(p[3]);
            }
        }
        // status is always 1 and no key is checked, while AMap answers status 0 for an invalid key
        // or a missing address.
        StringBuilder json = new StringBuilder("{\"status\":\"1\",\"info\":\"OK\",\"infocode\":\"10000\",\"count\":\"")
                .append(best == null ? 0 : 1).append("\",\"geocodes\":[");
        if (best != null) {
            json.append("{\"formatted_address\":\"").append(best[0]).append(best[1]).append(best[2]).append(town ? best[3] : "")
                    .append("\",\"country\":\"中国\",\"province\":\"").append(best[0]).append("\",\"city\":\"").append(best[1])
                    .append("\",\"district\":\"").append(best[2]).append("\",\"township\":\"").append(town ? best[3] : "")
                    .append("\",\"adcode\":\"").append(best[4]).append("\",\"location\":\"").append(best[5]).append(',')
                    .append(best[6]).append("\",\"level\":\"").append(town ? "乡镇" : "区县").append("\"}");
        }
        reply(ex, json.append("]}").toString());
    }

    /** The request's form body and query string, joined as one form. */
    static String form(HttpExchange ex) throws IOException {
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return ex.getRequestURI().getRawQuery() == null ? form : form + "&" + ex.getRequestURI().getRawQuery();
    }

    /** Sends the JSON answer. */
    static void reply(HttpExchange ex, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private static synchronized List<String[]> places() throws IOException {
        if (PLACES.isEmpty()) {
            PLACES.addAll(table("places.tsv"));
        }
        return PLACES;
    }

    /** The rows of a tab-separated table beside this class, without its comment lines. */
    static List<String[]> table(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                GeocodeStandIn.class.getResourceAsStream(name), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) {
                    rows.add(line.split("\t"));
                }
            }
        }
        return rows;
    }
}
