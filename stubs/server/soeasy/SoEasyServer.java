/*
 * Stand-in for the app's own SOAP (.asmx) web server: a small local replacement written for
 * running and testing the app here, not the real backend. JDK only, so that
 * `java stubs/server/soeasy/SoEasyServer.java 8091` starts it on 127.0.0.1 (port 0 = any free port).
 *
 * Data (folder given as second argument, system property soeasy.data, or stubs/server/data):
 *   apps.json          version info per app id (get_app_info)
 *   layout_<id>.json   home layout per app id (get_app_dynamic_home)
 *   news.json          {"news":[...], "ads":[...]}, each entry with its news "Type"
 *   files/             images, pages and the update file, served by plain GET
 * Strings starting with "files/" are answered as absolute URLs on this server.
 */
package soeasy;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoEasyServer {

    /** ConstData.NAMESPACE of the app. */
    public static final String NAMESPACE = "http://www.service.example/";

    /** Which .asmx (lower case, as IIS ignores case) answers which method. */
    private static final Map<String, String> ENDPOINTS = Map.of(
            "get_app_info", "appinfows.asmx",
            "app_install", "appinfows.asmx",
            "app_login", "appinfows.asmx",
            "app_loginout", "appinfows.asmx",
            "get_news_composition", "newsws.asmx",
            "get_app_dynamic_home", "dynamicws.asmx");

    private final File data;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<String> census = Collections.synchronizedList(new ArrayList<String>());
    private boolean verbose;

    private SoEasyServer(int port, File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1 with the default data folder. */
    public static SoEasyServer start(int port) throws IOException {
        return start(port, new File(System.getProperty("soeasy.data", "stubs/server/data")));
    }

    public static SoEasyServer start(int port, File data) throws IOException {
        SoEasyServer s = new SoEasyServer(port, data);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The server root, ending in "/". */
    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The census posts received so far, each "method json". */
    public List<String> census() {
        synchronized (census) {
            return new ArrayList<String>(census);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
        SoEasyServer s = args.length > 1 ? start(port, new File(args[1])) : start(port);
        s.verbose = true;
        System.out.println("SoEasyServer on " + s.base() + " (data " + s.data.getAbsolutePath() + ")");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (verbose) {
                System.out.println(ex.getRequestMethod() + " /" + path);
            }
            if (ex.getRequestMethod().equals("POST") && path.toLowerCase().endsWith(".asmx")) {
                soap(ex, path.toLowerCase());
            } else if (path.equalsIgnoreCase("wap.aspx")) {
                newsPage(ex);
            } else if (path.startsWith("files/")) {
                file(ex, path);
            } else {
                send(ex, 404, "text/plain", "not found: /" + path);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private void file(HttpExchange ex, String path) throws IOException {
        File files = new File(data, "files").getCanonicalFile();
        File f = new File(data, path).getCanonicalFile();
        if (!f.isFile() || !f.getPath().startsWith(files.getPath() + File.separator)) {
            send(ex, 404, "text/plain", "not found: /" + path);
            return;
        }
        String name = f.getName();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    /** wap.aspx?id=&app_id=&flag=: the news item's page. */
    private void newsPage(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<String, String>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Map<String, Object> app = map(map(read("apps.json")).get(q.get("app_id")));
        Map<String, Object> item = null;
        List<Object> news = list(map(read("news.json")).get("news"));
        int next = 0;
        for (int i = 0; i < news.size(); i++) {
            Map<String, Object> n = map(news.get(i));
            if (String.valueOf(n.get("InforID")).equals(q.get("id"))) {
                item = n;
                next = i + 1 < news.size() ? num(map(news.get(i + 1)).get("InforID")) : 0;
            }
        }
        if (app == null || item == null) {
            send(ex, 404, "text/plain", "no news " + q.get("id") + " for app " + q.get("app_id"));
            return;
        }
        List<Object> images = new ArrayList<Object>();
        if (item.get("ImgList") instanceof List<?> l) {
            images.addAll(l);
        } else if (!"".equals(item.get("SmallLogo"))) {
            images.add(item.get("SmallLogo"));
        }
        StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + html(item.get("Title"))
                + "</title></head><body>\n<h2 class=\"title\" id=\"activity-name\">" + html(item.get("Title"))
                + "</h2>\n<p class=\"meta\">" + html(item.get("Source")) + " " + html(item.get("CreateTime"))
                + " - " + html(app.get("AppName")) + "</p>\n<p>" + html(item.get("Description")) + "</p>\n");
        for (int i = 0; i < images.size(); i++) {
            String src = html(abs(images.get(i)));
            sb.append("<p><img data-src=\"" + src + "\" src=\"" + src
                    + "\" width=\"100%\" onclick=\"window.android.showImage(" + i + ")\"></p>\n");
        }
        if (next != 0) {
            sb.append("<p><a href=\"" + base() + "wap.aspx?id=" + next + "&amp;app_id=" + q.get("app_id")
                    + "&amp;flag=" + q.get("flag") + "\">Next</a></p>\n");
        }
        sb.append("<p><a href=\"" + base() + "files/update.apk\">Download the app</a></p>\n</body></html>\n");
        send(ex, 200, "text/html; charset=utf-8", sb.toString());
    }

    // ---------------------------------------------------------------- SOAP

    private void soap(HttpExchange ex, String asmx) throws IOException {
        String method = null;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element body = null;
            Element env;
            try (InputStream in = ex.getRequestBody()) {
                env = f.newDocumentBuilder().parse(in).getDocumentElement();
            }
            for (Element e : children(env)) {
                if (e.getLocalName().equals("Body")) {
                    body = e;
                }
            }
            Element call = children(body).get(0);
            method = call.getLocalName();
            String action = String.valueOf(ex.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
            if (!action.equals(NAMESPACE + method)) {
                throw new IllegalArgumentException("SOAPAction " + action + " does not name " + NAMESPACE + method);
            }
            if (!asmx.equals(ENDPOINTS.get(method))) {
                throw new IllegalArgumentException("no method " + method + " in " + asmx);
            }
            Map<String, String> p = new LinkedHashMap<String, String>();
            for (Element e : children(call)) {
                p.put(e.getLocalName(), e.getTextContent());
            }
            String result = json(call(method, p));
            send(ex, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                    + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                    + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body><" + method
                    + "Response xmlns=\"" + NAMESPACE + "\"><" + method + "Result>" + xml(result) + "</" + method
                    + "Result></" + method + "Response></soap:Body></soap:Envelope>");
        } catch (Exception e) {
            send(ex, 500, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + xml(method + ": " + e)
                    + "</faultstring></soap:Fault></soap:Body></soap:Envelope>");
        }
    }

    private static List<Element> children(Node parent) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e) {
                list.add(e);
            }
        }
        return list;
    }

    /** The answer of one method, as a JSON value. */
    private Object call(String method, Map<String, String> p) throws IOException {
        switch (method) {
            case "get_app_info":
                return Map.of("content", json(abs(app(p))));
            case "get_app_dynamic_home": {
                app(p);
                File f = new File(data, "layout_" + Integer.parseInt(p.get("app_id").trim()) + ".json");
                if (!f.isFile()) {
                    throw new IllegalArgumentException("no home layout for app " + p.get("app_id"));
                }
                return abs(parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
            }
            case "get_news_composition":
                return news(p);
            default: {
                Map<String, Object> post = map(parse(p.get("json")));
                census.add(method + " " + p.get("json"));
                if (verbose) {
                    System.out.println("census " + method + " " + p.get("json"));
                }
                return Map.of("result", 1, "method", method, "app_id", post.get("app_id"), "count", census.size());
            }
        }
    }

    /** The version info of the app named by app_id. */
    private Object app(Map<String, String> p) throws IOException {
        Object info = map(read("apps.json")).get(String.valueOf(Integer.parseInt(p.get("app_id").trim())));
        if (info == null) {
            throw new IllegalArgumentException("unknown app_id " + p.get("app_id"));
        }
        return info;
    }

    /** One page of the news of a type, and the ads of that type. */
    private Object news(Map<String, String> p) throws IOException {
        app(p);
        int type = Integer.parseInt(p.get("news_type").trim());
        int index = Integer.parseInt(p.get("page_index").trim());
        int size = Integer.parseInt(p.get("page_size").trim());
        Map<String, Object> all = map(read("news.json"));
        List<Object> items = new ArrayList<Object>();
        for (Object o : list(all.get("news"))) {
            Map<String, Object> n = map(o);
            if (num(n.get("Type")) == type) {
                Map<String, Object> row = pick(n, "InforID", "Title", "SmallLogo", "CreateTime", "Clicks",
                        "ReplyNums", "Description", "ShowType", "Source", "Is_expand");
                row.put("ImgList", n.containsKey("ImgList") ? n.get("ImgList") : "null");
                items.add(row);
            }
        }
        int from = Math.max(0, (index - 1) * size);
        List<Object> page = from < items.size() ? items.subList(from, Math.min(items.size(), from + size))
                : new ArrayList<Object>();
        List<Object> ads = new ArrayList<Object>();
        for (Object o : list(all.get("ads"))) {
            if (num(map(o).get("Type")) == type) {
                ads.add(pick(map(o), "InforID", "Title", "Flag", "Logo"));
            }
        }
        return abs(Map.of("list", page, "ads", ads));
    }

    /** The named entries of a JSON object, in that order. */
    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        for (String k : keys) {
            row.put(k, from.get(k));
        }
        return row;
    }

    // ---------------------------------------------------------------- data and text helpers

    private Object read(String name) throws IOException {
        return parse(new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8));
    }

    /** A copy of a JSON value with every "files/..." string made an absolute URL on this server. */
    private Object abs(Object v) {
        if (v instanceof String s && s.startsWith("files/")) {
            return base() + s;
        } else if (v instanceof Map<?, ?> m) {
            Map<String, Object> copy = new LinkedHashMap<String, Object>();
            m.forEach((k, x) -> copy.put((String) k, abs(x)));
            return copy;
        } else if (v instanceof List<?> l) {
            List<Object> copy = new ArrayList<Object>();
            l.forEach(x -> copy.add(abs(x)));
            return copy;
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return (List<Object>) o;
    }

    private static int num(Object o) {
        return ((Number) o).intValue();
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String html(Object o) {
        return xml(String.valueOf(o)).replace("\"", "&quot;");
    }

    /** Parses JSON text into Map, List, String, Long, Double, Boolean or null. */
    static Object parse(String text) {
        Object[] r = value(text, 0);
        if (!text.substring((Integer) r[1]).isBlank()) {
            throw new IllegalArgumentException("JSON: text after the value at " + r[1]);
        }
        return r[0];
    }

    /** The value starting at or after i, and the index after it. */
    private static Object[] value(String t, int i) {
        while (Character.isWhitespace(t.charAt(i))) {
            i++;
        }
        char c = t.charAt(i);
        if (c == '{' || c == '[') {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            List<Object> l = new ArrayList<Object>();
            char close = c == '{' ? '}' : ']';
            for (i++; ; ) {
                while (Character.isWhitespace(t.charAt(i)) || t.charAt(i) == ',') {
                    i++;
                }
                if (t.charAt(i) == close) {
                    return new Object[] {c == '{' ? m : l, i + 1};
                }
                Object[] v = value(t, i);
                if (c == '[') {
                    l.add(v[0]);
                } else {
                    int colon = t.indexOf(':', (Integer) v[1]);
                    Object[] x = value(t, colon + 1);
                    m.put((String) v[0], x[0]);
                    v = x;
                }
                i = (Integer) v[1];
            }
        } else if (c == '"') {
            StringBuilder sb = new StringBuilder();
            for (i++; t.charAt(i) != '"'; i++) {
                char ch = t.charAt(i);
                if (ch == '\\') {
                    ch = t.charAt(++i);
                    int k = "bfnrt".indexOf(ch);
                    if (ch == 'u') {
                        ch = (char) Integer.parseInt(t.substring(i + 1, i + 5), 16);
                        i += 4;
                    } else if (k >= 0) {
                        ch = "\b\f\n\r\t".charAt(k);
                    }
                }
                sb.append(ch);
            }
            return new Object[] {sb.toString(), i + 1};
        }
        int end = i;
        while (end < t.length() && "{}[],: \t\r\n".indexOf(t.charAt(end)) < 0) {
            end++;
        }
        String w = t.substring(i, end);
        Object v = w.equals("true") ? Boolean.TRUE : w.equals("false") ? Boolean.FALSE : w.equals("null") ? null
                : w.matches("-?\\d+") ? (Object) Long.valueOf(w) : (Object) Double.valueOf(w);
        return new Object[] {v, end};
    }

    /** Writes a JSON value as text. */
    static String json(Object v) {
        if (v == null || v instanceof Boolean || v instanceof Number) {
            return String.valueOf(v);
        } else if (v instanceof Map<?, ?> m) {
            StringBuilder sb = new StringBuilder("{");
            m.forEach((k, x) -> sb.append(sb.length() > 1 ? "," : "").append(json(k)).append(':').append(json(x)));
            return sb.append('}').toString();
        } else if (v instanceof List<?> l) {
            StringBuilder sb = new StringBuilder("[");
            l.forEach(x -> sb.append(sb.length() > 1 ? "," : "").append(json(x)));
            return sb.append(']').toString();
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : v.toString().toCharArray()) {
            sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return sb.append('"').toString();
    }
}
