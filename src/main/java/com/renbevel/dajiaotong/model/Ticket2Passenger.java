/*
 * Pairs one train ticket with the list of passengers on it, so both serialize together.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;
import java.util.List;

public class Ticket2Passenger implements Serializable {

    private static final long serialVersionUID = 1257572951900819196L;

    public SimpleTrainTicketInfo ticketInfo;
    public List<SimpleTrainPassengerInfo> passengerInfos;

    @Override
    public String toString() {
        // Throws NullPointerException if either public field is unset.
        return ticketInfo.getTrainTypeName() + ticketInfo.getTrainNo() + "- passengerSize: "
                + passengerInfos.size();
    }

}
