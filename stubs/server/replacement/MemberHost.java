/*
 * Each request is answered under the class lock: serve reads the whole member list back from the
 * file, runs the handler for the path, then writes the list back even when the handler answered an
 * error, and sends the JSON only after the lock is released. A member is a row of tab-separated
 * fields in which "-" stands for an empty value. Login compares the stored MD5 hex with the pwd
 * parameter, ignoring case, and stores a fresh 128-bit hex token. The password, phone and profile
 * changes then find the member by that token. Register numbers a new member one above the highest
 * uid, with 10000 as the floor, and stores only the MD5 of its random six-digit password.
 */
package replacement;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Replacement of the app's member server www.transit-member.example (api/member/…): login, register, backpwd,
 * chpwd, upphone and upinfo, answering {"success":true,"data":{…}} or {"success":false,"error_code":"…"} with the
 * codes of the app's ErrorCodeList. Members start from stubs/data/member/users.txt and are kept, with every change,
 * in target/replacement/member-users.txt. The passwords a real server sends by SMS (register, backpwd) are written
 * to target/replacement/member-sms.txt, one "phone TAB text" a line, where a person or a test (sms()) reads them.
 */
public class MemberHost extends Host {
	static final File USERS = new File(RECORDS, "member-users.txt");
	static final File SMS = new File(RECORDS, "member-sms.txt");
	static final String MOBILE = "^1[3-9]\\d{9}$";
	static final String MAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";
	static final SecureRandom RANDOM = new SecureRandom();

	/** One member: uid, phone, MD5 of the password, utocken, user name, email ("" for none). */
	static class Member {
		String[] f;

		Member(String... f) {
			this.f = f;
		}
	}

	static final int UID = 0, PHONE = 1, PWD = 2, TOCKEN = 3, UNAME = 4, EMAIL = 5;

	@Override
	protected void serve(HttpExchange ex, String path, Map<String, String> p) throws IOException {
		String answer;
		synchronized (MemberHost.class) {
			List<Member> members = load();
			switch (path) {
			case "/api/member/login":
				answer = login(members, p);
				break;
			case "/api/member/register":
				answer = register(members, p);
				break;
			case "/api/member/backpwd":
				answer = backpwd(members, p);
				break;
			case "/api/member/chpwd":
				answer = chpwd(members, p);
				break;
			case "/api/member/upphone":
				answer = upphone(members, p);
				break;
			case "/api/member/upinfo":
				answer = upinfo(members, p);
				break;
			default:
				notFound(ex);
				return;
			}
			save(members);
		}
		reply(ex, 200, "application/json", answer);
	}

	static String login(List<Member> members, Map<String, String> p) {
		String phone = p.getOrDefault("phone", ""), pwd = p.getOrDefault("pwd", "");
		if (phone.isEmpty())
			return error("20001");
		if (pwd.isEmpty())
			return error("20002");
		Member m = find(members, PHONE, phone, null);
		if (m == null)
			return error("20003");
		if (!m.f[PWD].equalsIgnoreCase(pwd))
			return error("20004");
		m.f[TOCKEN] = new BigInteger(128, RANDOM).toString(16);
		return ok(m, UID, PHONE, TOCKEN);
	}

	static String register(List<Member> members, Map<String, String> p) throws IOException {
		String phone = p.getOrDefault("phone", "");
		if (!phone.matches(MOBILE))
			return error("20101");
		if (find(members, PHONE, phone, null) != null)
			return error("20102");
		int uid = 10000;
		for (Member m : members)
			uid = Math.max(uid, Integer.parseInt(m.f[UID]));
		String password = newPassword();
		Member m = new Member(String.valueOf(uid + 1), phone, md5(password), "", "", "");
		members.add(m);
		sms(phone, "您已注册成为会员，登录密码：" + password + "，登录后请及时修改。");
		return ok(m, UID, PHONE);
	}

	static String backpwd(List<Member> members, Map<String, String> p) throws IOException {
		String phone = p.getOrDefault("phone", "");
		if (!phone.matches(MOBILE))
			return error("20201");
		Member m = find(members, PHONE, phone, null);
		if (m == null)
			return error("20202");
		String password = newPassword();
		m.f[PWD] = md5(password);
		sms(phone, "您的新登录密码：" + password + "，登录后请及时修改。");
		return ok(m, PHONE);
	}

	static String chpwd(List<Member> members, Map<String, String> p) {
		Member m = byTocken(members, p);
		String pwd = p.getOrDefault("pwd", ""), newpwd = p.getOrDefault("newpwd", "");
		if (m == null)
			return error("20301");
		if (newpwd.isEmpty())
			return error("20303");
		if (!p.getOrDefault("phone", "").matches(MOBILE))
			return error("20304");
		if (!m.f[PWD].equalsIgnoreCase(pwd))
			return error("20305");
		if (newpwd.equalsIgnoreCase(pwd))
			return error("20308");
		m.f[PWD] = newpwd.toLowerCase();
		return ok(m, PHONE);
	}

	static String upphone(List<Member> members, Map<String, String> p) {
		if (p.getOrDefault("utocken", "").isEmpty())
			return error("20501");
		Member m = byTocken(members, p);
		String phone = p.getOrDefault("phone", "");
		if (m == null)
			return error("20502");
		if (!phone.matches(MOBILE))
			return error("20503");
		if (find(members, PHONE, phone, m) != null)
			return error("20504");
		m.f[PHONE] = phone;
		return ok(m, UID, PHONE);
	}

	static String upinfo(List<Member> members, Map<String, String> p) {
		if (p.getOrDefault("utocken", "").isEmpty())
			return error("20401");
		Member m = byTocken(members, p);
		String uname = p.getOrDefault("uname", ""), email = p.getOrDefault("email", ""), phone = p.getOrDefault("phone", "");
		if (m == null)
			return error("20402");
		if (uname.length() > 15)
			return error("20403");
		if (!uname.isEmpty() && find(members, UNAME, uname, m) != null)
			return error("20404");
		if (!email.matches(MAIL) || email.length() > 40)
			return error("20405");
		if (find(members, EMAIL, email, m) != null)
			return error("20406");
		if (!phone.matches(MOBILE))
			return error("20407");
		if (find(members, PHONE, phone, m) != null)
			return error("20408");
		// the app sends this password as typed, not as MD5
		if (!m.f[PWD].equalsIgnoreCase(md5(p.getOrDefault("pwd", ""))))
			return error("20411");
		m.f[UNAME] = uname;
		m.f[EMAIL] = email;
		m.f[PHONE] = phone;
		return ok(m, UID, PHONE, UNAME, EMAIL);
	}

	/** The member whose column equals value, other than except; null if none. */
	static Member find(List<Member> members, int column, String value, Member except) {
		for (Member m : members) {
			if (m != except && m.f[column].equals(value))
				return m;
		}
		return null;
	}

	static Member byTocken(List<Member> members, Map<String, String> p) {
		String tocken = p.getOrDefault("utocken", "");
		return tocken.isEmpty() ? null : find(members, TOCKEN, tocken, null);
	}

	static String newPassword() {
		return String.format("%06d", RANDOM.nextInt(1000000));
	}

	static String md5(String text) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static String error(String code) {
		return "{\"success\":false,\"error_code\":\"" + code + "\"}";
	}

	static final String[] NAMES = { "uid", "phone", "pwd", "utocken", "uname", "email" };

	static String ok(Member m, int... columns) {
		StringBuilder data = new StringBuilder();
		for (int c : columns) {
			data.append(data.length() == 0 ? "{" : ",").append('"').append(NAMES[c]).append("\":\"")
					.append(m.f[c].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		}
		return "{\"success\":true,\"data\":" + data + "}}";
	}

	static List<Member> load() throws IOException {
		List<Member> members = new ArrayList<Member>();
		List<String> lines = USERS.exists() ? Files.readAllLines(USERS.toPath(), UTF_8) : lines("member/users.txt");
		for (String line : lines) {
			if (line.startsWith("#") || line.trim().isEmpty())
				continue;
			String[] f = line.split("\t");
			for (int i = 0; i < f.length; i++)
				f[i] = f[i].equals("-") ? "" : f[i];
			members.add(new Member(f));
		}
		return members;
	}

	static void save(List<Member> members) throws IOException {
		StringBuilder text = new StringBuilder();
		for (Member m : members) {
			for (int i = 0; i < m.f.length; i++)
				text.append(i == 0 ? "" : "\t").append(m.f[i].isEmpty() ? "-" : m.f[i]);
			text.append('\n');
		}
		RECORDS.mkdirs();
		Files.write(USERS.toPath(), text.toString().getBytes(UTF_8));
	}

	static void sms(String phone, String text) throws IOException {
		RECORDS.mkdirs();
		Files.write(SMS.toPath(), (phone + "\t" + text + "\n").getBytes(UTF_8), StandardOpenOption.CREATE,
				StandardOpenOption.APPEND);
	}

	/** The text of the last SMS sent to phone since the servers started; null if none. */
	public static String sms(String phone) throws IOException {
		String last = null;
		if (SMS.exists()) {
			for (String line : Files.readAllLines(SMS.toPath(), UTF_8)) {
				if (line.startsWith(phone + "\t"))
					last = line.substring(phone.length() + 1);
			}
		}
		return last;
	}

	/** The member now holding phone, by field name (uid, phone, pwd, utocken, uname, email); null if none. */
	public static Map<String, String> member(String phone) throws IOException {
		Member m = find(load(), PHONE, phone, null);
		if (m == null)
			return null;
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (int i = 0; i < NAMES.length; i++)
			fields.put(NAMES[i], m.f[i]);
		return fields;
	}
}
