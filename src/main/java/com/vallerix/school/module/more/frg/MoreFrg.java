/*
 * Builds the "More" menu screen: getChildInflateLayout supplies its layout, and initViews hides
 * the inherited divider, sets the title and gives all twelve row views a click listener. Eleven
 * rows each start one fixed activity. The personnel row instead picks its activity from the role
 * string saved in preferences. No state is kept beyond the row views, so each click is handled on
 * its own.
 */
package com.vallerix.school.module.more.frg;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vallerix.school.R;
import com.vallerix.school.base.BaseFragment;
import com.vallerix.school.module.home.act.car.UseCarAct;
import com.vallerix.school.module.home.act.live.MyLiveAct;
import com.vallerix.school.module.home.act.metting.MyMettingAct;
import com.vallerix.school.module.home.act.mystudent.MyStudentAct;
import com.vallerix.school.module.home.act.recevierarticle.ReceiverArticleact;
import com.vallerix.school.module.home.act.repair.MyRepairAct;
import com.vallerix.school.module.home.act.sendarticle.MySendArticleListAct;
import com.vallerix.school.module.home.act.timetable.act.TimeTableAct;
import com.vallerix.school.module.more.act.AuditApplyAct;
import com.vallerix.school.module.more.act.PersonalListAct;
import com.vallerix.school.module.more.act.SelfInfoAct;
import com.vallerix.school.module.more.act.ShTowerLisAct;
import com.vallerix.school.module.more.act.WaitRepairAct;
import com.vallerix.school.utils.PreferenceHelper;
import com.vallerix.school.views.annotation.ViewInject;

/**
 * 更多
 */
public class MoreFrg extends BaseFragment {
    @ViewInject(R.id.rl_get_manager)
    private RelativeLayout rl_get_manager;
    @ViewInject(R.id.rl_send_work)
    private RelativeLayout rl_send_work;
    @ViewInject(R.id.rl_post_manager)
    private RelativeLayout rl_post_manager;
    @ViewInject(R.id.rl_leave)
    private RelativeLayout rl_leave;
    @ViewInject(R.id.rl_car)
    private RelativeLayout rl_car;
    @ViewInject(R.id.rl_my_student)
    private RelativeLayout rl_my_student;
    @ViewInject(R.id.rl_repair)
    private RelativeLayout rl_repair;
    @ViewInject(R.id.rl_timetable)
    private RelativeLayout rl_timetable;
    @ViewInject(R.id.rl_meetingroom)
    private RelativeLayout rl_meetingroom;
    @ViewInject(R.id.rl_personnel)
    private RelativeLayout rl_personnel;
    @ViewInject(R.id.rl_audit)
    private RelativeLayout rl_audit; //申请审核
    @ViewInject(R.id.rl_sspf)
    private RelativeLayout rl_sspf; //室塔评分

    @Override
    protected int getChildInflateLayout() {
        // Layout resource for this screen, given to BaseFragment through this override.
        return R.layout.frg_more;
    }


    @Override
    protected void initViews() {
        // view_line is inherited from BaseFragment; it is not declared in this class.
        view_line.setVisibility(View.GONE);
        setTitleMiddleText("更多");

        // Every listener starts its screen through getActivity(), so it relies on the fragment
        // still being attached when the click arrives; the send-work row leads to WaitRepairAct.
        rl_send_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(),WaitRepairAct.class));
            }
        });
        //发文管理
        rl_post_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(),MySendArticleListAct.class));
            }
        });
        //收文管理
        rl_get_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(),ReceiverArticleact.class));
            }
        });
        //我的请假
        rl_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(),MyLiveAct.class));
            }
        });

        //我要用车
        rl_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(),UseCarAct.class));
            }
        });
        //我的学生
        rl_my_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(),MyStudentAct.class));
            }
        });
        //我要报修
        rl_repair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(),MyRepairAct.class));
            }
        });
        //会议室
        rl_meetingroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(),MyMettingAct.class));
            }
        });
        //人员信息管理
        rl_personnel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // An absent role falls back to the empty string, which contains none of the
                    // three role names below, so such a user is sent to SelfInfoAct.
                    String role = PreferenceHelper.getString("role","");
                // Matching is by substring, so a combined role value also passes: for example
                // "教师,人事管理员" contains "人事管理员" and opens PersonalListAct, while "教师" alone opens
                // SelfInfoAct.
                if(role.contains("超级管理员")||role.contains("人事管理员")||role.contains("人事信息审核员")){
                    getActivity().startActivity(new Intent(getActivity(),PersonalListAct.class));
                }else {
                    getActivity().startActivity(new Intent(getActivity(),SelfInfoAct.class));
                }
            }
        });
        //申请审核
        rl_audit.setOnClickListener(new View.OnClickListener() {
            // The audit row opens AuditApplyAct for every user, with no role check like the one on
            // the personnel row.
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(),AuditApplyAct.class));
            }
        });
        //课程表
        rl_timetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(),TimeTableAct.class));
            }
        });
        //室塔评分
        rl_sspf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(),ShTowerLisAct.class));
            }
        });
    }

    /**
     * Returns a new fragment on every call with no arguments bundle; nothing is cached or shared
     * between instances.
     */
    public static MoreFrg getInstance() {
        return new MoreFrg();
    }
}
