/*
 * Pairs one TrainTicket with the list of TrainSchedule stops it passes through, both held by
 * reference.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;
import java.util.List;

public class TrainTicketSchedultModel implements Serializable {
    
    private static final long serialVersionUID = -143202865090760627L;
    
    /**
     * 车次信息
     */
    private TrainTicket trainTicket;
    
    /**
     * 途经火车站信息
     */
    private List<TrainSchedule> stationSchedules;
    
    public void setTrainTicket(TrainTicket trainTicket) {
        
        this.trainTicket = trainTicket;
    }
    
    public TrainTicket getTrainTicket() {
        
        return trainTicket;
    }
    
    /**
     * Writes stationSchedules despite its name. Because the setter and getter names differ, tools
     * that match accessors by property name see no single writable property for this list.
     */
    public void setStatations(List<TrainSchedule> statations) {
        
        this.stationSchedules = statations;
    }
    
    public List<TrainSchedule> getStatationSchedules() {
        
        return stationSchedules;
    }
}
