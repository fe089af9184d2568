package replacement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Base of the replacement hosts (see Servers): request parameters, replies, the host's data files under stubs/data
 * and what it keeps of requests under target/replacement. Settings and records live in system properties and files,
 * so a Robolectric test, which loads its own copy of these classes, sees the same ones as the running servers.
 */
public abstract class Host implements HttpHandler {
	static final File DATA = new File("stubs/data");
	static final File RECORDS = new File("target/replacement");

	@Override
	public void handle(HttpExchange ex) throws IOException {
		serve(ex, ex.getRequestURI().getPath(), params(ex));
	}

	/** Answers one request: path is the URI path, params the query and form parameters (UTF-8). */
	protected abstract void serve(HttpExchange ex, String path, Map<String, String> params) throws IOException;

	static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		parse(ex.getRequestURI().getRawQuery(), params);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded"))
			parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), params);
		return params;
	}

	static void parse(String query, Map<String, String> into) {
		if (query == null || query.isEmpty())
			return;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, UTF_8), URLDecoder.decode(value, UTF_8));
		}
	}

	static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
		reply(ex, status, type + "; charset=UTF-8", body.getBytes(UTF_8));
	}

	static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
	}

	static void notFound(HttpExchange ex) throws IOException {
		reply(ex, 404, "text/plain", "no such path on this replacement: " + ex.getRequestURI().getPath());
	}

	static File data(String name) {
		return new File(DATA, name);
	}

	/** The lines of a data file, without blank lines and # comments. Read at each call, so edits apply at once. */
	static List<String> lines(String name) throws IOException {
		List<String> lines = new ArrayList<String>();
		for (String line : Files.readAllLines(data(name).toPath(), UTF_8)) {
			if (!line.trim().isEmpty() && !line.startsWith("#"))
				lines.add(line);
		}
		return lines;
	}

	/** A setting: the system property replacement.KEY (a test sets it) over KEY in the data file; null if neither. */
	static String setting(String file, String key) throws IOException {
		Properties properties = new Properties();
		try (Reader in = Files.newBufferedReader(data(file).toPath(), UTF_8)) {
			properties.load(in);
		}
		return System.getProperty("replacement." + key, properties.getProperty(key));
	}

	/** Keeps one request's parameters: a line (a query string) appended to target/replacement/NAME.log. */
	static synchronized void record(String name, Map<String, String> params) throws IOException {
		StringBuilder line = new StringBuilder();
		for (Map.Entry<String, String> p : params.entrySet()) {
			if (line.length() > 0)
				line.append('&');
			line.append(URLEncoder.encode(p.getKey(), UTF_8)).append('=').append(URLEncoder.encode(p.getValue(), UTF_8));
		}
		RECORDS.mkdirs();
		Files.write(new File(RECORDS, name + ".log").toPath(), (line + "\n").getBytes(UTF_8),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	/** What record(NAME, …) kept since the servers started, oldest first. */
	public static List<Map<String, String>> recorded(String name) throws IOException {
		List<Map<String, String>> records = new ArrayList<Map<String, String>>();
		File file = new File(RECORDS, name + ".log");
		if (file.exists()) {
			for (String line : Files.readAllLines(file.toPath(), UTF_8)) {
				Map<String, String> params = new LinkedHashMap<String, String>();
				parse(line, params);
				records.add(params);
			}
		}
		return records;
	}

	static void clearRecords() {
		File[] files = RECORDS.listFiles();
		if (files != null) {
			for (File file : files)
				file.delete();
		}
	}
}
