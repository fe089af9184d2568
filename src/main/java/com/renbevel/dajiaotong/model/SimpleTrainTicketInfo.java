/*
 * Holds one train ticket's display data as strings: train number, date and times, cities, seat and
 * price. Instances come from the full constructor or from an order through fromTicketOrder.
 * isSameTrain compares two of them by train number only.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

public class SimpleTrainTicketInfo implements Serializable {

    private static final long serialVersionUID = 4111615830533238991L;

    private String trainNo;// 车次
    private String trainTypeName; // G
    private String depDate;
    private String depTime;// 出发时间
    private String depWeek;
    private String depCity;
    private String arrTime;
    private String arrCity;
    private String seatType;// 一等/二等 座；一等/二等 软座；硬座/卧
    private String seatNo;
    private String price;

    public SimpleTrainTicketInfo() {
        super();
    }

    public SimpleTrainTicketInfo(String mTrainNo, String mTtname, String mDepDate, String mDepTime, String mDepWeek,
                                 String mDepCity, String mArrTime, String mArrCity, String mSeatType, String mSeatNo, String mPrice) {
        super();
        this.trainNo = mTrainNo;
        this.trainTypeName = mTtname;
        this.depDate = mDepDate;
        this.depTime = mDepTime;
        this.depWeek = mDepWeek;
        this.depCity = mDepCity;
        this.arrTime = mArrTime;
        this.arrCity = mArrCity;
        this.seatType = mSeatType;
        this.seatNo = mSeatNo;
        this.price = mPrice;
    }

    /**
     * Compares trainNo only and ignores date and seat. It throws NullPointerException if this
     * trainNo or other is null, and returns false if other's trainNo is null.
     */
    public boolean isSameTrain(SimpleTrainTicketInfo other) {
        boolean res = false;
        if (this.getTrainNo().equals(other.getTrainNo())) {
            res = true;
        }
        return res;
    }

    /**
     * Copies number, date, time, seat and price from the order and sets trainTypeName, depWeek and
     * arrTime to "". The two cities come from splitting getDep2Arr() on "—", and a null
     * getDep2Arr() throws NullPointerException.
     */
    public static SimpleTrainTicketInfo fromTicketOrder(TrainOrderItemInfo order) {
        String mTrainNo = order.getTrainNo();
        String ttname = "";
        String depDate = order.getDepDate();
        String depTime = order.getDepTime();
        String depWeek = "";
        String arrTime = "";
        String depCity = "", arrCity = "";
        String dep2arr = order.getDep2Arr();
        // split never returns null, so only the part count matters: "A—B" gives A and B, while
        // "A—B—C" gives A and B and drops C.
        String[] cities = dep2arr.split("—");
        if (cities != null && cities.length > 0) {
            depCity = cities[0];
        } else {
            depCity = dep2arr;
        }
        // With only one part, the arrival falls back to the whole string. "A" gives A for both
        // cities; for "A—", split drops the trailing empty part, so depCity is "A" and arrCity is
        // "A—".
        if (cities != null && cities.length > 1) {
            arrCity = cities[1];
        } else {
            arrCity = dep2arr;
        }
        String seatType = order.getSeatsType();// 一等/二等 座；一等/二等 软座；硬座/卧
        String seatNo = order.getSeatsNo();
        String price = order.getTicketPrice();
        SimpleTrainTicketInfo stti = new SimpleTrainTicketInfo(mTrainNo, ttname, depDate, depTime, depWeek, depCity,
                arrTime, arrCity, seatType, seatNo, price);
        return stti;
    }

    public String getTrainNo() {
        return trainNo;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    public String getTrainTypeName() {
        return trainTypeName;
    }

    public void setTrainTypeName(String trainTypeName) {
        this.trainTypeName = trainTypeName;
    }

    public String getDepDate() {
        return depDate;
    }

    public void setDepDate(String depDate) {
        this.depDate = depDate;
    }

    public String getDepTime() {
        return depTime;
    }

    public void setDepTime(String depTime) {
        this.depTime = depTime;
    }

    public String getDepWeek() {
        return depWeek;
    }

    public void setDepWeek(String depWeek) {
        this.depWeek = depWeek;
    }

    public String getDepCity() {
        return depCity;
    }

    public void setDepCity(String depCity) {
        this.depCity = depCity;
    }

    public String getArrTime() {
        return arrTime;
    }

    public void setArrTime(String arrTime) {
        this.arrTime = arrTime;
    }

    public String getArrCity() {
        return arrCity;
    }

    public void setArrCity(String arrCity) {
        this.arrCity = arrCity;
    }

    public void setSeatType(String stype) {
        this.seatType = stype;
    }

    public String getSeatType() {
        return this.seatType;
    }

    public void setSeatNo(String sno) {
        this.seatNo = sno;
    }

    public String getSeatNo() {
        return this.seatNo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return this.price;
    }

}
