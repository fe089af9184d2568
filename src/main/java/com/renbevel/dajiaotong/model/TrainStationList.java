/*
 * Groups a train number and its start and end station names with the ordered stop list of
 * TrainStationData.
 */
package com.renbevel.dajiaotong.model;

import java.util.ArrayList;
import java.util.List;

public class TrainStationList {
    
    public String TrainNumber;
        
    public String TrainDepName; // 开始站
    
    public String TrainArrName; // 到达站
    
    /**
     * Package-private and starts empty. setTrainData replaces the reference, so the list passed in
     * is shared with the caller, and null can be stored.
     */
    List<TrainStationData> TrainData = new ArrayList<TrainStationData>();

    public String getTrainDepName() {

        return TrainDepName;
    }

    public void setTrainDepName(String depName) {

        TrainDepName = depName;
    }

    public String getTrainArrName() {

        return TrainArrName;
    }

    public void setTrainArrName(String arrName) {

        TrainArrName = arrName;
    }

    public String getTrainNumber() {

        return TrainNumber;
    }

    public void setTrainNumber(String number) {

        TrainNumber = number;
    }

    public List<TrainStationData> getTrainData() {

        return TrainData;
    }

    public void setTrainData(List<TrainStationData> trainData) {

        TrainData = trainData;
    }
    
}
