package replacement;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Replacement of the line services on www.lineservice.example and www.transit-service.example (both answer the
 * same), from the daily timetable stubs/data/lines.txt:
 * <ul>
 * <li>airlineTrain/v3.asp (DepName, ArrName, DepDate, optional aTrafficType 飞机/火车/大巴): the flights, trains and
 * buses between the two cities on that date, and transfers through a third city (the second leg leaves one to six
 * hours after the first arrives, on that day or the next; best five by arrival); Statue 1, or 0 when there is no
 * line, 2 for a bad date. Each request is kept in target/replacement/lines.log.
 * <li>airlineTicket/cbs.asp (flightno, depcode, arrcode, depdate): one flight with its fares grouped by class, its
 * delays and aircraft.
 * <li>trainNumber/Default.asp (TrainNumber): a train's stops (also served for www.travelinfo.example).
 * <li>airlineTrain/Transit.asp (aTrafficType, aTrafficNum, aDepName, aArrName, aDepDate and the same for b): both
 * legs of a transfer in detail.
 * </ul>
 */
public class LineHost extends Host {

	static final String TIMETABLE = "lines.txt";

	@Override
	protected void serve(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		// The timetable is read afresh for each request and is the same for every date. The asked
		// date only labels the times in the answer and never changes which lines, fares or free
		// seats are found, unlike a real ticket service.
		Timetable t = new Timetable();
		Object answer;
		switch (path.toLowerCase(Locale.ROOT)) {
		case "/webhbdr/services/airlinetrain/v3.asp":
			record("lines", params);
			answer = t.search(params.get("DepName"), params.get("ArrName"), params.get("DepDate"), params.get("aTrafficType"));
			break;
		case "/webhbdr/services/airlineticket/cbs.asp":
			answer = t.flightDetail(params.get("flightno"), params.get("depcode"), params.get("arrcode"), params.get("depdate"));
			break;
		case "/webhbdr/services/trainnumber/default.asp":
			answer = t.stops(params.get("TrainNumber"));
			break;
		case "/webhbdr/services/airlinetrain/transit.asp":
			answer = t.transfer(params);
			break;
		default:
			notFound(ex);
			return;
		}
		reply(ex, 200, "application/json", json(answer));
	}

	/** The v3.asp requests since the servers started, oldest first. */
	public static List<Map<String, String>> searches() throws IOException {
		return recorded("lines");
	}

	/** A train's stops (trainNumber/Default.asp) as JSON. */
	static String trainStops(Map<String, String> params) throws IOException {
		return json(new Timetable().stops(params.get("TrainNumber")));
	}

	/** One trip between two stations: a flight, a part of a train's run or a bus; times in minutes after 00:00. */
	static class Leg {
		String type; // 飞机, 火车, 巴士
		String number, depCity, depStation, arrCity, arrStation;
		int dep, minutes;
		double price;
		String[] flight; // the timetable fields of a flight
		Train train;
		int from, to; // stops of the train
		String[] bus;

		int arr() {
			return dep + minutes;
		}
	}

	static class Train {
		String number, kind;
		List<String[]> stops = new ArrayList<String[]>(); // station, city, arr, dep, km
		List<Integer> at = new ArrayList<Integer>(); // minutes after the first departure, at each stop
		List<String[]> seats = new ArrayList<String[]>(); // class, yuan per km, seats
	}

	static class Timetable {
		List<String[]> flights = new ArrayList<String[]>();
		List<Train> trains = new ArrayList<Train>();
		List<String[]> buses = new ArrayList<String[]>();
		List<String[]> phones = new ArrayList<String[]>();
		List<String[]> notes = new ArrayList<String[]>();
		Set<String> cities = new LinkedHashSet<String>();

		Timetable() throws IOException {
			for (String line : lines(TIMETABLE)) {
				String[] f = line.split("\\|", -1);
				switch (f[0]) {
				case "plane":
					flights.add(f);
					cities.add(f[4]);
					cities.add(f[8]);
					break;
				case "train":
					Train t = new Train();
					t.number = f[1];
					t.kind = f[2];
					int start = -1, last = 0, day = 0;
					for (String stop : f[3].split(";")) {
						String[] s = stop.split("@", -1);
						t.stops.add(s);
						cities.add(s[1]);
						int time = minutes(s[2].isEmpty() ? s[3] : s[2]);
						if (start < 0)
							start = time;
						if (time < last)
							day += 1440;
						t.at.add(time + day - start);
						last = s[3].isEmpty() ? time : minutes(s[3]);
						if (last < time)
							day += 1440; // leaves after midnight
					}
					for (String seat : f[4].split(","))
						t.seats.add(seat.split(":"));
					trains.add(t);
					break;
				case "bus":
					buses.add(f);
					cities.add(f[3]);
					cities.add(f[5]);
					break;
				case "phone":
					phones.add(f);
					break;
				default:
					notes.add(f);
				}
			}
		}

		/** The direct trips of one kind (null: all kinds) from one city to another. */
		List<Leg> legs(String from, String to, String type) {
			List<Leg> legs = new ArrayList<Leg>();
			if (type == null || type.equals("飞机")) {
				for (String[] f : flights) {
					if (f[4].equals(from) && f[8].equals(to))
						legs.add(flightLeg(f));
				}
			}
			if (type == null || type.equals("火车")) {
				for (Train t : trains) {
					Leg leg = trainLeg(t, from, to, null, null);
					if (leg != null)
						legs.add(leg);
				}
			}
			if (type == null || type.equals("巴士") || type.equals("大巴")) {
				for (String[] b : buses) {
					if (b[3].equals(from) && b[5].equals(to))
						legs.add(busLeg(b));
				}
			}
			return legs;
		}

		Leg flightLeg(String[] f) {
			Leg leg = new Leg();
			leg.type = "飞机";
			leg.flight = f;
			leg.number = f[1];
			leg.depCity = f[4];
			leg.depStation = f[5];
			leg.arrCity = f[8];
			leg.arrStation = f[9];
			leg.dep = minutes(f[12]);
			leg.minutes = span(leg.dep, minutes(f[13]));
			leg.price = Integer.parseInt(cheapest(fares(f))[3]);
			return leg;
		}

		/** The part of a train's run from the first stop in one city (or at one station) to a later one. */
		Leg trainLeg(Train t, String fromCity, String toCity, String fromStation, String toStation) {
			for (int i = 0; i < t.stops.size(); i++) {
				if (!(t.stops.get(i)[1].equals(fromCity) || t.stops.get(i)[0].equals(fromStation)) || t.stops.get(i)[3].isEmpty())
					continue;
				for (int j = i + 1; j < t.stops.size(); j++) {
					if (t.stops.get(j)[1].equals(toCity) || t.stops.get(j)[0].equals(toStation)) {
						Leg leg = new Leg();
						leg.type = "火车";
						leg.train = t;
						leg.from = i;
						leg.to = j;
						leg.number = t.number;
						leg.depCity = t.stops.get(i)[1];
						leg.depStation = t.stops.get(i)[0];
						leg.arrCity = t.stops.get(j)[1];
						leg.arrStation = t.stops.get(j)[0];
						leg.dep = minutes(t.stops.get(i)[3]);
						int left = t.at.get(i) + span(minutes(t.stops.get(i)[2].isEmpty() ? t.stops.get(i)[3] : t.stops.get(i)[2]), leg.dep);
						leg.minutes = t.at.get(j) - left;
						leg.price = fare(leg, cheapestSeat(leg));
						return leg;
					}
				}
			}
			return null;
		}

		Leg busLeg(String[] b) {
			Leg leg = new Leg();
			leg.type = "巴士";
			leg.bus = b;
			leg.number = b[1];
			leg.depCity = b[3];
			leg.depStation = b[4];
			leg.arrCity = b[5];
			leg.arrStation = b[6];
			leg.dep = minutes(b[7]);
			leg.minutes = span(leg.dep, minutes(b[8]));
			leg.price = Integer.parseInt(b[9]);
			return leg;
		}

		/** v3.asp */
		Map<String, Object> search(String from, String to, String date, String type) {
			Map<String, Object> answer = new LinkedHashMap<String, Object>();
			LocalDate day;
			try {
				day = LocalDate.parse(date);
			} catch (DateTimeParseException | NullPointerException e) {
				answer.put("Statue", "2");
				return answer;
			}
			List<Object> planes = new ArrayList<Object>(), trainTickets = new ArrayList<Object>(), busList = new ArrayList<Object>();
			for (Leg leg : legs(from, to, type)) {
				if (leg.flight != null)
					planes.add(plane(leg, day));
				else if (leg.train != null)
					trainTickets.add(train(leg));
				else
					busList.add(bus(leg));
			}
			List<Object> transits = type == null ? transits(from, to, day) : new ArrayList<Object>();
			if (planes.isEmpty() && trainTickets.isEmpty() && busList.isEmpty() && transits.isEmpty()) {
				answer.put("Statue", "0");
				answer.put("Message", "暂无此线路");
				return answer;
			}
			answer.put("Statue", "1");
			answer.put("PlaneList", map("MRZ", "", "PlaneTicket", planes));
			Map<String, Object> trainList = map("TrainDepName", from, "TrainArrName", to, "TrainDate", day.toString());
			List<String> returnNotes = notes("trainreturn", from, to);
			if (!returnNotes.isEmpty())
				trainList.put("ReturnTicket", returnNotes);
			trainList.put("TrainTicket", trainTickets);
			answer.put("TrainList", trainList);
			Map<String, Object> buses = map("BusTell", phones(from));
			List<String> busNotes = notes("busreturn", from, to);
			if (!busNotes.isEmpty())
				buses.put("BusReturnTicket", busNotes.get(0));
			buses.put("Bus", busList);
			answer.put("BusList", buses);
			answer.put("TransitList", map("Transit", transits));
			return answer;
		}

		/** Transfers through a third city, best five by arrival. */
		List<Object> transits(String from, String to, LocalDate day) {
			List<Leg[]> found = new ArrayList<Leg[]>();
			for (String mid : cities) {
				if (mid.equals(from) || mid.equals(to))
					continue;
				List<Leg> seconds = legs(mid, to, null);
				for (Leg first : legs(from, mid, null)) {
					Leg best = null;
					int bestDep = 0;
					for (Leg second : seconds) {
						for (int d = 0; d <= 1440; d += 1440) {
							int dep = second.dep + d;
							if (!second.number.equals(first.number) && dep >= first.arr() + 60 && dep <= first.arr() + 360
									&& (best == null || dep < bestDep)) {
								best = second;
								bestDep = dep;
							}
						}
					}
					if (best != null) {
						Leg second = new Leg();
						second.type = best.type;
						second.number = best.number;
						second.depStation = best.depStation;
						second.arrStation = best.arrStation;
						second.arrCity = best.arrCity;
						second.dep = bestDep;
						second.minutes = best.minutes;
						second.price = best.price;
						found.add(new Leg[] { first, second });
					}
				}
			}
			found.sort(Comparator.comparingInt((Leg[] t) -> t[1].arr()).thenComparingDouble(t -> t[0].price + t[1].price));
			List<Object> transits = new ArrayList<Object>();
			for (Leg[] t : found.subList(0, Math.min(5, found.size()))) {
				transits.add(map("PYO", transitPart(t[0], day), "TFH", transitPart(t[1], day),
						"NGD", price(t[0].price + t[1].price), "YLH", t[0].arrCity));
			}
			return transits;
		}

		Map<String, Object> transitPart(Leg leg, LocalDate day) {
			return map("UHL", leg.type, "SMX", leg.number, "PEV", leg.depStation, "OUL", leg.arrStation,
					"ZYN", day.plusDays(leg.dep / 1440).toString(), "WFA", hm(leg.dep), "GQB", hm(leg.arr()),
					"MFT", duration(leg.minutes));
		}

		Map<String, Object> plane(Leg leg, LocalDate day) {
			String[] f = leg.flight;
			String[] fare = cheapest(fares(f));
			String[] fees = f[18].split("/");
			return map("WMP", f[1].substring(0, 2), "FEB", f[1].substring(2), "ZLN", f[2], "KWP", f[3],
					"TDL", duration(leg.minutes), "ZWC", f[6], "GYH", f[5], "KCC", f[7], "CTX", day + " " + f[12],
					"SER", f[10], "ZVE", f[9], "GOO", f[11], "NXF", day.plusDays(leg.arr() / 1440) + " " + f[13],
					"XFO", f[14], "OYS", fees[0], "ZVK", fees[1], "EFK", discount(fare[2]) <= 6 ? "超值" : "",
					"ZYK", fare[3], "PVA", fare[1], "PLP", fare[2], "VET", fare[4]);
		}

		Map<String, Object> train(Leg leg) {
			Train t = leg.train;
			List<Object> seats = new ArrayList<Object>();
			for (String[] seat : t.seats)
				seats.add(map("PBY", seat[0], "NAA", price(fare(leg, seat)), "MCU", seat[2]));
			String[] cheapest = cheapestSeat(leg);
			StringBuilder passing = new StringBuilder();
			for (int i = leg.from + 1; i < leg.to; i++)
				passing.append(passing.length() > 0 ? "," : "").append(t.stops.get(i)[0]);
			boolean tickets = false;
			for (String[] seat : t.seats)
				tickets |= !"0".equals(seat[2]);
			return map("BXN", seats, "BYK", leg.depStation, "VML", leg.arrStation, "ARK", hm(leg.dep), "AUP", hm(leg.arr()),
					"KBV", duration(leg.minutes), "SWB", passing.toString(), "MRC", t.number, "AEH", t.kind,
					"AZM", tickets ? "有票" : "无票", "XXA", price(fare(leg, cheapest)), "DMM", cheapest[0], "BHW", cheapest[2]);
		}

		Map<String, Object> bus(Leg leg) {
			String[] b = leg.bus;
			Map<String, Object> bus = new LinkedHashMap<String, Object>();
			if (!b[1].isEmpty())
				bus.put("FFB", b[1]); // a shuttle has no number
			bus.putAll(map("KOB", b[2], "UYR", b[3], "FOK", b[4], "NWR", b[4], "LNP", b[5], "KGM", b[6], "DBU", b[6],
					"TER", b[7], "HRV", b[8], "ZOF", b[9]));
			return bus;
		}

		/** The ticket phones of a city's coach stations. */
		List<Object> phones(String city) {
			List<Object> tells = new ArrayList<Object>();
			for (String[] p : phones) {
				if (p[1].equals(city))
					tells.add(map("XAT", p[3], "XXS", p[2]));
			}
			return tells;
		}

		List<String> notes(String kind, String from, String to) {
			List<String> found = new ArrayList<String>();
			for (String[] n : notes) {
				if (n[0].equals(kind) && n[1].equals(from) && n[2].equals(to))
					found.add(n[3]);
			}
			return found;
		}

		/** cbs.asp: the flight with its fares by class (each class a page), delays and aircraft. */
		Map<String, Object> flightDetail(String number, String depCode, String arrCode, String date) {
			for (String[] f : flights) {
				if (f[1].equals(number) && f[6].equals(depCode) && f[10].equals(arrCode)) {
					try {
						return map("PlaneTicket", plane(flightLeg(f), LocalDate.parse(date)), "Data", map("rts", rts(f)));
					} catch (DateTimeParseException | NullPointerException e) {
						break;
					}
				}
			}
			return map("Statue", "0");
		}

		Map<String, Object> rts(String[] f) {
			String[] delays = f[15].split("/");
			Map<String, List<Object>> classes = new LinkedHashMap<String, List<Object>>();
			for (String[] fare : fares(f)) {
				classes.computeIfAbsent(fare[1], k -> new ArrayList<Object>()).add(map("ccd", fare[0], "cnm", fare[1],
						"cag", fare[2], "cpc", fare[3], "cct", fare[4], "cnt", "",
						"clc", "全价".equals(fare[2]) ? "免费改期，退票收取5%手续费" : "改期收取10%，退票收取20%手续费"));
			}
			List<Object> models = new ArrayList<Object>();
			String likeliest = null;
			int most = -1;
			for (String model : f[16].split(",")) {
				String[] m = model.split(":");
				models.add(map("mdl", m[0], "mur", m[1]));
				if (Integer.parseInt(m[1]) > most) {
					most = Integer.parseInt(m[1]);
					likeliest = m[0];
				}
			}
			return map("sts", "计划", "dis", map("dno", f[14], "dhf", delays[0], "doh", delays[1], "dhs", delays[2], "dcl", delays[3]),
					"mds", map("mdt", models, "mav", likeliest, "maa", f[17]), "cis", new ArrayList<Object>(classes.values()));
		}

		/** Default.asp: all stops of a train; TrainData null for an unknown train. */
		Map<String, Object> stops(String number) {
			for (Train t : trains) {
				if (t.number.equals(number)) {
					List<Object> data = new ArrayList<Object>();
					for (int i = 0; i < t.stops.size(); i++) {
						String[] s = t.stops.get(i);
						data.add(map("TrainNo", String.valueOf(i + 1), "TrainStationName", s[0],
								"TrainArrTime", s[2].isEmpty() ? "----" : s[2], "TrainDepTime", s[3].isEmpty() ? "----" : s[3],
								"TrainRunTimeStr", duration(t.at.get(i)), "TrainDistance", s[4], "TrainRunTime", duration(t.at.get(i))));
					}
					return map("TrainNumber", number, "TrainDepName", t.stops.get(0)[0],
							"TrainArrName", t.stops.get(t.stops.size() - 1)[0], "TrainData", data);
				}
			}
			return map("TrainNumber", number, "TrainData", null);
		}

		/** Transit.asp: both legs of a transfer; statue 0 when a leg is not in the timetable. */
		Map<String, Object> transfer(Map<String, String> params) {
			Map<String, Object> a = traffic(params, "a"), b = traffic(params, "b");
			if (a == null || b == null)
				return map("statue", "0");
			return map("statue", "1", "aTraffic", a, "bTraffic", b);
		}

		Map<String, Object> traffic(Map<String, String> params, String leg) {
			String type = params.get(leg + "TrafficType"), number = params.get(leg + "TrafficNum");
			String from = params.get(leg + "DepName"), to = params.get(leg + "ArrName");
			LocalDate day;
			try {
				day = LocalDate.parse(params.get(leg + "DepDate"));
			} catch (DateTimeParseException | NullPointerException e) {
				return null;
			}
			if ("飞机".equals(type)) {
				for (String[] f : flights) {
					if (f[1].equals(number))
						return map("PlaneTicket", plane(flightLeg(f), day), "Data", map("rts", rts(f)));
				}
			} else if ("火车".equals(type)) {
				for (Train t : trains) {
					Leg trip = t.number.equals(number) ? trainLeg(t, null, null, from, to) : null;
					if (trip != null) {
						List<Object> schedule = new ArrayList<Object>();
						for (int i = 0; i < t.stops.size(); i++) {
							String[] s = t.stops.get(i);
							schedule.add(map("byk", s[0], "aup", s[2].isEmpty() ? "----" : s[2], "ark", s[3].isEmpty() ? "----" : s[3],
									"swb", duration(t.at.get(i)), "kbv", s[4]));
						}
						return map("TrainTicket", train(trip), "TrainSchedule", schedule);
					}
				}
			} else {
				for (String[] b : buses) {
					if (b[1].equals(number == null ? "" : number) && b[4].equals(from)) {
						List<String> notes = notes("busreturn", b[3], b[5]);
						Map<String, Object> traffic = map("BusTell", phones(b[3]));
						if (!notes.isEmpty())
							traffic.put("BusReturnTicket", notes.get(0));
						return traffic;
					}
				}
			}
			return null;
		}
	}

	/** code, class, discount, price, seats */
	static List<String[]> fares(String[] flight) {
		List<String[]> fares = new ArrayList<String[]>();
		for (String fare : flight[19].split(","))
			fares.add(fare.split(":"));
		return fares;
	}

	/** The cheapest fare with seats left (the cheapest of all when none has). */
	static String[] cheapest(List<String[]> fares) {
		String[] best = null;
		for (String[] fare : fares) {
			boolean left = !"0".equals(fare[4]), bestLeft = best != null && !"0".equals(best[4]);
			if (best == null || left && !bestLeft || left == bestLeft && Integer.parseInt(fare[3]) < Integer.parseInt(best[3]))
				best = fare;
		}
		return best;
	}

	/** The train class with the lowest fare for the leg and seats left (the lowest of all when none has). */
	static String[] cheapestSeat(Leg leg) {
		String[] best = null;
		for (String[] seat : leg.train.seats) {
			boolean left = !"0".equals(seat[2]), bestLeft = best != null && !"0".equals(best[2]);
			if (best == null || left && !bestLeft || left == bestLeft && fare(leg, seat) < fare(leg, best))
				best = seat;
		}
		return best;
	}

	static double discount(String text) {
		return "全价".equals(text) ? 10 : Double.parseDouble(text);
	}

	/** A seat's fare for a train trip: yuan per km over the distance, to half a yuan. */
	static double fare(Leg leg, String[] seat) {
		int km = Integer.parseInt(leg.train.stops.get(leg.to)[4]) - Integer.parseInt(leg.train.stops.get(leg.from)[4]);
		return Math.round(km * Double.parseDouble(seat[1]) * 2) / 2.0;
	}

	static String price(double yuan) {
		return yuan == Math.floor(yuan) ? String.valueOf((int) yuan) : String.valueOf(yuan);
	}

	static int minutes(String hm) {
		String[] p = hm.split(":");
		return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
	}

	/** Minutes from one time of day to a later one, past midnight if need be. */
	static int span(int from, int to) {
		return to >= from ? to - from : to + 1440 - from;
	}

	static String hm(int minutes) {
		return String.format("%02d:%02d", minutes % 1440 / 60, minutes % 60);
	}

	static String duration(int minutes) {
		return minutes / 60 + "小时" + minutes % 60 + "分";
	}

	static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	static String json(Object value) {
		if (value == null)
			return "null";
		if (value instanceof Map) {
			StringBuilder s = new StringBuilder("{");
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
				s.append(s.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
			return s.append('}').toString();
		}
		if (value instanceof List) {
			StringBuilder s = new StringBuilder("[");
			for (Object item : (List<?>) value)
				s.append(s.length() > 1 ? "," : "").append(json(item));
			return s.append(']').toString();
		}
		return '"' + value.toString().replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}
}
