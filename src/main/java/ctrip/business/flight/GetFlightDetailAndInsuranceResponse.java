/*
 * Carries the reply to the flight detail and insurance query: whether the flight can be booked and
 * the insurance count, both as strings, plus a list of CombinedFlightDetailModel entries and a
 * list of InsuranSiteModel entries. Both lists start empty, and the getters hand out the lists
 * themselves, not copies.
 */
package ctrip.business.flight;

import ctrip.business.bean.CtripResponseBean;

import java.util.ArrayList;

public class GetFlightDetailAndInsuranceResponse extends CtripResponseBean {

    private static final long serialVersionUID = 473848252467455284L;

    public GetFlightDetailAndInsuranceResponse() {
        super();
    }

    /**
     * 是否可以预订
     */
    private String canOrder = "";

    /**
     * 保险数量
     */
    private String insuranceNumber = "";

    private ArrayList<CombinedFlightDetailModel> itemList = new ArrayList<>();

    private ArrayList<InsuranSiteModel> itemList1 = new ArrayList<>();

    public void setCanOrder(String canOrder) {
        this.canOrder = canOrder;
    }

    public String getCanOrder() {
        return canOrder;
    }

    public String getInsuranceNumber() {
        return insuranceNumber;
    }

    public void setInsuranceNumber(String insuranceNumber) {
        this.insuranceNumber = insuranceNumber;
    }

    public ArrayList<CombinedFlightDetailModel> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<CombinedFlightDetailModel> itemList) {
        this.itemList = itemList;
    }

    public ArrayList<InsuranSiteModel> getItemList1() {
        return itemList1;
    }

    public void setItemList1(ArrayList<InsuranSiteModel> itemList1) {
        this.itemList1 = itemList1;
    }


    @Override
    public void clean() {
        canOrder = "";
        insuranceNumber = "";
        // clear empties the lists in place, so lists fetched earlier through getItemList or
        // getItemList1 are emptied too; a null passed to either setter makes this line throw
        // NullPointerException.
        itemList.clear();
        itemList1.clear();
    }

    @Override
    public String toString() {
        // Only the two string fields are printed; neither list appears in the output.
        StringBuffer responseMessage = new StringBuffer();
        responseMessage.append("GetFlightDetailAndInsuranceResponse -->>");
        responseMessage.append("\n\r");
        responseMessage.append("CanOrder:");
        responseMessage.append(canOrder);
        responseMessage.append("InsuranceNumber:");
        responseMessage.append(insuranceNumber);
        responseMessage.append("\n\r");
        return new String(responseMessage);
    }
}
