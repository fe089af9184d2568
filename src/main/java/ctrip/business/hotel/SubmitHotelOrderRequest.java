/*
 * Carries every value needed to submit a hotel order as plain Strings and sends itself to the
 * business service. A caller fills it through the setters, runs validation, and proceeds only if
 * it returns an empty string; then excuteRequest attaches this bean to a request entity and
 * returns the typed response from sendService. toString builds a log line that masks the payment
 * password. clean resets the fields it lists to empty strings so the object can be refilled. Most
 * fields default to "", but hotelName, roomName, orderAmount, guaranteeAmount, guaranteeWay and
 * guaranteeDeadline start as null.
 */
package ctrip.business.hotel;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.service.CtripRequestBean;
import ctrip.business.util.StringUtil;

public class SubmitHotelOrderRequest extends CtripRequestBean {

	/**
	 * Fixes the serialized form's version; changing it makes previously serialized instances fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 5090881761865258333L;
	
    /**
     * 客户端代码
     */
    private String uID = "";

    /**
     * 城市代码
     */
    private String cityID = "";

    /**
     * 房型代码
     */
    private String roomID = "";

    /**
     * 入住日期
     */
    private String checkInDate = "";

    /**
     * 离店日期
     */
    private String checkOutDate = "";

    /**
     * 房间数量
     */
    private String quantity = "";

    /**
     * 房间人数
     */
    private String persons = "";

    /**
     * 所有入住人姓名列表
     */
    private String clientNames = "";

    /**
     * 联系人姓名
     */
    private String contactName = "";

    /**
     * 手机号码
     */
    private String contactMobile = "";
    
    /**
     * 国外手机
     */
    private String foreignContactMobile = "";

    /**
     * 常用证件信息代码
     */
    private String cardInfoID = "";

    /**
     * 证件类型代码
     */
    private String cardTypeID = "";

    /**
     * 备注
     */
    private String remark = "";

    /**
     * 最早到达时间HH:mm
     */
    private String earlyArrivalTime = "";

    /**
     * 最晚到达时间HH:mm
     */
    private String lateArrivalTime = "";

    /**
     * 1：电话确认2：邮件3：传真
     */
    private String confirmType = "";

    /**
     * 邮件地址
     */
    private String contactEmail = "";

    /**
     * 传真号
     */
    private String contactFax = "";

    /**
     * 结账类型: FG 或 PP
     */
    private String balanceType = "";

    /**
     * 支付方式
     */
    private String paymentType = "";

    /**
     * 是否需要发票 是：T; 否：F
     */
    private String needInvoce = "";

    /**
     * 发票抬头
     */
    private String invoiceTitle = "";

    /**
     * 地址
     */
    private String invoiceAddress = "";

    /**
     * 邮政编码
     */
    private String invoicePostCode = "";

    /**
     * 发票备注
     */
    private String invoiceRemark = "";

    /**
     * 订单号
     */
    private String orderID = "";

    /**
     * 此订单消耗代金券的总额
     */
    private String consumeTickets = "";

    /**
     * 支付密码
     */
    private String paymentPassword = "";

    /**
     * 是否直接使用T门卡付款
     */
    private String isUseTmony = "";

    /**
     * 客户端使用的接口版本号
     */
    private String serviceVersion = "";

    /**
     * 是否加急处理。加急T，不加急F
     */
    private String isUrgency = "";

    /**
     * 酒店名称
     */
    private String hotelName;

    /**
     * 房型名称
     */
    private String roomName;

    /**
     * 订单总额
     */
    private String orderAmount;

    /**
     * 担保金额
     */
    private String guaranteeAmount;

    /**
     * 担保方式
     */
    private String guaranteeWay;

    /**
     * 担保执行期限
     */
    private String guaranteeDeadline;

    public String getHotelName() {
        // hotelName has no initializer, so it is null until set. It is the first entry in
        // validation's required list, so a fresh request with everything else filled still fails
        // on it first.
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        // Stored as given; validation checks it with StringUtil.emptyOrNull, so null and "" are
        // both rejected.
        this.hotelName = hotelName;
    }

    public String getRoomName() {
        // roomName is null by default and is the second required field checked by validation.
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getOrderAmount() {
        // The amount is held as a String; nothing here parses it or checks it is numeric, and
        // validation does not require it.
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getGuaranteeAmount() {
        // Like orderAmount, this is free text with no validation and no output in toString.
        return guaranteeAmount;
    }

    public void setGuaranteeAmount(String guaranteeAmount) {
        this.guaranteeAmount = guaranteeAmount;
    }

    /**
     * 设置客户端代码
     * 
     * @param uID
     */
    public void setUID(String uID) {
        // uID is not in validation's required list, so an empty value passes.
        this.uID = uID;
    }

    /**
     * 获得客户端代码
     * 
     * @return 客户端代码
     */
    public String getUID() {
        return this.uID;
    }

    /**
     * 设置城市代码
     * 
     * @param cityID
     */
    public void setCityID(String cityID) {
        // cityID is required: it sits at index 2 of both validation arrays, so an empty value
        // yields "cityID为空".
        this.cityID = cityID;
    }

    /**
     * 获得城市代码
     * 
     * @return 城市代码
     */
    public String getCityID() {
        return this.cityID;
    }

    /**
     * 设置房型代码
     * 
     * @param roomID
     */
    public void setRoomID(String roomID) {
        // roomID is required at index 3 of the validation arrays.
        this.roomID = roomID;
    }

    /**
     * 获得房型代码
     * 
     * @return 房型代码
     */
    public String getRoomID() {
        return this.roomID;
    }

    /**
     * 设置入住日期
     * 
     * @param checkInDate
     */
    public void setCheckInDate(String checkInDate) {
        // Only non-emptiness is checked; validation does not parse the date or compare it with
        // checkOutDate.
        this.checkInDate = checkInDate;
    }

    /**
     * 获得入住日期
     * 
     * @return 入住日期
     */
    public String getCheckInDate() {
        return this.checkInDate;
    }

    /**
     * 设置离店日期
     * 
     * @param checkOutDate
     */
    public void setCheckOutDate(String checkOutDate) {
        // checkOutDate is required at index 5; any non-empty text passes.
        this.checkOutDate = checkOutDate;
    }

    /**
     * 获得离店日期
     * 
     * @return 离店日期
     */
    public String getCheckOutDate() {
        return this.checkOutDate;
    }

    /**
     * 设置房间数量
     * 
     * @param quantity
     */
    public void setQuantity(String quantity) {
        // The room count stays a String and is only checked for emptiness, so "0" passes
        // validation.
        this.quantity = quantity;
    }

    /**
     * 获得房间数量
     * 
     * @return 房间数量
     */
    public String getQuantity() {
        return this.quantity;
    }

    /**
     * 设置房间人数
     * 
     * @param persons
     */
    public void setPersons(String persons) {
        // persons is required at index 7 and, like quantity, is never parsed as a number.
        this.persons = persons;
    }

    /**
     * 获得房间人数
     * 
     * @return 房间人数
     */
    public String getPersons() {
        return this.persons;
    }

    /**
     * 设置所有入住人姓名列表
     * 
     * @param clientNames
     */
    public void setClientNames(String clientNames) {
        // All guest names travel as one String; this class does not split or count them.
        this.clientNames = clientNames;
    }

    /**
     * 获得所有入住人姓名列表
     * 
     * @return 所有入住人姓名列表
     */
    public String getClientNames() {
        return this.clientNames;
    }

    /**
     * 设置联系人姓名
     * 
     * @param contactName
     */
    public void setContactName(String contactName) {
        // contactName is required at index 9 of the validation arrays.
        this.contactName = contactName;
    }

    /**
     * 获得联系人姓名
     * 
     * @return 联系人姓名
     */
    public String getContactName() {
        return this.contactName;
    }

    /**
     * 设置手机号码
     * 
     * @param contactMobile
     */
    public void setContactMobile(String contactMobile) {
        // contactMobile is required at index 10 even when a foreign mobile number is also set.
        this.contactMobile = contactMobile;
    }

    /**
     * 获得手机号码
     * 
     * @return 手机号码
     */
    public String getContactMobile() {
        return this.contactMobile;
    }
    
    /**
     * 设置国外手机 
     * @param foreignContactMobile
     */
    public void setForeignContactMobile(String foreignContactMobile) {
        // Optional: validation never reads foreignContactMobile.
        this.foreignContactMobile = foreignContactMobile;
    }

    /**
     *  获得国外手机
     * @return
     */
    public String getForeignContactMobile() {
        return this.foreignContactMobile;
    }

    /**
     * 设置常用证件信息代码
     * 
     * @param cardInfoID
     */
    public void setCardInfoID(String cardInfoID) {
        // Not checked by validation; toString prints it as given.
        this.cardInfoID = cardInfoID;
    }

    /**
     * 获得常用证件信息代码
     * 
     * @return 常用证件信息代码
     */
    public String getCardInfoID() {
        return this.cardInfoID;
    }

    /**
     * 设置证件类型代码
     * 
     * @param cardTypeID
     */
    public void setCardTypeID(String cardTypeID) {
        // Not checked by validation either.
        this.cardTypeID = cardTypeID;
    }

    /**
     * 获得证件类型代码
     * 
     * @return 证件类型代码
     */
    public String getCardTypeID() {
        return this.cardTypeID;
    }

    /**
     * 设置备注
     * 
     * @param remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 获得备注
     * 
     * @return 备注
     */
    public String getRemark() {
        return this.remark;
    }

    /**
     * 设置最早到达时间HH:mm
     * 
     * @param earlyArrivalTime
     */
    public void setEarlyArrivalTime(String earlyArrivalTime) {
        // The earliest arrival time is optional; only the latest arrival time is required.
        this.earlyArrivalTime = earlyArrivalTime;
    }

    /**
     * 获得最早到达时间HH:mm
     * 
     * @return 最早到达时间HH:mm
     */
    public String getEarlyArrivalTime() {
        return this.earlyArrivalTime;
    }

    /**
     * 设置最晚到达时间HH:mm
     * 
     * @param lateArrivalTime
     */
    public void setLateArrivalTime(String lateArrivalTime) {
        // lateArrivalTime is the last required field (index 11). The HH:mm format named in its
        // comment is not enforced.
        this.lateArrivalTime = lateArrivalTime;
    }

    /**
     * 获得最晚到达时间HH:mm
     * 
     * @return 最晚到达时间HH:mm
     */
    public String getLateArrivalTime() {
        return this.lateArrivalTime;
    }

    /**
     * 设置1：电话确认2：邮件3：传真
     * 
     * @param confirmType
     */
    public void setConfirmType(String confirmType) {
        // validation compares this with "2" and "3" using exact equals. "1", empty, or any other
        // value skips both contact checks.
        this.confirmType = confirmType;
    }

    /**
     * 获得1：电话确认2：邮件3：传真
     * 
     * @return 1：电话确认2：邮件3：传真
     */
    public String getConfirmType() {
        return this.confirmType;
    }

    /**
     * 设置邮件地址
     * 
     * @param contactEmail
     */
    public void setContactEmail(String contactEmail) {
        // Required only when confirmType is "2"; an empty value then makes validation return at
        // once with the email message.
        this.contactEmail = contactEmail;
    }

    /**
     * 获得邮件地址
     * 
     * @return 邮件地址
     */
    public String getContactEmail() {
        return this.contactEmail;
    }

    /**
     * 设置传真号
     * 
     * @param contactFax
     */
    public void setContactFax(String contactFax) {
        // Required only when confirmType is "3"; otherwise it may stay empty.
        this.contactFax = contactFax;
    }

    /**
     * 获得传真号
     * 
     * @return 传真号
     */
    public String getContactFax() {
        return this.contactFax;
    }

    /**
     * 设置结账类型: FG 或 PP
     * 
     * @param balanceType
     */
    public void setBalanceType(String balanceType) {
        // Compared case-insensitively with FG and PP, so "fg" passes, while "" or any other code
        // yields the BalanceType error.
        this.balanceType = balanceType;
    }

    /**
     * 获得结账类型: FG 或 PP
     * 
     * @return 结账类型: FG 或 PP
     */
    public String getBalanceType() {
        return this.balanceType;
    }

    /**
     * 设置支付方式
     * 
     * @param paymentType
     */
    public void setPaymentType(String paymentType) {
        // paymentType is not read by validation; any value, including empty, passes.
        this.paymentType = paymentType;
    }

    /**
     * 获得支付方式
     * 
     * @return 支付方式
     */
    public String getPaymentType() {
        return this.paymentType;
    }

    /**
     * 设置是否需要发票 是：T; 否：F
     * 
     * @param needInvoce
     */
    public void setNeedInvoce(String needInvoce) {
        // Compared case-insensitively with "T": "t" or "T" turns on the invoice title and address
        // checks, and every other value skips them.
        this.needInvoce = needInvoce;
    }

    /**
     * 获得是否需要发票 是：T; 否：F
     * 
     * @return 是否需要发票 是：T; 否：F
     */
    public String getNeedInvoce() {
        return this.needInvoce;
    }

    /**
     * 设置发票抬头
     * 
     * @param invoiceTitle
     */
    public void setInvoiceTitle(String invoiceTitle) {
        // Checked only when needInvoce is T; it is tested before invoiceAddress, so it is reported
        // first when both are empty.
        this.invoiceTitle = invoiceTitle;
    }

    /**
     * 获得发票抬头
     * 
     * @return 发票抬头
     */
    public String getInvoiceTitle() {
        return this.invoiceTitle;
    }

    /**
     * 设置地址
     * 
     * @param invoiceAddress
     */
    public void setInvoiceAddress(String invoiceAddress) {
        // Checked only when needInvoce is T and invoiceTitle is non-empty.
        this.invoiceAddress = invoiceAddress;
    }

    /**
     * 获得地址
     * 
     * @return 地址
     */
    public String getInvoiceAddress() {
        return this.invoiceAddress;
    }

    /**
     * 设置邮政编码
     * 
     * @param invoicePostCode
     */
    public void setInvoicePostCode(String invoicePostCode) {
        // The invoice post code is never checked, even when an invoice is requested.
        this.invoicePostCode = invoicePostCode;
    }

    /**
     * 获得邮政编码
     * 
     * @return 邮政编码
     */
    public String getInvoicePostCode() {
        return this.invoicePostCode;
    }

    /**
     * 设置发票备注
     * 
     * @param invoiceRemark
     */
    public void setInvoiceRemark(String invoiceRemark) {
        this.invoiceRemark = invoiceRemark;
    }

    /**
     * 获得发票备注
     * 
     * @return 发票备注
     */
    public String getInvoiceRemark() {
        return this.invoiceRemark;
    }

    /**
     * 设置订单号
     * 
     * @param orderID
     */
    public void setOrderID(String orderID) {
        // orderID is not part of validation.
        this.orderID = orderID;
    }

    /**
     * 获得订单号
     * 
     * @return 订单号
     */
    public String getOrderID() {
        return this.orderID;
    }

    /**
     * 设置此订单消耗代金券的总额
     * 
     * @param consumeTickets
     */
    public void setConsumeTickets(String consumeTickets) {
        // Held as a String amount with no numeric check.
        this.consumeTickets = consumeTickets;
    }

    /**
     * 获得此订单消耗代金券的总额
     * 
     * @return 此订单消耗代金券的总额
     */
    public String getConsumeTickets() {
        return this.consumeTickets;
    }

    /**
     * 设置支付密码
     * 
     * @param paymentPassword
     */
    public void setPaymentPassword(String paymentPassword) {
        // Stored as given; toString never prints this value, only a mask or nothing.
        this.paymentPassword = paymentPassword;
    }

    /**
     * 获得支付密码
     * 
     * @return 支付密码
     */
    public String getPaymentPassword() {
        return this.paymentPassword;
    }

    /**
     * 设置是否直接使用T门卡付款
     * 
     * @param isUseTmony
     */
    public void setIsUseTmony(String isUseTmony) {
        // Not checked by validation; any value is sent as given.
        this.isUseTmony = isUseTmony;
    }

    /**
     * 获得是否直接使用T门卡付款
     * 
     * @return 是否直接使用T门卡付款
     */
    public String getIsUseTmony() {
        return this.isUseTmony;
    }

    /**
     * 客户端使用的接口版本号
     * 
     * @param serviceVersion
     */
    public void setServiceVersion(String serviceVersion) {
        // Sent as given and not validated here.
        this.serviceVersion = serviceVersion;
    }

    /**
     * 获得客户端使用的接口版本号
     * 
     * @return 客户端使用的接口版本号
     */
    public String getServiceVersion() {
        return this.serviceVersion;
    }

    /**
     * 设置是否加急处理。加急T，不加急F
     * 
     * @param isUrgency
     */
    public void setIsUrgency(String isUrgency) {
        // Not checked by validation; values other than T or F are accepted.
        this.isUrgency = isUrgency;
    }

    /**
     * 获得是否加急处理。加急T，不加急F
     * 
     * @return 是否加急处理。加急T，不加急F
     */
    public String getIsUrgency() {
        return this.isUrgency;
    }

    public String getGuaranteeWay() {
        // guaranteeWay starts as null, is absent from toString and is not validated.
        return guaranteeWay;
    }

    public void setGuaranteeWay(String guaranteeWay) {
        // After clean this field holds "" instead of its initial null.
        this.guaranteeWay = guaranteeWay;
    }

    public String getGuaranteeDeadline() {
        // Like guaranteeWay, null until set and "" after clean.
        return guaranteeDeadline;
    }

    public void setGuaranteeDeadline(String guaranteeDeadline) {
        this.guaranteeDeadline = guaranteeDeadline;
    }

    @Override
    public void clean() {
        // Each field listed here is reset to "", matching the defaults of the fields declared with
        // initializers, so the bean can be refilled for another order.
        this.uID = "";
        this.cityID = "";
        this.roomID = "";
        this.checkInDate = "";
        this.checkOutDate = "";
        this.quantity = "";
        this.persons = "";
        this.clientNames = "";
        this.contactName = "";
        this.contactMobile = "";
        this.foreignContactMobile = "";
        this.cardInfoID = "";
        this.cardTypeID = "";
        this.remark = "";
        this.earlyArrivalTime = "";
        this.lateArrivalTime = "";
        this.confirmType = "";
        this.contactEmail = "";
        this.contactFax = "";
        this.balanceType = "";
        this.paymentType = "";
        this.needInvoce = "";
        this.invoiceTitle = "";
        this.invoiceAddress = "";
        this.invoicePostCode = "";
        this.invoiceRemark = "";
        this.orderID = "";
        this.consumeTickets = "";
        this.paymentPassword = "";
        this.isUseTmony = "";
        this.serviceVersion = "";
        this.isUrgency = "";
        this.guaranteeWay = "";
        this.guaranteeDeadline = "";
    }

    @Override
    public String toString() {
        // Labels and values are joined with no separator, so output reads like
        // "UID:u1CityID:2RoomID:..."; "\n\r" appears only after the header and at the end.
        StringBuffer responseMessage = new StringBuffer();

        responseMessage.append("SubmitHotelOrderRequest -->>");
        responseMessage.append("\n\r");
        responseMessage.append("UID:");
        responseMessage.append(uID);
        responseMessage.append("CityID:");
        responseMessage.append(cityID);
        responseMessage.append("RoomID:");
        responseMessage.append(roomID);
        responseMessage.append("CheckInDate:");
        responseMessage.append(checkInDate);
        responseMessage.append("CheckOutDate:");
        responseMessage.append(checkOutDate);
        responseMessage.append("Quantity:");
        responseMessage.append(quantity);
        responseMessage.append("Persons:");
        responseMessage.append(persons);
        responseMessage.append("ClientNames:");
        responseMessage.append(clientNames);
        responseMessage.append("ContactName:");
        responseMessage.append(contactName);
        responseMessage.append("ContactMobile:");
        responseMessage.append(contactMobile);
        responseMessage.append("ForeignContactMobile:");
        responseMessage.append(foreignContactMobile);
        responseMessage.append("CardInfoID:");
        responseMessage.append(cardInfoID);
        responseMessage.append("CardTypeID:");
        responseMessage.append(cardTypeID);
        responseMessage.append("Remark:");
        responseMessage.append(remark);
        responseMessage.append("EarlyArrivalTime:");
        responseMessage.append(earlyArrivalTime);
        responseMessage.append("LateArrivalTime:");
        responseMessage.append(lateArrivalTime);
        responseMessage.append("ConfirmType:");
        responseMessage.append(confirmType);
        responseMessage.append("ContactEmail:");
        responseMessage.append(contactEmail);
        responseMessage.append("ContactFax:");
        responseMessage.append(contactFax);
        responseMessage.append("BalanceType:");
        responseMessage.append(balanceType);
        responseMessage.append("PaymentType:");
        responseMessage.append(paymentType);
        responseMessage.append("NeedInvoce:");
        responseMessage.append(needInvoce);
        responseMessage.append("InvoiceTitle:");
        responseMessage.append(invoiceTitle);
        responseMessage.append("InvoiceAddress:");
        responseMessage.append(invoiceAddress);
        responseMessage.append("InvoicePostCode:");
        responseMessage.append(invoicePostCode);
        responseMessage.append("InvoiceRemark:");
        responseMessage.append(invoiceRemark);
        responseMessage.append("OrderID:");
        responseMessage.append(orderID);
        responseMessage.append("ConsumeTickets:");
        responseMessage.append(consumeTickets);
        responseMessage.append("PaymentPassword:");
        // 不输出支付密码明文
        responseMessage.append(StringUtil.emptyOrNull(paymentPassword) ? "" : "******");
        responseMessage.append("IsUseTmony:");
        responseMessage.append(isUseTmony);
        responseMessage.append("ServiceVersion:");
        responseMessage.append(serviceVersion);
        responseMessage.append("IsUrgency:");
        responseMessage.append(isUrgency);
        responseMessage.append("\n\r");

        return new String(responseMessage);
    }

    /**
     * 参数校验 返回空字符串表示校验成功，其它情况表示检验失败
     *
     * @return
     */
    public String validation() {

        // An empty result means every check passed; each failing check puts one message here, and
        // the confirm-type checks return directly instead.
        String errorInfo = "";

        // 必填参数验证
        String[] fields = new String[] { hotelName, roomName, cityID, roomID, checkInDate, checkOutDate, quantity,
                persons, clientNames, contactName, contactMobile, lateArrivalTime };

        // results must stay index-aligned with fields, same order and length, because the index of
        // the first empty field picks its label from here.
        String[] results = new String[] { " hotelName", "roomName", "cityID", "roomID", "checkInDate",
                "checkOutDate", "quantity", "persons", "clientNames", "contactName", "contactMobile",
                "lateArrivalTime" };

        // Returns the index of the first empty entry, or -1, so only one missing field is ever
        // reported.
        int hasEmptyIndex = hasEmptyField(fields);
        if (hasEmptyIndex >= 0)
        {
            // Example: if checkInDate is the first empty value, the index is 4 and the message
            // becomes "checkInDate为空".
            errorInfo = new StringBuilder(String.valueOf(results[hasEmptyIndex])).append("为空").toString();
        }
        else
        {
            // 邮件验证

            if ("2".equals(this.confirmType))
            {
                // This returns at once, so the balance type and invoice checks are skipped when
                // the email is missing.
                if (StringUtil.emptyOrNull(contactEmail))
                {
                    return "订单确认的邮件地址为空！";
                }
            }
            else if ("3".equals(this.confirmType))
            {
                if (StringUtil.emptyOrNull(contactFax))
                {
                    // The same early return applies when confirmation by fax lacks a fax number.
                    return "订单确认的传真地址为空！";
                }
            }

            // 支付方式验证
            if (!"FG".equalsIgnoreCase(balanceType) && !"PP".equalsIgnoreCase(balanceType))
            {
                // When balanceType fails, the invoice checks below do not run, so only this
                // message is returned.
                errorInfo = "BalanceType（支付方式）必须为 FG 或  PP";
            }
            else
            {

                // Invoice fields matter only when needInvoce is T in either case.
                if ("T".equalsIgnoreCase(needInvoce))
                {

                    if (StringUtil.emptyOrNull(invoiceTitle))
                    {
                        errorInfo = "invoiceTitle(发票抬头) 不能为空";
                    }
                    else if (StringUtil.emptyOrNull(invoiceAddress))
                    {
                        // Reached only when the title is present and the address is empty, so at
                        // most one invoice error is reported.
                        errorInfo = "invoiceTitle（地址） 不能为空";
                    }
                }
            }
        }
        // Returns "" on success, or the single message from the first failing check in the order
        // above.
        return errorInfo;
    }

    /**
     * 判断是否一些属性为空
     * 
     * @param values
     * @return 第一个为空的下标，都不为空时返回 -1
     */
    private int hasEmptyField(String[] values) {
        // An empty array skips the loop and returns -1, meaning no field is empty.
        int len = values.length;

        for (int i = 0; i < len; i++)
        {
            if (StringUtil.emptyOrNull(values[i]))
            {
                // Stops at the first null or empty entry, so later empty fields are not reported.
                return i;
            }
        }

        // -1 is the signal validation tests with hasEmptyIndex >= 0.
        return -1;
    }

    @Override
    public <T extends CtripResponseBean> T excuteRequest() {
        // The request entity comes from BusinessRequestEntity.getInstance; this method does not
        // call validation, so callers run it first.
        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        // Tags the request with business ID 225, then attaches this bean as the payload.
        requestEntity.setBusinessID(225);
        requestEntity.setRequestBean(this);
        // sendService performs the call and its result is returned under the caller's expected
        // response type T.
        return sendService(requestEntity);
    }

}
