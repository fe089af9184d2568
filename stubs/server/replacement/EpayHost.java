package replacement;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Payment stand-in for the railway's payment gateway epay.12306.cn: payGateway checks the signed order form that
 * RailwayHost's laterEpay page holds and answers the bank choice page (transType, channelId, merCustomIp,
 * orderTimeoutDate); webBusiness hands an unpaid order on to a bank of epay.banks in stubs/data/train/pay.properties
 * with the "正在转向银行" form for netpay.cmbchina.com (CmbHost) or, for bank 01050000, netpay.ccb.example
 * (CcbHost). Nothing here makes an order paid.
 */
class EpayHost extends Host {

	@Override
	protected void serve(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		String tranData = params.getOrDefault("tranData", "");
		String[] order = order(tranData, params.get("merSignMsg"));
		switch (path.toLowerCase(Locale.ROOT)) {
		case "/pay/paygateway":
			if (order == null || !setting("train/pay.properties", "epay.appId").equals(params.get("appId"))) {
				reply(ex, 200, "text/html", RailwayHost.page("<p>支付请求无效或订单已处理</p>"));
				return;
			}
			long timeout = time(order[2]) + 60000L * Integer.parseInt(setting("train/pay.properties", "epay.timeoutMinutes"));
			String[][] fields = { { "transType", setting("train/pay.properties", "epay.transType") },
					{ "channelId", setting("train/pay.properties", "epay.channelId") }, { "appId", params.get("appId") },
					{ "merCustomIp", ex.getRemoteAddress().getAddress().getHostAddress() },
					{ "orderTimeoutDate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(timeout)) },
					{ "tranData", tranData }, { "merSignMsg", params.get("merSignMsg") } };
			StringBuilder form = new StringBuilder("<p>订单号 ").append(order[0]).append(" 应付金额 ").append(order[1])
					.append("元</p>\n<form name=\"bankForm\" action=\"webBusiness\" method=\"post\">\n");
			for (String[] f : fields)
				form.append("<input type=\"hidden\" name=\"").append(f[0]).append("\" value=\"").append(f[1]).append("\">\n");
			for (String bank : setting("train/pay.properties", "epay.banks").split(","))
				form.append("<label><input type=\"radio\" name=\"bankId\" value=\"").append(bank).append("\">").append(bank).append("</label>\n");
			reply(ex, 200, "text/html", RailwayHost.page(form.append("</form>").toString()));
			break;
		case "/pay/webbusiness":
			String error = null;
			if (order == null)
				error = "支付请求无效或订单已处理";
			else if (!Arrays.asList(setting("train/pay.properties", "epay.banks").split(",")).contains(params.get("bankId")))
				error = "暂不支持该银行支付，请选择其他银行";
			else if (!setting("train/pay.properties", "epay.channelId").equals(params.get("channelId")) || expired(params.get("orderTimeoutDate")))
				error = "支付已超时，请重新支付";
			if (error != null) {
				reply(ex, 200, "text/html", RailwayHost.page("<p>" + error + "</p>"));
				return;
			}
			String date = order[2].substring(0, 8), action = "https://netpay.cmbchina.com/netpayment/BaseHttp.dll?PrePayC2";
			String[][] bankFields = { { "BranchID", setting("train/pay.properties", "cmb.branchId") },
					{ "CoNo", setting("train/pay.properties", "cmb.coNo") }, { "BillNo", order[0] }, { "Amount", order[1] },
					{ "Date", date }, { "MerchantPara", "" },
					{ "MerchantCode", RailwayHost.sign(order[0] + "|" + order[1] + "|" + date, "cmb.key") } };
			if ("01050000".equals(params.get("bankId"))) {
				action = "https://netpay.ccb.example/CCBIS/ccbMain";
				bankFields = new String[][] { { "MERCHANTID", setting("train/pay.properties", "ccb.merchantId") },
						{ "ORDERID", order[0] }, { "PAYMENT", order[1] }, { "TXCODE", "520100" },
						{ "MAC", RailwayHost.sign(order[0] + "|" + order[1], "ccb.key") } };
			}
			StringBuilder bankForm = new StringBuilder("<p>正在转向银行，请稍候……</p>\n<form name=\"payForm\" ")
					.append("action=\"").append(action).append("\" method=\"post\">\n");
			for (String[] f : bankFields)
				bankForm.append("<input type=\"hidden\" name=\"").append(f[0]).append("\" value=\"").append(f[1]).append("\">\n");
			bankForm.append("</form>\n<script type=\"text/javascript\">document.payForm.submit();</script>");
			reply(ex, 200, "text/html", RailwayHost.page(bankForm.toString()));
			break;
		default:
			notFound(ex);
		}
	}

	/** Order number, amount and order time of a correctly signed tranData whose order is still unpaid, else null. */
	static String[] order(String tranData, String signature) throws IOException {
		if (tranData.isEmpty() || !RailwayHost.sign(tranData, "epay.key").equals(signature))
			return null;
		String[] order = new String(Base64.getDecoder().decode(tranData), UTF_8).split("\\|");
		return order.length == 3 && order[1].equals(RailwayHost.unpaidAmount(order[0])) ? order : null;
	}

	static boolean expired(String timeoutDate) {
		return time(timeoutDate) < System.currentTimeMillis();
	}

	/** Milliseconds of a yyyyMMddHHmmss time, 0 if it is not one. */
	static long time(String yyyyMMddHHmmss) {
		try {
			return new SimpleDateFormat("yyyyMMddHHmmss").parse(String.valueOf(yyyyMMddHHmmss)).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}
}
