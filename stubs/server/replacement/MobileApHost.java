package replacement;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * Replacement of the booking SDK's server, mobileap.example:8000 (ctrip CommAdpter). For now it takes a
 * connection, logs how many bytes the client wrote (its head holds a token) and closes; the protocol comes later.
 */
class MobileApHost {

	static void serve(Socket socket) {
		try (Socket s = socket) {
			s.setSoTimeout(2000);
			InputStream in = s.getInputStream();
			byte[] buffer = new byte[8192];
			int n = in.read(buffer);
			System.out.println("replacement mobileap.example:" + Servers.SDK_PORT + " got " + Math.max(n, 0) + " bytes");
		} catch (IOException e) {
			System.out.println("replacement mobileap.example:" + Servers.SDK_PORT + " " + e);
		}
	}
}
