// Working replacement of the app's PHP backend, which can't be had: the HTTP frame, the state
// (first loaded from data.json beside this file, whose image links point at placeholder.png, also
// served from here), the routing of the app's requests to the handlers in Accounts and Games, and
// the helpers they share.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
	/** Format of match_time and playcoin times, e.g. "2025-07-01 18:30". */
	public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final String PLACEHOLDER = "placeholder.png";
	private static final byte[] PNG = read(PLACEHOLDER);
	private static final Pattern RELATIVE = Pattern.compile("\\{now([+-])(\\d+)([dhm])\\}");

	/**
	 * The state: table name -> list of rows (users, sessions, matches, joinings, ...) or one row
	 * (settings, category, notice, update, maintenance); every value a string. Lock the server
	 * (synchronized (server)) to change it while it runs.
	 */
	public final Map<String, Object> data = new LinkedHashMap<>();
	final String base;
	private final String basePath;
	private final Map<String, Function<Map<String, String>, String>> routes = new HashMap<>();
	private final HttpServer http;
	private final ExecutorService pool;

	/** Starts the server on the port of base (e.g. "http://localhost:18642/") with the first state. */
	public static BackendServer start(String base) {
		try {
			return new BackendServer(base);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private BackendServer(String base) throws IOException {
		this.base = base.endsWith("/") ? base : base + "/";
		URI uri = URI.create(this.base);
		basePath = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
		reset();
		new Accounts(this).addRoutes(routes);
		new Games(this).addRoutes(routes);
		http = HttpServer.create(new InetSocketAddress(uri.getPort() == -1 ? 80 : uri.getPort()), 0);
		pool = Executors.newFixedThreadPool(8);
		http.setExecutor(pool);
		http.createContext("/", this::serve);
		http.start();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** Reloads the first state from data.json. */
	public synchronized void reset() {
		String text = new String(read("data.json"), StandardCharsets.UTF_8).replace("{base}", base);
		Matcher m = RELATIVE.matcher(text);
		StringBuilder out = new StringBuilder();
		while (m.find()) {
			long n = Long.parseLong(m.group(2)) * (m.group(1).equals("-") ? -1 : 1);
			LocalDateTime now = LocalDateTime.now().withSecond(0).withNano(0);
			LocalDateTime t = m.group(3).equals("d") ? now.plusDays(n) : m.group(3).equals("h") ? now.plusHours(n) : now.plusMinutes(n);
			m.appendReplacement(out, t.format(TIME));
		}
		m.appendTail(out);
		data.clear();
		data.putAll(GSON.<Map<String, Object>>fromJson(out.toString(), new TypeToken<LinkedHashMap<String, Object>>(){}.getType()));
	}

	/** The payment gateway's stand-in never pays by itself: only this call marks an order paid. */
	public synchronized void markPaid(String orderId) {
		Map<String, Object> order = find("gateway_orders", "order_id", orderId);
		if (order == null) {
			throw new IllegalArgumentException("No gateway order " + orderId);
		}
		order.put("paid", "true");
	}

	/** A table of rows, e.g. table("matches"); created empty when missing. */
	@SuppressWarnings("unchecked")
	public synchronized List<Map<String, Object>> table(String name) {
		return (List<Map<String, Object>>) data.computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** A single-row table, e.g. row("maintenance"); created empty when missing. */
	@SuppressWarnings("unchecked")
	public synchronized Map<String, Object> row(String name) {
		return (Map<String, Object>) data.computeIfAbsent(name, k -> new LinkedHashMap<>());
	}

	/** A file beside this class (data.json, the placeholder image). */
	private static byte[] read(String name) {
		try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
			return in.readAllBytes();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String route = path.startsWith(basePath) ? path.substring(basePath.length()) : path.substring(1);
		byte[] body;
		String type;
		if (route.equals(PLACEHOLDER)) {
			body = PNG;
			type = "image/png";
		} else {
			Map<String, String> params = new HashMap<>();
			parse(ex.getRequestURI().getRawQuery(), params);
			parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
			Function<Map<String, String>, String> handler = routes.get(route);
			String reply;
			try {
				synchronized (this) {
					reply = handler == null ? message("Unknown request: " + route) : handler.apply(params);
				}
			} catch (RuntimeException e) {
				reply = message("Server error: " + e);
			}
			type = reply.startsWith("<") ? "text/html" : reply.startsWith("{") || reply.startsWith("[") ? "application/json" : "text/plain";
			body = reply.getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** Adds the pairs of a query string or form body; the first value of a repeated key wins. */
	private static void parse(String raw, Map<String, String> params) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = decode(eq < 0 ? pair : pair.substring(0, eq));
			if (!key.isEmpty()) {
				params.putIfAbsent(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	// ---- helpers shared by the handlers (called with the server locked) ----

	static String arg(Map<String, String> params, String key) {
		String v = params.get(key);
		return v == null ? "" : v.trim();
	}

	static String s(Map<String, Object> row, String key) {
		Object v = row.get(key);
		return v == null ? "" : String.valueOf(v);
	}

	/** An id as the app may send it ("7" or "7.0") in its plain form ("7"). */
	static String id(String v) {
		double d = num(v);
		return !Double.isNaN(d) && d == Math.rint(d) && !v.isEmpty() ? String.valueOf((long) d) : v.trim();
	}

	static double num(String v) {
		try {
			return Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	/** An amount as text: "150" for whole ones, "12.5" otherwise. */
	static String money(double d) {
		double r = Math.round(d * 100) / 100.0;
		return r == (long) r ? String.valueOf((long) r) : String.valueOf(r);
	}

	static LocalDateTime time(String v) {
		try {
			return LocalDateTime.parse(v.trim(), TIME);
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	static Map<String, Object> obj(Object... keyValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			m.put((String) keyValues[i], keyValues[i + 1] instanceof String ? keyValues[i + 1] : String.valueOf(keyValues[i + 1]));
		}
		return m;
	}

	static String json(Object o) {
		return GSON.toJson(o);
	}

	static String message(String text) {
		return json(obj("message", text));
	}

	Map<String, Object> find(String table, String key, String value) {
		for (Map<String, Object> row : table(table)) {
			if (s(row, key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	List<Map<String, Object>> where(String table, String key, String value) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> row : table(table)) {
			if (s(row, key).equals(value)) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** The next numeric id of a table: one more than the largest. */
	String nextId(String table, String key) {
		long max = 0;
		for (Map<String, Object> row : table(table)) {
			double d = num(s(row, key));
			if (!Double.isNaN(d)) {
				max = Math.max(max, (long) d);
			}
		}
		return String.valueOf(max + 1);
	}

	Map<String, Object> user(String uid) {
		return find("users", "uid", id(uid));
	}

	/** The user of params uid when params session_id is one of that user's sessions, else null. */
	Map<String, Object> sessionUser(Map<String, String> params) {
		Map<String, Object> session = find("sessions", "session_id", arg(params, "session_id"));
		return session != null && s(session, "uid").equals(id(arg(params, "uid"))) ? user(s(session, "uid")) : null;
	}

	String newSession(String uid) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		table("sessions").add(obj("session_id", sid, "uid", uid));
		return sid;
	}

	double playcoin(String uid) {
		double sum = 0;
		for (Map<String, Object> r : where("playcoins", "uid", uid)) {
			double d = num(s(r, "amount"));
			sum += Double.isNaN(d) ? 0 : d;
		}
		return sum;
	}
}
