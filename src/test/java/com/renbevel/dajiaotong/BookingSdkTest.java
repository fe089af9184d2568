/*
 * Runs the booking SDK end to end under Robolectric against replacement servers whose canned
 * flights, hotels and orders the assertions name. Request classes are executed directly, while the
 * flight and hotel order views are attached to a bare SDK activity and driven through their tagged
 * widgets. Before every test the app's source id and uid are registered with the SDK. The
 * "replacement.cardPaid" system property decides whether a card payment is confirmed: some tests
 * set it, and the @After hook clears it. List checks compare only the first entry with the id just
 * submitted, and the unpaid test counts recorded orders before and after rather than expecting
 * none.
 */
package com.renbevel.dajiaotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.renbevel.dajiaotong.app.MyApp;

import ctrip.business.CtripBaseActivity;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.flight.CombinedFlightDetailModel;
import ctrip.business.flight.FlightInquireRequest;
import ctrip.business.flight.FlightInquireResponse;
import ctrip.business.flight.FlightModel;
import ctrip.business.flight.FlightPassengerInfoModel;
import ctrip.business.flight.FlightReturnTripInquireRequest;
import ctrip.business.flight.FlightReturnTripInquireResponse;
import ctrip.business.flight.GetFlightDetailAndInsuranceRequest;
import ctrip.business.flight.GetFlightDetailAndInsuranceResponse;
import ctrip.business.hotel.DistanceHotelListSearchRequest;
import ctrip.business.hotel.DistanceHotelListSearchResponse;
import ctrip.business.hotel.GetHotelCommentRequest;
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
import ctrip.business.other.FlightOrderDetailModel;
import ctrip.business.other.FlightOrderDetailRequest;
import ctrip.business.other.FlightOrderDetailResponse;
import ctrip.business.other.FlightOrderListRequest;
import ctrip.business.other.FlightOrderListResponse;
import ctrip.business.other.GetHotelOrderDetailRequest;
import ctrip.business.other.GetHotelOrderDetailResponse;
import ctrip.business.other.HotelOrderListRequest;
import ctrip.business.other.HotelOrderListResponse;
import ctrip.business.service.BusinessController;
import ctrip.business.util.CtripException;
import ctrip.business.util.FileUtil;
import ctrip.business.util.Location;
import ctrip.business.util.Tag;
import ctrip.business.viewcache.model.CtripFlightOrderSubmitModel;
import replacement.Host;

/** The booking SDK (src/main/java/ctrip) against its replacement server (replacement.MobileApHost, SecurePayHost). */
@RunWith(RobolectricTestRunner.class)
public class BookingSdkTest {

	/**
	 * Registration is repeated before each test, so every request and view runs against a
	 * registered SDK in the fresh Robolectric application.
	 */
	@Before
	public void register() {
		BusinessController.registCtripSDKApiKey(RuntimeEnvironment.getApplication(), MyApp.CTrip_SourceID, MyApp.CTrip_UID);
	}

	/**
	 * Clears the payment switch so a test that set it cannot make a later unpaid test succeed.
	 */
	@After
	public void refusePayment() {
		System.clearProperty("replacement.cardPaid");
	}

	/** yyyyMMdd, days from today. */
	static String day(int days) {
		// Calendar rolls month and year ends over; callers append HHmmss, e.g. day(3) + "083000"
		// for an 08:30 departure three days on.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
	}

	/** A one-way order of a flight's cabin for one passenger, as a caller fills it for the order view. */
	static CtripFlightOrderSubmitModel flightOrder(String flight, String date, String subClass, String price, String tax, String oilFee) {
		// BJS to SHA in class Y with price and sale price equal; the tests expect the view's total
		// to be price + tax + oil fee, e.g. 860 + 50 + 110 = 1020.
		CtripFlightOrderSubmitModel order = new CtripFlightOrderSubmitModel();
		order.setDepartCityCode("BJS");
		order.setArriveCityCode("SHA");
		order.setDepartDate(date);
		order.setFlight(flight);
		order.setFlightClass("Y");
		order.setSubClass(subClass);
		order.setPrice(price);
		order.setSalePrice(price);
		order.setTax(tax);
		order.setOilFee(oilFee);
		order.setContactName("张三");
		order.setContactMobile("13800138000");
		FlightPassengerInfoModel passenger = new FlightPassengerInfoModel();
		passenger.setPassengerName("张三");
		passenger.setPassportNo("110101199003074514");
		passenger.setPassportTypeID("1");
		passenger.setBirthDay("19900307");
		passenger.setGender("M");
		passenger.setNationalityCode("CN");
		// The passenger list is a mutable ArrayList; orderWithoutPassengersIsNotShown swaps in an
		// empty one.
		order.setSelectPassenger(new ArrayList<FlightPassengerInfoModel>(Arrays.asList(passenger)));
		return order;
	}

	/** Fills the card form the order view opened (a card with a valid date two years on) and presses pay. */
	static void payByCard(ViewGroup content, String cardNo) throws Exception {
		// The card form appears only after the pay choice is handled, so this waits until the card
		// number field exists.
		assertTrue(StartupTest.await(() -> content.findViewWithTag(Tag.v402_edit_bank_card_no) != null));
		((EditText) content.findViewWithTag(Tag.v402_edit_bank_card_no)).setText(cardNo);
		((EditText) content.findViewWithTag(Tag.v403_edit_bank_card_cvv)).setText("123");
		((EditText) content.findViewWithTag(Tag.v404_edit_bank_card_holder_name)).setText("张三");
		((EditText) content.findViewWithTag(Tag.v407_edit_card_no)).setText("110101199003074514");
		((View) content.findViewWithTag(Tag.v405_text_bank_card_expire_date_value).getParent().getParent()).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) shadowOf(dialog).getView()).updateDate(Calendar.getInstance().get(Calendar.YEAR) + 2, 0, 1);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idle the main looper so the chosen date reaches the form before pay is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		content.findViewWithTag(Tag.v410_linear_bottom_pay).performClick();
	}

	/** The text of the SDK's error box once shown, or null. */
	static String errorShown(ViewGroup content) {
		// Null until the SDK has created and shown its content text, so callers can poll on it.
		TextView text = (TextView) content.findViewWithTag(Tag.v603_text_content);
		return text != null && text.isShown() ? text.getText().toString() : null;
	}

	@Test
	public void nationLookupsReadCtripDb() {
		Location location = Location.getInstance();
		assertEquals("日本", location.getNationNameByNationality("JP"));
		assertEquals("CN", location.getNationalityByNationNameCn("中国"));
		assertEquals(15, location.getAllNations().size());
	}

	@Test
	public void markerOfAnotherTypeInSharedStorageIsNotReadAndTheDatabaseIsCopied() throws Exception {
		// External storage is mounted so FileUtil.FOLDER is writable and the marker can be placed
		// there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(FileUtil.FOLDER).mkdirs();
		// The marker holds a serialized BigDecimal rather than a string; initDB must still
		// succeed, after which the marker reads back as the string "1.0".
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(FileUtil.FOLDER + "Version_Location"))) {
			out.writeObject(new BigDecimal("1.0")); // written there by another app
		}
		assertTrue(Location.initDB(RuntimeEnvironment.getApplication()));
		assertEquals("1.0", FileUtil.readObjectFromSdcard("Version_Location"));
	}

	@Test
	public void hotelCityHasItsEnglishNameAndInitial() {
		// City id 2 must carry both its English name and its initial.
		assertEquals("Shanghai", Location.getInstance().getHotelCityByID("2").getEName());
		assertEquals("S", Location.getInstance().getHotelCityByID("2").getFirstLetter());
	}

	@Test
	public void inquiresFlightsOneWayAndBack() {
		FlightInquireRequest out = new FlightInquireRequest();
		out.setDepartCityCode("BJS");
		out.setArriveCityCode("SHA");
		out.setDepartDate(day(3));
		// excuteRequest answers synchronously with the typed response; state "0" is success, while
		// unknownOrderAnswersTheServersText gets "1" with an error text.
		FlightInquireResponse flights = out.excuteRequest();
		assertEquals("0", flights.getResponseState());
		// The replacement answers three flights, in this order.
		assertEquals(Arrays.asList("CA1501", "MU5138", "HO1252"), flights.getItemList().stream().map(FlightModel::getFlight).collect(Collectors.toList()));
		FlightModel first = flights.getItemList().get(0);
		// Departure times are yyyyMMddHHmmss strings, so the expected value is the date plus
		// "083000".
		assertEquals(day(3) + "083000", first.getDepartTime());
		assertEquals("980", first.getPrice());
		assertEquals(3, first.getItemList().size());

		FlightReturnTripInquireRequest back = new FlightReturnTripInquireRequest();
		back.setDepartCityCode("SHA");
		back.setArriveCityCode("BJS");
		back.setDepartDate(day(6));
		FlightReturnTripInquireResponse returns = back.excuteRequest();
		// The return inquiry runs SHA to BJS on day 6 and gets two flights.
		assertEquals(2, returns.getItemList().size());
	}

	@Test
	public void flightDetailCarriesStopAndInsurance() {
		GetFlightDetailAndInsuranceRequest request = new GetFlightDetailAndInsuranceRequest();
		request.setFlight("ZH9102");
		request.setDepartCityCode("BJS");
		request.setArriveCityCode("SZX");
		request.setDepartDate(day(3));
		request.setFlightClass("Y");
		request.setFlightSubClass("Y");
		request.setPrice("1380");
		request.setSendTicketCity("BJS");
		GetFlightDetailAndInsuranceResponse detail = request.excuteRequest();
		// CanOrder "T" allows booking; the first combined leg carries the standard price 1850 and
		// a stop in 武汉, and the second list has two entries.
		assertEquals("T", detail.getCanOrder());
		CombinedFlightDetailModel leg = detail.getItemList().get(0);
		assertEquals("1850", leg.getStandPrice());
		assertEquals("武汉", leg.getItemList().get(0).getStopCity());
		assertEquals(2, detail.getItemList1().size());
	}

	@Test
	public void flightOrderViewPaysByCardThenSubmitsAndOrderIsListed() throws Exception {
		// Makes the replacement bank confirm the card payment; refusePayment clears it afterwards.
		System.setProperty("replacement.cardPaid", "true");
		CtripBaseActivity activity = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// A one-element array lets the callback lambda write its result; it stays null until the
		// view reports a submitted order.
		String[] submitted = new String[1];
		activity.attachFlightOrderViewToWindow(flightOrder("MU5138", day(5), "M", "860", "50", "110"),
				(orderId, result, status) -> submitted[0] = orderId + " " + status);
		// 1020 = price 860 + tax 50 + oil fee 110 for one passenger.
		assertEquals("￥1020", ((TextView) content.findViewWithTag(Tag.v315_text_total_meney)).getText().toString());
		content.findViewWithTag(Tag.v321_group_4).performClick();
		payByCard(content, "6225880212345678");
		assertTrue(StartupTest.await(() -> submitted[0] != null));
		// The callback text is "orderId status", split on its single space.
		String orderId = submitted[0].split(" ")[0];
		assertEquals("已提交", submitted[0].split(" ")[1]);

		// The newest order is first in the list, so index 0 must be the one just placed.
		FlightOrderListResponse orders = new FlightOrderListRequest().excuteRequest();
		assertEquals(orderId, orders.getItemList().get(0).getOrderID());
		FlightOrderDetailRequest detailRequest = new FlightOrderDetailRequest();
		detailRequest.setOrderID(orderId);
		FlightOrderDetailResponse detail = detailRequest.excuteRequest();
		assertEquals("1020", detail.getOrderAmount());
		assertEquals("张三", detail.getItemList1().get(0).getPassengerName());
	}

	@Test
	public void roundTripOrderIsStoredWithBothLegsAndTheViewsTotal() throws Exception {
		System.setProperty("replacement.cardPaid", "true");
		CtripBaseActivity activity = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Round trip: each leg is 1130 + 50 + 110 = 1290, two legs make 2580, and two insurance
		// units at 20 add 40, giving the 2620 the view and the stored order show.
		CtripFlightOrderSubmitModel order = flightOrder("CA1501", day(7), "Y", "1130", "50", "110");
		order.setReturnDepartDate(day(9));
		order.setReturnFlight("CA1502");
		order.setReturnFlightClass("Y");
		order.setReturnSubClass("Y");
		order.setReturnPrice("1130");
		order.setSaleReturnPrice("1130");
		order.setReturnTax("50");
		order.setReturnOilFee("110");
		order.setInsuranceProductID("10001");
		order.setInsuranceNumber("2");
		order.setInsurancePrice("20");
		String[] submitted = new String[1];
		activity.attachFlightOrderViewToWindow(order, (orderId, result, status) -> submitted[0] = "" + orderId);
		assertEquals("￥2620", ((TextView) content.findViewWithTag(Tag.v315_text_total_meney)).getText().toString());
		content.findViewWithTag(Tag.v321_group_4).performClick();
		payByCard(content, "6225880212345678");
		assertTrue(StartupTest.await(() -> submitted[0] != null));

		FlightOrderDetailRequest detailRequest = new FlightOrderDetailRequest();
		detailRequest.setOrderID(submitted[0]);
		FlightOrderDetailResponse detail = detailRequest.excuteRequest();
		assertEquals("2620", detail.getOrderAmount());
		assertEquals(Arrays.asList("CA1501", "CA1502"), detail.getItemList().stream().map(FlightOrderDetailModel::getFlight).collect(Collectors.toList()));
		// The return date is inquired again, and the first SHA to BJS flight must report 8 tickets
		// after the order.
		FlightInquireRequest back = new FlightInquireRequest();
		back.setDepartCityCode("SHA");
		back.setArriveCityCode("BJS");
		back.setDepartDate(day(9));
		assertEquals("8", ((FlightInquireResponse) back.excuteRequest()).getItemList().get(0).getTickets());
	}

	@Test
	public void unpaidCardShowsTheBanksAnswerAndTakesNoOrder() throws Exception {
		CtripBaseActivity activity = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Recorded flight orders are counted first, so the later check fails only if this test
		// added one.
		int orders = Host.recorded("sdk-flight-orders").size();
		activity.attachFlightOrderViewToWindow(flightOrder("CA1501", day(4), "Y", "1130", "50", "110"), (orderId, result, status) -> {
		});
		// The property is unset here, so the bank leaves the payment unconfirmed and the SDK shows
		// its message instead of submitting.
		content.findViewWithTag(Tag.v316_text_pay_type).performClick();
		payByCard(content, "6225880212345678");
		assertTrue(StartupTest.await(() -> errorShown(content) != null));
		assertEquals("银行未确认支付，请稍后再试", errorShown(content));
		assertEquals(orders, Host.recorded("sdk-flight-orders").size());
	}

	@Test
	public void shortCardNumberIsRefusedBeforePaying() throws Exception {
		CtripBaseActivity activity = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		activity.attachFlightOrderViewToWindow(flightOrder("CA1501", day(4), "Y", "1130", "50", "110"), (orderId, result, status) -> {
		});
		content.findViewWithTag(Tag.v316_text_pay_type).performClick();
		// A six-digit number fails the form's check; the error is read at once without waiting, as
		// the test expects the refusal before any payment.
		payByCard(content, "622588");
		assertEquals("发卡行或卡号输入有误", errorShown(content));
	}

	/**
	 * attach throws at once for an empty passenger list, so the expected exception comes from this
	 * call and the null callback is never used.
	 */
	@Test(expected = CtripException.class)
	public void orderWithoutPassengersIsNotShown() {
		CtripBaseActivity activity = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
		CtripFlightOrderSubmitModel order = flightOrder("CA1501", day(4), "Y", "1130", "50", "110");
		order.setSelectPassenger(new ArrayList<FlightPassengerInfoModel>());
		activity.attachFlightOrderViewToWindow(order, null);
	}

	@Test
	public void unknownOrderAnswersTheServersText() {
		FlightOrderDetailRequest request = new FlightOrderDetailRequest();
		// An id the replacement never issued: state "1" and the server's message ending in the id.
		request.setOrderID("99999999");
		CtripResponseBean detail = request.excuteRequest();
		assertEquals("1", detail.getResponseState());
		assertEquals("订单不存在：99999999", detail.getErrorInfo());
	}

	@Test
	public void searchesHotelsOfACity() {
		NormalHotelListSearchRequest request = new NormalHotelListSearchRequest();
		request.setCheckInCityID("1");
		request.setCheckInDate(day(3));
		request.setCheckOutDate(day(4));
		// The same request is sent again with only star changed; "2" narrows the three hotels to
		// one, id 1003.
		request.setPageNumber("1");
		NormalHotelListSearchResponse hotels = request.excuteRequest();
		assertEquals(3, hotels.getItemList().size());
		assertEquals("北京王府井大饭店", hotels.getItemList().get(0).getHotelName());
		assertEquals("1280", hotels.getItemList().get(0).getHotelLowPrice());
		request.setStar("2");
		NormalHotelListSearchResponse cheap = request.excuteRequest();
		assertEquals("1003", cheap.getItemList().get(0).getHotelId());
		assertEquals(1, cheap.getItemList().size());
	}

	@Test
	public void searchesHotelsNearestFirst() {
		DistanceHotelListSearchRequest request = new DistanceHotelListSearchRequest();
		request.setLatitude("39.9150");
		request.setLongitude("116.4200");
		// Radius 10000 around the point; results come nearest first, and the first hotel's
		// distance is "831".
		request.setRadium("10000");
		request.setCheckInDate(day(3));
		request.setCheckOutDate(day(4));
		request.setPageNumber("1");
		DistanceHotelListSearchResponse hotels = request.excuteRequest();
		assertEquals(Arrays.asList("1001", "1002", "1003"), hotels.getItemList().stream().map(h -> h.getHotelID()).collect(Collectors.toList()));
		assertEquals("831", hotels.getItemList().get(0).getDistance());
	}

	@Test
	public void hotelDetailListsItsRoomsAndPoints() {
		GetHotelDetailRequest request = new GetHotelDetailRequest();
		request.setHotelId("1001");
		request.setCheckInDate(day(3));
		request.setCheckOutDate(day(5));
		GetHotelDetailResponse hotel = request.excuteRequest();
		// The detail carries the address, the customer point, two rooms, and a first room that can
		// be booked ("T").
		assertEquals("东城区王府井大街57号", hotel.getHotelAddress());
		assertEquals("4.4", hotel.getCustomerPoint());
		assertEquals("高级大床房", hotel.getItemList().get(0).getRoomName());
		assertEquals("T", hotel.getItemList().get(0).getIsCanBook());
		assertEquals(2, hotel.getItemList().size());
	}

	@Test
	public void lateArrivalNeedsAGuarantee() {
		RoomGuaranteeRequest request = new RoomGuaranteeRequest();
		request.setRoomID("100201");
		request.setCheckInDate(day(3));
		request.setCheckOutDate(day(5));
		request.setQuantity("1");
		// Arriving at 22:00 on the check-in day needs guarantee G: 1720 is two nights (day 3 to 5)
		// of one room at 860, and the guarantee is one night, 860; arriving at 17:00 needs none
		// (N).
		request.setLatestArriveTime(day(3) + "220000");
		RoomGuaranteeResponse late = request.excuteRequest();
		assertEquals("G", late.getGuarantee());
		assertEquals("860", late.getGuaranteeAmount());
		assertEquals("1720", late.getOrderAmount());
		request.setLatestArriveTime(day(3) + "170000");
		assertEquals("N", ((RoomGuaranteeResponse) request.excuteRequest()).getGuarantee());
	}

	@Test
	public void hotelCommentsWithTheirAverages() {
		GetHotelCommentRequest request = new GetHotelCommentRequest();
		request.setRequestType("1");
		request.setValue("1001");
		request.setPage("1");
		GetHotelCommentResponse comments = request.excuteRequest();
		assertEquals("2", comments.getCommentAmount());
		assertEquals("4.5", comments.getAllRatingRoom());
		assertEquals("旅行的猫", comments.getItemList().get(0).getNickName());
	}

	@Test
	public void roomIsFreeUntilAllAreBooked() {
		IsRoomExistRequest exists = new IsRoomExistRequest();
		exists.setHotelID("1003");
		exists.setRoomInfoID("100301");
		exists.setCheckInDate(day(10));
		exists.setCheckOutDate(day(11));
		// Room 100301 is free first; booking quantity 10 for that night takes all that is left, so
		// availability turns to F and the same order again is refused as full.
		assertEquals("T", ((IsRoomExistResponse) exists.excuteRequest()).getRetCode());

		SubmitHotelOrderRequest order = hotelOrder("100301", day(10), day(11), "10");
		SubmitHotelOrderResponse taken = order.excuteRequest();
		assertEquals("0", taken.getResponseState());
		assertEquals("F", ((IsRoomExistResponse) exists.excuteRequest()).getRetCode());
		SubmitHotelOrderResponse refused = order.excuteRequest();
		assertEquals("该房型已满房", refused.getErrorInfo());
	}

	/** A pay-at-hotel order without guarantee, as a caller fills it. */
	static SubmitHotelOrderRequest hotelOrder(String room, String checkIn, String checkOut, String quantity) {
		SubmitHotelOrderRequest order = new SubmitHotelOrderRequest();
		order.setCityID("1");
		order.setHotelName("如家快捷酒店(北京西站店)");
		order.setRoomName("标准间");
		order.setRoomID(room);
		order.setCheckInDate(checkIn);
		order.setCheckOutDate(checkOut);
		order.setQuantity(quantity);
		order.setPersons("2");
		order.setClientNames("张三,李四");
		order.setContactName("张三");
		order.setContactMobile("13800138000");
		// Latest arrival 18:00 on the check-in date, as yyyyMMddHHmmss.
		order.setLateArrivalTime(checkIn + "180000");
		order.setBalanceType("FG");
		order.setGuaranteeWay("N");
		order.setOrderAmount("268");
		return order;
	}

	@Test
	public void hotelOrderViewSubmitsWithoutGuaranteeAndOrderIsListed() throws Exception {
		CtripBaseActivity activity = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		String[] submitted = new String[1];
		activity.attachHotelOrderViewToWindow(hotelOrder("100301", day(12), day(13), "1"),
				(orderId, result, status) -> submitted[0] = "" + orderId);
		TextView pay = (TextView) content.findViewWithTag(Tag.v2_text_pay_prompt_info);
		// With no guarantee the bottom bar reads "提交订单", and pressing it submits directly with no
		// card form.
		assertEquals("提交订单", pay.getText().toString());
		content.findViewWithTag(Tag.v2_linear_bottom_pay_info).performClick();
		assertTrue(StartupTest.await(() -> submitted[0] != null));

		// Newest first, so index 0 must be the order just submitted; its detail keeps the room
		// name and both guest names.
		HotelOrderListResponse orders = new HotelOrderListRequest().excuteRequest();
		assertEquals(submitted[0], orders.getItemList().get(0).getOrderID());
		GetHotelOrderDetailRequest detailRequest = new GetHotelOrderDetailRequest();
		detailRequest.setOrderID(submitted[0]);
		GetHotelOrderDetailResponse detail = detailRequest.excuteRequest();
		assertEquals("标准间", detail.getRoomName());
		assertEquals("张三,李四", detail.getCheckInPassengers());
	}
}
