/*
 * One flight segment of an air-ticket order: flight, times, airline, airports with their codes and
 * terminals, prices, fees, ticket rules and aircraft. Every field is a String that starts as "",
 * so getters give "" rather than null until a setter stores null, and no value is parsed or
 * checked. Price, standard price, rate, tax and oil fee are text too, so the caller must parse
 * them before any sum or comparison. clone gives a copy through the parent's clone.
 */
package ctrip.business.other;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

/**
 * 机票订单明细中的一段航班
 */
public class FlightOrderDetailModel extends CtripNotSingletonBean
{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across compatible changes to
	 * the class.
	 */
	private static final long serialVersionUID = -4920473166159137724L;
	// 航班号
	private String flight = "";
	// 起飞时间
	private String departTime = "";
	// 到达时间
	private String arriveTime = "";
	// 航空公司代码
	private String airlineCode = "";
	// 航空公司名称
	private String airline = "";
	// 出发机场
	private String departAirport = "";
	// 到达机场
	private String arriveAirport = "";
	// 出发机场三字码
	private String departAirportCode = "";
	// 到达机场三字码
	private String arriveAirportCode = "";
	// 出发航站楼
	private String departAirportBuilding = "";
	// 到达航站楼
	private String arriveAirportBuilding = "";
	// 价格
	private String price = "";
	// 标准价
	private String standardPrice = "";
	// 退票规定
	private String refNote = "";
	// 改签规定
	private String rerNote = "";
	// 签转规定
	private String endNote = "";
	// 折扣
	private String rate = "";
	// 机场建设费
	private String tax = "";
	// 燃油费
	private String oilFee = "";
	// 机型
	private String airCraft = "";

	public String getFlight()
	{
		return flight;
	}

	public void setFlight(String flight)
	{
		this.flight = flight;
	}

	/**
	 * Departure and arrival times are stored in whatever text format the order data used; no date
	 * object is built here.
	 */
	public String getDepartTime()
	{
		return departTime;
	}

	public void setDepartTime(String departTime)
	{
		this.departTime = departTime;
	}

	public String getArriveTime()
	{
		return arriveTime;
	}

	public void setArriveTime(String arriveTime)
	{
		this.arriveTime = arriveTime;
	}

	public String getAirlineCode()
	{
		return airlineCode;
	}

	public void setAirlineCode(String airlineCode)
	{
		this.airlineCode = airlineCode;
	}

	public String getAirline()
	{
		return airline;
	}

	public void setAirline(String airline)
	{
		this.airline = airline;
	}

	public String getDepartAirport()
	{
		return departAirport;
	}

	public void setDepartAirport(String departAirport)
	{
		this.departAirport = departAirport;
	}

	public String getArriveAirport()
	{
		return arriveAirport;
	}

	public void setArriveAirport(String arriveAirport)
	{
		this.arriveAirport = arriveAirport;
	}

	public String getDepartAirportCode()
	{
		return departAirportCode;
	}

	public void setDepartAirportCode(String departAirportCode)
	{
		this.departAirportCode = departAirportCode;
	}

	public String getArriveAirportCode()
	{
		return arriveAirportCode;
	}

	public void setArriveAirportCode(String arriveAirportCode)
	{
		this.arriveAirportCode = arriveAirportCode;
	}

	public String getDepartAirportBuilding()
	{
		return departAirportBuilding;
	}

	public void setDepartAirportBuilding(String departAirportBuilding)
	{
		this.departAirportBuilding = departAirportBuilding;
	}

	public String getArriveAirportBuilding()
	{
		return arriveAirportBuilding;
	}

	public void setArriveAirportBuilding(String arriveAirportBuilding)
	{
		this.arriveAirportBuilding = arriveAirportBuilding;
	}

	/**
	 * Returned exactly as stored, with no currency or number format applied.
	 */
	public String getPrice()
	{
		return price;
	}

	public void setPrice(String price)
	{
		this.price = price;
	}

	public String getStandardPrice()
	{
		return standardPrice;
	}

	public void setStandardPrice(String standardPrice)
	{
		this.standardPrice = standardPrice;
	}

	public String getRefNote()
	{
		return refNote;
	}

	public void setRefNote(String refNote)
	{
		this.refNote = refNote;
	}

	public String getRerNote()
	{
		return rerNote;
	}

	public void setRerNote(String rerNote)
	{
		this.rerNote = rerNote;
	}

	public String getEndNote()
	{
		return endNote;
	}

	public void setEndNote(String endNote)
	{
		this.endNote = endNote;
	}

	/**
	 * rate is kept as received; nothing here says whether it is a fraction or a percentage.
	 */
	public String getRate()
	{
		return rate;
	}

	public void setRate(String rate)
	{
		this.rate = rate;
	}

	public String getTax()
	{
		return tax;
	}

	public void setTax(String tax)
	{
		this.tax = tax;
	}

	public String getOilFee()
	{
		return oilFee;
	}

	public void setOilFee(String oilFee)
	{
		this.oilFee = oilFee;
	}

	public String getAirCraft()
	{
		return airCraft;
	}

	public void setAirCraft(String airCraft)
	{
		this.airCraft = airCraft;
	}

	@Override
	public FlightOrderDetailModel clone()
	{
		FlightOrderDetailModel cloneModel = null;
		try
		{
			// The fields are immutable Strings, so the field-by-field copy from super.clone()
			// shares nothing that can change.
			cloneModel = (FlightOrderDetailModel) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// The failure is only logged, so the method returns null and callers must check for
			// it.
			LogUtil.d("Exception", e);
		}
		return cloneModel;
	}
}
