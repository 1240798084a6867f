/*
 * Shows one received document and lets the user read, write or change their feedback on it.
 * initViews reads the document bean from the intent and starts two independent requests. getData
 * fills the title, author, date and HTML body. getFeedBakcContent decides whether saved feedback
 * is shown as read-only text or the editable field is shown. The right title button works as a
 * two-step toggle driven by its label: from 编辑 it only switches to editing and relabels to 完成, and
 * from any other label it saves the trimmed field text and closes on success.
 */
package com.vallerix.school.module.home.act.recevierarticle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.base.BaseResponse;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.ReceiverArticleDetailFeedBackResult;
import com.vallerix.school.module.home.model.ReceiverArticleDetailResult;
import com.vallerix.school.module.home.model.ReceiverArticleResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.StringUtils;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;
import com.vallerix.school.views.customwebview.ProgressWebView;

public class ReceiverArticleFeedBacklAct extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key. The starting activity must put a ReceiverArticleResult.ResultinfoBean
     * under it, because both requests call data.getId() without a null check.
     */
    public static String DATA = "data";
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_from)
    private TextView tv_from;
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    @ViewInject(R.id.webView)
    private ProgressWebView webView;
    @ViewInject(R.id.et_feedback)
    private EditText et_feedback;
    @ViewInject(R.id.tv_feedback_content)
    private TextView tv_feedback_content;
    private ReceiverArticleResult.ResultinfoBean data;

    @Override
    protected void initViews() {
        data = (ReceiverArticleResult.ResultinfoBean) getIntent().getSerializableExtra(DATA);
        setSwipeBackEnable(true);
        setTitleMiddleText("收文内容");
        // The label starts as 编辑. Even when no feedback exists and the field is already visible,
        // the first tap only takes the edit branch, so saving needs a second tap.
        showTitleRightBtn("编辑", 0);
        showTitleLeftBtn();
        getData();
        getFeedBakcContent();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_receiver_article_feedback_detail;
    }

    private void getData() {
        // The empty fourth argument is passed as given. On failure the header and body stay blank,
        // because loadFailed does nothing.
        HomeDataTool.getInstance().getReceiverArticleDetail(true, this, data.getId(), "", new VolleyCallBack<ReceiverArticleDetailResult>() {
            @Override
            public void loadSucceed(ReceiverArticleDetailResult result) {
                if (result.isSucc()) {
                    tv_title.setText(result.getResultinfo().getTitle());
                    tv_from.setText(result.getResultinfo().getAuthor());
                    tv_date.setText(result.getResultinfo().getAddDate());
                    // Semicolons in the body become commas before StringUtils.asciiToString
                    // converts it. The prepended style block scales images to full width with
                    // their aspect ratio kept, and sets a white background and a fixed body font
                    // size. Relative links and image paths in the HTML resolve against the base
                    // URL.
                    final String content = result.getResultinfo().getContent().replaceAll(";", ",");
                    webView.loadDataWithBaseURL("http://www.school.example/", "<style type=\"text/css\"> img{width: 100%; height: auto; display: block; text-align:center;} body {font-size:30;} body {background-color: #ffffff;} </style>" + StringUtils.asciiToString(
                            content), "text/html", "utf-8", null);
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    //获取编辑内容
    private void getFeedBakcContent() {
        HomeDataTool.getInstance().getReciverArticleFeedBakcContent(true, this, data.getId(), new VolleyCallBack<ReceiverArticleDetailFeedBackResult>() {
            @Override
            public void loadSucceed(ReceiverArticleDetailFeedBackResult result) {
                if (result.isSucc()) {
                    // A null or empty fkxx means no feedback is saved yet, so the editable field
                    // is shown at once; otherwise the read-only text view carries it.
                    if (result.getResultinfo().getFkxx() == null || result.getResultinfo().getFkxx().isEmpty()) {
                        et_feedback.setVisibility(View.VISIBLE);
                        tv_feedback_content.setVisibility(View.GONE);
                    } else {
                        et_feedback.setVisibility(View.GONE);
                        tv_feedback_content.setText(result.getResultinfo().getFkxx());
                        // The field holds the saved text too, so 编辑 changes it rather than
                        // starting over.
                        et_feedback.setText(result.getResultinfo().getFkxx());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    //保存编辑内容
    private void saveFeedBakcContent() {
        // The field text is trimmed before sending, so whitespace-only input goes out as an empty
        // string. A successful reply shows the server's prompt and closes the screen; an
        // unsuccessful one shows the prompt and leaves editing open.
        HomeDataTool.getInstance().saveReciverArticleFeedBakcContent(true, this, data.getId(), et_feedback.getText().toString().trim(), new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result.isSucc()) {
                    Tips.instance.tipShort(result.getPromptinfo());
                    finish();
                } else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class's onClick runs first; only the right title button is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.public_title_right:
                // The label is the only edit-mode flag. 编辑 means viewing, and after the switch to
                // 完成 every further tap saves.
                if ("编辑".equals(tv_public_title_right.getText())) {
                    showTitleRightBtn("完成", 0);
                    et_feedback.setVisibility(View.VISIBLE);
                    tv_feedback_content.setVisibility(View.GONE);
                } else {
                    saveFeedBakcContent();
                }
                break;
        }
    }
}
