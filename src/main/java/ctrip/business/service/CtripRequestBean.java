/*
 * A subclass builds a BusinessRequestEntity and calls sendService, which picks one of two dispatch
 * paths by business ID and always returns a response bean, substituting an error bean when nothing
 * was decoded.
 */
package ctrip.business.service;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.BusinessResponseEntity;
import ctrip.business.bean.CtripErrorResponse;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.bean.CtripSingletonBean;

/**
 * 上层业务请求对象抽象基类
 */
public abstract class CtripRequestBean extends CtripSingletonBean{

	private static final long serialVersionUID = -6751229412092549591L;
	
	// 通信接口
	public <T extends CtripResponseBean> T sendService(BusinessRequestEntity entity) 
	{
		BusinessResponseEntity responseEntity = null;
		T response;
		int businessId = entity.getBusinessID();
		
		//酒店、机票预订提交和信用卡支付由应用自己发送
		if(businessId == 225 || businessId == 155 || businessId == 500)
		{
			responseEntity = CtripSendService.sendServiceForSelf(entity);
		}
		else
		{
			responseEntity = CtripSendService.sendService(entity);
		}
		
		if(responseEntity != null)
		{
			// This cast is unchecked, so a mismatch between T and the actual bean class shows up
			// as a ClassCastException where the caller assigns the result.
			response = (T)responseEntity.getResponseBean();
			
			if(response == null)
			{
				// The substituted error bean lets the caller still read state and error info; its
				// placeholder text is overwritten just below with the entity's error info.
				response = (T) new CtripErrorResponse();
				response.setErrorInfo("服务异常，请重试！");
			}
			
			response.setErrorInfo(responseEntity.getErrorInfo());
			response.setResponseState(responseEntity.getResponseState());
			
			
			//把businessID加入到responseBean中
			response.setBusinessID(entity.getBusinessID());
			
		}
		else
		{
			response = (T) new CtripErrorResponse();
			response.setErrorInfo("服务异常，请重试！");
		}
		
		return response;
	}
	
	/** 
	 * 子类请求业务已经组装好BusinessRequestEntity后调用sendService进行具体的业务调用
	 */
	public abstract <T extends CtripResponseBean> T excuteRequest();
}
