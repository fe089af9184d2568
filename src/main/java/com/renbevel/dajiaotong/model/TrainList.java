/*
 * Holds one train search result: departure and arrival names, the date, a list of strings named
 * ReturnTicket and the list of TrainTicket entries. It exposes both public fields and accessors.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainList implements Serializable {

    private static final long serialVersionUID = 1L;

    public String TrainDepName; // depName

    public String TrainArrName; // arrName

    public String TrainDate; // date

    public List<String> ReturnTicket;

    /**
     * The field shares its name with its element type; Java keeps field and type names apart, so
     * List<TrainTicket> still refers to the class. This is the only list that starts non-null.
     */
    private List<TrainTicket> TrainTicket = new ArrayList<TrainTicket>();

    public TrainList() {

    }

    /**
     * Stores the given lists without copying, so later changes by the caller show up here; a null
     * trainTicket replaces the empty default.
     */
    public TrainList(String trainDepName, String trainArrName, String trainDate, List<String> returnTicket,
            List<TrainTicket> trainTicket) {
        super();
        TrainDepName = trainDepName;
        TrainArrName = trainArrName;
        TrainDate = trainDate;
        ReturnTicket = returnTicket;
        TrainTicket = trainTicket;
    }

    public String getTrainDepName() {
        return TrainDepName;
    }

    public void setTrainDepName(String trainDepName) {
        TrainDepName = trainDepName;
    }

    public String getTrainArrName() {
        return TrainArrName;
    }

    public void setTrainArrName(String trainArrName) {
        TrainArrName = trainArrName;
    }

    public String getTrainDate() {
        return TrainDate;
    }

    public void setTrainDate(String trainDate) {
        TrainDate = trainDate;
    }

    public List<String> getReturnTicket() {
        return ReturnTicket;
    }

    public void setReturnTicket(List<String> returnTicket) {
        ReturnTicket = returnTicket;
    }

    public List<TrainTicket> getTrainTicket() {
        return TrainTicket;
    }

    public void setTrainTicket(List<TrainTicket> trainTicket) {
        TrainTicket = trainTicket;
    }

}
