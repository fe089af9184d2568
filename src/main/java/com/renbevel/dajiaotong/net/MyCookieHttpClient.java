/*
 * Keeps one process-wide Apache HttpClient whose cookie store is a static field, so every request,
 * including those from a rebuilt instance, sees the same cookies. getInstance builds or rebuilds
 * the instance under the class lock. The constructor loads an optional certificate asset into an
 * SSLContext that tries the system trust store first and the asset second, and registers a custom
 * TLS socket factory for https. httpGet and httpsPost both go through execute, which sets Referer,
 * rejects non-200 replies and buffers the body before the response is closed. shutDownClient
 * closes the client, clears the cookies and drops the instance.
 */
package com.renbevel.dajiaotong.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.DefaultHostnameVerifier;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import android.content.Context;

import com.renbevel.dajiaotong.model.HttpParamModel;

/**
 * 所有请求共用一个 cookie 的 http 客户端（保持火车票网站的登录状态）。
 * 除系统信任的证书外，还信任 app 资源中给出的证书。
 */
public class MyCookieHttpClient {

	/**
	 * Used as both the connect and the socket read timeout, in milliseconds (30 s).
	 */
	private static final int TimeOut = 30 * 1000;

	private static MyCookieHttpClient instance = null;
	/**
	 * Static rather than per instance, so rebuilding for another certificate keeps the login
	 * cookies; only shutDownClient clears it.
	 */
	private static final CookieStore cookieStore = new BasicCookieStore();

	private CloseableHttpClient httpClient;
	private String certAsset;

	public static synchronized MyCookieHttpClient getInstance(Context context, String certAsset) {
		// 已有的客户端没有信任要求的证书时重建，cookie 不变
		if (instance == null || (certAsset != null && !certAsset.equals(instance.certAsset))) {
			instance = new MyCookieHttpClient(context, certAsset);
		}
		return instance;
	}

	private MyCookieHttpClient(Context context, String certAsset) {
		this.certAsset = certAsset;
		SSLContext sslContext = null;
		if (certAsset != null) {
			try {
				// The asset stream is closed in finally even when parsing the certificate throws.
				InputStream in = context.getAssets().open(certAsset);
				try {
					sslContext = createSSLContext(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				// 证书读取失败时只信任系统证书
				e.printStackTrace();
			}
		}
		// Reached when no asset was given or loading it failed; the platform default context
		// trusts only the system store.
		if (sslContext == null) {
			try {
				sslContext = SSLContext.getDefault();
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalStateException(e);
			}
		}
		// 系统框架里带有旧版的 org.apache.http.conn.ssl 类，所以 https 不用 httpclient 的 SSLConnectionSocketFactory
		PoolingHttpClientConnectionManager connManager = new PoolingHttpClientConnectionManager(
				RegistryBuilder.<ConnectionSocketFactory> create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory())
						.register("https", new TlsSocketFactory(sslContext.getSocketFactory()))
						.build());
		// At most 20 pooled connections overall and 10 to any single route.
		connManager.setMaxTotal(20);
		connManager.setDefaultMaxPerRoute(10);
		RequestConfig config = RequestConfig.custom().setConnectTimeout(TimeOut)
				.setSocketTimeout(TimeOut).build();
		// Attaching the static cookieStore here is what lets cookies survive a rebuild.
		httpClient = HttpClients.custom().setConnectionManager(connManager)
				.setDefaultCookieStore(cookieStore).setDefaultRequestConfig(config).build();
	}

	private static SSLContext createSSLContext(InputStream certIn) throws Exception {
		// Parses one X.509 certificate and stores it alone, under a single alias, in a freshly
		// loaded empty keystore.
		X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(certIn);
		KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
		// load(null, null) initialises an empty keystore; setCertificateEntry fails on an
		// uninitialised one.
		keyStore.load(null, null);
		keyStore.setCertificateEntry("app_cert", cert);

		SSLContext sslContext = SSLContext.getInstance("TLS");
		// Combines a trust manager over the system store (null keystore) with one over the
		// single-certificate keystore. No key managers are given, so no client certificate is
		// offered.
		sslContext.init(null, new TrustManager[] {
				new CertTrustManager(getTrustManager(null), getTrustManager(keyStore)) }, null);
		return sslContext;
	}

	private static X509TrustManager getTrustManager(KeyStore keyStore) throws Exception {
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory
				.getDefaultAlgorithm());
		// init(null) uses the platform default trust store, while a keystore limits trust to what
		// it holds. The first X509TrustManager produced is returned.
		factory.init(keyStore);
		for (TrustManager tm : factory.getTrustManagers()) {
			if (tm instanceof X509TrustManager) {
				return (X509TrustManager) tm;
			}
		}
		throw new IllegalStateException("no X509TrustManager");
	}

	/**
	 * 先按系统证书校验，不通过再按 app 自带的证书校验
	 */
	private static class CertTrustManager implements X509TrustManager {
		private final X509TrustManager defaultTm;
		private final X509TrustManager certTm;

		CertTrustManager(X509TrustManager defaultTm, X509TrustManager certTm) {
			this.defaultTm = defaultTm;
			this.certTm = certTm;
		}

		public void checkClientTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			// Client checks use only the system trust manager; the asset certificate plays no
			// part.
			defaultTm.checkClientTrusted(chain, authType);
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			try {
				defaultTm.checkServerTrusted(chain, authType);
			} catch (CertificateException e) {
				// Reached only when the system check fails. If the asset check also fails, its
				// exception is the one thrown and the system one is lost.
				certTm.checkServerTrusted(chain, authType);
			}
		}

		public X509Certificate[] getAcceptedIssuers() {
			// System issuers come first, then the asset's; for example, 150 system certificates
			// plus 1 give an array of 151.
			X509Certificate[] a = defaultTm.getAcceptedIssuers();
			X509Certificate[] b = certTm.getAcceptedIssuers();
			X509Certificate[] all = new X509Certificate[a.length + b.length];
			System.arraycopy(a, 0, all, 0, a.length);
			System.arraycopy(b, 0, all, a.length, b.length);
			return all;
		}
	}

	/**
	 * 在连接上建立 TLS，并校验证书与域名相符
	 */
	private static class TlsSocketFactory implements LayeredConnectionSocketFactory {
		private final SSLSocketFactory factory;
		/**
		 * Matches the server certificate against the requested host name once the handshake is
		 * done.
		 */
		private final HostnameVerifier verifier = new DefaultHostnameVerifier();

		TlsSocketFactory(SSLSocketFactory factory) {
			this.factory = factory;
		}

		public Socket createSocket(HttpContext context) throws IOException {
			return new Socket();
		}

		public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host,
				InetSocketAddress remoteAddress, InetSocketAddress localAddress, HttpContext context)
				throws IOException {
			// Reuses the socket the connection manager created and binds it only when a local
			// address is asked for. It connects with the given timeout before TLS is layered on.
			Socket sock = socket != null ? socket : createSocket(context);
			if (localAddress != null) {
				sock.bind(localAddress);
			}
			sock.connect(remoteAddress, connectTimeout);
			// The host name, not the resolved address, is passed on, so TLS and the name check
			// both use the name the caller asked for.
			return createLayeredSocket(sock, host.getHostName(), remoteAddress.getPort(), context);
		}

		public Socket createLayeredSocket(Socket socket, String target, int port,
				HttpContext context) throws IOException {
			// autoClose true: closing the TLS socket also closes the plain socket under it.
			SSLSocket sslSocket = (SSLSocket) factory.createSocket(socket, target, port, true);
			// Forces the handshake now so the session and its certificates exist before the name
			// check.
			sslSocket.startHandshake();
			if (!verifier.verify(target, sslSocket.getSession())) {
				// A mismatch closes the socket before throwing, so the connection is not handed
				// back to the pool.
				sslSocket.close();
				throw new SSLPeerUnverifiedException("certificate does not match " + target);
			}
			return sslSocket;
		}
	}

	/**
	 * 发出请求，返回读入内存的内容；返回码不是 200 时抛出 IOException
	 */
	private HttpEntity execute(HttpUriRequest request, String referer) throws IOException {
		if (referer != null) {
			// setHeader replaces any Referer already on the request.
			request.setHeader("Referer", referer);
		}
		CloseableHttpResponse response = httpClient.execute(request);
		try {
			int status = response.getStatusLine().getStatusCode();
			if (status != HttpStatus.SC_OK) {
				// Throwing here still runs the finally below, so the response is released on
				// errors too.
				throw new IOException("http status " + status + " for " + request.getURI());
			}
			HttpEntity entity = response.getEntity();
			// The body is copied into memory before the response is closed. A missing entity
			// becomes an empty byte entity, so callers never get null.
			return entity == null ? new ByteArrayEntity(new byte[0]) : new BufferedHttpEntity(entity);
		} finally {
			response.close();
		}
	}

	/**
	 * GET 请求，参数拼在地址后，返回内容的输入流
	 */
	public InputStream httpGet(String url, List<HttpParamModel> params, String referer)
			throws Exception {
		// Parameters are appended in list order and URL-encoded by URIBuilder; a repeated name is
		// sent twice.
		URIBuilder uri = new URIBuilder(url);
		if (params != null) {
			for (HttpParamModel param : params) {
				uri.addParameter(param.getName(), param.getValue());
			}
		}
		// The returned stream reads the in-memory copy, so it stays usable after the connection is
		// released.
		return execute(new HttpGet(uri.build()), referer).getContent();
	}

	/**
	 * POST 表单，返回内容；失败时返回 null
	 */
	public String httpsPost(String url, List<NameValuePair> form, String referer) {
		try {
			HttpPost post = new HttpPost(url);
			// A null form sends a POST with no body.
			if (form != null) {
				post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
			}
			// Any failure, a non-200 status included, is printed and turned into null.
			return EntityUtils.toString(execute(post, referer), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 关闭客户端并清除 cookie（登录状态），下次 getInstance 时重建
	 */
	public void shutDownClient() {
		// Uses the same class lock as getInstance, so a concurrent getInstance sees either the old
		// instance before the close or builds a new one after it.
		synchronized (MyCookieHttpClient.class) {
			try {
				httpClient.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Cookies are cleared even when closing the client failed.
			cookieStore.clear();
			// Only the current instance is dropped. Closing an older, replaced instance leaves the
			// newer one in place, though the shared cookies are still cleared.
			if (instance == this) {
				instance = null;
			}
		}
	}
}
