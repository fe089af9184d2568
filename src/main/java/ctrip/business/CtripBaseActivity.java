/*
 * An Activity base class that sends the back key to the topmost CtripBaseView overlay and shows
 * hotel or flight order-confirmation views. Each attach method first stores the submitted model
 * and calls its validation(). A non-empty result is logged and thrown as a CtripException, so no
 * view is shown. Otherwise an ensure view is built from this activity, the stored model and the
 * caller's listener, and then added to the window. The content FrameLayout is looked up lazily on
 * the first key press and cached in a field.
 */
package ctrip.business;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import ctrip.business.hotel.SubmitHotelOrderRequest;
import ctrip.business.util.CtripException;
import ctrip.business.util.StringUtil;
import ctrip.business.viewcache.model.CtripFlightOrderSubmitModel;
import ctrip.business.widget.CtripBaseView;
import ctrip.business.widget.FlightOrderEnsureView;
import ctrip.business.widget.HotelOrderEnsureView;

public class CtripBaseActivity extends Activity {
    public static final int ORDER_VIEW_TYPE_HOTEL = 1;
    public static final int ORDER_VIEW_TYPE_FLIGHT = 2;
    private FrameLayout contentView;
    private SubmitHotelOrderRequest hotelOrderSubmitModel;
    private CtripFlightOrderSubmitModel flightOrderSubmitModel;

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true when the overlay handled the key skips super.onKeyDown, so the activity's
        // own back handling does not run.
        return isInterceptKeyDown(keyCode, event) ? true : super.onKeyDown(keyCode, event);
    }

    // Back key closes the topmost CtripBaseView overlay instead of the activity
    private boolean isInterceptKeyDown(int keyCode, KeyEvent event) {
        View topView;
        // The lookup is cached, and getContentView is protected, so a subclass can supply a
        // different container.
        if (this.contentView == null) {
            this.contentView = getContentView();
        }
        boolean isIntercept = false;
        // Key code 4 is KeyEvent.KEYCODE_BACK. At least two children are required, so the child at
        // index 0 is never treated as an overlay. For example, with 3 children only the view at
        // index 2 is checked, and it must be a CtripBaseView.
        if (4 == keyCode && this.contentView != null && this.contentView.getChildCount() > 1 && (topView = this.contentView.getChildAt(this.contentView.getChildCount() - 1)) != null && (topView instanceof CtripBaseView)) {
            ((CtripBaseView) topView).goBack();
            isIntercept = true;
        }
        return isIntercept;
    }

    public void attachHotelOrderViewToWindow(SubmitHotelOrderRequest tHotelOrderSubmitModel, OrderSubmitListener tListener) {
        this.hotelOrderSubmitModel = tHotelOrderSubmitModel;
        // validation() reports success with a null or empty string; any other text is treated as
        // the error message.
        String validateStr = this.hotelOrderSubmitModel.validation();
        if (!StringUtil.emptyOrNull(validateStr)) {
            Log.e("Ctrip_SDK", validateStr);
            // The model field is already set when this throws, so a failed validation still
            // replaces the previously stored hotel model.
            throw new CtripException("错误提示：" + validateStr);
        }
        showHotelOrderEnsureView(tListener);
    }

    public void attachFlightOrderViewToWindow(CtripFlightOrderSubmitModel tFlightOrderSubmitModel, OrderSubmitListener tListener) {
        this.flightOrderSubmitModel = tFlightOrderSubmitModel;
        String validateStr = this.flightOrderSubmitModel.validation();
        if (!StringUtil.emptyOrNull(validateStr)) {
            Log.e("Ctrip_SDK", validateStr);
            // Unlike the hotel path, the thrown message is fixed, and the validation text only
            // reaches the log.
            throw new CtripException("请检查 登机人 和保险 等 必填字段是否正确！");
        }
        showFlightOrderView(tListener);
    }

    private void showHotelOrderEnsureView(OrderSubmitListener tListener) {
        HotelOrderEnsureView orderView = new HotelOrderEnsureView(this, this.hotelOrderSubmitModel, tListener);
        // The hotel view attaches itself through attachToActivity(this), while the flight view
        // below uses addToActivity() with no argument.
        orderView.attachToActivity(this);
    }

    private void showFlightOrderView(OrderSubmitListener tListener) {
        FlightOrderEnsureView orderView = new FlightOrderEnsureView(this, this.flightOrderSubmitModel, tListener);
        orderView.addToActivity();
    }

    protected FrameLayout getContentView() {
        FrameLayout contentView = (FrameLayout) findViewById(android.R.id.content);
        return contentView;
    }

    /**
     * Callback handed to the ensure views so they can report the submission outcome as a code,
     * result text and message.
     */
    public interface OrderSubmitListener {
        void onSubmitSucceed(int resultCode, String result, String message);
    }
}
