package replacement;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Replacement of api.weibo.com (2/…) for the token the Weibo sign-in stand-in (stubs/sdk SsoHandler) issued:
 * "stub-" and 32 hex digits; any other token is refused with 400 invalid_access_token, as an expired or forged one
 * would be. friendships/create.json and destroy.json follow / unfollow an account of stubs/data/weibo/accounts.txt
 * (by uid, else screen_name) and answer that account with its `id`; what each token follows is kept in
 * target/replacement/weibo-follows.txt, one "token TAB uid" a line (follows()). statuses/update.json posts a status
 * and answers it with a new `id`; posts are kept in target/replacement/weibo-statuses.log (statuses()).
 * Errors are {"error","error_code","request"} with status 400.
 */
public class WeiboHost extends Host {
	static final File FOLLOWS = new File(RECORDS, "weibo-follows.txt");
	static final long FIRST_STATUS_ID = 3500000000000000L;

	@Override
	protected void serve(HttpExchange ex, String path, Map<String, String> p) throws IOException {
		String token = p.getOrDefault("access_token", "");
		if (!token.matches("stub-[0-9a-f]{32}")) {
			error(ex, path, 21332, "invalid_access_token");
			return;
		}
		synchronized (WeiboHost.class) {
			switch (path) {
			case "/2/friendships/create.json":
			case "/2/friendships/destroy.json":
				String[] account = account(p);
				if (account == null) {
					error(ex, path, 20003, "User does not exists!");
					return;
				}
				boolean follow = path.endsWith("create.json");
				Set<String> follows = follows();
				if (follow)
					follows.add(token + "\t" + account[0]);
				else
					follows.remove(token + "\t" + account[0]);
				RECORDS.mkdirs();
				Files.write(FOLLOWS.toPath(), follows);
				// Real Weibo answers friendships/create and friendships/destroy with a full user
				// object; this stub sends only id, idstr, screen_name and following.
				reply(ex, 200, "application/json", "{\"id\":" + account[0] + ",\"idstr\":" + quote(account[0])
						+ ",\"screen_name\":" + quote(account[1]) + ",\"following\":" + follow + "}");
				break;
			case "/2/statuses/update.json":
				String status = p.getOrDefault("status", "");
				if (status.isEmpty()) {
					error(ex, path, 20008, "content is null!");
					return;
				}
				long id = FIRST_STATUS_ID + statuses().size();
				Map<String, String> post = new LinkedHashMap<String, String>();
				post.put("id", String.valueOf(id));
				post.put("access_token", token);
				post.put("status", status);
				post.put("visible", p.getOrDefault("visible", "0"));
				record("weibo-statuses", post);
				// Real Weibo answers statuses/update with a full status object, including
				// created_at and the posting user; this stub sends only id, idstr and text.
				reply(ex, 200, "application/json", "{\"id\":" + id + ",\"idstr\":" + quote(String.valueOf(id))
						+ ",\"text\":" + quote(status) + "}");
				break;
			default:
				notFound(ex);
			}
		}
	}

	/** The account named by uid (or, without one, screen_name): uid and screen name, or null. */
	static String[] account(Map<String, String> p) throws IOException {
		String uid = p.getOrDefault("uid", ""), name = p.getOrDefault("screen_name", "");
		for (String line : lines("weibo/accounts.txt")) {
			String[] f = line.split("\t");
			if (uid.isEmpty() ? f[1].equals(name) : f[0].equals(uid))
				return f;
		}
		return null;
	}

	/** What each token follows now, as "token TAB uid" lines. */
	public static Set<String> follows() throws IOException {
		return FOLLOWS.exists() ? new LinkedHashSet<String>(Files.readAllLines(FOLLOWS.toPath(), UTF_8))
				: new LinkedHashSet<String>();
	}

	/** The statuses posted since the servers started, oldest first (id, access_token, status, visible). */
	public static List<Map<String, String>> statuses() throws IOException {
		return recorded("weibo-statuses");
	}

	static void error(HttpExchange ex, String path, int code, String error) throws IOException {
		reply(ex, 400, "application/json",
				"{\"error\":" + quote(error) + ",\"error_code\":" + code + ",\"request\":" + quote(path) + "}");
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
	}
}
