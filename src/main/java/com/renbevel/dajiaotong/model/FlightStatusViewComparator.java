package com.renbevel.dajiaotong.model;

import java.util.Comparator;

public class FlightStatusViewComparator implements Comparator<Flight> {

	@Override
	public int compare(Flight lhs, Flight rhs) {
		int flag = 0;
		if (!"".equals(lhs.getFlightInfo().getFlightStatus()) && !"".equals(rhs.getFlightInfo().getFlightStatus()) && !lhs.equals(rhs)) {
			if (lhs.getFlightInfo().getCompara() > rhs.getFlightInfo().getCompara()) {
				flag = 1;
			}else if(lhs.getFlightInfo().getCompara() < rhs.getFlightInfo().getCompara()){
				flag = -1;
			}
		}
		return flag;
	}

}
