/*
 * Shows a row of text tabs, one per page of a ViewPager's adapter, and draws an indicator line
 * along the bottom edge that follows the pager's scroll. setViewPager must be called once the
 * pager has an adapter: it registers a page-change listener, resolves the visible tab count, and
 * builds the tabs. onPageScrolled feeds scroll(), which moves the indicator and scrolls the row.
 * onPageSelected recolours the tabs so that only the current one uses the highlight colour. The
 * indicator width comes from the view width, while each tab's width comes from the display width;
 * both are divided by the visible tab count.
 */
package com.vallerix.school.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallerix.school.R;

import java.util.List;

public class ViewPagerLineIndicator extends LinearLayout {
    private ViewPager mViewPager;
 
    private final Paint mPaint;
    /**
     * The value -1 means the visible tab count is taken from the adapter's page count in
     * setViewPager.
     */
    private final static int AUTO_VISIBLE_TAB_COUNT = -1;
    private static final int DEFAULT_INDICATOR_COLOR = 0xFFD6B585;
    private static final int DEFAULT_TAB_TEXT_COLOR = 0xFFAAAAAA;
    private static final int DEFAULT_INDICATOR_THICKNESS = 3;
    private static final int DEFAULT_TAB_TEXT_SIZE = 13;
    private ColorStateList mTabTextColor;
    
    private int mTableTextHighlightColor = 0xFFD6B585;
    private int mIndicatorColor = DEFAULT_INDICATOR_COLOR;
    private int mTabLineColor = 0xFFAAAAAA;
    private int mScreenWidth;
    private boolean mTabLineShow = false;
    private Paint mLinePaint;
    private int mVisibleTabCount;
    private int mTabTextSize;
    private int mTabWidth;
    /**
     * Horizontal offset of the indicator in content pixels, set by scroll() and read at the next
     * draw.
     */
    private int mTranslationX;
    private int mIndicatorThickness;
    /**
     * Each tab carries its page index as a tag, set in populateTabData, so a tap selects that
     * page.
     */
    OnClickListener mTabOnClickListener = new OnClickListener() {
        public void onClick(View v) {
            mViewPager.setCurrentItem((Integer)v.getTag());
        }
    };
    public ViewPagerLineIndicator(Context context) {
        this(context, null);
    }
    /**
     * Defaults are converted first: 13 sp for the text size and 3 dp for the thickness, so 6 px at
     * density 2. Styled attributes then override them with pixel values from getDimension.
     */
    public ViewPagerLineIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
 
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mTabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TAB_TEXT_SIZE,  dm);
        float density = dm.density;
        mIndicatorThickness = (int) (DEFAULT_INDICATOR_THICKNESS * density);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ViewPagerLineIndicator);
        mVisibleTabCount = a.getInt(R.styleable.ViewPagerLineIndicator_line_visible_tabs, AUTO_VISIBLE_TAB_COUNT);
        mTabTextSize = (int) a.getDimension(R.styleable.ViewPagerLineIndicator_line_tab_text_size, mTabTextSize);
        ColorStateList tabTextColor = a.getColorStateList(R.styleable.ViewPagerLineIndicator_line_tab_text_color);
        mTableTextHighlightColor = a.getColor(R.styleable.ViewPagerLineIndicator_line_tab_text_highlight_color, mTableTextHighlightColor);
 
        mIndicatorThickness = (int) a.getDimension(R.styleable.ViewPagerLineIndicator_line_indicator_thickness, mIndicatorThickness);
        mIndicatorColor = a.getColor(R.styleable.ViewPagerLineIndicator_line_indicator_color, mIndicatorColor);
 
        mTabLineShow = a.getBoolean(R.styleable.ViewPagerLineIndicator_line_show_tab_line, mTabLineShow);
        mTabLineColor = a.getColor(R.styleable.ViewPagerLineIndicator_line_tab_line_color, mTabLineColor);
 
        a.recycle();
        // Without a colour attribute, every tab state uses the single default grey.
        mTabTextColor = tabTextColor != null? tabTextColor : ColorStateList.valueOf(DEFAULT_TAB_TEXT_COLOR);
      
 
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mIndicatorColor);
        mPaint.setStrokeWidth(mIndicatorThickness);
        // The base-line paint exists only when the attribute enables the line, and dispatchDraw
        // draws it only under the same flag.
        if(mTabLineShow) {
            mLinePaint = new Paint();
            mLinePaint.setAntiAlias(true);
            mLinePaint.setColor(mTabLineColor);
            mLinePaint.setStrokeWidth(2);
        }
    }
 
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each tab's share of the measured width, which is also the indicator length. It divides
        // by the visible tab count, so that count must not be zero.
        mTabWidth = w / mVisibleTabCount;
    }
 
 
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Both lines are drawn before super.dispatchDraw, so the tab text paints over them.
        // Restoring the canvas undoes the translations before the children are drawn.
        canvas.save();
        canvas.translate(0, getHeight());
 
        if(mTabLineShow) {
            // mScreenWidth stays 0 until populateTabData has called getScreenWidth.
            canvas.drawLine(0, 0, mScreenWidth, 0, mLinePaint);
        }
 
        canvas.translate(mTranslationX, 0);
        canvas.drawLine(0, 0, mTabWidth, 0, mPaint);
        canvas.restore();
        super.dispatchDraw(canvas);
    }
 
    /**
     * Caches the display width in mScreenWidth for the base line as well as returning it.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;
        return mScreenWidth;
    }
 
 
    /**
     * Example: with a tab width of 200, position 1 and offset 0.5 give a translation of 300. With
     * 4 visible tabs, 6 children and position 2 at offset 0.5, the row scrolls to 100, so the
     * indicator shows at 400, in the third slot. Scrolling stops once position reaches the child
     * count minus 2.
     */
    public void scroll(int position, float offset) {
        mTranslationX = (int) (mTabWidth * position + mTabWidth * offset);
 
        int countOffset = mVisibleTabCount - 2;
 
        // The row scrolls only when there are more tabs than fit and the pager has reached the tab
        // two before the last visible one.
        if(position >= countOffset && getChildCount()>mVisibleTabCount) {
            if(mVisibleTabCount == 1) {
                // With a single visible tab, the row scrolls exactly with the indicator, keeping
                // it at the left edge.
                scrollTo((int) (mTabWidth * position + mTabWidth * offset), 0);
            } else {
                if (position < (getChildCount() - 2)) {
                    scrollTo((int) (mTabWidth * position - countOffset * mTabWidth + mTabWidth * offset), 0);
                }
            }
        }
        // Redraws so that dispatchDraw picks up the new mTranslationX.
        invalidate();
    }
 
    public void setViewPager(ViewPager view) {
        mViewPager = view;
        // With a null pager or no adapter, the pager is still stored, but no listener is added and
        // no tabs are built.
        if (view != null && view.getAdapter() != null) {
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                	setTextViewHighlight(position);
                }
 
                @Override
                public void onPageScrolled(int position, float positionOffset,
                        int positionOffsetPixels) {
                    scroll(position, positionOffset);
                }
 
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The count is resolved here, so a later setVisibleTabCount or a second call with the
            // auto value no longer changes it.
            if (mVisibleTabCount == AUTO_VISIBLE_TAB_COUNT) {
                mVisibleTabCount = view.getAdapter().getCount();
                // A size change before this divided by the auto value, so the width is taken again.
                mTabWidth = getWidth() / mVisibleTabCount;
            }
            populateTabData();
        }
    }
    
    private void populateTabData() {
    	// Rebuilding clears earlier tabs, so calling setViewPager again does not duplicate them.
    	removeAllViews();
        final PagerAdapter adapter = mViewPager.getAdapter();
 
        int mCount = adapter.getCount();
        int tabWidth = getScreenWidth() / mVisibleTabCount;
 
        for (int i = 0; i < mCount; i++) {
            View tabView = generateTextView(adapter.getPageTitle(i), tabWidth);
            tabView.setTag(i);
            tabView.setOnClickListener(mTabOnClickListener);
            addView(tabView);
        }
        // Highlights the page the pager already shows, because onPageSelected fires only on later
        // changes.
        setTextViewHighlight(mViewPager.getCurrentItem());
    }
    
    private View generateTextView(CharSequence title, int tabWidth) {
        TextView mTextView = new TextView(getContext());
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(mTabTextColor);
        mTextView.setText(title);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
        // The fixed tab width replaces the MATCH_PARENT width, so the row can be wider than the
        // view and scroll() can move it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        lp.width = tabWidth;
        mTextView.setLayoutParams(lp);
        return mTextView;
    }
    
    private void generateTitleView(List<String> tabTitles) {
        if(getChildCount()>0)this.removeAllViews();
        int count = tabTitles.size();
        this.setWeightSum(count);
        for (int i = 0; i < count; i++) {
            TextView tv = new TextView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight=1;
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(mTabTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
            tv.setText(tabTitles.get(i));
            tv.setLayoutParams(lp);
            this.addView(tv);
        }
    }
    
    private void resetTextViewColor() {
        View view = null;
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            view = getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(mTabTextColor);
            }
        }
    }
    
    /**
     * 高亮某一个Tab的Text
     * @param position
     */
    private void setTextViewHighlight(int position) {
        // Returns early when there are no tabs or the position is -1. A position past the last
        // child gives no view, and nothing is coloured.
        if (getChildCount() < 1 || position == -1)
            return;
 
        // Every tab is reset first, so only one tab keeps the highlight.
        resetTextViewColor();
 
        View view = getChildAt(position);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(mTableTextHighlightColor);
        }
    }
    
    /**
     * Takes effect at the next redraw; no invalidate is requested here.
     */
    public void setIndicatorColor(int indicatorColor) {
        this.mIndicatorColor = indicatorColor;
        mPaint.setColor(this.mIndicatorColor);
    }
    
    /**
     * Read at the next size change and tab rebuild; the current indicator width stays until then.
     */
    public void setVisibleTabCount(int count) {
        this.mVisibleTabCount = count;
    }
    
    /**
     * Existing tabs keep their size; only tabs built by a later setViewPager use it.
     */
    public void setTabTextSize(int textSizePx) {
        this.mTabTextSize = textSizePx;
    }
 
    /**
     * Existing tabs pick up the new colour the next time a page is selected, when all tabs are
     * reset.
     */
    public void setTabTextColor(int tabTextColor) {
        this.mTabTextColor = ColorStateList.valueOf(tabTextColor);
    }
    public void setTabTextColor(ColorStateList tabTextColor) {
        this.mTabTextColor = tabTextColor;
    }
 
    /**
     * Applied at the next page selection.
     */
    public void setTableTextHighlightColor(int tableTextHighlightColor) {
        this.mTableTextHighlightColor = tableTextHighlightColor;
    }
    /**
     * Takes a value in dp and converts it to pixels: 3 at density 2 gives a 6 px stroke.
     */
    public void setIndicatorThickness(int indicatorThicknessDp) {
        mIndicatorThickness = (int) (indicatorThicknessDp * getResources().getDisplayMetrics().density);
        mPaint.setStrokeWidth(mIndicatorThickness);
    }
}
