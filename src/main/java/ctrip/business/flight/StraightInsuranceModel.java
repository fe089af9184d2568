/*
 * Describes one directly operated insurance product as six string fields: type, product number,
 * description, sale remark, price and product ID. All of them start empty and clean resets them.
 * clone returns a copy made by super.clone.
 */
package ctrip.business.flight;

import ctrip.business.bean.CtripNotSingletonBean;

/**
 * 直营保险产品信息
 * 
 */
public class StraightInsuranceModel extends CtripNotSingletonBean {
    
    /**
     * 序列号
     */
    private static final long serialVersionUID = 9040854107965546662L;

    public StraightInsuranceModel() {
        super();
    }
    
    /**
     * 保险类型
     */
    private String insuranceType = "";

    /**
     * 保险产品编号
     */
    private String insuranceNumber = "";

    /**
     * 保险描述，保险文案
     */
    private String insuranceRemark = "";

    /**
     * 保险的销售备注
     */
    private String insuranceSaleRemark = "";
    
    /**
     * 保险价格
     */
    private String insurancePrice = "";
    
    /**
     * 产品ID
     */
    private String typeId = "";

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getInsuranceNumber() {
        return insuranceNumber;
    }

    public void setInsuranceNumber(String insuranceNumber) {
        this.insuranceNumber = insuranceNumber;
    }

    public String getInsuranceRemark() {
        return insuranceRemark;
    }

    public void setInsuranceRemark(String insuranceRemark) {
        this.insuranceRemark = insuranceRemark;
    }

    public String getInsuranceSaleRemark() {
        return insuranceSaleRemark;
    }

    public void setInsuranceSaleRemark(String insuranceSaleRemark) {
        this.insuranceSaleRemark = insuranceSaleRemark;
    }

    public String getInsurancePrice() {
        return insurancePrice;
    }

    public void setInsurancePrice(String insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    /**
     * typeId is the product ID, kept apart from insuranceNumber, the product number.
     */
    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public void clean() {
        insuranceType                   = "";
        insuranceNumber                 = "";
        insuranceRemark                 = "";
        insuranceSaleRemark             = "";
        insurancePrice                  = "";
        typeId                          = "";
    }
    
    @Override
    public StraightInsuranceModel clone(){
		// A failed super.clone only prints the stack trace, so this method then returns null and
		// callers must check for it.
		StraightInsuranceModel cloneModel = null;
	try{
	    // The copy starts with the same String references as the original; Strings cannot change,
	    // so setting a field on either object never alters the other.
	    cloneModel = (StraightInsuranceModel)super.clone();
	}catch(CloneNotSupportedException e){
	    e.printStackTrace();
	}
	return cloneModel;
    }
}
