/*
 * Holds the parameters of the query that, after a flight is chosen in a combined fare, refreshes
 * its details and insurance products, and sends them as business 115. Callers fill the outbound
 * fields and, for a round trip, the return fields through the setters, then call excuteRequest.
 * excuteRequest puts this object into the entity from BusinessRequestEntity.getInstance and hands
 * it to the inherited sendService. Every field starts as an empty string except serviceVersion,
 * which starts at 2.
 */
package ctrip.business.flight;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.service.CtripRequestBean;

/**
 * 组合报价-选中航班更新保险产品
 */
public class GetFlightDetailAndInsuranceRequest extends CtripRequestBean {
    /**
     * 对应查询航班列表获取的FlightNumber
     */
    private String flight = "";
    /**
     * 出发城市三字码
     */
    private String departCityCode = "";
    /**
     * 到达城市三字码
     */
    private String arriveCityCode = "";
    /**
     * 出发日期
     */
    private String departDate = "";
    /**
     * 航班舱位，对应查询航班列表获取的Flightclass
     */
    private String flightClass = "";
    /**
     * 子舱位，对应查询航班列表获取的SubClass
     */
    private String flightSubClass = "";
    /**
     * 对应返程查询航班列表获取的FlightNumber，组合报价
     */
    private String returnFlight = "";
    /**
     * 返程日期
     */
    private String returnDate = "";
    /**
     * 返程航班舱位，对应返程查询航班列表获取的Flightclass，组合报价
     */
    private String returnFlightClass = "";
    /**
     * 返程子舱位，对应返程查询航班列表获取的SubClass，组合报价
     */
    private String returnFlightSubClass = "";
    /**
     * 去程价格（Price字段，组合报价）
     */
    private String price = "";
    /**
     * 返程价格(Price字段，组合报价)
     */
    private String returnPrice = "";
    /**
     * 送票城市
     */
    private String sendTicketCity = "";


    public GetFlightDetailAndInsuranceRequest() {
        super();
    }

    /**
     * Fixed value so serialized request objects stay compatible across builds of this class;
     * change it only when older serialized forms must be rejected.
     */
    private static final long serialVersionUID = 6212000461277806130L;

    public void setFlight(String flight) {
        this.flight = flight;
    }

    public String getFlight() {
        return flight;
    }

    public void setDepartCityCode(String departCityCode) {
        this.departCityCode = departCityCode;
    }

    public String getDepartCityCode() {
        return departCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.arriveCityCode = arriveCityCode;
    }

    public String getArriveCityCode() {
        return arriveCityCode;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setFlightClass(String flightClass) {
        this.flightClass = flightClass;
    }

    public String getFlightClass() {
        return flightClass;
    }

    public void setFlightSubClass(String flightSubClass) {
        this.flightSubClass = flightSubClass;
    }

    public String getFlightSubClass() {
        return flightSubClass;
    }

    public void setReturnFlight(String returnFlight) {
        this.returnFlight = returnFlight;
    }

    public String getReturnFlight() {
        return returnFlight;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnFlightClass(String returnFlightClass) {
        this.returnFlightClass = returnFlightClass;
    }

    public String getReturnFlightClass() {
        return returnFlightClass;
    }

    public void setReturnFlightSubClass(String returnFlightSubClass) {
        this.returnFlightSubClass = returnFlightSubClass;
    }

    public String getReturnFlightSubClass() {
        return returnFlightSubClass;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The price is kept as the text of the flight list's Price field; nothing here parses or
     * checks it, so a value that is not a number reaches the service unchanged.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getReturnPrice() {
        return returnPrice;
    }

    public void setReturnPrice(String returnPrice) {
        this.returnPrice = returnPrice;
    }

    public void setSendTicketCity(String sendTicketCity) {
        this.sendTicketCity = sendTicketCity;
    }

    public String getSendTicketCity() {
        return sendTicketCity;
    }


    public String getServiceVersion() {
        return serviceVersion;
    }

    public void setServiceVersion(String serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    /**
     * Starts at 2, but clean sets it to an empty string rather than back to 2, so a reused
     * instance sends an empty version until setServiceVersion is called again.
     */
    private String serviceVersion = "2";

    @Override
    public void clean() {
        // Every one of the fourteen fields, serviceVersion included, goes back to an empty string
        // so the instance can be filled again for a new query.
        flight = "";
        departCityCode = "";
        arriveCityCode = "";
        departDate = "";
        flightClass = "";
        flightSubClass = "";
        returnFlight = "";
        returnDate = "";
        returnFlightClass = "";
        returnFlightSubClass = "";
        price = "";
        returnPrice = "";
        sendTicketCity = "";
        serviceVersion = "";
    }

    @Override
    public String toString() {
        // Each label is followed directly by its value with no separator, so flight MU5101 and
        // departCityCode SHA print as Flight:MU5101DepartCityCode:SHA; serviceVersion is not
        // printed.
        StringBuffer responseMessage = new StringBuffer();
        responseMessage.append("GetFlightDetailAndInsuranceRequest -->>");
        responseMessage.append("\n\r");
        responseMessage.append("Flight:");
        responseMessage.append(flight);
        responseMessage.append("DepartCityCode:");
        responseMessage.append(departCityCode);
        responseMessage.append("ArriveCityCode:");
        responseMessage.append(arriveCityCode);
        responseMessage.append("DepartDate:");
        responseMessage.append(departDate);
        responseMessage.append("FlightClass:");
        responseMessage.append(flightClass);
        responseMessage.append("FlightSubClass:");
        responseMessage.append(flightSubClass);
        responseMessage.append("ReturnFlight:");
        responseMessage.append(returnFlight);
        responseMessage.append("ReturnDate:");
        responseMessage.append(returnDate);
        responseMessage.append("ReturnFlightClass:");
        responseMessage.append(returnFlightClass);
        responseMessage.append("ReturnFlightSubClass:");
        responseMessage.append(returnFlightSubClass);
        responseMessage.append("Price:");
        responseMessage.append(price);
        responseMessage.append("ReturnPrice:");
        responseMessage.append(returnPrice);
        responseMessage.append("SendTicketCity:");
        responseMessage.append(sendTicketCity);
        responseMessage.append("\n\r");
        return new String(responseMessage);
    }


    @Override
    public <T extends CtripResponseBean> T excuteRequest() {
        // The entity comes from a static getInstance call and has this request's business ID and
        // bean set on it just before the send, so both must be in place before sendService runs.
        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        requestEntity.setBusinessID(115);// 服务代码
        requestEntity.setRequestBean(this);
        // T is chosen by the caller's assignment, for example GetFlightDetailAndInsuranceResponse;
        // nothing here checks what sendService returns against that type.
        return sendService(requestEntity);
    }
}
