/*
 * Shows a summary of one received document: title, author, date and a comma-joined list of type
 * names. The ResultinfoBean passed as a Serializable extra supplies the id for the detail request
 * and the type list. After a successful fetch, the detail row opens ReceiverArticleContentAct and
 * the feedback row opens ReceiverArticleFeedBacklAct, both with the same bean. The title bar's
 * right button opens a popup menu with forward, feedback and delete, wired the same way as on the
 * content screen. Network failures on load or delete show a toast.
 */
package com.vallerix.school.module.home.act.recevierarticle;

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
import com.vallerix.school.module.home.act.sendarticle.SelectForwardAct;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.ReceiverArticleDetailResult;
import com.vallerix.school.module.home.model.ReceiverArticleResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.DimensUtil;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

/**
 * 收文详情页面
 */

public class ReceiverArticleDetailAct extends BaseActivity {

    /**
     * Intent key for the bean; this screen reuses the key when starting ReceiverArticleContentAct,
     * whose own key is also "data".
     */
    public static String DATA = "data";
    /**
     * Read once in initViews. getId drives the detail and delete requests, getSwgd gives the type
     * names and getZfjlid is passed on when forwarding.
     */
    private ReceiverArticleResult.ResultinfoBean data;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_type)
    private TextView tv_type;
    @ViewInject(R.id.tv_forward_person)
    private TextView tv_forward_person;
    @ViewInject(R.id.tv_from)
    private TextView tv_from;
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    @ViewInject(R.id.rl_detail)
    private RelativeLayout rl_detail;
    @ViewInject(R.id.rl_feed_back)
    private RelativeLayout rl_feed_back;

    @ViewInject(R.id.tv_pop_tips)
    private TextView tv_pop_tips;
    /**
     * popView is inflated once and reused. popWindow is rebuilt on every showPopBottom call, and
     * the menu clicks dismiss the latest one.
     */
    private View popView;
    private CustomPopWindow popWindow;
    private ImageView iv_forward,iv_feedback,iv_del;
    private TextView tv_forward,tv_feedback,tv_del;
    @Override
    protected void initViews() {
        data = (ReceiverArticleResult.ResultinfoBean) getIntent().getSerializableExtra(DATA);
        setSwipeBackEnable(true);
        setTitleMiddleText("收文详情");
        showTitleRightBtn("",R.mipmap.icon_more_normal);
        showTitleLeftBtn();
        initPopView();
        getData();
       // Runs after initPopView, because it styles and wires the popup item views that initPopView
       // looked up.
       changeStatus();
        // The right-hand title view, shown by showTitleRightBtn above, opens the forward, feedback
        // and delete menu.
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                showPopBottom();
            }
        });
    }

    private void initPopView() {
        // Inflated with no parent; the item views are kept in fields for changeStatus to style and
        // wire.
        popView = LayoutInflater.from(this).inflate(R.layout.pop_receiver_articlelayout, null);
        tv_forward = popView.findViewById(R.id.tv_forward);
        tv_feedback = popView.findViewById(R.id.tv_feedback);
        tv_del = popView.findViewById(R.id.tv_del);
        iv_feedback = popView.findViewById(R.id.iv_feedback);
        iv_forward = popView.findViewById(R.id.iv_forward);
        iv_del = popView.findViewById(R.id.iv_del);
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_receiver_article_detail;
    }

    private void getData() {
        // Only title, author and date come from the response; the type list comes from the bean
        // passed in the Intent.
        HomeDataTool.getInstance().getReceiverArticleDetail(true, this,data.getId(),"",new VolleyCallBack<ReceiverArticleDetailResult>() {
            @Override
            public void loadSucceed(ReceiverArticleDetailResult result) {
                if(result.isSucc()){
                    tv_title.setText(result.getResultinfo().getTitle());
                    tv_from.setText(result.getResultinfo().getAuthor());
                    // Each getLxmc name is followed by a comma, and the last comma is dropped. For
                    // example, "A" and "B" give "A,B," and then "A,B". An empty list leaves types
                    // as "", so tv_type keeps whatever text it already had.
                    String types = "";
                    for(int i=0;i<data.getSwgd().size();i++){
                        types += data.getSwgd().get(i).getLxmc()+",";
                    }
                    if(types.length()>1){
                        tv_type.setText(types.substring(0,types.length()-1));
                    }
                    tv_date.setText(result.getResultinfo().getAddDate());

                    // The rows are wired only after a successful response, so tapping them does
                    // nothing before the data arrives or after a failure.
                    rl_detail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent =new Intent(ReceiverArticleDetailAct.this,ReceiverArticleContentAct.class);
                            // Uses this class's DATA key, which has the same value as
                            // ReceiverArticleContentAct.DATA, so the content screen finds the
                            // bean.
                            intent.putExtra(DATA,data);
                            startActivity(intent);
                        }
                    });

                    rl_feed_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent =new Intent(ReceiverArticleDetailAct.this,ReceiverArticleFeedBacklAct.class);
                            // Passes the same bean to the feedback screen under that screen's own
                            // key.
                            intent.putExtra(ReceiverArticleFeedBacklAct.DATA,data);
                            startActivity(intent);
                        }
                    });

                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                // Any Volley error shows a generic network message; the rows stay unwired.
                Tips.instance.tipShort("网络异常，请检查网络");
            }
        });
    }

    //显示popWindow
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopBottom() {
        // Wraps the same popView in a new focusable window that closes on outside touches.
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create();
        //弹窗的位置居中
        int width = DimensUtil.getScreenWidth(this)-DimensUtil.dip2px(this,100)-DimensUtil.dip2px(this,8);
        // The horizontal offset is the screen width minus 108dp. If dip2px scales by a density of
        // 3 on a 1080px-wide screen, that is 1080 - 300 - 24 = 756px.
        popWindow.showAsDropDown(tv_pop_tips,width,0,Gravity.CENTER);
    }

    //改变默认状态
    private void changeStatus() {

        // Gives each menu item white text and its icon as a background image before the handlers
        // are attached.
        tv_forward.setTextColor(Color.parseColor("#FFFFFF"));
        iv_forward.setBackgroundResource(R.mipmap.icon_forward);

        tv_del.setTextColor(Color.parseColor("#FFFFFF"));
        tv_feedback.setTextColor(Color.parseColor("#FFFFFF"));
        iv_del.setBackgroundResource(R.mipmap.icon_delete_normal);
        iv_feedback.setBackgroundResource(R.mipmap.icon_submit_normal);


        tv_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(ReceiverArticleDetailAct.this,SelectForwardAct.class);
                // Forwarding sends the bean's getZfjlid value, not its getId, to SelectForwardAct,
                // then closes the menu.
                intent.putExtra(SelectForwardAct.ID,data.getZfjlid());
                startActivity(intent);
                popWindow.dissmiss();
            }
        });

        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIAlertView uiAlertView = new UIAlertView(ReceiverArticleDetailAct.this);
                uiAlertView.setMessage("确定要删除本次收文？", Gravity.CENTER);
                uiAlertView.setMinHeight(200);
                // Both buttons share one listener factory, which acts only when it receives
                // BUTTON_POSITIVE.
                uiAlertView.setNegativeButton("取消", delListener());
                uiAlertView.setPositiveButton("确定", delListener());
                uiAlertView.show();

                // The menu closes as soon as the dialog appears, so the dialog is what remains on
                // screen.
                popWindow.dissmiss();
            }
        });

        tv_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(ReceiverArticleDetailAct.this,ReceiverArticleFeedBacklAct.class);
                intent.putExtra(ReceiverArticleFeedBacklAct.DATA,data);
                startActivity(intent);
                popWindow.dissmiss();
            }
        });
    }

    @NonNull
    private DialogInterface.OnClickListener delListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        delReceiver();
                        break;
                }
            }
        };
    }

    //删除收文
    private void delReceiver() {
        // Deletes by the bean's getId and shows the server's prompt text in both outcomes; the
        // screen stays open.
        HomeDataTool.getInstance().delReciverArticle(true, this,data.getId(),new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if(result.isSucc()){
                    Tips.instance.tipShort(result.getPromptinfo());
                }else{
                    Tips.instance.tipShort(result.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                // A network failure on delete shows the same generic message used when loading
                // fails.
                Tips.instance.tipShort("网络异常，请检查网络");
            }
        });
    }

}
