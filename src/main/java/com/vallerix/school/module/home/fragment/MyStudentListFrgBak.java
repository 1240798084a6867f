/*
 * Drills down from grades to majors, then classes, then students. Grades from getClassType become
 * expandable-list groups, and tapping a group loads that grade's majors as its children. Tapping a
 * major loads its classes, tapping a class loads its students, and tapping a student opens
 * MyStudentDetailAct. Each request needs a value taken from the previous step's result. Group
 * titles in parent_list also serve as keys into children_map, and nj carries the grade from the
 * major tap to the student query. Classes and students share lv_content_classs, which takes the
 * refresh layout's place once classes arrive.
 */
package com.vallerix.school.module.home.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyStudentListFrgBak extends BaseFragment {
    @ViewInject(R.id.mRefreshLayout)
    private BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.lv_content)
    private ExpandableListView lv_content;
    @ViewInject(R.id.lv_content_classs)
    private ListView lv_content_classs;
    /**
     * Adapter for the grade groups, created once by initData after the grades arrive.
     */
    private StaySchoolStudentAdapter adapter;
    private ClassAdapter classAdapter;
    private StudentAdapter studentAdapter;
    /**
     * Group titles, each a grade followed by a one-character suffix; they are also the keys of
     * children_map.
     */
    private List<String> parent_list = new ArrayList<>();;
    /**
     * Maps a group title to the raw list of ClassZyResult beans fetched for it. A group has no
     * entry until it has been tapped and that request has succeeded.
     */
    private Map<String,List> children_map = new HashMap<>();
    @ViewInject(R.id.et_content)
    private EditText et_content;
    /**
     * Classes of the last tapped major, shown in lv_content_classs.
     */
    private List<ClassListResult.ResultinfoBean> classlistData = new ArrayList<>();
    /**
     * Students of the last tapped class; while this is empty, rows in lv_content_classs are
     * treated as classes.
     */
    private List<StudentListResult.ResultinfoBean> studentlistData = new ArrayList<>();
    /**
     * Grade of the last tapped major's group. It is set before the class request and read later by
     * getStudentlist.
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

        // Loads the grade groups; the adapter and the group click handling depend on this
        // succeeding.
        getClasList();

        lv_content.setGroupIndicator(null);

        lv_content.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Read before the list's own toggle runs, so the adapter receives the state the
                // group is in at the moment of the tap.
                boolean groupExpanded = parent.isGroupExpanded(groupPosition);
                adapter.setIndicatorState(groupPosition , groupExpanded);
                // group titles carry a one-character suffix; strip it to get the grade value
                getClassZyList(groupPosition,parent_list.get(groupPosition).substring(0,parent_list.get(groupPosition).length() - 1));
                // Every tap, whether it expands or collapses, re-requests the majors and replaces
                // the group's entry. Returning false lets the list do its own expand or collapse.
                return false;
            }
        });
        lv_content.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                String key = parent_list.get(groupPosition);
                // The cast holds because children_map entries come only from getClassZyList
                // results.
                ClassZyResult.ResultinfoBean resultinfoBean = (ClassZyResult.ResultinfoBean) children_map.get(key).get(childPosition);
                // Keeps the stripped grade of this major's group for the later student query.
                // Example: "2018届" gives "2018".
                nj = key.substring(0, key.length() - 1);
                // Loads this major's classes, which then replace the expandable list on screen.
                getClassList(resultinfoBean.getId());

                // Returns true to consume the click.
                return true;
            }
        });


        lv_content_classs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The row kind is inferred from studentlistData. While it is empty, the tap is on
                // a class and loads that class's students. Once students are present, the tap
                // opens the student's detail screen with its xsid.
                if (studentlistData.size() > 0){
                    StudentListResult.ResultinfoBean resultinfoBean = studentlistData.get(position);
                    Intent intent = new Intent(getActivity(), MyStudentDetailAct.class);
                    intent.putExtra(MyStudentDetailAct.ID,resultinfoBean.getXsid());
                    getActivity().startActivity(intent);
                }else{
                    getStudentlist(classlistData.get(position));
                }

            }
        });


        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Matches send, done, or a hardware Enter key-down. The action only logs, and
                // returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (null != keyEvent && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    KLog.d("处理处理","处理处理处理处理处理处理处理处理处理处理处理处理处理处理");
                }
                return false;
            }
        });
    }

    private void getStudentlist(ClassListResult.ResultinfoBean resultinfoBean) {
        // Queries the chosen class with the grade of the tapped major's group, fetching page 1
        // with 20 rows. The other filters are empty.
        HomeDataTool.getInstance().getStudentList(true, getActivity(), "", resultinfoBean.getId(), "",nj,"20", "1", "Y", new VolleyCallBack<StudentListResult>() {
            @Override
            public void loadSucceed(StudentListResult result) {
                if (result.isSucc()){
                    // Replaces the student rows, since the request always fetches page 1.
                    initStudentListData(result.getResultinfo(),false);
                }else{
                    // Unsuccessful replies show the server's prompt; network failures below leave
                    // the list unchanged.
                    Tips.instance.tipShort(result.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(com.android.volley.VolleyError error) {
            }
        });
    }

    private void getClassList(String id) {
        HomeDataTool.getInstance().getClassList(true, getActivity(), id, new VolleyCallBack<ClassListResult>() {
            @Override
            public void loadSucceed(ClassListResult result) {
                // Unsuccessful replies are dropped without a prompt, leaving the current rows.
                if (result.isSucc()){
                    initClassListData(result.getResultinfo(),false);
                }
            }

            @Override
            public void loadFailed(com.android.volley.VolleyError error) {
            }
        });
    }

    private void getClasList() {
        HomeDataTool.getInstance().getClassType(true, getActivity(), new VolleyCallBack<ClassTypeResult>() {
            @Override
            public void loadSucceed(ClassTypeResult result) {
                if (result.isSucc()){
                    // Adds one title per grade; for example, nj "2018" becomes "2018届".
                    for (int i = 0;i < result.getResultinfo().size();i++){
                        parent_list.add(result.getResultinfo().get(i).getNj() + "届");
                    }
                    // Shows the groups while children_map is still empty, so no group has children
                    // yet.
                    initData(parent_list, children_map);
                }
            }

            @Override
            public void loadFailed(com.android.volley.VolleyError error) {
            }
        });
    }

    private void initData(List<String> group, Map<String, List> children_map) {
        // Later calls pass the same parent_list and children_map objects, already changed, and
        // only notify the existing adapter.
        if (adapter == null){
            adapter = new StaySchoolStudentAdapter(getActivity(), group, children_map);
            lv_content.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    private void initClassListData(List<ClassListResult.ResultinfoBean> list , boolean loadMore) {
        if (!loadMore) {
            classlistData.clear();
        }
        // These two lines switch the screen from the grade tree to the flat list.
        mRefreshLayout.setVisibility(View.GONE);
        lv_content_classs.setVisibility(View.VISIBLE);
        classlistData.addAll(list);

        if (classAdapter == null) {
            // The first class load attaches classAdapter; a later student load attaches
            // studentAdapter to the same ListView in its place.
            classAdapter = new ClassAdapter(getActivity(), classlistData);
            lv_content_classs.setAdapter(classAdapter);
        } else {
            classAdapter.notifyDataSetChanged();
        }
    }
    private void initStudentListData(List<StudentListResult.ResultinfoBean> list , boolean loadMore) {
        if (!loadMore) {
            studentlistData.clear();
        }
        mRefreshLayout.setVisibility(View.GONE);
        lv_content_classs.setVisibility(View.VISIBLE);
        studentlistData.addAll(list);

        if (studentAdapter == null) {
            studentAdapter = new StudentAdapter(getActivity(), studentlistData);
            // Attaching studentAdapter switches lv_content_classs from class rows to student rows.
            lv_content_classs.setAdapter(studentAdapter);
        } else {
            studentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * parent is the index of the group whose title becomes the map key; njs is the stripped grade
     * sent to the server.
     */
    private void getClassZyList(final int parent, final String njs){
        HomeDataTool.getInstance().getClassZyList(true, getActivity(), njs, new VolleyCallBack<ClassZyResult>() {
            @Override
            public void loadSucceed(ClassZyResult result) {
                if (result.isSucc()){
                    // Stores or overwrites the majors under the group's title, then refreshes the
                    // tree so they show as that group's children.
                    children_map.put(parent_list.get(parent),result.getResultinfo());
                    initData(parent_list,children_map);
                }
            }

            @Override
            public void loadFailed(com.android.volley.VolleyError error) {
            }
        });
    }
}
