/*
 * A ScrollView whose first child follows the finger at half speed when dragged past the top or
 * bottom, then animates back once the touch ends. All of this works through the child's
 * translationY inside dispatchTouchEvent, and every event is still handed to the ScrollView, so
 * normal scrolling is unaffected.
 */
package com.vallerix.school.views.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 带回弹效果的ScrollView：滑到顶部或底部后继续拖动，内容随手指移动，松手后弹回原位
 */
public class ReboundScrollView extends ScrollView {
    /**
     * The content moves by half of the finger's movement: a 40 px drag shifts it by 20 px.
     */
    private static final float DAMPING = 0.5f;
    /**
     * Stays at -1 until the first ACTION_DOWN records a real position.
     */
    private float lastY = -1;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first child is moved. With no child, events go straight to the ScrollView.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastY;
                    float offset = content.getTranslationY();
                    // The content is moved when it is at the top (it cannot scroll up) and the
                    // finger moves down, or at the bottom and the finger moves up. It also keeps
                    // following while it is already offset, so dragging back reduces the offset
                    // toward 0 through the same path.
                    if ((!canScrollVertically(-1) && (dy > 0 || offset > 0))
                            || (!canScrollVertically(1) && (dy < 0 || offset < 0))) {
                        content.setTranslationY(offset + dy * DAMPING);
                    }
                    // lastY is updated on each move, so dy is the step since the previous event,
                    // not the total since ACTION_DOWN.
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Both up and cancel animate the content back to 0 over 300 ms, so an
                    // interrupted gesture also springs back.
                    content.animate().translationY(0).setDuration(300).start();
                    break;
                default:
                    break;
            }
        }
        // The event always reaches the ScrollView, whether or not the content was moved.
        return super.dispatchTouchEvent(ev);
    }
}
