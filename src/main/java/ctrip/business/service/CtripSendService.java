/*
 * Wraps both CtripBusiness dispatch paths in the same exception policy. A CtripException is logged
 * and rethrown wrapped in a new CtripException, so callers still see business errors. Any other
 * exception is logged and turned into a failure entity whose message comes from exception code
 * 201000013. When nothing is thrown, each method returns exactly what the dispatcher returned.
 */
package ctrip.business.service;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.BusinessResponseEntity;
import ctrip.business.bean.ServerException;
import ctrip.business.util.CtripException;
import ctrip.business.util.LogUtil;

/**
 * 携程Android应用服务类
 */
public final class CtripSendService {
	
	/**
	 * 应用发送请求指令.
	 * 
	 * @param entity 请求指令
	 * @return BusinessResponseEntity 响应业务信息
	 */
	public static BusinessResponseEntity sendService(BusinessRequestEntity entity) {

		BusinessResponseEntity responseEntity = null;
		try {
			//执行携程应用请求指令
			responseEntity = CtripBusiness.getInstance().execCommand(entity);
		} catch(CtripException ce) {
			//携程业务上抛异常
			LogUtil.d("Exception", ce);
			// Unlike other exceptions, this one leaves the method instead of becoming a failure
			// entity.
			throw new CtripException(ce);
		} catch(Exception e) {
			//其它底层框架抛异常
			LogUtil.d("Exception", e);
			//当有异常时抛出异常的编码，告诉用户服务器错误
			responseEntity = BusinessResponseEntity.getInstance();
			responseEntity.setResponseState("1");
			String errInfo = ServerException.getExceptionMsg(201000013);
			responseEntity.setErrorInfo(errInfo);
		}
		
		return responseEntity;
	}

	/**
	 * 应用自己发送请求指令.
	 * 
	 * @param entity 请求指令
	 * @return BusinessResponseEntity 响应业务信息
	 */	
	protected static BusinessResponseEntity sendServiceForSelf(BusinessRequestEntity entity){
		// Declared protected, so it is reachable from this package; CtripRequestBean uses it for
		// the submission and payment IDs.
		BusinessResponseEntity responseEntity = null;
		
		try {
			//执行支付和订单提交请求指令
			responseEntity = CtripBusiness.getInstance().sendServiceForSelf(entity);
		} catch (CtripException ce) {
			//携程业务上抛异常
			LogUtil.d("Exception", ce);
			throw new CtripException(ce);
		} catch (Exception e) {
			//其它底层框架抛异常
			LogUtil.d("Exception", e);
			//当有异常时抛出异常的编码，告诉用户服务器错误
			responseEntity = BusinessResponseEntity.getInstance();
			responseEntity.setResponseState("1");
			String errInfo = ServerException.getExceptionMsg(201000013);
			responseEntity.setErrorInfo(errInfo);
		}
		
		return responseEntity;
	}
}
