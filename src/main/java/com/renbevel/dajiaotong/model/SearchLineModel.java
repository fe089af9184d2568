/*
 * Flattens one search result (a plane, train or bus ticket, or a two-leg transit) into a single
 * serializable row with a common set of display fields. The static factories fromPlane, fromTrain,
 * fromBus and fromTrans each start from the empty constructor. Each sets type to the matching
 * TrafficType code, copies or formats fields from its source object and leaves the rest at their
 * defaults. TrafficType converts between the integer codes and the Chinese type names found in the
 * source data. After construction the object is a plain bean that is read and changed through its
 * getters and setters.
 */
package com.renbevel.dajiaotong.model;

import com.renbevel.dajiaotong.utiltools.DateUtil;

import java.io.Serializable;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Java serialization of a transit row succeeds only if the TransitDetailInfo elements in
 * bus_info_list are serializable too.
 */
public class SearchLineModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Integer codes stored in type, sub_type1 and sub_type2, plus conversions between those codes
     * and type names.
     */
    public static class TrafficType {
        public static final int PLANE = 1;
        public static final int TRAIN = 2;
        public static final int BUS = 3;
        public static final int TRANS = 4;

        /**
         * Matches the name exactly and returns only 1, 2 or 3. Any unlisted name, and null, falls
         * back to 1 (PLANE), so "火车" gives 2 while an unknown string gives 1.
         */
        public static int getTrafficTypeByStr(String type_str) {
            int codeType = 1;// 飞机
            if ("飞机".equals(type_str)) {
                codeType = 1;
            } else if ("火车".equals(type_str)) {
                codeType = 2;
            } else if ("巴士".equals(type_str)) {
                codeType = 3;
            }
            return codeType;
        }

        /**
         * Covers codes 1 to 3 only; TRANS (4) and every other value yield the empty string rather
         * than null.
         */
        public static String getTrafficTypeByInteger(int type) {
            String res = "";
            switch (type) {
                case PLANE:
                    res = "飞机";
                    break;
                case TRAIN:
                    res = "火车";
                    break;
                case BUS:
                    res = "汽车";
                    break;
                default:
                    break;
            }

            return res;
        }

    }

    // type 1 -> PLANE / 2 -> TRAIN / 3 -> BUS / 4 -> TRANSIT 中转
    private int type;
    /**
     * In transit rows sub_type1 is the code of the getPYO() leg and sub_type2 that of the getTFH()
     * leg. The plane, train and bus factories leave both at 0.
     */
    private int sub_type1; // 1 -> 飞机 / 2 -> 火车 / 3 -> 巴士
    private int sub_type2; // 1 -> 飞机 / 2 -> 火车 / 3 -> 巴士
    /**
     * Each factory fills this with Double.parseDouble on a source string, so a null or non-numeric
     * price throws there and no model is built.
     */
    private double price;
    private String priceDetail;
    private String seatInfo;
    private String promotionFlag;
    /**
     * Set only by fromTrans and the long constructor; in transit rows it holds the same getYLH()
     * value as flightInfo.
     */
    private String num;
    private String num2;

    private String flightComp;
    private String flightInfo;
    private String vehicle;
    private String vehicleNum;
    /**
     * Planes get a rounded whole number as text, or "" when the value is missing or unparsable.
     * Trains get String.valueOf of the source value, and buses leave this null.
     */
    private String onRate;
    private String depName;
    /**
     * The format depends on the factory: transit joins two leg fields with a space, plane uses
     * DateUtil.Date2Time, and train and bus copy the source string.
     */
    private String depTime;
    private String arrName;
    private String arrTime;
    private String depCity;
    private String arrCity;
    private String midCity;
    private String elapseTime; // 整个路径时间
    /**
     * The plane, train and bus factories store the same string here as in elapseTime; fromTrans
     * stores only the first leg's getMFT().
     */
    private String cost_time; // timespan str <- for transit
    private Date start_time;
    private Date end_time;
    /**
     * The single-mode factories store 1 or 0 from the caller's flag, while fromTrans stores the
     * caller's day count unchanged, which can exceed 1.
     */
    private int isSecondDay;
    private String depT;
    private String arrT;
    /**
     * Stays 0 unless setElapseDay is called; no factory sets it.
     */
    private int elapseDay = 0;

    // 中转属性
    public List<TransitDetailInfo> bus_info_list = new ArrayList<TransitDetailInfo>();

    private String planeAge, planeOnTime;

    /**
     * Only fromTrans fills depDate and depDate2, with the getZYN() values of the two legs.
     */
    private String depDate;
    private String depDate2;

    /**
     * The raw type names of the two transit legs, the same strings that are converted into
     * sub_type1 and sub_type2.
     */
    private String aTrafficType;
    private String bTrafficType;

    private String aTrafficNum;
    private String bTrafficNum;

    // 换乘站的站名
    private String midName;
    private String midName2;

    private String aTimeYMD;
    private String bTimeYMD;

    /**
     * Returns the stored list itself, which is also a public field, so callers can add to it
     * directly.
     */
    public List<TransitDetailInfo> getBus_info_list() {
        return bus_info_list;
    }

    public void setBus_info_list(List<TransitDetailInfo> bus_info_list) {
        this.bus_info_list = bus_info_list;
    }

    public String getDepDate() {
        return depDate;
    }

    public void setDepDate(String depDate) {
        this.depDate = depDate;
    }

    public String getDepDate2() {
        return depDate2;
    }

    public void setDepDate2(String depDate2) {
        this.depDate2 = depDate2;
    }

    public String getaTrafficType() {
        return aTrafficType;
    }

    public void setaTrafficType(String aTrafficType) {
        this.aTrafficType = aTrafficType;
    }

    public String getbTrafficType() {
        return bTrafficType;
    }

    public void setbTrafficType(String bTrafficType) {
        this.bTrafficType = bTrafficType;
    }

    public String getaTrafficNum() {
        return aTrafficNum;
    }

    public void setaTrafficNum(String aTrafficNum) {
        this.aTrafficNum = aTrafficNum;
    }

    public String getbTrafficNum() {
        return bTrafficNum;
    }

    public void setbTrafficNum(String bTrafficNum) {
        this.bTrafficNum = bTrafficNum;
    }

    public String getMidName() {
        return midName;
    }

    public void setMidName(String midName) {
        this.midName = midName;
    }

    public String getMidName2() {
        return midName2;
    }

    public void setMidName2(String midName2) {
        this.midName2 = midName2;
    }

    /**
     * Leaves the numbers at 0, the strings null and bus_info_list empty; every factory starts from
     * here.
     */
    public SearchLineModel() {
    }

    /**
     * Sets only the listed fields; display fields such as depName, depTime and onRate stay null.
     */
    public SearchLineModel(int type, int sub_type1, int sub_type2, double price, String num, String num2, Date start_time, Date end_time,
                           String cost_time, String planeAge, String planeOnTime) {
        this.type = type;
        this.sub_type1 = sub_type1;
        this.sub_type2 = sub_type2;
        this.price = price;
        this.num = num;
        this.num2 = num2;
        this.start_time = start_time;
        this.end_time = end_time;
        this.cost_time = cost_time;
        this.planeAge = planeAge;
        this.planeOnTime = planeOnTime;
    }

    @Override
    public String toString() {
        // Joins nine display fields with "-"; unset fields print as "null", and train and bus rows
        // begin with "-" because their flightComp is "".
        return flightComp + "-" + flightInfo + "-" + vehicle + "-" + depName + "-" + arrName + "-" + depTime + "-" + depT + "-" + arrTime + "-" + arrT;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSub_type1() {
        return sub_type1;
    }

    public void setSub_type1(int sub_type1) {
        this.sub_type1 = sub_type1;
    }

    public int getSub_type2() {
        return sub_type2;
    }

    public void setSub_type2(int sub_type2) {
        this.sub_type2 = sub_type2;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNum2() {
        return num2;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    public Date getStart_time() {
        return start_time;
    }

    public void setStart_time(Date start_time) {
        this.start_time = start_time;
    }

    public Date getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Date end_time) {
        this.end_time = end_time;
    }

    public String getCost_time() {
        return cost_time;
    }

    public void setCost_time(String cost_time) {
        this.cost_time = cost_time;
    }

    public String getPlaneAge() {
        return planeAge;
    }

    public void setPlaneAge(String planeAge) {
        this.planeAge = planeAge;
    }

    public String getPlaneOnTime() {
        return planeOnTime;
    }

    public void setPlaneOnTime(String planeOnTime) {
        this.planeOnTime = planeOnTime;
    }

    /**
     * Needs transit and both its getPYO() and getTFH() results to be non-null. Departure fields
     * come from getPYO(), arrival fields from getTFH(), and the caller's strings and dates are
     * stored unchanged.
     */
    public static SearchLineModel fromTrans(Transit transit, String depCity, String arrCity, String elapseTime, int dep2ArrDay, Date startDate, Date endDate, String midCity, String aTimeYMD2, String bTimeYMD2) {
        SearchLineModel m = new SearchLineModel();
        m.type = 4;// TRANS
        m.sub_type1 = TrafficType.getTrafficTypeByStr(transit.getPYO().getUHL());
        m.sub_type2 = TrafficType.getTrafficTypeByStr(transit.getTFH().getUHL());

        // A non-numeric getNGD() throws NumberFormatException here, before any other field is set.
        m.price = Double.parseDouble(transit.getNGD());
        m.flightInfo = transit.getYLH();
        m.depName = transit.getPYO().getPEV();
        // Joins the leg's getZYN() and getWFA() with one space, so "A" and "B" give "A B"; arrTime
        // below does the same with getGQB().
        m.depTime = transit.getPYO().getZYN() + " " + transit.getPYO().getWFA();
        m.arrName = transit.getTFH().getOUL();
        m.arrTime = transit.getTFH().getZYN() + " " + transit.getTFH().getGQB();
        m.elapseTime = elapseTime;
        m.cost_time = transit.getPYO().getMFT(); // - timespan
        m.isSecondDay = dep2ArrDay; // 到达时间与出发日期相隔**天
        m.start_time = startDate;
        m.end_time = endDate;
        m.num = transit.getYLH();
        m.setDepDate(transit.getPYO().getZYN());
        m.setDepDate2(transit.getTFH().getZYN());
        m.setaTrafficType(transit.getPYO().getUHL());
        m.setbTrafficType(transit.getTFH().getUHL());
        m.setaTrafficNum(transit.getPYO().getSMX());
        m.setbTrafficNum(transit.getTFH().getSMX());

        m.setMidName(transit.getPYO().getOUL());
        m.setMidName2(transit.getTFH().getPEV());
        // Adds at most one leg: if both legs are buses, only the getPYO() leg goes into
        // bus_info_list.
        if ("巴士".equals(transit.getPYO().getUHL())) {
            m.bus_info_list.add(transit.getPYO());
        } else if ("巴士".equals(transit.getTFH().getUHL())) {
            m.bus_info_list.add(transit.getTFH());
        }


        m.depCity = depCity;
        m.arrCity = arrCity;

        m.midCity = midCity;

        m.aTimeYMD = aTimeYMD2;
        m.bTimeYMD = bTimeYMD2;

        return m;
    }

    public String getDepCity() {
        return depCity;
    }

    public void setDepCity(String depCity) {
        this.depCity = depCity;
    }

    public String getArrCity() {
        return arrCity;
    }

    public void setArrCity(String arrCity) {
        this.arrCity = arrCity;
    }

    public String getMidCity() {
        return midCity;
    }

    public void setMidCity(String midCityName) {
        this.midCity = midCityName;
    }

    public String getATimeYMD() {
        return aTimeYMD;
    }

    public void setATimeYMD(String aTimeYMD2) {
        this.aTimeYMD = aTimeYMD2;
    }

    public String getBTimeYMD() {
        return bTimeYMD;
    }

    public void setBTimeYMD(String bTimeYMD2) {
        this.bTimeYMD = bTimeYMD2;
    }

    /**
     * calend becomes isSecondDay as 1 or 0, and elapseTime fills both elapseTime and cost_time.
     */
    public static SearchLineModel fromPlane(PlaneTicket plane, String elapseTime, java.util.Date dep, java.util.Date arr, boolean calend) {
        SearchLineModel m = new SearchLineModel();
        m.type = 1;
        m.setVehicleNum(plane.getWMP() + plane.getFEB());
        m.price = Double.parseDouble(plane.getZYK());
        // If getPLP() is "全价" it is stored alone; otherwise getPVA() "X" with getPLP() "7.5" gives
        // "X 7.5折".
        if ("全价".equals(plane.getPLP())) {
            m.priceDetail = plane.getPLP();
        } else {
            m.priceDetail = plane.getPVA() + " " + plane.getPLP() + "折";
        }
        m.seatInfo = plane.getVET();
        m.promotionFlag = plane.getEFK();

        m.flightComp = plane.getZLN();

        m.flightInfo = plane.getWMP() + plane.getFEB();
        m.vehicle = plane.getKWP();
        m.onRate = ""; // 准点率
        // onRate stays "" when getXFO() is null or unparsable, since a ParseException is only
        // printed, not rethrown.
        if (null != plane.getXFO()) try {
            // NumberFormat reads a leading number in the default locale's format and ignores
            // trailing text, so "92.6%" parses as 92.6.
            Number at = NumberFormat.getInstance().parse(plane.getXFO());// 四舍五入
            // Adding 0.5 and then truncating rounds half up for non-negative rates: 92.6 gives 93,
            // 92.5 gives 93 and 92.4 gives 92.
            int rate = (int) (at.doubleValue() + 0.5);
            m.onRate = String.valueOf(rate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        m.depName = plane.getGYH();
        m.depT = plane.getKCC();
        m.depTime = DateUtil.Date2Time(plane.getCTX());
        m.arrName = plane.getZVE();
        m.arrT = plane.getGOO();
        m.arrTime = DateUtil.Date2Time(plane.getNXF());
        m.elapseTime = elapseTime;
        m.isSecondDay = (calend ? 1 : 0);
        m.start_time = dep;
        m.end_time = arr;
        m.cost_time = elapseTime;

        return m;
    }

    /**
     * b becomes isSecondDay as 1 or 0, and getMRC() fills both vehicleNum and vehicle. flightComp
     * is set to "", unlike fromPlane, which copies an airline field.
     */
    public static SearchLineModel fromTrain(TrainTicket train, String elapseTime, boolean b, java.util.Date dep, java.util.Date arr) {
        SearchLineModel m = new SearchLineModel();
        m.type = 2;
        m.setVehicleNum(train.getMRC());
        m.price = Double.parseDouble(train.getXXA());
        m.priceDetail = train.getDMM();
        m.seatInfo = train.getBHW();
        m.flightComp = "";
        m.flightInfo = train.getAEH();
        m.vehicle = train.getMRC();
        // String.valueOf renders whatever getAZM() returns, with no rounding, unlike fromPlane.
        m.onRate = String.valueOf(train.getAZM());
        m.depName = train.getBYK();
        m.arrName = train.getVML();
        m.depTime = train.getARK();
        m.arrTime = train.getAUP();
        m.elapseTime = elapseTime;
        m.isSecondDay = b ? 1 : 0;
        m.start_time = dep;
        m.end_time = arr;
        m.cost_time = elapseTime;

        return m;
    }

    /**
     * Leaves onRate and promotionFlag null while priceDetail, seatInfo and flightComp get "".
     * getFFB() fills both vehicleNum and vehicle.
     */
    public static SearchLineModel fromBus(BusDetail bus, String elapseTime, boolean b, java.util.Date dep, java.util.Date arr) {
        SearchLineModel m = new SearchLineModel();
        m.type = 3;
        m.setVehicleNum(bus.getFFB());
        m.price = Double.parseDouble(bus.getZOF());
        m.priceDetail = "";
        m.seatInfo = "";
        m.flightComp = "";
        m.flightInfo = bus.getKOB();
        m.vehicle = bus.getFFB();
        m.depName = bus.getNWR();
        m.arrName = bus.getDBU();
        m.depTime = bus.getTER();
        m.arrTime = bus.getHRV();
        m.elapseTime = elapseTime;
        m.isSecondDay = b ? 1 : 0;
        m.start_time = dep;
        m.end_time = arr;
        m.cost_time = elapseTime;

        return m;
    }

    public String getPriceDetail() {
        return priceDetail;
    }

    public void setPriceDetail(String priceDetail) {
        this.priceDetail = priceDetail;
    }

    public String getSeatInfo() {
        return seatInfo;
    }

    public void setSeatInfo(String seatInfo) {
        this.seatInfo = seatInfo;
    }

    public String getPromotionFlag() {
        return promotionFlag;
    }

    public void setPromotionFlag(String promotionFlag) {
        this.promotionFlag = promotionFlag;
    }

    /**
     * This accessor pair, getFlighInfo and setFlighInfo, is the way to read and write flightInfo.
     */
    public String getFlighInfo() {
        return flightInfo;
    }

    public void setFlighInfo(String flighInfo) {
        this.flightInfo = flighInfo;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getOnRate() {
        return onRate;
    }

    public void setOnRate(String onRate) {
        this.onRate = onRate;
    }

    public String getArrName() {
        return arrName;
    }

    public void setArrName(String arrName) {
        this.arrName = arrName;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getDepTime() {
        return depTime;
    }

    public void setDepTime(String depTime) {
        this.depTime = depTime;
    }

    public String getArrTime() {
        return arrTime;
    }

    public void setArrTime(String arrTime) {
        this.arrTime = arrTime;
    }

    public String getElapseTime() {
        return elapseTime;
    }

    public void setElapseTime(String elapseTime) {
        this.elapseTime = elapseTime;
    }

    public void setFlightComp(String flightcomp) {
        flightComp = flightcomp;
    }

    public String getFlightComp() {
        return flightComp;
    }

    public void setDepT(String depT) {
        this.depT = depT;
    }

    public String getDepT() {
        return depT;
    }

    public void setArrT(String arrT) {
        this.arrT = arrT;
    }

    public String getArrT() {
        return arrT;
    }

    public void setSecondDay(int b) {
        isSecondDay = b;
    }

    public int getSecondDay() {
        return isSecondDay;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setElapseDay(int elapseDay) {
        this.elapseDay = elapseDay;
    }

    public int getElapseDay() {
        return elapseDay;
    }

}
