/*
 * Serves hotel searches, hotel detail, comments, room availability, order lookups, booking
 * submission and the room guarantee query. Most methods cast the request bean to their expected
 * type and stamp a service version. They then fetch the reply through BusinessParent under their
 * service code and decode it with handleResponseEntity. The two list searches check the header
 * ResponseCode themselves instead and decode from offset 0 only on "00". The booking submission
 * turns a success without a usable order ID into a failure, and the guarantee query rewrites the
 * reply's guarantee flag after decoding. Every method is synchronized on the instance.
 */
package ctrip.business.service;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.BusinessResponseEntity;
import ctrip.business.bean.CommResponse;
import ctrip.business.bean.ServerException;
import ctrip.business.hotel.DistanceHotelListSearchRequest;
import ctrip.business.hotel.DistanceHotelListSearchResponse;
import ctrip.business.hotel.GetHotelCommentResponse;
import ctrip.business.hotel.GetHotelDetailRequest;
import ctrip.business.hotel.GetHotelDetailResponse;
import ctrip.business.hotel.IsRoomExistRequest;
import ctrip.business.hotel.IsRoomExistResponse;
import ctrip.business.hotel.NormalHotelListSearchRequest;
import ctrip.business.hotel.NormalHotelListSearchResponse;
import ctrip.business.hotel.RoomGuaranteeRequest;
import ctrip.business.hotel.RoomGuaranteeResponse;
import ctrip.business.hotel.SubmitHotelOrderRequest;
import ctrip.business.hotel.SubmitHotelOrderResponse;
import ctrip.business.other.GetHotelOrderDetailRequest;
import ctrip.business.other.GetHotelOrderDetailResponse;
import ctrip.business.other.HotelOrderListRequest;
import ctrip.business.other.HotelOrderListResponse;
import ctrip.business.util.DateUtil;

import java.util.HashMap;

/**
 * 酒店相关 
 */
public final class HotelBusiness {
	
	private static HotelBusiness instance;

	private static final String SC_HOTELCOUPOUCOMBINATION = "12000001";			//房型优惠组合查询
		
	private static final String SC_HOTEL_INQUIRE_NORMAL		= "00030127";		//普通酒店查询 
	private static final String SC_HOTEL_INQUIRE_LOCATION	= "00030102";		//位置酒店查询 
	private static final String SC_HOTEL_DETAIL				= "00030106";		//酒店详情查询
	private static final String SC_HOTEL_COMMENT			= "00030122";		//查询酒店点评 
	private static final String SC_SUBMITHOTELORDER			= "00030020";		//酒店预订提交接口 
	private static final String SC_ISROOMEXIST				= "00030123";		//查询当前是否有满足要求的房间 

	//酒店订单列表查询
	private static final String SC_HOTEL_ORDER_QUERY = "00030009";
	//酒店订单明细查询
	private static final String SC_HOTEL_ORDER_DETAIL = "00030104";
	
	/** 构造函数 */
	private HotelBusiness() {}
	
	/** 获取酒店业务实例 */
	public static HotelBusiness getInstance() {
		if(instance == null) instance = new HotelBusiness();
		return instance;
	}

	/** 普通酒店查询 */
	protected  synchronized BusinessResponseEntity getHotels(BusinessRequestEntity entity) {
		
		//构造返回实体Bean
		BusinessResponseEntity responseEntity = BusinessResponseEntity.getInstance();
		
		NormalHotelListSearchRequest request = (NormalHotelListSearchRequest)entity.getRequestBean();
		// The request bean must be a NormalHotelListSearchRequest; version "2" is set before
		// getResponseData so it is sent with the request.
		request.setServiceVersion("2");
		
		CommResponse response = BusinessParent.getResponseData(entity, SC_HOTEL_INQUIRE_NORMAL);
		NormalHotelListSearchResponse rspBean = new NormalHotelListSearchResponse();
		
		HashMap<String, String> responseHeadParamsMap = response.getAttributeMap();
		// Here the header check replaces handleResponseEntity. "00" in any letter case decodes the
		// body from offset 0 into the bean and reports state "0". Any other code reports state "1"
		// with text looked up from the header ExceptionCode, and no bean is set by this method.
		String responseCode = responseHeadParamsMap.get("ResponseCode");
		if(responseCode.equalsIgnoreCase("00")){
			//处理业务数据
			CtripBusinessHandle.HandleResponse(rspBean, response.getResponseByte(), 0, responseHeadParamsMap);
			
			responseEntity.setResponseBean(rspBean);
			//返回成功
			responseEntity.setResponseState("0");
		}else{
			//返回失败
			responseEntity.setResponseState("1");
			String errInfo = ServerException.getExceptionMsg(responseHeadParamsMap.get("ExceptionCode"));
			responseEntity.setErrorInfo(errInfo);
		}
		
		return responseEntity;
	}
	
	/**
	 * 位置酒店查询
	 */
	protected synchronized BusinessResponseEntity getHotelsByLocation(BusinessRequestEntity businessRequestEntity) {
		//构造返回实体Bean
		BusinessResponseEntity responseEntity = BusinessResponseEntity.getInstance();
		
		DistanceHotelListSearchRequest request = (DistanceHotelListSearchRequest)businessRequestEntity.getRequestBean();
		// Location search is stamped version "10"; its result handling is the same as in
		// getHotels.
		request.setServiceVersion("10");
		
		CommResponse response = BusinessParent.getResponseData(businessRequestEntity, SC_HOTEL_INQUIRE_LOCATION);
		DistanceHotelListSearchResponse rspBean = new DistanceHotelListSearchResponse();
        
		HashMap<String, String> responseHeadParamsMap = response.getAttributeMap();
		String responseCode = responseHeadParamsMap.get("ResponseCode");
		if(responseCode.equalsIgnoreCase("00")){
			//处理业务数据
			CtripBusinessHandle.HandleResponse(rspBean, response.getResponseByte(), 0, responseHeadParamsMap);
			
			responseEntity.setResponseBean(rspBean);
			//返回成功
			responseEntity.setResponseState("0");
		}else{
			//返回失败
			responseEntity.setResponseState("1");
			String errInfo = ServerException.getExceptionMsg(responseHeadParamsMap.get("ExceptionCode"));
			responseEntity.setErrorInfo(errInfo);
		}
		
		return responseEntity;
	}
	
	/**
	 * 酒店详情查询
	 */
	protected synchronized BusinessResponseEntity getHotelDetail(BusinessRequestEntity businessRequestEntity) {
		GetHotelDetailRequest request = (GetHotelDetailRequest)businessRequestEntity.getRequestBean();
		// Detail requests must carry a GetHotelDetailRequest and are stamped version "12" before
		// fetching.
		request.setServiceVersion("12");
		
		BusinessResponseEntity responseEntity = BusinessResponseEntity.getInstance();
		CommResponse response = BusinessParent.getResponseData(businessRequestEntity, SC_HOTEL_DETAIL);
		GetHotelDetailResponse rspBean = new GetHotelDetailResponse();
		responseEntity = BusinessParent.handleResponseEntity(rspBean, response.getResponseByte(), response.getAttributeMap());
		return responseEntity;
	}
	
	/** 查询酒店点评 */
	protected synchronized BusinessResponseEntity getGetHotelComment(BusinessRequestEntity businessRequestEntity) {
		// No cast and no service version here: the request bean goes out exactly as the caller
		// built it.
		CommResponse response = BusinessParent.getResponseData(businessRequestEntity, SC_HOTEL_COMMENT);
		GetHotelCommentResponse rspBean = new GetHotelCommentResponse();
		BusinessResponseEntity responseEntity = BusinessParent.handleResponseEntity(rspBean, response.getResponseByte(), response.getAttributeMap());
		
		return responseEntity;
	}	
	/**
	 * 查询当前是否有满足要求的房间
	 */
	protected synchronized BusinessResponseEntity getIsRoomExist(BusinessRequestEntity businessRequestEntity) {
		
		IsRoomExistRequest request = (IsRoomExistRequest)businessRequestEntity.getRequestBean();
		// Requires an IsRoomExistRequest. The answer comes back in a new IsRoomExistResponse with
		// handleResponseEntity's usual success/failure mapping.
		request.setServiceVersion("1");
		
		CommResponse response = BusinessParent.getResponseData(businessRequestEntity, SC_ISROOMEXIST);
		
		IsRoomExistResponse rspBean = new IsRoomExistResponse();
		
		BusinessResponseEntity responseEntity = BusinessParent.handleResponseEntity(rspBean, response.getResponseByte(), response.getAttributeMap());
		
		return responseEntity;
	}

	/**
	 * 酒店订单列表查询
	 */
	protected synchronized BusinessResponseEntity getHotelOrder(BusinessRequestEntity businessRequestEntity){
		BusinessResponseEntity responseEntity = BusinessResponseEntity.getInstance();
		
		HotelOrderListRequest request = (HotelOrderListRequest)businessRequestEntity.getRequestBean();
		request.setServiceVersion("4");
		
		CommResponse response = BusinessParent.getResponseData(businessRequestEntity, SC_HOTEL_ORDER_QUERY);
		HotelOrderListResponse rspBean = new HotelOrderListResponse();
		responseEntity = BusinessParent.handleResponseEntity(rspBean, response.getResponseByte(), response.getAttributeMap());
		return responseEntity;
	}
	/**
	 * 酒店订单明细查询
	 */
	protected synchronized BusinessResponseEntity getHotelOrderDetail(BusinessRequestEntity businessRequestEntity){
		
		BusinessResponseEntity responseEntity = BusinessResponseEntity.getInstance();
		
		// The cast requires a GetHotelOrderDetailRequest; version "2" is set before the fetch so
		// it is sent with the request.
		GetHotelOrderDetailRequest request = (GetHotelOrderDetailRequest)businessRequestEntity.getRequestBean();
		request.setServiceVersion("2");
		
		CommResponse response = BusinessParent.getResponseData(businessRequestEntity, SC_HOTEL_ORDER_DETAIL);
		GetHotelOrderDetailResponse rspBean = new GetHotelOrderDetailResponse();
		responseEntity = BusinessParent.handleResponseEntity(rspBean, response.getResponseByte(), response.getAttributeMap());
   		return responseEntity;
	}
	
	/**
	 * 酒店预订提交接口
	 */
	protected synchronized BusinessResponseEntity getSubmitHotelOrder(BusinessRequestEntity businessRequestEntity)
	{	
		SubmitHotelOrderRequest request = (SubmitHotelOrderRequest)businessRequestEntity.getRequestBean();
		request.setServiceVersion("1");
		
		CommResponse response = BusinessParent.getResponseData(businessRequestEntity, SC_SUBMITHOTELORDER);
		SubmitHotelOrderResponse rspBean = new SubmitHotelOrderResponse();
		BusinessResponseEntity responseEntity = BusinessParent.handleResponseEntity(rspBean, response.getResponseByte(), response.getAttributeMap());
		
		//成功但没有订单号时按失败处理
		if(responseEntity.getResponseState().equals("0"))
		{
			// As in the flight submission, a success reply with order ID "" or "0" becomes state
			// "1" with the bean's result message as error text. Failures returned by
			// handleResponseEntity pass through unchanged.
			if(rspBean.getOrderID().equals("") || rspBean.getOrderID().equals("0"))
			{
				responseEntity.setResponseState("1");
				responseEntity.setErrorInfo(rspBean.getResultMessage());
			}
		}
		
		return responseEntity;
	}
	
		/**
		 * 房型优惠组合查询
		 */
		protected synchronized BusinessResponseEntity getHotelCoupouCombination(BusinessRequestEntity businessRequestEntity) 
		{
			RoomGuaranteeRequest request = (RoomGuaranteeRequest)businessRequestEntity.getRequestBean();
			// The latest arrival time is read before sending. It must have at least eight
			// characters, because its first eight are reused below; otherwise substring throws
			// StringIndexOutOfBoundsException.
			String LateTime = request.getLatestArriveTime();
			request.setServiceVersion("2");
			
			CommResponse response = BusinessParent.getResponseData(businessRequestEntity, SC_HOTELCOUPOUCOMBINATION);
			RoomGuaranteeResponse rspBean = new RoomGuaranteeResponse();
			BusinessResponseEntity responseEntity = BusinessParent.handleResponseEntity(rspBean, response.getResponseByte(), response.getAttributeMap());
			// The flag is rewritten only when the decoded guarantee is "M" in any letter case; any
			// other value is returned as decoded.
			if ("M".equalsIgnoreCase(rspBean.getGuarantee())) 
			{
				
				// With IsGuarantee "T" the flag stays "M", written in upper case even if the reply
				// used "m".
				if("T".equalsIgnoreCase(rspBean.getIsGuarantee()))
				{
					rspBean.setGuarantee("M");
				}
				else
				{
					//最晚到店日期加担保截止时间，与最晚到店时间比较
					boolean isFirst = DateUtil.firstDateStrAfterSecondDateStr(LateTime.substring(0,8) + rspBean.getGuaranteeDeadline() + "00", LateTime, 5);
					// A true result from DateUtil sets the flag to "N"; a false result sets it to
					// "M".
					if(isFirst)
					{
						rspBean.setGuarantee("N");
					}
					else
					{
						rspBean.setGuarantee("M");
					}
				}
			}
			return responseEntity;
		}	
}
