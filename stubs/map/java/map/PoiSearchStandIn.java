/*
 * Stand-in for AMap's POI keyword search (POST /v3/place/text), which can't be reached here. The
 * served AMap search SDK (com.amap.api:search) sends PoiSearch's queries to its own hosts over HTTPS;
 * stubs/upload/hosts points those names at 127.0.0.1, where the upload stand-in's HTTPS server hands
 * this path to serve(). The answer is computed from the request (keywords, types, location, sortrule,
 * offset, page) and the table stubs/map/resources/map/pois.tsv (places near the seed's holiday towns
 * and their positions): the places whose name or type holds the keywords and whose type is one of the
 * types, nearest first when the query sorts by distance, one page of them.
 */
package map;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class PoiSearchStandIn {
    private PoiSearchStandIn() {}

    /** Answers a keyword search: the matching places of the table, with their distances from the query's location. */
    public static void serve(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : GeocodeStandIn.form(ex).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String keywords = q.getOrDefault("keywords", "");
        List<String> types = q.getOrDefault("types", "").isEmpty() ? null : Arrays.asList(q.get("types").split("\\|"));
        String[] at = q.getOrDefault("location", "").split(",");
        List<String[]> table = GeocodeStandIn.table("pois.tsv"), hits = new ArrayList<>();
        Map<String[], Long> metres = new HashMap<>();
        for (String[] p : table) {
            // A type matches only an entry spelled as in the row's type field, while AMap also
            // takes category codes.
            boolean typed = types == null || types.stream().anyMatch(Arrays.asList(p[1].split(";"))::contains);
            // keywords is matched as one literal string and is not split at |, while AMap searches
            // each |-separated keyword.
            if (typed && (p[0] + p[1]).contains(keywords)) {
                hits.add(p);
                if (at.length == 2) {
                    metres.put(p, Math.round(haversine(Double.parseDouble(at[1]), Double.parseDouble(at[0]),
                            Double.parseDouble(p[7]), Double.parseDouble(p[6]))));
                }
            }
        }
        if ("distance".equals(q.get("sortrule")) && at.length == 2) {
            hits.sort(Comparator.comparing(metres::get));
        }
        int size = Integer.parseInt(q.getOrDefault("offset", "20"));
        int from = Math.min(hits.size(), (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * size);
        String pois = hits.subList(from, Math.min(hits.size(), from + size)).stream().map(p ->
                "{\"id\":\"" + p[5] + table.indexOf(p) + "\",\"name\":\"" + p[0] + "\",\"type\":\"" + p[1]
                        + "\",\"address\":\"" + p[4] + "\",\"location\":\"" + p[6] + "," + p[7] + "\",\"pname\":\"" + p[2]
                        + "\",\"cityname\":\"" + p[3] + "\",\"adname\":\"" + p[4] + "\",\"adcode\":\"" + p[5] + "\""
                        + (metres.containsKey(p) ? ",\"distance\":\"" + metres.get(p) + "\"" : "") + "}")
                .collect(Collectors.joining(","));
        GeocodeStandIn.reply(ex, "{\"status\":\"1\",\"info\":\"OK\",\"infocode\":\"10000\",\"count\":\"" + hits.size()
                + "\",\"suggestion\":{\"keywords\":[],\"cities\":[]},\"pois\":[" + pois + "]}");
    }

    /** Great-circle distance in metres. */
    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
