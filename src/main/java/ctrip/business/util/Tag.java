/*
 * Holds the string tags given to screen elements, grouped by a numeric prefix for each screen
 * area. The fields are public static but not final, so any code can reassign a tag at runtime, and
 * none of them is a compile-time constant usable as a switch case label. Every value in the class
 * is distinct, so a tag string read from an element maps back to exactly one field.
 */
package ctrip.business.util;

/**
 * UI automation tag.
 */
public class Tag {
	/**
	 * In the v2 group each value equals its own field name, so a tag read back from an element
	 * matches the field name letter for letter.
	 */
	public static String v2_text_title = "v2_text_title";//酒店
	public static String v2_text_hotel_name = "v2_text_hotel_name";//酒店
	public static String v2_text_date = "v2_text_date";//酒店
	public static String v2_text_room_type_name = "v2_text_room_type_name";//酒店
	public static String v2_text_room_num = "v2_text_room_num";//酒店
	public static String v2_text_last_arrive_time = "v2_text_last_arrive_time";//酒店
	public static String v2_text_contact_name="v2_text_contact_name";//酒店
	public static String v2_text_contact_phone="v2_text_contact_phone";//酒店
	public static String v2_text_pay_type="v2_text_pay_type";//酒店
	public static String v2_text_need_guarantee="v2_text_need_guarantee";//酒店
	public static String v2_text_total_money="v2_text_total_money";//酒店
	public static String v2_text_pay_prompt_info="v2_text_pay_prompt_info";//酒店
	public static String v2_linear_hotel_info="v2_linear_hotel_info";
	public static String v2_linear_checkin_pserson="v2_linear_checkin_pserson";//酒店
	public static String v2_linear_contact_person="v2_linear_contact_person";//酒店
	public static String v2_linear_pay_info="v2_linear_pay_info";//酒店
	public static String v2_linear_checkin_person_list="v2_linear_checkin_person_list";//酒店
	public static String v2_linear_bottom_pay_info="v2_linear_bottom_pay_info";//酒店
	public static String v2_linear_pay="v2_linear_pay";//酒店
	public static String v2_order_enter_and_leave_time = "v2_order_enter_and_leave_time"; // 详情 列表页 入住时间和离店时间
	
	/**
	 * From here on a value keeps only the numeric code at the front of the field name and drops
	 * the descriptive part; for example, v301_text_city_depart holds just "v301".
	 */
	public static String v301_text_city_depart = "v301";//订单填写页
	public static String v302_text_city_arrive = "v302";//订单填写页
	public static String v303_text_date_depart = "v303";//订单填写页
	public static String v304_text_date_return = "v304";//订单填写页
	/**
	 * A "_2" after the number marks a second tag paired with the same code, so v304 and v304_2
	 * stay distinct strings for two related elements.
	 */
	public static String v304_2_text_date_return_label = "v304_2";//订单填写页
	public static String v305_text_flight_depart = "v305";//订单填写页
	public static String v305_2_text_flight_depart_label = "v305_2";//订单填写页
	public static String v306_text_flight_return = "v306";//订单填写页
	public static String v306_2_text_flight_return_label = "v306_2";//订单填写页
	public static String v307_text_price_depart = "v307";//订单填写页
	public static String v307_2_text_price_depart_label = "v307_2";//订单填写页
	public static String v308_text_price_return = "v308";//订单填写页
	public static String v308_2_text_price_return_label = "v308_2";//订单填写页
	public static String v309_text_flight_taxfee_depart = "v309";//订单填写页
	public static String v309_2_text_flight_taxfee_depart_label= "v309_2";//订单填写页
	public static String v310_text_flight_taxfee_return = "v310";//订单填写页
	public static String v310_2_text_flight_taxfee_return_label= "v310_2";//订单填写页
	public static String v311_text_contact_name_phone = "v311";//订单填写页
	public static String v311_2_text_contact_name_phone_label = "v311_2";//订单填写页
	public static String v312_text_insurance_content = "v312";//订单填写页
	public static String v312_2_text_insurance_content_label = "v312_2";//订单填写页
	public static String v313_text_peisong = "v313";//订单填写页
	public static String v313_2_text_peisong_label = "v313_2";//订单填写页
	public static String v314_text_total_meney_label = "v314";//订单填写页
	public static String v315_text_total_meney = "v315";//订单填写页
	public static String v316_text_pay_type = "v316";//订单填写页
	public static String v317_group_1 = "v317";//订单填写页
	public static String v318_group_2 = "v318";//订单填写页
	public static String v319_group_3 = "v319";//订单填写页
	public static String v320_text_passenger = "v320";//订单填写页
	public static String v320_2_group_passenger= "v320_2";//订单填写页
	public static String v321_group_4 = "v321";//订单填写页
	/**
	 * These five lines share the code v322 and differ only by the suffixes "_1" to "_5", matching
	 * the digit at the end of each field name.
	 */
	public static String v322_line_1 = "v322_1";//订单填写页
	public static String v322_line_2 = "v322_2";//订单填写页
	public static String v322_line_3 = "v322_3";//订单填写页
	public static String v322_line_4 = "v322_4";//订单填写页
	public static String v322_line_5 = "v322_5";//订单填写页

	/**
	 * The suffix in "v323_5" copies the 5 in the field name rather than following any running
	 * count within the v323 code.
	 */
	public static String v323_group_5_title = "v323_5";//订单填写页
	
	/**
	 * The v4 group runs from v401 to v423 with one code per field and no suffixed pairs, so the
	 * field name's number alone identifies the value.
	 */
	public static String v401_text_bank_name = "v401";
	public static String v402_edit_bank_card_no = "v402";
	public static String v403_edit_bank_card_cvv = "v403";
	public static String v404_edit_bank_card_holder_name = "v404";
	public static String v405_text_bank_card_expire_date_value = "v405";
	public static String v406_text_card_type = "v406";
	public static String v407_edit_card_no = "v407";
	public static String v408_radio_save_info = "v408";
	public static String v409_btn_bank_card_cvv_explain = "v409";
	public static String v410_linear_bottom_pay = "v410";
	public static String v411_text_credit_card_safety_explain = "v411";
	public static String v412_linear_content = "v412";
	public static String v413_line_1 = "v413";
	public static String v414_line_2 = "v414";
	public static String v415_line_3 = "v415";
	public static String v416_line_4 = "v416";
	public static String v417_line_5 = "v417";
	public static String v418_line_6 = "v418";
	public static String v419_line_7 = "v419";
	public static String v420_text_title = "v420";
	public static String v421_text_total_money = "v421";
	public static String v422_text_pay_type = "v422";
	public static String v423_text_total_money_label = "v423";
	
	/**
	 * The v5 group holds only two tags, v501 and v502, with values following the same short-code
	 * pattern.
	 */
	public static String v501_group_title = "v501";
	public static String v502_group_content = "v502";

	/**
	 * The v6 group runs from v601 to v605, and each value again drops the descriptive part of the
	 * field name.
	 */
	public static String v601_group_bg_1 = "v601";
	public static String v602_group_bg_2 = "v602";
	public static String v603_text_content = "v603";
	public static String v604_btn_left = "v604";
	public static String v605_btn_right = "v605";
	
	/**
	 * The v7 group runs from v701 to v704, ending the numbered sequences; each value is just its
	 * code.
	 */
	public static String v701_group_title = "v701";
	public static String v702_line = "v702";
	public static String v703_image_cvv2 = "v703";
	public static String v704_group_safety_explain = "v704";
}
