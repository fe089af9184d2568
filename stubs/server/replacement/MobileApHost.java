/*
 * Handles one request per connection. serve keeps reading until sourceIdLength can place the
 * header and the whole body has arrived, then writes one answer and closes; if the stream ends
 * first, nothing is written. answer routes the service code to a handler. Each handler reads
 * request fields from In in the order the body lays them out and writes answer fields and list
 * counts to Out. A Refused or unexpected exception becomes a "01" header instead. Flights, hotels,
 * rooms, comments, insurance and cards are re-read from the data files on every call. Free seats
 * and rooms are the data file's stock minus the orders kept in the order logs. A new order id is a
 * fixed base plus the number of orders already logged.
 */
package replacement;

import static ctrip.business.bean.ParameterLength.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement of the booking SDK's server, mobileap.example:8000 (ctrip CommAdpter). One request a connection:
 * a GBK header (user, client, token, version, source id, service code, body length, extension, registered user id),
 * then the body, fixed-width fields laid out by ctrip.business.bean.ParameterLength; the answer is an 85-byte header
 * (code, token, body length, exception code, list counts) and a body in the same layout, or after code "01" a
 * 256-byte error text. It searches its flights and hotels (stubs/data/sdk), takes flight and hotel orders (kept in
 * target/replacement/sdk-flight-orders.log and sdk-hotel-orders.log, by the registered user id), and takes an order
 * that is paid or guaranteed by card only with a card id the card pay (SecurePayHost) issued.
 */
class MobileApHost {
	static final Charset GBK = Charset.forName("GBK");
	/** What the client writes after the body length: compress and encrypt support and flags, keep-alive, expiry. */
	private static final String EXTENSION = "10000000" + "0" + "00000000" + "0" + "0" + "0       ";
	/** The fixed part of the header before the source id: system code, language, user, client, token, version, two spare. */
	static final int HEAD_PREFIX = 2 + 2 + 20 + 20 + 32 + 20 + 10 + 10;
	private static final int PAGE_SIZE = 10;
	/** The prefixes of an order's outbound and return leg fields (Flight, DepartDate, SubClass, Price). */
	private static final String[] LEGS = { "", "Return" };

	/** A business refusal: answered with code "01", its exception code and text. */
	static class Refused extends Exception {
		final String code;

		Refused(String code, String text) {
			super(text);
			this.code = code;
		}
	}

	static void serve(Socket socket) {
		try (Socket s = socket) {
			s.setSoTimeout(10000);
			InputStream in = s.getInputStream();
			ByteArrayOutputStream got = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				got.write(buffer, 0, n);
				byte[] request = got.toByteArray();
				int s0 = sourceIdLength(request);
				if (s0 < 0)
					continue;
				int extension = HEAD_PREFIX + s0 + 18;
				int length = Integer.parseInt(text(request, HEAD_PREFIX + s0 + 8, 10).trim());
				int bodyStart = extension + EXTENSION.length() + 64 + 4;
				if (request.length < bodyStart + length)
					continue;
				String code = text(request, HEAD_PREFIX + s0, 8);
				String token = text(request, 44, 32).trim();
				String user = text(request, extension + EXTENSION.length(), 64).trim();
				System.out.println("replacement mobileap.example:" + Servers.SDK_PORT + " service " + code + " from " + user);
				s.getOutputStream().write(answer(code, new In(Arrays.copyOfRange(request, bodyStart, bodyStart + length)), token, user, false));
				return;
			}
		} catch (IOException e) {
			System.out.println("replacement mobileap.example:" + Servers.SDK_PORT + " " + e);
		}
	}

	/**
	 * The length of the source id field as this client wrote it (the app keeps a placeholder longer than the 4
	 * bytes the field has), found where the service code and body length are followed by the client's fixed
	 * extension; -1 while that is not yet received.
	 */
	private static int sourceIdLength(byte[] request) {
		byte[] extension = EXTENSION.getBytes(GBK);
		for (int s = 0; HEAD_PREFIX + s + 18 + extension.length <= request.length; s++) {
			int at = HEAD_PREFIX + s + 18;
			if (Arrays.equals(Arrays.copyOfRange(request, at, at + extension.length), extension)
					&& text(request, HEAD_PREFIX + s, 18).matches("\\d{8}\\d+ *"))
				return s;
		}
		return -1;
	}

	/** The whole answer, header and body, to one request; ssl: the card pay's shorter header. */
	static byte[] answer(String code, In request, String token, String user, boolean ssl) {
		Out out = new Out();
		try {
			switch (code) {
			case "00020121": flights(request, out); break;
			case "13000101": flightDetail(request, out); break;
			case "00020017": submitFlightOrder(request, out, user); break;
			case "00020105": flightOrders(request, out, user); break;
			case "00020009": flightOrderDetail(request, out, user); break;
			case "00030127": hotels(request, out); break;
			case "00030102": hotelsNearby(request, out); break;
			case "00030106": hotelDetail(request, out); break;
			case "12000001": roomGuarantee(request, out); break;
			case "00030122": hotelComments(request, out); break;
			case "00030123": roomExists(request, out); break;
			case "00030020": submitHotelOrder(request, out, user); break;
			case "00030009": hotelOrders(request, out, user); break;
			case "00030104": hotelOrderDetail(request, out, user); break;
			case "00050021": cards(out); break;
			case "00050001": SecurePayHost.pay(request, out); break;
			default: throw new Refused("201000003", "");
			}
			return out.message("00", token, "", "", ssl);
		} catch (Refused r) {
			return new Out().message("01", token, r.code, r.getMessage(), ssl);
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			return new Out().message("01", token, "201000013", "", ssl);
		}
	}

	// ---- flights --------------------------------------------------------------------------------------------

	/** One line of flights.txt. */
	static class Flight {
		String[] f;
		List<String[]> cabins = new ArrayList<String[]>();

		Flight(String line) {
			f = line.split("\\|", -1);
			for (String cabin : f[16].trim().split(" +"))
				cabins.add(cabin.split(":"));
		}

		String no() { return f[0]; }

		String[] cabin(String subClass) {
			for (String[] c : cabins) {
				if (c[1].equals(subClass))
					return c;
			}
			return null;
		}

		/** Seats of a cabin left on a day: its seats less the passengers of the orders taken for it, either leg. */
		int seats(String[] cabin, String date) throws IOException {
			int left = Integer.parseInt(cabin[4]);
			for (Map<String, String> order : Host.recorded("sdk-flight-orders")) {
				for (String leg : LEGS) {
					if (no().equals(order.get(leg + "Flight")) && date.equals(order.get(leg + "DepartDate"))
							&& cabin[1].equals(order.get(leg + "SubClass")))
						left -= Integer.parseInt(order.get("Passengers"));
				}
			}
			return Math.max(left, 0);
		}

		/** Departure and arrival as yyyyMMddHHmmss on a day; an arrival before the departure is the next day. */
		String time(String date, int field) {
			String day = date;
			if (field == 9 && f[9].compareTo(f[8]) < 0)
				day = addDays(date, 1);
			return day + f[field] + "00";
		}
	}

	static List<Flight> flights() throws IOException {
		List<Flight> flights = new ArrayList<Flight>();
		for (String line : Host.lines("sdk/flights.txt"))
			flights.add(new Flight(line));
		return flights;
	}

	static Flight flight(String no) throws IOException {
		for (Flight flight : flights()) {
			if (flight.no().equalsIgnoreCase(no))
				return flight;
		}
		return null;
	}

	/** 100/105: the flights between two cities on a day (not before today), by airline and class if asked. */
	private static void flights(In request, Out out) throws IOException {
		Map<String, String> q = request.fields(FLIGHTINQUIREREQUEST_INDEX, FLIGHTINQUIREREQUEST);
		String date = q.get("DepartDate");
		int count = 0;
		if (validDate(date) && date.compareTo(today()) >= 0) {
			for (Flight flight : flights()) {
				if (!flight.f[2].equals(q.get("DepartCityCode")) || !flight.f[3].equals(q.get("ArriveCityCode"))
						|| !q.get("AirlineDibitCode").isEmpty() && !flight.f[1].equals(q.get("AirlineDibitCode")))
					continue;
				List<String[]> cabins = new ArrayList<String[]>();
				for (String[] cabin : flight.cabins) {
					if (q.get("FlightClass").isEmpty() || cabin[0].equals(q.get("FlightClass")))
						cabins.add(cabin);
				}
				if (cabins.isEmpty())
					continue;
				String[] lowest = cabins.get(0);
				for (String[] cabin : cabins) {
					if (Integer.parseInt(cabin[2]) < Integer.parseInt(lowest[2]))
						lowest = cabin;
				}
				boolean stops = !flight.f[13].isEmpty();
				out.fields(FLIGHTMODEL_INDEX, FLIGHTMODEL, map("Flight", flight.no(), "FlightClass", lowest[0], "AirlineDibitCode", flight.f[1],
						"DepartAirportCode", flight.f[4], "ArriveAirportCode", flight.f[5], "DepartTime", flight.time(date, 8),
						"ArriveTime", flight.time(date, 9), "CraftType", flight.f[10], "Rate", rate(lowest), "Price", lowest[2],
						"LowestSubClass", lowest[1], "LowestDisplaySubclass", lowest[1], "Tickets", "" + flight.seats(lowest, date),
						"IsNeedApply", "F", "SubClassNumber", "" + cabins.size(), "StopTimes", stops ? "1" : "0", "IsStraightFlight", "F"));
				for (String[] cabin : cabins) {
					out.fields(SUBCLASS_MODEL_INDEX, SUBCLASS_MODEL, map("Rate", rate(cabin), "Price", cabin[2], "FlightClass", cabin[0],
							"SubClass", cabin[1], "DisplaySubclass", cabin[1], "Tickets", "" + flight.seats(cabin, date), "IsNeedApply", "F",
							"IsStraightFlight", "F"));
				}
				if (stops)
					out.fields(STOPSINFO_MODEL_INDEX, STOPSINFO_MODEL, map("StopCity", flight.f[13], "ArriveTime", hhmm(flight.f[14]),
							"DepartTime", hhmm(flight.f[15])));
				count++;
			}
		}
		out.lists(count);
	}

	/** 115: one flight's cabin on a day (and the return flight's), whether it can be ordered, and the insurance sold with it. */
	private static void flightDetail(In request, Out out) throws IOException, Refused {
		Map<String, String> q = request.fields(GETFLIGHTDETAILANDINSURANCE_REQUEST_INDEX, GETFLIGHTDETAILANDINSURANCE_REQUEST);
		boolean canOrder = true;
		Out legs = new Out();
		int count = 0;
		for (String prefix : new String[] { "", "Return" }) {
			String no = q.get(prefix + "Flight");
			if (no.isEmpty())
				continue;
			String date = q.get(prefix.isEmpty() ? "DepartDate" : "ReturnDate");
			Flight flight = flight(no);
			String[] cabin = flight == null ? null : flight.cabin(q.get(prefix + "FlightSubClass"));
			if (cabin == null || !validDate(date))
				throw new Refused("201002001", "航班不存在：" + no);
			canOrder &= date.compareTo(today()) >= 0 && flight.seats(cabin, date) > 0;
			boolean stops = !flight.f[13].isEmpty();
			List<String[]> insurance = insurance(q.get("SendTicketCity"));
			legs.fields(FLIGHTDETAIL_MODEL_INDEX, FLIGHTDETAIL_MODEL, map("Flight", flight.no(), "AirlineDibitCode", flight.f[1],
					"FlightClass", cabin[0], "SubClass", cabin[1], "DisplaySubclass", cabin[1], "Price", cabin[2], "StandPrice", cabin[3],
					"Rate", rate(cabin), "DepartTime", flight.time(date, 8), "ArriveTime", flight.time(date, 9), "OilFee", flight.f[12],
					"Tax", flight.f[11], "CraftType", flight.f[10], "DepartAirportCode", flight.f[4], "ArriveAirportCode", flight.f[5],
					"DepartAirportBuildingName", flight.f[6], "ArriveAirportBuildingName", flight.f[7], "OnlyOwnCity", "F",
					"StopTimes", stops ? "1" : "0", "IsStraightFlight", "F", "StraightInsuranceCount", "" + insurance.size()));
			if (stops)
				legs.fields(STOP_INFO_MODEL_INDEX, STOP_INFO_MODEL, map("StopCity", flight.f[13], "ArriveTime", date + flight.f[14] + "00",
						"DepartTime", date + flight.f[15] + "00", "StayInterval", "" + minutes(flight.f[14], flight.f[15])));
			for (String[] i : insurance)
				legs.fields(STRAIGHTINSURANCE_MODEL_INDEX, STRAIGHTINSURANCE_MODEL, map("InsuranceType", "T", "InsuranceNumber", "1",
						"InsuranceRemark", i[3], "InsuranceSaleRemark", i[3], "InsurancePrice", i[1], "TypeId", i[0]));
			count++;
		}
		List<String[]> insurance = insurance(q.get("SendTicketCity"));
		out.fields(GETFLIGHTDETAILANDINSURANCE_RESPONSE_INDEX, GETFLIGHTDETAILANDINSURANCE_RESPONSE,
				map("CanOrder", canOrder ? "T" : "F", "InsuranceNumber", "1"));
		out.append(legs);
		for (String[] i : insurance)
			out.fields(INSURANCE_MODEL_INDEX, INSURANCE_MODEL, map("SendSite", q.get("SendTicketCity"), "InsuranceProductID", i[0], "InsurancePrice", i[1]));
		out.lists(count, insurance.size());
	}

	private static List<String[]> insurance(String city) throws IOException {
		List<String[]> products = new ArrayList<String[]>();
		for (String line : Host.lines("sdk/insurance.txt")) {
			String[] i = line.split("\\|", -1);
			if (i[2].isEmpty() || i[2].equals(city))
				products.add(i);
		}
		return products;
	}

	/**
	 * 155: a flight order, one way or, with a return flight, round trip. It is taken (status 已提交) when each leg's
	 * flight has the cabin at the price on that day with a seat for each passenger and the card id was issued by the
	 * card pay; otherwise it answers order id 0 and why.
	 */
	private static void submitFlightOrder(In request, Out out, String user) throws IOException {
		Map<String, String> q = request.fields(SUBMITFLIGHTORDER_REQUEST_INDEX, SUBMITFLIGHTORDER_REQUEST);
		int insured = 0;
		for (int i = request.count(); i > 0; i--) {
			Map<String, String> insurance = request.fields(FLIGHT_INSURANCE_INFO_MODEL_INDEX, FLIGHT_INSURANCE_INFO_MODEL);
			insured += Integer.parseInt("0" + insurance.get("InsuranceFee")) * Integer.parseInt("0" + insurance.get("InsuranceQuantity"));
		}
		List<Map<String, String>> passengers = new ArrayList<Map<String, String>>();
		for (int i = request.count(); i > 0; i--)
			passengers.add(request.fields(FLIGHT_PASSENGER_INFO_MODEL_INDEX, FLIGHT_PASSENGER_INFO_MODEL));
		String refusal = null;
		int amount = insured;
		Map<String, String> legs = new LinkedHashMap<String, String>();
		for (String leg : LEGS) {
			if (!leg.isEmpty() && q.get("ReturnFlight").isEmpty())
				continue;
			String date = q.get(leg + "DepartDate");
			Flight flight = flight(q.get(leg + "Flight"));
			String[] cabin = flight == null ? null : flight.cabin(q.get(leg + "SubClass"));
			if (cabin == null || !validDate(date) || date.compareTo(today()) < 0)
				refusal = "航班不存在";
			else if (!cabin[2].equals(q.get(leg + "Price")))
				refusal = "票价已变更，请重新查询";
			else if (passengers.isEmpty())
				refusal = "订单没有登机人";
			else if (flight.seats(cabin, date) < passengers.size())
				refusal = "该舱位余票不足";
			if (refusal != null)
				break;
			amount += (Integer.parseInt(cabin[2]) + Integer.parseInt(flight.f[11]) + Integer.parseInt(flight.f[12])) * passengers.size();
			legs.putAll(map(leg + "Flight", flight.no(), leg + "DepartDate", date, leg + "SubClass", cabin[1]));
		}
		if (refusal == null && !SecurePayHost.issued(q.get("CardInfoID")))
			refusal = "信用卡支付未完成";
		if (refusal != null) {
			out.fields(SUBMITFLIGHTORDER_RESPONSE_INDEX, SUBMITFLIGHTORDER_RESPONSE, map("OrderID", "0", "ResultMessage", refusal, "OrderStatus", ""));
			return;
		}
		StringBuilder names = new StringBuilder(), cards = new StringBuilder();
		for (Map<String, String> p : passengers) {
			names.append(names.length() > 0 ? "," : "").append(p.get("PassengerName"));
			cards.append(cards.length() > 0 ? "," : "").append(p.get("PassportNo"));
		}
		String orderId = "" + (31000001 + Host.recorded("sdk-flight-orders").size());
		Map<String, String> order = map("User", user, "OrderID", orderId, "OrderTime", now());
		order.putAll(legs);
		order.putAll(map("Passengers", "" + passengers.size(), "Names", names.toString(), "Cards", cards.toString(), "Amount", "" + amount,
				"ContactName", q.get("ContactName"), "ContactMobile", q.get("ContactMobile"), "CardInfoID", q.get("CardInfoID")));
		Host.record("sdk-flight-orders", order);
		out.fields(SUBMITFLIGHTORDER_RESPONSE_INDEX, SUBMITFLIGHTORDER_RESPONSE, map("OrderID", orderId, "ResultMessage", "订单已提交", "OrderStatus", "已提交"));
	}

	/** 400: the flight orders this user took, newest first. */
	private static void flightOrders(In request, Out out, String user) throws IOException {
		int count = 0;
		List<Map<String, String>> orders = Host.recorded("sdk-flight-orders");
		for (int i = orders.size() - 1; i >= 0; i--) {
			Map<String, String> o = orders.get(i);
			if (!user.equals(o.get("User")))
				continue;
			List<String> legs = legs(o);
			StringBuilder desc = new StringBuilder();
			for (String leg : legs) {
				Flight flight = flight(o.get(leg + "Flight"));
				desc.append(o.get(leg + "Flight")).append(" ").append(flight.f[2]).append("-").append(flight.f[3]).append(" ")
						.append(o.get(leg + "DepartDate")).append(" ");
			}
			out.fields(FLIGHTORDERLISTRESPONE_INDEX, FLIGHTORDERLISTRESPONE, map("OrderID", o.get("OrderID"), "OrderTime", o.get("OrderTime"),
					"OrderStatus", "S", "Amount", o.get("Amount"), "OrderDesc", desc + o.get("Names"), "FlightWay", "" + legs.size()));
			count++;
		}
		out.lists(count);
	}

	/** The prefixes of the legs an order holds: the outbound one, and the return one if it has it. */
	private static List<String> legs(Map<String, String> order) {
		List<String> legs = new ArrayList<String>();
		for (String leg : LEGS) {
			if (order.get(leg + "Flight") != null)
				legs.add(leg);
		}
		return legs;
	}

	private static Map<String, String> order(String log, String orderId, String user) throws IOException, Refused {
		for (Map<String, String> o : Host.recorded(log)) {
			if (o.get("OrderID").equals(orderId) && user.equals(o.get("User")))
				return o;
		}
		throw new Refused("200000001", "订单不存在：" + orderId);
	}

	/** 401: one flight order of this user, its flights (one a leg) and passengers. */
	private static void flightOrderDetail(In request, Out out, String user) throws IOException, Refused {
		Map<String, String> q = request.fields(FLIGHT_ORDER_DETAIL_REQUEST_INDEX, FLIGHT_ORDER_DETAIL_REQUEST);
		Map<String, String> o = order("sdk-flight-orders", q.get("OrderID"), user);
		out.fields(FLIGHT_ORDER_DETAIL_RESPONSE_INDEX, FLIGHT_ORDER_DETAIL_RESPONSE, map("OrderID", o.get("OrderID"), "OrderTime", o.get("OrderTime"),
				"OrderStatus", "已提交", "OrderAmount", o.get("Amount"), "ContactName", o.get("ContactName"), "ContactMobile", o.get("ContactMobile"),
				"DeliveryType", "不需要行程单", "PrepayTypeName", "信用卡"));
		List<String> legs = legs(o);
		for (String leg : legs) {
			Flight flight = flight(o.get(leg + "Flight"));
			String[] cabin = flight.cabin(o.get(leg + "SubClass"));
			String date = o.get(leg + "DepartDate");
			out.fields(FLIGHT_IN_ORDER_DETAIL_INDEX, FLIGHT_IN_ORDER_DETAIL, map("Flight", flight.no(), "DepartTime", flight.time(date, 8),
					"ArriveTime", flight.time(date, 9), "AirlineCode", flight.f[1], "DepartAirportCode", flight.f[4],
					"ArriveAirportCode", flight.f[5], "DepartAirportBuilding", flight.f[6], "ArriveAirportBuilding", flight.f[7], "Price", cabin[2],
					"StandardPrice", cabin[3], "Rate", rate(cabin), "Tax", flight.f[11], "OilFee", flight.f[12], "AirCraft", flight.f[10]));
		}
		String[] names = o.get("Names").split(","), cards = o.get("Cards").split(",", -1);
		for (int i = 0; i < names.length; i++)
			out.fields(PASSENGER_IN_ORDER_DETAIL_INDEX, PASSENGER_IN_ORDER_DETAIL, map("PassengerName", names[i], "PassportCardNo", cards[i]));
		out.lists(legs.size(), names.length);
	}

	// ---- hotels ---------------------------------------------------------------------------------------------

	static List<String[]> table(String name) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Host.lines(name))
			rows.add(line.split("\\|", -1));
		return rows;
	}

	static String[] hotel(String id) throws IOException, Refused {
		for (String[] h : table("sdk/hotels.txt")) {
			if (h[0].equals(id))
				return h;
		}
		throw new Refused("201003001", "");
	}

	static String[] room(String id) throws IOException, Refused {
		for (String[] r : table("sdk/rooms.txt")) {
			if (r[1].equals(id))
				return r;
		}
		throw new Refused("200000001", "房型不存在：" + id);
	}

	/** The lowest room price of a hotel. */
	private static int lowPrice(String[] hotel) throws IOException {
		int low = Integer.MAX_VALUE;
		for (String[] r : table("sdk/rooms.txt")) {
			if (r[0].equals(hotel[0]))
				low = Math.min(low, Integer.parseInt(r[5]));
		}
		return low;
	}

	/** Rooms of a type free every night from check-in to check-out: its rooms less those the orders hold. */
	private static int roomsLeft(String[] room, String checkIn, String checkOut) throws IOException {
		int left = Integer.parseInt(room[8]);
		for (String night = checkIn; night.compareTo(checkOut) < 0; night = addDays(night, 1)) {
			int taken = 0;
			for (Map<String, String> o : Host.recorded("sdk-hotel-orders")) {
				if (room[1].equals(o.get("RoomID")) && o.get("CheckInDate").compareTo(night) <= 0 && night.compareTo(o.get("CheckOutDate")) < 0)
					taken += Integer.parseInt(o.get("Quantity"));
			}
			left = Math.min(left, Integer.parseInt(room[8]) - taken);
		}
		return Math.max(left, 0);
	}

	/** Average comment points of a hotel, one decimal, "" without comments. */
	private static String points(String hotelId) throws IOException {
		int sum = 0, n = 0;
		for (String[] c : table("sdk/comments.txt")) {
			if (c[0].equals(hotelId)) {
				for (int i = 7; i <= 10; i++)
					sum += Integer.parseInt(c[i]);
				n += 4;
			}
		}
		return n == 0 ? "" : String.format("%.1f", sum / (double) n);
	}

	/** 200: a city's hotels by star, price range and key word, a page of ten at a time. */
	private static void hotels(In request, Out out) throws IOException {
		Map<String, String> q = request.fields(HOTEL_NORMAL_INQUIRE_REQUEST_INDEX, HOTEL_NORMAL_INQUIRE_REQUEST);
		List<String[]> found = new ArrayList<String[]>();
		for (String[] h : table("sdk/hotels.txt")) {
			if (h[1].equals(q.get("CheckInCityID")) && matches(h, q))
				found.add(h);
		}
		List<String[]> page = page(found, q.get("PageNumber"));
		out.fields(HOTEL_NORMAL_INQUIRE_RESPONSE_INDEX, HOTEL_NORMAL_INQUIRE_RESPONSE, map("TotalHotelCount", "" + found.size(),
				"HotelInfoId", "", "TotalPage", "" + (found.size() + PAGE_SIZE - 1) / PAGE_SIZE));
		for (String[] h : page)
			out.fields(HOTEL_IN_NORMAL_SEARCH_RESPONSE_INDEX, HOTEL_IN_NORMAL_SEARCH_RESPONSE, hotelListItem(h));
		out.lists(page.size());
	}

	/** 201: the hotels within a radius (metres) of a point, nearest first, with star, price and key word as in 200. */
	private static void hotelsNearby(In request, Out out) throws IOException {
		Map<String, String> q = request.fields(HOTEL_LOCATION_INQUIRE_REQUEST_INDEX, HOTEL_LOCATION_INQUIRE_REQUEST);
		double lat = Double.parseDouble(q.get("Latitude")), lon = Double.parseDouble(q.get("Longitude"));
		int radius = q.get("Radium").isEmpty() ? 5000 : Integer.parseInt(q.get("Radium"));
		List<String[]> found = new ArrayList<String[]>();
		for (String[] h : table("sdk/hotels.txt")) {
			if (distance(lat, lon, h) <= radius && matches(h, q))
				found.add(h);
		}
		found.sort((a, b) -> Long.compare(distance(lat, lon, a), distance(lat, lon, b)));
		List<String[]> page = page(found, q.get("PageNumber"));
		out.fields(HOTEL_LOCATION_INQUIRE_RESPONSE_INDEX, HOTEL_LOCATION_INQUIRE_RESPONSE, map("TotalHotelCount", "" + found.size(),
				"TotalPage", "" + (found.size() + PAGE_SIZE - 1) / PAGE_SIZE));
		for (String[] h : page) {
			Map<String, String> item = hotelListItem(h);
			item.put("HotelID", h[0]);
			item.put("HotelArea", h[6]);
			item.put("Distance", "" + distance(lat, lon, h));
			item.put("CityID", h[1]);
			out.fields(HOTEL_IN_DISTANCE_SEARCH_RESPONSE_INDEX, HOTEL_IN_DISTANCE_SEARCH_RESPONSE, item);
		}
		out.lists(page.size());
	}

	private static boolean matches(String[] hotel, Map<String, String> q) throws IOException {
		int low = lowPrice(hotel);
		return (q.get("Star").isEmpty() || "0".equals(q.get("Star")) || hotel[3].equals(q.get("Star")))
				&& (q.get("LowPrice").isEmpty() || low >= Integer.parseInt(q.get("LowPrice")))
				&& (q.get("HighPrice").isEmpty() || "0".equals(q.get("HighPrice")) || low <= Integer.parseInt(q.get("HighPrice")))
				&& hotel[2].contains(q.get("KeyWord"));
	}

	private static List<String[]> page(List<String[]> found, String number) {
		int from = Math.max(0, (number.isEmpty() ? 0 : Integer.parseInt(number) - 1) * PAGE_SIZE);
		return found.subList(Math.min(from, found.size()), Math.min(from + PAGE_SIZE, found.size()));
	}

	private static Map<String, String> hotelListItem(String[] h) throws IOException {
		return map("HotelId", h[0], "HotelName", h[2], "Star", h[3], "StarLicence", "T", "HotelLowPrice", "" + lowPrice(h), "GeoX", h[5],
				"GeoY", h[4], "CustomerPoint", points(h[0]), "ZoneName", h[6], "Currency", "RMB", "CurrencyName", "人民币", "HotelShortName", h[2],
				"IsGift", "F", "IsNewest", "F");
	}

	/** Metres between a point and a hotel. */
	private static long distance(double lat, double lon, String[] hotel) {
		double la = Math.toRadians(Double.parseDouble(hotel[4])), lo = Math.toRadians(Double.parseDouble(hotel[5]));
		double a = Math.pow(Math.sin((la - Math.toRadians(lat)) / 2), 2)
				+ Math.cos(la) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin((lo - Math.toRadians(lon)) / 2), 2);
		return Math.round(6371000 * 2 * Math.asin(Math.sqrt(a)));
	}

	/** 202: a hotel and its rooms for the stay, each bookable while rooms are free every night. */
	private static void hotelDetail(In request, Out out) throws IOException, Refused {
		Map<String, String> q = request.fields(HOTEL_DETAIL_REQUEST_INDEX, HOTEL_DETAIL_REQUEST);
		String[] h = hotel(q.get("HotelId"));
		out.fields(HOTEL_DETAIL_RESPONSE_INDEX, HOTEL_DETAIL_RESPONSE, map("CustomerPoint", points(h[0]), "HotelStar", h[3], "HotelAddress", h[7],
				"HotelTelephone", h[8], "HotelBrief", h[9], "HotelInfoId", h[0], "HotelName", h[2], "ZoneName", h[6], "Star", h[3],
				"StarLicence", "T", "HotelDesc", h[9], "GeoX", h[5], "GeoY", h[4], "Currency", "RMB", "CurrencyName", "人民币",
				"OpenYear", h[10], "FitmentYear", h[11], "IsCommonHotel", "F"));
		int rooms = 0;
		for (String[] r : table("sdk/rooms.txt")) {
			if (!r[0].equals(h[0]))
				continue;
			boolean free = validStay(q.get("CheckInDate"), q.get("CheckOutDate")) && roomsLeft(r, q.get("CheckInDate"), q.get("CheckOutDate")) > 0;
			out.fields(ROOM_INFO_INDEX, ROOM_INFO, map("ListPrice", r[6], "Price", r[5], "Breakfast", r[4], "RoomType", r[3], "RoomName", r[2],
					"RoomInfoId", r[1], "BedType", r[3], "IsCanBook", free ? "T" : "F", "RoomPayType", r[7], "Persons", "2", "AvePrice", r[5],
					"BookStatus", free ? "T" : "F", "RoomStatus", free ? "T" : "F", "HoldRoom", r[9], "RoomID", r[1]));
			rooms++;
		}
		out.lists(rooms, 0, 0, 0, 0);
	}

	/**
	 * 218: whether a stay must be guaranteed by card: a pay-at-hotel room arriving after the time it is held to, or
	 * three rooms or more (G, the first night as the amount); a prepaid room is paid in full (P); else none (N).
	 */
	private static void roomGuarantee(In request, Out out) throws IOException, Refused {
		Map<String, String> q = request.fields(HOTELCOUPOUCOMBINATION_REQUEST_INDEX, HOTELCOUPOUCOMBINATION_REQUEST);
		String[] r = room(q.get("RoomID"));
		int quantity = Integer.parseInt("0" + q.get("Quantity")), price = Integer.parseInt(r[5]);
		int total = price * quantity * nights(q.get("CheckInDate"), q.get("CheckOutDate"));
		String arrival = q.get("LatestArriveTime").length() >= 12 ? q.get("LatestArriveTime").substring(8, 12) : "";
		String way = "PP".equals(r[7]) ? "P" : arrival.compareTo(r[9]) > 0 || quantity >= 3 ? "G" : "N";
		String amount = "P".equals(way) ? "" + total : "G".equals(way) ? "" + price * quantity : "0";
		String message = "P".equals(way) ? "此房型需在线预付全部房费" : "G".equals(way) ? "到店晚于" + hhmm(r[9]) + "或预订3间以上需信用卡担保首晚房费" : "无需担保";
		out.fields(HOTELCOUPOUCOMBINATION_RESPONSE_INDEX, HOTELCOUPOUCOMBINATION_RESPONSE, map("Guarantee", way, "HoldDeadLine", r[9],
				"GuaranteeAmount", amount, "OrderAmount", "" + total, "LastCancelTime", q.get("CheckInDate") + r[9] + "00",
				"GuaranteeMessage", message, "IsGuarantee", "N".equals(way) ? "F" : "T", "GuaranteeDeadline", r[9]));
		out.lists(0, 0);
	}

	/** 219: a hotel's comments (RequestType and Value: the hotel id), ten a page, with the averages of all of them. */
	private static void hotelComments(In request, Out out) throws IOException {
		Map<String, String> q = request.fields(GETHOTELCOMMENT_REQUEST_INDEX, GETHOTELCOMMENT_REQUEST);
		List<String[]> found = new ArrayList<String[]>();
		int[] sums = new int[4];
		for (String[] c : table("sdk/comments.txt")) {
			if (c[0].equals(q.get("Value"))) {
				found.add(c);
				for (int i = 0; i < 4; i++)
					sums[i] += Integer.parseInt(c[7 + i]);
			}
		}
		List<String[]> page = page(found, q.get("Page"));
		out.fields(GETHOTELCOMMENT_RESPONSE_INDEX, GETHOTELCOMMENT_RESPONSE, map("Page", q.get("Page"), "CommentAmount", "" + found.size(),
				"AllCustomspoint", points(q.get("Value")), "AllRatingRoom", average(sums[0], found.size()),
				"AllRatingAtmosphere", average(sums[1], found.size()), "RatingService", average(sums[2], found.size()),
				"RatingCostBenefit", average(sums[3], found.size()), "NoVoters", "" + found.size()));
		for (String[] c : page) {
			out.fields(GETHOTELCOMMENT_MODEL_INDEX, GETHOTELCOMMENT_MODEL, map("WritingID", c[1], "NickName", c[2], "HotelID", c[0],
					"RoomName", c[3], "WritingDate", c[4] + "000000", "CommentSubject", c[5], "CommetContent", c[6],
					"Customspoint", average(Integer.parseInt(c[7]) + Integer.parseInt(c[8]) + Integer.parseInt(c[9]) + Integer.parseInt(c[10]), 4),
					"RatingRoom", c[7], "RatingAtmosphere", c[8], "RatingService", c[9], "RatingCostBenefit", c[10]));
		}
		out.lists(page.size());
	}

	private static String average(int sum, int n) {
		return n == 0 ? "" : String.format("%.1f", sum / (double) n);
	}

	/** 220: whether a room is free every night of a stay (RetCode T/F) and its prices. */
	private static void roomExists(In request, Out out) throws IOException, Refused {
		Map<String, String> q = request.fields(ISROOMEXIST_REQUEST_INDEX, ISROOMEXIST_REQUEST);
		String[] r = room(q.get("RoomInfoID"));
		boolean free = r[0].equals(q.get("HotelID")) && validStay(q.get("CheckInDate"), q.get("CheckOutDate"))
				&& roomsLeft(r, q.get("CheckInDate"), q.get("CheckOutDate")) > 0;
		out.fields(ISROOMEXIST_RESPONSE_INDEX, ISROOMEXIST_RESPONSE, map("RetCode", free ? "T" : "F", "ListPrice", r[6], "CurrentyPrice", r[5],
				"AvgPrice", r[5]));
	}

	/**
	 * 225: a hotel order. Taken when enough rooms are free every night; a prepaid room, or one guaranteed, needs a
	 * card id the card pay issued. Otherwise order id 0 and why.
	 */
	private static void submitHotelOrder(In request, Out out, String user) throws IOException, Refused {
		Map<String, String> q = request.fields(SUBMITHOTELORDER_REQUEST_INDEX, SUBMITHOTELORDER_REQUEST);
		String[] r = room(q.get("RoomID"));
		String[] h = hotel(r[0]);
		int quantity = Integer.parseInt("0" + q.get("Quantity"));
		String refusal = null;
		if (!validStay(q.get("CheckInDate"), q.get("CheckOutDate")) || quantity < 1 || !h[1].equals(q.get("CityID")))
			refusal = "预订信息有误";
		else if (roomsLeft(r, q.get("CheckInDate"), q.get("CheckOutDate")) < quantity)
			refusal = "该房型已满房";
		else if (("PP".equals(r[7]) || "G".equalsIgnoreCase(q.get("GuaranteeWay"))) && !SecurePayHost.issued(q.get("CardInfoID")))
			refusal = "PP".equals(r[7]) ? "信用卡支付未完成" : "信用卡担保未完成";
		if (refusal != null) {
			out.fields(SUBMITHOTELORDER_RESPONSE_INDEX, SUBMITHOTELORDER_RESPONSE, map("OrderID", "0", "ResultMessage", refusal, "OrderStatus", ""));
			return;
		}
		String orderId = "" + (52000001 + Host.recorded("sdk-hotel-orders").size());
		Host.record("sdk-hotel-orders", map("User", user, "OrderID", orderId, "OrderDate", now(), "HotelID", h[0], "RoomID", r[1],
				"CheckInDate", q.get("CheckInDate"), "CheckOutDate", q.get("CheckOutDate"), "Quantity", "" + quantity,
				"Amount", "" + Integer.parseInt(r[5]) * quantity * nights(q.get("CheckInDate"), q.get("CheckOutDate")),
				"ClientNames", q.get("ClientNames"), "ContactName", q.get("ContactName"), "ContactMobile", q.get("ContactMobile"),
				"ContactEmail", q.get("ContactEmail"), "LateArrivalTime", q.get("LateArrivalTime"), "PaymentType", r[7],
				"Guarantee", q.get("GuaranteeWay"), "Remark", q.get("Remark")));
		out.fields(SUBMITHOTELORDER_RESPONSE_INDEX, SUBMITHOTELORDER_RESPONSE, map("OrderID", orderId, "ResultMessage", "订单已提交，酒店确认后短信通知您",
				"OrderStatus", "已提交"));
	}

	/** 402: the hotel orders this user took, newest first. */
	private static void hotelOrders(In request, Out out, String user) throws IOException, Refused {
		int count = 0;
		List<Map<String, String>> orders = Host.recorded("sdk-hotel-orders");
		for (int i = orders.size() - 1; i >= 0; i--) {
			Map<String, String> o = orders.get(i);
			if (!user.equals(o.get("User")))
				continue;
			String[] h = hotel(o.get("HotelID"));
			out.fields(HOTELORDERLISTRESPONSE_INDEX, HOTELORDERLISTRESPONSE, map("BookingDate", o.get("OrderDate"), "HotelName", h[2],
					"MaskedHotelName", h[2], "HotelID", h[0], "MaskedHotelID", h[0], "OrderState", "已提交", "OrderMoney", o.get("Amount"),
					"OrderID", o.get("OrderID"), "CanComment", "F", "OrderType", o.get("PaymentType")));
			count++;
		}
		out.lists(count);
	}

	/** 403: one hotel order of this user. */
	private static void hotelOrderDetail(In request, Out out, String user) throws IOException, Refused {
		Map<String, String> q = request.fields(HOTEL_ORDER_DETAIL_REQUEST_INDEX, HOTEL_ORDER_DETAIL_REQUEST);
		Map<String, String> o = order("sdk-hotel-orders", q.get("OrderID"), user);
		String[] h = hotel(o.get("HotelID"));
		String[] r = room(o.get("RoomID"));
		String late = o.get("LateArrivalTime");
		out.fields(HOTEL_ORDER_DETAIL_RESPONSE_INDEX, HOTEL_ORDER_DETAIL_RESPONSE, map("OrderID", o.get("OrderID"), "HotelID", h[0],
				"MaskedHotelID", h[0], "OrderStatus", "已提交", "OrderAmount", o.get("Amount"), "HotelName", h[2], "MaskedHotelName", h[2],
				"HotelAddress", h[7], "HotelTelephone", h[8], "CheckInDate", o.get("CheckInDate"), "CheckOutDate", o.get("CheckOutDate"),
				"RoomQuantity", o.get("Quantity"), "LateArrTime", late.length() >= 12 ? late.substring(8, 12) : "", "RoomName", r[2],
				"Breakfast", r[4], "Remark", o.get("Remark"), "ContactName", o.get("ContactName"), "ContactMobile", o.get("ContactMobile"),
				"CheckInPassengers", o.get("ClientNames"), "GuaranteeInfo", "G".equalsIgnoreCase(o.get("Guarantee")) ? "信用卡担保" : "",
				"PaymentType", "PP".equals(o.get("PaymentType")) ? "预付" : "到店现付", "LastCancelTime", o.get("CheckInDate") + r[9] + "00",
				"ContactEmail", o.get("ContactEmail"), "OrderDate", o.get("OrderDate").substring(0, 8)));
	}

	/** 501: the credit cards taken. */
	private static void cards(Out out) throws IOException {
		List<String[]> cards = table("sdk/cards.txt");
		for (String[] c : cards)
			out.fields(CREDITCARDLISTRESPONSE_INDEX, CREDITCARDLISTRESPONSE, map("CreditCardType", c[0], "CreditCardName", c[1],
					"HasBeenUsed", "F", "BVerify", c[2]));
		out.lists(cards.size());
	}

	// ---- dates and small helpers ----------------------------------------------------------------------------

	static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	static boolean validDate(String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			return date.length() == 8 && format.parse(date) != null;
		} catch (ParseException e) {
			return false;
		}
	}

	/** A stay of at least one night, not starting before today. */
	static boolean validStay(String checkIn, String checkOut) {
		return validDate(checkIn) && validDate(checkOut) && checkIn.compareTo(today()) >= 0 && checkIn.compareTo(checkOut) < 0;
	}

	static String addDays(String date, int days) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			Calendar day = Calendar.getInstance();
			day.setTime(format.parse(date));
			day.add(Calendar.DAY_OF_MONTH, days);
			return format.format(day.getTime());
		} catch (ParseException e) {
			throw new IllegalArgumentException(date);
		}
	}

	static int nights(String checkIn, String checkOut) {
		int n = 0;
		for (String night = checkIn; validStay(checkIn, checkOut) && night.compareTo(checkOut) < 0; night = addDays(night, 1))
			n++;
		return n;
	}

	private static String hhmm(String time) {
		return time.substring(0, 2) + ":" + time.substring(2);
	}

	private static int minutes(String from, String to) {
		return Integer.parseInt(to.substring(0, 2)) * 60 + Integer.parseInt(to.substring(2)) - Integer.parseInt(from.substring(0, 2)) * 60
				- Integer.parseInt(from.substring(2));
	}

	/** A cabin's price against its full fare, e.g. 0.91. */
	private static String rate(String[] cabin) {
		return String.format("%.2f", Integer.parseInt(cabin[2]) / Double.parseDouble(cabin[3]));
	}

	static Map<String, String> map(String... keysAndValues) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			map.put(keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
		return map;
	}

	static String text(byte[] bytes, int from, int length) {
		return new String(bytes, from, Math.max(0, Math.min(length, bytes.length - from)), GBK);
	}

	/** A request body read in order: fixed-width fields, a width of 0 is a 4-byte length and the text, -1 absent. */
	static class In {
		private final byte[] body;
		private int at;

		In(byte[] body) {
			this.body = body;
		}

		Map<String, String> fields(String[] names, int[] widths) {
			Map<String, String> fields = new LinkedHashMap<String, String>();
			for (int i = 0; i < names.length; i++) {
				int width = widths[i];
				if (width == -1)
					continue;
				if (width == 0)
					width = Integer.parseInt("0" + take(4).trim());
				fields.put(names[i], take(width).trim());
			}
			return fields;
		}

		/** A list's count written before its items. */
		int count() {
			return Integer.parseInt("0" + take(4).trim());
		}

		private String take(int length) {
			String text = text(body, Math.min(at, body.length), length);
			at += length;
			return text;
		}
	}

	/** An answer body written in order, the list counts for the header, and the whole message. */
	static class Out {
		private final ByteArrayOutputStream body = new ByteArrayOutputStream();
		private int[] lists = new int[0];

		void fields(String[] names, int[] widths, Map<String, String> values) {
			for (int i = 0; i < names.length; i++) {
				String value = values.containsKey(names[i]) ? values.get(names[i]) : "";
				if (widths[i] == 0) {
					byte[] bytes = value.getBytes(GBK);
					write(fill(String.valueOf(bytes.length), 4));
					body.write(bytes, 0, bytes.length);
				} else if (widths[i] > 0) {
					write(fill(value, widths[i]));
				}
			}
		}

		void append(Out other) {
			byte[] bytes = other.body.toByteArray();
			body.write(bytes, 0, bytes.length);
		}

		void lists(int... counts) {
			lists = counts;
		}

		private void write(String text) {
			byte[] bytes = text.getBytes(GBK);
			body.write(bytes, 0, bytes.length);
		}

		/** Header and body; after code "01" the error text in 256 bytes instead of a body. ssl: no compress/encrypt tail. */
		byte[] message(String code, String token, String exception, String info, boolean ssl) {
			byte[] data = "00".equals(code) ? body.toByteArray() : fill(info, 256).getBytes(GBK);
			int length = "00".equals(code) ? data.length : 0;
			StringBuilder head = new StringBuilder(code).append(fill(token, 32)).append(fill("" + length, 10)).append(fill(exception, 9))
					.append(length > 0 ? "1" : "0");
			for (int i = 0; i < 6; i++)
				head.append(fill(i < lists.length ? "" + lists[i] : "", 3));
			if (!ssl)
				head.append("0").append(fill("" + length, 10)).append("0").append("0");
			ByteArrayOutputStream message = new ByteArrayOutputStream();
			byte[] bytes = head.toString().getBytes(GBK);
			message.write(bytes, 0, bytes.length);
			message.write(data, 0, data.length);
			return message.toByteArray();
		}
	}

	/** Text in exactly width GBK bytes: cut at a whole character, padded with spaces. */
	static String fill(String text, int width) {
		StringBuilder out = new StringBuilder();
		int bytes = 0;
		for (int i = 0; i < text.length(); i++) {
			int n = String.valueOf(text.charAt(i)).getBytes(GBK).length;
			if (bytes + n > width)
				break;
			out.append(text.charAt(i));
			bytes += n;
		}
		while (bytes++ < width)
			out.append(' ');
		return out.toString();
	}
}
