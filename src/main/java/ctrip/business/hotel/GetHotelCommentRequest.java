/*
 * Carries the parameters of a hotel comment query: a request type, a value and a page number, all
 * strings that default to "". excuteRequest sends this bean as business ID 219 through
 * sendService, clean restores the empty defaults for reuse, and toString builds a debug dump.
 */
package ctrip.business.hotel;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.service.CtripRequestBean;

public class GetHotelCommentRequest extends CtripRequestBean {

	private static final long serialVersionUID = 1240973075599454643L;
	/**
	 * 取点评的方式
	 */
	private String requestType = "";
	/**
	 * 酒店ID或者商圈ID
	 */
	private String value = "";
	/**
	 * 获取第几页的点评
	 */
	private String page = "";

	/**
	 * @param requestType the requestType to set
	 */
	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	/**
	 * @return the requestType
	 */
	public String getRequestType() {
		return requestType;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param page the page to set
	 */
	public void setPage(String page) {
		this.page = page;
	}

	/**
	 * @return the page
	 */
	public String getPage() {
		return page;
	}

	@Override
	public void clean() {
		requestType = "";
		value = "";
		page = "";
	}
	
	@Override
	public String toString() {
		// Labels are not separated, so requestType "1", value "42" and page "2" give
		// "RequestType:1Value:42Page:2", wrapped in "\n\r" pairs.
		StringBuffer responseMessage = new StringBuffer();
		responseMessage.append("GetHotelCommentRequest -->>");
		responseMessage.append("\n\r");
		responseMessage.append("RequestType:");
		responseMessage.append(requestType);
		responseMessage.append("Value:");
		responseMessage.append(value);
		responseMessage.append("Page:");
		responseMessage.append(page);
		responseMessage.append("\n\r");
		return new String(responseMessage);
	}

	@Override
	public <T extends CtripResponseBean> T excuteRequest() {
		// The business ID and request bean are both set on the entity before sendService reads it.
		BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
		requestEntity.setBusinessID(219);
		requestEntity.setRequestBean(this);
		// The response type T is chosen by the caller and is not checked in this method.
		return sendService(requestEntity);
	}

}
