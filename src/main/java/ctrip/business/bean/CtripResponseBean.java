package ctrip.business.bean;

import ctrip.business.util.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Adds a state string, error text and business ID to the singleton bean base. It also provides a
 * reflective dump of the runtime class's String fields, each found through its matching public
 * getter.
 */
public class CtripResponseBean extends CtripSingletonBean {
    /**
     * These constants have the same values as BusinessResponseEntity's success and fail codes.
     */
    public static final String RESPONSE_STATE_SUCCESS = "0";
    public static final String RESPONSE_STATE_FAIL = "1";
    private int businessID;
    /**
     * Unlike BusinessResponseEntity, the state here starts as null, not "0".
     */
    private String responseState;
    private String errorInfo;
    private static final long serialVersionUID = -883443378030842741L;

    public String getErrorInfo() {
        return this.errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getResponseState() {
        return this.responseState;
    }

    public void setResponseState(String responseState) {
        this.responseState = responseState;
    }

    public int getBusinessID() {
        return this.businessID;
    }

    public void setBusinessID(int businessID) {
        this.businessID = businessID;
    }

    // Dumps the String fields of the concrete bean class via their getters
    public String getBeanString() {
        Class<? extends Object> classObj = getClass();
        // getDeclaredFields covers only the runtime class, so a subclass dump leaves out the
        // errorInfo and responseState declared here. The order of the fields is not guaranteed.
        Field[] fieldList = classObj.getDeclaredFields();
        StringBuffer buffer = new StringBuffer();
        buffer.append("ClassName:").append(classObj.getSimpleName()).append("-->>\n\n");
        for (Field field : fieldList) {
            System.out.println(field.getGenericType());
            String genericType_1 = field.getGenericType().toString();
            LogUtil.d("---GenericType_1 ==" + genericType_1);
            // The test compares Type.toString(), so only fields declared exactly as String are
            // dumped. The ArrayList branch only logs and adds nothing to the output.
            if (genericType_1.equals("class java.lang.String")) {
                try {
                    String key = getMethodName(field.getName());
                    // A field with no matching public getter, such as a static constant whose name
                    // starts with an upper-case letter, throws inside this try. The trace is
                    // printed and the field is left out.
                    Method m = classObj.getMethod("get" + key, new Class[0]);
                    String name = (String) m.invoke(this, new Object[0]);
                    if (name == null) {
                        name = "null";
                    }
                    // Each entry looks like "ErrorInfo :  text" followed by a blank line, and a
                    // null value prints as "null".
                    buffer.append(key).append(" :  ").append(name).append("\n\n");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (genericType_1.equals("java.util.ArrayList")) {
                LogUtil.d("---genericType_2 ==" + genericType_1);
            }
        }
        return buffer.toString();
    }

    // Upper-cases the first (ASCII lower-case) letter of a field name
    private static String getMethodName(String fildeName) throws Exception {
        // For example, "errorInfo" gives 'e' = 101, then 101 − 97 + 65 = 69, which is 'E', so the
        // result is "ErrorInfo". An empty name throws ArrayIndexOutOfBoundsException, and
        // getBytes() uses the platform default charset.
        byte[] items = fildeName.getBytes();
        items[0] = (byte) ((items[0] - 97) + 65);
        return new String(items);
    }
}
