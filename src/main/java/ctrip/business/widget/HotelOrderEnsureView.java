/*
 * Shows a summary of one hotel order request and lets the user submit it. The constructor stores
 * the request and the listener, inflates the asset layout into this view, binds its tagged
 * TextViews and then fills them from the request. While filling them it decides whether the submit
 * button opens a credit card screen or hands the order straight to ServiceSender. The direct route
 * blanks the card fields, and the card route's callback fills them, both on the same request
 * object given to the constructor. A reply reaching the inherited uiHandler with arg1 225 is
 * turned into a response; when a listener is set, the view detaches from the activity and reports
 * the order result.
 */
package ctrip.business.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.business.CtripBaseActivity;
import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.hotel.SubmitHotelOrderRequest;
import ctrip.business.hotel.SubmitHotelOrderResponse;
import ctrip.business.other.CreditCardPayResponse;
import ctrip.business.service.BusinessController;
import ctrip.business.service.CtripRequestBean;
import ctrip.business.service.ServiceSender;
import ctrip.business.util.DateUtil;
import ctrip.business.util.StringUtil;
import ctrip.business.util.Tag;

/**
 * 订单确认的view
 */
public class HotelOrderEnsureView extends CtripBaseView {

	private TextView checkInTime;

	private TextView hotelName;

	private TextView isNeedGuarantee;

	private TextView lastArriveTime;

	private TextView roomType;

	private TextView roomNum;

	private TextView contactPersonName;

	private TextView contactPhone;

	private TextView payType;

	private TextView payBtn;

	private TextView paySum;

	// 入住人的列表容器
	private LinearLayout linearCheckInPersons;
	// 下单实体
	private SubmitHotelOrderRequest hotelOrderSubmitRequest;

	// 信用卡支付存储信息的对应类
	private CreditCardViewManager creditCardViewManager;
	// 此界面的布局，是xml 编译成的
	private View rootView;

	private View btnSubmit;

	/**
	 * Starts true, but setupView overwrites it in every branch from the balance type and the
	 * guarantee way.
	 */
	private boolean isNeedPayByCreditCard = true;

	/**
	 * Order matters: initView must bind the TextViews before setupView writes to them. The
	 * clickListener field that initView attaches is already set, because field initializers run
	 * before the constructor body.
	 */
	public HotelOrderEnsureView(Activity activity,
			SubmitHotelOrderRequest submitOrderRequest,
			CtripBaseActivity.OrderSubmitListener orderSubmitListener) {
		super(activity, null);
		this.orderSubmitListener = orderSubmitListener;
		initData(submitOrderRequest);
		initView();
		setupView();

	}

	private void initData(SubmitHotelOrderRequest submitOrderRequest) {
		hotelOrderSubmitRequest = submitOrderRequest;
	}

	private void initView() {

		// Passing this as root attaches the inflated layout as this view's child and returns this
		// view itself, so the tag lookups below search the whole view.
		rootView = inflaterView("view_order_ensure_layout.xml", this);
		btnSubmit = rootView.findViewWithTag(Tag.v2_linear_bottom_pay_info);
		checkInTime = (TextView) rootView.findViewWithTag(Tag.v2_text_date);
		hotelName = (TextView) rootView.findViewWithTag(Tag.v2_text_hotel_name);
		roomType = (TextView) rootView
				.findViewWithTag(Tag.v2_text_room_type_name);
		roomNum = (TextView) rootView.findViewWithTag(Tag.v2_text_room_num);
		lastArriveTime = (TextView) rootView
				.findViewWithTag(Tag.v2_text_last_arrive_time);
		contactPersonName = (TextView) rootView
				.findViewWithTag(Tag.v2_text_contact_name);
		contactPhone = (TextView) rootView
				.findViewWithTag(Tag.v2_text_contact_phone);
		payType = (TextView) rootView.findViewWithTag(Tag.v2_text_pay_type);
		isNeedGuarantee = (TextView) rootView
				.findViewWithTag(Tag.v2_text_need_guarantee);
		paySum = (TextView) rootView.findViewWithTag(Tag.v2_text_total_money);
		payBtn = (TextView) rootView.findViewWithTag(Tag.v2_text_pay_prompt_info);

		linearCheckInPersons = (LinearLayout) rootView
				.findViewWithTag(Tag.v2_linear_checkin_person_list);
		requestFocus();
		btnSubmit.setOnClickListener(clickListener);
		setGroupBG(rootView);
	}

	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.equals(btnSubmit)) {
				// The guarantee flag is true only when the guarantee way is G, compared ignoring
				// case. Orders needing no card are passed to ServiceSender with uiHandler as the
				// reply target.
				if (isNeedPayByCreditCard) {
				popupCreditCardView(HotelOrderEnsureView.this,
						hotelOrderSubmitRequest.getOrderAmount(),
						"G".equalsIgnoreCase(hotelOrderSubmitRequest.getGuaranteeWay()));
				}else {
					ServiceSender<SubmitHotelOrderResponse> sender=new ServiceSender<SubmitHotelOrderResponse>();
					sender.sender(getSubmitHotelOrderRequestEntity(), uiHandler);
				}
			}
		}
	};

	private void setGroupBG(View rootView) {

		// Four separate parses of the same shape give each section its own Drawable instance; a
		// single instance set on several views would share its bounds and callback.
		Drawable linearBg_1 = inflaterBitmapByXML("all_oval_angle_shape_normal.xml");
		Drawable linearBg_2 = inflaterBitmapByXML("all_oval_angle_shape_normal.xml");
		Drawable linearBg_3 = inflaterBitmapByXML("all_oval_angle_shape_normal.xml");
		Drawable linearBg_4 = inflaterBitmapByXML("all_oval_angle_shape_normal.xml");

		View view1 = rootView.findViewWithTag(Tag.v2_linear_hotel_info);
		View view2 = rootView.findViewWithTag(Tag.v2_linear_checkin_pserson);
		View view3 = rootView.findViewWithTag(Tag.v2_linear_contact_person);
		View view4 = rootView.findViewWithTag(Tag.v2_linear_pay_info);
		view1.setBackgroundDrawable(linearBg_1);
		view2.setBackgroundDrawable(linearBg_2);
		view3.setBackgroundDrawable(linearBg_3);
		view4.setBackgroundDrawable(linearBg_4);
		
		Drawable payBg=inflaterBitmap("btn_pay.png");
		btnSubmit.setBackgroundDrawable(payBg);
		
		Drawable titleBg=inflaterBitmap("bg_title.png");
		rootView.findViewWithTag(Tag.v2_text_title).setBackgroundDrawable(titleBg);
	}

	private void fullCheckInPersons(String clientNames) {
		// Names are split on commas, and each gets a black 17dp TextView; the padding is in
		// pixels. A null or empty string adds nothing. Empty pieces between commas still add blank
		// rows, while trailing empty pieces are dropped by split.
		if (!StringUtil.emptyOrNull(clientNames)) {
			String[] persons = clientNames.split(",");
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			for (int i = 0, l = persons.length; i < l; i++) {
				TextView personView = new TextView(getContext());
				personView.setText(persons[i]);
				personView.setTextColor(Color.BLACK);
				personView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
				personView.setPadding(0, 5, 0, 5);
				linearCheckInPersons.addView(personView, params);
			}
		}

	}

	private void setupView() {
		hotelName.setText(hotelOrderSubmitRequest.getHotelName());
		roomType.setText(hotelOrderSubmitRequest.getRoomName());
		String timeIN = DateUtil.getShowWeekByDate5(hotelOrderSubmitRequest
				.getCheckInDate());
		String timeOut = DateUtil.getShowWeekByDate5(hotelOrderSubmitRequest
				.getCheckOutDate());
		checkInTime.setText(timeIN + "至" + timeOut);
		// The quantity is shown with a 间 suffix, so 2 shows as 2间.
		roomNum.setText(hotelOrderSubmitRequest.getQuantity() + "间");
		lastArriveTime.setText(getLastTime(hotelOrderSubmitRequest
				.getLateArrivalTime()));
		fullCheckInPersons(hotelOrderSubmitRequest.getClientNames());
		contactPersonName.setText(hotelOrderSubmitRequest.getContactName());
		contactPhone.setText(hotelOrderSubmitRequest.getContactMobile());
		payType.setText(getPayType(hotelOrderSubmitRequest.getBalanceType()));
		isNeedGuarantee.setText(getIsNeedGuarantee(hotelOrderSubmitRequest
				.getGuaranteeWay()));
		paySum.setText(hotelOrderSubmitRequest.getOrderAmount());
		// Balance type PP always pays by card. Otherwise, guarantee way N submits with no card,
		// and any other guarantee way, null included, needs a card guarantee; this flag is what
		// clickListener branches on.
		if ("PP".equalsIgnoreCase(hotelOrderSubmitRequest.getBalanceType())) {
			isNeedPayByCreditCard=true;
			payBtn.setText("支付");
		}else if ("N".equalsIgnoreCase(hotelOrderSubmitRequest
				.getGuaranteeWay())) {
			isNeedPayByCreditCard=false;
			payBtn.setText("提交订单");
		}else {
			isNeedPayByCreditCard=true;
			payBtn.setText("担保");
		}
	}

	/**
	 * 获取最晚到达时间的字符串
	 * 
	 * @param timeString
	 *            时间字符串
	 * @return 时:分 格式的时间
	 */
	private String getLastTime(String timeString) {
		String result = "";
		if (!StringUtil.emptyOrNull(timeString)) {
			// Reads characters 8–9 as hours and 10–11 as minutes, so a value whose characters from
			// index 8 are 1830 gives 18:30. A non-empty string shorter than 12 characters makes
			// substring throw.
			String hour = timeString.substring(8, 10);
			String minute = timeString.substring(10, 12);
			result = hour + ":" + minute;
		}
		return result;
	}

	/**
	 * 获取担保字段的意思，
	 * 
	 * @param flag
	 *            标志字段
	 * @return 准确翻译
	 */
	private String getIsNeedGuarantee(String flag) {
		String value = "";
		// Comparisons ignore case, and any unlisted code, null included, maps to an empty label.
		if ("N".equalsIgnoreCase(flag)) {
			value = "不要担保";
		} else if ("G".equalsIgnoreCase(flag)) {
			value = "需要担保";
		} else if ("P".equalsIgnoreCase(flag)) {
			value = "预付";
		} else if ("M".equalsIgnoreCase(flag)) {
			value = "手机担保";
		}
		return value;
	}

	/**
	 * 获取支付类型的值表示的意思
	 * 
	 * @param flag
	 *            标志字段
	 * @return 准确翻译
	 */
	private String getPayType(String flag) {
		String value = "";
		// Anything other than PP, null included, is shown as pay at the hotel.
		if ("PP".equalsIgnoreCase(flag)) {
			value = "预付";
		} else {
			value = "到店现付";
		}
		return value;
	}

	private SubmitHotelOrderRequest getSubmitHotelOrderRequestEntity() {
		// Blank card IDs go with a submission made without a card, and the request held since
		// construction is changed in place. The business ID 225 set on the shared request entity
		// is the value handleOtherMessage checks in arg1.
		String cardInfoID = "";
		String cardTypeID = "";
		SubmitHotelOrderRequest submitOrderRequest = hotelOrderSubmitRequest;

		submitOrderRequest.setCardInfoID(cardInfoID);
		submitOrderRequest.setCardTypeID(cardTypeID);

		BusinessRequestEntity requestEntity = BusinessRequestEntity
				.getInstance();
		requestEntity.setBusinessID(225);
		requestEntity.setRequestBean(submitOrderRequest);
		return submitOrderRequest;
	}

	@Override
	protected void handleOtherMessage(Message msg) {
		// Only messages with arg1 225 are handled here; the view detaches and reports only when a
		// listener is set. The order ID is converted with StringUtil.toInt before it is reported.
		if (msg.arg1 == 225) {
			dismissProgress();
			SubmitHotelOrderResponse response = (SubmitHotelOrderResponse) BusinessController
					.getInstance().getCtripBusinessBean(msg);

			if (orderSubmitListener != null) {
				detacheFromActivity();
				orderSubmitListener.onSubmitSucceed(StringUtil.toInt(response
						.getOrderID()), response.getResultMessage(), response
						.getOrderStatus());
			}
		}

	}

	private CtripBaseActivity.OrderSubmitListener orderSubmitListener;

	/**
	 * 弹出信用卡支付界面
	 * 
	 * @param parentView
	 *            父view对象
	 */
	private void popupCreditCardView(CtripBaseView parentView, String paySum,
			boolean isGuarantee) {
		// The manager and its callback are created once and reused on later taps. The callback
		// writes the card info ID from the payment response and the chosen card type into the
		// request object this view holds, then returns that object as the request to send.
		if (creditCardViewManager == null) {
			creditCardViewManager = new CreditCardViewManager();
			creditCardViewManager.setOrderSubmitListener(orderSubmitListener);
			creditCardViewManager
					.setSubmitOrderRequestListener(new CreditCardViewManager.SubmitOrderRequestListener() {
						@Override
						public CtripRequestBean onInitSubmitOrderRequest(
								CreditCardPayResponse creditCardPayResponse,
								String cardTypeID) {
							SubmitHotelOrderRequest submitOrderRequest = hotelOrderSubmitRequest;

							submitOrderRequest.setCardInfoID(creditCardPayResponse
									.getCardInfoID());
							submitOrderRequest.setCardTypeID(cardTypeID);
							return submitOrderRequest;
						}
					});
		}
		creditCardViewManager.popupCreditCardView(parentView, paySum,
				isGuarantee);
	}

}
