/*
 * Holds a travel filter: which transport modes to show, plus a time-period value and four
 * departure-time strings. The modes are packed as bit flags in one int. The boolean setters flip
 * single bits without touching the others. The hasDisplay_* methods test one bit, while the
 * isDisplay_* methods test whether that mode is the only one set.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

public class FilterActResultModel implements Serializable {

	/**
	 * 设置、获取、查询筛选条件
	 */
	private static final long serialVersionUID = 1L;
	public static final int PlaneEnable = 1;
	/**
	 * Flags sit at bits 0, 4 and 8, so their values are 1, 16 and 256 and AllEnabel is 273.
	 */
	public static final int TrainEnable = 1<<4;
	public static final int BusEnable = 1<<8;
	
	public static final int AllEnabel = PlaneEnable|TrainEnable|BusEnable;
	
	/**
	 * 显示类型标志位，0 表示航班、火车、汽车均未选择
	 */
	private int displayType;
	

	/**
	* 时间段过滤筛选
	*/
	private int timeDomain = 0;
	
	
	//是否只显示--航班
	public boolean isDisplay_plane() {
		// Uses equality, not a bit test. With plane and bus both set, displayType is 257, so this
		// returns false while hasDisplay_plane returns true.
		return displayType==PlaneEnable;
	}
	public void setDisplay_plane(boolean display_plane) {
		
		//设置该标志位为1，不改动其他
		if (display_plane) {
			displayType |= PlaneEnable;
		}else {
			//重置该标志位
			displayType &= ~PlaneEnable;
		}
		
	}
	//判断是否为没有选择任何显示条件了
	public boolean isCanceledType() {
		// True only when no bit at all is set. A value from setDisplayType with bits outside the
		// three flags counts as not canceled.
		if (displayType==0) {
			return true;
		}
		return false;
		
	}
	
	//航班
	public boolean hasDisplay_plane() {
		return (displayType&PlaneEnable)!=0;
	}
	
	//火车
	public boolean hasDisplay_train() {
		return (displayType&TrainEnable )!=0;
	}
	
	
	//汽车
	public boolean hasDisplay_bus() {
		return (displayType&BusEnable )!=0;
	}
	
	
	//获得单纯显示火车行程
	public boolean isDisplay_train() {
		return displayType==TrainEnable;
	}
	//获得一个公路显示行程
	public boolean isDisplay_bus() {
		return displayType==BusEnable;
	}
	
	
	
	//是否显示--火车
	public void setDisplay_train(boolean display_train) {
		
		//设置该标志位为1，不改动其他
		if (display_train) {
			displayType |= TrainEnable;
		}else {
			//重置该标志位
			displayType &= ~TrainEnable;
		}
	}
	
	//是否显示--汽车
	public void setDisplay_bus(boolean display_bus) {
		//设置该标志位为1，不改动其他
		if (display_bus) {
			displayType |= BusEnable;
		}else {
			//重置该标志位
			displayType &= ~BusEnable;
		}
	}
	
	
	private String depart_time_morning;
	public String getDepart_time_morning() {
		return depart_time_morning;
	}
	public void setDepart_time_morning(String depart_time_morning) {
		this.depart_time_morning = depart_time_morning;
	}
	/**
	 * Overwrites every bit at once and accepts any int, unlike the boolean setters.
	 */
	public void setDisplayType(int displayType) {
		this.displayType = displayType;
	}
	public int getDisplayType() {
		return displayType;
	}
	public String getDepart_time_forenoon() {
		return depart_time_forenoon;
	}
	public void setDepart_time_forenoon(String depart_time_forenoon) {
		this.depart_time_forenoon = depart_time_forenoon;
	}
	public String getDepart_time_afternoon() {
		return depart_time_afternoon;
	}
	public void setDepart_time_afternoon(String depart_time_afternoon) {
		this.depart_time_afternoon = depart_time_afternoon;
	}
	public String getDepart_time_night() {
		return depart_time_night;
	}
	public void setDepart_time_night(String depart_time_night) {
		this.depart_time_night = depart_time_night;
	}
	private String depart_time_forenoon;
	private String depart_time_afternoon;
	private String depart_time_night;
	
	/**
	 * Starts from displayType 0, so each true argument ORs in its flag. All three true gives 273,
	 * and none gives 0.
	 */
	public FilterActResultModel(boolean display_plane,boolean display_train,boolean display_bus,String depart_time_morning,String depart_time_forenoon,String depart_time_afternoon,String depart_time_night) {
		setDisplay_plane(display_plane);
		setDisplay_train(display_train);
		setDisplay_bus(display_bus);
		setDepart_time_morning(depart_time_morning);
		setDepart_time_forenoon(depart_time_forenoon);
		setDepart_time_afternoon(depart_time_afternoon);
		setDepart_time_night(depart_time_night);
	};
	
	public FilterActResultModel() {
	}
	
	//方案的时间段筛选标志位的设置
	public void setTimeDomain(int timeDomain) {
		this.timeDomain = timeDomain;
	}
	
	public int getTimeDomain() {
		return timeDomain;
	}
}
