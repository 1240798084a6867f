/*
 * A GridView that measures itself to the full height of all its rows, for use inside a scrolling
 * parent.
 */
package com.vallerix.school.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 在ScrollView或列表中显示全部行的GridView
 */
public class ReviewsGridView extends GridView {

    public ReviewsGridView(Context context) {
        super(context);
    }

    public ReviewsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the grid grow to fit every row. The shift keeps the
        // size within the 30 bits a MeasureSpec has below its two mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
