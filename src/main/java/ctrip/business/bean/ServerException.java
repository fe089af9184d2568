/*
 * Maps numeric server and framework error codes to Chinese user messages. The codes are public int
 * constants, grouped by value: 201000xxx for the framework, 201002xxx for Flight, 201003xxx for
 * Hotel, 201004xxx for OftenHotel, 201005xxx for CreditCard and 201099xxx for network traffic,
 * plus a few standalone codes. The String overload of getExceptionMsg turns its argument into an
 * int, using -1 when the argument is null, empty or not parseable, and passes it to the int
 * overload. The int overload's switch then picks the message, and any code without a case gets the
 * default text.
 */
package ctrip.business.bean;

import ctrip.business.util.LogUtil;

public class ServerException {

	/**
	 * The int overload turns this code into the network retry message "网络异常,请重试!". COMM_FAIL_STR
	 * holds the same digits as a String.
	 */
	public static final int COMM_FAIL = 300000001;

	/**
	 * Passing this string to getExceptionMsg(String) parses it to 300000001, which is COMM_FAIL,
	 * so it yields the same network message as the int constant.
	 */
	public static final String COMM_FAIL_STR="300000001";

	/**
	 * 没有找到业务id对应的处理类
	 */
	public static final int NO_SUCH_BUSINESS = 300000004;
	
	/**
	 * 自定的包含信息的异常码
	 */
	public static final int EXP_WITH_INFO = 200000001;
	/**
	 * No case in the int getExceptionMsg switch matches 400000001, so translating this code
	 * returns the default text "默认未知异常".
	 */
	public static final int EXP_LOGIN_FAIL = 400000001;
	/**
	 * 手机号已被关联
	 */
	public static final int EXP_REGISTER_FAIL_ASSOCIATE = 400000002;
	
	/**
	 * 服务器错误
	 */
	public static final int EXP_REGISTER_FAIL_SERVER = 400000003;
	/**
	 * 服务错误
	 */
	public static final int EXP_REGISTER_FAIL_SERVICE = 400000004;
	/**
	 * 该手机号已被注册
	 */
	public static final int EXP_REGISTER_FAIL_REGISTER =400000005;
	/**
	 * 添加航班关注失败
	 */
	public static final int EXP_FLIGHT_FOCUS_ADD_FAIL = 500000001;

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 以下为Framework中使用的异常码

	/**
	 * 线程池异常
	 */
	public static final int EXP_THREAD_ERROR = 201000001;

	/**
	 * 请求服务不存在
	 */
	public static final int EXP_SERVICE_NOT_EXIST = 201000002;

	/**
	 * 错误的服务代码
	 */
	public static final int EXP_WRONG_SEVICE_CODE = 201000003;

	/**
	 * 错误的值名称
	 */
	public static final int EXP_WRONG_VALUE_NAME = 201000004;

	/**
	 * 服务容器未初始化
	 */
	public static final int EXP_SERVICE_CONTAINER_UNINIT = 201000005;

	/**
	 * 字符串超过数据字典定义长度
	 */
	public static final int EXP_STRING_TOO_LONG = 201000006;

	/**
	 * 执行超时，请重试
	 */
	public static final int EXP_WEB_SERVICE_TIME_OUT = 201000007;

	/**
	 * 执行失败，请重试!
	 */
	public static final int EXP_WEB_SERVICE_FAIL = 201000008;

	/**
	 * WebService异常
	 */
	public static final int EXP_WEB_SERVICE_ERROR = 201000009;

	/**
	 * 数据库操作失败
	 */
	public static final int EXP_DB_FAIL = 201000010;

	/**
	 * 服务请求数据超长
	 */
	public static final int EXP_REQUEST_TOO_LONG = 201000011;

	/**
	 * 服务请求数据太短
	 */
	public static final int EXP_REQUEST_TOO_SHORT = 201000012;

	/**
	 * 执行失败，请重试!
	 */
	public static final int EXP_UNKNOW_EXCEPTION = 201000013;

	/**
	 * 错误的SqlKey
	 */
	public static final int EXP_WRONG_SQL_KEY = 201000014;

	/**
	 * 无效令牌
	 */
	public static final int EXP_INVALID_TOKEN = 201000015;

	/**
	 * 无效系统号
	 */
	public static final int EXP_INVALID_SYS_CODE = 201000016;

	/**
	 * 无效版本
	 */
	public static final int EXP_INVALID_VERSION = 201000017;

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 以下为Flight业务中使用的异常码

	/**
	 * 航班不存在
	 */
	public static final int EXP_NO_FLIGHT = 201002001;

	/**
	 * 登机人不存在
	 */
	public static final int EXP_NO_PASSENGER = 201002002;

	/**
	 * 订单没有登机人
	 */
	public static final int EXP_NO_PASSENGER_IN_ORDER = 201002003;

	/**
	 * 订单没有航班号
	 */
	public static final int EXP_NO_FLIGHT_IN_ORDER = 201002004;

	/**
	 * 重复机票订单
	 */
	public static final int EXP_DOUBLE_FLIGHT_ORDER = 201002005;
	
	/**
	 * 该订单无法出票
	 */
	public static final int EXP_CAN_NOT_ORDER = 201002009;
	
	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 以下为Hotel业务中使用的异常码

	/**
	 * 酒店不存在
	 */
	public static final int EXP_NO_HOTEL = 201003001;

	/**
	 * 重复酒店订单
	 */
	public static final int EXP_DOUBLE_HOTEL_ORDER = 201003002;

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 以下为OftenHotel业务中使用的异常码

	/**
	 * 常用酒店不存在
	 */
	public static final int EXP_NO_OFFTEN_HOTEL = 201004001;

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 以下为CreditCard业务中使用的异常码

	/**
	 * 卡号为空
	 */
	public static final int EXP_CARD_NUMBER_EMPTY = 201005001;

	/**
	 * 后四位卡号填错
	 */
	public static final int EXP_LAST4_CARD_NUMBER_ERROR = 201005005;
	
	/**
	 * 需要CVV信息
	 */
	public static final int EXP_NEED_CVV_VALIDTY = 201005002;

	/**
	 * 信用卡信息错误
	 */
	public static final int EXP_CARD_NUMBER_INVALID = 201005003;
	
	/**
	 * CVV 格式错误
	 */
	public static final int EXP_CVV_FORMAT_INCORRET = 201005004;

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 以下为网络交互过程中使用的异常代码

	/**
	 * 监听器关闭
	 */
	public static final int EXP_LISTENER_STOP = 201099001;

	/**
	 * 监听器异常
	 */
	public static final int EXP_LISTENER_ERROR = 201099002;

	/**
	 * 通讯连接异常
	 */
	public static final int EXP_CONNECTOR_ERROR = 201099003;

	/**
	 * 接收异常
	 */
	public static final int EXP_RECEIVE_ERROR = 201099004;

	/**
	 * 发送异常
	 */
	public static final int EXP_SEND_ERROR = 201099005;

	/**
	 * 适配器异常
	 */
	public static final int EXP_ADPTER_ERROR = 201099006;

	/**
	 * 头文件长度不对
	 */
	public static final int EXP_HEAD_ERROR = 201099007;

	/**
	 * 报文长度不对
	 */
	public static final int EXP_RECEIVE_LENGTH_SHORT = 201099008;

	/**
	 * 此方法采用翻译异常方式获取
	 */
	public static String getExceptionMsg(String exceptionCode) {
		// Each branch below assigns msg exactly once before it is returned.
		String msg;
		// The null test runs first, so equals is never called on a null reference. For example, ""
		// skips parsing and goes straight to -1, which gives "未知异常".
		if (exceptionCode == null || "".equals(exceptionCode)) {
			int e = -1;
			msg = getExceptionMsg(e);
		} else {
			int exp = -1;
			try {
				// Integer.valueOf parses a signed base-10 int and is auto-unboxed. "300000001"
				// becomes COMM_FAIL. Input with spaces, a decimal point, or a value past the int
				// range such as "3000000001" throws NumberFormatException instead.
				exp = Integer.valueOf(exceptionCode);
			} catch (NumberFormatException e) {
				// Unparseable input falls back to the -1 sentinel, so it is reported as an unknown
				// error rather than as the default text; the exception is only logged with the tag
				// "Exception".
				exp = -1;
				LogUtil.d("Exception", e);
			}
			msg = getExceptionMsg(exp);
		}
		return msg;
	}

	/**
	 * 此方法采用翻译异常方式获取
	 */
	public static String getExceptionMsg(int exceptionCode) {
		// The default branch also assigns msg, so this initial "" is always overwritten.
		String msg = "";
		// Every label is a compile-time constant, so giving a new constant a case fails
		// compilation if its value duplicates an existing label. Case order has no effect because
		// each case breaks.
		switch (exceptionCode) {
		// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// 以下为Framework中使用的异常码
		case EXP_WITH_INFO:
			// EXP_WITH_INFO returns an empty string, unlike unlisted codes, which get the
			// non-empty default text.
			msg="";
			break;
		// -1 is not one of the declared constants. It is the value the String overload produces
		// for null, empty or unparseable input.
		case -1:
			msg = "未知异常";
			break;
		case EXP_THREAD_ERROR:
			msg = "线程池异常";
			break;
		case EXP_SERVICE_NOT_EXIST:
			msg = "请求服务不存在";
			break;
		case EXP_WRONG_SEVICE_CODE:
			msg = "错误的服务代码";
			break;
		case EXP_WRONG_VALUE_NAME:
			msg = "错误的值名称";
			break;
		case EXP_SERVICE_CONTAINER_UNINIT:
			msg = "服务容器未初始化";
			break;
		case EXP_STRING_TOO_LONG:
			msg = "字符串超过数据字典定义长度";
			break;
		case EXP_WEB_SERVICE_TIME_OUT:
			msg = "执行超时，请重试";
			break;
		// EXP_WEB_SERVICE_FAIL and EXP_UNKNOW_EXCEPTION return identical text, so the two codes
		// cannot be told apart from the message alone.
		case EXP_WEB_SERVICE_FAIL:
			msg = "执行失败，请重试!";
			break;
		case EXP_WEB_SERVICE_ERROR:
			msg = "WebService异常";
			break;
		case EXP_DB_FAIL:
			msg = "数据库操作失败";
			break;
		case EXP_REQUEST_TOO_LONG:
			msg = "服务请求数据超长";
			break;
		case EXP_REQUEST_TOO_SHORT:
			msg = "服务请求数据太短";
			break;
		case EXP_INVALID_SYS_CODE:
			msg = "无效系统号";
			break;
		case EXP_UNKNOW_EXCEPTION:
			msg = "执行失败，请重试!";
			break;
		case EXP_WRONG_SQL_KEY:
			msg = "错误的SqlKey";
			break;
		case EXP_INVALID_TOKEN:
			msg = "无效令牌";
			break;
		case EXP_INVALID_VERSION:
			msg = "无效版本";
			break;
		// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// 以下为Flight业务中使用的异常码
		case EXP_NO_FLIGHT:
			msg = "航班不存在";
			break;
		// For 500000001 the text returned asks the user to check and re-enter the flight record.
		// It comes from this case, not from the constant's javadoc.
		case EXP_FLIGHT_FOCUS_ADD_FAIL:
			msg = "很抱歉找不到您指定的航班记录，请仔细检查重新输入!";
			break;
		case EXP_NO_PASSENGER:
			msg = "登机人不存在";
			break;
		case EXP_NO_PASSENGER_IN_ORDER:
			msg = "订单没有登机人";
			break;
		case EXP_NO_FLIGHT_IN_ORDER:
			msg = "订单没有航班号";
			break;
		case EXP_DOUBLE_FLIGHT_ORDER:
			msg = "重复机票订单";
			break;
		// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// 以下为Hotel业务中使用的异常码
		case EXP_NO_HOTEL:
			msg = "酒店不存在";
			break;
		case EXP_DOUBLE_HOTEL_ORDER:
			msg = "重复酒店订单";
			break;
		// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// 以下为OftenHotel业务中使用的异常码
		case EXP_NO_OFFTEN_HOTEL:
			msg = "常用酒店不存在";
			break;
		// ///////////////////////////////////////////////////////////////
		// 以下为CreditCard业务中使用的异常码
		case EXP_CARD_NUMBER_EMPTY:
			msg = "卡号为空";
			break;
		case EXP_CARD_NUMBER_INVALID:
			msg = "信用卡信息错误";
			break;
		case EXP_LAST4_CARD_NUMBER_ERROR:
			msg = "后四位卡号填写错误!";
			break;
		case EXP_NEED_CVV_VALIDTY:
			msg = "需要CVV信息";
			break;
		case EXP_CVV_FORMAT_INCORRET:
			msg = "CVV 格式错误";
			break;
		// EXP_CAN_NOT_ORDER is a Flight-range code (201002009) that sits among the CreditCard
		// cases. Its position in the switch does not change the result.
		case EXP_CAN_NOT_ORDER:
			msg="该订单无法出票";
			break;
		// ///////////////////////////////////////////////////////
		// 以下为网络交互过程中使用的异常代码
		case COMM_FAIL:
			msg = "网络异常,请重试!";
			break;

		case EXP_LISTENER_STOP:
			msg = "监听器关闭";
			break;
		case EXP_LISTENER_ERROR:
			msg = "监听器异常";
			break;
		case EXP_CONNECTOR_ERROR:
			msg = "通讯连接异常";
			break;
		case EXP_RECEIVE_ERROR:
			msg = "接收异常";
			break;
		case EXP_SEND_ERROR:
			msg = "发送异常";
			break;
		case EXP_ADPTER_ERROR:
			msg = "适配器异常";
			break;
		case EXP_HEAD_ERROR:
			msg = "头文件长度不对";
			break;
		case EXP_RECEIVE_LENGTH_SHORT:
			msg = "报文长度不对";
			break;
		// The registration codes 400000002 to 400000005 each have a case here, while 400000001
		// does not.
		case EXP_REGISTER_FAIL_ASSOCIATE:
			msg = "手机号已被关联";
			break;
		case EXP_REGISTER_FAIL_SERVER:
			msg = "服务器错误";
			break;
		case EXP_REGISTER_FAIL_SERVICE:
			msg = "服务错误";
			break;
		case EXP_REGISTER_FAIL_REGISTER:
			msg = "该手机号已被注册";
			break;
		case NO_SUCH_BUSINESS:
			msg= "没有找到相关服务!";
			break;
		// Any code without a case lands here, for example 0 or EXP_LOGIN_FAIL.
		default:
			msg = "默认未知异常";
			break;
		}
		return msg;
	}
}
