/*
 * Supplies the rows of SearchLineBaseAdapter's viewModels to a list, inflating
 * search_item_filter_bus for each one and caching its TextViews in a ViewHolder kept as the view's
 * tag. The row count and the items follow viewModels, so resetData, setFilter and setOrder change
 * what is shown. Rows alternate white and gray backgrounds by position. The price, the city with
 * its station, the times and the next-day flag are formatted from each SearchLineModel.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.model.FilterActResultModel;
import com.renbevel.dajiaotong.model.FlightStatueFliter;
import com.renbevel.dajiaotong.model.SearchLineModel;
import com.renbevel.dajiaotong.utiltools.DateUtil;

/***
 * Comprehensive search results
 */
public class SearchLineBusAdapter extends SearchLineBaseAdapter {
    /**
     * Starts at 1 and is set to the screen density in the constructor.
     */
    float scale = 1f;

    /**
     * Instantiates a new search line bus adapter.
     * 
     * @param context
     *            the context
     * @param fsf
     *            the model
     * @param showType
     *            the show type
     * @param filterModel
     *            the filter model
     * @param startYMD
     *            the start day
     */
    public SearchLineBusAdapter(Context context, FlightStatueFliter fsf,
            int showType, FilterActResultModel filterModel,String startYMD) {
        super(context, fsf, showType, startYMD);
        // This runs after super, which assigned a fresh filter model, so the caller's filter model
        // replaces that default.
        mFilterActResultModel = filterModel;

        scale = mResources.getDisplayMetrics().density;
    }

    /**
     * px 转为 dip
     * */
    public int px2dip(float pxValue) {
        // Divides by the density and rounds half up. For example, 30 px at density 2.0 gives 15.5,
        // which truncates to 15.
        return (int) (pxValue / scale + 0.5f);
    }

    public int getCount() {
        return viewModels.size();
    }

    public Object getItem(int position) {
        return viewModels.get(position);
    }

    public long getItemId(int id) {
        return id;
    }

    public View getView(int position, View view, ViewGroup parent) {

        SearchLineModel viewModel = (SearchLineModel) getItem(position);
        ViewHolder viewHolder;

        // A null view is inflated and gets a holder. A recycled view reuses its holder, so every
        // field is set again below.
        if (view == null) {
            view = inflater.inflate(R.layout.search_item_filter_bus, null);
            viewHolder = new ViewHolder();
            viewHolder.ticketPrice = (TextView) view
                    .findViewById(R.id.ticketPrice);
            viewHolder.vehicleInfo = (TextView) view
                    .findViewById(R.id.priceSubInfo);
            viewHolder.vehicleNo = (TextView) view.findViewById(R.id.vehicleNo);
            viewHolder.depCity = (TextView) view.findViewById(R.id.depCity);
            viewHolder.arrCity = (TextView) view.findViewById(R.id.arrCity);
            viewHolder.consumeTime = (TextView) view
                    .findViewById(R.id.consumeTime);
            viewHolder.depTime = (TextView) view.findViewById(R.id.depTime);
            viewHolder.arrTime = (TextView) view.findViewById(R.id.arrTime);
            viewHolder.flagNextDay = (TextView) view
                    .findViewById(R.id.flagNextDay);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //区分双色
        if (position % 2 == 0) {
            // Even positions are white and odd positions are gray, so adjacent rows always differ.
            view.setBackgroundResource(R.color.white);
        } else {
            view.setBackgroundResource(R.color.list_item_gray);
        }

        // 如果价格是非整数
        if (viewModel.getPrice() > (int) viewModel.getPrice()) {
            // A price with a fraction, such as 12.5, keeps its decimals and uses 20sp. A whole
            // price such as 30.0 shows as 30 at 26sp.
            viewHolder.ticketPrice.setText(mResources
                    .getString(R.string.money_unit)
                    + viewModel.getPrice() + "");
            viewHolder.ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else {
            viewHolder.ticketPrice.setText(mResources
                    .getString(R.string.money_unit)
                    + (int) viewModel.getPrice() + "");
            viewHolder.ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

        }

        String vehicle = viewModel.getFlighInfo();
        viewHolder.vehicleInfo.setText(vehicle);
        String vehicleInfo = viewModel.getVehicle();

        if (TextUtils.isEmpty(vehicleInfo)) {
            // Label used when the row has no vehicle text.
            vehicleInfo = "流水线";
        }
        viewHolder.vehicleNo.setText(vehicleInfo);
        String city = viewModel.getDepName();  //出发地
        String tName = viewModel.getDepT();  //出发地车站
        // The station name is appended to the city only when it is present.
        if (tName != null) {
            viewHolder.depCity.setText(city + tName);
        } else {
            viewHolder.depCity.setText(city);
        }
        viewHolder.depCity.setSelected(true);
        city = viewModel.getArrName();  //目的地
        tName = viewModel.getArrT();  //目的地车站
        if (tName != null) {
            viewHolder.arrCity.setText(city + tName);
        } else {
            viewHolder.arrCity.setText(city);
        }
        viewHolder.arrCity.setSelected(true);
        // The duration is set only when both times exist.
        if(viewModel.getStart_time()!=null&&viewModel.getEnd_time()!=null)
        {
        	viewHolder.consumeTime.setText(viewModel.getElapseTime());
        }
        if (viewModel.getStart_time() != null) {
            viewHolder.depTime.setText(DateUtil
                    .Date2Time(viewModel.getStart_time()));
        }
        if (viewModel.getEnd_time() != null) {
            viewHolder.arrTime.setText(DateUtil.Date2Time(viewModel
                    .getEnd_time()));
            // The next-day flag is shown when getSecondDay is positive. It is updated only when an
            // end time exists.
            if (viewModel.getSecondDay() > 0) {
                viewHolder.flagNextDay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.flagNextDay.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    /**
     * Holds the row's TextViews so findViewById runs once per inflated view.
     */
    class ViewHolder {
        TextView ticketPrice; // 票价
        TextView vehicleInfo;// 航班【公司ZZ】【类型】【运价】【节票价】
        // 汽车【流水线】。。。。。。。火车。。。。。。。。。。
        TextView vehicleNo;// 标准150 联程 1黄山6166
        TextView depCity;// 出发地【】【】【】【】
        TextView arrCity; // 结束地
        TextView consumeTime;// 消费时间
        TextView depTime;// 离开时间
        TextView arrTime;// 到达时间
        TextView flagNextDay;// 到达第二天
    }

}
