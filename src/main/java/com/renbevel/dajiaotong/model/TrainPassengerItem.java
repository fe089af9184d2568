/*
 * Holds one stored passenger for train booking: name, document number and type code, mobile number
 * and flags. translate fills the core fields from a TrainPassengerInfo, and getIdCardTypeName
 * turns the type code into a display label matching the labels held in the CARD_ constants. The
 * selection flag and record count are plain values kept alongside.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

public class TrainPassengerItem implements Serializable {
    
    private static final long serialVersionUID = -2055059415052511013L;

    /**
     * These labels equal what getIdCardTypeName returns for codes 1, 2, B, C and G, so callers can
     * compare against them.
     */
    public static final String CARD_1 = "二代身份证";

    public static final String CARD_2 = "一代身份证";

    public static final String CARD_B = "护照";

    /**
     * 港澳通行证
     */
    public static final String CARD_C = "港澳通行证";

    public static final String CARD_G = "台湾通行证";

    /**
     * Rewritten on every getIdCardTypeName call, so a value stored through setIdCardTypeName is
     * not what that getter returns.
     */
    private String idCardTypeName;

    /**
     * Fields without a modifier are package-private, so other classes in this package can read or
     * change them directly, bypassing the accessors.
     */
    String passenger_type;

    /**
     * 乘客身份证的类型代码
     */
    String passenger_id_type_code;
    
    /**
     * 乘客姓名
     */
    String passenger_name;
    
    /**
     * 身份证号
     */
    String passenger_id_no;
    
    int passenger_flag;
     
    /**
     * 手机号
     */
    String mobile_no;
    
    /**
     * 姓名首字母
     */
    String first_letter;
    
    /**
     * 本人标志
     */
    String isUserSelf;
    
    String passenger_type_name;
    
    int recordCount;
    
    private boolean isSelected;
    
    @Override
    public String toString() {
        
        // Joins name, document number and mobile number with "/"; any null field prints as "null".
        return new StringBuilder(String.valueOf(passenger_name))
            .append("/")
            .append(passenger_id_no)
            .append("/")
            .append(mobile_no)
            .toString();
    }
    
    /**
     * Copies five values from info, which must not be null. First letter, self flag, passenger
     * flag, type name, record count and selection keep their current values. The card type lands
     * in passenger_id_type_code, so getIdCardTypeName works on it afterwards.
     */
    public void translate(TrainPassengerInfo info) {
    
        this.passenger_name = info.getName();
        this.passenger_id_type_code = info.getCardType();
        this.passenger_id_no = info.getCardNo();
        this.passenger_type = info.getPassengerType();
        this.mobile_no = info.getMobileNo();
    }
    
    public String getFirst_letter() {
    
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
    
        this.first_letter = first_letter;
    }

    public String getIsUserSelf() {
    
        return isUserSelf;
    }

    public void setIsUserSelf(String isUserSelf) {
    
        this.isUserSelf = isUserSelf;
    }

    public String getMobile_no() {
    
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
    
        this.mobile_no = mobile_no;
    }

    public int getPassenger_flag() {

        return passenger_flag;
    }

    public void setPassenger_flag(int passenger_flag) {

        this.passenger_flag = passenger_flag;
    }

    public String getPassenger_id_no() {
    
        return passenger_id_no;
    }

    public void setPassenger_id_no(String passenger_id_no) {
    
        this.passenger_id_no = passenger_id_no;
    }

    public String getPassenger_id_type_code() {
    
        return passenger_id_type_code;
    }

    public void setPassenger_id_type_code(String passenger_id_type_code) {
    
        this.passenger_id_type_code = passenger_id_type_code;
    }

    public String getPassenger_name() {
    
        return passenger_name;
    }

    public void setPassenger_name(String passenger_name) {
    
        this.passenger_name = passenger_name;
    }

    public String getPassenger_type() {
    
        return passenger_type;
    }

    public void setPassenger_type(String passenger_type) {
    
        this.passenger_type = passenger_type;
    }

    public String getPassenger_type_name() {
    
        return passenger_type_name;
    }

    public void setPassenger_type_name(String passenger_type_name) {
    
        this.passenger_type_name = passenger_type_name;
    }

    public int getRecordCount() {
    
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
    
        this.recordCount = recordCount;
    }

    public void setSelected(boolean isSelected) {
    
        this.isSelected = isSelected;
    }
    
    public boolean isSelected() {
    
        return isSelected;
    }
    
    public void setIdCardTypeName(String idCardTypeName) {
    
        this.idCardTypeName = idCardTypeName;
    }
    
    /**
     * passenger_id_type_code must be set, since equals is called on it. Codes "1" and "2" match
     * exactly, while B, C and G match in either case: "c" gives 港澳通行证 and "1" gives 二代身份证. Any
     * other code, such as "X", leaves the fallback 身份证. The result is also written into
     * idCardTypeName.
     */
    public String getIdCardTypeName() {
        idCardTypeName = "身份证";
        if (passenger_id_type_code.equals("1")) {
            idCardTypeName = "二代身份证";
        }
        else if (passenger_id_type_code.equals("2")) {
            idCardTypeName = "一代身份证";
        }
        else if (passenger_id_type_code.equalsIgnoreCase("C")) {
            idCardTypeName = "港澳通行证";
        }
        else if (passenger_id_type_code.equalsIgnoreCase("G")) {
            idCardTypeName = "台湾通行证";
        }
        else if (passenger_id_type_code.equalsIgnoreCase("B")) {
            idCardTypeName = "护照";
        }
        
        return idCardTypeName;
    }
}
