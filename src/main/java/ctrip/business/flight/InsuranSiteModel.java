/*
 * Holds one insurance option of the reply: a send site, an insurance product ID and a price, all
 * kept as strings that start empty. The response gathers these in its itemList1.
 */
package ctrip.business.flight;

import ctrip.business.bean.CtripNotSingletonBean;

public class InsuranSiteModel extends CtripNotSingletonBean {

    private static final long serialVersionUID = -1676590566262745021L;

    public InsuranSiteModel() {
        super();
    }

    private String sendSite = "";

    private String insuranceProductID = "";

    private String insurancePrice = "";

    public String getSendSite() {
        return sendSite;
    }

    public void setSendSite(String sendSite) {
        this.sendSite = sendSite;
    }

    public String getInsuranceProductID() {
        return insuranceProductID;
    }

    public void setInsuranceProductID(String insuranceProductID) {
        this.insuranceProductID = insuranceProductID;
    }

    public String getInsurancePrice() {
        return insurancePrice;
    }

    public void setInsurancePrice(String insurancePrice) {
        this.insurancePrice = insurancePrice;
    }


    @Override
    public void clean() {
        // Resets all three fields to empty strings, the same state a new instance starts in.
        sendSite = "";
        insuranceProductID = "";
        insurancePrice = "";
    }
}
