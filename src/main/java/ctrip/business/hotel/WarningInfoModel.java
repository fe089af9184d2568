/*
 * Wraps one special-notice text for a hotel. Unlike the picture model, the field starts as null,
 * and clone gives a separate copy for reuse.
 */
package ctrip.business.hotel;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

public class WarningInfoModel extends CtripNotSingletonBean
{
    private static final long serialVersionUID = -4223729562829289954L;
    
    /**
     * 特殊提醒
     */
    private String warinigInfo;
    
    /**
     * 设置特殊提醒
     * 
     * @param warinigInfo
     */
    public void setWarinigInfo(String warinigInfo)
    {
        this.warinigInfo = warinigInfo;
    }
    
    /**
     * 获得特殊提醒
     * 
     * @return 特殊提醒
     */
    public String getWarinigInfo()
    {
        return this.warinigInfo;
    }
    
    @Override
    public WarningInfoModel clone()
    {
        WarningInfoModel cloneModel = null;
        try
        {
            // Copies through the superclass clone; the single String field can be shared safely
            // because Strings are immutable.
            cloneModel = (WarningInfoModel) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        	// On CloneNotSupportedException the error is logged and null is returned.
        	LogUtil.d("Exception", e);
        }
        
        return cloneModel;
    }
}
