/*
 * Builds a flight order confirmation screen: it inflates a layout into itself, fills it from a
 * CtripFlightOrderSubmitModel, shows a computed total price and opens a credit card view when the
 * pay area is tapped. The constructor runs initView, initAttributVeariable, setBg and loadData in
 * that order. loadData computes the insurance items, the passenger name and id strings and the
 * total, and stores them in fields. Those fields are read later, when the credit card manager asks
 * for the order request and SubmitFlightOrderModelToRequest copies them in. The view appears only
 * once a caller invokes addToActivity.
 */
package ctrip.business.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.business.CtripBaseActivity;
import ctrip.business.flight.FlightInsuranceInfoModel;
import ctrip.business.flight.FlightPassengerInfoModel;
import ctrip.business.flight.SubmitFlightOrderRequest;
import ctrip.business.other.CreditCardListRequest;
import ctrip.business.other.CreditCardPayResponse;
import ctrip.business.service.CtripRequestBean;
import ctrip.business.util.Location;
import ctrip.business.util.StringUtil;
import ctrip.business.util.Tag;
import ctrip.business.viewcache.model.CtripFlightOrderSubmitModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirmation view for one flight order; every displayed value and every request field comes from
 * the model passed to the constructor, plus the insurance and passenger fields derived from it.
 */
public class FlightOrderEnsureView extends CtripBaseView {
    private Activity baseActivity;
    /**
     * Source of all displayed order data; it is read again each time an order request is built,
     * not only at construction.
     */
    private CtripFlightOrderSubmitModel flightOrderSubmitViewModel;
    private LayoutInflater inflater;
    private Location location;
    private View orderContent;
    private TextView flight_departCityCode_content;
    private TextView flight_arriveCityCode_content;
    private TextView flight_departDate_content;
    private TextView flight_flight_content;
    private TextView flight_returnFlight_content;
    private TextView flight_price_content;
    private TextView flight_taxFee_content;
    private TextView flight_returnPrice_content;
    private TextView flight_returntaxFee_content;
    private LinearLayout flight_other_info;
    private RelativeLayout flight_contact_info;
    private TextView contact_nameandmobile;
    private RelativeLayout flight_passenger_info;
    private TextView no_passenger_content;
    private RelativeLayout flight_insurance_info;
    private TextView flight_insurance_content;
    private TextView flight_insurance_explain;
    private TextView flight_method_content;
    private RelativeLayout flight_method_info;
    private RelativeLayout pay_layout;
    private TextView total_price_value;
    private TextView next_step;
    private View btnSubmit;
    private TextView nextStep;

    private TextView flight_returnDepartDate_content;

    private TextView flight_returnDepartDate_title;
    private TextView flight_flight_title;
    private TextView flight_returnFlight_title;
    private TextView flight_price_title;
    private TextView flight_returnPrice_title;
    private TextView flight_taxFee_title;
    private TextView flight_returntaxFee_title;
    private TextView price_title;

    private RelativeLayout show_insurance_tip;
    /**
     * Passengers taken from the model; refreshTotalPrice, setUpRequestInsuranceInfo and
     * setUpRequestPassangerInfo all use its size, so it must be set before loadData runs.
     */
    private ArrayList<FlightPassengerInfoModel> selectPassenger;

    private View flght_reserve;
    private String insuranceNumber;//保险份数
    /**
     * Whole insurance cost in the same integer units as ticket prices; it stays 0 unless
     * setUpRequestInsuranceInfo finds usable insurance values.
     */
    private int totalInsurance;//总保险费
    /**
     * Total as a decimal string, set by refreshTotalPrice and handed to the credit card view as
     * the amount to pay.
     */
    private String totalPrice;//总费用
    /**
     * Insurance summary shown in the insurance row, in the form "passengers*costPerPassenger", or
     * "未购买保险" when the insurance values do not parse.
     */
    private String totalInsuranceText;//总保险费
    private CreditCardView creditCardView;
    private CreditCardViewManager creditCardViewManager;

    /**
     * Overlay holding the insurance explanation; it is built on the first explanation click and
     * reused afterwards.
     */
    private FrameLayout reverseLayout;

    private static final int DO_SUCCESS = 0x04;
    //默认为单程，
    private Boolean isSingleTripSearch = true;
    private CtripBaseActivity.OrderSubmitListener flightOrderSubmitListener;

    /**
     * Order matters: initView creates the child views that setBg and loadData reach, and
     * initAttributVeariable must fill selectPassenger and the insurance fields before loadData
     * uses them.
     */
    public FlightOrderEnsureView(CtripBaseActivity context,
                                 CtripFlightOrderSubmitModel flightOrderSubmitViewModel,
                                 CtripBaseActivity.OrderSubmitListener orderSubmitListener) {
        super(context, null);

        this.baseActivity = context;

        this.inflater = baseActivity.getLayoutInflater();
        this.location = Location.getInstance();
        this.flightOrderSubmitViewModel = flightOrderSubmitViewModel;
        this.flightOrderSubmitListener = orderSubmitListener;
        initView(flightOrderSubmitViewModel);
        initAttributVeariable();

        setBg();
        loadData();
    }

    /**
     * Current state of the insurance toggle; each click on insuranceBtnListener flips it and swaps
     * the radio icon.
     */
    private boolean hasInsurance = false;
    private View.OnClickListener insuranceBtnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Flips the flag, shows the matching radio icon at the right of the insurance text,
            // then recomputes the total. refreshTotalPrice does not read this flag, so the amount
            // depends only on totalInsurance.
            if (!hasInsurance) {
                hasInsurance = true;
                Drawable selectDraw = inflaterBitmap("radio_selected");
                flight_insurance_content.setCompoundDrawablesWithIntrinsicBounds(null, null, selectDraw, null);
            } else {
                hasInsurance = false;
                Drawable unSelectDraw = inflaterBitmap("radio_unselected");
                flight_insurance_content.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectDraw, null);
            }
            refreshTotalPrice();
        }

    };


    private View.OnClickListener insuranceExplainListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Inflates the explanation layout once, puts the insurance text inside its content
            // group and wraps it in a FrameLayout. Later clicks skip this block and reuse the same
            // overlay.
            if (reverseLayout == null) {
                View explain_layout = inflaterView("insurance_explain_layout.xml", null);
                LinearLayout content = (LinearLayout) explain_layout.findViewWithTag(Tag.v502_group_content);
                inflaterView("insurance_explain.xml", content);
                reverseLayout = new FrameLayout(baseActivity);
                reverseLayout.addView(explain_layout);

                explain_layout.findViewWithTag(Tag.v501_group_title).setBackgroundDrawable(
                        inflaterBitmap("bg_title.png"));

            }

            // Places the overlay over this view, filling it in both directions.
            addChildView(reverseLayout, new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        }

    };

    private View.OnClickListener payOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Passes the current totalPrice string, so the amount is whatever the last
            // refreshTotalPrice produced; false is passed as isGuarantee.
            popupCreditCardView(FlightOrderEnsureView.this, totalPrice, false);

        }

    };

    /**
     * Needs initView to have run first: pay_layout is assigned there, and the tagged views are
     * found in the layout that initView inflated into this view.
     */
    private void setBg() {
        Drawable titleBg = inflaterBitmap("bg_title.png");
        findViewWithTag(Tag.v323_group_5_title).setBackgroundDrawable(titleBg);

        // One line drawable instance is set as the background of all four separator views.
        Drawable lineDraw = inflaterBitmap("line_320.png");
        findViewWithTag(Tag.v322_line_1).setBackgroundDrawable(lineDraw);
        findViewWithTag(Tag.v322_line_2).setBackgroundDrawable(lineDraw);
        findViewWithTag(Tag.v322_line_3).setBackgroundDrawable(lineDraw);
        findViewWithTag(Tag.v322_line_4).setBackgroundDrawable(lineDraw);

        Drawable groupBG_1 = inflaterBitmapByXML("all_oval_angle_shape_normal.xml");
        Drawable groupBG_2 = inflaterBitmapByXML("all_oval_angle_shape_normal.xml");

        findViewWithTag(Tag.v317_group_1).setBackgroundDrawable(groupBG_1);
        findViewWithTag(Tag.v318_group_2).setBackgroundDrawable(groupBG_2);

        Drawable bottomBg = inflaterBitmap("btn_pay.png");
        pay_layout.setBackgroundDrawable(bottomBg);
    }


    /**
     * Copies the passenger list and the insurance count, product id and price out of the model;
     * the insurance values are strings and are parsed later in setUpRequestInsuranceInfo.
     */
    private void initAttributVeariable() {
        selectPassenger = flightOrderSubmitViewModel.getSelectPassenger();
        insuranceNumber = flightOrderSubmitViewModel.getInsuranceNumber();
        insuranceProductID = flightOrderSubmitViewModel.getInsuranceProductID();
        insurancePrice = flightOrderSubmitViewModel.getInsurancePrice();
    }

    /**
     * 初始化组件
     *
     * @param flightOrderSubmitViewModel
     */
    private void initView(CtripFlightOrderSubmitModel flightOrderSubmitViewModel) {
        // Inflates the order layout into this view and keeps the returned root, so every later
        // lookup searches only inside it.
        orderContent = inflaterView("flight_order_sumbit4.xml", this);

        flight_departCityCode_content = (TextView) orderContent.findViewWithTag(Tag.v301_text_city_depart);
        flight_arriveCityCode_content = (TextView) orderContent.findViewWithTag(Tag.v302_text_city_arrive);
        flight_departDate_content = (TextView) orderContent.findViewWithTag(Tag.v303_text_date_depart);
        flight_returnDepartDate_title = (TextView) orderContent.findViewWithTag(Tag.v304_2_text_date_return_label);
        flight_returnDepartDate_content = (TextView) orderContent.findViewWithTag(Tag.v304_text_date_return);

        flight_flight_title = (TextView) orderContent.findViewWithTag(Tag.v305_2_text_flight_depart_label);
        flight_flight_content = (TextView) orderContent.findViewWithTag(Tag.v305_text_flight_depart);
        flight_returnFlight_title = (TextView) orderContent.findViewWithTag(Tag.v306_2_text_flight_return_label);
        flight_returnFlight_content = (TextView) orderContent.findViewWithTag(Tag.v306_text_flight_return);
        flight_price_title = (TextView) orderContent.findViewWithTag(Tag.v307_2_text_price_depart_label);
        flight_price_content = (TextView) orderContent.findViewWithTag(Tag.v307_text_price_depart);
        flight_returnPrice_title = (TextView) orderContent.findViewWithTag(Tag.v308_2_text_price_return_label);
        flight_returnPrice_content = (TextView) orderContent.findViewWithTag(Tag.v308_text_price_return);
        flight_taxFee_title = (TextView) orderContent.findViewWithTag(Tag.v309_2_text_flight_taxfee_depart_label);
        flight_taxFee_content = (TextView) orderContent.findViewWithTag(Tag.v309_text_flight_taxfee_depart);
        flight_returntaxFee_title = (TextView) orderContent.findViewWithTag(Tag.v310_2_text_flight_taxfee_return_label);
        flight_returntaxFee_content = (TextView) orderContent.findViewWithTag(Tag.v310_text_flight_taxfee_return);

        // Passenger, contact, insurance and delivery rows are looked up inside this second group;
        // each content text view is then found inside its own row.
        flight_other_info = (LinearLayout) orderContent.findViewWithTag(Tag.v318_group_2);

        flight_passenger_info = (RelativeLayout) flight_other_info.findViewWithTag(Tag.v320_2_group_passenger);
        no_passenger_content = (TextView) flight_passenger_info.findViewWithTag(Tag.v320_text_passenger);
        flight_contact_info = (RelativeLayout) flight_other_info.findViewWithTag(Tag.v311_2_text_contact_name_phone_label);
        contact_nameandmobile = (TextView) flight_contact_info.findViewWithTag(Tag.v311_text_contact_name_phone);

        flight_insurance_info = (RelativeLayout) flight_other_info.findViewWithTag(Tag.v312_2_text_insurance_content_label);
        flight_insurance_content = (TextView) flight_insurance_info.findViewWithTag(Tag.v312_text_insurance_content);

        flight_method_info = (RelativeLayout) flight_other_info.findViewWithTag(Tag.v313_2_text_peisong_label);
        flight_method_content = (TextView) flight_method_info.findViewWithTag(Tag.v313_text_peisong);
        pay_layout = (RelativeLayout) orderContent.findViewWithTag(Tag.v321_group_4);
        total_price_value = (TextView) pay_layout.findViewWithTag(Tag.v315_text_total_meney);

        next_step = (TextView) orderContent.findViewWithTag(Tag.v316_text_pay_type);

        // 绑定事件
        pay_layout.setOnClickListener(payOnclickListener);
        // The pay bar and the pay type text share one listener, so tapping either opens the credit
        // card view.
        next_step.setOnClickListener(payOnclickListener);
    }

    /**
     * Maps the model and the fields derived in loadData onto a new request; if the model is null,
     * an empty request is returned with no fields set. Card ids are left blank here and filled in
     * by the submit listener.
     */
    private SubmitFlightOrderRequest SubmitFlightOrderModelToRequest(
            CtripFlightOrderSubmitModel flightOrder) {

        SubmitFlightOrderRequest submitFlightOrderRequest = new SubmitFlightOrderRequest();
        if (flightOrder != null) {
            submitFlightOrderRequest.setUid("");
            submitFlightOrderRequest.setDepartCityCode(flightOrder.getDepartCityCode());
            submitFlightOrderRequest.setArriveCityCode(flightOrder.getArriveCityCode());
            submitFlightOrderRequest.setDepartDate(flightOrder.getDepartDate());
            submitFlightOrderRequest.setReturnDepartDate(flightOrder.getReturnDepartDate());
            submitFlightOrderRequest.setFlight(flightOrder.getFlight());
            submitFlightOrderRequest.setReturnFlight(flightOrder.getReturnFlight());
            submitFlightOrderRequest.setFlightClass(flightOrder.getFlightClass());
            submitFlightOrderRequest.setReturnFlightClass(flightOrder.getReturnFlightClass());
            submitFlightOrderRequest.setSubClass(flightOrder.getSubClass());
            submitFlightOrderRequest.setReturnSubClass(flightOrder.getReturnSubClass());
            submitFlightOrderRequest.setPrice(flightOrder.getPrice());
            submitFlightOrderRequest.setReturnPrice(flightOrder.getReturnPrice());
            // These come from setUpRequestPassangerInfo, so that method must have run; it does so
            // during construction.
            submitFlightOrderRequest.setPassengerID(passengerInfoIdList);
            submitFlightOrderRequest.setPassengerName(passengerNameList);
            submitFlightOrderRequest.setIDCardType("");
            submitFlightOrderRequest.setCardInfoID("");
            submitFlightOrderRequest.setCardTypeID("");
            // 配送方式
            if (flightOrder.getDeliveryModel() != null) {
                // 是否需要快递
                if (flightOrder.getDeliveryModel().isNeedPost()) {
                    // "4" is used when the delivery model asks for postage, and the address parts
                    // are copied. A missing delivery model or no postage gives "5" and no address.
                    submitFlightOrderRequest.setDeliveryType("4");
                    // 省份
                    submitFlightOrderRequest.setProvince(flightOrder
                            .getDeliveryModel().getProvinceName());
                    // 城市
                    submitFlightOrderRequest.setCityName(flightOrder
                            .getDeliveryModel().getCityName());
                    // 区县
                    submitFlightOrderRequest.setDistrict(flightOrder
                            .getDeliveryModel().getDistrictName());
                    // 邮编
                    submitFlightOrderRequest.setPostCode(flightOrder
                            .getDeliveryModel().getPostCode());
                    // 收件人
                    submitFlightOrderRequest.setReceiver(flightOrder
                            .getDeliveryModel().getReceiver());
                } else {
                    submitFlightOrderRequest.setDeliveryType("5");
                }
            } else {
                submitFlightOrderRequest.setDeliveryType("5");
            }
            // 付款方式
            // 信用卡支付
            submitFlightOrderRequest.setPayType("2");
            // 联系人
            submitFlightOrderRequest.setContactName(flightOrder
                    .getContactName());
            // 联系人电话
            submitFlightOrderRequest.setContactMobile(flightOrder
                    .getContactMobile());

            // Converts the departure city code to an id through the shared Location lookup, as
            // required by this request field.
            submitFlightOrderRequest.setDepartCityId(Location
                    .getInstance()
                    .getFlightCityIDByCode(
                            flightOrder.getDepartCityCode()));
            submitFlightOrderRequest.setAddressID("");
            submitFlightOrderRequest.setAddress("");
            submitFlightOrderRequest.setAirPortCode("");
            submitFlightOrderRequest.setFetchTime("");


            submitFlightOrderRequest.setCantonID("");
            submitFlightOrderRequest.setSendTime("");
            submitFlightOrderRequest.setSendFee("");
            submitFlightOrderRequest.setNeedTodayPrint("");
            submitFlightOrderRequest.setGuarantee("F");
            submitFlightOrderRequest.setBookingStatus("A");
            submitFlightOrderRequest.setIsNeedReturntrip("");
            submitFlightOrderRequest.setServiceVersion("3");
            submitFlightOrderRequest.setOrderID("");
            submitFlightOrderRequest.setProductType(flightOrder
                    .getProductType());
            submitFlightOrderRequest.setReturnProductType(flightOrder
                    .getProductReturnType());
            // A null or empty extention is sent as "".
            String extention = flightOrder.getExtention();
            if (StringUtil.emptyOrNull(extention)) {
                extention = "";
            }
            submitFlightOrderRequest.setExtention(extention);
            // The insurance items come from setUpRequestInsuranceInfo, and the passenger models
            // themselves go out as the second item list.
            submitFlightOrderRequest.setItemList(flightInsuranceItemList);
            submitFlightOrderRequest.setItemList1(selectPassenger);
        }
        return submitFlightOrderRequest;
    }

    /**
     * 增加到activity的内容view中
     */
    public void addToActivity() {
        // Attaches this view to the activity's android.R.id.content frame, filling it, on top of
        // whatever is already there.
        FrameLayout rootView = (FrameLayout) baseActivity.findViewById(android.R.id.content);
        rootView.addView(this, new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
    }

    /**
     * Chooses between the one-way and round-trip layouts, then fills the passengers, insurance,
     * passenger strings and the shared fields in this order. setUpRequestInsuranceInfo must come
     * before fillContentSingleTripSearchView, because the latter displays totalInsuranceText.
     */
    private void loadData() {
        // 判断是否是单程搜索
        if (StringUtil.emptyOrNull(flightOrderSubmitViewModel.getReturnDepartDate())
                && StringUtil.emptyOrNull(flightOrderSubmitViewModel.getReturnFlight())) {

            // One-way is detected only when both the return date and the return flight are empty,
            // and then all eight return rows are hidden.
            flight_returnDepartDate_title.setVisibility(View.GONE);
            flight_returnDepartDate_content.setVisibility(View.GONE);
            flight_returnFlight_title.setVisibility(View.GONE);
            flight_returnFlight_content.setVisibility(View.GONE);
            flight_returnPrice_title.setVisibility(View.GONE);
            flight_returnPrice_content.setVisibility(View.GONE);
            flight_returntaxFee_title.setVisibility(View.GONE);
            flight_returntaxFee_content.setVisibility(View.GONE);

        } else {
            flight_returnDepartDate_title.setVisibility(View.VISIBLE);
            flight_returnDepartDate_content.setVisibility(View.VISIBLE);
            flight_returnFlight_title.setVisibility(View.VISIBLE);
            flight_returnFlight_content.setVisibility(View.VISIBLE);
            flight_returnPrice_title.setVisibility(View.VISIBLE);
            flight_returnPrice_content.setVisibility(View.VISIBLE);
            flight_returntaxFee_title.setVisibility(View.VISIBLE);
            flight_returntaxFee_content.setVisibility(View.VISIBLE);
            // Only the return fields are filled here; the outbound and common fields are filled
            // for both trip types by fillContentSingleTripSearchView below.
            fillContentRoundTripSearchView();
        }
        // This also calls refreshTotalPrice while totalInsurance is still 0; the insurance cost is
        // added on the refresh inside setUpRequestInsuranceInfo.
        fillContentPassengerListView(flightOrderSubmitViewModel
                .getSelectPassenger());
        setUpRequestInsuranceInfo();
        setUpRequestPassangerInfo();
        fillContentSingleTripSearchView();
    }

    private void fillDiveryInfoView() {
    }

    /**
     *  加载单次传递的数据
     */
    private void fillContentSingleTripSearchView() {
        // 出发城市
        flight_departCityCode_content.setText(location
                .getFlightCityNameByCode(flightOrderSubmitViewModel
                        .getDepartCityCode()));
        // 到达城市
        flight_arriveCityCode_content.setText(location
                .getFlightCityNameByCode(flightOrderSubmitViewModel
                        .getArriveCityCode()));
        // 出发时间
        flight_departDate_content.setText(flightOrderSubmitViewModel
                .getDepartDate());
        // 班次
        flight_flight_content.setText(flightOrderSubmitViewModel.getFlight());
        // 价格
        flight_price_content.setText(flightOrderSubmitViewModel.getPrice());
        // 机建 + 燃油费
        flight_taxFee_content.setText(flightOrderSubmitViewModel
                .getTax() + " /"
                + flightOrderSubmitViewModel.getOilFee());

        // The contact appears only when both name and mobile are non-empty, for example "Name
        // 13800000000". Otherwise the placeholder "添加联系人" stays.
        StringBuilder sb = new StringBuilder("");
        // 添加联系人和电话
        if (!StringUtil.emptyOrNull(flightOrderSubmitViewModel
                .getContactName())
                && !StringUtil.emptyOrNull(flightOrderSubmitViewModel
                .getContactMobile())) {
            sb.append(flightOrderSubmitViewModel.getContactName()).append("   ")
                    .append(flightOrderSubmitViewModel.getContactMobile());
        }
        String showMessage = "添加联系人";
        if (!StringUtil.emptyOrNull(sb.toString())) {
            showMessage = sb.toString();
        }
        contact_nameandmobile.setText(showMessage);
        // 配送方式
        StringBuilder sb2 = new StringBuilder("");
        // Delivery text depends only on isNeedPost, and the payment part is always credit card.
        if (flightOrderSubmitViewModel.getDeliveryModel() != null
                && flightOrderSubmitViewModel.getDeliveryModel().isNeedPost()) {
            sb2.append("邮寄行程单   ");
            sb2.append("信用卡");
        } else {
            sb2.append("不需要行程单   ");
            sb2.append("信用卡");
        }
        flight_method_content.setText(sb2.toString());

        // Shows the summary computed earlier. If the insurance condition in
        // setUpRequestInsuranceInfo was never met, this field was never assigned.
        flight_insurance_content.setText(totalInsuranceText);

    }

    /**
     * 加载往返的数据
     */
    private void fillContentRoundTripSearchView() {
        // Return-leg values are shown as they come from the model; tax and oil fee are joined as
        // "tax /oilFee", as in the outbound row.
        flight_returnDepartDate_content
                .setText(flightOrderSubmitViewModel.getReturnDepartDate());
        // 返回班次
        flight_returnFlight_content
                .setText(flightOrderSubmitViewModel.getReturnFlight());
        // 返回价格
        flight_returnPrice_content
                .setText(flightOrderSubmitViewModel.getReturnPrice());
        // 返程机建 + 燃油费
        flight_returntaxFee_content.setText(flightOrderSubmitViewModel.getReturnTax() + " /" + flightOrderSubmitViewModel.getReturnOilFee());

    }

    /**
     * @param list
     * @Title: fillContentPassengerListView
     * @Description: 填充乘机人信息
     * @return void
     */
    private void fillContentPassengerListView(List<FlightPassengerInfoModel> list) {

        if (list != null && list.size() > 0) {
            int number = list.size();
            // 填充乘机人
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < number; i++) {
                FlightPassengerInfoModel passengerModel = list.get(i);
                sb.append(
                        passengerModel.getPassengerName()).append("  ")
                        .append(passengerModel.getPassportNo());
                if (i != number - 1) {
                    sb.append("\n");
                }
            }
            no_passenger_content.setText(sb.toString());
            refreshTotalPrice();
        } else {
            no_passenger_content.setText("添加登记人");
        }
    }

    /**
     * Insurance lines sent with the order, one per passenger; they are appended, so the list grows
     * if setUpRequestInsuranceInfo runs more than once.
     */
    private ArrayList<FlightInsuranceInfoModel> flightInsuranceItemList = new ArrayList<FlightInsuranceInfoModel>();
    private String insuranceProductID = "";
    private String insurancePrice = "";
    private String insuranceType = "";

    /**
     * @Title: setUpRequestInsuranceInfo
     * @Description: 设置请求保险的参数
     * @return void
     */
    private void setUpRequestInsuranceInfo() {
        if (selectPassenger != null
                && (!StringUtil.emptyOrNull(insuranceNumber)
                || !StringUtil.emptyOrNull(insuranceProductID) || !StringUtil
                .emptyOrNull(insurancePrice))) {
            // A -1 result from StringUtil.toInt for either the count or the price takes the
            // no-insurance branch below.
            int insuranceNumberInt = StringUtil.toInt(insuranceNumber);
            int insurancePriceInt = StringUtil.toInt(insurancePrice);
            if (-1 != insuranceNumberInt && -1 != insurancePriceInt) {
                // Cost is passengers × copies × price per copy. For example, 3 passengers, count
                // "1" and price "20" give 60, with the text "3*20".
                totalInsurance = selectPassenger.size() * insuranceNumberInt
                        * insurancePriceInt;

                totalInsuranceText = selectPassenger.size() + "*"
                        + insuranceNumberInt * insurancePriceInt;
                FlightInsuranceInfoModel flightInsuranceInfoModel;
                for (FlightPassengerInfoModel model : selectPassenger) {
                    // Each passenger gets a fresh item of type "T" carrying the raw count and
                    // price strings, not the parsed ints.
                    flightInsuranceInfoModel = new FlightInsuranceInfoModel();
                    flightInsuranceInfoModel.clean();
                    flightInsuranceInfoModel.setFlightInsuranceType("T");
                    flightInsuranceInfoModel
                            .setInsuranceProductID(insuranceProductID);
                    flightInsuranceInfoModel
                            .setInsuranceQuantity(insuranceNumber);
                    flightInsuranceInfoModel.setInsuranceFee(insurancePrice);
                    flightInsuranceInfoModel
                            .setPassengerName(model.getPassengerName());
                    flightInsuranceInfoModel.setTypeId("");
                    flightInsuranceItemList.add(flightInsuranceInfoModel);
                }
            } else {
                // Resets the cost and shows "未购买保险"; no insurance items are added.
                totalInsurance = 0;
                totalInsuranceText = "未购买保险";
            }
        }
        // Runs even when the insurance condition fails, so the total still reflects tickets.
        refreshTotalPrice();

    }

    /**
     * Filled by setUpRequestPassangerInfo and read when the order request is built.
     */
    String passengerInfoIdList = "";
    String passengerNameList = "";

    /**
     * With one passenger, nameList is just that name and the id string is empty. With more, names
     * are joined by commas, for example "A,B,C", and the id string receives one comma for each
     * passenger except the last, with no ids. It calls size() on selectPassenger directly, so the
     * list must be set.
     */
    private void setUpRequestPassangerInfo() {
        String infoIds = "";
        String nameList = "";

        if (selectPassenger.size() == 1) {
            FlightPassengerInfoModel model = selectPassenger
                    .get(0);
            nameList = model.getPassengerName();
            infoIds = "";
        } else {
            for (int i = 0; i < selectPassenger.size(); i++) {
                FlightPassengerInfoModel model;
                if (i == (selectPassenger.size() - 1)) {
                    model = selectPassenger.get(i);
                    nameList += model.getPassengerName();
                } else {
                    model = selectPassenger.get(i);
                    infoIds += ",";
                    nameList += model.getPassengerName()
                            + ",";
                }
            }
        }
        passengerInfoIdList = infoIds;
        passengerNameList = nameList;
    }

    /**
     * Total is the ticket price × passengers, plus the return ticket price × passengers when
     * either the return date or the return flight is set, plus totalInsurance.
     */
    private void refreshTotalPrice() {

        int totalMeney = 0;
        totalMeney += flightOrderSubmitViewModel.getTicketPrice()
                * selectPassenger.size();

        // This test is the exact opposite of loadData's one-way check, so the return fare is
        // charged exactly when the return rows are shown.
        if (!StringUtil.emptyOrNull(flightOrderSubmitViewModel
                .getReturnDepartDate())
                || !StringUtil.emptyOrNull(flightOrderSubmitViewModel
                .getReturnFlight())) {
            totalMeney += flightOrderSubmitViewModel.getRoundTicketPrice()
                    * selectPassenger.size();
        }

        // Integer addition happens before the string concatenation. For example, 1600 + 1400
        // tickets + 60 insurance give "3060", shown as "￥3060".
        totalPrice = totalInsurance + totalMeney + "";
        total_price_value.setText("￥" + totalPrice);
    }

    private void popupCreditCardView(
            CtripBaseView parentView,
            String paySum,
            boolean isGuarantee
    ) {
        // The manager and its listeners are created on the first tap only; later taps reuse them
        // and pass just the new amount.
        if (creditCardViewManager == null) {
            creditCardViewManager = new CreditCardViewManager();
            creditCardViewManager.setOrderSubmitListener(flightOrderSubmitListener);

            creditCardViewManager
                    .setCreditCardListRequestListener(new CreditCardViewManager.CreditCardListRequestListener() {
                        @Override
                        public void onInitCreditCardListRequest(
                                CreditCardListRequest creditCardListRequest) {

                            // Sets the card list request's flight remarks to empty and its urgency
                            // and use flags to "F" before the request is sent.
                            creditCardListRequest.setDepartureFltRemark("");
                            creditCardListRequest.setReturnFltRemark("");
                            creditCardListRequest.setIsUrgency("F");
                            creditCardListRequest.setForUse("F");
                        }
                    });

            creditCardViewManager
                    .setSubmitOrderRequestListener(new CreditCardViewManager.SubmitOrderRequestListener() {
                        @Override
                        public CtripRequestBean onInitSubmitOrderRequest(
                                CreditCardPayResponse creditCardPayResponse, String cardTypeID) {
                            // The order request is rebuilt from the model every time the manager
                            // asks for it, and the card info id from the pay response and the
                            // chosen card type replace the blanks set in the mapping.
                            SubmitFlightOrderRequest flightSubmitRequest = SubmitFlightOrderModelToRequest(flightOrderSubmitViewModel);
                            flightSubmitRequest.setCardInfoID(creditCardPayResponse.getCardInfoID());
                            flightSubmitRequest.setCardTypeID(cardTypeID);
                            return flightSubmitRequest;
                        }
                    });
        }

        // Delegates display and payment flow to the manager, with this view as the parent.
        creditCardViewManager.popupCreditCardView(parentView, paySum, isGuarantee);

    }

}
