/*
 * Holds the three values returned after submitting a hotel order: the order number, a result
 * message and the order status. All three start as empty strings, clean restores that state for
 * reuse, and toString writes them as one labeled log line.
 */
package ctrip.business.hotel;

import ctrip.business.bean.CtripResponseBean;

public class SubmitHotelOrderResponse extends CtripResponseBean {

	private static final long serialVersionUID = 3640442287893195208L;

    private String orderID = "";

    private String resultMessage = "";

    private String orderStatus = "";

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderID() {
        return this.orderID;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getResultMessage() {
        return this.resultMessage;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    @Override
    public void clean() {
        this.orderID = "";
        this.resultMessage = "";
        this.orderStatus = "";
    }

    @Override
    public String toString() {
        // Fields are appended as label plus value with no separator, between "\n\r" markers.
        StringBuffer responseMessage = new StringBuffer();

        responseMessage.append("SubmitHotelOrderResponse -->>");
        responseMessage.append("\n\r");
        responseMessage.append("OrderID:");
        responseMessage.append(orderID);
        responseMessage.append("ResultMessage:");
        responseMessage.append(resultMessage);
        responseMessage.append("OrderStatus:");
        responseMessage.append(orderStatus);
        responseMessage.append("\n\r");

        return new String(responseMessage);
    }
}
