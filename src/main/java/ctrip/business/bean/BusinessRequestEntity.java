/*
 * A request holder carrying a business ID, a request bean and a token. Instances come only from
 * getInstance(), and every field keeps its default until a setter is called.
 */
package ctrip.business.bean;

public class BusinessRequestEntity {
    private int businessID;
    private CtripBusinessBean requestBean;
    private String businessToken;

    /**
     * The private constructor forces callers through getInstance(), which returns a new object on
     * every call rather than a shared one.
     */
    private BusinessRequestEntity() {
    }

    public static BusinessRequestEntity getInstance() {
        BusinessRequestEntity request = new BusinessRequestEntity();
        return request;
    }

    public int getBusinessID() {
        return this.businessID;
    }

    public void setBusinessID(int businessID) {
        this.businessID = businessID;
    }

    public void setRequestBean(CtripBusinessBean inputBean) {
        this.requestBean = inputBean;
    }

    public CtripBusinessBean getRequestBean() {
        return this.requestBean;
    }

    public final String getBusinessToken() {
        return this.businessToken;
    }

    public final void setBusinessToken(String businessToken) {
        this.businessToken = businessToken;
    }
}
