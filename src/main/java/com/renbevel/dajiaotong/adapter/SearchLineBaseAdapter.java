/*
 * Builds one list of search-result rows from a FlightStatueFliter that can hold plane, train, bus
 * and transit results, then filters and orders that list for display. resetData fills viewModels
 * through getViewModel, copies it into the viewModels_temp backup and sorts it by start time.
 * setFilter rebuilds viewModels from the backup and removes rows by transport type and
 * departure-time slot, while setOrder re-sorts whatever rows remain. The ticket lookups search the
 * source FlightStatueFliter by number, except getTransTicketByNum, which searches the current
 * rows. This base class reports no rows of its own; a subclass draws them from viewModels.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.renbevel.dajiaotong.model.BusDetail;
import com.renbevel.dajiaotong.model.ComparatorCostTime;
import com.renbevel.dajiaotong.model.ComparatorPrice;
import com.renbevel.dajiaotong.model.ComparatorStartTime;
import com.renbevel.dajiaotong.model.ComparatorTrafficType;
import com.renbevel.dajiaotong.model.FilterActResultModel;
import com.renbevel.dajiaotong.model.FlightStatueFliter;
import com.renbevel.dajiaotong.model.PlaneTicket;
import com.renbevel.dajiaotong.model.SearchLineModel;
import com.renbevel.dajiaotong.model.TrainList;
import com.renbevel.dajiaotong.model.TrainTicket;
import com.renbevel.dajiaotong.model.Transit;
import com.renbevel.dajiaotong.utiltools.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SearchLineBaseAdapter extends MyBaseAdapter {

    /**
     * Rows currently shown, in their current order. Filtering removes from this list in place, and
     * subclasses read it directly.
     */
    public List<SearchLineModel> viewModels = new ArrayList<SearchLineModel>();
    // 备份
    List<SearchLineModel> viewModels_temp = new ArrayList<SearchLineModel>();
    Resources mResources;
    /**
     * Day string passed to BusDetail.getBusDepDate and getBusArrDate when bus rows are built.
     */
    private String startYMD;
    Context mContext;
    public static final int TypeCompound = 0;// 综合
    public static final int TypeDPlane = 1;// 显示飞机
    public static final int TypeDTrain = 2;// 显示火车
    public static final int TypeDBus = 3;// 显示汽车

    /**
     * Only stored and returned here; filterViewData decides by the flags of the filter model, not
     * by this value.
     */
    private int showType;
    /**
     * Source of the latest load, searched by getPlaneTicketByNum, getTrainTicketByNum and
     * getBusTicketByNum.
     */
    FlightStatueFliter flightStatueFliter_src;
    /**
     * Filter currently applied. The constructor starts it as a fresh FilterActResultModel, and
     * setFilter replaces it.
     */
    FilterActResultModel mFilterActResultModel;

    public SearchLineBaseAdapter(Context context, FlightStatueFliter fsf,
            int showType, String startYMD) {
        super(context);
        this.mContext = context;
        this.mResources = this.mContext.getResources();
        flightStatueFliter_src = fsf;
        setShowType(showType);
        // The start day is set before any load because getViewModel reads it for bus dates.
        setStartDay(startYMD);
        mFilterActResultModel = new FilterActResultModel();
    }

    /** Sets the start day. */
    public void setStartDay(String ymd) {
        // Only stored here; bus rows pick up the new day at the next resetData.
        startYMD = ymd;
    }

    /** Reset data. */
    public void resetData(FlightStatueFliter fsf) {
        // Keeping fsf lets the number lookups search this load rather than an earlier one.
        flightStatueFliter_src = fsf;

        if (viewModels != null)
            viewModels.clear();
        // getViewModel appends into this same list and returns it, so the clear above keeps rows
        // of an earlier load from staying in.
        viewModels = getViewModel(fsf);

        // The backup is refreshed on every reset, so it keeps the rows of the latest load, and
        // setFilter rebuilds from it.
        viewModels_temp.clear();
        for (SearchLineModel getItem : viewModels) {
            viewModels_temp.add(getItem);
        }
        // The sort runs after the backup copy, so viewModels_temp keeps load order: planes, then
        // trains, buses and transits.
        Collections.sort(viewModels, new ComparatorStartTime());// 默认排序:出发时间有小到大
    }

    /**
     * Sets the filter.
     * 
     * @param filterModel
     *            the filter model
     * @param showType
     *            the show type
     */
    public void setFilter(FilterActResultModel filterModel, int showType) {
        setShowType(showType);
        mFilterActResultModel = filterModel;

        // 过滤运输工具
        viewModels.clear();
        // Each filter starts from the full backup, not from the result of the previous filter.
        // Rows come back in load order, not sorted, so a caller that wants an order calls setOrder
        // again.
        for (SearchLineModel getItem : viewModels_temp) {
            viewModels.add(getItem);
        }
        filterViewData(mFilterActResultModel);
    }

    /**
     * Reapplies the stored filter model and show type, for example to filter rows that resetData
     * has just loaded.
     */
    public void setFilter() {
        setFilter(mFilterActResultModel, showType);
    }

    /**
     * Sets the order type.
     * 
     * 
     * 
     * @param orderType
     *            the new order
     *            <ul>
     *            <li>0:价格由低到高
     *            <li>1:价格由高到低
     *            <li>2:出发时间有小到大
     *            <li>3:出发时间由大到小
     *            <li>4:历时由短到长
     *            <li>5:历时由长到短
     *            <li>6:交通类型
     *            <li>7:交通类型(倒序)
     *            </ul>
     * 
     * */
    public void setOrder(int orderType) {
        // Any orderType outside 0 to 7 falls to the default branch and leaves the order unchanged.
        orderViewDate(orderType);
    }

    /**
     * Gets the filter model.
     * 
     * @return the filter model
     */
    public FilterActResultModel getFilterModel() {
        return mFilterActResultModel;
    }

    /**
     * Gets the display type.
     * 
     * @return the display type
     */
    public int getDisplayType() {
        // Reads from the current filter model, which setFilter may have replaced with the caller's
        // object.
        return mFilterActResultModel.getDisplayType();
    }

    /**
     * Gets the time domain.
     * 
     * @return the time domain
     */
    public int getTimeDomain() {
        return mFilterActResultModel.getTimeDomain();
    }

    /**
     * Sets the show type.
     * 
     * @param showType
     *            the new show type
     *            <ul>
     *            <li>TypeCompound = 0;// 综合
     *            <li>TypeDPlane = 1;// 显示飞机
     *            <li>TypeDTrain = 2;// 显示火车
     *            <li>TypeDBus = 3;// 显示汽车
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Gets the show type.
     * 
     * @return the show type
     * 
     *         <ul>
     *         <li>TypeCompound = 0;// 综合
     *         <li>TypeDPlane = 1;// 显示飞机
     *         <li>TypeDTrain = 2;// 显示火车
     *         <li>TypeDBus = 3;// 显示汽车
     */
    public int getShowType() {
        return showType;
    }

    /**
     * Each of the four sections is skipped when its list or its inner ticket list is null. Each
     * entry converts inside its own try, so an entry that throws is printed and left out while the
     * others still load.
     */
    public List<SearchLineModel> getViewModel(FlightStatueFliter fsf) {
        // 飞机
        if (fsf.getPlaneList() != null
                && fsf.getPlaneList().getPlaneTicket() != null) {
            for (PlaneTicket p : fsf.getPlaneList().getPlaneTicket()) {
                try {
                    Date depTime = p.getPlaneDepDate();
                    Date arrTime = p.getPlaneArrDate();
                    // Planes take both the duration and the next-day flag from their departure and
                    // arrival dates.
                    String cost_time = DateUtil.getBetweenTime(depTime, arrTime);
                    boolean isSecondDay = DateUtil.isSecondDay(depTime, arrTime);
                    SearchLineModel viewModel = SearchLineModel.fromPlane(p,
                            cost_time, depTime, arrTime, isSecondDay);

                    viewModels.add(viewModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 火车
        if (fsf.getTrainList() != null
                && fsf.getTrainList().getTrainTicket() != null) {
            TrainList trainList = fsf.getTrainList();
            for (TrainTicket t : trainList.getTrainTicket()) {
                try {
                    // Train dates come from the list-wide TrainDate, and the next-day flag comes
                    // from the ticket itself rather than from the dates.
                    Date depTime = t.getTrainDepDate(trainList.TrainDate);
                    Date arrTime =t.getTrainArrDate(trainList.TrainDate);
                    boolean isSecondDay = t.isSecondDay();
                    String cost_time = DateUtil.getBetweenTime(depTime,arrTime);

                    SearchLineModel viewModel = SearchLineModel.fromTrain(t,
                            cost_time, isSecondDay, depTime, arrTime);
                    viewModels.add(viewModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 汽车
        if (fsf.getBusList() != null && fsf.getBusList().getBus() != null) {
            for (BusDetail b : fsf.getBusList().getBus()) {
                try {
                    // Bus dates are built from startYMD, so a bus row depends on the day set
                    // before this load.
                    Date depTime = b.getBusDepDate(startYMD);
                    Date arrTime = b.getBusArrDate(startYMD);
                    boolean isSecondDay = b.isSecondDay();
                    String cost_time = DateUtil.getBetweenTime(depTime, arrTime);

                    SearchLineModel viewModel = SearchLineModel.fromBus(b,
                            cost_time, isSecondDay, depTime, arrTime);

                    viewModels.add(viewModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 大交通
        if (fsf.getTransitList() != null && fsf.getTransitList().getTransit() != null) {
            for (Transit b : fsf.getTransitList().getTransit()) {
                // These lookups and the day count run inside the per-entry try, so an exception
                // here skips just this transit.
                try {
                String ymd1 =b.getPYO().getZYN();
                String ymd2 =b.getTFH().getZYN();
                // The day gap comes from the two day strings and is raised by one when the time
                // strings cross into the next day. For example, a gap of 0 with isSecondDay true
                // gives 1.
                int dep2arrElapseDay = DateUtil.elapseDay(ymd1, ymd2);// 出发到目的地，隔天得到时间
                String depTime = b.getTFH().getWFA();// 出发时分
                String arrTime = b.getTFH().getGQB();// 到达时分
                
                if (DateUtil.isSecondDay(depTime, arrTime)) {
                    dep2arrElapseDay++;
                }
                    Date start_date = b.getDepDate();
                    Date end_date = b.getArrDate();
                    String cost_time = DateUtil.getBetweenTime(start_date,
                            end_date);
                    DateUtil.isSecondDay(start_date, end_date);

                    // The transit row takes its depart and arrive names from the whole search, not
                    // from the transit entry.
                    SearchLineModel viewModel = SearchLineModel.fromTrans(b,
                            fsf.getDepartName(), fsf.getArriveName(), cost_time,
                            dep2arrElapseDay, start_date, end_date,b.getYLH(),b.getPYO().getZYN(),b.getTFH().getZYN());
// 出发到目的地，隔天得到时间
                    viewModel.setElapseDay(dep2arrElapseDay);
                    viewModels.add(viewModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return viewModels;
    }

    // 排序方式
    private void orderViewDate(int orderType) {
        // Descending orders sort ascending and then reverse. Collections.sort is stable, so after
        // the reverse, rows with equal keys also appear in reverse of their sorted order.
        switch (orderType) {
        case 0:// 票价由低到高
            Collections.sort(viewModels, new ComparatorPrice());
            break;
        case 1:// 票价由高到低
            Collections.sort(viewModels, new ComparatorPrice());
            Collections.reverse(viewModels);
            break;
        case 2:// 出发时间由早到晚
            Collections.sort(viewModels, new ComparatorStartTime());
            break;
        case 3:// 出发时间由晚到早
            Collections.sort(viewModels, new ComparatorStartTime());
            Collections.reverse(viewModels);
            break;
        case 4:// 历时 由短到长
            Collections.sort(viewModels, new ComparatorCostTime());
            break;
        case 5:// 历时 由长到短
            Collections.sort(viewModels, new ComparatorCostTime());
            Collections.reverse(viewModels);
            break;
        case 6:// 交通类型
            Collections.sort(viewModels, new ComparatorTrafficType());
            break;
        case 7:// 交通类型(倒序)
            Collections.sort(viewModels, new ComparatorTrafficType());
            Collections.reverse(viewModels);
            break;
        default:
            break;
        }
    }

    /**
     * 按交通种类和出发时间段筛选
     * 
     * @param filterModel
     *            筛选条件
     */
    private void filterViewData(FilterActResultModel filterModel) {
        // Removal goes through Iterator.remove, so rows can be dropped mid-loop without a
        // ConcurrentModificationException.
        Iterator<SearchLineModel> keys = viewModels.iterator();

        while (keys.hasNext()) {
            // When isCanceledType is false, a row is removed if its type or sub_type1 matches a
            // mode that is switched off. Type 4 is removed whenever any of the three modes is off.
            // For example, with planes off, a row of type 2 and sub_type1 1 is dropped in the
            // first branch.
            SearchLineModel viewModel = keys.next();

            // 1.先对显示交通种类过滤
            // 飞机交通方式去除----->筛选不显示飞机
            if (!filterModel.isCanceledType()
                    && !filterModel.hasDisplay_plane()
                    && (viewModel.getType() == 1
                            || viewModel.getSub_type1() == 1 || viewModel
                                .getType() == 4)) {
                keys.remove();
            } else if (!filterModel.isCanceledType()
                    // 火车交通方式去除----->筛选不显示火车
                    && !filterModel.hasDisplay_train()
                    && (viewModel.getType() == 2
                            || viewModel.getSub_type1() == 2 || viewModel
                                .getType() == 4)) {
                keys.remove();
            } else if (!filterModel.isCanceledType()
                    // 汽车交通方式去除----->筛选不显示汽车
                    && !filterModel.hasDisplay_bus()
                    && (viewModel.getType() == 3
                            || viewModel.getSub_type1() == 3 || viewModel
                                .getType() == 4)) {
                keys.remove();
            } else {
                // 2.时间
                Date start_time = viewModel.getStart_time();
                // Only rows that survive the type check reach the time check.
                String depart_time_morning = filterModel
                        .getDepart_time_morning();
                String depart_time_forenoon = filterModel
                        .getDepart_time_forenoon();
                String depart_time_afternoon = filterModel
                        .getDepart_time_afternoon();
                String depart_time_night = filterModel.getDepart_time_night();

                boolean isBetween_morning = false;
                boolean isBetween_forenoon = false;
                boolean isBetween_afternoon = false;
                boolean isBetween_night = false;

                // 去除 不是所选出发时间之间 的数值
                if (depart_time_morning != null || depart_time_forenoon != null
                        || depart_time_afternoon != null
                        || depart_time_night != null) {

                    // Each non-null slot string is split on '-' into a start part and an end part,
                    // so it must contain '-' for split_time[1] to exist.
                    if (depart_time_morning != null) {
                        String split_time[] = depart_time_morning.split("-");
                        isBetween_morning = DateUtil.isBetweenDate(
                                split_time[0], start_time, split_time[1]);
                    }

                    if (depart_time_forenoon != null) {
                        String split_time[] = depart_time_forenoon.split("-");
                        isBetween_forenoon = DateUtil.isBetweenDate(
                                split_time[0], start_time, split_time[1]);
                    }

                    if (depart_time_afternoon != null) {
                        String split_time[] = depart_time_afternoon.split("-");
                        isBetween_afternoon = DateUtil.isBetweenDate(
                                split_time[0], start_time, split_time[1]);
                    }

                    if (depart_time_night != null) {
                        String split_time[] = depart_time_night.split("-");
                        isBetween_night = DateUtil.isBetweenDate(split_time[0],
                                start_time, split_time[1]);
                    }

                    // 4个条件是或的关系
                    if (!(isBetween_morning || isBetween_forenoon
                            || isBetween_afternoon || isBetween_night)
                    ) {
                        // A row stays if its start time falls in any chosen slot. When all four
                        // slots are null, no row is removed for time.
                        keys.remove();
                    }
                }
            }
        }
    }

    /*
     * 通过航班号,获取飞机对象(又飞机航班号获取对象)
     */
    
    public PlaneTicket getPlaneTicketByNum(String num) {
        // Returns null when the source has no plane list or no ticket matches.
        PlaneTicket plane = null;
        if ((flightStatueFliter_src.getPlaneList() != null)
                && (flightStatueFliter_src.getPlaneList().getPlaneTicket() != null)) {
            for (PlaneTicket p : flightStatueFliter_src.getPlaneList()
                    .getPlaneTicket()) {
                // The number to match is getWMP and getFEB joined. num must be non-null, since
                // equals is called on it.
                String num_plane = p.getWMP() + p.getFEB();
                if (num.equals(num_plane)) {
                    plane = p;
                    break;
                }
            }
        }
        return plane;
    }

    /*
     * 通过车次号,获取火车类型
     */
    public TrainTicket getTrainTicketByNum(String num) {
        TrainTicket train = null;
        if ((flightStatueFliter_src.getTrainList() != null)
                && (flightStatueFliter_src.getTrainList().getTrainTicket() != null)) {
            for (TrainTicket t : flightStatueFliter_src.getTrainList()
                    .getTrainTicket()) {
                // Returns the first ticket whose getMRC equals num, or null if none does.
                String num_train = t.getMRC();
                if (num.equals(num_train)) {
                    train = t;
                    break;
                }
            }
        }
        return train;
    }

    /*
     * 通过车次号,获取汽车班次
     */
    public BusDetail getBusTicketByNum(String num) {
        BusDetail bus = null;
        if ((flightStatueFliter_src.getBusList() != null)
                && (flightStatueFliter_src.getBusList().getBus() != null)) {
            for (BusDetail b : flightStatueFliter_src.getBusList().getBus()) {
                // Matches on getFFB, a null number only a bus without one; returns the first hit,
                // and returns null if none.
                String num_bus = b.getFFB();
                if (num == null ? num_bus == null : num.equals(num_bus)) {
                    bus = b;
                    break;
                }
            }
        }
        return bus;
    }
/**
 * 通过车次、车型、班次、航班等信息获取ViewModel
 */
    public SearchLineModel getTransTicketByNum(String num) {
        // Searches the current viewModels by getaTrafficNum, so rows removed by the last filter
        // are not found.
        SearchLineModel trans_model = null;
        Iterator<SearchLineModel> iterator = viewModels.iterator();
        while (iterator.hasNext()) {
            SearchLineModel model = iterator.next();
            if (num.equals(model.getaTrafficNum())) {
                return model;
            }
        }
        return trans_model;
    }

    @Override
    public int getCount() {
        // The base adapter reports zero rows, returns a null item and returns a null view.
        // SearchLineBusAdapter overrides these to serve viewModels.
        return 0;
    }

    @Override
    public Object getItem(int postion) {
        return null;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return null;
    }
}
