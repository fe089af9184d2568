/*
 * An abstract base for business beans that keeps a handle bean and has a clean() that does
 * nothing. Unlike CtripNotSingletonBean, it is not Cloneable.
 */
package ctrip.business.bean;

public abstract class CtripSingletonBean implements CtripBusinessBean {
    /**
     * The field is package-private, so other classes in this package can reach it directly.
     */
    CtripBusinessHandleBean businessHandleBean;
    private static final long serialVersionUID = -8368426472450435031L;

    @Override // ctrip.business.bean.CtripBusinessBean
    public CtripBusinessHandleBean getBusinessHandleBean() {
        return this.businessHandleBean;
    }

    @Override // ctrip.business.bean.CtripBusinessBean
    public void setBusinessHandleBean(CtripBusinessHandleBean businessHandleBean) {
        this.businessHandleBean = businessHandleBean;
    }

    @Override // ctrip.business.bean.CtripBusinessBean
    public void clean() {
    }
}
