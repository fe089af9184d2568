package ctrip.business.service;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.BusinessResponseEntity;
import ctrip.business.bean.ServerException;

/**
 * Ctrip业务类
 * 
 */
public final class CtripBusiness {
	/** 业务类管理 */
	private static CtripBusiness instance;
	
	/**
	 * Set together with the other two service fields on the first getInstance call. execCommand
	 * and sendServiceForSelf run only on an instance, so these fields are set before either method
	 * uses them.
	 */
	private static FlightBusiness flightBusiness;
	
	private static HotelBusiness hotelBusiness;
	
	private static CreditCardBusiness cardBusiness;
	
	/** 默认构造函数 */
	private CtripBusiness() {}

	/**
	 * 返回业务对外接口类实例对象
	 * @return CtripBusiness
	 */
	public static CtripBusiness getInstance() {
		if(instance == null) {
			instance = new CtripBusiness();
			flightBusiness = FlightBusiness.getInstance();
			hotelBusiness = HotelBusiness.getInstance();
			cardBusiness = CreditCardBusiness.getInstance();
		}
		return instance;
	}
	
	/**
	 * 执行请求指令.
	 * 
	 * @param entity 请求指令
	 * @return BusinessResponseEntity 响应业务信息
	 */
	protected BusinessResponseEntity execCommand(BusinessRequestEntity entity) {
		BusinessResponseEntity responseEntity = null;
		
		int businessID = entity.getBusinessID();
		// IDs 155, 225 and 500 do not appear here and fall to the default branch; only
		// sendServiceForSelf serves them.
		switch(businessID) {
			case 100://查询去程机票
				responseEntity = flightBusiness.getFlights(entity);
				break;
			case 105://查询往返机票
				responseEntity = flightBusiness.getReturnFlights(entity);
				break;
			case 115://获取航班明细及保险信息
				responseEntity = flightBusiness.getGetFlightDetailAndInsurance(entity);
				break;
			case 200://普通酒店查询
				responseEntity = hotelBusiness.getHotels(entity);
				break;
			case 201://位置酒店查询
				responseEntity = hotelBusiness.getHotelsByLocation(entity);
				break;
			case 202://酒店详情查询
				responseEntity = hotelBusiness.getHotelDetail(entity);
				break;
			case 218://房型优惠组合查询
				responseEntity = hotelBusiness.getHotelCoupouCombination(entity);
				break;
			case 219://查询酒店点评
				responseEntity = hotelBusiness.getGetHotelComment(entity);
				break;	
			case 220://查询当前是否有满足要求的房间
				responseEntity = hotelBusiness.getIsRoomExist(entity);
				break;	
			case 400://机票订单列表查询
				responseEntity = flightBusiness.getFlightOrder(entity);
				break;
			case 401://机票订单明细查询
				responseEntity = flightBusiness.getFlightOrderDetail(entity);
				break;
			case 402://旅馆订单列表查询
				responseEntity = hotelBusiness.getHotelOrder(entity);
				break;
			case 403://旅馆订单明细查询
				responseEntity = hotelBusiness.getHotelOrderDetail(entity);
				break;
			case 501://查询全量卡列表
				responseEntity = cardBusiness.getCreditCards(entity);
				break;
			default:
				//该条指令不存在，返回错误信息
				responseEntity = BusinessResponseEntity.getInstance();
				responseEntity.setResponseState("1");
				String errInfo = ServerException.getExceptionMsg(300000004);
				responseEntity.setErrorInfo(errInfo);
				break;
		}
		return responseEntity;
	}

	/**
	 * 应用自己发送请求指令.
	 * 
	 * @param entity 请求指令
	 * @return BusinessResponseEntity 响应业务信息
	 */	
	protected BusinessResponseEntity sendServiceForSelf(BusinessRequestEntity entity) {
		BusinessResponseEntity responseEntity = null;
		
		int businessID = entity.getBusinessID();
		// Only IDs 155, 225 and 500 are served here. Every other ID, including the query IDs that
		// execCommand accepts, takes the default failure branch.
		switch(businessID) {
			case 155://机票预订提交接口
				responseEntity = flightBusiness.getSubmitFlightOrder(entity);
				break;		
				
			case 225://酒店预订提交接口
				responseEntity = hotelBusiness.getSubmitHotelOrder(entity);
				break;
				
			case 500://提交支付信用卡信息
				responseEntity = cardBusiness.submitCard(entity);
				break;
					
			default:
				//该条指令不存在，返回错误信息
				responseEntity = BusinessResponseEntity.getInstance();
				responseEntity.setResponseState("1");
				String errInfo = ServerException.getExceptionMsg(300000004);
				responseEntity.setErrorInfo(errInfo);
				break;
		}
		return responseEntity;
		
	}	
}
