/*
 * Wraps a list of TrainPassengerItem under the name passengerJson; the list starts empty, and the
 * setter swaps the list reference and accepts null.
 */
package com.renbevel.dajiaotong.model;

import java.util.ArrayList;
import java.util.List;

public class TrainPassengerSet {
    
    private List<TrainPassengerItem> passengerJson = new ArrayList<TrainPassengerItem>();
    
    public void setPassengerJson(List<TrainPassengerItem> passengerJson) {
    
        this.passengerJson = passengerJson;
    }
    
    public List<TrainPassengerItem> getPassengerJson() {
    
        return passengerJson;
    }
}
