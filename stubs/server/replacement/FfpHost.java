package replacement;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Replacement of the frequent-flyer passbook server ffp.feeyo.com: the airline member sites a user can add
 * (stubs/data/ffp/webs.txt), a captcha image (a plain stand-in, any typed code passes), adding a card after
 * checking card number and password against the airlines' members (members.txt), each user's cards (kept in
 * memory while the servers run), a card's miles and progress to the next level (levels.txt), the miles to redeem
 * and upgrade on a route (awards.txt, airports.txt for the distance) and an airline's handbook page
 * (handbook.txt). Each signed call checks sign = MD5(its parameters in the app's order as k=v&k=v + the key).
 */
public class FfpHost extends Host {

	static final String SIGN_KEY = "YOUR_FFP_SIGN_KEY";

	/** The order in which the app signs each call's parameters. */
	static final Map<String, String[]> SIGNED = new HashMap<String, String[]>();
	static {
		SIGNED.put("/ext_interface/ffpweblist.php", new String[] { "userid", "apiid", "type", "widarr" });
		SIGNED.put("/spider/interface/webcode.php", new String[] { "apiid", "code", "userid" });
		SIGNED.put("/ext_interface/useradd.php", new String[] { "userid", "apiid", "isvcode", "vcode", "code",
				"username", "password", "logintype" });
		SIGNED.put("/ext_interface/userlist.php", new String[] { "userid", "apiid" });
		SIGNED.put("/ext_interface/userinfo.php", new String[] { "userid", "apiid", "wuid" });
		SIGNED.put("/ext_interface/change_ticket.php", new String[] { "depcode", "arrcode", "aircode" });
	}

	/** A card on a user's list: the member site it was added on and the member it belongs to. */
	static class Card {
		int wuid;
		String[] web, member;
	}

	static final Map<String, List<Card>> cards = new HashMap<String, List<Card>>();
	static int wuidSeq;

	@Override
	protected void serve(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		path = path.toLowerCase(Locale.ROOT);
		if (path.equals("/ext_interface/ffp_doc.php")) {
			handbook(ex, params.get("aircorpcode"));
			return;
		}
		String[] signed = SIGNED.get(path);
		if (signed == null) {
			notFound(ex);
			return;
		}
		if (!sign(params, signed).equals(params.get("sign"))) {
			fail(ex, "101", "签名错误");
			return;
		}
		switch (path) {
		case "/ext_interface/ffpweblist.php":
			webList(ex, params);
			break;
		case "/spider/interface/webcode.php":
			reply(ex, 200, "image/png; Charset=utf-8", Files.readAllBytes(data("ffp/webcode.png").toPath()));
			break;
		case "/ext_interface/useradd.php":
			addCard(ex, params);
			break;
		case "/ext_interface/userlist.php":
			cardList(ex, params.get("userid"));
			break;
		case "/ext_interface/userinfo.php":
			cardDetail(ex, params);
			break;
		default:
			exchange(ex, params);
		}
	}

	static String sign(Map<String, String> params, String[] keys) {
		StringBuilder sb = new StringBuilder();
		for (String key : keys) {
			if (sb.length() > 0)
				sb.append('&');
			String value = params.get(key);
			sb.append(key).append('=').append(value == null ? "" : value);
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((sb + SIGN_KEY).getBytes(UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The member sites among widarr, less the airlines already on the user's list. */
	void webList(HttpExchange ex, Map<String, String> params) throws IOException {
		List<String> wids = Arrays.asList(params.getOrDefault("widarr", "").split(","));
		List<Card> own = userCards(params.get("userid"));
		StringBuilder data = new StringBuilder();
		for (String line : lines("ffp/webs.txt")) {
			String[] w = line.split("\\|");
			if (!wids.contains(w[0]) || findCard(own, w[2], null) != null)
				continue;
			data.append(data.length() == 0 ? "" : ",").append("{\"wid\":").append(w[0]).append(",\"wLoginTypeid\":")
					.append(w[1]).append(",\"aircorpCode\":").append(quote(w[2])).append(",\"WLoginName\":")
					.append(quote(w[3])).append(",\"isYzm\":").append(w[4]).append(",\"wName\":").append(quote(w[5]))
					.append(",\"wShortName\":").append(quote(w[6])).append(",\"wLogo\":").append(quote(w[7]))
					.append('}');
		}
		success(ex, "[" + data + "]");
	}

	void addCard(HttpExchange ex, Map<String, String> params) throws IOException {
		String user = params.get("userid");
		if (user == null || user.isEmpty()) {
			fail(ex, "102", "请先登录");
			return;
		}
		String[] web = null;
		for (String line : lines("ffp/webs.txt")) {
			String[] w = line.split("\\|");
			if (w[0].equals(params.get("code")) && w[1].equals(params.get("logintype")))
				web = w;
		}
		if (web == null) {
			fail(ex, "103", "不支持该航空公司的登录方式");
			return;
		}
		if (web[4].equals("1") && (!"1".equals(params.get("isvcode")) || params.getOrDefault("vcode", "").isEmpty())) {
			fail(ex, "104", "请输入验证码");
			return;
		}
		String[] member = member(web[2], params.get("username"));
		if (member == null || !member[2].equals(params.get("password"))) {
			fail(ex, "105", "卡号或密码错误");
			return;
		}
		synchronized (cards) {
			List<Card> own = userCards(user);
			if (findCard(own, web[2], null) != null) {
				fail(ex, "106", "该航空公司的常旅客卡已添加");
				return;
			}
			Card card = new Card();
			card.wuid = ++wuidSeq;
			card.web = web;
			card.member = member;
			own.add(card);
			success(ex, cardJson(user, card));
		}
	}

	void cardList(HttpExchange ex, String user) throws IOException {
		StringBuilder data = new StringBuilder();
		synchronized (cards) {
			for (Card card : userCards(user))
				data.append(data.length() == 0 ? "" : ",").append(cardJson(user, card));
		}
		success(ex, "[" + data + "]");
	}

	/** A card's miles and its progress to the next level (none above the top one). */
	void cardDetail(HttpExchange ex, Map<String, String> params) throws IOException {
		Card card;
		synchronized (cards) {
			card = findCard(userCards(params.get("userid")), null, params.get("wuid"));
		}
		if (card == null) {
			fail(ex, "107", "没有这张常旅客卡");
			return;
		}
		String[] m = card.member, w = card.web;
		String[] level = null, next = null;
		for (String line : lines("ffp/levels.txt")) {
			String[] l = line.split("\\|");
			if (!l[0].equals(m[0]))
				continue;
			if (level != null && next == null)
				next = l;
			if (l[1].equals(m[5]))
				level = l;
		}
		StringBuilder data = new StringBuilder("{\"uiName\":").append(quote(m[3])).append(",\"uiIdCard\":")
				.append(quote(m[4])).append(",\"wName\":").append(quote(w[5])).append(",\"wShortName\":")
				.append(quote(w[6])).append(",\"aircorpCode\":").append(quote(w[2])).append(",\"WLoginName\":")
				.append(quote(w[3])).append(",\"uiLevel\":").append(quote(m[5])).append(",\"uiLevel_next\":")
				.append(quote(next == null ? "" : next[1])).append(",\"fcCount\":").append(m[9])
				.append(",\"uiFiySum\":").append(m[6]).append(",\"uiFlyOver\":").append(m[7]);
		if (next != null) {
			data.append(",\"uiUpgradeTheMileage\":[").append(quote(m[8])).append(',').append(quote(next[2]))
					.append("],\"uiUpgradeTheSegment\":[").append(quote(m[9])).append(',').append(quote(next[3]))
					.append("],\"uiLevel_fly_up\":[").append(quote(next[2])).append(',').append(quote(next[3]))
					.append(']');
		}
		if (level != null)
			data.append(",\"uiLevel_fly_keep\":[").append(quote(level[4])).append(',').append(quote(level[5]))
					.append(']');
		data.append(",\"wLogo\":").append(quote(w[7])).append(",\"unit\":").append(quote(unit(w[2]))).append('}');
		success(ex, data.toString());
	}

	/** Miles to redeem tickets and to upgrade on the route, from the airline's band for its distance. */
	void exchange(HttpExchange ex, Map<String, String> params) throws IOException {
		double[] dep = airport(params.get("depcode")), arr = airport(params.get("arrcode"));
		if (dep == null || arr == null || params.get("depcode").equals(params.get("arrcode"))) {
			fail(ex, "201", "没有这条航线");
			return;
		}
		int distance = distance(dep, arr);
		List<String> chart = lines("ffp/awards.txt");
		String[] columns = chart.get(0).split("\\|");
		String[] band = null;
		for (String line : chart.subList(1, chart.size())) {
			String[] b = line.split("\\|");
			if (b[0].equals(params.get("aircode")) && distance <= Integer.parseInt(b[2])) {
				band = b;
				break;
			}
		}
		if (band == null) {
			fail(ex, "202", "该航空公司暂无兑换标准");
			return;
		}
		StringBuilder route = new StringBuilder(), upgrade = new StringBuilder();
		for (int i = 3; i < columns.length; i++) {
			StringBuilder into = columns[i].contains("升") ? upgrade : route;
			into.append(into.length() == 0 ? "" : ",").append('[').append(quote(columns[i])).append(',')
					.append(quote(band[i].equals("-") ? "" : band[i])).append(']');
		}
		success(ex, "{\"depcode\":" + quote(params.get("depcode")) + ",\"arrcode\":" + quote(params.get("arrcode"))
				+ ",\"aircode\":" + quote(band[0]) + ",\"distance\":" + distance + ",\"unit\":" + quote(band[1])
				+ ",\"airroute\":[" + route + "],\"position\":[" + upgrade + "]}");
	}

	void handbook(HttpExchange ex, String code) throws IOException {
		StringBuilder body = new StringBuilder();
		for (String line : lines("ffp/handbook.txt")) {
			String[] h = line.split("\\|");
			if (h[0].equals(code))
				body.append("<h3>").append(h[1]).append("</h3><p>").append(h[2]).append("</p>");
		}
		String name = null;
		for (String line : lines("ffp/webs.txt")) {
			String[] w = line.split("\\|");
			if (w[2].equals(code) && name == null)
				name = w[5];
		}
		if (body.length() == 0 || name == null) {
			reply(ex, 404, "text/html", "<html><head><meta charset=\"utf-8\"></head><body><p>暂无该航空公司的会员手册</p></body></html>");
			return;
		}
		reply(ex, 200, "text/html", "<html><head><meta charset=\"utf-8\"><title>" + name + "会员手册</title></head><body><h2>"
				+ name + "会员手册</h2>" + body + "</body></html>");
	}

	static List<Card> userCards(String user) {
		synchronized (cards) {
			List<Card> own = cards.get(user == null ? "" : user);
			if (own == null) {
				own = new ArrayList<Card>();
				cards.put(user == null ? "" : user, own);
			}
			return own;
		}
	}

	/** The card of that airline, or with that wuid. */
	static Card findCard(List<Card> own, String corp, String wuid) {
		for (Card card : own) {
			if (card.web[2].equals(corp) || String.valueOf(card.wuid).equals(wuid))
				return card;
		}
		return null;
	}

	static String[] member(String corp, String cardNo) throws IOException {
		for (String line : lines("ffp/members.txt")) {
			String[] m = line.split("\\|");
			if (m[0].equals(corp) && m[1].equals(cardNo))
				return m;
		}
		return null;
	}

	static String unit(String corp) throws IOException {
		for (String line : lines("ffp/awards.txt")) {
			String[] b = line.split("\\|");
			if (b[0].equals(corp))
				return b[1];
		}
		return "公里";
	}

	static double[] airport(String code) throws IOException {
		for (String line : lines("ffp/airports.txt")) {
			String[] a = line.split("\\|");
			if (a[0].equals(code))
				return new double[] { Double.parseDouble(a[2]), Double.parseDouble(a[3]) };
		}
		return null;
	}

	/** Great-circle distance in km. */
	static int distance(double[] a, double[] b) {
		double lat1 = Math.toRadians(a[0]), lat2 = Math.toRadians(b[0]);
		double dLat = lat2 - lat1, dLon = Math.toRadians(b[1] - a[1]);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return (int) Math.round(6371 * 2 * Math.asin(Math.sqrt(h)));
	}

	static String cardJson(String user, Card card) {
		String[] m = card.member, w = card.web;
		return "{\"wuUser\":" + quote(m[1]) + ",\"wLoginTypeid\":" + w[1] + ",\"wid\":" + w[0] + ",\"wuid\":" + card.wuid
				+ ",\"UserId\":" + quote(user) + ",\"isLog\":1,\"isCheck\":1,\"uiCardnumber\":" + quote(m[1])
				+ ",\"uiLevel\":" + quote(m[5]) + ",\"uiName\":" + quote(m[3]) + ",\"aircorpCode\":" + quote(w[2])
				+ ",\"wName\":" + quote(w[5]) + ",\"wShortName\":" + quote(w[6]) + ",\"fcCount\":" + quote(m[9]) + "}";
	}

	static void success(HttpExchange ex, String data) throws IOException {
		reply(ex, 200, "application/json", "{\"status\":\"success\",\"data\":" + data + "}");
	}

	static void fail(HttpExchange ex, String code, String error) throws IOException {
		reply(ex, 200, "application/json",
				"{\"status\":\"fail\",\"error_code\":" + quote(code) + ",\"error\":" + quote(error) + "}");
	}

	static String quote(String text) {
		return text == null ? "\"\"" : "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
