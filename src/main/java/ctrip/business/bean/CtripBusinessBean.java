/*
 * A contract for serializable business beans that carry a handle bean and offer a clean() hook.
 */
package ctrip.business.bean;

import java.io.Serializable;

public interface CtripBusinessBean extends Serializable {
    CtripBusinessHandleBean getBusinessHandleBean();

    void setBusinessHandleBean(CtripBusinessHandleBean ctripBusinessHandleBean);

    void clean();
}
