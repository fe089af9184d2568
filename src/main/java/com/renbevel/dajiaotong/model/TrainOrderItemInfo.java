/*
 * Carries one ticket line of a train order as a serializable bundle of strings, read and written
 * through plain getters and setters. Every field starts as the empty string, so a fresh instance
 * renders without "null" text until a setter stores null. toString joins all twelve fields with
 * "-" in a fixed order, and that is the only behaviour beyond storage.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

public class TrainOrderItemInfo implements Serializable {
    
    /**
     * Fixed serial version; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 5380089675147164362L;

    /**
     * 日期
     */
    private String depDate = "";
    
    // 车次
    private String trainNo = "";

    /**
     * 出发地-到达地
     */
    private String dep2Arr = "";

    /**
     * 出发时间
     */
    private String depTime = "";

    /**
     * 车厢号
     */
    private String coachNo = "";
    
    /**
     * 座位号
     */
    private String seatsNo = "";
    
    private String seatsType = "";

    /**
     * 票种
     */
    private String ticketType = "";
    
    /**
     * Price is kept as text exactly as set; nothing here parses or checks it as a number.
     */
    private String ticketPrice = "";

    /**
     * 乘客姓名
     */
    private String passengerName = "";

    /**
     * cardType and payState are stored as given; no codes are checked or mapped in this class.
     */
    private String cardType = "";

    private String payState = "";
    
    @Override
    public String toString() {
        
        // Order is depDate, trainNo, dep2Arr, depTime, coachNo, seatsNo, seatsType, ticketType,
        // ticketPrice, passengerName, cardType, payState, with eleven separators. With only
        // trainNo set to "G1", the result is "-G1" followed by ten dashes. A null field appears as
        // the text "null", because both String.valueOf and append(String) write it that way.
        return new StringBuilder(String.valueOf(depDate))
            .append("-")
            .append(trainNo)
            .append("-")
            .append(dep2Arr)
            .append("-")
            .append(depTime)
            .append("-")
            .append(coachNo)
            .append("-")
            .append(seatsNo)
            .append("-")
            .append(seatsType)
            .append("-")
            .append(ticketType)
            .append("-")
            .append(ticketPrice)
            .append("-")
            .append(passengerName)
            .append("-")
            .append(cardType)
            .append("-")
            .append(payState)
            .toString();
    }
    
    public String getDepDate() {
        return depDate;
    }

    public void setDepDate(String depDate) {
        this.depDate = depDate;
    }

    
    public String getDep2Arr() {
        return dep2Arr;
    }

    public void setDep2Arr(String dep2Arr) {
        this.dep2Arr = dep2Arr;
    }

    public String getDepTime() {
        return depTime;
    }

    public void setDepTime(String depTime) {
        this.depTime = depTime;
    }

    public String getCoachNo() {
        return coachNo;
    }

    public void setCoachNo(String coachNo) {
        this.coachNo = coachNo;
    }

    public String getSeatsNo() {
        return seatsNo;
    }

    public void setSeatsNo(String seatsNo) {
        this.seatsNo = seatsNo;
    }

    public String getSeatsType() {
        return seatsType;
    }

    public void setSeatsType(String seatsType) {
        this.seatsType = seatsType;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public void setTrainNo(String trainNo) {
    
        this.trainNo = trainNo;
    }

    public String getTrainNo() {
    
        return trainNo;
    }

}
