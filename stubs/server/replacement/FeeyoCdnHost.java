package replacement;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;

/**
 * Replacement of cdn.feeyo.com: the airline logos the passbook's member sites name (wLogo in
 * stubs/data/ffp/webs.txt), served from stubs/data/ffp/logo.
 */
public class FeeyoCdnHost extends Host {

	@Override
	protected void serve(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		String name = path.toLowerCase(Locale.ROOT);
		File logo = data("ffp/logo/" + name.substring(name.lastIndexOf('/') + 1));
		if (name.startsWith("/ffp/logo/") && name.endsWith(".png") && logo.isFile())
			reply(ex, 200, "image/png", Files.readAllBytes(logo.toPath()));
		else
			notFound(ex);
	}
}
