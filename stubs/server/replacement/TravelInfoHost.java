package replacement;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Replacement of www.travelinfo.example: FeedBackAct's suggestions (sremark, semail, stel, mac) are kept in
 * target/replacement/feedback.log, one a line, and read back with feedback().
 */
public class TravelInfoHost extends Host {

	@Override
	protected void serve(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		switch (path.toLowerCase(Locale.ROOT)) {
		case "/webhbdr/services/airlinesuggest/default.asp":
			String remark = params.get("sremark");
			if (remark == null || remark.isEmpty()) {
				reply(ex, 200, "text/plain", "0");
			} else {
				record("feedback", params);
				reply(ex, 200, "text/plain", "1");
			}
			break;
		case "/webhbdr/services/trainnumber/default.asp": // a train's stops, from the line services' timetable
			reply(ex, 200, "application/json", LineHost.trainStops(params));
			break;
		default:
			notFound(ex);
		}
	}

	/** The suggestions received since the servers started, oldest first, each as its parameters. */
	public static List<Map<String, String>> feedback() throws IOException {
		return recorded("feedback");
	}
}
