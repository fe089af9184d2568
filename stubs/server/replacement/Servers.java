package replacement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Replacement servers for the hosts the app and its booking SDK call (none of them can be reached here).
 * HTTP on 80 and HTTPS on 443 (certificate stubs/server.jks, made by stubs/make-cert.sh) for every host in
 * stubs/hosts, told apart by the Host header and handed to the handler registered for that host below; plain TCP
 * on 8000 for the booking SDK's mobileap.example. Registered with surefire as a JUnit RunListener, it runs for the
 * whole test run; main() runs it alone. Paths are relative to the project root (the working directory). Each
 * HTTP(S) request's scheme, host and path are kept as recorded("requests").
 */
public class Servers extends RunListener {

	/** Host name → handler. A new host: write a Host subclass and add a line here (and the name to stubs/hosts). */
	static final Map<String, HttpHandler> HOSTS = new HashMap<String, HttpHandler>();
	static {
		HOSTS.put("www.transit-app.example", new TransitAppHost());
		AppVendorHost appVendor = new AppVendorHost();
		HOSTS.put("www.app-vendor.example", appVendor);
		HOSTS.put("apk.app-vendor.example", appVendor);
		HOSTS.put("www.travelinfo.example", new TravelInfoHost());
		LineHost lines = new LineHost();
		HOSTS.put("www.lineservice.example", lines);
		HOSTS.put("www.transit-service.example", lines);
		HOSTS.put("www.transit-member.example", new MemberHost());
		HOSTS.put("flights.example", new FlightsHost());
		HOSTS.put("m.variflight.com", new FlightsHost());
		HOSTS.put("dynamic.12306.cn", new RailwayHost());
		HOSTS.put("epay.12306.cn", new EpayHost());
		HOSTS.put("netpay.cmbchina.com", new CmbHost());
		HOSTS.put("netpay.ccb.example", new CcbHost());
		HOSTS.put("127.0.0.1", new PurchaseHost());
		HOSTS.put("ffp.feeyo.com", new FfpHost());
		HOSTS.put("cdn.feeyo.com", new FeeyoCdnHost());
		HOSTS.put("secure.example", new SecurePayHost());
		HOSTS.put("api.weibo.com", new WeiboHost());
	}

	public static final int SDK_PORT = 8000;

	private static HttpServer http;
	private static HttpsServer https;
	private static ServerSocket sdk;
	private static ExecutorService pool;

	@Override
	public void testRunStarted(Description description) throws Exception {
		start();
	}

	@Override
	public void testRunFinished(Result result) throws Exception {
		stop();
	}

	public static void main(String[] args) throws Exception {
		start();
		Runtime.getRuntime().addShutdownHook(new Thread(Servers::stop));
		Thread.currentThread().join();
	}

	public static synchronized void start() throws Exception {
		if (pool != null)
			return;
		Host.clearRecords();
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "replacement-server");
			t.setDaemon(true);
			return t;
		});
		HttpHandler dispatch = Servers::dispatch;
		try {
			http = HttpServer.create(new InetSocketAddress(80), 50);
			http.createContext("/", dispatch);
			http.setExecutor(pool);

			https = HttpsServer.create(new InetSocketAddress(443), 50);
			https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
			https.createContext("/", dispatch);
			https.setExecutor(pool);

			sdk = new ServerSocket(SDK_PORT);
		} catch (Exception e) {
			stop();
			throw e;
		}
		http.start();
		https.start();
		ServerSocket server = sdk;
		pool.execute(() -> acceptSdk(server));
		System.out.println("replacement servers: http :80, https :443, sdk tcp :" + SDK_PORT + ", hosts " + HOSTS.keySet());
	}

	public static synchronized void stop() {
		if (pool == null)
			return;
		if (http != null)
			http.stop(0);
		if (https != null)
			https.stop(0);
		try {
			if (sdk != null)
				sdk.close();
		} catch (IOException e) {
		}
		pool.shutdownNow();
		http = null;
		https = null;
		sdk = null;
		pool = null;
		System.out.println("replacement servers stopped");
	}

	private static SSLContext sslContext() throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(new File("stubs/server.jks"))) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		// Robolectric puts Conscrypt first among the JVM's security providers, and the JDK's TLS classes then fail
		// to initialise (EC groups); an engine made now initialises them with the JDK's own providers.
		context.createSSLEngine();
		return context;
	}

	private static void dispatch(HttpExchange ex) throws IOException {
		String host = ex.getRequestHeaders().getFirst("Host");
		if (host == null)
			host = ex.getLocalAddress().getAddress().getHostAddress();
		host = host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
		System.out.println("replacement " + host + " " + ex.getRequestMethod() + " " + ex.getRequestURI());
		Host.record("requests", Collections.singletonMap("url", (ex instanceof HttpsExchange ? "https://" : "http://") + host + ex.getRequestURI().getPath()));
		HttpHandler handler = HOSTS.get(host);
		try {
			if (handler == null)
				Host.reply(ex, 404, "text/plain", "no replacement for host " + host);
			else
				handler.handle(ex);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				Host.reply(ex, 500, "text/plain", String.valueOf(e));
			} catch (IOException headersAlreadySent) {
			}
		} finally {
			ex.close();
		}
	}

	private static void acceptSdk(ServerSocket server) {
		while (!server.isClosed()) {
			try {
				Socket socket = server.accept();
				pool.execute(() -> MobileApHost.serve(socket));
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}
}
