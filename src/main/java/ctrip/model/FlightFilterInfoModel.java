/*
 * Collects the flight list filter criteria: departure time range, city codes, airports, aircraft
 * type, airline and cabin class. Airline and cabin class are model objects created with the
 * instance, so their getters return non-null unless a setter passes null. clean() resets every
 * criterion except the two city codes, so the same route can be filtered again from scratch.
 */
package ctrip.model;

/**
 * 对应机票查询列表过滤的类，请用这个类传递过滤信息，有些信息默认空值不体现过滤功能，使用时要注意
 */
public class FlightFilterInfoModel {

	// 出发时间范围选择 all
	private String fCTimeHorizon = "";
	// 出发城市代码
	private String departCityCode = "";
	// 到达城市代码
	private String arriveCityCode = "";
	// 起飞机场
	private String fCDepartAirport = "";
	// 到达机场
	private String fCArriveAirport = "";
	// 机型 all
	private String fCCraftType = "";
	// 航空公司 all
	private AirlineModel fCAirlineModel = new AirlineModel();
	// 舱位类型 all
	private FlightClassModel fCFlightClassModel = new FlightClassModel();

	public String getArriveCityCode() {
		return arriveCityCode;
	}

	public void setArriveCityCode(String arriveCityCode) {
		this.arriveCityCode = arriveCityCode;
	}

	public String getDepartCityCode() {
		return departCityCode;
	}

	public void setDepartCityCode(String departCityCode) {
		this.departCityCode = departCityCode;
	}

	public String getfCTimeHorizon() {
		return fCTimeHorizon;
	}

	public void setfCTimeHorizon(String fCTimeHorizon) {
		this.fCTimeHorizon = fCTimeHorizon;
	}

	public String getfCDepartAirport() {
		return fCDepartAirport;
	}

	public void setfCDepartAirport(String fCDepartAirport) {
		this.fCDepartAirport = fCDepartAirport;
	}

	public String getfCArriveAirport() {
		return fCArriveAirport;
	}

	public void setfCArriveAirport(String fCArriveAirport) {
		this.fCArriveAirport = fCArriveAirport;
	}

	public String getfCCraftType() {
		return fCCraftType;
	}

	public void setfCCraftType(String fCCraftType) {
		this.fCCraftType = fCCraftType;
	}

	/**
	 * Returns the live instance, so changes a caller makes to it apply to this filter until
	 * clean() or the setter swaps it out.
	 */
	public AirlineModel getfCAirlineModel() {
		return fCAirlineModel;
	}

	public void setfCAirlineModel(AirlineModel fCAirlineModel) {
		this.fCAirlineModel = fCAirlineModel;
	}

	public FlightClassModel getfCFlightClassModel() {
		return fCFlightClassModel;
	}

	public void setfCFlightClassModel(FlightClassModel fCFlightClassModel) {
		this.fCFlightClassModel = fCFlightClassModel;
	}


	// 清除过滤条件，出发和到达城市代码保留
	public void clean() {
		// Fresh AirlineModel and FlightClassModel objects replace the old ones rather than
		// resetting them, so references callers got earlier keep their values but no longer affect
		// this filter. departCityCode and arriveCityCode are left untouched.
		fCTimeHorizon = "";
		fCDepartAirport = "";
		fCArriveAirport = "";
		fCCraftType = "";
		fCAirlineModel = new AirlineModel();
		fCFlightClassModel = new FlightClassModel();
	}

}
