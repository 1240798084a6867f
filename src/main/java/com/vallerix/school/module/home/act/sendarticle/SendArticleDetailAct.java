/*
 * Shows the detail of one sent article and offers forward, delete and submit actions from a pop-up
 * menu. initViews reads the article id and status from the intent, inflates the menu view once and
 * caches its widgets, and then lets changeStatus style and wire those widgets for that status.
 * getData fills the header fields and renders the body in the web view, and onResume calls it
 * again. The title bar's right button opens the menu. Delete and submit each go through a
 * confirmation dialog, and only its positive button starts the request, whose result is shown as a
 * short tip.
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
import com.vallerix.school.utils.StringUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;
import com.vallerix.school.views.customwebview.ProgressWebView;

public class SendArticleDetailAct extends BaseActivity {
    /**
     * Intent extra keys read in initViews; a caller supplies the article id under ID and the
     * status code under STATUS.
     */
    public static String ID = "id";
    public static String STATUS = "status";
    @ViewInject(R.id.webView)
    private ProgressWebView webView;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_host)
    private TextView tv_host;
    @ViewInject(R.id.tv_assistant)
    private TextView tv_assistant;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.tv_pop_tips)
    private TextView tv_pop_tips;
    /**
     * Rebuilt on each showPopBottom call; the forward, delete and submit handlers call dissmiss on
     * it, which works because they can only be tapped while a built menu is showing.
     */
    private CustomPopWindow popWindow;
    /**
     * Inflated once and reused by every menu built in showPopBottom, so colors and listeners set
     * once in changeStatus carry over to each showing.
     */
    private View popView;
    private TextView tv_forward;
    private TextView tv_del;
    private TextView tv_submit;
    private ImageView iv_submit;
    private ImageView iv_forward;
    private ImageView iv_del;
    private String id="";
    private String status="";

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        id = getIntent().getStringExtra(ID);
        status= getIntent().getStringExtra(STATUS);

        setTitleMiddleText("发文内容");
        // Inflated without a parent because it is hosted by the pop-up window rather than the
        // activity layout.
        popView= LayoutInflater.from(this).inflate(R.layout.pop_send_articlelayout,null);
        tv_forward= (TextView) popView.findViewById(R.id.tv_forward);
        tv_submit= (TextView) popView.findViewById(R.id.tv_submit);
        tv_del= (TextView) popView.findViewById(R.id.tv_del);
        iv_submit= (ImageView) popView.findViewById(R.id.iv_submit);
        iv_forward= (ImageView) popView.findViewById(R.id.iv_forward);
        iv_del= (ImageView) popView.findViewById(R.id.iv_del);
        // Must run after the menu widgets above are looked up, since it sets their colors, icons
        // and listeners; it runs only here, so the menu reflects the status passed in at launch.
        changeStatus();
        getData();
        showTitleRightBtn("",R.mipmap.icon_more_normal);
        // public_title_right comes from BaseActivity; tapping it opens the action menu.
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                showPopBottom();
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_send_article_detail;
    }

    /**
     * Requests the article by id. On success it fills the title, host, assistant and date text
     * views and loads the body into the web view; a failed request leaves the screen as it was.
     */
    private void getData() {
        HomeDataTool.getInstance().getSendArticleDetail(true, this, id, new VolleyCallBack<SendArticleResult>() {
            @Override
            public void loadSucceed(SendArticleResult result) {
                if (result.isSucc()) {
                        tv_title.setText(result.getResultinfo().getSy());
                        tv_host.setText(result.getResultinfo().getZsdw());
                        tv_assistant.setText(result.getResultinfo().getCsdw());
                        tv_time.setText(result.getResultinfo().getSqrq());
                        // Semicolons in this field become commas before the text goes through
                        // StringUtils.asciiToString to produce the markup that is loaded.
                        String content = result.getResultinfo().getFwfjdz().replaceAll(";",",");
                        // The inline style makes images fill the width with proportional height,
                        // sets the body font size and a white background. Relative links in the
                        // content resolve against the base URL.
                        webView.loadDataWithBaseURL("http://www.school.example/",
                                "<style type=\"text/css\"> img{width: 100%; height: auto; display: block; text-align:center;} " +
                                        "body {font-size:30;} " +
                                        "body {background-color: #ffffff;} " +
                                        "</style>" +
                                        StringUtils.asciiToString(content), "text/html", "utf-8", null);
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }
    /**
     * 初始化popwindow
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopBottom() {
        // Focusable plus outside-touchable means a tap outside the menu or the back key closes it.
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .setFocusable(true)//是否获取焦点
                .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                .create();
        // Horizontal offset that pushes the menu toward the right edge: screen width minus 100dp
        // minus 8dp. For a 1080px-wide screen at density 3 that gives 1080 - 300 - 24 = 756px.
        int x= DimensUtil.getScreenWidth(this)-DimensUtil.dip2px(this,100)-DimensUtil.dip2px(this,8);
        popWindow.showAsDropDown(tv_pop_tips,x,0, Gravity.CENTER);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the detail whenever the activity comes back to the foreground, for example on
        // return from SelectForwardAct.
        getData();
    }

    /**
     * Maps the status code to the menu's look. Only "2" enables forward, and only "4" enables
     * delete and submit. "0", "1" and "3" grey out every item, and any other value leaves the
     * layout defaults. The greyed items get no click listener from this code, so tapping them does
     * nothing here.
     */
    private void changeStatus() {
        switch (status) {


            case "0":
                tv_forward.setTextColor(Color.parseColor("#FFB3B3B3"));
                iv_forward.setBackgroundResource(R.mipmap.icon_forwarding_disable);
                tv_del.setTextColor(Color.parseColor("#FFB3B3B3"));
                tv_submit.setTextColor(Color.parseColor("#FFB3B3B3"));
                iv_del.setBackgroundResource(R.mipmap.icon_delete_disable);
                iv_submit.setBackgroundResource(R.mipmap.icon_submit_disable);
                break;
            case "1":

                tv_forward.setTextColor(Color.parseColor("#FFB3B3B3"));
                iv_forward.setBackgroundResource(R.mipmap.icon_forwarding_disable);
                tv_del.setTextColor(Color.parseColor("#FFB3B3B3"));
                tv_submit.setTextColor(Color.parseColor("#FFB3B3B3"));
                iv_del.setBackgroundResource(R.mipmap.icon_delete_disable);
                iv_submit.setBackgroundResource(R.mipmap.icon_submit_disable);
                break;
            case "2":
                tv_forward.setTextColor(Color.parseColor("#FFFFFF"));
                iv_forward.setBackgroundResource(R.mipmap.icon_forward);
                tv_del.setTextColor(Color.parseColor("#FFB3B3B3"));
                tv_submit.setTextColor(Color.parseColor("#FFB3B3B3"));
                iv_del.setBackgroundResource(R.mipmap.icon_delete_disable);
                iv_submit.setBackgroundResource(R.mipmap.icon_submit_disable);
                // Forward opens SelectForwardAct with this article's id and then closes the menu.
                tv_forward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(SendArticleDetailAct.this,SelectForwardAct.class).putExtra(SelectForwardAct.ID, id));
                        popWindow.dissmiss();
                    }
                });
                break;

            case "3":
                tv_forward.setTextColor(Color.parseColor("#FFB3B3B3"));
                iv_forward.setBackgroundResource(R.mipmap.icon_forwarding_disable);
                tv_del.setTextColor(Color.parseColor("#FFB3B3B3"));
                tv_submit.setTextColor(Color.parseColor("#FFB3B3B3"));
                iv_del.setBackgroundResource(R.mipmap.icon_delete_disable);
                iv_submit.setBackgroundResource(R.mipmap.icon_submit_disable);
                break;
            case "4":
                tv_forward.setTextColor(Color.parseColor("#FFB3B3B3"));
                iv_forward.setBackgroundResource(R.mipmap.icon_forwarding_disable);
                tv_del.setTextColor(Color.parseColor("#FFFFFF"));
                tv_submit.setTextColor(Color.parseColor("#FFFFFF"));
                iv_del.setBackgroundResource(R.mipmap.icon_delete_normal);
                iv_submit.setBackgroundResource(R.mipmap.icon_submit_normal);
                // Delete asks for confirmation first. Both buttons use delListener, which acts
                // only on the positive button, so cancel starts no request.
                tv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIAlertView uiAlertView = new UIAlertView(SendArticleDetailAct.this);
                        uiAlertView.setMessage("确定要删除本次发文？", Gravity.CENTER);
                        uiAlertView.setMinHeight(200);
                        uiAlertView.setNegativeButton("取消", delListener());
                        uiAlertView.setPositiveButton("确定", delListener());
                        uiAlertView.show();
                        // The menu closes at once while the dialog stays on screen.
                        popWindow.dissmiss();
                    }
                });
                // Submit follows the same confirm-then-request pattern as delete, through
                // subListener.
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIAlertView uiAlertView = new UIAlertView(SendArticleDetailAct.this);
                        uiAlertView.setMessage("确定要提交本次发文？", Gravity.CENTER);
                        uiAlertView.setMinHeight(200);
                        uiAlertView.setNegativeButton("取消", subListener());
                        uiAlertView.setPositiveButton("确定", subListener());
                        uiAlertView.show();
                        popWindow.dissmiss();
                    }
                });
                break;

        }
    }

    /**
     * Sends the delete request for this id. Success and failure responses both show the server's
     * prompt text, and a network error shows a fixed message. The screen is not refreshed or
     * closed afterwards.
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
                Tips.instance.tipShort("网络异常，请检查网络");
            }
        });
    }

    /**
     * Sends the submit request for this id, with the same tip handling as delArticle and no
     * refresh afterwards.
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
                Tips.instance.tipShort("网络异常，请检查网络");
            }
        });
    }

    /**
     * Returns a dialog listener that calls submitArticle for BUTTON_POSITIVE and ignores every
     * other button.
     */
    @NonNull
    private DialogInterface.OnClickListener subListener() {
        return new DialogInterface.OnClickListener() {
            @Override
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
     * Returns a dialog listener that calls delArticle for BUTTON_POSITIVE and ignores every other
     * button.
     */
    @NonNull
    private DialogInterface.OnClickListener delListener() {
        return new DialogInterface.OnClickListener() {
            @Override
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
