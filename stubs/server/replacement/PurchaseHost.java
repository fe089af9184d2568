package replacement;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement of the app's own purchase server (BookTicketPlaneAct posts to http://HOST/examples/purchase.php, HOST
 * the system property djt.purchase.host; the tests set it to 127.0.0.1). It takes a plane order: flightNo,
 * departTime, ticketPrice, oilFee, buildFee, insure (1 or 0), contactName, contactNum and passengers (each
 * "name,cardTypeId,cardNo", separated by ";"). The total is the ticket price and, with insurance, the insurance
 * price (stubs/data/purchase.properties) for each passenger, plus the oil and build fees once. The order is kept
 * with its number and total in target/replacement/plane-orders.log (see orders()) and the answer is its number.
 * An order without passengers, contact or a price is refused with 400.
 */
public class PurchaseHost extends Host {

	@Override
	protected void serve(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		if (!"/examples/purchase.php".equals(path)) {
			notFound(ex);
			return;
		}
		String passengers = params.getOrDefault("passengers", "").trim();
		if (passengers.isEmpty() || blank(params.get("contactName")) || blank(params.get("contactNum"))) {
			reply(ex, 400, "text/plain", "order needs passengers and a contact");
			return;
		}
		BigDecimal total;
		try {
			int count = passengers.split(";").length;
			BigDecimal each = new BigDecimal(params.get("ticketPrice"));
			if ("1".equals(params.get("insure")))
				each = each.add(new BigDecimal(setting("purchase.properties", "insurePrice")));
			total = each.multiply(BigDecimal.valueOf(count)).add(new BigDecimal(params.get("oilFee")))
					.add(new BigDecimal(params.get("buildFee")));
		} catch (NullPointerException | NumberFormatException e) {
			reply(ex, 400, "text/plain", "bad price in order: " + e.getMessage());
			return;
		}
		String orderId;
		synchronized (PurchaseHost.class) {
			// yyyyMMddHHmmss and the order's running number in seven digits
			orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
					+ String.format("%07d", orders().size() + 1);
			Map<String, String> order = new LinkedHashMap<String, String>();
			order.put("orderId", orderId);
			order.put("total", total.stripTrailingZeros().toPlainString());
			order.putAll(params);
			record("plane-orders", order);
		}
		reply(ex, 200, "text/plain", orderId);
	}

	private static boolean blank(String value) {
		return value == null || value.trim().isEmpty();
	}

	/** The orders taken since the servers started, oldest first: the request's parameters, orderId and total. */
	public static List<Map<String, String>> orders() throws IOException {
		return recorded("plane-orders");
	}
}
