/*
 * Shows one meeting room's details and a seven-day grid of its bookings for the current week.
 * initViews reads the room passed in the launching Intent, fills the header, and sends one request
 * per date of the week, each through its own getDataN method. Each success callback keeps only the
 * records whose room name matches this room, pads that day's list with empty beans up to dataCount
 * rows, and passes it to the matching initMettingPlanDataN. That method attaches an adapter on its
 * first call and refreshes it afterwards. Only getData1 also fills the row-number column in
 * lv_time, and because each day has its own list, adapter and view, the seven responses can arrive
 * in any order.
 */
package com.vallerix.school.module.home.act.metting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.adapter.MettingPlanAdapter;
import com.vallerix.school.module.home.adapter.PlanAdapter;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.MettingRoomPlanResult;
import com.vallerix.school.module.home.model.MettingRoomResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.ImageLoaderUtil;
import com.vallerix.school.utils.TimeUtil;
import com.vallerix.school.views.ReviewsListView;
import com.vallerix.school.views.annotation.ViewInject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MettingRommDetailAct extends BaseActivity {

    /**
     * Intent extra key. The caller must put a MettingRoomResult.ResultinfoBean under it, because
     * initViews casts the extra and calls its getters without a null check.
     */
    public static String DATA = "data";

    /**
     * The room shown on this screen. Its name filters every day's server records, and its name and
     * id are forwarded to AddMettingAct.
     */
    private MettingRoomResult.ResultinfoBean data;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.tv_capacity)
    private TextView tv_capacity;

    @ViewInject(R.id.tv_place)
    private TextView tv_place;

    @ViewInject(R.id.iv_room)
    private ImageView iv_room;

    @ViewInject(R.id.tv_month)
    private TextView tv_month;

    /**
     * The seven day headers, filled left to right in the order of the list from
     * TimeUtil.getWeekDate. Each one shows only the last two characters of its date string.
     */
    @ViewInject(R.id.tv_day_1)
    private TextView tv_day_1;

    @ViewInject(R.id.tv_day_2)
    private TextView tv_day_2;

    @ViewInject(R.id.tv_day_3)
    private TextView tv_day_3;

    @ViewInject(R.id.tv_day_4)
    private TextView tv_day_4;

    @ViewInject(R.id.tv_day_5)
    private TextView tv_day_5;

    @ViewInject(R.id.tv_day_6)
    private TextView tv_day_6;

    @ViewInject(R.id.tv_day_7)
    private TextView tv_day_7;

    /**
     * The row-number column shared by all seven day columns. Only getData1 fills it, through
     * initData.
     */
    @ViewInject(R.id.lv_time)
    private ReviewsListView lv_time;

    /**
     * One list view per day column. Each is paired with the adapter and record list that carry the
     * same number below.
     */
    @ViewInject(R.id.lv_day1)
    private ReviewsListView lv_day1;

    @ViewInject(R.id.lv_day2)
    private ReviewsListView lv_day2;

    @ViewInject(R.id.lv_day3)
    private ReviewsListView lv_day3;

    @ViewInject(R.id.lv_day4)
    private ReviewsListView lv_day4;

    @ViewInject(R.id.lv_day5)
    private ReviewsListView lv_day5;

    @ViewInject(R.id.lv_day6)
    private ReviewsListView lv_day6;

    @ViewInject(R.id.lv_day7)
    private ReviewsListView lv_day7;

    /**
     * These adapters stay null until the first initData or initMettingPlanDataN call creates and
     * attaches them. Later calls only notify them of changes.
     */
    private PlanAdapter planAdapter;
    private MettingPlanAdapter mettingPlanAdapter1;
    private MettingPlanAdapter mettingPlanAdapter2;
    private MettingPlanAdapter mettingPlanAdapter3;
    private MettingPlanAdapter mettingPlanAdapter4;
    private MettingPlanAdapter mettingPlanAdapter5;
    private MettingPlanAdapter mettingPlanAdapter6;
    private MettingPlanAdapter mettingPlanAdapter7;
    /**
     * Row labels for the time column, added as strings "1" up to dataCount inside getData1.
     */
    private List<String> planList = new ArrayList<>();
    /**
     * Per-day records for this room. Each list is padded with empty beans so its column has at
     * least dataCount rows and lines up with the row-number column.
     */
    private List<MettingRoomPlanResult.ResultinfoBean.HyssqjlBean> mettingPlanList1 = new ArrayList<>();
    private List<MettingRoomPlanResult.ResultinfoBean.HyssqjlBean> mettingPlanList2 = new ArrayList<>();
    private List<MettingRoomPlanResult.ResultinfoBean.HyssqjlBean> mettingPlanList3 = new ArrayList<>();
    private List<MettingRoomPlanResult.ResultinfoBean.HyssqjlBean> mettingPlanList4 = new ArrayList<>();
    private List<MettingRoomPlanResult.ResultinfoBean.HyssqjlBean> mettingPlanList5 = new ArrayList<>();
    private List<MettingRoomPlanResult.ResultinfoBean.HyssqjlBean> mettingPlanList6 = new ArrayList<>();
    private List<MettingRoomPlanResult.ResultinfoBean.HyssqjlBean> mettingPlanList7 = new ArrayList<>();
    /**
     * For example, 8 produces row labels 1 through 8, and every day column with fewer than 8
     * records is padded up to 8 rows.
     */
    private int dataCount = 8;//排课时间
    @Override
    protected void initViews() {
        // Stays null if the extra is absent, and the getter calls below then throw a
        // NullPointerException.
        data = (MettingRoomResult.ResultinfoBean) getIntent().getSerializableExtra(DATA);
        setSwipeBackEnable(true);
        setTitleMiddleText("会议室详情");
        showTitleLeftBtn();
        // The right title button has only an icon and no text. Its click handler is set a few
        // lines below.
        showTitleRightBtn("", R.mipmap.icon_add);
        tv_title.setText(data.getHysmc());
        tv_capacity.setText(data.getHysrl() + "人");
        tv_place.setText(data.getHysdd());
        // The image URL is the fixed host prefix followed directly by the room's image path, with
        // nothing inserted between them.
        ImageLoaderUtil.getImageLoader().displayImage("https://www.campus-host.example/" + data.getImagePath(), iv_room);
        public_title_right.setOnClickListener(new View.OnClickListener() {//添加
            @Override
            public void onClick(View v) {
                // Forwards the room's name under AddMettingAct.DATA and its id under
                // AddMettingAct.ROOMID.
                Intent intent = new Intent(MettingRommDetailAct.this, AddMettingAct.class);
                intent.putExtra(AddMettingAct.DATA, data.getHysmc());
                intent.putExtra(AddMettingAct.ROOMID, data.getId());
                startActivity(intent);
            }
        });

        // The month label comes from the current date, not from the week's dates, so it shows the
        // current month even when the week spans two months.
        tv_month.setText(TimeUtil.getDateMonth() + "月");

        // Stays null if parsing the current date throws. In that case every day requests an empty
        // date string and gets an empty header instead of crashing.
        List<String> currentWeeks = null;
        try {
            currentWeeks = TimeUtil.getWeekDate(TimeUtil.getDateTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each request completes later in its callback, so setting the header after sending the
        // request does not change what either one shows.
        getData1(currentWeeks != null ? currentWeeks.get(0) : "");
        // Keeps the last two characters of the date. For example, a ten-character date string
        // gives substring(8, 10).
        tv_day_1.setText(currentWeeks != null ? currentWeeks.get(0).substring(currentWeeks.get(0).length() - 2, currentWeeks.get(0).length()) : "");

        getData2(currentWeeks != null ? currentWeeks.get(1) : "");
        // The start index comes from the first date's length and the end index from this date's
        // own length. For date strings of equal length, this is again the last two characters.
        tv_day_2.setText(currentWeeks != null ? currentWeeks.get(1).substring(currentWeeks.get(0).length() - 2, currentWeeks.get(1).length()) : "");

        getData3(currentWeeks != null ? currentWeeks.get(2) : "");
        tv_day_3.setText(currentWeeks != null ? currentWeeks.get(2).substring(currentWeeks.get(0).length() - 2, currentWeeks.get(2).length()) : "");

        getData4(currentWeeks != null ? currentWeeks.get(3) : "");
        tv_day_4.setText(currentWeeks != null ? currentWeeks.get(3).substring(currentWeeks.get(0).length() - 2, currentWeeks.get(3).length()) : "");

        getData5(currentWeeks != null ? currentWeeks.get(4) : "");
        tv_day_5.setText(currentWeeks != null ? currentWeeks.get(4).substring(currentWeeks.get(0).length() - 2, currentWeeks.get(4).length()) : "");

        getData6(currentWeeks != null ? currentWeeks.get(5) : "");
        tv_day_6.setText(currentWeeks != null ? currentWeeks.get(5).substring(currentWeeks.get(0).length() - 2, currentWeeks.get(5).length()) : "");

        getData7(currentWeeks != null ? currentWeeks.get(6) : "");
        tv_day_7.setText(currentWeeks != null ? currentWeeks.get(6).substring(currentWeeks.get(0).length() - 2, currentWeeks.get(6).length()) : "");
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_metting_room_detail;
    }


    /**
     * 获取会议室计划
     */
    private void getData1(String dateTime) {
        // Requests the bookings for the first date of the week. This is the only day whose success
        // also builds the row-number column.
        HomeDataTool.getInstance().getMettingRommDetail(true, this, dateTime, new VolleyCallBack<MettingRoomPlanResult>() {
            @Override
            public void loadSucceed(MettingRoomPlanResult result) {
                // When isSucc is false, nothing is bound, so the column (and, for this day, the
                // row-number column) stays blank.
                if (result.isSucc()) {
                    //排课时间
                    for (int i = 0; i < dataCount; i++) {
                        planList.add((i + 1) + "");
                    }

                    // The response can list several rooms. Records are matched by room name
                    // (getHysmc), not by id, and the records of every matching entry are appended.
                    for (int i = 0; i < result.getResultinfo().size(); i++) {
                        if (result.getResultinfo().get(i).getHysmc().equals(data.getHysmc())) {
                            mettingPlanList1.addAll(result.getResultinfo().get(i).getHyssqjl());
                        }
                    }
                    // Padding example: 3 matching records give dValue = 8 - 3 = 5, so five empty
                    // beans are added and the column has 8 rows. With 10 records, nothing is added
                    // or removed and the column has 10 rows.
                    if (mettingPlanList1.size() < dataCount) {
                        int dValue = dataCount - mettingPlanList1.size();
                        for (int i = 0; i < dValue; i++) {
                            mettingPlanList1.add(new MettingRoomPlanResult.ResultinfoBean.HyssqjlBean());
                        }
                    }
                    // The time column is bound only here, so it appears once the first day's
                    // request succeeds, whatever happens to the other six requests.
                    initData(planList, false);
                    initMettingPlanData1(mettingPlanList1, false);

                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }


    /**
     * 获取会议室计划
     */
    private void getData2(String dateTime) {
        // Same filtering and padding as getData1, but for the second date, and without touching
        // the row-number column.
        HomeDataTool.getInstance().getMettingRommDetail(true, this, dateTime, new VolleyCallBack<MettingRoomPlanResult>() {
            @Override
            public void loadSucceed(MettingRoomPlanResult result) {
                if (result.isSucc()) {
                    for (int i = 0; i < result.getResultinfo().size(); i++) {
                        if (result.getResultinfo().get(i).getHysmc().equals(data.getHysmc())) {
                            mettingPlanList2.addAll(result.getResultinfo().get(i).getHyssqjl());
                        }
                    }
                    if (mettingPlanList2.size() < dataCount) {
                        int dValue = dataCount - mettingPlanList2.size();
                        for (int i = 0; i < dValue; i++) {
                            mettingPlanList2.add(new MettingRoomPlanResult.ResultinfoBean.HyssqjlBean());
                        }
                    }
                    // Binds the second column to mettingPlanList2. This works even if getData1 has
                    // not returned yet, because the lists are independent.
                    initMettingPlanData2(mettingPlanList2, false);

                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }


    /**
     * 获取会议室计划
     */
    private void getData3(String dateTime) {
        // Third date of the week. The flow matches getData2 but writes only to mettingPlanList3
        // and lv_day3.
        HomeDataTool.getInstance().getMettingRommDetail(true, this, dateTime, new VolleyCallBack<MettingRoomPlanResult>() {
            @Override
            public void loadSucceed(MettingRoomPlanResult result) {
                if (result.isSucc()) {
                    for (int i = 0; i < result.getResultinfo().size(); i++) {
                        if (result.getResultinfo().get(i).getHysmc().equals(data.getHysmc())) {
                            mettingPlanList3.addAll(result.getResultinfo().get(i).getHyssqjl());
                        }
                    }
                    // Pads to dataCount rows so this column's height matches the row-number
                    // column's row for row.
                    if (mettingPlanList3.size() < dataCount) {
                        int dValue = dataCount - mettingPlanList3.size();
                        for (int i = 0; i < dValue; i++) {
                            mettingPlanList3.add(new MettingRoomPlanResult.ResultinfoBean.HyssqjlBean());
                        }
                    }
                    initMettingPlanData3(mettingPlanList3, false);

                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }


    /**
     * 获取会议室计划
     */
    private void getData4(String dateTime) {
        // Fourth date of the week. Results go only into mettingPlanList4 and lv_day4.
        HomeDataTool.getInstance().getMettingRommDetail(true, this, dateTime, new VolleyCallBack<MettingRoomPlanResult>() {
            @Override
            public void loadSucceed(MettingRoomPlanResult result) {
                if (result.isSucc()) {
                    for (int i = 0; i < result.getResultinfo().size(); i++) {
                        if (result.getResultinfo().get(i).getHysmc().equals(data.getHysmc())) {
                            mettingPlanList4.addAll(result.getResultinfo().get(i).getHyssqjl());
                        }
                    }
                    // A day with no matching room or no records ends up with dataCount empty rows.
                    if (mettingPlanList4.size() < dataCount) {
                        int dValue = dataCount - mettingPlanList4.size();
                        for (int i = 0; i < dValue; i++) {
                            mettingPlanList4.add(new MettingRoomPlanResult.ResultinfoBean.HyssqjlBean());
                        }
                    }
                    initMettingPlanData4(mettingPlanList4, false);

                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }


    /**
     * 获取会议室计划
     */
    private void getData5(String dateTime) {
        // Fifth date of the week. Results go only into mettingPlanList5 and lv_day5.
        HomeDataTool.getInstance().getMettingRommDetail(true, this, dateTime, new VolleyCallBack<MettingRoomPlanResult>() {
            @Override
            public void loadSucceed(MettingRoomPlanResult result) {
                if (result.isSucc()) {
                    for (int i = 0; i < result.getResultinfo().size(); i++) {
                        if (result.getResultinfo().get(i).getHysmc().equals(data.getHysmc())) {
                            mettingPlanList5.addAll(result.getResultinfo().get(i).getHyssqjl());
                        }
                    }
                    // The same padding rule as the other days: rows are added only when there are
                    // fewer than dataCount, and extra rows are never trimmed.
                    if (mettingPlanList5.size() < dataCount) {
                        int dValue = dataCount - mettingPlanList5.size();
                        for (int i = 0; i < dValue; i++) {
                            mettingPlanList5.add(new MettingRoomPlanResult.ResultinfoBean.HyssqjlBean());
                        }
                    }
                    initMettingPlanData5(mettingPlanList5, false);

                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }


    /**
     * 获取会议室计划
     */
    private void getData6(String dateTime) {
        // Sixth date of the week. Results go only into mettingPlanList6 and lv_day6.
        HomeDataTool.getInstance().getMettingRommDetail(true, this, dateTime, new VolleyCallBack<MettingRoomPlanResult>() {
            @Override
            public void loadSucceed(MettingRoomPlanResult result) {
                if (result.isSucc()) {
                    for (int i = 0; i < result.getResultinfo().size(); i++) {
                        if (result.getResultinfo().get(i).getHysmc().equals(data.getHysmc())) {
                            mettingPlanList6.addAll(result.getResultinfo().get(i).getHyssqjl());
                        }
                    }
                    // Pads the sixth column up to dataCount rows.
                    if (mettingPlanList6.size() < dataCount) {
                        int dValue = dataCount - mettingPlanList6.size();
                        for (int i = 0; i < dValue; i++) {
                            mettingPlanList6.add(new MettingRoomPlanResult.ResultinfoBean.HyssqjlBean());
                        }
                    }
                    initMettingPlanData6(mettingPlanList6, false);

                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }


    /**
     * 获取会议室计划
     */
    private void getData7(String dateTime) {
        // Seventh and last date of the week. Results go only into mettingPlanList7 and lv_day7.
        HomeDataTool.getInstance().getMettingRommDetail(true, this, dateTime, new VolleyCallBack<MettingRoomPlanResult>() {
            @Override
            public void loadSucceed(MettingRoomPlanResult result) {
                if (result.isSucc()) {
                    for (int i = 0; i < result.getResultinfo().size(); i++) {
                        if (result.getResultinfo().get(i).getHysmc().equals(data.getHysmc())) {
                            mettingPlanList7.addAll(result.getResultinfo().get(i).getHyssqjl());
                        }
                    }
                    // Pads the last column up to dataCount rows, so all seven columns share at
                    // least the same row count.
                    if (mettingPlanList7.size() < dataCount) {
                        int dValue = dataCount - mettingPlanList7.size();
                        for (int i = 0; i < dValue; i++) {
                            mettingPlanList7.add(new MettingRoomPlanResult.ResultinfoBean.HyssqjlBean());
                        }
                    }
                    initMettingPlanData7(mettingPlanList7, false);

                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }


    /**
     * 排课时间
     */
    private void initData(List<String> datalist, boolean isLoadMore) {
        // The first call builds a PlanAdapter over the planList field and attaches it to lv_time.
        // Any later call only tells the existing adapter that planList has changed.
        if (planAdapter == null) {
            planAdapter = new PlanAdapter(this, planList);
            lv_time.setAdapter(planAdapter);
        } else {
            planAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 会议室计划
     */
    private void initMettingPlanData1(List<MettingRoomPlanResult.ResultinfoBean.HyssqjlBean> mettingPlanList, boolean isLoadMore) {
        // The adapter wraps the field mettingPlanList1 itself, so later additions to that list
        // show up after notifyDataSetChanged.
        if (mettingPlanAdapter1 == null) {
            mettingPlanAdapter1 = new MettingPlanAdapter(this, mettingPlanList1);
            lv_day1.setAdapter(mettingPlanAdapter1);
        } else {
            mettingPlanAdapter1.notifyDataSetChanged();
        }
    }

    /**
     * 会议室计划
     */
    private void initMettingPlanData2(List<MettingRoomPlanResult.ResultinfoBean.HyssqjlBean> mettingPlanList, boolean isLoadMore) {
        // Same create-once-then-refresh pattern, for the second day's column.
        if (mettingPlanAdapter2 == null) {
            mettingPlanAdapter2 = new MettingPlanAdapter(this, mettingPlanList2);
            lv_day2.setAdapter(mettingPlanAdapter2);
        } else {
            mettingPlanAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * 会议室计划
     */
    private void initMettingPlanData3(List<MettingRoomPlanResult.ResultinfoBean.HyssqjlBean> mettingPlanList, boolean isLoadMore) {
        // Same create-once-then-refresh pattern, for the third day's column.
        if (mettingPlanAdapter3 == null) {
            mettingPlanAdapter3 = new MettingPlanAdapter(this, mettingPlanList3);
            lv_day3.setAdapter(mettingPlanAdapter3);
        } else {
            mettingPlanAdapter3.notifyDataSetChanged();
        }
    }

    /**
     * 会议室计划
     */
    private void initMettingPlanData4(List<MettingRoomPlanResult.ResultinfoBean.HyssqjlBean> mettingPlanList, boolean isLoadMore) {
        // Same create-once-then-refresh pattern, for the fourth day's column.
        if (mettingPlanAdapter4 == null) {
            mettingPlanAdapter4 = new MettingPlanAdapter(this, mettingPlanList4);
            lv_day4.setAdapter(mettingPlanAdapter4);
        } else {
            mettingPlanAdapter4.notifyDataSetChanged();
        }
    }

    /**
     * 会议室计划
     */
    private void initMettingPlanData5(List<MettingRoomPlanResult.ResultinfoBean.HyssqjlBean> mettingPlanList, boolean isLoadMore) {
        // Same create-once-then-refresh pattern, for the fifth day's column.
        if (mettingPlanAdapter5 == null) {
            mettingPlanAdapter5 = new MettingPlanAdapter(this, mettingPlanList5);
            lv_day5.setAdapter(mettingPlanAdapter5);
        } else {
            mettingPlanAdapter5.notifyDataSetChanged();
        }
    }

    /**
     * 会议室计划
     */
    private void initMettingPlanData6(List<MettingRoomPlanResult.ResultinfoBean.HyssqjlBean> mettingPlanList, boolean isLoadMore) {
        // Same create-once-then-refresh pattern, for the sixth day's column.
        if (mettingPlanAdapter6 == null) {
            mettingPlanAdapter6 = new MettingPlanAdapter(this, mettingPlanList6);
            lv_day6.setAdapter(mettingPlanAdapter6);
        } else {
            mettingPlanAdapter6.notifyDataSetChanged();
        }
    }

    /**
     * 会议室计划
     */
    private void initMettingPlanData7(List<MettingRoomPlanResult.ResultinfoBean.HyssqjlBean> mettingPlanList, boolean isLoadMore) {
        // Same create-once-then-refresh pattern, for the seventh day's column. The adapter keeps a
        // reference to mettingPlanList7 for the rest of the activity's life.
        if (mettingPlanAdapter7 == null) {
            mettingPlanAdapter7 = new MettingPlanAdapter(this, mettingPlanList7);
            lv_day7.setAdapter(mettingPlanAdapter7);
        } else {
            mettingPlanAdapter7.notifyDataSetChanged();
        }
    }


}
