/*
 * Groups integer codes that name business service operations, declared as constants with no
 * behaviour. The values are grouped in ranges (flights around 100, hotels around 200, login 300,
 * orders 400, cards 500). They are neither contiguous nor declared in numeric order, so code must
 * not loop over them or assume they are adjacent.
 */
package ctrip.business;

public class ServiceCode {
    public static final int GET_FLIGHTS = 100;
    public static final int GET_RETURN_FLIGHTS = 105;
    public static final int GET_GETFLIGHTDETAILANDINSURANCE = 115;
    public static final int GET_SUBMITFLIGHTORDER = 155;
    public static final int LOGIN = 300;
    public static final int GET_FLIGHT_ORDER = 400;
    public static final int GET_FLIGHT_ORDER_DETAIL = 401;
    public static final int GET_HOTEL_ORDER = 402;
    public static final int GET_HOTEL_ORDER_DETAIL = 403;
    /**
     * The hotel codes 200–225 are declared after the 400-range order codes, so declaration order
     * does not follow value order.
     */
    public static final int GET_HOTEL = 200;
    public static final int GET_HOTEL_BY_LOCATION = 201;
    public static final int GET_HOTEL_DETAIL = 202;
    public static final int GET_SUBMITHOTELORDER = 225;
    public static final int SUBMIT_CARD = 500;
    public static final int GET_CREDITCARD = 501;
    public static final int GET_PASSENGERCOMBINATION = 331;
    public static final int GET_PASSENGERLISTCOMBINATION = 333;
    /**
     * These combination and room codes share the 200 hotel range although they appear among the
     * passenger codes.
     */
    public static final int GET_HOTELCOUPOUCOMBINATION = 218;
    public static final int GET_HOTEL_COMMENT = 219;
    public static final int GET_ISROOMEXIST = 220;
}
