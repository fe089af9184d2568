/*
 * Keeps one shared instance that holds the bank card list, the cards marked as used, a payment
 * type and the last validation message, and it checks the fields entered for a card payment. Both
 * getInstance overloads create the instance on first use and otherwise clear isErrorString; the
 * overload with a type also overwrites the shared type. The list getters go through getBankList,
 * which hides the stored list when the type is TRAIN_ORDER_PAYMENT. checkValueAndSubmit stops at
 * the first failed check and leaves its message in errorInfo, which getErrorInfo returns.
 */
package ctrip.business.widget;

import ctrip.business.other.CreditCardModel;
import ctrip.business.util.DateUtil;
import ctrip.business.util.StringUtil;
import ctrip.model.IdCardTypeModel;

import java.util.ArrayList;

public class CreditCardViewHelper {

	public static final int FLIGHT_ORDER_PAYMENT = 8193;
	public static final int HOTEL_ORDER_PAYMENT = 8194;
	public static final int TRAVEL_ORDER_PAYMENT = 8195;
	public static final int TRAIN_ORDER_PAYMENT = 8196;
	public static final int GROUPON_ORDER_PAYMENT = 8197;// 团购
	public static final int HOTWIRE_ORDER_PAYMENT = 8198;
	private ArrayList<CreditCardModel> allBankList;
	private ArrayList<CreditCardModel> usedBankList;
	private String errorInfo;
	private String errorString;
	private boolean isErrorString = false;
	private int type;

	/**
	 * Created lazily by either getInstance overload and never replaced, so type and both lists
	 * persist between callers until they are set again.
	 */
	private static CreditCardViewHelper creditCardViewHelper = null;

	private CreditCardViewHelper() {
		allBankList = new ArrayList<CreditCardModel>();
		usedBankList = new ArrayList<CreditCardModel>();
	}

	/**
	 * 获得CreditCardViewHelper实例
	 * 
	 * @return {@link CreditCardViewHelper}
	 */
	public static CreditCardViewHelper getInstance() {
		if (creditCardViewHelper == null) {
			creditCardViewHelper = new CreditCardViewHelper();
		} else {
			creditCardViewHelper.isErrorString = false;
		}

		return creditCardViewHelper;
	}

	/**
	 * 获得CreditCardViewHelper实例
	 * 
	 * @return {@link CreditCardViewHelper}
	 */
	public static CreditCardViewHelper getInstance(int type) {

		if (creditCardViewHelper == null) {
			creditCardViewHelper = new CreditCardViewHelper();
		} else {
			creditCardViewHelper.isErrorString = false;
		}
		// The type stays on the shared instance, so later getInstance() callers see it too.
		creditCardViewHelper.setType(type);

		return creditCardViewHelper;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public ArrayList<CreditCardModel> getUsedBankList() {
		// For train payment this assigns a fresh empty list, so the stored list is dropped and
		// usedBankList is returned unchanged from its last fill.
		allBankList = getBankList(allBankList);
		if (allBankList.size() > 0) {
			usedBankList.clear();

			for (CreditCardModel ccm : allBankList) {
				// Matching is exact after trimming, e.g. " T " counts as used but "t" does not.
				if (ccm.getHasBeenUsed().trim().equals("T")) {
					usedBankList.add(ccm);
				}
			}
		}
		return usedBankList;
	}

	public void setUsedBankList(ArrayList<CreditCardModel> usedBankList) {
		this.usedBankList = usedBankList;
	}

	public void setAllBankList(ArrayList<CreditCardModel> allBankList) {
		this.allBankList = allBankList;
	}

	public ArrayList<CreditCardModel> getAllBankList() {
		return getBankList(allBankList);

	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public String getErrorString() {
		return errorString;
	}

	// 火车票支付不提供银行列表
	private ArrayList<CreditCardModel> getBankList(
			ArrayList<CreditCardModel> itemList) {
		// For TRAIN_ORDER_PAYMENT the caller gets this new empty list; for every other type it
		// gets the same list object that was passed in.
		ArrayList<CreditCardModel> arrayList = new ArrayList<CreditCardModel>();
		
		if(type!=TRAIN_ORDER_PAYMENT){
			arrayList =itemList;
		}

		return arrayList;

	}

	/**
	 * The new-card path checks number, CVV (only when bVerify is "T"), holder, expiry, ID type and
	 * ID number in that order. The stored-card path checks only the last four digits.
	 */
	public boolean checkValueAndSubmit(String bVerify, boolean isNewCard,
			String last4number, String cardNumber, String cvv,
			String validity, String holder, IdCardTypeModel idCard,
			String idCardNumber) {
		isErrorString = false;
		// 新卡
		if (isNewCard) {
			// 卡号没有填写
			if ("".equals(cardNumber)) {
				errorInfo = "请输入卡号";
				return false;
			} else {
				// 验证是否合法
				if (cardNumber.length() < 16) {
					errorInfo = "发卡行或卡号输入有误";
					return false;
				}
			}
			// cvv没有填写
			if (bVerify.equals("T")) {
				// Exactly three characters are required, so "12" and "1234" both fail.
				if ("".equals(cvv) || cvv.length()!=3) {
					errorInfo = "请输入卡背后三位";
					return false;
				}
			}
			// 持卡人姓名
			if ("".equals(holder)) {
				errorInfo = "请输入持卡人姓名";
				return false;
			}
			else{
				if(!StringUtil.isConSpeCharacters(holder))
				{
					errorInfo ="持卡人姓名不能包含特殊字符";
					return false;
				}
			}
			if ("".equals(validity)) {
				errorInfo = "请输入卡有效日期";
				return false;
			}
			else{
				String today = DateUtil.getCurrentDate();
				// The validity string is compared with today's date through DateUtil with an
				// argument of 1. The error message states the card must expire at least a month
				// after submission.
				if(!DateUtil.firstDateStrAfterSecondDateStr(validity,today , 1))
				{
				   errorInfo = "信用卡有效期必须晚于提交日期一个月";
				   return false;
				}
			}
			// 证件类型没有填写
			if (StringUtil.emptyOrNull(idCard.getCardNo())) {
				errorInfo = "证件号码缺失";
				return false;
			}
			// 证件号码没有填写
			if (StringUtil.emptyOrNull(idCardNumber)) {
				errorInfo = "证件号码缺失";
				return false;
			} else {
				// 验证身份证是否合法
				if (idCard.getCardNo().equals("1")) {
					if (!StringUtil.verifyID(idCardNumber)) {
						errorInfo = "证件号码格式错误！";
						return false;
					}
				} else {// 验证证件号码是否合法
					if (!StringUtil.isValidStr(idCardNumber)) {
						errorInfo = "证件号码格式错误！";
						return false;
					}
				}
			}
		} else {// 后四位
			if ("".equals(last4number)) {
				errorInfo = "请输入卡号后四位";
				return false;
			} else {
				// 验证是否合法
				if (last4number.length() < 4) {
					errorInfo = "发卡行或卡号输入有误";
					return false;
				}
			}
		}
		return true;
	}

}
