package com.renbevel.dajiaotong.model;

import com.renbevel.dajiaotong.utiltools.DateUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 航班信息类，用于查询手机上的该航班是否已经延误取消等信息
 */

@DatabaseTable(tableName = "flightInfo")
@Root(strict=false)
public class FlightInfo implements Serializable{
	
	/**
	 * Fixed so that serialized instances stay readable after field changes; altering it breaks
	 * reading data serialized earlier.
	 */
	private static final long serialVersionUID = 5334896355138551531L;
	
	/**
	 * Assigned by ORMLite on insert. It has no XML element, so parsed instances keep 0 until
	 * stored.
	 */
	@DatabaseField(generatedId = true)  
	private int id;
	
	/**
	 * Every element is optional, so a missing element leaves its field null (0 for IsArrive).
	 * strict=false lets unknown elements be skipped.
	 */
	@DatabaseField
	@Element(name = "FlightCode",required=false)
	private String flightCode;
	
	
	@DatabaseField
	@Element(name = "FlightNum",required=false)
	private String flightNum;
	
	
	@DatabaseField
	@Element(name = "Airline",required=false)
	private String airline;
	
	@DatabaseField
	@Element(name = "DepCity",required=false)
	private String depCity;
	
	
	@DatabaseField
	@Element(name = "ArrCity",required=false)
	private String arrCity;
	
	
	@DatabaseField
	@Element(name = "DepCode",required=false)
	private String depCode;
	
	
	@DatabaseField
	@Element(name = "ArrCode",required=false)
	private String arrCode;
	
	
	@DatabaseField
	@Element(name = "DepTerminal",required=false)
	private String depTerminal;
	
	
	@DatabaseField
	@Element(name = "ArrTerminal",required=false)
	private String arrTerminal;
	
	
	@DatabaseField
	@Element(name = "Dplan",required=false)
	private String dplan;
	
	
	@DatabaseField
	@Element(name = "Aplan",required=false)
	private String aplan;
	
	
	/**
	 * ORMLite takes column names from field names by default, so renaming Dexpected or Aexpected
	 * changes the database column. The XML name is fixed by the annotation.
	 */
	@DatabaseField
	@Element(name = "Dexpected",required=false)
	private String Dexpected;
	
	
	@DatabaseField
	@Element(name = "Aexpected",required=false)
	private String Aexpected;
	
	
	@DatabaseField
	@Element(name = "Dactual",required=false)
	private String dactual;
	
	
	@DatabaseField
	@Element(name = "Aactual",required=false)
	private String aactual;
	
	@DatabaseField
	@Element(name = "FlightStatus",required=false)
	private String flightStatus;
	/**
	 *降落标志位 ---> 0-false , 1-true 
	 * */
	
	@DatabaseField
	@Element(name = "IsArrive",required=false)
	public int IsArrive;
	
	@DatabaseField
	@Element(name = "BoardingGate",required=false)
	private String boardingGate;
	
	@DatabaseField
	@Element(name = "DepTemperature",required=false)
	private String depTemperature;
	
	@DatabaseField
	@Element(name = "DepWeatherImg",required=false)
	private String depWeatherImg;
	
	@DatabaseField
	@Element(name = "ArrTemperature",required=false)
	private String arrTemperature;
	
	@DatabaseField
	@Element(name = "ArrWeatherImg",required=false)
	private String arrWeatherImg;
	
	@DatabaseField 
	@Element(name="OnTimeRate",required=false)
	public String onTimeRate;

	@DatabaseField
	@Element(name = "zdfxzt",required=false)
	public String zdfxzt;
	
	@DatabaseField
	@Element(name = "DepTel",required=false)
	public String depTel;
	
	@DatabaseField
	@Element(name = "ArrTel",required=false)
	public String arrTel;

	@DatabaseField
	@Element(name = "AirModel",required=false)
	public String airModel;
//	精确到年
	@DatabaseField
	@Element(name = "AirAge",required=false)
	public String airAge;
//	航班餐食
	@DatabaseField
	@Element(name = "AirFood",required=false)
	public String airFood;
//	20为挂出航班
	@DatabaseField
	@Element(name = "orderstyle",required=false)
	public String orderstyle;
//	航空公司电话
	@DatabaseField
	@Element(name = "AirLineTel",required=false)
	public String aAirLineTel;
//	跨天否，N 表示不跨天，Y 表示跨天。
	@DatabaseField
	@Element(name = "IsCrossDays",required=false)
	public String isCrossDays;
//	计划起飞时间（北京时间）
	@DatabaseField
	@Element(name = "PEKDate",required=false)
	public String pEKDate;
//	H 代表时针分针内游标注
	@DatabaseField
	@Element(name = "ZJTable",required=false)
	public String zJTable;
//	到达机场天气状况
	@DatabaseField
	@Element(name = "ArrTrafficState",required=false)
	public String arrTrafficState;
//	出发机场天气状况
	@DatabaseField
	@Element(name = "DepTrafficState",required=false)
	public String depTrafficState;

	
	/**
	 * Twenty-three positional values, mostly adjacent Strings, so the argument order must match
	 * exactly. fdate comes last and sets flightDate. Fields from onTimeRate onward are not set
	 * here and stay null.
	 */
	public FlightInfo(String fcode,String fnum,String airLine,String depCity,String arrCity,String dcode,String acode,String dTerminal,String aTerminal
			,String dplan,String aplan,String dExpect,String aExpect,String dacutal,String aacutal,String state,int isAriver,String bGate,
			String dTem,String dWect,String aTem,String aWect,String fdate) {
		setFlightCode(fcode);
		setFlightNum(fnum);
		setAirline(airLine);
		setDepCity(depCity);
		setArrCity(arrCity);
		setDepCode(dcode);
		setArrCode(acode);
		setDepTerminal(dTerminal);
		setArrTerminal(aTerminal);
		setDplan(dplan);
		setAplan(aplan);
		setDexpected(dExpect);
		setAexpected(aExpect);
		setDactual(dacutal);
		setAactual(aacutal);
		setFlightStatus(state);
		setIsArrive(isAriver);
		setBoardingGate(bGate);
		setDepTemperature(dTem);
		setDepWeatherImg(dWect);
		setArrTemperature(aTem);
		setArrWeatherImg(aWect);
		setFlightDate(fdate);
	}
	
	
	/**
	 * ORMLite needs a no-argument constructor to build rows.
	 */
	public FlightInfo() {
		
	}
	
	
	/**
	 * -1 only when IsArrive is 1. Any other value, 0 included, gives 0.
	 */
	public int getCompara() {
		if (getIsArrive()==1) {
			return -1;
		}
		return 0;
	}
	
	

	/**
	 * @param flightCode the flightCode to set
	 */
	public void setFlightCode(String flightCode) {
		this.flightCode = flightCode;
	}
	/**
	 * @return the flightCode
	 * <P>航班代码</p>
	 */
	public String getFlightCode() {
		return flightCode;
	}
	
	/**
	 * 
	 * @param airline 航空公司名称，如不显示代号的话，则为中文名称
	 */
	public void setAirline(String airline) {
		this.airline = airline;
	}
	/**
	 * @return the airline
	 * <P>航空公司名称，如不显示代号的话，则为中文名称</p>
	 */
	public String getAirline() {
		return airline;
	}
	/**
	 * @param depCity the depCity to set
	 */
	public void setDepCity(String depCity) {
		this.depCity = depCity;
	}
	/**
	 * @return the depCity
	 * <p>航班始发城市</p>
	 */
	public String getDepCity() {
		return depCity;
	}
	/**
	 * @param arrCity the arrCity to set
	 */
	public void setArrCity(String arrCity) {
		this.arrCity = arrCity;
	}
	/**
	 * @return the arrCity
	 * <P>到达城市</p>
	 */
	public String getArrCity() {
		return arrCity;
	}
	/**
	 * @param depCode the depCode to set
	 */
	public void setDepCode(String depCode) {
		this.depCode = depCode;
	}
	/**
	 * @return the depCode
	 * <p>始发机场缩写</p>
	 */
	public String getDepCode() {
		return depCode;
	}
	/**
	 * @param arrCode the arrCode to set
	 */
	public void setArrCode(String arrCode) {
		this.arrCode = arrCode;
	}
	/**
	 * @return the arrCode
	 * <P>到达机场缩写</P>
	 */
	public String getArrCode() {
		return arrCode;
	}
	/**
	 * @param depTerminal the depTerminal to set
	 */
	public void setDepTerminal(String depTerminal) {
		this.depTerminal = depTerminal;
	}
	/**
	 * @return the depTerminal
	 * <p>始发候机楼</p>
	 */
	public String getDepTerminal() {
		return depTerminal;
	}
	/**
	 * @param arrTerminal the arrTerminal to set
	 */
	public void setArrTerminal(String arrTerminal) {
		this.arrTerminal = arrTerminal;
	}
	/**
	 * @return the arrTerminal
	 * <p>到达候机楼</p>
	 */
	public String getArrTerminal() {
		return arrTerminal;
	}
	/**
	 * @param dplan 该航班的计划起飞时间
	 */
	public void setDplan(String dplan) {
		this.dplan = dplan;
	}
	/**
	 * @return the dplan
	 * <p>返回该航班的计划起飞时间</p>
	 */
	public String getDplan() {
		return dplan;
	}
	/**
	 * @param aplan the aplan to set
	 * <p>该航班的计划到达时间</p>
	 */
	public void setAplan(String aplan) {
		this.aplan = aplan;
	}
	/**
	 * @return the aplan
	 * <p>返回航班计划到达时间</p>
	 */
	public String getAplan() {
		return aplan;
	}
	/**
	 * 
	 * @param dactual 航班实际起飞时间
	 */
	public void setDactual(String dactual) {
		this.dactual = dactual;
	}
	/**
	 * @return the dactual 返回航班实际起飞时间
	 */
	public String getDactual() {
		return dactual;
	}
	
	/**
	 * @param aactual the aactual to set
	 */
	public void setAactual(String aactual) {
		this.aactual = aactual;
	}
	/**
	 * @return the aactual
	 * <p>返回航班实际到达日期</p>
	 */
	public String getAactual() {
		return aactual;
	}
	/**
	 * @param flightStatus the flightStatus to set
	 */
	public void setFlightStatus(String flightStatus) {
		this.flightStatus = flightStatus;
	}
	/**
	 * @return the flightStatus
	 * <p>本次航班状态</p>
	 */
	public String getFlightStatus() {
		return flightStatus;
	}
	/**
	 * @param boardingGate the boardingGate to set
	 */
	public void setBoardingGate(String boardingGate) {
		this.boardingGate = boardingGate;
	}
	/**
	 * @return the boardingGate
	 */
	public String getBoardingGate() {
		return boardingGate;
	}
	/**
	 * @param depTemperature the depTemperature to set
	 */
	public void setDepTemperature(String depTemperature) {
		this.depTemperature = depTemperature;
	}
	/**
	 * @return the depTemperature
	 */
	public String getDepTemperature() {
		return depTemperature;
	}
	
	/**
	 * @param depWeatherImg the depWeatherImg to set
	 */
	public void setDepWeatherImg(String depWeatherImg) {
		this.depWeatherImg = depWeatherImg;
	}
	/**
	 * @return the depWeatherImg
	 * <p>始发地的气温天气图片</p>
	 */
	public String getDepWeatherImg() {
		return depWeatherImg;
	}
	/**
	 * @param arrTemperature the arrTemperature to set
	 */
	public void setArrTemperature(String arrTemperature) {
		this.arrTemperature = arrTemperature;
	}
	/**
	 * @return the arrTemperature
	 * <p>目的地的气温天气字符串</p>
	 */
	public String getArrTemperature() {
		return arrTemperature;
	}
	/**
	 * @param arrWeatherImg the arrWeatherImg to set
	 */
	public void setArrWeatherImg(String arrWeatherImg) {
		this.arrWeatherImg = arrWeatherImg;
	}
	/**
	 * @return the arrWeatherImg
	 * <p>目的地的天气图片</p>
	 */
	public String getArrWeatherImg() {
		return arrWeatherImg;
	}
	
	
	/**
	 * flightDate and flightNum together identify a flight in Flight.isFlightContained.
	 */
	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}
	public String getFlightDate() {
		return flightDate;
	}
	/**
	 * @param flightNum the flightNum to set
	 */
	public void setFlightNum(String flightNum) {
		// A null flight number makes Flight.isFlightContained return -2, so updateOrInsertFlight
		// skips the item.
		this.flightNum = flightNum;
	}
	/**
	 * @return the flightNum
	 */
	public String getFlightNum() {
		return flightNum;
	}

	/**
	 * @param dexpected the dexpected to set
	 */
	public void setDexpected(String dexpected) {
		this.Dexpected = dexpected;
	}
	/**
	 * @return the dexpected
	 * 返回起飞时间（北京时间不属于）,如果存在，则为疑是起飞时间的航班
	 */
	public String getDexpected() {
		return Dexpected;
	}
	/**
	 * @param aexpected the aexpected to set
	 * 返回到达时间（北京时间不属于）,如果存在，则为疑是到达时间的航班
	 */
	public void setAexpected(String aexpected) {
		this.Aexpected = aexpected;
	}
	/**
	 * @return the aexpected
	 */
	public String getAexpected() {
		return Aexpected;
	}
	/**
	 * @param isArrive the IsArrive to set
	 */
	public void setIsArrive(int isArrive) {
		this.IsArrive = isArrive;
	}
	/**
	 * @return the IsArrive
	 */
	public int getIsArrive() {
		return IsArrive;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**航班日期*/
	@DatabaseField
	@Element(name = "FlightDate",required=false)
	private String flightDate;
	
	/**
	 * 
	 * @param isArrive 降落标志位 --->0 降落没到  1 降落了
	 * @return 返回true，则是计划的飞机 否则则是降落的飞机
	 */
	public static boolean checkPlanType(int isArrive){
		// Only 1 returns false. Every other value, including ones outside 0/1, counts as planned;
		// the sign is the reverse of getCompara.
		if (isArrive == 1) {
			return false;
		}
		return true;
	}


	/**
	 * 
	 * @return 航班概要信息/alineId/depCityName/ArrCityName/FlightStatus/FlightDate/planDepTime/planArrTime
	 */
	@Override
	public String toString() {
		// Null fields print as the text "null", and a "/" inside a value makes the segments
		// ambiguous when split.
		return flightNum+"/"+airline+"/"+depCity+"/"+arrCity+"/"+flightStatus+"/"+flightDate+"/"+dplan +"/"+aplan ;
	}

	/**
	 * Builds a FlightInfo from a PlaneTicket, storing SPD verbatim as the status. IsArrive stays
	 * 0, which checkPlanType treats as planned. id stays 0, and fields not assigned here stay
	 * null.
	 */
	public static FlightInfo fromPlaneTicket(PlaneTicket planeTicket,String SPD) {
		FlightInfo flightItem = new FlightInfo();
		// flightCode is always "1" for entries built here.
		flightItem.flightCode = "1";
		// String concatenation: a null part turns into the text "null" inside the flight number.
		flightItem.flightNum = planeTicket.getWMP() + planeTicket.getFEB();
		flightItem.airline = planeTicket.getZLN();
		flightItem.depCity = planeTicket.getGYH();
		flightItem.arrCity = planeTicket.getZVE();
		// flightDate and dplan both come from the same getCTX value, through different DateUtil
		// helpers.
		flightItem.flightDate = DateUtil.parseYMD(planeTicket.getCTX());
		flightItem.depTerminal = planeTicket.getKCC();
		flightItem.arrTerminal = planeTicket.getGOO();
		flightItem.dplan = DateUtil.Date2Time(planeTicket.getCTX());
		flightItem.aplan = DateUtil.Date2Time(planeTicket.getNXF());
		flightItem.Dexpected = null;
		flightItem.Aexpected = null;
		//SCM 0 计划1 延误2 到达 3 准点4 起飞未到5 备降6 返航7 取消
		flightItem.flightStatus = SPD;
		flightItem.depCode = planeTicket.getZWC();
		flightItem.arrCode = planeTicket.getSER();
		flightItem.boardingGate = null;
		flightItem.depTemperature = null;
		flightItem.depWeatherImg = null;
		flightItem.arrTemperature = null;
		flightItem.arrWeatherImg = null;
		return flightItem;
	}
	
	
}
