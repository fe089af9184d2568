/*
 * Serves flight queries, order lookups and the flight booking submission. Each method casts the
 * entity's request bean to the type its service expects and stamps the service version on it. It
 * then fetches the reply through BusinessParent under its service code and decodes it into a new
 * response bean with BusinessParent.handleResponseEntity. The submission adds one check: a reply
 * marked as success without a usable order ID is turned into a failure. All methods are
 * synchronized on the instance, so calls through the same instance run one at a time.
 */
package ctrip.business.service;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.BusinessResponseEntity;
import ctrip.business.bean.CommResponse;
import ctrip.business.flight.FlightInquireRequest;
import ctrip.business.flight.FlightInquireResponse;
import ctrip.business.flight.FlightReturnTripInquireRequest;
import ctrip.business.flight.FlightReturnTripInquireResponse;
import ctrip.business.flight.GetFlightDetailAndInsuranceRequest;
import ctrip.business.flight.GetFlightDetailAndInsuranceResponse;
import ctrip.business.flight.SubmitFlightOrderRequest;
import ctrip.business.flight.SubmitFlightOrderResponse;
import ctrip.business.other.FlightOrderDetailRequest;
import ctrip.business.other.FlightOrderDetailResponse;
import ctrip.business.other.FlightOrderListRequest;
import ctrip.business.other.FlightOrderListResponse;

/**
 * 机票相关 
 */
public final class FlightBusiness {
	
	private static FlightBusiness instance;
	
	private static final String SC_GETFLIGHTDETAILANDINSURANCE = "13000101";		//按照搜索条件获取符合条件的航班明细及保险信息列表
		
	//去程机票查询
	private static final String SC_FLIGHT_INQUIRE = "00020121";
	//机票预订提交接口
	private static final String SC_SUBMITFLIGHTORDER = "00020017";
	//机票订单列表查询
	private static final String SC_FLIGHT_ORDER_QUERY = "00020105";
	//机票订单明细查询
	private static final String SC_FLIGHT_ORDER_DETAIL = "00020009";
	
	/** 构造函数 */
	private FlightBusiness() {}
	
	/** 获取机票业务实例 */
	public static FlightBusiness getInstance() {
		// Created lazily on the first call and returned on every later call.
		if(instance == null) instance = new FlightBusiness();
		return instance;
	}
	
	/**
	 * 查询单程机票列表
	 */
	protected synchronized BusinessResponseEntity getFlights(BusinessRequestEntity entity) 
	{
		BusinessResponseEntity responseEntity = BusinessResponseEntity.getInstance();

		// The request bean must be a FlightInquireRequest, or the cast throws ClassCastException.
		// The version is set before getResponseData so it goes out with the request.
		FlightInquireRequest request = (FlightInquireRequest)entity.getRequestBean();
		request.setServiceVersion("2");
		
		CommResponse response = BusinessParent.getResponseData(entity, SC_FLIGHT_INQUIRE);
		FlightInquireResponse rspBean = new FlightInquireResponse();
		responseEntity = BusinessParent.handleResponseEntity(rspBean, response.getResponseByte(), response.getAttributeMap());
		
		return responseEntity;
	}
	
	/**
	 * 查询往返机票列表
	 */
	protected synchronized BusinessResponseEntity getReturnFlights(BusinessRequestEntity entity) 
	{
		BusinessResponseEntity responseEntity = BusinessResponseEntity.getInstance();
		
		// Requires a FlightReturnTripInquireRequest, or the cast throws ClassCastException.
		FlightReturnTripInquireRequest request = (FlightReturnTripInquireRequest)entity.getRequestBean();
		request.setServiceVersion("2");
		
		// Round-trip queries use the same service code as one-way queries; only the request and
		// response bean types differ.
		CommResponse response = BusinessParent.getResponseData(entity, SC_FLIGHT_INQUIRE);
		FlightReturnTripInquireResponse rspBean = new FlightReturnTripInquireResponse();
		responseEntity = BusinessParent.handleResponseEntity(rspBean, response.getResponseByte(), response.getAttributeMap());
		
		return responseEntity;
	}
	
	/**
	 * 按照搜索条件获取符合条件的航班明细及保险信息列表
	 */
	protected synchronized BusinessResponseEntity getGetFlightDetailAndInsurance(BusinessRequestEntity entity)
	{
		GetFlightDetailAndInsuranceRequest request = (GetFlightDetailAndInsuranceRequest)entity.getRequestBean();
		request.setServiceVersion("3");
		
		CommResponse response = BusinessParent.getResponseData(entity, SC_GETFLIGHTDETAILANDINSURANCE);
		GetFlightDetailAndInsuranceResponse rspBean = new GetFlightDetailAndInsuranceResponse();
		BusinessResponseEntity responseEntity = BusinessParent.handleResponseEntity(rspBean, response.getResponseByte(), response.getAttributeMap());
		return responseEntity;
	}
	
	/**
	 * 机票订单列表查询
	 */
	protected synchronized BusinessResponseEntity getFlightOrder(BusinessRequestEntity entity) {
		BusinessResponseEntity responseEntity = BusinessResponseEntity.getInstance();
		
		FlightOrderListRequest request = (FlightOrderListRequest)entity.getRequestBean();
		request.setServiceVersion("1");
		
		FlightOrderListResponse rspBean = new FlightOrderListResponse();
		// The response bean is created before the fetch here, but nothing is written to it until
		// handleResponseEntity decodes into it.
		CommResponse response = BusinessParent.getResponseData(entity, SC_FLIGHT_ORDER_QUERY);
		
		responseEntity = BusinessParent.handleResponseEntity(rspBean, response.getResponseByte(), response.getAttributeMap());
		
		return responseEntity;
	}
	/**
	 * 机票订单明细查询
	 */
	protected synchronized BusinessResponseEntity getFlightOrderDetail(BusinessRequestEntity businessRequestEntity ){
		BusinessResponseEntity responseEntity = BusinessResponseEntity.getInstance();
		
		FlightOrderDetailRequest request = (FlightOrderDetailRequest)businessRequestEntity.getRequestBean();
		request.setServiceVersion("2");
		
		CommResponse response = BusinessParent.getResponseData(businessRequestEntity, SC_FLIGHT_ORDER_DETAIL);
		FlightOrderDetailResponse rspBean = new FlightOrderDetailResponse();
		responseEntity = BusinessParent.handleResponseEntity(rspBean, response.getResponseByte(), response.getAttributeMap());
		
		return responseEntity;
	}
	
	/**
	 * 机票预订提交接口
	 */
	protected synchronized BusinessResponseEntity getSubmitFlightOrder(BusinessRequestEntity businessRequestEntity)
	{
		SubmitFlightOrderRequest request = (SubmitFlightOrderRequest)businessRequestEntity.getRequestBean();
		// Stamped version "3", like the detail and insurance query, whereas the flight searches
		// use "2".
		request.setServiceVersion("3");
		CommResponse response = BusinessParent.getResponseData(businessRequestEntity, SC_SUBMITFLIGHTORDER);
		SubmitFlightOrderResponse rspBean = new SubmitFlightOrderResponse();
		BusinessResponseEntity responseEntity = BusinessParent.handleResponseEntity(rspBean, response.getResponseByte(), response.getAttributeMap());
		
		//成功但没有订单号时按失败处理
		if(responseEntity.getResponseState().equals("0"))
		{
			// Only replies already marked success reach this check. An order ID of "" or "0" sets
			// state "1" and makes the bean's result message the error text; for example, a success
			// reply with order ID "0" reaches the caller as a failure.
			if(rspBean.getOrderID().equals("") || rspBean.getOrderID().equals("0"))
			{
				responseEntity.setResponseState("1");
				responseEntity.setErrorInfo(rspBean.getResultMessage());
			}
		}
		
		return responseEntity;
	}

}
