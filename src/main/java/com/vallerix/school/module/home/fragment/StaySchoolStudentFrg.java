/*
 * Drives a drill-down from groups to majors to classes to students, for users whose stored role
 * contains either of two role strings. getClasList fills the group labels, each with a
 * one-character suffix appended. Tapping a group strips that suffix and loads its majors into
 * children_map. Tapping a major stores its group value in nj and loads its classes into
 * lv_content_classs; tapping a class loads its students into that same list view, and tapping a
 * student opens MyStudentDetailAct. Whether studentlistData is empty decides whether a tap on the
 * flat list means a class or a student.
 */
package com.vallerix.school.module.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseFragment;
import com.vallerix.school.module.home.act.mystudent.MyStudentDetailAct;
import com.vallerix.school.module.home.adapter.ClassAdapter;
import com.vallerix.school.module.home.adapter.StaySchoolStudentAdapter;
import com.vallerix.school.module.home.adapter.StudentAdapter;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.ClassListResult;
import com.vallerix.school.module.home.model.ClassTypeResult;
import com.vallerix.school.module.home.model.ClassZyResult;
import com.vallerix.school.module.home.model.StudentListResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.PreferenceHelper;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaySchoolStudentFrg extends BaseFragment {

    /**
     * Backs lv_content; initData creates it once over parent_list and children_map and afterwards
     * only notifies it.
     */
    private StaySchoolStudentAdapter adapter;
    private ClassAdapter classAdapter;
    private StudentAdapter studentAdapter;
    /**
     * Group labels, each the server value plus a one-character suffix; index i in the listeners is
     * the group position in lv_content.
     */
    private List<String> parent_list = new ArrayList<>();
    /**
     * Majors per group, keyed by the full label from parent_list and filled on group click, so a
     * group has no entry until its first load succeeds.
     */
    private Map<String, List> children_map = new HashMap<>();
    /**
     * Classes of the last tapped major. ClassAdapter holds this same list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<ClassListResult.ResultinfoBean> classlistData = new ArrayList<>();
    /**
     * Students of the last tapped class; whether it is empty acts as the mode flag in the flat
     * list's item click listener.
     */
    private List<StudentListResult.ResultinfoBean> studentlistData = new ArrayList<>();

    @ViewInject(R.id.lv_content)
    private ExpandableListView lv_content;
    @ViewInject(R.id.lv_content_classs)
    private ListView lv_content_classs;
    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;
    /**
     * Raw key of the group of the last tapped major, without the suffix. It is sent with every
     * student request.
     */
    private String nj = "";

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_stay_school_student;
    }

    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        // Only these roles trigger the first load; for any other role parent_list stays empty and
        // no groups appear.
        String role = PreferenceHelper.getString("role", "");
        if (role.contains("超级管理员") || role.contains("学籍资助管理员")) {
            getClasList();
        }
        // 去掉indicator
        lv_content.setGroupIndicator(null);
        lv_content.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Read before the list toggles the group, so it is the state before this tap.
                boolean isExpanded = expandableListView.isGroupExpanded(i);
                adapter.setIndicatorState(i, isExpanded);
                // Majors are refetched on every group tap, whether it expands or collapses. The
                // last character is dropped to recover the server value: a label of n characters
                // gives its first n − 1.
                getClassZyList(i, parent_list.get(i).substring(0, parent_list.get(i).length() - 1));
                // Returning false keeps the list's own expand or collapse.
                return false;
            }
        });
        lv_content.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int childPosition, long l) {
                String key = parent_list.get(i);
                // The cast is needed because children_map holds raw lists; getClassZyList stores
                // ClassZyResult beans in them.
                ClassZyResult.ResultinfoBean resultinfoBean = (ClassZyResult.ResultinfoBean) children_map.get(key).get(childPosition);
                // Stored before the class request so that later student requests for this major
                // send the same group value.
                nj = key.substring(0, key.length() - 1);
                getClassList(resultinfoBean.getId());
                // Returning true consumes the tap.
                return true;
            }
        });
        lv_content_classs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A non-empty studentlistData means students are listed, so position indexes that
                // list; otherwise classes are listed and position indexes classlistData.
                if (studentlistData.size() > 0) {
                    StudentListResult.ResultinfoBean resultinfoBean = studentlistData.get(position);
                    Intent mIntent = new Intent(getActivity(), MyStudentDetailAct.class);
                    // Only getXsid is passed, under MyStudentDetailAct.ID.
                    mIntent.putExtra(MyStudentDetailAct.ID, resultinfoBean.getXsid());
                    getActivity().startActivity(mIntent);
                } else {
                    getStudentlist(classlistData.get(position));
                }

            }
        });
    }

    private void getStudentlist(ClassListResult.ResultinfoBean resultinfoBean) {
        // The class id and nj of the tapped major's group narrow the request. The remaining fixed
        // arguments are passed as they stand.
        HomeDataTool.getInstance().getStudentList(true, getActivity(), "", resultinfoBean.getId(), "", nj, "20", "1", "Y", new VolleyCallBack<StudentListResult>() {
            @Override
            public void loadSucceed(StudentListResult result) {
                // When the server reports failure, its prompt text is shown as a short tip;
                // network errors below change nothing.
                if (result.isSucc()) {
                    initStudentListData(result.getResultinfo(), false);
                } else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(VolleyError volleyError) {

            }
        });
    }

    /**
     * 班级
     */
    private void getClassList(String id) {
        // Loads the classes of the major with this id and replaces classlistData; a response whose
        // isSucc is false is dropped without a message.
        HomeDataTool.getInstance().getClassList(true, getActivity(), id, new VolleyCallBack<ClassListResult>() {
            @Override
            public void loadSucceed(ClassListResult result) {
                if (result.isSucc()) {
                    initClassListData(result.getResultinfo(), false);
                }
            }

            @Override
            public void loadFailed(VolleyError volleyError) {

            }
        });
    }

    /**
     * 年级列表
     */
    private void getClasList() {
        // Runs once, from initViews. Entries are appended to parent_list without clearing it, and
        // each label is one character longer than its server value, which the click listeners rely
        // on when they strip it.
        HomeDataTool.getInstance().getClassType(true, getActivity(), new VolleyCallBack<ClassTypeResult>() {
            @Override
            public void loadSucceed(ClassTypeResult result) {
                if (result.isSucc()) {
                    for (int i = 0; i < result.getResultinfo().size(); i++) {
                        parent_list.add(result.getResultinfo().get(i).getNj() + "届");
                    }
                    initData(parent_list, children_map);
                }
            }

            @Override
            public void loadFailed(VolleyError volleyError) {

            }
        });
    }

    /**
     * Creates the adapter on the first call and then only notifies it, so list and mapList must
     * stay the same instances the adapter was built with.
     */
    private void initData(List<String> list, Map<String, List> mapList) {
        if (adapter == null) {
            adapter = new StaySchoolStudentAdapter(getActivity(), list, mapList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * isMore false replaces the list and true appends; both callers pass false. Hides the refresh
     * layout, shows the flat list and binds classAdapter the first time.
     */
    private void initClassListData(List<ClassListResult.ResultinfoBean> list, boolean isMore) {
        if (!isMore) {
            this.classlistData.clear();
        }
        mRefreshLayout.setVisibility(View.GONE);
        lv_content_classs.setVisibility(View.VISIBLE);
        this.classlistData.addAll(list);
        if (classAdapter == null) {
            classAdapter = new ClassAdapter(getActivity(), classlistData);
            lv_content_classs.setAdapter(classAdapter);
        } else {
            classAdapter.notifyDataSetChanged();
        }
    }

    private void initStudentListData(List<StudentListResult.ResultinfoBean> list, boolean isMore) {
        if (!isMore) {
            this.studentlistData.clear();
        }
        mRefreshLayout.setVisibility(View.GONE);
        lv_content_classs.setVisibility(View.VISIBLE);
        this.studentlistData.addAll(list);
        // Setting studentAdapter on lv_content_classs replaces classAdapter there, so the flat
        // list now shows students.
        if (studentAdapter == null) {
            studentAdapter = new StudentAdapter(getActivity(), studentlistData);
            lv_content_classs.setAdapter(studentAdapter);
        } else {
            studentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 专业
     */
    private void getClassZyList(int i, String key) {
        // key is used only for the request; the result is stored under the full label of group i,
        // replacing any earlier entry for that group.
        HomeDataTool.getInstance().getClassZyList(true, getActivity(), key, new VolleyCallBack<ClassZyResult>() {
            @Override
            public void loadSucceed(ClassZyResult result) {
                if (result.isSucc()) {
                    // i is captured from the click; parent_list is not reordered after loading, so
                    // the index still names the same group.
                    children_map.put(parent_list.get(i), result.getResultinfo());
                    initData(parent_list, children_map);
                }
            }

            @Override
            public void loadFailed(VolleyError volleyError) {

            }
        });
    }
}
