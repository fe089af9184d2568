package replacement;

import static ctrip.business.bean.ParameterLength.*;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

/**
 * Payment stand-in for the booking SDK's card pay, https://secure.example/wapSecurity/ClientPay.aspx (ctrip
 * CommAdpter.excuteSSL, business 500): the request comes as ?name= Base64 of a GBK header and a body laid out like
 * the TCP ones (MobileApHost), "+" written as "[]". A card of a type the server takes (stubs/data/sdk/cards.txt) is
 * refused as unpaid (card id 0 and why) unless a test's own call sets the system property replacement.cardPaid=true
 * (stubs/data/sdk/pay.properties); then it issues a card id, kept in target/replacement/sdk-cardpay.log, that the
 * flight and hotel orders must carry.
 */
public class SecurePayHost extends Host {

	@Override
	protected void serve(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		if (!"/wapSecurity/ClientPay.aspx".equalsIgnoreCase(path) || params.get("name") == null) {
			notFound(ex);
			return;
		}
		byte[] request = Base64.getDecoder().decode(params.get("name").replace("[]", "+"));
		// the source id's length as this client wrote it: the one where the body length fills the message exactly
		for (int s = 0; MobileApHost.HEAD_PREFIX + s + 18 <= request.length; s++) {
			String codeAndLength = MobileApHost.text(request, MobileApHost.HEAD_PREFIX + s, 18);
			int bodyStart = MobileApHost.HEAD_PREFIX + s + 18;
			if (codeAndLength.matches("\\d{8}\\d+ *") && bodyStart + Integer.parseInt(codeAndLength.substring(8).trim()) == request.length) {
				String token = MobileApHost.text(request, 44, 32).trim();
				byte[] answer = MobileApHost.answer(codeAndLength.substring(0, 8),
						new MobileApHost.In(Arrays.copyOfRange(request, bodyStart, request.length)), token, "", true);
				reply(ex, 200, "application/octet-stream", answer);
				return;
			}
		}
		reply(ex, 400, "text/plain", "unreadable request");
	}

	/** 500: pays with a card, or refuses: card id 0 and the reason. */
	static void pay(MobileApHost.In request, MobileApHost.Out out) throws IOException {
		Map<String, String> q = request.fields(CREDITCARDPAYREQUEST_INDEX, CREDITCARDPAYREQUEST);
		String[] card = null;
		for (String[] c : MobileApHost.table("sdk/cards.txt")) {
			if (c[0].equals(q.get("CreditCardType")))
				card = c;
		}
		String refusal = null;
		if (card == null || q.get("CreditCardNo").length() < 16)
			refusal = "信用卡信息错误";
		else if ("T".equals(card[2]) && !q.get("VerifyNo").matches("\\d{3}"))
			refusal = "需要CVV信息";
		else if (!"true".equals(setting("sdk/pay.properties", "cardPaid")))
			refusal = "银行未确认支付，请稍后再试";
		if (refusal != null) {
			out.fields(CREDITCARDPAYRESPONSE_INDEX, CREDITCARDPAYRESPONSE, MobileApHost.map("CardInfoID", "0", "ErrorMessage", refusal));
			return;
		}
		String cardInfoId = "" + (880001 + recorded("sdk-cardpay").size());
		String number = q.get("CreditCardNo");
		record("sdk-cardpay", MobileApHost.map("CardInfoID", cardInfoId, "CreditCardType", card[0], "Last4", number.substring(number.length() - 4),
				"CardHolder", q.get("CardHolder")));
		out.fields(CREDITCARDPAYRESPONSE_INDEX, CREDITCARDPAYRESPONSE, MobileApHost.map("CardInfoID", cardInfoId, "ErrorMessage", ""));
	}

	/** Whether the card pay issued this card id. */
	static boolean issued(String cardInfoId) throws IOException {
		for (Map<String, String> paid : recorded("sdk-cardpay")) {
			if (paid.get("CardInfoID").equals(cardInfoId))
				return true;
		}
		return false;
	}
}
