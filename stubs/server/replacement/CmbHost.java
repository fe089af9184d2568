package replacement;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Payment stand-in for the merchant bank's net payment netpay.cmbchina.com/netpayment/BaseHttp.dll, whose step is
 * the first word of the query: PrePayC2 takes the signed bill the railway gateway (EpayHost) hands on and answers
 * clientNo and serialNo; SessionBmp is the captcha image (a plain stand-in); PC_Pay_Mobile is the mobile payment
 * page; MobilePayProc takes card type, last four digits, mobile and captcha (kept in target/replacement/
 * cmb-pay.log, see payments()) and answers unpaid, unless cmb.paid is true: only a test sets that, with
 * setPaid(true) (system property replacement.cmb.paid); then the order becomes paid at RailwayHost.
 */
public class CmbHost extends Host {

	static class Bill {
		String billNo, amount, clientNo;
	}

	static final Map<String, Bill> bills = new HashMap<String, Bill>();
	static long serial = 2013000000L;

	@Override
	protected void serve(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		String query = String.valueOf(ex.getRequestURI().getRawQuery());
		String step = query.split("[?&]")[0];
		if (!"/netpayment/basehttp.dll".equals(path.toLowerCase(Locale.ROOT))) {
			notFound(ex);
			return;
		}
		synchronized (CmbHost.class) {
			Bill bill;
			switch (step) {
			case "PrePayC2":
				String billNo = params.getOrDefault("BillNo", ""), amount = params.get("Amount");
				boolean signed = setting("train/pay.properties", "cmb.branchId").equals(params.get("BranchID"))
						&& setting("train/pay.properties", "cmb.coNo").equals(params.get("CoNo"))
						&& RailwayHost.sign(billNo + "|" + amount + "|" + params.get("Date"), "cmb.key").equals(params.get("MerchantCode"));
				if (!signed || !String.valueOf(amount).equals(RailwayHost.unpaidAmount(billNo))) {
					reply(ex, 200, "text/html", RailwayHost.page("<p>商户请求无效，交易失败</p>"));
					return;
				}
				bill = new Bill();
				bill.billNo = billNo;
				bill.amount = amount;
				bill.clientNo = RailwayHost.hex(4);
				String serialNo = String.valueOf(++serial);
				bills.put(serialNo, bill);
				reply(ex, 200, "text/html", RailwayHost.page("<p>订单号 " + billNo + " 支付金额 " + amount + "元</p>\n"
						+ "<form name=\"mobileForm\" action=\"BaseHttp.dll?PC_Pay_Mobile\" method=\"post\">\n"
						+ "<input type=\"hidden\" name=\"clientNo\" value=\"" + bill.clientNo + "\">\n"
						+ "<input type=\"hidden\" name=\"serialNo\" value=\"" + serialNo + "\">\n</form>"));
				break;
			case "SessionBmp":
				Map<String, String> q = new HashMap<String, String>();
				parse(query.substring(step.length() + 1), q);
				if (bill(q.get("ClientNo"), q.get("serialNo")) == null)
					notFound(ex);
				else
					reply(ex, 200, "image/png", Files.readAllBytes(data("train/passcode.png").toPath()));
				break;
			case "PC_Pay_Mobile":
				bill = bill(params.get("clientNo"), params.get("serialNo"));
				reply(ex, 200, "text/html", RailwayHost.page(bill == null ? "<p>交易已失效，请重新支付</p>"
						: "<p>手机支付 订单号 " + bill.billNo + " 支付金额 " + bill.amount + "元</p>"));
				break;
			case "MobilePayProc":
				record("cmb-pay", params);
				bill = bill(params.get("clientNo"), params.get("serialNo"));
				String error = null;
				if (bill == null)
					error = "交易已失效，请重新支付";
				else if (params.getOrDefault("DynaCode", "").isEmpty())
					error = "请输入验证码";
				else if (!params.getOrDefault("CardNo", "").matches("\\d{4}") || !params.getOrDefault("MobileNo", "").matches("1\\d{10}"))
					error = "卡号后四位或手机号码有误";
				else if (!"true".equals(setting("train/pay.properties", "cmb.paid")) || !RailwayHost.pay(bill.billNo))
					error = "支付未完成，订单仍待支付";
				if (error != null) {
					reply(ex, 200, "text/html", RailwayHost.page("<p>" + error + "</p>"));
				} else {
					bills.values().remove(bill);
					reply(ex, 200, "text/html", RailwayHost.page("<p>支付成功 订单号 " + bill.billNo + " 金额 " + bill.amount + "元</p>"));
				}
				break;
			default:
				notFound(ex);
			}
		}
	}

	static Bill bill(String clientNo, String serialNo) {
		Bill bill = serialNo == null ? null : bills.get(serialNo);
		return bill != null && bill.clientNo.equals(clientNo) ? bill : null;
	}

	/** A test's own call: whether the bank completes payments from now on (false: every payment ends unpaid). */
	public static void setPaid(boolean paid) {
		if (paid)
			System.setProperty("replacement.cmb.paid", "true");
		else
			System.clearProperty("replacement.cmb.paid");
	}

	/** The payments submitted (MobilePayProc parameters) since the servers started, oldest first. */
	public static List<Map<String, String>> payments() throws IOException {
		return recorded("cmb-pay");
	}
}
