package replacement;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Replacement of the railway ticketing site dynamic.12306.cn, as the app's train screens use it: captcha image
 * (a plain stand-in, any typed code passes), login against the accounts of stubs/data/train/accounts.txt,
 * registration, a new password by mail (kept in target/replacement/train-mail.log, see mails()), the usual
 * passengers of each account (passengers.txt; add, modify, delete), order submission against the trains, seats
 * and fares of the line services' timetable (LineHost, stubs/data/lines.txt), the unpaid and completed order
 * pages, cancel, and the form that hands an unpaid order to the payment gateway (EpayHost). Sessions go by the
 * JSESSIONID cookie; forms carry the session's Struts token. Accounts, passengers and orders (orders.txt: those the
 * accounts already hold) are kept in memory while the servers run. A test may take the site down (setDown) to see
 * the app meet a failed request.
 */
public class RailwayHost extends Host {

	static final String TOKEN = "org.apache.struts.taglib.html.TOKEN";
	static final String UNPAID = "待支付", PAID = "已支付", CANCELLED = "已取消";
	static final String[] CARD_CODES = { "1", "2", "C", "G", "B" };
	static final String[] CARD_NAMES = { "二代身份证", "一代身份证", "港澳通行证", "台湾通行证", "护照" };
	static final String[] PASSENGER_CODES = { "1", "2", "3", "4" };
	static final String[] PASSENGER_NAMES = { "成人", "儿童", "学生", "残军" };

	static class Passenger {
		String name, sex, cardType, cardNo, type, mobile, mail;
	}

	static class Account {
		String user, password, name, mail, cardType, cardNo, mobile;
		List<Passenger> passengers = new ArrayList<Passenger>();
	}

	static class Ticket {
		String name, cardType, type, coach, seat;
		double price;
	}

	static class Order {
		String no, user, train, from, to, depTime, seat, date, orderDate, state;
		long created;
		List<Ticket> tickets = new ArrayList<Ticket>();

		double amount() {
			double sum = 0;
			for (Ticket t : tickets)
				sum += t.price;
			return sum;
		}
	}

	static class Session {
		Account account;
		String loginRand, token;
	}

	static final SecureRandom RANDOM = new SecureRandom();
	static Map<String, Account> accounts;
	static final Map<String, Session> sessions = new HashMap<String, Session>();
	static final List<Order> orders = new ArrayList<Order>();
	static int orderSeq;

	@Override
	protected void serve(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		String method = params.getOrDefault("method", "");
		if (Boolean.getBoolean("replacement.railway.down")) {
			reply(ex, 503, "text/plain", "service unavailable");
			return;
		}
		synchronized (RailwayHost.class) {
			Session session = session(ex);
			switch (path.toLowerCase(Locale.ROOT)) {
			case "/otsweb/passcodeaction.do":
				// The same passcode.png answers every request, unlike the real site, whose captcha
				// image changes with each request.
				reply(ex, 200, "image/png", Files.readAllBytes(data("train/passcode.png").toPath()));
				return;
			case "/otsweb/loginaction.do":
				login(ex, method, session, params);
				return;
			case "/otsweb/registaction.do":
				register(ex, method, session, params);
				return;
			case "/otsweb/passengeraction.do":
				passengers(ex, method, session, params);
				return;
			case "/otsweb/order/confirmpassengeraction.do":
				if ("getpassengerJson".equals(method))
					passengerJson(ex, session);
				else if ("confirmSingleForQueue".equals(method))
					confirmOrder(ex, session, params);
				else
					notFound(ex);
				return;
			case "/otsweb/order/querysingleaction.do":
				if ("submutOrderRequest".equals(method))
					submitOrder(ex, session, params);
				else
					notFound(ex);
				return;
			case "/otsweb/order/myorderaction.do":
				myOrders(ex, method, session, params);
				return;
			case "/otsweb/order/orderaction.do":
				if ("cancelMyOrderNotComplete".equals(method))
					cancelOrder(ex, session, params);
				else
					notFound(ex);
				return;
			default:
				notFound(ex);
			}
		}
	}

	// ---------------------------------------------------------------- account

	void login(HttpExchange ex, String method, Session session, Map<String, String> params) throws IOException {
		switch (method) {
		case "loginAysnSuggest":
			session.loginRand = String.valueOf(100 + RANDOM.nextInt(900));
			reply(ex, 200, "application/json", "{\"loginRand\":\"" + session.loginRand + "\",\"randError\":\"Y\"}");
			break;
		case "login":
			Account account = accounts().get(params.getOrDefault("loginUser.user_name", ""));
			String error = null;
			if (session.loginRand == null || !session.loginRand.equals(params.get("loginRand")))
				error = "请刷新页面后重新登录！";
			else if (params.getOrDefault("randCode", "").isEmpty())
				error = "请输入验证码！";
			else if (account == null)
				error = "登录名不存在！";
			else if (!account.password.equals(params.get("user.password")))
				error = "密码输入错误，如果输错次数超过4次，用户将被锁定。";
			session.loginRand = null;
			if (error != null) {
				reply(ex, 200, "text/html", message(error));
			} else {
				session.account = account;
				reply(ex, 200, "text/html", page("<script type=\"text/javascript\">\nvar hello = '" + account.name
						+ "';\n</script>\n<div>" + account.name + "，欢迎您！</div>"));
			}
			break;
		default:
			notFound(ex);
		}
	}

	void register(HttpExchange ex, String method, Session session, Map<String, String> params) throws IOException {
		switch (method) {
		case "init":
		case "findPwdInit":
			reply(ex, 200, "text/html", page("<form method=\"post\">" + tokenInput(session) + "</form>"));
			break;
		case "ansycheckUserName":
			reply(ex, 200, "text/plain", accounts().containsKey(params.get("loginUser.user_name")) ? "false" : "true");
			break;
		case "regist":
			reply(ex, 200, "text/html", message(regist(session, params)));
			break;
		case "findPwdByMail":
			reply(ex, 200, "text/html", message(findPassword(session, params)));
			break;
		default:
			notFound(ex);
		}
	}

	/** Registers the account the form describes; "" when done, else what is wrong. */
	String regist(Session session, Map<String, String> p) {
		String user = p.getOrDefault("loginUser.user_name", "");
		String password = p.getOrDefault("user.password", "");
		String mail = p.getOrDefault("user.email", "");
		if (!validToken(session, p))
			return "请不要重复提交！";
		if (p.getOrDefault("randCode", "").isEmpty())
			return "请输入验证码！";
		if (!user.matches("[a-zA-Z0-9_]{6,30}"))
			return "登录名格式不正确！";
		if (accounts().containsKey(user))
			return "该登录名已被注册！";
		if (password.length() < 6 || !password.equals(p.get("confirmPassWord")))
			return "密码不能少于6位，且两次输入须一致！";
		if (!p.getOrDefault("user.IVR_passwd", "").matches("\\d{6}") || !p.get("user.IVR_passwd").equals(p.get("confirmIvr_pwd")))
			return "语音查询密码须为6位数字，且两次输入须一致！";
		if (p.getOrDefault("loginUser.name", "").isEmpty() || p.getOrDefault("loginUser.id_no", "").isEmpty())
			return "请填写姓名和证件号码！";
		if (!p.getOrDefault("user.mobile_no", "").matches("1\\d{10}"))
			return "手机号码格式不正确！";
		if (!mail.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+") || accountByMail(mail) != null)
			return "邮箱格式不正确或已被使用！";
		Account a = new Account();
		a.user = user;
		a.password = password;
		a.name = p.get("loginUser.name");
		a.mail = mail;
		a.cardType = p.getOrDefault("loginUser.id_type_code", "1");
		a.cardNo = p.get("loginUser.id_no");
		a.mobile = p.get("user.mobile_no");
		Passenger self = new Passenger();
		self.name = a.name;
		self.sex = p.getOrDefault("user.sex_code", "M");
		self.cardType = a.cardType;
		self.cardNo = a.cardNo;
		self.type = p.getOrDefault("passenger_type", "1");
		self.mobile = a.mobile;
		self.mail = mail;
		a.passengers.add(self);
		accounts().put(user, a);
		return "";
	}

	/** Sets a new password on the account registered with the mail and sends it there. */
	String findPassword(Session session, Map<String, String> p) throws IOException {
		Account account = accountByMail(p.getOrDefault("user.email", ""));
		if (!validToken(session, p))
			return "请不要重复提交！";
		if (p.getOrDefault("randCode", "").isEmpty())
			return "请输入验证码！";
		if (account == null)
			return "该邮箱未注册！";
		account.password = Long.toString(100000 + RANDOM.nextInt(900000), 36) + RANDOM.nextInt(10);
		Map<String, String> mail = new LinkedHashMap<String, String>();
		mail.put("to", account.mail);
		mail.put("user", account.user);
		mail.put("password", account.password);
		record("train-mail", mail);
		return "重置密码成功，新密码已发送至您的注册邮箱" + account.mail + "，请查收。";
	}

	/** A test's own call: whether the site answers 503 to every request from now on (a network failure). */
	public static void setDown(boolean down) {
		if (down)
			System.setProperty("replacement.railway.down", "true");
		else
			System.clearProperty("replacement.railway.down");
	}

	/** The mails sent (to, user, password) since the servers started, oldest first. */
	public static List<Map<String, String>> mails() throws IOException {
		return recorded("train-mail");
	}

	// ---------------------------------------------------------------- passengers

	void passengerJson(HttpExchange ex, Session session) throws IOException {
		if (session.account == null) {
			reply(ex, 200, "application/json", "{\"errMsg\":\"请先登录！\"}");
			return;
		}
		StringBuilder json = new StringBuilder("{\"passengerJson\":[");
		int i = 0;
		for (Passenger p : session.account.passengers) {
			if (i++ > 0)
				json.append(',');
			json.append("{\"passenger_name\":").append(quote(p.name))
					.append(",\"passenger_id_type_code\":").append(quote(p.cardType))
					.append(",\"passenger_id_no\":").append(quote(p.cardNo))
					.append(",\"passenger_type\":").append(quote(p.type))
					.append(",\"passenger_type_name\":").append(quote(name(p.type, PASSENGER_CODES, PASSENGER_NAMES)))
					.append(",\"mobile_no\":").append(quote(p.mobile))
					.append(",\"isUserSelf\":").append(quote(p.cardNo.equals(session.account.cardNo) ? "Y" : "N"))
					.append(",\"passenger_flag\":0,\"recordCount\":").append(session.account.passengers.size()).append('}');
		}
		reply(ex, 200, "application/json", json.append("]}").toString());
	}

	void passengers(HttpExchange ex, String method, Session session, Map<String, String> p) throws IOException {
		if (session.account == null) {
			reply(ex, 200, "text/html", message("请先登录！"));
			return;
		}
		List<Passenger> list = session.account.passengers;
		if ("initUsualPassenger12306".equals(method)) {
			StringBuilder rows = new StringBuilder();
			for (Passenger q : list)
				rows.append("<tr><td>").append(q.name).append("</td><td>").append(q.cardNo).append("</td></tr>");
			reply(ex, 200, "text/html", page("<form method=\"post\">" + tokenInput(session) + "</form><table>" + rows + "</table>"));
			return;
		}
		if (!validToken(session, p)) {
			reply(ex, 200, "text/html", message("请不要重复提交！"));
			return;
		}
		Passenger found = find(list, p.get("card_type"), p.get("card_no"));
		switch (method) {
		case "initModifyPassenger":
			if (found == null) {
				reply(ex, 200, "text/html", message("该联系人不存在！"));
				return;
			}
			StringBuilder form = new StringBuilder("<form method=\"post\">").append(tokenInput(session)).append("<table>");
			String[][] fields = { { "name", found.name }, { "old_name", found.name }, { "sex_code", found.sex },
					{ "born_date", "" }, { "card_type", found.cardType }, { "old_card_type", found.cardType },
					{ "card_no", found.cardNo }, { "old_card_no", found.cardNo }, { "psgTypeCode", found.type },
					{ "passenger_type", found.type }, { "mobile_no", found.mobile }, { "phone_no", "" },
					{ "email", found.mail }, { "address", "" }, { "postalcode", "" } };
			for (String[] f : fields)
				form.append("<tr><td><input type=\"hidden\" name=\"").append(f[0]).append("\" value=\"").append(escape(f[1])).append("\"></td></tr>");
			reply(ex, 200, "text/html", page(form.append("</table></form>").toString()));
			break;
		case "savePassenger":
			if (p.getOrDefault("name", "").isEmpty() || p.getOrDefault("card_no", "").isEmpty())
				reply(ex, 200, "text/html", message("请填写姓名和证件号码！"));
			else if (found != null)
				reply(ex, 200, "text/html", message("该联系人已存在！"));
			else {
				Passenger added = new Passenger();
				fill(added, p);
				list.add(added);
				reply(ex, 200, "text/html", message("添加常用联系人成功！"));
			}
			break;
		case "modifyPassenger":
			Passenger old = find(list, p.get("old_card_type"), p.get("old_card_no"));
			if (old == null)
				reply(ex, 200, "text/html", message("该联系人不存在！"));
			else if (found != null && found != old)
				reply(ex, 200, "text/html", message("该证件号码已被其他联系人使用！"));
			else if (p.getOrDefault("name", "").isEmpty() || p.getOrDefault("card_no", "").isEmpty())
				reply(ex, 200, "text/html", message("请填写姓名和证件号码！"));
			else {
				fill(old, p);
				reply(ex, 200, "text/html", message("修改常用联系人成功！"));
			}
			break;
		case "deletePassenger":
			if (found == null)
				reply(ex, 200, "text/html", message("该联系人不存在！"));
			else if (found.cardNo.equals(session.account.cardNo))
				reply(ex, 200, "text/html", message("不能删除本人！"));
			else {
				list.remove(found);
				reply(ex, 200, "text/html", message("删除常用联系人成功！"));
			}
			break;
		default:
			notFound(ex);
		}
	}

	static Passenger find(List<Passenger> list, String cardType, String cardNo) {
		for (Passenger q : list) {
			if (q.cardType.equals(cardType) && q.cardNo.equals(cardNo))
				return q;
		}
		return null;
	}

	static void fill(Passenger q, Map<String, String> p) {
		q.name = p.get("name");
		q.sex = p.getOrDefault("sex_code", "M");
		q.cardType = p.getOrDefault("card_type", "1");
		q.cardNo = p.get("card_no");
		q.type = p.getOrDefault("passenger_type", "1");
		q.mobile = p.getOrDefault("mobile_no", "");
		q.mail = p.getOrDefault("email", "");
	}

	// ---------------------------------------------------------------- orders

	/**
	 * The train, stations and seat class asked, as the line services' timetable (LineHost, stubs/data/lines.txt) has
	 * them: train, from, to, dep, arr, seat, price, seats on sale per day; null when the timetable has no such ticket.
	 */
	static String[] fare(Map<String, String> p) throws IOException {
		LineHost.Timetable timetable = new LineHost.Timetable();
		for (LineHost.Train t : timetable.trains) {
			LineHost.Leg leg = t.number.equals(p.get("station_train_code"))
					? timetable.trainLeg(t, null, null, p.get("from_station_name"), p.get("to_station_name")) : null;
			if (leg == null)
				continue;
			for (String[] seat : t.seats) {
				if (seat[0].equals(p.get("seat_type")))
					return new String[] { t.number, leg.depStation, leg.arrStation, LineHost.hm(leg.dep), LineHost.hm(leg.arr()),
							seat[0], String.valueOf(LineHost.fare(leg, seat)), seat[2] };
			}
		}
		return null;
	}

	/** Tickets of the train's seat class sold for the day, on any stretch. */
	static int sold(String[] fare, String date) {
		int sold = 0;
		for (Order o : orders) {
			if (!CANCELLED.equals(o.state) && o.train.equals(fare[0]) && o.seat.equals(fare[5]) && o.date.equals(date))
				sold += o.tickets.size();
		}
		return sold;
	}

	static Order unpaidOrderOf(Account account) {
		for (Order o : orders) {
			if (o.user.equals(account.user) && UNPAID.equals(o.state))
				return o;
		}
		return null;
	}

	/** Why the ticket asked for cannot be booked now, or null. */
	static String ticketError(Session session, Map<String, String> p) throws IOException {
		if (session.account == null)
			return "请先登录！";
		if (unpaidOrderOf(session.account) != null)
			return "您还有未处理的订单，请您到[未完成订单]进行处理！";
		String[] fare = fare(p);
		if (fare == null)
			return "没有找到该车次的车票！";
		String date = p.getOrDefault("train_date", "");
		try {
			SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
			ymd.setLenient(false);
			if (ymd.parse(date).before(ymd.parse(ymd.format(new Date()))))
				return "乘车日期有误！";
		} catch (ParseException e) {
			return "乘车日期有误！";
		}
		if (Integer.parseInt(fare[7]) - sold(fare, date) <= 0)
			return "该席别车票已售完！";
		return null;
	}

	void submitOrder(HttpExchange ex, Session session, Map<String, String> p) throws IOException {
		String error = ticketError(session, p);
		if (error != null) {
			reply(ex, 200, "text/html", message(error));
			return;
		}
		String[] fare = fare(p);
		reply(ex, 200, "text/html", page("<form method=\"post\">" + tokenInput(session) + "</form><div>" + fare[0] + " "
				+ fare[1] + "—" + fare[2] + " " + p.get("train_date") + " " + fare[3] + "开 " + fare[5] + " " + fare[6]
				+ "元 余票" + (Integer.parseInt(fare[7]) - sold(fare, p.get("train_date"))) + "张</div>"));
	}

	void confirmOrder(HttpExchange ex, Session session, Map<String, String> p) throws IOException {
		String error = validToken(session, p) ? ticketError(session, p) : "请不要重复提交！";
		int count = 0;
		while (p.containsKey("passenger_" + (count + 1) + "_name"))
			count++;
		if (error == null && (count == 0 || count > 5))
			error = "每个订单可购1至5张车票！";
		String[] fare = error == null ? fare(p) : null;
		if (error == null && Integer.parseInt(fare[7]) - sold(fare, p.get("train_date")) < count)
			error = "余票不足！";
		for (int i = 1; error == null && i <= count; i++) {
			if (p.get("passenger_" + i + "_name").isEmpty() || p.getOrDefault("passenger_" + i + "_cardno", "").isEmpty())
				error = "第" + i + "位乘客的姓名或证件号码为空！";
		}
		if (error != null) {
			reply(ex, 200, "application/json", "{\"errMsg\":" + quote(error) + "}");
			return;
		}
		Order o = new Order();
		o.no = String.format("E%09d", 100000000 + ++orderSeq);
		o.user = session.account.user;
		o.train = fare[0];
		o.from = fare[1];
		o.to = fare[2];
		o.depTime = fare[3];
		o.seat = fare[5];
		o.date = p.get("train_date");
		o.orderDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		o.state = UNPAID;
		o.created = System.currentTimeMillis();
		int seatIndex = sold(fare, o.date);
		for (int i = 1; i <= count; i++, seatIndex++) {
			Ticket t = new Ticket();
			t.name = p.get("passenger_" + i + "_name");
			t.cardType = p.getOrDefault("passenger_" + i + "_cardtype", "1");
			t.type = p.getOrDefault("passenger_" + i + "_ticket", "1");
			t.coach = String.format("%02d", 1 + seatIndex / 20);
			t.seat = String.format("%02d%c", 1 + seatIndex % 20 / 5, "ABCDF".charAt(seatIndex % 5));
			t.price = Double.parseDouble(fare[6]);
			o.tickets.add(t);
		}
		orders.add(o);
		reply(ex, 200, "application/json", "{\"errMsg\":\"Y\",\"orderSequence_no\":\"" + o.no + "\"}");
	}

	void myOrders(HttpExchange ex, String method, Session session, Map<String, String> p) throws IOException {
		if (session.account == null) {
			reply(ex, 200, "text/html", message("请先登录！"));
			return;
		}
		switch (method) {
		case "init":
			reply(ex, 200, "text/html", page("<form method=\"post\">" + tokenInput(session) + "</form>"));
			break;
		case "queryMyOrderNotComplete": {
			StringBuilder html = new StringBuilder("<form method=\"post\">").append(tokenInput(session)).append("</form>");
			Order o = unpaidOrderOf(session.account);
			if (o != null) {
				html.append("<table><tr><th>车次信息</th><th>席位信息</th><th>旅客信息</th><th>车票状态</th></tr>");
				for (int i = 0; i < o.tickets.size(); i++) {
					Ticket t = o.tickets.get(i);
					html.append("<tr><td><input type=\"checkbox\" name=\"checkbox_pay_").append(i).append("\" value=\"")
							.append(o.no).append(',').append(i + 1).append(',').append(t.coach).append(',').append(t.seat)
							.append("\" />").append(trainText(o)).append("</td><td>").append(seatText(o, t)).append(", ")
							.append(priceText(t)).append("</td><td>").append(t.name).append(' ')
							.append(name(t.cardType, CARD_CODES, CARD_NAMES)).append("</td><td>").append(UNPAID)
							.append(" 请在").append(setting("train/pay.properties", "epay.timeoutMinutes"))
							.append("分钟内完成支付</td></tr>");
				}
				html.append("</table><div>订单号 ").append(o.no).append(" 总票款 ")
						.append(String.format("%.2f", o.amount())).append("元</div>");
			}
			reply(ex, 200, "text/html", page(html.toString()));
			break;
		}
		case "queryMyOrder": {
			if (!validToken(session, p)) {
				reply(ex, 200, "text/html", message("请不要重复提交！"));
				return;
			}
			String from = p.getOrDefault("queryOrderDTO.from_order_date", "");
			String to = p.getOrDefault("queryOrderDTO.to_order_date", "");
			StringBuilder html = new StringBuilder("<table><tr><td>我的订单</td></tr></table>")
					.append("<table><tr><td>订票日期 ").append(from).append(" 至 ").append(to).append("</td></tr></table>")
					.append("<table><tr><th>订单号</th><th>车次信息</th><th>席位信息</th><th>旅客信息</th><th>车票状态</th><th>操作</th></tr>");
			for (Order o : orders) {
				if (o.user.equals(session.account.user) && PAID.equals(o.state) && o.orderDate.compareTo(from) >= 0
						&& o.orderDate.compareTo(to) <= 0) {
					for (Ticket t : o.tickets)
						html.append("<tr><td>").append(o.no).append("</td><td>").append(trainText(o)).append("</td><td>")
								.append(seatText(o, t)).append(' ').append(priceText(t)).append("</td><td>").append(t.name)
								.append(' ').append(name(t.cardType, CARD_CODES, CARD_NAMES)).append("</td><td>")
								.append(PAID).append("</td><td>退票</td></tr>");
				}
			}
			reply(ex, 200, "text/html", page(html.append("</table>").toString()));
			break;
		}
		case "laterEpay":
			laterEpay(ex, session, p);
			break;
		default:
			notFound(ex);
		}
	}

	static String trainText(Order o) {
		return o.date + " " + o.train + " " + o.from + "—" + o.to + " " + o.depTime + "开";
	}

	static String seatText(Order o, Ticket t) {
		return t.coach + "车 " + t.seat + "号 " + o.seat + " " + name(t.type, PASSENGER_CODES, PASSENGER_NAMES) + "票";
	}

	static String priceText(Ticket t) {
		return String.format("%.1f元", t.price);
	}

	void cancelOrder(HttpExchange ex, Session session, Map<String, String> p) throws IOException {
		Order o = session.account == null ? null : unpaidOrderOf(session.account);
		if (!validToken(session, p) || o == null || !o.no.equals(p.get("sequence_no"))) {
			reply(ex, 200, "text/html", message("取消订单失败，订单不存在或已处理！"));
			return;
		}
		o.state = CANCELLED;
		reply(ex, 200, "text/html", message("取消订单成功！"));
	}

	/** The form that hands the unpaid order to the payment gateway, signed with the gateway's key. */
	void laterEpay(HttpExchange ex, Session session, Map<String, String> p) throws IOException {
		Order o = unpaidOrderOf(session.account);
		if (!validToken(session, p) || o == null || !o.no.equals(p.get("orderSequence_no"))) {
			reply(ex, 200, "text/html", message("订单不存在或已处理！"));
			return;
		}
		String tranData = Base64.getEncoder().encodeToString((o.no + "|" + String.format("%.2f", o.amount()) + "|"
				+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.created))).getBytes(UTF_8));
		String[][] fields = { { "interfaceName", "PAY_SERVLET" }, { "interfaceVersion", "PAY_SERVLET" },
				{ "tranData", tranData }, { "merSignMsg", sign(tranData, "epay.key") },
				{ "appId", setting("train/pay.properties", "epay.appId") },
				{ "transType", setting("train/pay.properties", "epay.transType") } };
		StringBuilder form = new StringBuilder("<form name=\"myform\" action=\"https://epay.12306.cn/pay/payGateway\" method=\"post\">\n");
		for (String[] f : fields)
			form.append("<input type=\"hidden\" name=\"").append(f[0]).append("\" value=\"").append(f[1]).append("\">\n");
		reply(ex, 200, "text/html", page(form.append("</form>").toString()));
	}

	/** Amount ("0.00") of the unpaid order with this number, or null when there is none. */
	static synchronized String unpaidAmount(String orderNo) {
		for (Order o : orders) {
			if (o.no.equals(orderNo) && UNPAID.equals(o.state))
				return String.format("%.2f", o.amount());
		}
		return null;
	}

	/** Marks the unpaid order paid (the bank stand-in does, when a test has set replacement.cmb.paid). */
	static synchronized boolean pay(String orderNo) {
		for (Order o : orders) {
			if (o.no.equals(orderNo) && UNPAID.equals(o.state)) {
				o.state = PAID;
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- helpers

	static synchronized Map<String, Account> accounts() {
		if (accounts == null) {
			accounts = new LinkedHashMap<String, Account>();
			try {
				for (String line : lines("train/accounts.txt")) {
					String[] f = line.split("\t", -1);
					Account a = new Account();
					a.user = f[0];
					a.password = f[1];
					a.name = f[2];
					a.mail = f[3];
					a.cardType = f[4];
					a.cardNo = f[5];
					a.mobile = f[6];
					accounts.put(a.user, a);
				}
				for (String line : lines("train/passengers.txt")) {
					String[] f = line.split("\t", -1);
					Passenger q = new Passenger();
					q.name = f[1];
					q.sex = f[2];
					q.cardType = f[3];
					q.cardNo = f[4];
					q.type = f[5];
					q.mobile = f[6];
					q.mail = f[7];
					accounts.get(f[0]).passengers.add(q);
				}
				for (String line : lines("train/orders.txt")) {
					String[] f = line.split("\t", -1);
					Order o = null;
					for (Order known : orders) {
						if (known.no.equals(f[0]))
							o = known;
					}
					if (o == null) {
						o = new Order();
						o.no = f[0];
						o.user = f[1];
						o.state = f[2];
						o.orderDate = f[3];
						o.train = f[4];
						o.from = f[5];
						o.to = f[6];
						o.date = f[7];
						o.depTime = f[8];
						o.seat = f[9];
						o.created = System.currentTimeMillis();
						orders.add(o);
					}
					Ticket t = new Ticket();
					t.coach = f[10];
					t.seat = f[11];
					t.name = f[12];
					t.cardType = f[13];
					t.type = f[14];
					t.price = Double.parseDouble(f[15]);
					o.tickets.add(t);
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return accounts;
	}

	static Account accountByMail(String mail) {
		for (Account a : accounts().values()) {
			if (a.mail.equalsIgnoreCase(mail))
				return a;
		}
		return null;
	}

	static Session session(HttpExchange ex) {
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		Matcher m = Pattern.compile("JSESSIONID=([0-9a-f]+)").matcher(cookie == null ? "" : cookie);
		Session session = m.find() ? sessions.get(m.group(1)) : null;
		if (session == null) {
			String id = hex(16);
			session = new Session();
			sessions.put(id, session);
			ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
		}
		return session;
	}

	static String tokenInput(Session session) {
		if (session.token == null)
			session.token = hex(16);
		return "<input type=\"hidden\" name=\"" + TOKEN + "\" value=\"" + session.token + "\">";
	}

	static boolean validToken(Session session, Map<String, String> p) {
		return session.token != null && session.token.equals(p.get(TOKEN));
	}

	static String hex(int bytes) {
		byte[] b = new byte[bytes];
		RANDOM.nextBytes(b);
		StringBuilder s = new StringBuilder();
		for (byte x : b)
			s.append(String.format("%02x", x));
		return s.toString();
	}

	/** Hex SHA-256 of the text and the key of pay.properties named keyName: the signatures the stand-ins check. */
	static String sign(String text, String keyName) throws IOException {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest((text + setting("train/pay.properties", keyName)).getBytes(UTF_8));
			StringBuilder s = new StringBuilder();
			for (byte x : digest)
				s.append(String.format("%02x", x));
			return s.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static String name(String code, String[] codes, String[] names) {
		for (int i = 0; i < codes.length; i++) {
			if (codes[i].equals(code))
				return names[i];
		}
		return code;
	}

	static String page(String body) {
		return "<html><head><meta charset=\"UTF-8\"></head><body>\n" + body + "\n</body></html>";
	}

	/** A result page: the app reads the var message text. */
	static String message(String text) {
		return page("<script type=\"text/javascript\">\nvar message = \"" + text + "\";\n</script>");
	}

	static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}

	static String quote(String text) {
		return text == null ? "\"\"" : "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
