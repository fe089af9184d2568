package replacement;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

/**
 * Payment stand-in for the construction bank's net payment netpay.ccb.example/CCBIS/ccbMain: TXCODE 520100 takes
 * the signed bill the railway gateway (EpayHost) hands on and answers the bank's payment page, whose form (account
 * and password, TXCODE 520101) answers unpaid. Nothing here makes an order paid.
 */
class CcbHost extends Host {

	@Override
	protected void serve(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		if (!"/ccbis/ccbmain".equals(path.toLowerCase(Locale.ROOT))) {
			notFound(ex);
			return;
		}
		String orderId = params.getOrDefault("ORDERID", ""), payment = params.get("PAYMENT");
		if (!setting("train/pay.properties", "ccb.merchantId").equals(params.get("MERCHANTID"))
				|| !RailwayHost.sign(orderId + "|" + payment, "ccb.key").equals(params.get("MAC"))
				|| !String.valueOf(payment).equals(RailwayHost.unpaidAmount(orderId))) {
			reply(ex, 200, "text/html", RailwayHost.page("<p>商户请求无效，交易失败</p>"));
		} else if ("520100".equals(params.get("TXCODE"))) {
			StringBuilder form = new StringBuilder("<p>中国建设银行网上支付 订单号 ").append(orderId).append(" 支付金额 ")
					.append(payment).append("元</p>\n<form name=\"payForm\" action=\"ccbMain\" method=\"post\">\n");
			for (String name : new String[] { "MERCHANTID", "ORDERID", "PAYMENT", "MAC" })
				form.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"").append(params.get(name)).append("\">\n");
			form.append("<input type=\"hidden\" name=\"TXCODE\" value=\"520101\">\n<input type=\"text\" name=\"ACCNO\">\n")
					.append("<input type=\"password\" name=\"PASSWORD\">\n<input type=\"submit\" value=\"支付\">\n</form>");
			reply(ex, 200, "text/html", RailwayHost.page(form.toString()));
		} else {
			reply(ex, 200, "text/html", RailwayHost.page("<p>支付未完成，订单仍待支付</p>"));
		}
	}
}
