/*
 * Models one train result with coded string fields for stations, times, duration, train number and
 * availability, plus a BXN list of TrainTicketDetail seat entries. depDate, dateYMD, depCity and
 * arrCity are extra private values with accessors only and are left out of toString.
 * getTrainDepDate and getTrainArrDate join a caller-supplied day string with the ARK and AUP times
 * and parse the result through DateUtil formatters. The arrival is moved one day forward when
 * DateUtil.isSecondDay reports an overnight run.
 */
package com.renbevel.dajiaotong.model;

import com.renbevel.dajiaotong.utiltools.DateUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 车次信息
 */
public class TrainTicket implements Serializable {
	
	/**
	 * Serial version 1L; changing it breaks deserialization of instances written earlier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 座位
	 */
	public List<TrainTicketDetail> BXN = new ArrayList<TrainTicketDetail>();
	/**
	 * 出发地
	 */
	public String BYK;
	/**
	 * 目的地
	 */
	public String VML;
	/**
	 * 出发时间
	 */
	public String ARK;
	/**
	 * 到达时间
	 */
	public String AUP;
	/**
	 * 历时、速度
	 */
	public String KBV;
	/**
	 * 以后通过的站
	 */
	public String SWB;
	/**
	 * 列车号/列车类型
	 */
	public String MRC;
	/**
	 * 公告
	 */
	public String AEH;
	/**
	 * 是否有票
	 */
	public String AZM;
	
	public String BHW;
	/**
	 * 类别
	 */
	public String XXA;
	public String DMM;
	
	public String UXV;
	
	private String depDate;
	
	private String dateYMD;
	
	/**
	 * 出发站
	 */
	private String depCity;
	
	/**
	 * 到达站
	 */
	private String arrCity;
	
	@Override
	public String toString() {
		
		// Header order is MRC, AEH, BYK, VML, ARK, AUP, KBV, SWB, AZM, XXA, DMM, BHW, UXV, joined
		// by "/"; null fields print as "null".
		String value = new StringBuilder(String.valueOf(MRC))
			.append("/").append(AEH)
			.append("/").append(BYK)
			.append("/").append(VML)
			.append("/").append(ARK)
			.append("/").append(AUP)
			.append("/").append(KBV)
			.append("/").append(SWB)
			.append("/").append(AZM)
			.append("/").append(XXA)
			.append("/").append(DMM)
			.append("/").append(BHW)
			.append("/").append(getUXV()).toString();
		
		// Appends "/" and then each seat entry's own "-"-joined text, in list order. An empty BXN
		// adds nothing, and BXN must not be null.
		for (TrainTicketDetail item : BXN) {
		    
		    value = new StringBuilder(String.valueOf(value)).append("/").append(item.toString()).toString();
		}
		
		return value;
	}
	
	public String getMRC() {
		return MRC;
	}

	public void setMRC(String mRC) {
		this.MRC = mRC;
	}

	public String getAEH() {
		return AEH;
	}

	public void setAEH(String aEH) {
		this.AEH = aEH;
	}
	
	public String getBYK() {
		return BYK;
	}

	public void setBYK(String bYK) {
		this.BYK = bYK;
	}

	public String getVML() {
		return VML;
	}

	public void setVML(String vML) {
		this.VML = vML;
	}

	public String getARK() {
		return ARK;
	}

	public void setARK(String aRK) {
		this.ARK = aRK;
	}

	public String getAUP() {
		return AUP;
	}

	public void setAUP(String aUP) {
		this.AUP = aUP;
	}

	public String getKBV() {
		return KBV;
	}

	public void setKBV(String kBV) {
		this.KBV = kBV;
	}
	
	public String getSWB() {
		return SWB;
	}

	public void setSWB(String sWB) {
		this.SWB = sWB;
	}

	public String getAZM() {
		return AZM;
	}

	public void setAZM(String aZM) {
		this.AZM = aZM;
	}

	public String getXXA() {
		return XXA;
	}

	public void setXXA(String xXA) {
		this.XXA = xXA;
	}
	
	public String getDMM() {
		return DMM;
	}

	public void setDMM(String dMM) {
		this.DMM = dMM;
	}

	public String getBHW() {
		return BHW;
	}

	public void setBHW(String bHW) {
		this.BHW = bHW;
	}
	
	public List<TrainTicketDetail> getBXN() {
		return BXN;
	}

	public void setBXN(List<TrainTicketDetail> bXN) {
		this.BXN = bXN;
	}
	
	public void setDepDate(String depDate) {
	
	    this.depDate = depDate;
	}
	
	public String getDepDate() {
	
	    return depDate;
	}
	
	public void setDateYMD(String dateYMD) {
	
	    this.dateYMD = dateYMD;
	}
	
	public String getDateYMD() {
	
	    return dateYMD;
	}
	
	public void setDepCity(String depCity) {
	
	    this.depCity = depCity;
	}
	
	public String getDepCity() {
	
	    return depCity;
	}
	
    public void setArrCity(String arrCity) {
    
        this.arrCity = arrCity;
    }
    
    public String getArrCity() {
    
        return arrCity;
    }
    
    /**
     * YMD must match the date part of sdf_yyyy_MM_dd_HH_mm, because it is joined with a space and
     * ARK before parsing; a mismatch throws ParseException. With ARK "08:30", the parsed text is
     * YMD + " 08:30".
     */
    public Date getTrainDepDate(String YMD) throws ParseException {
        
        return DateUtil.sdf_yyyy_MM_dd_HH_mm.parse(new StringBuilder(String.valueOf(YMD))
            .append(" ")
            .append(getARK())
            .toString());
    }
    
    public Date getTrainArrDate(String YMD) throws ParseException {
        String day = YMD;
        // YMD is parsed, moved one day through Calendar and reformatted only when
        // DateUtil.isSecondDay reports a run past midnight; otherwise it is used as is. Calendar
        // carries into the next month or year, and at most one day is ever added. For example,
        // with ARK "22:10" and AUP "06:05", if isSecondDay reports true the result is the next day
        // at 06:05.
        if (DateUtil.isSecondDay(getARK(), getAUP())) {
            Date date = DateUtil.sdf_yyyy_MM_dd.parse(YMD);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DAY_OF_YEAR, 1);
            day = DateUtil.sdf_yyyy_MM_dd.format(c.getTime());
        }
        return DateUtil.sdf_yyyy_MM_dd_HH_mm.parse(new StringBuilder(String.valueOf(day))
            .append(" ")
            .append(getAUP())
            .toString());
    }
    
    /**
     * Same test that getTrainArrDate uses to decide on the extra day.
     */
    public boolean isSecondDay() {
        
        return DateUtil.isSecondDay(getARK(), getAUP());
    }
    
    public void setUXV(String uXV) {
    
        this.UXV = uXV;
    }
    
    public String getUXV() {
    
        return UXV;
    }
}
