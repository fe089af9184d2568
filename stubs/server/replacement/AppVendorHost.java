package replacement;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;

/**
 * Replacement of www.app-vendor.example and apk.app-vendor.example (TabMainActivity.updateVersion and
 * ApkUpdateService): the latest version kept for the asked ID in stubs/data/app-vendor.properties, and the update
 * package stubs/data/app.apk.
 */
class AppVendorHost extends Host {

	@Override
	protected void serve(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		switch (path.toLowerCase(Locale.ROOT)) {
		case "/version/version.asp":
			String id = params.get("ID");
			String version = id == null ? null : setting("app-vendor.properties", id);
			if (version == null)
				notFound(ex);
			else
				reply(ex, 200, "application/json", "{\"Version\":\"" + version + "\"}");
			break;
		case "/android/app.apk":
			reply(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(data("app.apk").toPath()));
			break;
		default:
			notFound(ex);
		}
	}
}
