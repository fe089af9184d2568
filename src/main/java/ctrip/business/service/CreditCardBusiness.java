/*
 * Handles two card operations for the dispatcher: submitting card payment details and fetching the
 * full card list. The submit path turns the request bean into a request string with
 * CtripBusinessHandle and sends it through CommAdpter.excuteSSL under its service code. It decodes
 * the reply only when the header ResponseCode is "00". A decoded reply with no usable card info ID
 * is then reported as a failure. The list path leaves fetching, decoding and success/failure
 * mapping to BusinessParent. Both methods are synchronized on the instance, so calls through the
 * same instance run one at a time.
 */
package ctrip.business.service;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.BusinessResponseEntity;
import ctrip.business.bean.CommResponse;
import ctrip.business.bean.CtripBusinessBean;
import ctrip.business.bean.ServerException;
import ctrip.business.other.CreditCardListResponse;
import ctrip.business.other.CreditCardPayResponse;
import ctrip.business.util.LogUtil;

/**
 * 信用卡相关 
 */
public final class CreditCardBusiness {
	
	private static CreditCardBusiness instance;
	
	//提交支付信用卡信息
	private static final String SC_CREDIT_CARD_PAY = "00050001";
	//获取全量卡列表
	private static final String SC_FULL_CARD_LIST = "00050021";
	
	/** 构造函数 */
	private CreditCardBusiness() {}
	
	/** 获取信用卡业务实例 */
	public static CreditCardBusiness getInstance() {
		if(instance == null) instance = new CreditCardBusiness();
		return instance;
	}
	
	/**
	 * 提交支付信用卡信息 
	 */
	protected synchronized BusinessResponseEntity submitCard(BusinessRequestEntity entity) {
		
		CtripBusinessBean requestBean = entity.getRequestBean();
		
		//处理请求数据
		String requestByte = CtripBusinessHandle.HandleRequest(requestBean);
		//处理请求
		CommResponse responseData = CommAdpter.excuteSSL(requestByte, SC_CREDIT_CARD_PAY);
		
		CreditCardPayResponse businessBean = new CreditCardPayResponse();
		BusinessResponseEntity responseEntity = BusinessResponseEntity.getInstance();
		
		// The header code picks the branch; "00" in any letter case counts as success.
		String responseCode = responseData.getAttributeMap().get("ResponseCode");
		if(responseCode.equalsIgnoreCase("00")){
			businessBean.clean();
			//处理业务数据
			CtripBusinessHandle.HandleResponse(businessBean, responseData.getResponseByte(), 0, responseData.getAttributeMap());
			
			
			responseEntity.setResponseBean(businessBean);
			//返回成功
			responseEntity.setResponseState("0");
			// A reply can decode and still carry a card info ID of "0" or "". That case is
			// reported as state "1" with the bean's own error message, and the decoded bean stays
			// attached to the entity.
			if(businessBean.getCardInfoID().equals("0") || businessBean.getCardInfoID().equals("")){
				//返回失败
				responseEntity.setResponseState("1");
				CreditCardPayResponse temErrorBean = (CreditCardPayResponse)responseEntity.getResponseBean();
				String errInfo = temErrorBean.getErrorMessage();
				responseEntity.setErrorInfo(errInfo);
			}
		} else {
			//返回失败
			responseEntity.setResponseState("1");
			// The failure text is looked up from the header's ExceptionCode, and that code is
			// logged together with the text.
			String errInfo = ServerException.getExceptionMsg(responseData.getAttributeMap().get("ExceptionCode"));
			LogUtil.e("errCode: " + responseData.getAttributeMap().get("ExceptionCode") + "errInfo: " + errInfo);
			responseEntity.setErrorInfo(errInfo);
		}
	    
		return responseEntity;
	}
	
	/**
	 * 获取全量卡列表
	 */
	protected synchronized BusinessResponseEntity getCreditCards(BusinessRequestEntity entity) {
		CommResponse response = BusinessParent.getResponseData(entity, SC_FULL_CARD_LIST);
		CreditCardListResponse rspBean = new CreditCardListResponse();
		return BusinessParent.handleResponseEntity(rspBean, response.getResponseByte(), response.getAttributeMap());
	}

}
