package ctrip.business.hotel;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

/**
 * One ticket entry. The amount and the expiry date are kept as plain text with no parsing or range
 * check.
 */
public class AvailableTicketModel extends CtripNotSingletonBean {

	private static final long serialVersionUID = -702854206931379477L;

	// 代金券的ID
	private String ticketCategoryID;
	// 代金券的类别名称
	private String categoryName;
	// 过期时间
	private String expirationDate;
	// 金额
	private String availableAmount;

	/**
	 * @param ticketCategoryID the ticketCategoryID to set
	 */
	public void setTicketCategoryID(String ticketCategoryID) {
		this.ticketCategoryID = ticketCategoryID;
	}

	/**
	 * @return the ticketCategoryID
	 */
	public String getTicketCategoryID() {
		return ticketCategoryID;
	}
	
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * @return the categoryName
	 */
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * @param expirationDate the expirationDate to set
	 */
	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}
	/**
	 * @return the expirationDate
	 */
	public String getExpirationDate() {
		return expirationDate;
	}
	/**
	 * @param availableAmount the availableAmount to set
	 */
	public void setAvailableAmount(String availableAmount) {
		this.availableAmount = availableAmount;
	}
	/**
	 * @return the availableAmount
	 */
	public String getAvailableAmount() {
		return availableAmount;
	}

	/**
	 * super.clone() copies only String fields, so the copy is independent of the original. On
	 * CloneNotSupportedException the method logs and returns null.
	 */
	@Override
	public AvailableTicketModel clone() {
		AvailableTicketModel cloneModel = null;
		try {
			cloneModel = (AvailableTicketModel) super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}
		return cloneModel;
	}
}
