// Stand-in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview), which no
// registry serves: an AlertDialog holding one android.widget.NumberPicker (tagged "options") over
// the items of setPicker; its 确定 button (BUTTON_POSITIVE) hands the chosen index to the listener
// as options1 (options2 and options3 are 0). Only the members the app calls.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<String> items = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<String> items) {
        this.items = items;
    }

    public void show() {
        final NumberPicker picker = new NumberPicker(builder.context);
        picker.setTag("options");
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (!items.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(items.size() - 1);
            picker.setDisplayedValues(items.toArray(new String[items.size()]));
        }
        AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 没有选项时无可选
                        if (!items.isEmpty()) {
                            builder.listener.onOptionsSelect(picker.getValue(), 0, 0, picker);
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        // 以下仅为外观设置，平台的 NumberPicker 保持自己的样式
        public Builder setDividerColor(int dividerColor) {
            // The colour is dropped here, while Android-PickerView paints its wheel's divider
            // lines with it; the two setters below drop theirs as well, where the library applies
            // them to the wheel's text colour and size.
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            return this;
        }

        public Builder setContentTextSize(int textSize) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
