/*
 * Holds the answer to a room guarantee query: whether guarantee is needed and for how much, the
 * order total, hold and cancel deadlines, a message and an available amount. It also carries two
 * lists, one of AvailableCouponModel entries and one of AvailableTicketModel entries, and its
 * scalar values are strings defaulting to "". clean() empties the strings and both lists in place.
 * clone() copies the object and rebuilds each list from clones of its entries, so the copy and the
 * original never share a list. toString() prints the scalar fields.
 */
package ctrip.business.hotel;

import ctrip.business.bean.CtripResponseBean;
import ctrip.business.util.LogUtil;

import java.util.ArrayList;

/** 
 * 	查询房间担保金额	
 * @explain 房间担保amount的响应<br>
 * @see CtripResponseBean 
 */
public class RoomGuaranteeResponse extends CtripResponseBean implements Cloneable {

	private static final long serialVersionUID = 5754701190416834669L;

    /* 是否担保	*/
    private String guarantee = "";
    
    /* 原因ENUM status	*/
    private String creditReason = "";
    /* 保留房截止时间	*/
    private String holdDeadLine = "";
    /* 担保金额	*/
    private String guaranteeAmount = "";
    /* 订单总额	*/
    
    private String orderAmount = "";
    /* 保留最晚取消时间		*/
    
    private String lastCancelTime = "";
    /* 担保的提示信息	*/
    private String guaranteeMessage = "";
    /* 辅助字段：是否可以担保	*/
    private String isGuarantee = "";
    /* 辅助字段：担保超时时间	*/
    private String guaranteeDeadline = "";
    
    /* 可用金额	*/
    private String availableAmount = "";
    /* 可用优惠券列表	*/
    private ArrayList<AvailableCouponModel> itemList = new ArrayList<AvailableCouponModel>();
    /**
     * Holds AvailableTicketModel entries; clean() clears it and clone() rebuilds it entry by
     * entry, the same way as itemList.
     */
    private ArrayList<AvailableTicketModel> itemList1 = new ArrayList<AvailableTicketModel>();

    /* 设置是否担保 */
	public void setGuarantee(String guarantee) {
		// Each setter stores its value as given, null included, so getters can return null despite
		// the "" defaults.
		this.guarantee = guarantee;
	}
	/* 获取是否担保 */
	public String getGuarantee() {
		return guarantee;
	}
	/* 设置ENUM status */
	public void setCreditReason(String creditReason) {
		this.creditReason = creditReason;
	}
	/* 获取ENUM status */
	public String getCreditReason() {
		return creditReason;
	}
	/* 设置保留房截止时间 */
	public void setHoldDeadLine(String holdDeadLine) {
		this.holdDeadLine = holdDeadLine;
	}
	/* 获取保留房截止时间 */
	public String getHoldDeadLine() {
		return holdDeadLine;
	}
	/* 设置担保金额 */
	public void setGuaranteeAmount(String guaranteeAmount) {
		this.guaranteeAmount = guaranteeAmount;
	}
	/* 获取担保金额 */
	public String getGuaranteeAmount() {
		return guaranteeAmount;
	}
	/* 设置订单总额 */
	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}
	/* 获取订单总额 */
	public String getOrderAmount() {
		return orderAmount;
	}
	/* 设置保留最晚取消时间 */
	public void setLastCancelTime(String lastCancelTime) {
		this.lastCancelTime = lastCancelTime;
	}
	/* 获取保留最晚取消时间 */
	public String getLastCancelTime() {
		return lastCancelTime;
	}
	/* 设置担保的提示信息 */
	public void setGuaranteeMessage(String guaranteeMessage) {
		this.guaranteeMessage = guaranteeMessage;
	}
	/* 获取担保的提示信息 */
	public String getGuaranteeMessage() {
		return guaranteeMessage;
	}

	/**
	 * 获取 是否可以担保
	 */
	public String getIsGuarantee() {
		return isGuarantee;
	}

	/**
	 * 设置 是否可以担保
	 */
	public void setIsGuarantee(String isGuarantee) {
		this.isGuarantee = isGuarantee;
	}

	/**
	 * 获取 担保超时时间
	 */
	public String getGuaranteeDeadline() {
		return guaranteeDeadline;
	}

	/**
	 * 设置 担保超时时间
	 */
	public void setGuaranteeDeadline(String guaranteeDeadline) {
		this.guaranteeDeadline = guaranteeDeadline;
	}
	public void setAvailableAmount(String availableAmount) {
		this.availableAmount = availableAmount;
	}
	public String getAvailableAmount() {
		return availableAmount;
	}
	/**
	 * Stores the given list itself, so clean() also clears the caller's list. A null list makes
	 * clean() throw NullPointerException and makes clone() stop early.
	 */
	public void setItemList(ArrayList<AvailableCouponModel> itemList) {
		this.itemList = itemList;
	}
	public ArrayList<AvailableCouponModel> getItemList() {
		return itemList;
	}
	/**
	 * Follows the same ownership rule as setItemList: the caller's list is kept, not copied.
	 */
	public void setItemList1(ArrayList<AvailableTicketModel> itemList1) {
		this.itemList1 = itemList1;
	}
	public ArrayList<AvailableTicketModel> getItemList1() {
		return itemList1;
	}

	@Override
	public void clean() {
		//	在这个事件里面清除对应的模型数据对象
		guarantee = "";
		creditReason = "";

		holdDeadLine = "";
		guaranteeAmount = "";
		orderAmount = "";

		lastCancelTime = "";
		guaranteeMessage = "";
		isGuarantee = "";
		guaranteeDeadline = "";
		
		availableAmount = "";
		// Both lists are cleared in place rather than replaced, so any reference already taken
		// from getItemList() or getItemList1() sees them empty.
		itemList.clear();
		itemList1.clear();
	}

	/** 
	 *	输出属性说明
	 */
	@Override
	public String toString() {
		StringBuffer responseMessage = new StringBuffer();
		responseMessage.append("RoomGuaranteeResponse -->>");
		responseMessage.append("\n\r");
		// Prints eight string fields, each followed by two "\n\r" breaks; isGuarantee,
		// guaranteeDeadline and both lists are not printed.
		responseMessage.append("Guarantee:");
		responseMessage.append(guarantee);
		responseMessage.append("\n\r");
		responseMessage.append("\n\r");
		responseMessage.append("CreditReason:");
		responseMessage.append(creditReason);
		responseMessage.append("\n\r");
		responseMessage.append("\n\r");
		responseMessage.append("HoldDeadLine:");
		responseMessage.append(holdDeadLine);
		responseMessage.append("\n\r");
		responseMessage.append("\n\r");
		responseMessage.append("GuaranteeAmount:");
		responseMessage.append(guaranteeAmount);
		responseMessage.append("\n\r");
		responseMessage.append("\n\r");
		responseMessage.append("OrderAmount:");
		responseMessage.append(orderAmount);
		responseMessage.append("\n\r");
		responseMessage.append("\n\r");
		responseMessage.append("LastCancelTime:");
		responseMessage.append(lastCancelTime);
		responseMessage.append("\n\r");
		responseMessage.append("\n\r");
		responseMessage.append("GuaranteeMessage:");
		responseMessage.append(guaranteeMessage);
		responseMessage.append("\n\r");
		responseMessage.append("\n\r");
		responseMessage.append("AvailableAmount:");
		responseMessage.append(availableAmount);
		responseMessage.append("\n\r");
		responseMessage.append("\n\r");

		return new String(responseMessage);
	}
	
	/** 
	 *	深度复制
	 */
	@Override
	public RoomGuaranteeResponse clone() {
		RoomGuaranteeResponse cloneObject = null;
		try {
			// super.clone() gives the base copy; both lists are then replaced so the copy owns its
			// own.
			cloneObject = (RoomGuaranteeResponse) super.clone();

			//	深度复制
			cloneObject.setBusinessHandleBean(getBusinessHandleBean());
			ArrayList<AvailableCouponModel> cloneList = new ArrayList<AvailableCouponModel>();
			for(int i=0;i<itemList.size();i++) {
				// Each coupon is cloned through AvailableCouponModel.clone(), so the new list
				// keeps the same order with fresh entries; an empty itemList yields an empty new
				// list.
				cloneList.add(itemList.get(i).clone());
			}
			cloneObject.setItemList(cloneList);
			ArrayList<AvailableTicketModel> cloneList1 = new ArrayList<AvailableTicketModel>();
			for(int i=0;i<itemList1.size();i++) {
				cloneList1.add(itemList1.get(i).clone());
			}
			cloneObject.setItemList1(cloneList1);
		} catch (Exception e) {
			// Any exception is logged here, including a NullPointerException from a null list or
			// entry. The result is null if super.clone() failed, or the partly built copy with
			// whatever lists it had if a later step failed.
			LogUtil.d("Exception", e);
		}
		return cloneObject;
	}
	
}
