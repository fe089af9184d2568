package replacement;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

/**
 * Replacement of www.transit-app.example, the app's start-up calls (MyApp): the days train tickets are sold ahead
 * (setting ticketDays of stubs/data/transit-app.properties) and the city list (stubs/data/cities.txt, version
 * setting cityVersion) as the XML that engine.ParseXml and xmlParser.CityListXmlParser read.
 */
class TransitAppHost extends Host {

	@Override
	protected void serve(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		switch (path.toLowerCase(Locale.ROOT)) {
		case "/webhbdr/services/trainticketday/default.asp":
			reply(ex, 200, "text/plain", setting("transit-app.properties", "ticketDays"));
			break;
		case "/webhbdr/services/cityxml/version.asp":
			reply(ex, 200, "text/xml", cityXml(params.get("CityVersion")));
			break;
		default:
			notFound(ex);
		}
	}

	/** The server's city version, and its cities unless the asking version is that one already. */
	static String cityXml(String askingVersion) throws IOException {
		String version = setting("transit-app.properties", "cityVersion");
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<CityList>\n");
		xml.append("<Version>").append(escape(version)).append("</Version>\n");
		if (!version.equals(askingVersion)) {
			// name, full pinyin, short pinyin, latitude, longitude → string-1 … string-5, what ParseXml reads
			for (String line : lines("cities.txt")) {
				String[] fields = line.split("\t", -1);
				xml.append("<dict>");
				for (int i = 0; i < fields.length; i++)
					xml.append("<string-").append(i + 1).append('>').append(escape(fields[i])).append("</string-").append(i + 1).append('>');
				xml.append("</dict>\n");
			}
		}
		return xml.append("</CityList>\n").toString();
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
