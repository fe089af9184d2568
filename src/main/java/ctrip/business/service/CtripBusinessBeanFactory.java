/*
 * Maps the numeric ids of business beans to two things: a class name used to create a new bean
 * instance by reflection, and a CtripBusinessHandleBean that describes how the bean is laid out.
 * The layout uses a type code, a ParameterLength index and length, and up to five nested list
 * models. Each nested model is another id, so a caller can resolve a response, then each list
 * model, and so on down the tree by calling lookupBusinessHandleBean again. Names are turned into
 * ids by reading the matching static constant reflectively and caching the result. The class-name
 * map is built lazily on the first createBusinessBean call and then reused.
 */
package ctrip.business.service;

import ctrip.business.bean.CtripBusinessBean;
import ctrip.business.bean.CtripBusinessHandleBean;
import ctrip.business.bean.ParameterLength;
import ctrip.business.util.LogUtil;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Adding a bean needs three matching edits: a constant here, a class name in
 * initBeanClassPathContext and a case in lookupBusinessHandleBean. The constant's field name must
 * be exactly the name callers pass to lookupBusinessHandleBeanByBeanName, because the name is
 * resolved by reflection.
 */
public final class CtripBusinessBeanFactory<U> {

	/**
	 * Stays null until initBeanClassPathContext assigns a fully built map. Being volatile, a
	 * thread that sees it non-null also sees every entry that was put before the assignment.
	 */
	private static volatile HashMap<Integer, String> beanClassPathContext;
	/**
	 * Caches names already resolved by getBeanIdByName so reflection runs once per name. Only that
	 * synchronized method reads or writes this map, which makes the lock the only guard it has.
	 */
	private static HashMap<String, Integer> beanNameAndIDContext = new HashMap<String, Integer>();

	/**
	 * Ids must be distinct. They are case labels in lookupBusinessHandleBean, where a duplicate
	 * fails to compile, and they are keys in the class-name map, where a duplicate would silently
	 * replace the earlier class name.
	 */
	private static final int FlightInquireRequest = 1001;
	private static final int FlightInquireResponse = 1002;

	private static final int FlightReturnTripInquireRequest = 1020;
	private static final int FlightReturnTripInquireResponse = 1021;

	private static final int FlightOrderListRequest = 1005;
	private static final int FlightOrderListResponse = 1006;
	private static final int FlightOrderModel = 1007;

	private static final int FlightOrderDetailModel = 1010;
	private static final int FlightOrderDetailRequest = 1008;
	private static final int FlightOrderDetailResponse = 1009;

	private static final int FlightPassengerModel = 1011;
	private static final int FlightInsuranceInfoModel = 1034;
	private static final int FlightPassengerInfoModel = 1035;
	private static final int GetFlightDetailAndInsuranceRequest = 1038;
	private static final int GetFlightDetailAndInsuranceResponse = 1039;
	private static final int SubmitFlightOrderRequest = 116;
	private static final int SubmitFlightOrderResponse = 117;
	private static final int StopInfoModel = 1024;
	private static final int CombinedFlightDetailModel = 1030;
	private static final int InsuranSiteModel = 1033;
	private static final int SubClassModel = 1056;
	private static final int StopsInfoModel = 1057;
	private static final int FlightModel = 1017;
	private static final int StraightInsuranceModel = 1058;

	private static final int NormalHotelListSearchRequest = 2001;
	private static final int NormalHotelListSearchResponse = 2002;
	private static final int NormalHotelModel = 2003;
	private static final int LocationHotelModel = 2028;
	private static final int DistanceHotelListSearchRequest = 2004;
	private static final int DistanceHotelListSearchResponse = 2005;
	private static final int GetHotelDetailRequest = 2007;
	private static final int GetHotelDetailResponse = 2008;
	private static final int RoomDetailModel = 2006;
	private static final int Pic360Model = 2036;
	private static final int HotelOrderListRequest = 2021;
	private static final int HotelOrderListResponse = 2022;
	private static final int HotelOrderModel = 2023;
	private static final int GetHotelOrderDetailRequest = 2024;
	private static final int GetHotelOrderDetailResponse = 2025;
	private static final int PlaceModel = 2035;
	private static final int RoomPicModel = 2040;
	private static final int GetHotelCommentRequest = 2068;
	private static final int GetHotelCommentResponse = 2069;
	private static final int GetHotelCommentModel = 2070;
	private static final int IsRoomExistRequest = 2071;
	private static final int IsRoomExistResponse = 2072;
	private static final int WarningInfoModel = 2076;
	private static final int SubmitHotelOrderRequest = 2082;
	private static final int SubmitHotelOrderResponse = 2083;

	private static final int LoginByAESEncryptRequest = 3049;
	private static final int LoginByAESEncryptResponse = 3050;
	private static final int MailAddressModel = 3023;
	private static final int PersonModel = 3040;
	private static final int PassengercombinationRequest = 3067;
	private static final int PassengercombinationResponse = 3068;
	private static final int FfpModel = 3043;
	private static final int PassengerListCombinationRequest = 3071;
	private static final int PassengerListCombinationResponse = 3072;
	private static final int IdCardModel = 3051;

	private static final int CreditCardListRequest = 4001;
	private static final int CreditCardListResponse = 4002;
	private static final int CreditCardModel = 4003;

	private static final int CreditCardPayRequest = 4004;
	private static final int CreditCardPayResponse = 4005;

	private static final int AvailableCouponModel = 2060;// 可用优惠券
	private static final int AvailableTicketModel = 2063; // 可用票券列表
	private static final int RoomGuaranteeRequest = 2066; // 优惠券担保
	private static final int RoomGuaranteeResponse = 2067;// 优惠券担保回应

	/**
	 * Resolves a constant's field name to its id, for example "FlightModel" to 1017. The result is
	 * cached on success. A name with no matching int field, such as a typo, is logged and yields
	 * 0; the 0 is not cached, so the same bad name pays for reflection again on every call.
	 */
	private static synchronized int getBeanIdByName(String name) {
		int id = 0;
		// A cached hit returns without reflection. The method is synchronized because a plain
		// HashMap cannot be read and written by several threads at once.
		if (beanNameAndIDContext.containsKey(name)) {
			id = beanNameAndIDContext.get(name);
		} else {
			try {
				Class<?> cls = CtripBusinessBeanFactory.class;
				// getDeclaredField only finds fields declared on this class, not inherited ones,
				// so the constants must stay in this class to be resolvable.
				Field field = cls.getDeclaredField(name);
				// For a static field the object argument is ignored, so passing the Class is
				// harmless. Reading a private field needs no setAccessible here because the
				// calling code is in the same class.
				id = field.getInt(cls);
				beanNameAndIDContext.put(name, id);
			} catch (Exception e) {
				// Catching Exception covers NoSuchFieldException and IllegalArgumentException for
				// a non-int field; both leave id at 0.
				LogUtil.d("", e);
			}
		}
		return id;
	}

	/**
	 * Combines name resolution and layout lookup. An unknown name becomes id 0, which matches no
	 * case, so the caller gets a handle bean with no type, index or lists set rather than an
	 * exception.
	 */
	protected static CtripBusinessHandleBean lookupBusinessHandleBeanByBeanName(String beanName) {
		int beanId = CtripBusinessBeanFactory.getBeanIdByName(beanName);
		return CtripBusinessBeanFactory.lookupBusinessHandleBean(beanId);
	}

	/**
	 * Returns a fresh bean instance for the id, or null when the id has no class name, the class
	 * cannot be loaded or instantiated, or it is not a CtripBusinessBean. The cast to U is
	 * unchecked, so a caller asking for the wrong type gets a ClassCastException at its own
	 * assignment, not here.
	 */
	@SuppressWarnings("unchecked")
	protected static <U> U createBusinessBean(int id) {
		// This null check runs without a lock. Two threads that both see null will each build an
		// identical map, and the later assignment replaces the earlier with the same content.
		if (beanClassPathContext == null) {
			initBeanClassPathContext();
		}
		// An id that was never registered gives a null path. Class.forName(null) then throws
		// NullPointerException, which the catch below logs, so the method returns null.
		String path = beanClassPathContext.get(id);
		CtripBusinessBean bean = null;
		try {
			// newInstance needs an accessible no-argument constructor on the named class;
			// otherwise it throws, and the bean stays null.
			bean = (CtripBusinessBean) Class.forName(path).newInstance();
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		}
		// A null bean passes through the generic cast, so callers must check the result for null.
		return (U) bean;
	}

	/**
	 * Fills a local map first and publishes it with one assignment at the end. Because of that
	 * order, createBusinessBean never sees a half-filled map through the volatile field.
	 */
	private static synchronized void initBeanClassPathContext() {
		// The map holds 68 entries. A capacity of 128 with HashMap's default 0.75 load factor
		// gives a resize threshold of 96, so filling it never triggers a rehash.
		HashMap<Integer, String> beanClassPathContext = new HashMap<Integer, String>(128);
		beanClassPathContext.put(FlightInquireRequest, "ctrip.business.flight.FlightInquireRequest");
		beanClassPathContext.put(FlightInquireResponse, "ctrip.business.flight.FlightInquireResponse");

		beanClassPathContext.put(FlightReturnTripInquireRequest,
				"ctrip.business.flight.FlightReturnTripInquireRequest");
		beanClassPathContext.put(FlightReturnTripInquireResponse,
				"ctrip.business.flight.FlightReturnTripInquireResponse");

		beanClassPathContext.put(FlightOrderListRequest, "ctrip.business.other.FlightOrderListRequest");
		beanClassPathContext.put(FlightOrderListResponse, "ctrip.business.other.FlightOrderListResponse");
		beanClassPathContext.put(FlightOrderModel, "ctrip.business.other.FlightOrderModel");
		beanClassPathContext.put(FlightOrderDetailModel, "ctrip.business.other.FlightOrderDetailModel");
		beanClassPathContext.put(FlightOrderDetailRequest, "ctrip.business.other.FlightOrderDetailRequest");
		beanClassPathContext.put(FlightOrderDetailResponse, "ctrip.business.other.FlightOrderDetailResponse");
		beanClassPathContext.put(FlightPassengerModel, "ctrip.business.flight.FlightPassengerModel");
		beanClassPathContext.put(FlightInsuranceInfoModel, "ctrip.business.flight.FlightInsuranceInfoModel");
		beanClassPathContext.put(FlightPassengerInfoModel, "ctrip.business.flight.FlightPassengerInfoModel");

		beanClassPathContext.put(SubmitFlightOrderRequest, "ctrip.business.flight.SubmitFlightOrderRequest");
		beanClassPathContext.put(SubmitFlightOrderResponse, "ctrip.business.flight.SubmitFlightOrderResponse");
		beanClassPathContext.put(FlightModel, "ctrip.business.flight.FlightModel");
		beanClassPathContext.put(StopInfoModel, "ctrip.business.flight.StopInfoModel");
		beanClassPathContext.put(CombinedFlightDetailModel, "ctrip.business.flight.CombinedFlightDetailModel");
		beanClassPathContext.put(InsuranSiteModel, "ctrip.business.flight.InsuranSiteModel");
		beanClassPathContext.put(GetFlightDetailAndInsuranceRequest,
				"ctrip.business.flight.GetFlightDetailAndInsuranceRequest");
		beanClassPathContext.put(GetFlightDetailAndInsuranceResponse,
				"ctrip.business.flight.GetFlightDetailAndInsuranceResponse");
		beanClassPathContext.put(SubClassModel, "ctrip.business.flight.SubClassModel");
		beanClassPathContext.put(StopsInfoModel, "ctrip.business.flight.StopsInfoModel");
		beanClassPathContext.put(StraightInsuranceModel, "ctrip.business.flight.StraightInsuranceModel");

		// 以下是酒店相关数据
		beanClassPathContext.put(NormalHotelListSearchRequest,
				"ctrip.business.hotel.NormalHotelListSearchRequest");
		beanClassPathContext.put(NormalHotelListSearchResponse,
				"ctrip.business.hotel.NormalHotelListSearchResponse");
		beanClassPathContext.put(NormalHotelModel, "ctrip.business.hotel.NormalHotelModel");
		beanClassPathContext.put(LocationHotelModel, "ctrip.business.hotel.LocationHotelModel");
		beanClassPathContext.put(DistanceHotelListSearchRequest,
				"ctrip.business.hotel.DistanceHotelListSearchRequest");
		beanClassPathContext.put(DistanceHotelListSearchResponse,
				"ctrip.business.hotel.DistanceHotelListSearchResponse");
		beanClassPathContext.put(RoomDetailModel, "ctrip.business.hotel.RoomDetailModel");
		beanClassPathContext.put(GetHotelDetailRequest, "ctrip.business.hotel.GetHotelDetailRequest");
		beanClassPathContext.put(GetHotelDetailResponse, "ctrip.business.hotel.GetHotelDetailResponse");
		beanClassPathContext.put(HotelOrderListRequest, "ctrip.business.other.HotelOrderListRequest");
		beanClassPathContext.put(HotelOrderListResponse, "ctrip.business.other.HotelOrderListResponse");
		beanClassPathContext.put(HotelOrderModel, "ctrip.business.other.HotelOrderModel");
		beanClassPathContext.put(GetHotelOrderDetailRequest, "ctrip.business.other.GetHotelOrderDetailRequest");
		beanClassPathContext.put(GetHotelOrderDetailResponse,
				"ctrip.business.other.GetHotelOrderDetailResponse");
		beanClassPathContext.put(PlaceModel, "ctrip.business.hotel.PlaceModel");
		beanClassPathContext.put(Pic360Model, "ctrip.business.hotel.Pic360Model");
		beanClassPathContext.put(RoomPicModel, "ctrip.business.hotel.RoomPicModel");
		beanClassPathContext.put(GetHotelCommentRequest, "ctrip.business.hotel.GetHotelCommentRequest");
		beanClassPathContext.put(GetHotelCommentResponse, "ctrip.business.hotel.GetHotelCommentResponse");
		beanClassPathContext.put(GetHotelCommentModel, "ctrip.business.hotel.GetHotelCommentModel");
		beanClassPathContext.put(IsRoomExistRequest, "ctrip.business.hotel.IsRoomExistRequest");
		beanClassPathContext.put(IsRoomExistResponse, "ctrip.business.hotel.IsRoomExistResponse");
		beanClassPathContext.put(WarningInfoModel, "ctrip.business.hotel.WarningInfoModel");
		beanClassPathContext.put(SubmitHotelOrderRequest, "ctrip.business.hotel.SubmitHotelOrderRequest");
		beanClassPathContext.put(SubmitHotelOrderResponse, "ctrip.business.hotel.SubmitHotelOrderResponse");

		// 以下是user相关数据协议
		beanClassPathContext.put(MailAddressModel, "ctrip.business.userInfo.MailAddressModel");
		beanClassPathContext.put(PersonModel, "ctrip.business.userInfo.PersonModel");
		beanClassPathContext.put(LoginByAESEncryptRequest, "ctrip.business.userInfo.LoginByAESEncryptRequest");
		beanClassPathContext.put(LoginByAESEncryptResponse, "ctrip.business.userInfo.LoginByAESEncryptResponse");
		beanClassPathContext.put(PassengercombinationRequest,
				"ctrip.business.userInfo.PassengercombinationRequest");
		beanClassPathContext.put(PassengercombinationResponse,
				"ctrip.business.userInfo.PassengercombinationResponse");
		beanClassPathContext.put(FfpModel, "ctrip.business.userInfo.FfpModel");
		beanClassPathContext.put(PassengerListCombinationRequest,
				"ctrip.business.userInfo.PassengerListCombinationRequest");
		beanClassPathContext.put(PassengerListCombinationResponse,
				"ctrip.business.userInfo.PassengerListCombinationResponse");
		beanClassPathContext.put(IdCardModel, "ctrip.business.userInfo.IdCardModel");

		// 以下是信用卡的相关数据
		beanClassPathContext.put(CreditCardListRequest, "ctrip.business.other.CreditCardListRequest");
		beanClassPathContext.put(CreditCardListResponse, "ctrip.business.other.CreditCardListResponse");
		beanClassPathContext.put(CreditCardModel, "ctrip.business.other.CreditCardModel");
		beanClassPathContext.put(CreditCardPayRequest, "ctrip.business.other.CreditCardPayRequest");
		beanClassPathContext.put(CreditCardPayResponse, "ctrip.business.other.CreditCardPayResponse");

		// 以下是优惠券相关数据
		beanClassPathContext.put(AvailableCouponModel, "ctrip.business.hotel.AvailableCouponModel");
		beanClassPathContext.put(AvailableTicketModel, "ctrip.business.hotel.AvailableTicketModel");
		beanClassPathContext.put(RoomGuaranteeRequest, "ctrip.business.hotel.RoomGuaranteeRequest");
		beanClassPathContext.put(RoomGuaranteeResponse, "ctrip.business.hotel.RoomGuaranteeResponse");
		// This assignment must stay last. Moving it earlier would expose the map to unsynchronized
		// readers in createBusinessBean while entries are still being added.
		CtripBusinessBeanFactory.beanClassPathContext = beanClassPathContext;
		
	}

	/**
	 * Builds a new descriptor on every call, so callers may change the result without affecting
	 * others. Type codes used here are 1, 2, 3, 4, 7 and 11. Any list model name is itself an id
	 * with its own case, so nested layouts are found by calling this method again with that id. An
	 * id with no case falls to default and comes back with nothing set.
	 */
	protected static CtripBusinessHandleBean lookupBusinessHandleBean(int id) {
		CtripBusinessHandleBean bean = new CtripBusinessHandleBean();
		switch (id) {
		// Type 1 entries set only an item index and item length from ParameterLength and no list
		// models.
		case FlightInquireRequest:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.FLIGHTINQUIREREQUEST_INDEX);
			bean.setItemLength(ParameterLength.FLIGHTINQUIREREQUEST);
			break;
		// Type 2 entries here set only a list model, with no index or length. The list model id
		// 1017 leads to the FlightModel case, which in turn names SubClassModel 1056 and
		// StopsInfoModel 1057, both plain type 1 layouts.
		case FlightInquireResponse:
			bean.setType(2);
			bean.setList1ModelName(FlightModel);
			break;
		// Shares FlightInquireRequest's index and length constants, so changing those
		// ParameterLength values changes both requests.
		case FlightReturnTripInquireRequest:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.FLIGHTINQUIREREQUEST_INDEX);
			bean.setItemLength(ParameterLength.FLIGHTINQUIREREQUEST);
			break;
		case FlightReturnTripInquireResponse:
			bean.setType(2);
			bean.setList1ModelName(FlightModel);
			break;
		case FlightOrderListRequest:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.FLIGHTORDERLISTREQUEST_INDEX);
			bean.setItemLength(ParameterLength.FLIGHTORDERLISTREQUEST);
			break;
		case FlightOrderListResponse:
			bean.setType(2);
			bean.setList1ModelName(FlightOrderModel);
			break;
		// The model inside an order list response is laid out with constants named for the list
		// response, not for the model itself. HotelOrderModel and CreditCardModel follow the same
		// pattern.
		case FlightOrderModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.FLIGHTORDERLISTRESPONE_INDEX);
			bean.setItemLength(ParameterLength.FLIGHTORDERLISTRESPONE);
			break;
		case FlightOrderDetailRequest:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.FLIGHT_ORDER_DETAIL_REQUEST_INDEX);
			bean.setItemLength(ParameterLength.FLIGHT_ORDER_DETAIL_REQUEST);
			break;
		// Type 4 entries here set an index and length plus two list models.
		// PassengerListCombinationResponse further down is the exception: it sets only the two
		// lists.
		case FlightOrderDetailResponse:
			bean.setType(4);
			bean.setItemIndex(ParameterLength.FLIGHT_ORDER_DETAIL_RESPONSE_INDEX);
			bean.setItemLength(ParameterLength.FLIGHT_ORDER_DETAIL_RESPONSE);
			bean.setList1ModelName(FlightOrderDetailModel);
			bean.setList2ModelName(FlightPassengerModel);
			break;
		case FlightOrderDetailModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.FLIGHT_IN_ORDER_DETAIL_INDEX);
			bean.setItemLength(ParameterLength.FLIGHT_IN_ORDER_DETAIL);
			break;
		case FlightPassengerModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.PASSENGER_IN_ORDER_DETAIL_INDEX);
			bean.setItemLength(ParameterLength.PASSENGER_IN_ORDER_DETAIL);
			break;
		case FlightInsuranceInfoModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.FLIGHT_INSURANCE_INFO_MODEL_INDEX);
			bean.setItemLength(ParameterLength.FLIGHT_INSURANCE_INFO_MODEL);
			break;
		case FlightPassengerInfoModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.FLIGHT_PASSENGER_INFO_MODEL_INDEX);
			bean.setItemLength(ParameterLength.FLIGHT_PASSENGER_INFO_MODEL);
			break;
		// Type 11 with two list models but, unlike FlightModel and CombinedFlightDetailModel, no
		// list length names.
		case SubmitFlightOrderRequest:
			bean.setType(11);
			bean.setItemIndex(ParameterLength.SUBMITFLIGHTORDER_REQUEST_INDEX);
			bean.setItemLength(ParameterLength.SUBMITFLIGHTORDER_REQUEST);

			bean.setList1ModelName(FlightInsuranceInfoModel);
			bean.setList2ModelName(FlightPassengerInfoModel);
			break;
		case SubmitFlightOrderResponse:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.SUBMITFLIGHTORDER_RESPONSE_INDEX);
			bean.setItemLength(ParameterLength.SUBMITFLIGHTORDER_RESPONSE);
			break;
		// Both list models of this type 11 layout resolve to type 1 cases, so the nesting ends one
		// level below.
		case FlightModel:
			bean.setType(11);
			bean.setItemIndex(ParameterLength.FLIGHTMODEL_INDEX);
			bean.setItemLength(ParameterLength.FLIGHTMODEL);

			// Each list length is given as a string, paired with the list model id that follows
			// it. List 1 and list 2 each get their own string.
			bean.setList1Length("SubClassNumber");
			bean.setList1ModelName(SubClassModel);
			bean.setList2Length("StopTimes");
			bean.setList2ModelName(StopsInfoModel);
			break;
		case StopInfoModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.STOP_INFO_MODEL_INDEX);
			bean.setItemLength(ParameterLength.STOP_INFO_MODEL);
			break;
		// Uses StopInfoModel 1024, not StopsInfoModel 1057 as FlightModel does. The two ids map to
		// different ParameterLength constants.
		case CombinedFlightDetailModel:
			bean.setType(11);
			bean.setItemIndex(ParameterLength.FLIGHTDETAIL_MODEL_INDEX);
			bean.setItemLength(ParameterLength.FLIGHTDETAIL_MODEL);

			bean.setList1Length("StopTimes");
			bean.setList1ModelName(StopInfoModel);
			bean.setList2Length("StraightInsuranceCount");
			bean.setList2ModelName(StraightInsuranceModel);
			break;
		case InsuranSiteModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.INSURANCE_MODEL_INDEX);
			bean.setItemLength(ParameterLength.INSURANCE_MODEL);
			break;
		// The response to this request is the next case, whose two lists point at
		// CombinedFlightDetailModel 1030 and InsuranSiteModel 1033.
		case GetFlightDetailAndInsuranceRequest:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.GETFLIGHTDETAILANDINSURANCE_REQUEST_INDEX);
			bean.setItemLength(ParameterLength.GETFLIGHTDETAILANDINSURANCE_REQUEST);
			break;
		case GetFlightDetailAndInsuranceResponse:
			bean.setType(4);
			bean.setItemIndex(ParameterLength.GETFLIGHTDETAILANDINSURANCE_RESPONSE_INDEX);
			bean.setItemLength(ParameterLength.GETFLIGHTDETAILANDINSURANCE_RESPONSE);
			bean.setList1ModelName(CombinedFlightDetailModel);
			bean.setList2ModelName(InsuranSiteModel);
			break;
		case SubClassModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.SUBCLASS_MODEL_INDEX);
			bean.setItemLength(ParameterLength.SUBCLASS_MODEL);
			break;
		case StopsInfoModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.STOPSINFO_MODEL_INDEX);
			bean.setItemLength(ParameterLength.STOPSINFO_MODEL);
			break;
		case StraightInsuranceModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.STRAIGHTINSURANCE_MODEL_INDEX);
			bean.setItemLength(ParameterLength.STRAIGHTINSURANCE_MODEL);
			break;

		// 以下是酒店相关数据处理
		case NormalHotelListSearchRequest:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.HOTEL_NORMAL_INQUIRE_REQUEST_INDEX);
			bean.setItemLength(ParameterLength.HOTEL_NORMAL_INQUIRE_REQUEST);
			break;
		// Type 3 entries set an index and length plus a single list model. The hotel list search
		// responses and the comment response use it.
		case NormalHotelListSearchResponse:
			bean.setType(3);
			bean.setItemIndex(ParameterLength.HOTEL_NORMAL_INQUIRE_RESPONSE_INDEX);
			bean.setItemLength(ParameterLength.HOTEL_NORMAL_INQUIRE_RESPONSE);
			bean.setList1ModelName(NormalHotelModel);
			break;
		case NormalHotelModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.HOTEL_IN_NORMAL_SEARCH_RESPONSE_INDEX);
			bean.setItemLength(ParameterLength.HOTEL_IN_NORMAL_SEARCH_RESPONSE);
			break;
		case LocationHotelModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.HOTEL_IN_DISTANCE_SEARCH_RESPONSE_INDEX);
			bean.setItemLength(ParameterLength.HOTEL_IN_DISTANCE_SEARCH_RESPONSE);
			break;
		case DistanceHotelListSearchRequest:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.HOTEL_LOCATION_INQUIRE_REQUEST_INDEX);
			bean.setItemLength(ParameterLength.HOTEL_LOCATION_INQUIRE_REQUEST);
			break;
		case DistanceHotelListSearchResponse:
			bean.setType(3);
			bean.setItemIndex(ParameterLength.HOTEL_LOCATION_INQUIRE_RESPONSE_INDEX);
			bean.setItemLength(ParameterLength.HOTEL_LOCATION_INQUIRE_RESPONSE);
			bean.setList1ModelName(LocationHotelModel);
			break;
		case RoomDetailModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.ROOM_INFO_INDEX);
			bean.setItemLength(ParameterLength.ROOM_INFO);
			break;
		case GetHotelDetailRequest:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.HOTEL_DETAIL_REQUEST_INDEX);
			bean.setItemLength(ParameterLength.HOTEL_DETAIL_REQUEST);
			break;
		// The only type 7 layout, and the only one setting lists 3 to 5. Its five list models are
		// each type 1 cases below or above.
		case GetHotelDetailResponse:
			bean.setType(7);
			bean.setItemIndex(ParameterLength.HOTEL_DETAIL_RESPONSE_INDEX);
			bean.setItemLength(ParameterLength.HOTEL_DETAIL_RESPONSE);

			bean.setList1ModelName(RoomDetailModel);
			bean.setList2ModelName(PlaceModel);
			bean.setList3ModelName(Pic360Model);
			bean.setList4ModelName(RoomPicModel);
			bean.setList5ModelName(WarningInfoModel);
			break;
		case HotelOrderListRequest:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.HOTELORDERLISTREQUEST_INDEX);
			bean.setItemLength(ParameterLength.HOTELORDERLISTREQUEST);
			break;
		// Type 2 like the flight and credit card list responses: only a list model, whose own
		// layout comes from the HotelOrderModel case.
		case HotelOrderListResponse:
			bean.setType(2);
			bean.setList1ModelName(HotelOrderModel);
			break;
		case HotelOrderModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.HOTELORDERLISTRESPONSE_INDEX);
			bean.setItemLength(ParameterLength.HOTELORDERLISTRESPONSE);
			break;
		case GetHotelOrderDetailRequest:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.HOTEL_ORDER_DETAIL_REQUEST_INDEX);
			bean.setItemLength(ParameterLength.HOTEL_ORDER_DETAIL_REQUEST);
			break;
		case GetHotelOrderDetailResponse:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.HOTEL_ORDER_DETAIL_RESPONSE_INDEX);
			bean.setItemLength(ParameterLength.HOTEL_ORDER_DETAIL_RESPONSE);
			break;

		case PlaceModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.HOTEL_POSITION_MODEL_INDEX);
			bean.setItemLength(ParameterLength.HOTEL_POSITION_MODEL);
			break;
		case Pic360Model:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.HOTEL_PIC_360_MODEL_INDEX);
			bean.setItemLength(ParameterLength.HOTEL_PIC_360_MODEL);
			break;
		case RoomPicModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.HOTEL_ROOM_PIC_MODEL_INDEX);
			bean.setItemLength(ParameterLength.HOTEL_ROOM_PIC_MODEL);
			break;
		case GetHotelCommentRequest:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.GETHOTELCOMMENT_REQUEST_INDEX);
			bean.setItemLength(ParameterLength.GETHOTELCOMMENT_REQUEST);
			break;
		case GetHotelCommentResponse:
			bean.setType(3);
			bean.setItemIndex(ParameterLength.GETHOTELCOMMENT_RESPONSE_INDEX);
			bean.setItemLength(ParameterLength.GETHOTELCOMMENT_RESPONSE);
			bean.setList1ModelName(GetHotelCommentModel);
			break;
		case GetHotelCommentModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.GETHOTELCOMMENT_MODEL_INDEX);
			bean.setItemLength(ParameterLength.GETHOTELCOMMENT_MODEL);
			break;
		case IsRoomExistRequest:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.ISROOMEXIST_REQUEST_INDEX);
			bean.setItemLength(ParameterLength.ISROOMEXIST_REQUEST);
			break;
		case IsRoomExistResponse:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.ISROOMEXIST_RESPONSE_INDEX);
			bean.setItemLength(ParameterLength.ISROOMEXIST_RESPONSE);
			break;
		case WarningInfoModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.HOTELWARNINGINFO_MODEL_INDEX);
			bean.setItemLength(ParameterLength.HOTELWARNINGINFO_MODEL);
			break;
		case SubmitHotelOrderRequest:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.SUBMITHOTELORDER_REQUEST_INDEX);
			bean.setItemLength(ParameterLength.SUBMITHOTELORDER_REQUEST);
			break;
		case SubmitHotelOrderResponse:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.SUBMITHOTELORDER_RESPONSE_INDEX);
			bean.setItemLength(ParameterLength.SUBMITHOTELORDER_RESPONSE);
			break;

		// 以下是user相关数据解析协议
		case MailAddressModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.DOWNLOADMAILADDRESSMODEL_INDEX);
			bean.setItemLength(ParameterLength.DOWNLOADMAILADDRESSMODEL);
			break;
		// A nested model that carries its own two lists, each paired with a count name string, and
		// reuses IdCardModel and FfpModel, which PassengercombinationRequest also lists.
		case PersonModel:
			bean.setType(11);
			bean.setItemIndex(ParameterLength.DOWNLOADPERSONSMODEL_INDEX);
			bean.setItemLength(ParameterLength.DOWNLOADPERSONSMODEL);
			bean.setList1Length("IdCardTotal");
			bean.setList1ModelName(IdCardModel);
			bean.setList2Length("FFPTotle");
			bean.setList2ModelName(FfpModel);
			break;
		case LoginByAESEncryptRequest:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.LOGIN_BY_AES_ENCRYPT_REQUEST_INDEX);
			bean.setItemLength(ParameterLength.LOGIN_BY_AES_ENCRYPT_REQUEST);
			break;
		case LoginByAESEncryptResponse:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.LOGIN_BY_AES_ENCRYPT_REPONSE_INDEX);
			bean.setItemLength(ParameterLength.LOGIN_BY_AES_ENCRYPT_REPONSE);
			break;
		// A request laid out as type 4 with two lists. Here the lists are on the request side
		// rather than the response.
		case PassengercombinationRequest:
			bean.setType(4);
			bean.setItemIndex(ParameterLength.PASSENGERCOMBINATION_REQUEST_INDEX);
			bean.setItemLength(ParameterLength.PASSENGERCOMBINATION_REQUEST);
			bean.setList1ModelName(IdCardModel);
			bean.setList2ModelName(FfpModel);
			break;
		case PassengercombinationResponse:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.PASSENGERCOMBINATION_RESPONSE_INDEX);
			bean.setItemLength(ParameterLength.PASSENGERCOMBINATION_RESPONSE);
			break;
		case FfpModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.CLK_INDEX);
			bean.setItemLength(ParameterLength.CLK);
			break;
		case PassengerListCombinationRequest:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.PASSENGERLISTCOMBINATION_REQUEST_INDEX);
			bean.setItemLength(ParameterLength.PASSENGERLISTCOMBINATION_REQUEST);
			break;
		// No index or length is set, so only the two list models describe it. PersonModel is type
		// 11 and nests two more lists, making this the deepest chain in the user group.
		case PassengerListCombinationResponse:
			bean.setType(4);
			bean.setList1ModelName(PersonModel);
			bean.setList2ModelName(MailAddressModel);
			break;
		case IdCardModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.ID_CARD_INDEX);
			bean.setItemLength(ParameterLength.ID_CARD);
			break;

		// 以下是信用卡协议
		case CreditCardListRequest:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.CREDITCARDLISTREQUEST_INDEX);
			bean.setItemLength(ParameterLength.CREDITCARDLISTREQUEST);
			break;
		// Same shape as the other type 2 list responses. The card layout itself is in the
		// CreditCardModel case.
		case CreditCardListResponse:
			bean.setType(2);
			bean.setList1ModelName(CreditCardModel);
			break;
		case CreditCardModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.CREDITCARDLISTRESPONSE_INDEX);
			bean.setItemLength(ParameterLength.CREDITCARDLISTRESPONSE);
			break;
		case CreditCardPayRequest:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.CREDITCARDPAYREQUEST_INDEX);
			bean.setItemLength(ParameterLength.CREDITCARDPAYREQUEST);
			break;
		case CreditCardPayResponse:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.CREDITCARDPAYRESPONSE_INDEX);
			bean.setItemLength(ParameterLength.CREDITCARDPAYRESPONSE);
			break;
		// 以下是优惠券
		case AvailableCouponModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.AVAILABLECOUPON_MODEL_INDEX);
			bean.setItemLength(ParameterLength.AVAILABLECOUPON_MODEL);
			break;
		case AvailableTicketModel:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.AVAILABLETICKET_MODEL_INDEX);
			bean.setItemLength(ParameterLength.AVAILABLETICKET_MODEL);
			break;
		case RoomGuaranteeRequest:
			bean.setType(1);
			bean.setItemIndex(ParameterLength.HOTELCOUPOUCOMBINATION_REQUEST_INDEX);
			bean.setItemLength(ParameterLength.HOTELCOUPOUCOMBINATION_REQUEST);
			break;
		// The coupon and ticket list models below are both type 1, so this response nests exactly
		// one level.
		case RoomGuaranteeResponse:
			bean.setType(4);
			bean.setItemIndex(ParameterLength.HOTELCOUPOUCOMBINATION_RESPONSE_INDEX);
			bean.setItemLength(ParameterLength.HOTELCOUPOUCOMBINATION_RESPONSE);
			bean.setList1ModelName(AvailableCouponModel);
			bean.setList2ModelName(AvailableTicketModel);
			break;
		// Unknown ids, including the 0 returned for an unresolved name, leave the descriptor at
		// whatever CtripBusinessHandleBean's constructor sets.
		default:
			break;
		}
		// The descriptor is returned even when no case matched, so callers cannot tell an unknown
		// id apart from a valid one except by its unset fields.
		return bean;

	}
}
