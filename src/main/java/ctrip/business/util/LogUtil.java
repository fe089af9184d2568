/*
 * Logging entry points for levels v, d, x, i, w and e, each taking a message, a cause or both.
 * Every method body is empty, so calls such as those from ServiceSender and ListUtil produce no
 * output.
 */
package ctrip.business.util;

public class LogUtil {

    private static final String TAG = "Ctrip";

    public static void v(String message) {
    }

    public static void v(String message, Throwable cause) {
    }

    public static void d(String message) {
    }

    /* 单独加入调试日志 */

    public static void x(String message) {
    }

    public static void d(String message, Throwable cause) {
    }

    public static void i(String message) {
    }

    public static void i(String message, Throwable cause) {
    }

    public static void e(String message) {
    }

    public static void w(String message) {
    }

    public static void w(String message, Throwable cause) {
    }

    public static void w(Throwable cause) {
    }

    public static void e(String message, Throwable cause) {
    }

    private static String buildMessage(String message) {
        StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
        return message + "\t#" + caller.getClassName() + "." + caller.getMethodName() + "()|:"
                + caller.getLineNumber();
    }

}
