/*
 * Shows one sent article's details and a popup menu of actions that are enabled or disabled by the
 * review status the caller passes in. initViews reads the id and status extras, inflates the popup
 * content once and starts getData, which fills the text views when the response arrives. Each tap
 * on the title's right button builds a new popup window around that same inflated view, shows it,
 * and then changeStatus recolours its items and attaches click listeners for status "2" (forward)
 * and status "4" (delete and submit). Delete and submit first show a confirmation dialog, and only
 * its positive button sends the request.
 */
package com.vallerix.school.module.home.act.sendarticle;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.aries.ui.widget.alert.UIAlertView;
import com.example.zhouwei.library.CustomPopWindow;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.base.BaseResponse;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.SendArticleResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.DimensUtil;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

// 我的发文--详细信息
public class MyArticleDetailAct extends BaseActivity {

    /**
     * Intent extra key for the article id; the list screen puts each item's id under this key.
     */
    public static String ID = "id";

    /**
     * Intent extra key for the review status code. The code is a string from "0" to "4" and sets
     * both the status label and which popup items work.
     */
    public static String STATUS = "status";

    @ViewInject(R.id.tv_type_title)
    private TextView tv_type_title;
    @ViewInject(R.id.tv_nature)
    private TextView tv_nature;
    @ViewInject(R.id.tv_whether)
    private TextView tv_whether;
    @ViewInject(R.id.tv_host)
    private TextView tv_host;
    @ViewInject(R.id.tv_assistant)
    private TextView tv_assistant;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;

    /**
     * A new window is assigned on every showPopBottom call. The item listeners dismiss whichever
     * window was created last.
     */
    private CustomPopWindow popWindow;
    /**
     * Inflated once and shared by every popup window, so colours and listeners set by changeStatus
     * stay on it between showings.
     */
    private View popView;
    /**
     * Anchor that the popup drops down from; the horizontal offset is computed in showPopBottom.
     */
    @ViewInject(R.id.tv_pop_tips)
    private TextView tv_pop_tips;

    private TextView tv_forward;
    private TextView tv_submit;
    private TextView tv_del;
    private ImageView iv_forward;
    private ImageView iv_del;
    private ImageView iv_submit;

    @ViewInject(R.id.rl_detail)
    private RelativeLayout rl_detail;

    @ViewInject(R.id.rl_forward_person)
    private RelativeLayout rl_forward_person;
    @ViewInject(R.id.tv_forward_person)
    private TextView tv_forward_person;

    private String id = "";
    /**
     * Replaced by the intent extra in initViews. The caller must supply that extra, because a null
     * status makes both switch statements throw NullPointerException.
     */
    private String status = "";

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_my_send_article_detail;
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        showTitleLeftBtn();

        id = getIntent().getStringExtra(ID);
        status = getIntent().getStringExtra(STATUS);

        setTitleMiddleText("发文管理");

        // Inflated with no parent so it can become popup content. Its children are looked up once
        // here so changeStatus can restyle them later.
        popView = LayoutInflater.from(MyArticleDetailAct.this).inflate(R.layout.pop_send_articlelayout, null);
        tv_forward = popView.findViewById(R.id.tv_forward);
        tv_submit = popView.findViewById(R.id.tv_submit);
        tv_del = popView.findViewById(R.id.tv_del);

        iv_submit = popView.findViewById(R.id.iv_submit);
        iv_forward = popView.findViewById(R.id.iv_forward);
        iv_del = popView.findViewById(R.id.iv_del);

        // Loads asynchronously, so the detail fields stay blank until the response is handled.
        getData(id);

        // No text, only the "more" icon; its click opens the action popup.
        showTitleRightBtn("", R.mipmap.icon_more_normal);
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                showPopBottom();
            }
        });

        rl_detail.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                // Opens the full detail screen with the same id and status that this screen
                // received.
                Intent intent = new Intent(MyArticleDetailAct.this, SendArticleDetailAct.class);
                intent.putExtra(SendArticleDetailAct.ID, id);
                intent.putExtra(SendArticleDetailAct.STATUS, status);
                startActivity(intent);
            }
        });

        rl_forward_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row opens the forward picker with only the id. Unlike the popup's forward
                // item, it does not depend on the status.
                Intent intent = new Intent(MyArticleDetailAct.this, SelectForwardAct.class);
                intent.putExtra(SelectForwardAct.ID, id);
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the detail fields from the response. An unsuccessful result or a network failure
     * leaves the fields unchanged and shows nothing.
     */
    private void getData(String id) {
        HomeDataTool.getInstance().getSendArticleDetail(true, this, id, new VolleyCallBack<SendArticleResult>() {
            @Override
            public void loadSucceed(SendArticleResult result) {
                if (result.isSucc()) {
                    tv_type_title.setText(result.getResultinfo().getSy());
                    tv_nature.setText(result.getResultinfo().getXz());
                    tv_host.setText(result.getResultinfo().getZsdw());
                    tv_assistant.setText(result.getResultinfo().getCsdw());
                    // Only "1" shows 是; any other value shows 否.
                    if (result.getResultinfo().getSfhq().equals("1")) {
                        tv_whether.setText("是");
                    } else {
                        tv_whether.setText("否");
                    }
                    String statusInfo = "";
                    // The label comes from the status passed in the intent, not from the response.
                    // For example "2" shows 审核通过, and any code outside 0–4 leaves the label empty.
                    switch (status) {
                        case "0":
                            statusInfo = "无";
                            break;
                        case "1":
                            statusInfo = "审核中";
                            break;
                        case "2":
                            statusInfo = "审核通过";
                            break;
                        case "3":
                            statusInfo = "审核退回";
                            break;
                        case "4":
                            statusInfo = "未提交";
                            break;
                    }
                    tv_status.setText(statusInfo);
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopBottom() {
        // Focusable and outside-touchable, so a tap outside the popup closes it.
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create();
        // Horizontal offset equals the screen width minus the pixel values that dip2px returns for
        // 100 and 8. For example, with a width of 1080 and returns of 300 and 24, the offset is
        // 1080 − 300 − 24 = 756.
        int width = DimensUtil.getScreenWidth(this) - DimensUtil.dip2px(this, 100) - DimensUtil.dip2px(this, 8);
        popWindow.showAsDropDown(tv_pop_tips, width, 0, Gravity.CENTER);
        // Runs after showing so the shared popView is styled for the current status; the status
        // never changes while this screen is open.
        changeStatus();
    }

    /**
     * Every case sets all six item colours and icons: grey #FFB3B3B3 with "disable" icons for
     * unavailable items, white with normal icons for available ones. Items left disabled get no
     * click listener from this method.
     */
    private void changeStatus() {
        switch (status) {

            //无
            case "0":
                tv_forward.setTextColor(Color.parseColor("#FFB3B3B3"));
                iv_forward.setBackgroundResource(R.mipmap.icon_forwarding_disable);
                tv_del.setTextColor(Color.parseColor("#FFB3B3B3"));
                tv_submit.setTextColor(Color.parseColor("#FFB3B3B3"));
                iv_del.setBackgroundResource(R.mipmap.icon_delete_disable);
                iv_submit.setBackgroundResource(R.mipmap.icon_submit_disable);

                break;

            //审核中
            case "1":
                tv_forward.setTextColor(Color.parseColor("#FFB3B3B3"));
                iv_forward.setBackgroundResource(R.mipmap.icon_forwarding_disable);
                tv_del.setTextColor(Color.parseColor("#FFB3B3B3"));
                tv_submit.setTextColor(Color.parseColor("#FFB3B3B3"));
                iv_del.setBackgroundResource(R.mipmap.icon_delete_disable);
                iv_submit.setBackgroundResource(R.mipmap.icon_submit_disable);


                break;

            //审核通过
            case "2":
                // Only an approved article can be forwarded.
                tv_forward.setTextColor(Color.parseColor("#FFFFFF"));
                iv_forward.setBackgroundResource(R.mipmap.icon_forward);
                tv_del.setTextColor(Color.parseColor("#FFB3B3B3"));
                tv_submit.setTextColor(Color.parseColor("#FFB3B3B3"));
                iv_del.setBackgroundResource(R.mipmap.icon_delete_disable);
                iv_submit.setBackgroundResource(R.mipmap.icon_submit_disable);


                tv_forward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the forward picker for this article and then closes the popup.
                        Intent intent = new Intent(MyArticleDetailAct.this, SelectForwardAct.class);
                        intent.putExtra(SelectForwardAct.ID, id);
                        startActivity(intent);
                        popWindow.dissmiss();
                    }
                });

                break;

            //审核退回
            case "3":
                tv_forward.setTextColor(Color.parseColor("#FFB3B3B3"));
                iv_forward.setBackgroundResource(R.mipmap.icon_forwarding_disable);
                tv_del.setTextColor(Color.parseColor("#FFB3B3B3"));
                tv_submit.setTextColor(Color.parseColor("#FFB3B3B3"));
                iv_del.setBackgroundResource(R.mipmap.icon_delete_disable);
                iv_submit.setBackgroundResource(R.mipmap.icon_submit_disable);


                break;

            //未提交
            case "4":
                // Only an unsubmitted article can be deleted or submitted.
                tv_forward.setTextColor(Color.parseColor("#FFB3B3B3"));
                iv_forward.setBackgroundResource(R.mipmap.icon_forwarding_disable);
                tv_del.setTextColor(Color.parseColor("#FFFFFF"));
                tv_submit.setTextColor(Color.parseColor("#FFFFFF"));
                iv_del.setBackgroundResource(R.mipmap.icon_delete_normal);
                iv_submit.setBackgroundResource(R.mipmap.icon_submit_normal);

                tv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both dialog buttons get a listener, but it only acts on BUTTON_POSITIVE,
                        // so 取消 just closes the dialog. The popup is dismissed right after the
                        // dialog appears.
                        UIAlertView uiAlertView = new UIAlertView(MyArticleDetailAct.this);
                        uiAlertView.setMessage("确定要删除本次发文？", Gravity.CENTER);
                        uiAlertView.setMinHeight(200);
                        uiAlertView.setNegativeButton("取消", delListener());
                        uiAlertView.setPositiveButton("确定", delListener());
                        uiAlertView.show();
                        popWindow.dissmiss();
                    }
                });

                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same confirmation flow as delete, but the positive button calls
                        // submitArticle.
                        UIAlertView uiAlertView = new UIAlertView(MyArticleDetailAct.this);
                        uiAlertView.setMessage("确定要提交本次发文？", Gravity.CENTER);
                        uiAlertView.setMinHeight(200);
                        uiAlertView.setNegativeButton("取消", subListener());
                        uiAlertView.setPositiveButton("确定", subListener());
                        uiAlertView.show();
                        popWindow.dissmiss();
                    }
                });

                break;

            default:
                break;
        }
    }

    /**
     * Shows the server's prompt text whether the delete succeeded or not. The screen is neither
     * closed nor refreshed, and a network failure shows nothing.
     */
    private void delArticle() {
        HomeDataTool.getInstance().delSendArticle(true, this, id, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result.isSucc()) {
                    Tips.instance.tipShort(result.getPromptinfo());
                } else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    /**
     * Mirrors delArticle for submission: it shows the server prompt on any response and stays
     * silent on a network failure.
     */
    private void submitArticle() {
        HomeDataTool.getInstance().submitArticle(true, this, id, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result.isSucc()) {
                    Tips.instance.tipShort(result.getPromptinfo());
                } else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    /**
     * Builds a new listener on each call. Any button other than the positive one falls through the
     * switch and does nothing.
     */
    @NonNull
    private DialogInterface.OnClickListener subListener() {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        submitArticle();
                        break;
                }
            }
        };
    }

    /**
     * Same pattern as subListener, but the positive button triggers delArticle.
     */
    @NonNull
    private DialogInterface.OnClickListener delListener() {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        delArticle();
                        break;
                }
            }
        };
    }

}
