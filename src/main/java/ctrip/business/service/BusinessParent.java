/*
 * Holds the steps shared by every business call. getResponseData turns the request bean into a
 * request string and sends it with a service code. handleResponseEntity turns the returned code,
 * bytes and attributes into a BusinessResponseEntity that holds either the parsed bean or an error
 * message.
 */
package ctrip.business.service;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.BusinessResponseEntity;
import ctrip.business.bean.CommResponse;
import ctrip.business.bean.CtripBusinessBean;
import ctrip.business.bean.ServerException;
import ctrip.business.util.LogUtil;

import java.util.HashMap;

final class BusinessParent {

    /**
     * 抽像出业务请求的公共部分
     */
    protected static CommResponse getResponseData(
            BusinessRequestEntity requestEntity, String servicecCode) {
        // A null entity returns null before any serialization or sending step.
        if (requestEntity == null) {
            return null;
        }

        CtripBusinessBean requestBean = requestEntity.getRequestBean();
        // 业务Bean转成请求字符串
        String request = CtripBusinessHandle.HandleRequest(requestBean);
        return CommAdpter.excute(request, servicecCode);
    }

    /**
     * 
     * @param bean
     *            响应对应的业务Bean
     * @param responseData
     *            返回的数据
     * @param attributeMap
     *            一些附加属性(状态码，错误信息等)
     * @return BusinessResponseEntity 业务响应数据实体
     */
    protected static BusinessResponseEntity handleResponseEntity(
            CtripBusinessBean bean, byte[] responseData,
            HashMap<String, String> attributeMap) {
        BusinessResponseEntity responseEntity = BusinessResponseEntity
                .getInstance();
        // Only the code "00", compared case-insensitively, counts as success; any other value
        // takes the error branch.
        if (((String) attributeMap.get("ResponseCode"))
                .equalsIgnoreCase("00")) {
            // The bean is blanked first so that fields absent from this response do not keep
            // values from an earlier one; parsing then starts at offset 0 of responseData.
            bean.clean();
            CtripBusinessHandle.HandleResponse(bean, responseData, 0,
                    attributeMap);
            responseEntity.setResponseBean(bean);
            // "0"表示成功
            responseEntity.setResponseState("0");
        } else {
            // "1"表示失败
            responseEntity.setResponseState("1");
            String errInfo = (String) attributeMap.get("EXCEPTION_INFO");
            // Example: if EXCEPTION_INFO is missing or "" and ExceptionCode is present,
            // ServerException's message for that code is used; a non-empty EXCEPTION_INFO is used
            // as it is.
            if ((errInfo == null) || (errInfo.equals(""))) {
                errInfo = ServerException.getExceptionMsg((String) attributeMap
                        .get("ExceptionCode"));
            }
            LogUtil.e("BussinessBean="
                    + bean.getClass().getName()
                    + "|errCode: "
                    + ((String) attributeMap.get("ExceptionCode"))
                    + "errInfo: " + errInfo);
            // This branch sets no response bean, only the failure state and this error text.
            responseEntity.setErrorInfo(errInfo);
        }
        return responseEntity;
    }
}
