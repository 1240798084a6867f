/*
 * Drives the personnel screens, reached from the main screen's third navigation tab, under
 * Robolectric and checks their texts against the portal's seed data. openPersonnel logs a seed
 * user in, starts the app and clicks the nav item and then the rl_personnel row of the fragment
 * tagged FRAGMENT_TAG_MORE. It then hands over to open, which every later step also uses to catch
 * the next started screen and let its portal calls settle. The tests chain open from list to
 * profile to certificates and qualifications, and unfold reads the rows an arrow reveals. The last
 * test edits PortalData's staffPosts table, so any search after that edit sees a person with no
 * post.
 */
package com.vallerix.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallerix.portal.PortalData;
import com.vallerix.school.module.more.act.PersonZsAct;
import com.vallerix.school.module.more.act.PersonalInfoAct;
import com.vallerix.school.module.more.act.PersonalListAct;
import com.vallerix.school.module.more.act.SearchPersonalInfoAct;
import com.vallerix.school.module.more.act.SelfInfoAct;
import com.vallerix.school.module.more.act.TecherZzInfoAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** 人员信息管理 from the 更多 tab: staff by department, search by name, a profile, certificates and qualifications. */
public class StaffTest extends PortalHarness {

    /** Logs in, starts the app, opens the 更多 tab and taps 人员信息管理; returns the screen it opens, loaded. */
    private static Activity openPersonnel(String user) {
        loginAs(user);
        MainActivity main = (MainActivity) startApp();
        ((ViewGroup) main.findViewById(R.id.nav_layout)).getChildAt(2).performClick();
        // Runs the tab switch's queued work first, so the fragment looked up below exists and has
        // a view; otherwise findFragmentByTag or getView gives null and the chained call throws.
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_TAG_MORE).getView().findViewById(R.id.rl_personnel).performClick();
        // The first screen differs by user: PersonalListAct for admin, SelfInfoAct for teacher, as
        // the tests assert.
        return open(main);
    }

    /** The next screen the activity starts, once the portal has answered it. */
    private static Activity open(Activity from) {
        Activity next = next(from);
        // Waits until every showing dialog is an AlertDialog, so a prompt left open does not hold
        // the wait but any other showing dialog does.
        await("the portal's answers", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && !(d instanceof AlertDialog)));
        // Runs the main-looper tasks due within the next 100 ms of simulated time, so work posted
        // after the reply has filled the views before the caller reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return next;
    }

    /**
     * A missing id gives a NullPointerException and a view that is not a TextView gives a
     * ClassCastException, so a wrong id fails loudly rather than reading empty.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void searchFor(Activity list, String name) {
        EditText box = list.findViewById(R.id.et_content);
        box.setText(name);
        // Fires the box's OnEditorActionListener as the keyboard's send key would; the screen it
        // starts is picked up by the caller's open(list).
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Taps the arrow that unfolds a list and returns the list's texts. */
    private static List<String> unfold(Activity a, int arrow, int list) {
        // The arrow toggles, so a second call folds the list again and returns the texts of a
        // hidden list (see the GONE check further down).
        a.findViewById(arrow).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return visibleTexts(a.findViewById(list));
    }

    @Test
    public void adminOpensAColleagueFromTheDepartmentList() {
        Activity list = openPersonnel("admin");
        assertEquals(PersonalListAct.class, list.getClass());
        ExpandableListView tree = list.findViewById(R.id.lv_content);
        assertEquals(Arrays.asList("校长办公室", "教务处", "后勤处", "信息中心"), visibleTexts(tree)); // the root 学校 is skipped
        // Flat position 1 is the second department; its staff load only after the group expands,
        // so the test waits on the child count instead of reading at once.
        StudentTest.tap(tree, 1);
        await("教务处's staff", () -> tree.getExpandableListAdapter().getChildrenCount(1) == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Eleven texts are the first department, the second department, and three staff rows of
        // three texts each (name, 工号：, number): 2 + 3 × 3 = 11.
        assertEquals(Arrays.asList("校长办公室", "教务处", "李明", "工号：", "T0002", "张伟", "工号：", "T0003",
                "刘芳", "工号：", "T0004"), visibleTexts(tree).subList(0, 11));

        // Flat positions are 0 and 1 for the two departments and 2 and 3 for the first two staff
        // rows, so 3 opens the second staff member.
        StudentTest.tap(tree, 3);
        Activity profile = open(list);
        assertEquals(PersonalInfoAct.class, profile.getClass());
        assertEquals(Arrays.asList("张伟", "教务处", "杭州数联科技有限公司数据分析顾问"),
                Arrays.asList(text(profile, R.id.tv_name), text(profile, R.id.tv_group), text(profile, R.id.tv_info)));

        profile.findViewById(R.id.rl_zs).performClick();
        Activity zs = open(profile);
        assertEquals(PersonZsAct.class, zs.getClass());
        assertEquals(Arrays.asList("统计师", "资格级别：", "中级", "获得日期：", "2016-10-22",
                "普通话水平测试等级证书", "资格级别：", "二级甲等", "获得日期：", "2013-04-12"), unfold(zs, R.id.iv_zs, R.id.lv_zs_content));
        // Before its arrow is tapped the awards list starts GONE.
        ListView awards = zs.findViewById(R.id.lv_hj_content);
        assertEquals(View.GONE, awards.getVisibility());
        assertEquals(Arrays.asList("中职数学骨干教师培训", "培训机构：", "浙江师范大学", "培训时间：", "2020-07-13至2020-07-24", "学时：", "90"),
                unfold(zs, R.id.iv_px, R.id.lv_px_content));
        // The first award fills 13 texts, its title plus six label and value pairs, so index 13 in
        // the next check is the second award's title.
        assertEquals(Arrays.asList("优秀班主任", "奖励级别：", "市级", "获奖类别：", "荣誉称号", "参与角色：", "个人", "奖励名称：", "优秀班主任",
                "颁奖单位：", "杭州市教育局", "获奖日期：", "2019-09-10"), unfold(zs, R.id.iv_hj, R.id.lv_hj_content).subList(0, 13));
        assertEquals("数学建模竞赛指导", visibleTexts(awards).get(13));
        // Tapping the certificate arrow a second time folds that list back to GONE.
        unfold(zs, R.id.iv_zs, R.id.lv_zs_content);
        assertEquals(View.GONE, zs.findViewById(R.id.lv_zs_content).getVisibility());

        // The profile activity is still running below the certificate screen, so its rl_zz row can
        // be clicked directly.
        profile.findViewById(R.id.rl_zz).performClick();
        Activity zz = open(profile);
        assertEquals(TecherZzInfoAct.class, zz.getClass());
        // tv_zhicheng is a single TextView, so unfold returns one text.
        assertEquals(Arrays.asList("高级教师"), unfold(zz, R.id.iv_zc, R.id.tv_zhicheng));
        assertEquals(Arrays.asList("高级中学教师资格证", "证书编号：", "20083300141000892", "发证机关：", "浙江省教育厅", "获得日期：", "2008-07-05",
                "中等职业学校实习指导教师资格证", "证书编号：", "20123300141000331", "发证机关：", "杭州市教育局", "获得日期：", "2012-06-28"),
                unfold(zz, R.id.iv_zgz, R.id.lv_zgz_content));
    }

    @Test
    public void searchingANameOpensThatPersonAndTheirCertificates() {
        Activity list = openPersonnel("admin");
        searchFor(list, "周杰");
        // The search result opens from the list screen, the same way a tapped row does.
        Activity found = open(list);
        assertEquals(SearchPersonalInfoAct.class, found.getClass());
        assertEquals(Arrays.asList("周杰", "信息中心", "杭州云桥网络有限公司网络工程师"),
                Arrays.asList(text(found, R.id.tv_name), text(found, R.id.tv_group), text(found, R.id.tv_info)));

        found.findViewById(R.id.rl_zs).performClick();
        Activity zs = open(found);
        assertEquals(Arrays.asList("网络工程师（计算机技术与软件专业技术资格）", "资格级别：", "中级", "获得日期：", "2016-05-28",
                "信息安全工程师", "资格级别：", "中级", "获得日期：", "2020-11-07"), unfold(zs, R.id.iv_zs, R.id.lv_zs_content));
        found.findViewById(R.id.rl_zz).performClick();
        Activity zz = open(found);
        assertEquals(Arrays.asList("工程师"), unfold(zz, R.id.iv_zc, R.id.tv_zhicheng));
    }

    @Test
    public void thePlainUserOpensTheirOwnProfile() {
        // For this user the personnel entry goes straight to the user's own profile, titled 我的信息,
        // with no department list.
        Activity self = openPersonnel("teacher");
        assertEquals(SelfInfoAct.class, self.getClass());
        assertEquals(Arrays.asList("我的信息", "李明", "教务处", "杭州文澜出版社特约编辑"), Arrays.asList(text(self, R.id.tv_public_title_middle),
                text(self, R.id.tv_name), text(self, R.id.tv_group), text(self, R.id.tv_info)));
        self.findViewById(R.id.rl_zz).performClick();
        Activity zz = open(self);
        assertEquals(Arrays.asList("一级教师"), unfold(zz, R.id.iv_zc, R.id.tv_zhicheng));
        assertEquals("中等职业学校教师资格证", unfold(zz, R.id.iv_zgz, R.id.lv_zgz_content).get(0));
    }

    @Test
    public void anUnknownNameShowsThePromptAndNoPostShowsNone() {
        Activity list = openPersonnel("admin");
        searchFor(list, "王小二");
        Activity found = open(list);
        // An unknown name still starts SearchPersonalInfoAct, but it shows the toast and leaves
        // all three fields empty.
        assertEquals("未找到该教职工", toast());
        assertEquals(Arrays.asList("", "", ""),
                Arrays.asList(text(found, R.id.tv_name), text(found, R.id.tv_group), text(found, R.id.tv_info)));

        // Drops every post row whose stgh is T0004, the 工号 of the third staff member in the
        // department list, so the next search finds that person with no post and tv_info shows 无.
        PortalData.table("staffPosts").removeIf(post -> PortalData.str(post, "stgh").equals("T0004"));
        // The search is run again from the same list activity, because the first result screen did
        // not replace it.
        searchFor(list, "刘芳");
        Activity noPost = open(list);
        assertEquals(Arrays.asList("刘芳", "教务处", "无"),
                Arrays.asList(text(noPost, R.id.tv_name), text(noPost, R.id.tv_group), text(noPost, R.id.tv_info)));
    }
}
