/*
 * Describes a request for a user's hotel order list, carrying a user ID and a service version.
 * excuteRequest wraps the request in a request entity tagged with business ID 402 and sends it
 * through the inherited sendService, which returns the typed response. equals compares only these
 * two fields.
 */
package ctrip.business.other;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.service.CtripRequestBean;
import ctrip.business.util.LogUtil;

public class HotelOrderListRequest extends CtripRequestBean implements Cloneable {

    private static final long serialVersionUID = 1278952287056822831L;

    /**
     * 客户端用户id
     */
    private String uid = "";

    /**
     * 服务版本号
     */
    private String serviceVersion = "";

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getServiceVersion() {
        return serviceVersion;
    }

    public void setServiceVersion(String serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    public HotelOrderListRequest clone() {
        HotelOrderListRequest request = null;
        try {
            request = (HotelOrderListRequest) super.clone();
        } catch (CloneNotSupportedException e) {
            LogUtil.d("Exception", e);
        }
        return request;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object instanceof HotelOrderListRequest) {
            HotelOrderListRequest request = (HotelOrderListRequest) object;
            // Two requests match when both uid and serviceVersion are equal strings; no state
            // inherited from the parent class is compared.
            if (request.getUid().equals(this.getUid()) && request.getServiceVersion().equals(this.getServiceVersion())) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void clean() {
        // Returns both fields to "", so a later comparison or send uses empty values until new
        // ones are set.
        uid = "";
        serviceVersion = "";
    }

    @Override
    public <T extends CtripResponseBean> T excuteRequest() {

        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        // The ID and the bean must both be set on the entity before sendService runs, because
        // sendService receives only the entity.
        requestEntity.setBusinessID(402);
        requestEntity.setRequestBean(this);
        return sendService(requestEntity);
    }
}
