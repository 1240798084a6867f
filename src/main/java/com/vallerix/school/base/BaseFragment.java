/*
 * Base fragment that inflates the shared title layout once and places the subclass layout in its
 * content area. It then injects the @ViewInject fields and calls initViews. Later onCreateView
 * calls reuse the same view tree.
 */
package com.vallerix.school.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallerix.school.R;

/**
 * Fragment基类：自带标题栏，布局只加载一次，ViewPager重建视图时返回同一个View
 */
public abstract class BaseFragment extends Fragment {
    protected View toolbar;
    protected View view_line;
    protected View public_title_right;
    private TextView tv_public_title_middle;
    private TextView tv_public_title_right;
    private View rootView;

    protected abstract int getChildInflateLayout();

    protected abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached root is detached from its old container
        // before being returned; injection and initViews do not run again.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.layout_base_title, container, false);
        toolbar = rootView.findViewById(R.id.toolbar);
        view_line = rootView.findViewById(R.id.view_line);
        public_title_right = rootView.findViewById(R.id.public_title_right);
        tv_public_title_middle = (TextView) rootView.findViewById(R.id.tv_public_title_middle);
        tv_public_title_right = (TextView) rootView.findViewById(R.id.tv_public_title_right);
        if (getChildInflateLayout() != 0) {
            inflater.inflate(getChildInflateLayout(), (ViewGroup) rootView.findViewById(R.id.public_content), true);
        }
        ViewInjector.inject(this, rootView, BaseFragment.class);
        initViews();
        return rootView;
    }

    protected void setTitleMiddleText(String title) {
        tv_public_title_middle.setText(title);
    }

    protected void setRightText(String text) {
        public_title_right.setVisibility(View.VISIBLE);
        tv_public_title_right.setText(text);
        tv_public_title_right.setVisibility(View.VISIBLE);
    }
}
