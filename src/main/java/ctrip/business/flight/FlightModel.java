/*
 * Describes one flight in an inquiry result: flight number, class, airline and airport codes,
 * times, craft type, rate, price and seat data, all held as strings. It also holds two nested
 * lists, itemList of SubClassModel entries and itemList1 of StopsInfoModel entries. The inquiry
 * response classes keep lists of these models and clone each one when they are cloned, which in
 * turn clones both nested lists here. clean resets every string to empty and gives the model fresh
 * empty lists.
 */
package ctrip.business.flight;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

import java.util.ArrayList;

/**
 * 机票模型
 */
public class FlightModel extends CtripNotSingletonBean {
	private static final long serialVersionUID = -2410218011501381380L;
	private String flight = ""; // 航班号
	private String flightClass = ""; // 仓位类型
	private String airlineDibitCode = ""; // 航空二字码
	private String departAirportCode = ""; // 起飞机场三字码
	private String arriveAirportCode = ""; // 到达机场三字码
	private String departTime = ""; // 起飞时间
	private String arriveTime = ""; // 到达时间
	private String craftType = ""; // 飞机型号
	private String rate = ""; // 折扣率

	/**
	 * Numeric values such as rate, price and tickets are kept as strings, so no parsing or range
	 * check happens in this class.
	 */
	private String price = ""; // 机票价格
	private String lowestSubClass = ""; // 可预订的最低价格子舱位
	private String lowestDisplaySubclass = ""; // 用于显示的最低价
	private String tickets = ""; // 剩余票量
	private String isNeedApply = ""; // 是否申请

	private String subClassNumber = "";
	private String stopTimes = "";
	private String isStraightFlight = "";
	/**
	 * Both lists start empty rather than null, so toString and clone can iterate them at once;
	 * only a setter can make them null, after which clone throws NullPointerException.
	 */
	private ArrayList<SubClassModel> itemList = new ArrayList<SubClassModel>();
	private ArrayList<StopsInfoModel> itemList1 = new ArrayList<StopsInfoModel>();

	@Override
	public String toString() {
		return "FlightModel [flight=" + flight + ", flightClass=" + flightClass + ", airlineDibitCode="
				+ airlineDibitCode + ", departAirportCode=" + departAirportCode + ", arriveAirportCode="
				+ arriveAirportCode + ", departTime=" + departTime + ", arriveTime=" + arriveTime + ", craftType="
				+ craftType + ", rate=" + rate + ", price=" + price + ", lowestSubClass=" + lowestSubClass
				+ ", lowestDisplaySubclass=" + lowestDisplaySubclass + ", tickets=" + tickets + ", isNeedApply="
				+ isNeedApply + ", subClassNumber=" + subClassNumber + ", stopTimes=" + stopTimes + ", itemList="
				+ itemList + ", itemList1=" + itemList1 + "]";
	}

	public String getFlight() {
		return flight;
	}

	public void setFlight(String flight) {
		this.flight = flight;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getFlightClass() {
		return flightClass;
	}

	public void setFlightClass(String flightClass) {
		this.flightClass = flightClass;
	}

	public String getDepartTime() {
		return departTime;
	}

	public void setDepartTime(String departTime) {
		this.departTime = departTime;
	}

	public String getArriveTime() {
		return arriveTime;
	}

	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}

	public String getDepartAirportCode() {
		return departAirportCode;
	}

	public void setDepartAirportCode(String departAirport) {
		this.departAirportCode = departAirport;
	}

	public String getArriveAirportCode() {
		return arriveAirportCode;
	}

	public void setArriveAirportCode(String arriveAirport) {
		this.arriveAirportCode = arriveAirport;
	}

	public String getAirlineDibitCode() {
		return airlineDibitCode;
	}

	public void setAirlineDibitCode(String airlineDibitCode) {
		this.airlineDibitCode = airlineDibitCode;
	}

	public String getCraftType() {
		return craftType;
	}

	public void setCraftType(String craftType) {
		this.craftType = craftType;
	}

	public String getLowestSubClass() {
		return lowestSubClass;
	}

	public void setLowestSubClass(String lowestSubClass) {
		this.lowestSubClass = lowestSubClass;
	}

	public String getLowestDisplaySubclass() {
		return lowestDisplaySubclass;
	}

	public void setLowestDisplaySubclass(String lowestDisplaySubclass) {
		this.lowestDisplaySubclass = lowestDisplaySubclass;
	}

	public String getTickets() {
		return tickets;
	}

	public void setTickets(String tickets) {
		this.tickets = tickets;
	}

	public String getIsNeedApply() {
		return isNeedApply;
	}

	public void setIsNeedApply(String isNeedApply) {
		this.isNeedApply = isNeedApply;
	}

	public String getSubClassNumber() {
		return subClassNumber;
	}

	public void setSubClassNumber(String subClassNumber) {
		this.subClassNumber = subClassNumber;
	}

	public String getStopTimes() {
		return stopTimes;
	}

	public void setStopTimes(String stopTimes) {
		this.stopTimes = stopTimes;
	}

	public String getIsStraightFlight() {
		return isStraightFlight;
	}

	public void setIsStraightFlight(String isStraightFlight) {
		this.isStraightFlight = isStraightFlight;
	}

	/**
	 * Returns the live list, not a copy, so changes the caller makes to it alter this model.
	 */
	public ArrayList<SubClassModel> getItemList() {
		return itemList;
	}

	/**
	 * Stores the given list by reference; later changes the caller makes to that list show up
	 * here.
	 */
	public void setItemList(ArrayList<SubClassModel> itemList) {
		this.itemList = itemList;
	}

	public ArrayList<StopsInfoModel> getItemList1() {
		return itemList1;
	}

	public void setItemList1(ArrayList<StopsInfoModel> itemList1) {
		this.itemList1 = itemList1;
	}

	/**
	 * Both lists are replaced with new empty ones instead of being cleared, so lists handed out
	 * earlier by getItemList or getItemList1 keep their old contents.
	 */
	public void clean() {
		flight = "";
		flightClass = "";
		airlineDibitCode = "";
		departAirportCode = "";
		arriveAirportCode = "";
		departTime = "";
		arriveTime = "";
		craftType = "";
		rate = "";
		price = "";
		lowestSubClass = "";
		lowestDisplaySubclass = "";
		tickets = "";
		isNeedApply = "";
		subClassNumber = "";
		stopTimes = "";
		isStraightFlight = "";
		itemList = new ArrayList<SubClassModel>();
		itemList1 = new ArrayList<StopsInfoModel>();
	}

	/**
	 * super.clone copies the string fields and the two list references; the steps below swap in
	 * new lists so the copy does not share them with the original.
	 */
	public FlightModel clone() {
		FlightModel cloneModel = null;
		try {
			cloneModel = (FlightModel) super.clone();
			// The copy is given the same business handle bean as this model.
			cloneModel.setBusinessHandleBean(this.getBusinessHandleBean());

			ArrayList<SubClassModel> itemListClone = new ArrayList<SubClassModel>();
			// Each SubClassModel is cloned on its own and added in the same order, so edits to an
			// entry of the copy leave the original's entry untouched.
			for (int i = 0; i < itemList.size(); i++) {
				itemListClone.add(itemList.get(i).clone());
			}
			cloneModel.setItemList(itemListClone);

			ArrayList<StopsInfoModel> itemListClone1 = new ArrayList<StopsInfoModel>();
			// The stop entries in itemList1 get the same per-entry cloning.
			for (int i = 0; i < itemList1.size(); i++) {
				itemListClone1.add(itemList1.get(i).clone());
			}
			cloneModel.setItemList1(itemListClone1);
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}

		return cloneModel;
	}
}
