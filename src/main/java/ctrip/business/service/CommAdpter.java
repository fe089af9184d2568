/*
 * Sends one business request to a server and turns the fixed-width reply into a string map plus
 * body bytes. The TCP path is excute and the HTTPS path is excuteSSL. Each path builds a
 * fixed-width text head from identity values held by BusinessController and appends the
 * GBK-encoded body. It then reads a fixed-length response head, cuts it into fields by byte
 * offset, and reads exactly the number of body bytes the head announces. Failures never throw to
 * the caller; they come back as ResponseCode "01" with an ExceptionCode. The static stream and
 * socket sets let closeAll, called from another thread, close a TCP exchange that is still
 * running, and the token in every response head is saved back for the next request.
 */
package ctrip.business.service;

import android.util.Log;

import ctrip.business.bean.BusinessCommonParameter;
import ctrip.business.bean.CommResponse;
import ctrip.business.util.Base64Coder;
import ctrip.business.util.CtripException;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class CommAdpter {

	/**
	 * 测试模式开关
	 */
	public static final boolean IS_TEST = false;

	public static boolean IS_CREDITCARD_TEST = false;

	public static boolean IS_VP_TEST = false;

	/**
	 * 连接服务器超时
	 */
	public static final int CONNECT_TIMEOUT = 30000;

	/**
	 * Size of each chunk when reading a body. Bodies longer than this are read in a loop of reads
	 * of at most 1024 bytes; shorter ones are read with a single readFully.
	 */
	private static final int READ_BUFFER_LENGTH = 1024;

	/**
	 * 读服务器返回超时
	 */
	private static final int READ_TIMEOUT = 30000;

	/**
	 * Also used by excute as the size of the buffer the TCP response head is read into.
	 */
	private static final int REQUEST_SYSTEM_HEAD_LENGTH = 120;

	/**
	 * Matches the layout parsed by buileResponseHead, whose last field is the one byte at offset
	 * 84, so 84 + 1 = 85.
	 */
	private static final int RESPONSE_SYSTEM_HEAD_LENGTH = 85;

	/**
	 * excuteSSL reads exactly this many bytes before the body. The last field buileResponseHeadSSL
	 * parses, LIST6, covers offsets 69 to 71, so it ends at 72.
	 */
	private static final int RESPONSE_SYSTEM_HEAD_LENGTH_SSL = 72;

	/**
	 * Extra block that follows the TCP head only when ResponseCode is "01".
	 * buileResponseExceptionInfoHead decodes it whole into EXCEPTION_INFO.
	 */
	private static final int RESPONSE_SYSTEM_HEAD_EXCEPTION_INFO_LENGTH = 256;

	private static final int SERVICE_HEAD_LENGTH = 18;

	private static final int EXTEND_HEAD_LENGTH = 95;

	public static final String RESPONSE_CODE = "ResponseCode";

	public static final String RETURN_DATA = "ReturnData";

	public static final String KEEP_CONNECT_STATUS = "KEEP_CONNECT_STATUS";

	public static final String IS_RESPONSE_COMPRESS = "IS_RESPONSE_COMPRESS";

	public static final String IS_RESPONSE_ENCRYPT = "IS_RESPONSE_ENCRYPT";

	public static final String RESPONSE_BODY_LENGTH = "ResponseBodyLength";

	public static final String RESPONSE_BODY_LENGTH_BEFORE_COMPRESS = "ResponseBodyLengthBeforeCompress";

	public static final String EXCEPTION_CODE = "ExceptionCode";

	public static final String RESPONSEBYTE = "ResponseByte";

	public static final String THREAD_TOKEN = "ThreadToken";

	public static final String LIST1 = "List1";

	public static final String LIST2 = "List2";

	public static final String LIST3 = "List3";

	public static final String LIST4 = "List4";

	public static final String LIST5 = "List5";

	public static final String LIST6 = "List6";

	public static final String EXCEPTION_INFO = "EXCEPTION_INFO";

	public static final String RESPONSE_CODE_SUCCESS = "00";

	public static final String RESPONSE_CODE_ERROR = "01";

	public static final String RESPONSE_CODE_FAIL = "02";

	public static String SERVER_IP = "203.0.113.10";

	/**
	 * Resolved only when BusinessController has no cached server address. A successful lookup is
	 * cached, so later calls skip DNS.
	 */
	private static final String SERVER_IP_DNS = "mobileap.example";

	/**
	 * excuteSSL always sends to this host and path, with the whole encoded request carried in the
	 * query string.
	 */
	private static final String WAP_SSL_SERVER_IP = "secure.example/wapSecurity/ClientPay.aspx";

	private static final String WAP_SSL_SERVER_IP_TEST = "wapsecuretest.example/wapSecurity/ClientPay.aspx";

	private static final String WAP_SSL_SERVER_IP_DEV = "10.169.129.20/wapSecurity/ClientPay.aspx";

	private static int PORT = 8000;

	public static int PORT_TEST = 8000;

	/**
	 * These sets hold the resources of an exchange that is in progress. excute adds to them after
	 * connecting and removes its own entries in its finally block, and closeAll closes whatever is
	 * still in them.
	 */
	private static HashSet<Socket> socketSet = new HashSet<Socket>();

	private static HashSet<OutputStream> outputStreamSet = new HashSet<OutputStream>();

	private static HashSet<InputStream> inputStreamSet = new HashSet<InputStream>();

	private static HashSet<SSLSocket> sslConnectorSet = new HashSet<SSLSocket>();

	/**
	 * Runs one blocking request over a plain socket. It connects, writes the head and body, reads
	 * the head, and then reads the body or the error-info block depending on ResponseCode.
	 */
	protected static CommResponse excute(String submit, String businessCode) {

		HashMap<String, String> attributeMap = new HashMap<String, String>(16);
		CommResponse commResponse = new CommResponse();
		Socket connector = null;
		OutputStream outputStream = null;
		InputStream inputStream = null;
		String serverip = BusinessController.getIp();
		// If the response is not a success, this head buffer is the byte array that gets returned.
		byte[] inputeByte = new byte[RESPONSE_SYSTEM_HEAD_LENGTH];

		try {
			// The length field counts GBK bytes, not characters. For example, two Chinese
			// characters give "4", because GBK uses two bytes for each.
			String head = buileRequestHead(new Integer(
							submit.getBytes("GBK").length).toString(),
					businessCode);
			connector = SocketFactory.getDefault().createSocket();
			try {
				// An empty cached address triggers a DNS lookup. If that lookup fails it throws,
				// and the outer catch turns this into an error response.
				if (serverip == null || serverip.equals("")) {
					serverip = getIPbyHostName(SERVER_IP_DNS);
				}
				SocketAddress socketAddress = new InetSocketAddress(serverip,
						PORT);
				connector.connect(socketAddress, CONNECT_TIMEOUT);
			} catch (Exception e) {
				// The exception is rethrown after logging so that the outer handlers still map it
				// to ResponseCode "01".
				LogUtil.d("Exception", e);
				throw e;
			}
			// The socket is registered only after connect succeeds, so closeAll cannot cut short a
			// connect that is still pending.
			socketSet.add(connector);
			// A read that stalls for 30 s throws SocketTimeoutException. That is an IOException
			// and becomes an error response.
			connector.setSoTimeout(READ_TIMEOUT);
			outputStream = connector.getOutputStream();
			outputStreamSet.add(outputStream);
			// 请求头含 token，只记录长度
			LogUtil.d("$$Request Head length = [" + head.length() + "]");
			LogUtil.d("$$Request body = [" + submit + "]");
			// Head and body are joined and written in a single GBK-encoded write.
			outputStream
					.write((new StringBuilder(head).append(submit).toString())
							.getBytes("GBK"));
			inputStream = connector.getInputStream();
			inputStreamSet.add(inputStream);
			// This fails only when the stream ends before any byte arrives. A head cut short still
			// gets parsed: the unread bytes stay zero, and trim removes the resulting NUL
			// characters.
			if (readFully(inputStream, inputeByte) >= 0) {
				buileResponseHead(inputeByte, attributeMap);
				// buileResponseHead always puts RESPONSE_CODE, so this lookup cannot return null.
				if (attributeMap.get(RESPONSE_CODE).equals(RESPONSE_CODE_SUCCESS)) {
					int maxLength = StringUtil.toInt(attributeMap
							.get(RESPONSE_BODY_LENGTH));
					int maxLengthAfterCompress = StringUtil.toInt(attributeMap
							.get(RESPONSE_BODY_LENGTH_BEFORE_COMPRESS));
					int remain;
					LogUtil.d("$$IS_RESPONSE_COMPRESS=="
							+ attributeMap.get(IS_RESPONSE_COMPRESS).equals(
									"1"));
					// The body is treated as gzip only when the flag is "1" and both lengths are
					// positive. For example, 500 compressed bytes and 2000 uncompressed bytes give
					// a 2000-byte buffer that is filled from the decompressing stream.
					if (attributeMap.get(IS_RESPONSE_COMPRESS).equals("1")
							&& maxLength > 0 && maxLengthAfterCompress > 0) {
						GZIPInputStream gis = new GZIPInputStream(inputStream,
								maxLength);
						// After this reassignment, reads and the close in finally both go through
						// the gzip wrapper.
						inputStream = gis; // 解压后变为新的输入流
						inputStreamSet.add(gis);
						// 新建字节数组 用于接收解压后的数据
						inputeByte = new byte[maxLengthAfterCompress];
					} else {
						// For an uncompressed body the announced length is also the target length,
						// so the read loop below handles both cases the same way.
						inputeByte = new byte[maxLength];
						maxLengthAfterCompress = maxLength;
					}
					LogUtil.d("$$End IS_RESPONSE_COMPRESS=="
							+ attributeMap.get(IS_RESPONSE_COMPRESS).equals(
									"1"));
					if (maxLengthAfterCompress > READ_BUFFER_LENGTH) {
						int totalRead = 0;
						while (totalRead < maxLengthAfterCompress) {
							// Each read asks for at most 1024 bytes and may return fewer;
							// totalRead advances by the count actually read. For a 2000-byte body
							// this means a request for 1024 bytes and then one for whatever is
							// left.
							if ((remain = maxLengthAfterCompress - totalRead) > READ_BUFFER_LENGTH) {
								remain = inputStream.read(inputeByte,
										totalRead, READ_BUFFER_LENGTH);
							} else {
								remain = inputStream.read(inputeByte,
										totalRead, remain);
							}
							// If the stream ends early, the rest of the buffer is filled with
							// spaces, so the array keeps its announced length. For example, ending
							// at 1500 of 2000 bytes leaves 500 spaces at the end.
							if (remain == -1) {
								for (int index = totalRead; index < maxLengthAfterCompress; ++index)
									inputeByte[index] = ' ';
								break;
							}
							totalRead += remain;
						}
					} else {
						// Short bodies are read with readFully. If the stream ends early here, the
						// trailing bytes stay zero instead of being set to spaces.
						readFully(inputStream, inputeByte);
					}
				} else if (attributeMap.get(RESPONSE_CODE).equals(
						RESPONSE_CODE_ERROR)) {
					// An error reply carries a 256-byte text block after the head. It is decoded
					// only if at least one byte of it arrives.
					byte[] headExceptionInfoByte = new byte[RESPONSE_SYSTEM_HEAD_EXCEPTION_INFO_LENGTH];
					if (readFully(inputStream, headExceptionInfoByte) >= 0) {
						buileResponseExceptionInfoHead(headExceptionInfoByte,
								attributeMap);
					}
				}
			} else {
				// No head bytes at all is reported the same way as a connection failure.
				attributeMap.put(RESPONSE_CODE, RESPONSE_CODE_ERROR);
				attributeMap.put(EXCEPTION_CODE, "300000001");
				LogUtil.e("Commadapter execute Inpute size < 0");
			}
		} catch (UnknownHostException e) {
			attributeMap.put(RESPONSE_CODE, RESPONSE_CODE_ERROR);
			attributeMap.put(EXCEPTION_CODE, "300000001");
			LogUtil.e("Commadapter execute Exception", e);
		} catch (IOException e) {
			attributeMap.put(RESPONSE_CODE, RESPONSE_CODE_ERROR);
			attributeMap.put(EXCEPTION_CODE, "300000001");
			LogUtil.e("Commadapter execute Exception", e);
		} catch (Exception e) {
			// Any Exception raised in the try block ends up here, including one from building the
			// head when no UUID is registered.
			attributeMap.put(RESPONSE_CODE, RESPONSE_CODE_ERROR);
			attributeMap.put(EXCEPTION_CODE, "300000001");
			LogUtil.e("Commadapter execute Exception", e);
		} finally {
			try
			{
				// Entries are removed from the sets before closing, so a later closeAll will not
				// touch these resources. HashSet accepts null, so removal is harmless when a step
				// never ran.
				inputStreamSet.remove(inputStream);
				outputStreamSet.remove(outputStream);
				socketSet.remove(connector);
				if (inputStream != null)
					inputStream.close();
				if (outputStream != null)
					outputStream.close();
				if (connector != null)
					connector.close();
			} catch(IOException e) {
				LogUtil.e("Commadapter execute Exception", e);
			}
		}
		// The map and bytes are returned whatever the outcome, so callers must check ResponseCode
		// before using the bytes.
		commResponse.setAttributeMap(attributeMap);
		commResponse.setResponseByte(inputeByte);
		return commResponse;
	}

	/**
	 * 根据机器名获取IP地址并且记录下来
	 * 
	 * @param machineName
	 *            机器名称
	 * @return 机器的IP地址
	 * @throws Exception
	 *             请保证外层调用捕获此异常
	 */
	private static String getIPbyHostName(String machineName) throws Exception {
		String serverip = "";

		// An UnknownHostException is swallowed here. The result then depends on
		// StringUtil.checkIp, and any value that check rejects raises Exception.
		try {
			serverip = InetAddress.getByName(machineName).getHostAddress();
		} catch (UnknownHostException e) {
		}
		// Only an address that passes checkIp is cached for reuse.
		if (StringUtil.checkIp(serverip)) {
			// 记录本次的ip到缓存
			BusinessController.saveIp(serverip);
		} else {
			throw new Exception("Get ip fail");
		}

		return serverip;
	}

	/**
	 * Sends the request as a single HTTPS GET and parses a shorter head that has no compression
	 * fields. This means the body is always read raw.
	 */
	protected static CommResponse excuteSSL(String submit, String businessCode) {
		CommResponse commResponse = new CommResponse();
		HashMap<String, String> attributeMap = new HashMap<String, String>(16);
		byte[] inputeByte = new byte[RESPONSE_SYSTEM_HEAD_LENGTH_SSL];
		HttpsURLConnection httpsConn = null;
		try {
			SSLContext context = null;
			URL url = null;
			SSLSocketFactory sslSocketFactory = null;
			String sslServer = WAP_SSL_SERVER_IP;
			String head = buileRequestHeadSSL(new Integer(
					submit.getBytes("GBK").length).toString(), businessCode);
			// Head and body are Base64-encoded together so the request fits in a URL query
			// parameter.
			String msg = Base64Coder
					.encodeString((new StringBuilder(head).append(submit))
							.toString());
			// A literal '+' in a query string is commonly decoded as a space, so each '+' is sent
			// as "[]".
			msg = msg.replaceAll("\\+", "[]");
			url = new URL("https://" + sslServer + "?name=" + msg);
			context = SSLContext.getInstance("TLS");
			// Passing null key managers and trust managers makes the TLS context use the
			// platform's default ones.
			context.init(null, null, new SecureRandom());
			sslSocketFactory = context.getSocketFactory();
			httpsConn = (HttpsURLConnection) url.openConnection();
			httpsConn.setSSLSocketFactory(sslSocketFactory);
			// On this path only the connect timeout is set.
			httpsConn.setConnectTimeout(CONNECT_TIMEOUT);
			httpsConn.connect();
			InputStream inputStream = httpsConn.getInputStream();
			if (readFully(inputStream, inputeByte) >= 0) {
				buileResponseHeadSSL(inputeByte, attributeMap);
				// Non-success codes skip the body and the exception-info block, so the 72-byte
				// head is what gets returned.
				if (attributeMap.get(RESPONSE_CODE).equals(RESPONSE_CODE_SUCCESS)) {
					int maxLength = StringUtil.toInt(attributeMap
							.get(RESPONSE_BODY_LENGTH));
					inputeByte = new byte[maxLength];
					if (maxLength > READ_BUFFER_LENGTH) {
						int totalRead = 0;
						int remain = 0;
						while (totalRead < maxLength) {
							if ((remain = maxLength - totalRead) > READ_BUFFER_LENGTH) {
								remain = inputStream.read(inputeByte,
										totalRead, READ_BUFFER_LENGTH);
							} else {
								remain = inputStream.read(inputeByte,
										totalRead, remain);
							}
							// Same early-end handling as the TCP path: the unread tail is filled
							// with spaces and the loop stops.
							if (remain == -1) {
								for (int index = totalRead; index < maxLength; ++index)
									inputeByte[index] = ' ';
								break;
							}
							totalRead += remain;
						}
					} else {
						readFully(inputStream, inputeByte);
					}
				}
			} else {
				attributeMap.put(RESPONSE_CODE, RESPONSE_CODE_ERROR);
				attributeMap.put(EXCEPTION_CODE, "300000001");
				LogUtil.e("inputStream is null");
			}
		} catch (Exception e) {
			// Every failure, including a non-200 HTTP status raised by getInputStream, maps to the
			// same error code.
			attributeMap.put(RESPONSE_CODE, RESPONSE_CODE_ERROR);
			attributeMap.put(EXCEPTION_CODE, "300000001");
			LogUtil.e("Commadapter execute Exception", e);
		} finally {
			if (httpsConn != null) {
				try {
					httpsConn.disconnect();
				} catch (Exception e) {
					Log.e("==CommAdpter==", "==CommAdpter==", e);
				}
			}
		}
		commResponse.setAttributeMap(attributeMap);
		commResponse.setResponseByte(inputeByte);
		return commResponse;
	}

	/**
	 * Reads until the buffer is full or the stream ends. It returns -1 only if the stream ends
	 * before any byte arrives; otherwise it returns the number of bytes read. For example, a
	 * 120-byte buffer on a stream that ends after 85 bytes returns 85, and an empty buffer returns
	 * 0 without reading.
	 */
	private static int readFully(InputStream in, byte[] buf) throws IOException {
		int total = 0;
		while (total < buf.length) {
			int n = in.read(buf, total, buf.length - total);
			if (n < 0) {
				return total == 0 ? -1 : total;
			}
			total += n;
		}
		return total;
	}

	/**
	 * Closes input streams, then output streams, then SSL sockets, then plain sockets. Closing a
	 * socket from another thread makes a blocked read in excute throw, which turns into an error
	 * response. Entries are left in the sets, and the first exception silently ends the whole
	 * pass.
	 */
	public static void closeAll() {
		try
		{
			if(inputStreamSet.size() > 0) {
				Iterator<InputStream> its = inputStreamSet.iterator();
				while(its.hasNext()) {
					InputStream is = its.next();
					if(is != null)
						is.close();
				}
			}
			if(outputStreamSet.size() > 0) {
				Iterator<OutputStream> ots = outputStreamSet.iterator();
				while(ots.hasNext()) {
					OutputStream os = ots.next();
					if(os != null)
						os.close();
				}
			}
			if(sslConnectorSet.size() > 0) {
				Iterator<SSLSocket> ss = sslConnectorSet.iterator();
				while(ss.hasNext()) {
					SSLSocket ssl = ss.next();
					if(ssl != null)
						ssl.close();
				}
			}
			if(socketSet.size() > 0) {
				Iterator<Socket> sockets = socketSet.iterator();
				while(sockets.hasNext()) {
					Socket socket = sockets.next();
					if(socket != null)
						socket.close();
				}
			}
		} catch(Exception e) {
			return;
		}
	}

	/** 构建Tcp请求头 */
	private static String buileRequestHead(String strLength, String businessCode) {
		// Fields are appended in a fixed order, and each FillStr call is given that field's width
		// so the server can split the head by position. The field order must match the server's
		// layout.
		StringBuilder requestHead = new StringBuilder(
				REQUEST_SYSTEM_HEAD_LENGTH + SERVICE_HEAD_LENGTH
						+ EXTEND_HEAD_LENGTH);
		requestHead.append("38");
		requestHead.append("01");
		requestHead
				.append(StringUtil.FillStr(BusinessController.getUserId(), 20)); // 用户id

		requestHead.append(StringUtil.FillStr(BusinessController.getClientId(),
				20)); // 客户端id
		requestHead.append(StringUtil.FillStr(BusinessController.getToken(), 32)); // token
		requestHead.append(StringUtil.FillStr("1.0", 20));
		requestHead.append(StringUtil.FillStr("", 10));
		requestHead.append(StringUtil.FillStr("", 10));
		requestHead.append(BusinessCommonParameter.SOURCEID);
		requestHead.append(businessCode);
		requestHead.append(StringUtil.FillStr(strLength, 10));
		requestHead
				.append(StringUtil.FillStr("10000000", 8));
		requestHead.append("0");
		requestHead.append(StringUtil.FillStr("00000000", 8));
		requestHead.append("0");
		requestHead.append("0");
		requestHead.append(StringUtil.FillStr("0", 8));
		String uuid = BusinessController.getUUID();
		// The UUID is required before any request can be built. The thrown CtripException is
		// caught in excute and reported as ResponseCode "01".
		if (StringUtil.emptyOrNull(uuid)) {
			throw new CtripException(
					"未注册 Ctrip_SDK_Api_Key，请在调用服务前调用  BusinessController.registCtripSDKApiKey(String apiKey, String userId)");
		}
		requestHead.append(StringUtil.FillStr(uuid, 64));
		requestHead.append(StringUtil.FillStr("0000", 4));
		return requestHead.toString();
	}

	/**
	 * 分解响应头
	 */
	private static void buileResponseHead(byte[] headByte,
			HashMap<String, String> attributeMap)
			throws UnsupportedEncodingException {
		// Layout by byte offset: code 0–1, token 2–33, body length 34–43, exception code 44–52,
		// return data 53, six 3-byte list fields 54–71, compress flag 72, uncompressed length
		// 73–82, encrypt flag 83, keep-connect 84. Each field is decoded as GBK and trimmed.
		attributeMap.put(RESPONSE_CODE,
				(new String(headByte, 0, 2, "GBK")).trim());
		// The token is saved whatever the response code is, and the next head built by
		// buileRequestHead sends it back.
		BusinessController
				.saveToken((new String(headByte, 2, 32, "GBK")).trim());
		attributeMap.put(RESPONSE_BODY_LENGTH,
				(new String(headByte, 34, 10, "GBK")).trim());
		attributeMap.put(EXCEPTION_CODE,
				(new String(headByte, 44, 9, "GBK")).trim());
		attributeMap.put(RETURN_DATA,
				(new String(headByte, 53, 1, "GBK")).trim());
		attributeMap.put(LIST1, (new String(headByte, 54, 3, "GBK")).trim());
		attributeMap.put(LIST2, (new String(headByte, 57, 3, "GBK")).trim());
		attributeMap.put(LIST3, (new String(headByte, 60, 3, "GBK")).trim());
		attributeMap.put(LIST4, (new String(headByte, 63, 3, "GBK")).trim());
		attributeMap.put(LIST5, (new String(headByte, 66, 3, "GBK")).trim());
		attributeMap.put(LIST6, (new String(headByte, 69, 3, "GBK")).trim());
		attributeMap.put(IS_RESPONSE_COMPRESS,
				(new String(headByte, 72, 1, "GBK")).trim());
		attributeMap.put(RESPONSE_BODY_LENGTH_BEFORE_COMPRESS,
				(new String(headByte, 73, 10, "GBK")).trim());
		attributeMap.put(IS_RESPONSE_ENCRYPT,
				(new String(headByte, 83, 1, "GBK")).trim());
		attributeMap.put(KEEP_CONNECT_STATUS,
				(new String(headByte, 84, 1, "GBK")).trim());
	}

	private static String buileRequestHeadSSL(String strLength, String businessCode) {
		StringBuilder requestHead = new StringBuilder(
				REQUEST_SYSTEM_HEAD_LENGTH + SERVICE_HEAD_LENGTH);
		// Built the same way as the TCP head apart from the first field, and it stops after the
		// length field, without the extended fields.
		requestHead.append("30");
		requestHead.append("01");
		requestHead
				.append(StringUtil.FillStr(BusinessController.getUserId(), 20)); // 用户id
		requestHead.append(StringUtil.FillStr(BusinessController.getClientId(),
				20)); // 客户端id
		requestHead.append(StringUtil.FillStr(BusinessController.getToken(), 32)); // token
		requestHead.append(StringUtil.FillStr("1.0", 20));
		requestHead.append(StringUtil.FillStr("", 10));
		requestHead.append(StringUtil.FillStr("", 10));
		requestHead.append(BusinessCommonParameter.SOURCEID);
		requestHead.append(businessCode);
		requestHead.append(StringUtil.FillStr(strLength, 10));
		return requestHead.toString();
	}

	/**
	 * Same offsets as buileResponseHead up to byte 71. It does not put the compress,
	 * length-before-compress, encrypt or keep-connect keys, so callers must not expect them from
	 * excuteSSL.
	 */
	private static void buileResponseHeadSSL(byte[] headByte,
			HashMap<String, String> attributeMap)
			throws UnsupportedEncodingException {
		attributeMap.put(RESPONSE_CODE,
				(new String(headByte, 0, 2, "GBK")).trim());
		BusinessController
				.saveToken((new String(headByte, 2, 32, "GBK")).trim());
		attributeMap.put(RESPONSE_BODY_LENGTH,
				(new String(headByte, 34, 10, "GBK")).trim());
		attributeMap.put(EXCEPTION_CODE,
				(new String(headByte, 44, 9, "GBK")).trim());
		attributeMap.put(RETURN_DATA,
				(new String(headByte, 53, 1, "GBK")).trim());
		attributeMap.put(LIST1, (new String(headByte, 54, 3, "GBK")).trim());
		attributeMap.put(LIST2, (new String(headByte, 57, 3, "GBK")).trim());
		attributeMap.put(LIST3, (new String(headByte, 60, 3, "GBK")).trim());
		attributeMap.put(LIST4, (new String(headByte, 63, 3, "GBK")).trim());
		attributeMap.put(LIST5, (new String(headByte, 66, 3, "GBK")).trim());
		attributeMap.put(LIST6, (new String(headByte, 69, 3, "GBK")).trim());
	}

	private static void buileResponseExceptionInfoHead(byte[] headExceptionInfoByte,
			HashMap<String, String> attributeMap)
			throws UnsupportedEncodingException {
		// Decodes the whole 256-byte block, and trim drops the padding. A block that was only
		// partly read leaves zero bytes, which trim also removes.
		attributeMap.put(EXCEPTION_INFO,
				(new String(headExceptionInfoByte, 0, 256, "GBK")).trim());
	}

}
