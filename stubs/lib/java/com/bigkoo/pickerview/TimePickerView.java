// Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview), which no registry
// serves: an AlertDialog holding one android.widget.NumberPicker for each field that setType shows
// (tagged "year", "month" 1-12, "day", "hour", "minute", "second"); its 确定 button
// (BUTTON_POSITIVE) hands the chosen Date to the listener. Only the members the app calls.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final String[] TAGS = {"year", "month", "day", "hour", "minute", "second"};

    private final Builder builder;
    private final NumberPicker[] pickers = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Context context = builder.context;
        final Calendar date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        int startYear = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
        int endYear = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100;
        int[] values = {date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)};
        int[] mins = {startYear, 1, 1, 0, 0, 0};
        int[] maxs = {endYear, 12, date.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};

        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setTag(TAGS[i]);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setMinValue(mins[i]);
            picker.setMaxValue(maxs[i]);
            picker.setValue(values[i]);
            layout.addView(picker);
            if (builder.labels != null && i < builder.labels.length && builder.labels[i] != null
                    && builder.labels[i].length() > 0) {
                TextView label = new TextView(context);
                label.setText(builder.labels[i]);
                layout.addView(label);
            }
            pickers[i] = picker;
        }
        // 年、月变化时更新当月天数
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (pickers[2] != null) {
                    pickers[2].setMaxValue(pick(date).getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            }
        };
        if (pickers[0] != null) {
            pickers[0].setOnValueChangedListener(monthChanged);
        }
        if (pickers[1] != null) {
            pickers[1].setOnValueChangedListener(monthChanged);
        }

        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = pick(date);
                        // The range is applied only here, when 确定 is pressed, by replacing the
                        // pick with the start or end Calendar itself. The library's TimePickerView
                        // instead narrows its wheels to the range passed to setRangDate.
                        if (builder.startDate != null && chosen.before(builder.startDate)) {
                            chosen = builder.startDate;
                        }
                        if (builder.endDate != null && chosen.after(builder.endDate)) {
                            chosen = builder.endDate;
                        }
                        builder.listener.onTimeSelect(chosen.getTime(), layout);
                    }
                })
                .show();
    }

    /**
     * The shown pickers' values over the initial date (hidden fields keep the initial value);
     * the day is cut to the length of the chosen month.
     */
    private Calendar pick(Calendar initial) {
        Calendar c = (Calendar) initial.clone();
        int day = value(2, c.get(Calendar.DAY_OF_MONTH));
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, value(0, c.get(Calendar.YEAR)));
        c.set(Calendar.MONTH, value(1, c.get(Calendar.MONTH) + 1) - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        c.set(Calendar.HOUR_OF_DAY, value(3, c.get(Calendar.HOUR_OF_DAY)));
        c.set(Calendar.MINUTE, value(4, c.get(Calendar.MINUTE)));
        c.set(Calendar.SECOND, value(5, c.get(Calendar.SECOND)));
        return c;
    }

    private int value(int field, int def) {
        return pickers[field] != null ? pickers[field].getValue() : def;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        // 以下仅为外观设置，平台的 NumberPicker 和对话框保持自己的样式
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setContentSize(int textSize) {
            return this;
        }

        public Builder setBackgroundId(int backgroundId) {
            return this;
        }

        /**
         * The view is ignored here, whereas the library attaches its picker to the given decor
         * view.
         */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
