/*
 * Runs a card payment inside a parent view. It fetches the card list unless one is already cached,
 * shows a CreditCardView and sends a pay request when the user commits. On a successful pay
 * response it sends the order request built by a caller's listener, and on the order response it
 * detaches the parent view and reports the result. All server responses go through the single
 * messageHandlerListener, which dispatches on msg.arg1. The public popupCreditCardView must run
 * first because it sets parentView, the amount and the guarantee flag that the later steps read.
 */
package ctrip.business.widget;

import android.app.Activity;
import android.os.Message;
import android.widget.FrameLayout;

import ctrip.business.CtripBaseActivity;
import ctrip.business.flight.SubmitFlightOrderResponse;
import ctrip.business.hotel.SubmitHotelOrderResponse;
import ctrip.business.other.CreditCardListRequest;
import ctrip.business.other.CreditCardListResponse;
import ctrip.business.other.CreditCardModel;
import ctrip.business.other.CreditCardPayRequest;
import ctrip.business.other.CreditCardPayResponse;
import ctrip.business.service.BusinessController;
import ctrip.business.service.CtripRequestBean;
import ctrip.business.service.ServiceSender;
import ctrip.business.util.StringUtil;
import ctrip.model.CreditCardReturnModel;
import ctrip.model.CreditCardViewModel;

import java.util.ArrayList;

public class CreditCardViewManager {

	private CreditCardView creditCardView;

	/**
	 * Starts as "0" and is overwritten by getCreditCardInfo with the chosen card's type, then
	 * passed to onInitSubmitOrderRequest.
	 */
	private String cardTypeId = "0";

	/**
	 * Holds the list from the last list response; once it is non-empty, later popups reuse it
	 * without sending a new request.
	 */
	private ArrayList<CreditCardModel> allBankListfather;

	private boolean isGuarantee;

	private ArrayList<CreditCardModel> usedBankList;

	private String payMoneySum;

	private CtripBaseView parentView;

	private CreditCardView.OnCommitCreditCardButtonClickListener commitCreditCardListener = new CreditCardView.OnCommitCreditCardButtonClickListener() {

		@Override
		public void OnCommitCreditCardButtonClicked(
				CreditCardReturnModel creditCardReturnModel) {

			ServiceSender cardInfoSender = new ServiceSender();
			// The pay response arrives on the card view's UI handler, so the view must route it to
			// this manager's handler.
			creditCardView.setMessageHandlerListener(messageHandlerListener);
			cardInfoSender
					.sender(getCreditCardInfo(creditCardReturnModel),
							creditCardView.getUiHandler());
		}
	};

	/**
	 * Returns true for the four handled arg1 codes and false for any other value.
	 */
	CtripBaseView.MessageHandlerListener messageHandlerListener = new CtripBaseView.MessageHandlerListener() {
		@Override
		public boolean handlerMessage(Message msg) {
			// 信用卡列表返回
			if (msg.arg1 == 501) {
				// Sends empty message 2 back to the same handler before the response is read.
				msg.getTarget().sendEmptyMessage(2);
				CreditCardListResponse ccLResponse = (CreditCardListResponse) BusinessController
						.getInstance().getCtripBusinessBean(msg);
				allBankListfather = ccLResponse.getItemList();

				usedBankList = new ArrayList<CreditCardModel>();

				// Matching here ignores case, unlike the helper's exact "T" check, and the used
				// cards are cloned, so usedBankList holds copies while allBankListfather keeps the
				// originals.
				for (CreditCardModel cardModel : allBankListfather) {
					if ("T".equalsIgnoreCase(cardModel.getHasBeenUsed())) {
						usedBankList.add(cardModel.clone());
					}
				}
				popupCreditCardView();

				return true;
			} else if (msg.arg1 == 500) {
				// 信用卡支付信息返回
				CreditCardPayResponse creditCardPayResponse = (CreditCardPayResponse) BusinessController
						.getInstance().getCtripBusinessBean(msg);
				// A CardInfoID of "0" counts as failure, so the server's error message is shown
				// and no order is submitted.
				if ("0".equalsIgnoreCase(creditCardPayResponse.getCardInfoID())) {
					creditCardView.showErrorInfo(creditCardPayResponse.getErrorMessage(),null);
				} else {
					creditCardView
							.setMessageHandlerListener(messageHandlerListener);
					ServiceSender submitSender = new ServiceSender();
					// Without a submitOrderRequestListener, a successful pay response ends the
					// flow with nothing sent.
					if (submitOrderRequestListener != null) {
						CtripRequestBean submitOrderRequest = submitOrderRequestListener
								.onInitSubmitOrderRequest(creditCardPayResponse, cardTypeId);
						submitSender.sender(submitOrderRequest, creditCardView
								.getUiHandler());
					}
				}
				return true;
			} else if (msg.arg1 == 225) {
				// 酒店订单提交返回
				msg.getTarget().sendEmptyMessage(2);
				SubmitHotelOrderResponse submitHotelOrderResponse = (SubmitHotelOrderResponse) BusinessController
						.getInstance().getCtripBusinessBean(msg);
				// The parent view is detached before the listener is told the order ID, which
				// StringUtil.toInt converts to an int; the flight branch below does the same.
				if (parentView != null) {
					parentView.detacheFromActivity();
				}
				if (orderSubmitListener != null) {
					orderSubmitListener.onSubmitSucceed(StringUtil
							.toInt(submitHotelOrderResponse.getOrderID()),
							submitHotelOrderResponse.getResultMessage(),
							submitHotelOrderResponse.getOrderStatus());
				}

				return true;
			} else if (msg.arg1 == 155) {
				// 机票订单提交返回
				msg.getTarget().sendEmptyMessage(2);

				SubmitFlightOrderResponse submitFlightOrderResponse = (SubmitFlightOrderResponse) BusinessController
						.getInstance().getCtripBusinessBean(msg);
				if (parentView != null) {
					parentView.detacheFromActivity();
				}
				if (orderSubmitListener != null) {
					orderSubmitListener.onSubmitSucceed(StringUtil
							.toInt(submitFlightOrderResponse.getOrderID()),
							submitFlightOrderResponse.getResultMessage(),
							submitFlightOrderResponse.getOrderStatus());
				}

				return true;
			} 

			return false;

		}
	};

	private CtripBaseActivity.OrderSubmitListener orderSubmitListener;

	/**
	 * With a cached non-empty list the view opens at once. Otherwise a list request is sent
	 * through parentView's handler, and the 501 branch opens the view when the reply arrives.
	 */
	public void popupCreditCardView(CtripBaseView parentView,
			String paySum, boolean isGuarantee) {

		this.parentView = parentView;
		payMoneySum = paySum;
		this.isGuarantee = isGuarantee;

		if (allBankListfather != null && allBankListfather.size() > 0) {
			popupCreditCardView();

		} else {
			ServiceSender cardListSender = new ServiceSender();
			parentView.setMessageHandlerListener(messageHandlerListener);
			cardListSender.sender(getCreditCardListRequestEntity(),parentView.getUiHandler());

		}

	}

	private void popupCreditCardView() {
		CreditCardViewModel creditCardViewModel = new CreditCardViewModel();
        // The type is always HOTWIRE_ORDER_PAYMENT, whatever order is being paid.
        creditCardViewModel.setType(CreditCardViewHelper.HOTWIRE_ORDER_PAYMENT);
        creditCardViewModel.setTotalPrice(payMoneySum);
        creditCardViewModel.setGuarentee(isGuarantee);

        // The helper's shared instance gets the same list object, so its getters see this list,
        // but its own type is left as it was.
        CreditCardViewHelper.getInstance().setAllBankList(allBankListfather);
		// The parent's context must be an Activity for this cast, and a new view is built on every
		// popup.
		creditCardView = new CreditCardView((Activity) parentView.getContext(),
				creditCardViewModel, allBankListfather);

		creditCardView
				.setOnCommitCreditCardButtonClickListener(commitCreditCardListener);

		parentView.addChildView(creditCardView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
	}

	private CreditCardListRequest getCreditCardListRequestEntity() {

		CreditCardListRequest creditCardListRequest = new CreditCardListRequest();
		creditCardListRequest.setDepartureFltRemark("");
		creditCardListRequest.setReturnFltRemark("");
		creditCardListRequest.setIsUrgency("F");
		creditCardListRequest.setForUse("H");
		// The listener runs after the defaults above, so it can replace them. Uid and UseType are
		// set afterwards and override anything the listener wrote.
		if (creditCardListRequestListener != null) {
			creditCardListRequestListener
					.onInitCreditCardListRequest(creditCardListRequest);
		}

		creditCardListRequest.setUid("");
		// "G" when paying a guarantee, "P" otherwise.
		creditCardListRequest.setUseType(isGuarantee ? "G" : "P");

		return creditCardListRequest;
	}

	private CreditCardPayRequest getCreditCardInfo(
			CreditCardReturnModel creditCardReturnModel) {
		CreditCardPayRequest creditCardPayRequest = new CreditCardPayRequest();
		creditCardPayRequest.setCreditCardName(creditCardReturnModel
				.getBankType().getCreditCardName());
		creditCardPayRequest.setCreditCardType(creditCardReturnModel
				.getBankType().getCreditCardType());
		// Remembered so the order request built after the pay response can include the card type.
		cardTypeId = creditCardReturnModel.getBankType().getCreditCardType();

		creditCardPayRequest.setVerifyNo(creditCardReturnModel.getCVV2());
		creditCardPayRequest.setValidity(creditCardReturnModel.getValidity());
		creditCardPayRequest.setCardHolder(creditCardReturnModel.getHolder());
		creditCardPayRequest.setIdCardNo(creditCardReturnModel
				.getIdCardNumber());
		// The ID type is sent only when an ID card model is present.
		if (creditCardReturnModel.getIdCard() != null) {
			creditCardPayRequest.setIDCardType(creditCardReturnModel
					.getIdCard().getCardNo());
		}
		creditCardPayRequest.setUid("");
		creditCardPayRequest.setOnlyLast4Code(creditCardReturnModel
				.isOnly4Number() ? "T" : "F");
		// A new card sends its full number. A stored card sends its last four digits in the same
		// field, and OnlyLast4Code marks which case applies.
		if (creditCardReturnModel.isNewCard()) {
			// 信用卡号
			creditCardPayRequest.setCreditCardNo(creditCardReturnModel
					.getCardNumber());
		} else {
			creditCardPayRequest.setCreditCardNo(creditCardReturnModel
					.getLast4number());
		}

		return creditCardPayRequest;
	}


	public void setOrderSubmitListener(CtripBaseActivity.OrderSubmitListener orderSubmitListener) {
		this.orderSubmitListener = orderSubmitListener;
	}

	public interface SubmitOrderRequestListener {
		public CtripRequestBean onInitSubmitOrderRequest(
				CreditCardPayResponse creditCardPayResponse, String cardTypeId);
	}

	public interface CreditCardListRequestListener {
		public void onInitCreditCardListRequest(
				CreditCardListRequest creditCardListRequest);
	}

	private SubmitOrderRequestListener submitOrderRequestListener;
	private CreditCardListRequestListener creditCardListRequestListener;

	public void setSubmitOrderRequestListener(
			SubmitOrderRequestListener submitOrderRequestListener) {
		this.submitOrderRequestListener = submitOrderRequestListener;
	}

	public void setCreditCardListRequestListener(
			CreditCardListRequestListener creditCardListRequestListener) {
		this.creditCardListRequestListener = creditCardListRequestListener;
	}

}
