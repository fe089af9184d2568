/*
 * Orders flights so that those with an empty status string come after all others. Flights whose
 * status is not empty are sorted in ascending order of getFlightInfo().getCompara().
 */
package com.renbevel.dajiaotong.model;

import java.util.Comparator;

public class FlightStatusViewComparator implements Comparator<Flight> {

	@Override
	public int compare(Flight lhs, Flight rhs) {
		int flag = 0;
		boolean lhsEmpty = "".equals(lhs.getFlightInfo().getFlightStatus());
		boolean rhsEmpty = "".equals(rhs.getFlightInfo().getFlightStatus());
		// For example, comparing a flight with an empty status against one with a non-empty status
		// gives 1, which moves the empty one later. Two flights with empty status compare equal.
		if (lhsEmpty != rhsEmpty) {
			flag = lhsEmpty ? 1 : -1;
		} else if (!lhsEmpty && !lhs.equals(rhs)) {
			if (lhs.getFlightInfo().getCompara() > rhs.getFlightInfo().getCompara()) {
				flag = 1;
			}else if(lhs.getFlightInfo().getCompara() < rhs.getFlightInfo().getCompara()){
				flag = -1;
			}
		}
		return flag;
	}

}
