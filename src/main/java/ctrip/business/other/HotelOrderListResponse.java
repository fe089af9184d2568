/*
 * Carries the server's hotel order list as HotelOrderModel items. clone copies the response,
 * reattaches the business handle bean and clones each item into a new list, so editing the copy's
 * items leaves this instance untouched.
 */
package ctrip.business.other;

import ctrip.business.bean.CtripResponseBean;
import ctrip.business.util.LogUtil;

import java.util.ArrayList;

public class HotelOrderListResponse extends CtripResponseBean implements Cloneable {

    private static final long serialVersionUID = 3665346925502212923L;

    /**
     * 返回订单列表，<HotelOrderModel>
     */
    private ArrayList<HotelOrderModel> itemList = new ArrayList<HotelOrderModel>(75);

    public ArrayList<HotelOrderModel> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<HotelOrderModel> hotelOrders) {
        itemList = hotelOrders;
    }

    public HotelOrderListResponse clone() {
        HotelOrderListResponse cloneObject = null;
        try {
            cloneObject = (HotelOrderListResponse) super.clone();
            cloneObject.setBusinessHandleBean(this.getBusinessHandleBean());
            // A new list is built here because super.clone alone would leave the copy sharing the
            // original's ArrayList.
            ArrayList<HotelOrderModel> cloneList = new ArrayList<HotelOrderModel>();
            for (int i = 0; i < itemList.size(); i++) {
                cloneList.add(itemList.get(i).clone());
            }
            cloneObject.setItemList(cloneList);
        } catch (CloneNotSupportedException e) {
            LogUtil.d("Exception", e);
        }
        return cloneObject;
    }

    @Override
    public void clean() {
        LogUtil.d("--->clear hotel order list");
        // Swaps in a fresh list instead of clearing the old one, so any list obtained earlier from
        // getItemList keeps its contents.
        itemList = new ArrayList<HotelOrderModel>(75);
    }
}
