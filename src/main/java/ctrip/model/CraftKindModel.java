/*
 * Plain holder for one aircraft type's descriptive fields, each a String with a matching getter
 * and setter and no logic linking them.
 */
package ctrip.model;

import ctrip.business.bean.CtripNotSingletonBean;

public class CraftKindModel extends CtripNotSingletonBean {
	private static final long serialVersionUID = -113223349921947570L;
	
	/**
	 * These fields are package-private, so code in ctrip.model can read or write them without the
	 * accessors, and all start as empty strings. Seat counts are kept as text, so callers parse
	 * minSeats and maxSeats themselves and must cope with the empty default.
	 */
	String craftType = "", craftName = "", craftEnName = "",
			craftKind = "", widthLevel = "", minSeats = "", maxSeats = "",
			craftNote = "";

	public String getCraftType() {
		return craftType;
	}

	public void setCraftType(String craftType) {
		this.craftType = craftType;
	}

	public String getCraftName() {
		return craftName;
	}

	public void setCraftName(String craftName) {
		this.craftName = craftName;
	}

	public String getCraftEnName() {
		return craftEnName;
	}

	public void setCraftEnName(String craftEnName) {
		this.craftEnName = craftEnName;
	}

	public String getCraftKind() {
		return craftKind;
	}

	public void setCraftKind(String craftKind) {
		this.craftKind = craftKind;
	}

	public String getWidthLevel() {
		return widthLevel;
	}

	public void setWidthLevel(String widthLevel) {
		this.widthLevel = widthLevel;
	}

	public String getMinSeats() {
		return minSeats;
	}

	public void setMinSeats(String minSeats) {
		this.minSeats = minSeats;
	}

	public String getMaxSeats() {
		return maxSeats;
	}

	public void setMaxSeats(String maxSeats) {
		this.maxSeats = maxSeats;
	}

	public String getCraftNote() {
		return craftNote;
	}

	public void setCraftNote(String craftNote) {
		this.craftNote = craftNote;
	}
}
