/*
 * An abstract base for business beans that can be copied. It stores a handle bean and supports
 * clone(). clean() does nothing unless a subclass overrides it.
 */
package ctrip.business.bean;

public abstract class CtripNotSingletonBean implements CtripBusinessBean, Cloneable {
    /**
     * The field is package-private, so classes in this package can read or replace it without the
     * accessors.
     */
    CtripBusinessHandleBean businessHandleBean;
    private static final long serialVersionUID = -5775283621075632730L;

    @Override // ctrip.business.bean.CtripBusinessBean
    public CtripBusinessHandleBean getBusinessHandleBean() {
        return this.businessHandleBean;
    }

    @Override // ctrip.business.bean.CtripBusinessBean
    public void setBusinessHandleBean(CtripBusinessHandleBean businessHandleBean) {
        this.businessHandleBean = businessHandleBean;
    }

    /**
     * Object.clone() makes a shallow copy, so the copy shares the same CtripBusinessHandleBean
     * instance as the original. This works because the class implements Cloneable.
     */
    public Object clone() throws CloneNotSupportedException {
        CtripBusinessBean businessBean = (CtripBusinessBean) super.clone();
        return businessBean;
    }

    @Override // ctrip.business.bean.CtripBusinessBean
    public void clean() {
    }
}
