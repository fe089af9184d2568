/*
 * Holds the reply to a flight order submission as three strings: the order ID, a result message
 * and an order status, each defaulting to the empty string. clean sets all three back to empty so
 * the object can be filled again. toString dumps the three values for logging.
 */
package ctrip.business.flight;

import ctrip.business.bean.CtripResponseBean;

public class SubmitFlightOrderResponse extends CtripResponseBean{
	private static final long serialVersionUID = 7886285591087241500L;
    private String orderID="";
    private String resultMessage="";
    private String orderStatus="";
    
    public void setOrderID(String orderID){this.orderID = orderID;}
    public String getOrderID(){return this.orderID;}
    public void setResultMessage(String resultMessage){this.resultMessage = resultMessage;}
    public String getResultMessage(){return this.resultMessage;}
    public void setOrderStatus(String orderStatus){this.orderStatus = orderStatus;}
    public String getOrderStatus(){return this.orderStatus;}

    public void clean(){
        this.orderID="";
        this.resultMessage="";
        this.orderStatus="";
    }

    /**
     * Uses the same layout as the request dump: Label:value pairs with no separator, between two
     * backslash-n backslash-r breaks.
     */
    public String toString(){
        StringBuffer responseMessage = new StringBuffer();
        responseMessage.append("SubmitFlightOrderResponse -->>");
        responseMessage.append("\n\r");
            responseMessage.append("OrderID:");
            responseMessage.append(this.orderID);
            responseMessage.append("ResultMessage:");
            responseMessage.append(this.resultMessage);
            responseMessage.append("OrderStatus:");
            responseMessage.append(this.orderStatus);
        responseMessage.append("\n\r");

        return new String(responseMessage);
    
    }
}
