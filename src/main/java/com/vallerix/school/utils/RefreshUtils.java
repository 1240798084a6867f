/*
 * Ends both the pull-to-refresh and the load-more states of a BGARefreshLayout in one call.
 */
package com.vallerix.school.utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class RefreshUtils {


    public static void endLoading(BGARefreshLayout mRefreshLayout) {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

}
