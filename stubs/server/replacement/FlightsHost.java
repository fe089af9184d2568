package replacement;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Replacement of the flight-status servers flights.example and m.variflight.com (/dajiaotong/VeryZhun_*_V1.asp,
 * called by engine.FlightNumDetailEngine and FlightDetailPageActivity). Flights come from the daily schedule
 * stubs/data/flights/schedule.txt and airports.txt; each one's state on the asked date (planned, late, cancelled,
 * in the air, arrived) follows from its times and the server's clock (setting flightClock, else Beijing time now).
 * Every request carries a signature code (two rounds of MD5 over its parameters and the setting signKey), checked
 * as the app makes it. The server keeps which device follows which flight (SendCare/DelFlight; NewsRecord pushes
 * go to followers only) and which mobiles ordered a flight's SMS (Order/DelOrder); each SMS it sends is kept in
 * target/replacement/flight-sms.log, read back with sms().
 */
public class FlightsHost extends Host {
	static final String SETTINGS = "flights/flights.properties";
	static final ZoneId BEIJING = ZoneId.of("Asia/Shanghai");
	static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-M-d");
	static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
	static final DateTimeFormatter YMDHM = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	static final String NONE = "--";

	/** mobileid|FLIGHT|yyyy-MM-dd of the followed flights */
	static final Set<String> follows = ConcurrentHashMap.newKeySet();
	/** mobileid|FLIGHT|yyyy-MM-dd|mobile → SMS kind (0 departure and arrival, 1 departure, 2 arrival) */
	static final Map<String, String> orders = new ConcurrentHashMap<String, String>();

	@Override
	protected void serve(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		String name = path.toLowerCase(Locale.ROOT);
		if (!name.startsWith("/dajiaotong/veryzhun_")) {
			notFound(ex);
			return;
		}
		name = name.substring("/dajiaotong/veryzhun_".length()).replace("_v1.asp", "");
		boolean signed = "ordercontact".equals(name) ? orderContactSigned(params) : signed(params);
		if (!signed) {
			reply(ex, 403, "text/plain", "bad code");
			return;
		}
		LocalDate date = date(params.get("flightdate"));
		String flightNum = params.get("flightnum");
		String follow = params.get("mobileid") + "|" + (flightNum == null ? "" : flightNum.toUpperCase(Locale.ROOT)) + "|" + date;
		switch (name) {
		case "searchflight":
			reply(ex, 200, "text/xml", searchXml(params, date));
			break;
		case "ordercontact":
			reply(ex, 200, "text/xml", orderContactXml(params.get("flight")));
			break;
		case "sendcare":
			boolean known = date != null && !legs(flightNum).isEmpty();
			if (known)
				follows.add(follow);
			reply(ex, 200, "text/plain", known ? "1" : "0");
			break;
		case "delflight":
			follows.remove(follow);
			reply(ex, 200, "text/plain", "1");
			break;
		case "order":
			reply(ex, 200, "text/plain", order(follow, flightNum, date, params.get("contacts")) ? "1" : "0");
			break;
		case "delorder":
			for (String contact : split(params.get("contacts"), ","))
				orders.remove(follow + "|" + contact.split(":")[0]);
			reply(ex, 200, "text/plain", "1");
			break;
		case "newsrecord":
			reply(ex, 200, "text/xml", newsXml(follows.contains(follow) ? legs(flightNum) : new ArrayList<Leg>(), date));
			break;
		case "preflight":
			reply(ex, 200, "text/xml", preFlightXml(flightNum, date));
			break;
		default:
			notFound(ex);
		}
	}

	/** The SMS each mobile was sent since the servers started (mobile, flightnum, flightdate, kind, msg), oldest first. */
	public static List<Map<String, String>> sms() throws IOException {
		return recorded("flight-sms");
	}

	// ---- signatures

	/** code = md5(md5("k=v&k=v…" + signKey)) over the other parameters in the order they came. */
	static boolean signed(Map<String, String> params) throws IOException {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> p : params.entrySet()) {
			if ("code".equals(p.getKey()))
				continue;
			if (text.length() > 0)
				text.append('&');
			text.append(p.getKey()).append('=').append(p.getValue());
		}
		return checkCode(text.toString(), params.get("code"));
	}

	/** OrderContact signs mobileid + "&flight=" + flight + "&mobileid=" + mobileid. */
	static boolean orderContactSigned(Map<String, String> params) throws IOException {
		String id = params.get("mobileid");
		return checkCode(id + "&flight=" + params.get("flight") + "&mobileid=" + id, params.get("code"));
	}

	static boolean checkCode(String text, String code) throws IOException {
		return code != null && code.equalsIgnoreCase(md5(md5(text + setting(SETTINGS, "signKey"))));
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- schedule and states

	static final class Leg {
		String num, airline, airlineCode, dep, depTerminal, arr, arrTerminal, aircraft, gate;
		LocalTime depTime, arrTime;
		int late;
		boolean cancelled;

		Leg(String line) {
			String[] f = line.split("\\|", -1);
			num = f[0];
			airline = f[1];
			airlineCode = f[2];
			dep = f[3];
			depTerminal = f[4];
			arr = f[5];
			arrTerminal = f[6];
			depTime = LocalTime.parse(f[7]);
			arrTime = LocalTime.parse(f[8]);
			late = Integer.parseInt(f[9]);
			cancelled = "Y".equals(f[10]);
			aircraft = f[11];
			gate = f[12];
		}
	}

	static List<Leg> schedule() throws IOException {
		List<Leg> legs = new ArrayList<Leg>();
		for (String line : lines("flights/schedule.txt"))
			legs.add(new Leg(line));
		return legs;
	}

	static List<Leg> legs(String flightNum) throws IOException {
		List<Leg> legs = new ArrayList<Leg>();
		for (Leg leg : schedule()) {
			if (leg.num.equalsIgnoreCase(flightNum == null ? "" : flightNum.trim()))
				legs.add(leg);
		}
		return legs;
	}

	/** code → {name, weather, temperature} */
	static Map<String, String[]> airports() throws IOException {
		Map<String, String[]> airports = new LinkedHashMap<String, String[]>();
		for (String line : lines("flights/airports.txt")) {
			String[] f = line.split("\\|", -1);
			airports.put(f[0], new String[] { f[1], f[2], f[3] });
		}
		return airports;
	}

	static LocalDate date(String text) {
		try {
			return text == null ? null : LocalDate.parse(text.trim(), DATE);
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	/**
	 * Without flightClock the states follow Beijing wall time, and with it the time stands still
	 * at that value. Either way every state comes from the fixed daily schedule and its late
	 * minutes, so every date shows the same delays and cancellations, unlike a live flight-status
	 * service, which reports what each flight actually did.
	 */
	static LocalDateTime now() throws IOException {
		String clock = setting(SETTINGS, "flightClock");
		return clock == null || clock.trim().isEmpty() ? LocalDateTime.now(BEIJING) : LocalDateTime.parse(clock.trim(), YMDHM);
	}

	/** A leg on one date as the app's FlightInfo reads it, keyed by its element names. */
	static Map<String, String> state(Leg leg, LocalDate date) throws IOException {
		Map<String, String[]> airports = airports();
		String[] dep = airports.get(leg.dep), arr = airports.get(leg.arr);
		LocalDateTime depExpected = date.atTime(leg.depTime).plusMinutes(leg.late);
		LocalDateTime arrExpected = date.atTime(leg.arrTime).plusMinutes(leg.late);
		LocalDateTime now = now();
		String status;
		if (leg.cancelled)
			status = "取消";
		else if (now.isBefore(depExpected))
			status = leg.late > 0 ? "延误" : "计划";
		else if (now.isBefore(arrExpected))
			status = "起飞";
		else
			status = "到达";
		Map<String, String> f = new LinkedHashMap<String, String>();
		f.put("FlightNum", leg.num);
		f.put("Airline", leg.airline);
		f.put("AirlineCode", leg.airlineCode);
		f.put("DepCode", leg.dep);
		f.put("DepCity", dep[0]);
		f.put("DepTerminal", leg.depTerminal);
		f.put("ArrCode", leg.arr);
		f.put("ArrCity", arr[0]);
		f.put("ArrTerminal", leg.arrTerminal);
		f.put("Dplan", leg.depTime.format(HM));
		f.put("Aplan", leg.arrTime.format(HM));
		f.put("Dexpected", leg.cancelled ? NONE : depExpected.format(HM));
		f.put("Aexpected", leg.cancelled ? NONE : arrExpected.format(HM));
		f.put("Dactual", "起飞".equals(status) || "到达".equals(status) ? depExpected.format(HM) : NONE);
		f.put("Aactual", "到达".equals(status) ? arrExpected.format(HM) : NONE);
		f.put("FlightStatus", status);
		f.put("IsArrive", "到达".equals(status) ? "1" : "0");
		f.put("BoardingGate", leg.gate);
		f.put("DepWeatherImg", dep[1]);
		f.put("DepTemperature", dep[2]);
		f.put("ArrWeatherImg", arr[1]);
		f.put("ArrTemperature", arr[2]);
		f.put("FlightDate", date.format(YMD));
		return f;
	}

	// ---- answers

	/** SearchFlightRoot: by flightnum, or by depcity and arrcity, on flightdate. */
	static String searchXml(Map<String, String> params, LocalDate date) throws IOException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root><AllFlights>\n");
		if (date != null) {
			String num = params.get("flightnum");
			for (Leg leg : schedule()) {
				boolean hit = num != null ? leg.num.equalsIgnoreCase(num.trim())
						: leg.dep.equalsIgnoreCase(params.get("depcity")) && leg.arr.equalsIgnoreCase(params.get("arrcity"));
				if (!hit)
					continue;
				Map<String, String> f = state(leg, date);
				// the search names some elements its own way
				f.put("DepTime", f.remove("Dplan"));
				f.put("ArrTime", f.remove("Aplan"));
				f.put("Flightstatus", f.remove("FlightStatus"));
				element(xml.append("<FlightInfo>"), f).append("</FlightInfo>\n");
			}
		}
		return xml.append("</AllFlights></root>\n").toString();
	}

	/** Roots for flight = "code|num|dep|arr|date|…,…": each flight found, with the code the app sent. */
	static String orderContactXml(String flight) throws IOException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root><AllFlights><Flights>\n");
		for (String item : split(flight, ",")) {
			String[] f = item.split("\\|", -1);
			LocalDate date = f.length > 4 ? date(f[4]) : null;
			if (date == null)
				continue;
			for (Leg leg : legs(f[1])) {
				if (leg.dep.equalsIgnoreCase(f[2]) && leg.arr.equalsIgnoreCase(f[3])) {
					Map<String, String> info = new LinkedHashMap<String, String>();
					info.put("FlightCode", f[0]);
					info.putAll(state(leg, date));
					info.remove("AirlineCode");
					element(xml.append("<Flight><FlightInfo>"), info).append("</FlightInfo></Flight>\n");
				}
			}
		}
		return xml.append("</Flights></AllFlights></root>\n").toString();
	}

	/** Orders the flight's SMS for contacts = "mobile:kind,…" and sends each its first one: the state now. */
	static boolean order(String follow, String flightNum, LocalDate date, String contacts) throws IOException {
		List<Leg> legs = legs(flightNum);
		List<String> items = split(contacts, ",");
		if (date == null || legs.isEmpty() || items.isEmpty())
			return false;
		Map<String, String> state = state(legs.get(0), date);
		if ("到达".equals(state.get("FlightStatus")) || "取消".equals(state.get("FlightStatus")))
			return false;
		for (String item : items) {
			String[] c = item.split(":", -1);
			String kind = c.length > 1 ? c[1] : "0";
			orders.put(follow + "|" + c[0], kind);
			Map<String, String> sms = new LinkedHashMap<String, String>();
			sms.put("mobile", c[0]);
			sms.put("flightnum", state.get("FlightNum"));
			sms.put("flightdate", state.get("FlightDate"));
			sms.put("kind", kind);
			sms.put("msg", state.get("FlightNum") + " " + state.get("DepCity") + "-" + state.get("ArrCity") + " " + state.get("FlightDate")
					+ " " + state.get("FlightStatus") + "，预计" + state.get("Dexpected") + "起飞，" + state.get("Aexpected") + "到达");
			// The SMS is only appended to flight-sms.log, and nothing reaches the phone, unlike a
			// real SMS order, which sends the message.
			record("flight-sms", sms);
		}
		return true;
	}

	/** PushMsgRoot: what was pushed so far about the legs on that date, newest first. */
	static String newsXml(List<Leg> legs, LocalDate date) throws IOException {
		List<String[]> news = new ArrayList<String[]>();
		LocalDateTime now = now();
		if (date != null) {
			for (Leg leg : legs) {
				Map<String, String> f = state(leg, date);
				LocalDateTime dep = date.atTime(leg.depTime), depExpected = dep.plusMinutes(leg.late);
				String route = leg.num + " " + f.get("DepCity") + "-" + f.get("ArrCity");
				news.add(new String[] { date.atStartOfDay().format(YMDHM), route + " 计划" + f.get("Dplan") + "起飞，" + f.get("Aplan") + "到达" });
				if (leg.cancelled) {
					news.add(new String[] { dep.minusHours(2).format(YMDHM), route + " 航班已取消" });
					continue;
				}
				if (leg.late > 0)
					news.add(new String[] { dep.minusHours(1).format(YMDHM), route + " 预计延误" + leg.late + "分钟，" + f.get("Dexpected") + "起飞" });
				news.add(new String[] { depExpected.format(YMDHM), route + " 已于" + f.get("Dexpected") + "起飞" });
				news.add(new String[] { date.atTime(leg.arrTime).plusMinutes(leg.late).format(YMDHM), route + " 已于" + f.get("Aexpected") + "到达" });
			}
		}
		news.removeIf(n -> LocalDateTime.parse(n[0], YMDHM).isAfter(now));
		news.sort((a, b) -> b[0].compareTo(a[0]));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root><RecordList>\n");
		for (String[] n : news)
			xml.append("<Info><time>").append(escape(n[0])).append("</time><msg>").append(escape(n[1])).append("</msg></Info>\n");
		return xml.append("</RecordList></root>\n").toString();
	}

	/** PreFlightRoot: the same aircraft's latest leg into the flight's departure airport before it leaves. */
	static String preFlightXml(String flightNum, LocalDate date) throws IOException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root>");
		List<Leg> legs = legs(flightNum);
		Leg before = null;
		if (date != null && !legs.isEmpty()) {
			Leg leg = legs.get(0);
			for (Leg other : schedule()) {
				if (other.aircraft.equals(leg.aircraft) && other.arr.equals(leg.dep) && !other.arrTime.isAfter(leg.depTime)
						&& (before == null || other.arrTime.isAfter(before.arrTime)))
					before = other;
			}
		}
		if (before != null) {
			Map<String, String> f = state(before, date);
			Map<String, String> pre = new LinkedHashMap<String, String>();
			pre.put("FlightNo", f.get("FlightNum"));
			for (String key : new String[] { "Dplan", "Aplan", "Dactual", "Aactual", "FlightStatus", "Dexpected", "Aexpected", "DepCity", "ArrCity" })
				pre.put(key, f.get(key));
			element(xml.append("<PreFlights><PreFlight>"), pre).append("</PreFlight></PreFlights>");
		}
		return xml.append("</root>\n").toString();
	}

	static StringBuilder element(StringBuilder xml, Map<String, String> fields) {
		for (Map.Entry<String, String> f : fields.entrySet())
			xml.append('<').append(f.getKey()).append('>').append(escape(f.getValue())).append("</").append(f.getKey()).append('>');
		return xml;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static List<String> split(String text, String separator) {
		List<String> items = new ArrayList<String>();
		if (text != null) {
			for (String item : text.split(separator)) {
				if (!item.trim().isEmpty())
					items.add(item.trim());
			}
		}
		return items;
	}
}
