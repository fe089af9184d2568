/*
 * Holds one room picture's URL and display name, both starting as empty strings rather than null.
 * Callers read and write them through the accessors, and clone gives an independent copy for
 * reuse.
 */
package ctrip.business.hotel;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

public class RoomPicModel extends CtripNotSingletonBean
{

    private static final long serialVersionUID = -7475517569786354931L;

	/*
	 * 图片的Url地址
	 */
    private String hotelPic = "";

    /*
     * 图片名字
     */
    private String hotelPicName = "";
    
    public String getHotelPic()
    {
        return hotelPic;
    }

    public void setHotelPic(String hotelPic)
    {
        this.hotelPic = hotelPic;
    }

    public String getHotelPicName()
    {
        return hotelPicName;
    }

    public void setHotelPicName(String hotelPicName)
    {
        this.hotelPicName = hotelPicName;
    }
    
    @Override
    public RoomPicModel clone()
    {
        RoomPicModel cloneModel = null;
        try
        {
            // The copy comes from the superclass clone; both fields are immutable Strings, so
            // sharing their references between original and copy is harmless.
            cloneModel = (RoomPicModel) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        	// On CloneNotSupportedException the error is only logged and the method returns null,
        	// so callers must handle a null copy.
        	LogUtil.d("Exception", e);
        }

        return cloneModel;
    }
}
