/*
 * Runs the booking SDK end to end as a caller would, printing each answer instead of asserting. It
 * registers the API key, inquires flights three days out, and feeds the first flight's own fields
 * into a detail request. It then fills the order view from that detail through BookingSdkTest's
 * helpers, pays by card, searches hotels and opens the first hotel's rooms. Requests run
 * synchronously through excuteRequest; only the card payment needs a wait, polled through
 * StartupTest.await.
 */
package com.renbevel.dajiaotong;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.renbevel.dajiaotong.app.MyApp;

import ctrip.business.CtripBaseActivity;
import ctrip.business.flight.CombinedFlightDetailModel;
import ctrip.business.flight.FlightInquireRequest;
import ctrip.business.flight.FlightInquireResponse;
import ctrip.business.flight.FlightModel;
import ctrip.business.flight.GetFlightDetailAndInsuranceRequest;
import ctrip.business.flight.GetFlightDetailAndInsuranceResponse;
import ctrip.business.hotel.GetHotelDetailRequest;
import ctrip.business.hotel.GetHotelDetailResponse;
import ctrip.business.hotel.NormalHotelListSearchRequest;
import ctrip.business.hotel.NormalHotelListSearchResponse;
import ctrip.business.hotel.NormalHotelModel;
import ctrip.business.hotel.RoomDetailModel;
import ctrip.business.service.BusinessController;
import ctrip.business.util.Tag;

/**
 * The booking SDK used as a caller would, against the replacement servers (README, "Booking SDK example"):
 * flights from Beijing to Shanghai in three days, one flight's detail, its order view paid by card (the card pay
 * answers unpaid), then Beijing's hotels and one hotel's rooms. It prints what it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingSdkExample {

	@Test
	public void run() throws Exception {
		// Registered before any request is built, as BookingSdkTest also does before each of its
		// tests.
		BusinessController.registCtripSDKApiKey(RuntimeEnvironment.getApplication(), MyApp.CTrip_SourceID, MyApp.CTrip_UID);
		String date = BookingSdkTest.day(3);

		FlightInquireRequest inquire = new FlightInquireRequest();
		inquire.setDepartCityCode("BJS");
		inquire.setArriveCityCode("SHA");
		inquire.setDepartDate(date);
		FlightInquireResponse flights = inquire.excuteRequest();
		System.out.println("北京-上海 " + date + " 航班 " + flights.getItemList().size() + " 个");
		// Times come as yyyyMMddHHmmss, so substring(8, 12) is HHmm: a departure of the date plus
		// 083000 prints as 0830.
		for (FlightModel f : flights.getItemList())
			System.out.println("  " + f.getFlight() + " " + f.getDepartTime().substring(8, 12) + "-" + f.getArriveTime().substring(8, 12)
					+ " " + f.getLowestSubClass() + "舱 ￥" + f.getPrice() + " 余票" + f.getTickets());

		// The first listed flight's number, class, cheapest sub-class and price are copied into
		// the detail request, so the detail asks about a cabin the inquiry actually offered.
		FlightModel flight = flights.getItemList().get(0);
		GetFlightDetailAndInsuranceRequest detailRequest = new GetFlightDetailAndInsuranceRequest();
		detailRequest.setFlight(flight.getFlight());
		detailRequest.setDepartCityCode("BJS");
		detailRequest.setArriveCityCode("SHA");
		detailRequest.setDepartDate(date);
		detailRequest.setFlightClass(flight.getFlightClass());
		detailRequest.setFlightSubClass(flight.getLowestSubClass());
		detailRequest.setPrice(flight.getPrice());
		detailRequest.setSendTicketCity("BJS");
		GetFlightDetailAndInsuranceResponse detail = detailRequest.excuteRequest();
		CombinedFlightDetailModel leg = detail.getItemList().get(0);
		System.out.println(leg.getFlight() + " 票价" + leg.getPrice() + "/全价" + leg.getStandPrice() + " 机建" + leg.getTax() + " 燃油" + leg.getOilFee()
				+ " 航站楼" + leg.getDepartAirportBuildingName() + "-" + leg.getArriveAirportBuildingName() + " 可订" + detail.getCanOrder()
				+ " 保险" + detail.getItemList1().size() + "种");

		CtripBaseActivity activity = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The order is built from the detail's leg rather than the listing, so its price, tax and
		// oil fee are the ones the detail answered. The callback prints the order id and result if
		// an order is submitted.
		activity.attachFlightOrderViewToWindow(BookingSdkTest.flightOrder(leg.getFlight(), date, leg.getSubClass(), leg.getPrice(), leg.getTax(),
				leg.getOilFee()), (orderId, result, status) -> System.out.println("订单 " + orderId + " " + result));
		System.out.println("订单填写 总价" + ((TextView) content.findViewWithTag(Tag.v315_text_total_meney)).getText());
		content.findViewWithTag(Tag.v321_group_4).performClick();
		// replacement.cardPaid is not set here, so the payment comes back unpaid and the error box
		// text is what gets printed.
		BookingSdkTest.payByCard(content, "6225880212345678");
		StartupTest.await(() -> BookingSdkTest.errorShown(content) != null);
		System.out.println("信用卡支付：" + BookingSdkTest.errorShown(content));

		NormalHotelListSearchRequest hotelsRequest = new NormalHotelListSearchRequest();
		hotelsRequest.setCheckInCityID("1");
		hotelsRequest.setCheckInDate(date);
		// Checking out on day(4) makes the stay one night from day(3).
		hotelsRequest.setCheckOutDate(BookingSdkTest.day(4));
		hotelsRequest.setPageNumber("1");
		NormalHotelListSearchResponse hotels = hotelsRequest.excuteRequest();
		System.out.println("北京酒店 " + hotels.getTotalHotelCount() + " 家");
		for (NormalHotelModel h : hotels.getItemList())
			System.out.println("  " + h.getHotelId() + " " + h.getHotelName() + " " + h.getStar() + "星 ￥" + h.getHotelLowPrice() + "起 " + h.getZoneName());

		GetHotelDetailRequest hotelRequest = new GetHotelDetailRequest();
		// The detail asks for the first listed hotel over the same night.
		hotelRequest.setHotelId(hotels.getItemList().get(0).getHotelId());
		hotelRequest.setCheckInDate(date);
		hotelRequest.setCheckOutDate(BookingSdkTest.day(4));
		GetHotelDetailResponse hotel = hotelRequest.excuteRequest();
		System.out.println(hotel.getHotelName() + " " + hotel.getHotelAddress() + " " + hotel.getHotelTelephone() + " 点评" + hotel.getCustomerPoint() + "分");
		// getIsCanBook answers "T" for a bookable room; any other value prints as full.
		for (RoomDetailModel room : hotel.getItemList())
			System.out.println("  " + room.getRoomName() + " " + room.getBedType() + " " + room.getBreakfast() + " ￥" + room.getPrice()
					+ ("T".equals(room.getIsCanBook()) ? " 可订" : " 满房"));
	}
}
