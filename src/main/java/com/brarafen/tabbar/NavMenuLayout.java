/*
 * Builds a horizontal bar of equal-width menu items, each inflated from item_menu with an icon, a
 * label, an unread-count badge and a dot. The constructor reads menuCount from the XML attributes
 * and creates the items. The chained setters store icons, labels and colours, and each one calls
 * refresh, which repaints every item from selectedPosition. A click on an unselected item moves
 * the selection and then notifies the listener, while setSelected changes it without notifying.
 */
package com.brarafen.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部导航栏：menuCount个等宽的菜单项（item_menu），每项图标、文字和消息数角标
 */
public class NavMenuLayout extends LinearLayout {
    /**
     * One inflated item per menu entry; its length fixes the valid positions 0 to menuCount-1 for
     * every per-item array and method.
     */
    private final View[] items;
    private int[] iconRes;
    private int[] iconResSelected;
    private String[] textRes;
    private int textColor;
    private int textColorSelected;
    private int selectedPosition = -1;
    private OnItemSelectedListener onItemSelectedListener;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public NavMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // aapt不能固定attr的编号，menuCount按名称读取
        int menuCount = 4;
        // The attribute is matched by name only, whatever its namespace; with no attrs or no
        // menuCount attribute the count stays 4.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menuCount".equals(attrs.getAttributeName(i))) {
                menuCount = attrs.getAttributeIntValue(i, menuCount);
            }
        }
        items = new View[menuCount];
        for (int i = 0; i < menuCount; i++) {
            final int position = i;
            // Inflating with this as parent but attachToRoot false gives the view compatible
            // layout params without adding it; addView below adds it with weight params.
            items[i] = LayoutInflater.from(context).inflate(R.layout.item_menu, this, false);
            items[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on the item that is already selected are ignored. Otherwise the
                    // selection and repaint happen before the listener runs, so the listener sees
                    // the new state.
                    if (position != selectedPosition) {
                        setSelected(position);
                        if (onItemSelectedListener != null) {
                            onItemSelectedListener.onItemSelected(position);
                        }
                    }
                }
            });
            addView(items[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public NavMenuLayout setIconRes(int[] iconRes) {
        this.iconRes = iconRes;
        refresh();
        return this;
    }

    public NavMenuLayout setIconResSelected(int[] iconResSelected) {
        this.iconResSelected = iconResSelected;
        refresh();
        return this;
    }

    public NavMenuLayout setTextRes(String[] textRes) {
        this.textRes = textRes;
        refresh();
        return this;
    }

    public NavMenuLayout setTextColor(int textColor) {
        this.textColor = textColor;
        refresh();
        return this;
    }

    public NavMenuLayout setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
        refresh();
        return this;
    }

    /**
     * The sizes go straight into the icon's layout params, so they are in pixels; refresh is not
     * called.
     */
    public NavMenuLayout setIconSize(int width, int height) {
        for (View item : items) {
            ImageView icon = (ImageView) item.findViewById(R.id.iv_icon);
            icon.getLayoutParams().width = width;
            icon.getLayoutParams().height = height;
            icon.requestLayout();
        }
        return this;
    }

    /**
     * 选中某一项（不回调监听）
     */
    public NavMenuLayout setSelected(int position) {
        selectedPosition = position;
        refresh();
        return this;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * 在某一项上显示消息数
     */
    public void setMsg(int position, String text) {
        TextView unread = (TextView) items[position].findViewById(R.id.tv_unred_num);
        unread.setText(text);
        unread.setVisibility(VISIBLE);
        // Showing a count also hides the tv_point dot; hideMsg does not bring the dot back.
        items[position].findViewById(R.id.tv_point).setVisibility(GONE);
    }

    public void hideMsg(int position) {
        items[position].findViewById(R.id.tv_unred_num).setVisibility(GONE);
    }

    private void refresh() {
        for (int i = 0; i < items.length; i++) {
            // Arrays are indexed by position, so each non-null array needs items.length entries.
            // While the selected icon array is null, the selected item keeps its last icon. Until
            // the colour setters run, both colours are 0, which Android treats as fully
            // transparent.
            boolean selected = i == selectedPosition;
            int[] icons = selected ? iconResSelected : iconRes;
            if (icons != null) {
                ((ImageView) items[i].findViewById(R.id.iv_icon)).setImageResource(icons[i]);
            }
            TextView text = (TextView) items[i].findViewById(R.id.tv_text);
            if (textRes != null) {
                text.setText(textRes[i]);
            }
            text.setTextColor(selected ? textColorSelected : textColor);
        }
    }
}
