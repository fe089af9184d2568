/*
 * Describes one sub-cabin offer of a flight: rebate, price, cabin, sub-cabin, its display form,
 * remaining tickets, whether an application is needed and whether it is a directly operated cabin.
 * Each value is a string that starts empty and is stored as given, with no parsing or checks, so
 * callers interpret the numbers and flags themselves. clean resets all eight fields, and clone
 * copies the object.
 */
package ctrip.business.flight;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

/**
 * 机票子舱位信息(复用类)
 * 
 */
public class SubClassModel extends CtripNotSingletonBean {
	private static final long serialVersionUID = 4202306845867285971L;

	public SubClassModel() {
        super();
    }

    /**
     * 返点
     */
    private String rate = "";

    /**
     * 价格
     */
    private String price = "";

    /**
     * 舱位
     */
    private String flightClass = "";

    /**
     * 子舱位
     */
    private String subClass = "";

    /**
     * 显示子舱位与国内对应
     */
    private String displaySubclass = "";

    /**
     * 余票
     */
    private String tickets = "";
    
    /**
     * 是否需要申请
     */
    private String isNeedApply = "";
    
    /**
     * 是否是（1）直营舱位
     */
    private String isStraightFlight = "";

    /**
     * 返点
     * 
     * @param rate
     */
    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * 返点
     */
    public String getRate() {
        return rate;
    }

    /**
     * 价格
     * 
     * @param price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 价格
     */
    public String getPrice() {
        return price;
    }

    /**
     * 舱位
     */
    public String getFlightClass() {
	return flightClass;
    }

    /**
     * 舱位 *
     */
    public void setFlightClass(String flightClass) {
	this.flightClass = flightClass;
    }

    /**
     * 子舱位
     * 
     * @param subClass
     */
    public void setSubClass(String subClass) {
        this.subClass = subClass;
    }

    /**
     * 子舱位
     */
    public String getSubClass() {
        return subClass;
    }

    /**
     * 显示子舱位与国内对应
     * 
     * @param displaySubclass
     */
    public void setDisplaySubclass(String displaySubclass) {
        this.displaySubclass = displaySubclass;
    }

    /**
     * 显示子舱位与国内对应
     */
    public String getDisplaySubclass() {
        return displaySubclass;
    }

    /**
     * 余票
     * 
     * @param tickets
     */
    public void setTickets(String tickets) {
        this.tickets = tickets;
    }

    /**
     * 余票
     */
    public String getTickets() {
        return tickets;
    }
    
    /**
     * 是否需要申请
     * @param isNeedApply
     */
    public void setIsNeedApply(String isNeedApply){
	this.isNeedApply = isNeedApply;
    }
    
    /**
     * 是否需要申请标记
     */
    public String  getIsNeedApply(){
	return isNeedApply;
    }
    
    /**
     * 
     * @return 是否是直营航班（1）
     */
    public String getIsStraightFlight() {
        return isStraightFlight;
    }

    /**
     * 
     * @param isStraightFlight 是否是直营航班（1）
     */
    public void setIsStraightFlight(String isStraightFlight) {
        // Per the field's note, 1 marks a directly operated cabin; any other value is stored
        // unchanged and is not compared here.
        this.isStraightFlight = isStraightFlight;
    }

    @Override
    public void clean() {
        // Each of the eight fields goes back to an empty string, the same state a new instance
        // starts in.
        rate = "";
        price = "";
        flightClass = "";
        subClass = "";
        displaySubclass = "";
        tickets = "";
        isNeedApply = "";
        isStraightFlight = "";
    }

    @Override
    public SubClassModel clone() {
		SubClassModel cloneModel = null;
        try {
            // A CloneNotSupportedException is only logged through LogUtil.d and null is returned,
            // so callers must check the result before using it.
            cloneModel = (SubClassModel) super.clone();
        } catch (CloneNotSupportedException e) {
            LogUtil.d("Exception", e);
        }
        return cloneModel;
    }
}
