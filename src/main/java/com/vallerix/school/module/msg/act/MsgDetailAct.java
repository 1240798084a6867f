/*
 * Shows one message. initViews reads the id extra, asks MsgDataTool for the detail, and on a
 * successful reply fills the title, sender, time and body views and lists any attachment names.
 * Only after that success does it call getUnReadCount, which posts an event carrying the new
 * count. A reply marked unsuccessful just shows the server prompt, and a network failure leaves
 * the views blank.
 */
package com.vallerix.school.module.msg.act;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.msg.factory.MsgDataTool;
import com.vallerix.school.module.msg.model.ZnMsgDetailResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

/**
 * 消息详细；打开即由服务器置为已阅，随后刷新未读消息数
 */
public class MsgDetailAct extends BaseActivity {
    /**
     * Intent extra key for the message id; MsgFrg puts the entry's xxid under it.
     */
    public static String ID = "id";
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_sender)
    private TextView tv_sender;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.tv_content)
    private TextView tv_content;
    @ViewInject(R.id.tv_attachment)
    private TextView tv_attachment;

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("消息详情");
        // Passing true shows a loading dialog while the request runs.
        MsgDataTool.getInstance().getMsgDetail(true, this, getIntent().getStringExtra(ID), new VolleyCallBack<ZnMsgDetailResult>() {
            @Override
            public void loadSucceed(ZnMsgDetailResult result) {
                if (result.isSucc() && result.getResultinfo() != null) {
                    ZnMsgDetailResult.ResultinfoBean data = result.getResultinfo();
                    tv_title.setText(data.getXxbt());
                    tv_sender.setText(data.getXxfsr());
                    tv_time.setText(data.getXxfssj());
                    tv_content.setText(data.getXxzw());
                    StringBuilder files = new StringBuilder();
                    // Checks the four attachment slots and skips null or empty ones. Each kept
                    // name gets a leading newline, so files "a" and "b" give "\na\nb" and appear
                    // on separate lines below the prefix.
                    for (String file : new String[]{data.getXxfj1(), data.getXxfj2(), data.getXxfj3(), data.getXxfj4()}) {
                        if (!TextUtils.isEmpty(file)) {
                            files.append("\n").append(file);
                        }
                    }
                    // With no attachments the label's visibility is left as the layout set it.
                    if (files.length() > 0) {
                        tv_attachment.setText("附件：" + files);
                        tv_attachment.setVisibility(View.VISIBLE);
                    }
                    // Requested only after the detail succeeds, so the count reflects the read
                    // mark that the detail request made.
                    MsgDataTool.getInstance().getUnReadCount(MsgDetailAct.this);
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
    protected int getChildInflateLayout() {
        return R.layout.act_msg_detail;
    }
}
