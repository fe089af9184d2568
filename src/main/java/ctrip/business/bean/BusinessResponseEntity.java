/*
 * A response holder for a business call: the result bean, a state string, error text and extra
 * info. getInstance() builds a new instance each time with non-null string defaults, so callers
 * can read the text fields without checking for null.
 */
package ctrip.business.bean;

public class BusinessResponseEntity {
    private CtripBusinessBean responseBean;
    /**
     * The misspelled RESPONSE_SUCCES matches the "0" default state set in the constructor.
     */
    public static final String RESPONSE_SUCCES = "0";
    public static final String RESPONSE_FAIL = "1";
    private String responseState;
    private String errorInfo;
    private String addInfo;

    private BusinessResponseEntity() {
        // A fresh response counts as successful ("0") with empty error and extra text until a
        // setter changes them; only the bean starts null.
        this.responseBean = null;
        this.responseState = "0";
        this.errorInfo = "";
        this.addInfo = "";
    }

    public static BusinessResponseEntity getInstance() {
        BusinessResponseEntity response = new BusinessResponseEntity();
        return response;
    }

    public String getErrorInfo() {
        return this.errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getAddInfo() {
        return this.addInfo;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public void setResponseBean(CtripBusinessBean inputBean) {
        this.responseBean = inputBean;
    }

    public CtripBusinessBean getResponseBean() {
        return this.responseBean;
    }

    public void setResponseState(String inputName) {
        this.responseState = inputName;
    }

    public String getResponseState() {
        return this.responseState;
    }
}
