/*
 * Keeps process-wide session data (token, IP, user ID, user name, client ID and device UUID) in
 * one static string map and exposes it through static accessors. getAttribute supplies defaults
 * for missing keys, and isLogin uses it to tell a real user from the default traveler.
 * registCtripSDKApiKey checks the source ID, stores the device ID and the source ID, and then
 * initializes the location database. The instance method getCtripBusinessBean extracts a response
 * bean from an Android Message.
 */
package ctrip.business.service;

import android.app.Application;
import android.os.Message;

import ctrip.business.bean.BusinessCommonParameter;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.util.CtripException;
import ctrip.business.util.Location;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class BusinessController {

    private static BusinessController instance;

    private static Application mainApplication;
    // 单点登陆用户的唯一标识
    private static final String TOKEN = "Token";

    // 客户端IP
    private static final String IP = "IP";

    /**
     * 用户ID <BR>
     * Traveler为No Login
     */
    public static final String USER_ID = "UserId";

    // 用户名称
    private static final String USER_NAME = "UserName";

    // 客户端编号
    private static final String CLIENT_ID = "ClientId";

    // 设备唯一标识
    private static final String UUID = "UUID";

    /**
     * Shared by every static accessor; each entry is keyed by one of the name constants above, and
     * a later save under the same key replaces the earlier value.
     */
    private static HashMap<String, String> attributeMap = new HashMap<String, String>();


    /**
     * Creates the single instance on the first call; later calls return the same object.
     */
    public static BusinessController getInstance() {
        if (instance == null) {
            instance = new BusinessController();
        }
        return instance;
    }

    private static void setAttribute(String name, String value) {
        attributeMap.put(name, value);
    }

    /**
     * 保存Token
     *
     * @param token
     */
    protected static void saveToken(String token) {
        setAttribute(TOKEN, token);
    }

    public static String getToken() {
        return getAttribute(TOKEN);
    }

    /**
     * 保存IP
     *
     * @param ip
     */
    protected static void saveIp(String ip) {
        setAttribute(IP, ip);
    }

    public static String getIp() {
        return getAttribute(IP);
    }

    /**
     * 保存UserId
     *
     * @param userId
     */
    public static void saveUserId(String userId) {
        setAttribute(USER_ID, userId);
    }

    public static String getUserId() {
        return getAttribute(USER_ID);
    }

    public static String getUserName() {
        return getAttribute(USER_NAME);
    }

    public static String getClientId() {
        return getAttribute(CLIENT_ID);
    }

    public static String getUUID() {
        return getAttribute(UUID);
    }

    public static String getAttribute(String name) {
        // Missing keys fall back to defaults: USER_ID gives "Traveler", TOKEN gives a fixed
        // default token string, and any other name gives "". A stored key wins over the default,
        // even when its value is null.
        return (attributeMap.containsKey(name) ? (String) attributeMap.get(name) : (USER_ID.equals(name) ? "Traveler" : (TOKEN.equals(name) ? "ThisIsASpecialTokenForCTravelers" : "")));
    }

    public static boolean isLogin() {
        LogUtil.d("UserId::" + getAttribute(BusinessController.USER_ID));
        // Example: with no user ID saved, getAttribute returns "Traveler" and this is false; after
        // saveUserId("123") it returns "123" and this is true.
        return (!StringUtil.emptyOrNull(getAttribute(BusinessController.USER_ID)))
                && (!(getAttribute(BusinessController.USER_ID).equals("Traveler")));
    }

    public static Application getApplication() {
        return mainApplication;
    }

    public static void setApplication(Application application) {
        mainApplication = application;
    }

    public <T extends CtripResponseBean> T getCtripBusinessBean(Message msg) {
        T result = null;
        // Returns null unless msg.obj is a CtripResponseBean; the cast to T is unchecked, so a
        // wrong T shows up as a ClassCastException where the caller uses the result.
        if ((msg != null) && (msg.obj instanceof CtripResponseBean)) {
            result = (T) msg.obj;
        }
        return result;
    }

    /**
     * @param application 当前项目的Application
     * @param sourceID    来源ID
     * @param userId      设备唯一标识
     * @throws CtripException
     */
    public static void registCtripSDKApiKey(Application application,
                                            String sourceID, String userId) throws CtripException {
        try {
            // 校验GBK编码是否可用
            sourceID.getBytes("GBK");
            StringUtil.FillStr(userId, 64);
            setAttribute(UUID, userId);
            BusinessCommonParameter.SOURCEID = sourceID;
        } catch (UnsupportedEncodingException e) {
            throw new CtripException(
                    "Ctrip_SDK_Api_Key值错误！");
        }
        // Reached only when the check above passed, after the device ID and the source ID have
        // been stored.
        Location.initDB(application);
    }
}
