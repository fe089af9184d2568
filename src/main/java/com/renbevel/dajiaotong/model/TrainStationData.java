/*
 * Describes one stop of a train as strings: station name, arrival and departure times, run time
 * and distance. The fields are public and also reachable through accessors.
 * TrainSchedule.fromTrainStationData reads them directly and copies name, times, run time and
 * distance, but not TrainNo or TrainRunTimeStr.
 */
package com.renbevel.dajiaotong.model;

public class TrainStationData {
    
    /**
     * Not carried into TrainSchedule, so schedule entries built from this object hold no train
     * number.
     */
    public String TrainNo;
    
    public String TrainStationName;
    
    /**
     * Copied into TrainSchedule's aup field, while TrainDepTime goes into ark.
     */
    public String TrainArrTime; 
    
    public String TrainDepTime;

    /**
     * Kept apart from TrainRunTime; only TrainRunTime is copied into a TrainSchedule.
     */
    public String TrainRunTimeStr;
    
    public String TrainDistance;
    
    public String TrainRunTime;
    
    public String getTrainNo() {
    
        return TrainNo;
    }
    
    public void setTrainNo(String trainNo) {
    
        this.TrainNo = trainNo;
    }
    
    public String getTrainStationName() {
    
        return TrainStationName;
    }
    
    public void setTrainStationName(String trainStationName) {
    
        this.TrainStationName = trainStationName;
    }
    
    public String getTrainArrTime() {
    
        return TrainArrTime;
    }
    
    public void setTrainArrTime(String trainArrTime) {
    
        this.TrainArrTime = trainArrTime;
    }
    
    public String getTrainDepTime() {
    
        return TrainDepTime;
    }
    
    public void setTrainDepTime(String trainDepTime) {
    
        this.TrainDepTime = trainDepTime;
    }
    
    public String getTrainRunTimeStr() {
    
        return TrainRunTimeStr;
    }
    
    public void setTrainRunTimeStr(String trainRunTimeStr) {
    
        this.TrainRunTimeStr = trainRunTimeStr;
    }
    
    public String getTrainDistance() {
        
        return TrainDistance;
    }
    
    public void setTrainDistance(String trainDistance) {
    
        this.TrainDistance = trainDistance;
    }
    
    public void setTrainRunTime(String trainRunTime) {
    
        this.TrainRunTime = trainRunTime;
    }
    
    public String getTrainRunTime() {
    
        return TrainRunTime;
    }

}
