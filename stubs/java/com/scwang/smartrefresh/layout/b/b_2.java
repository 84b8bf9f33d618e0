package com.scwang.smartrefresh.layout.b;

/**
 * Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (com.scwang.smartrefresh, which no
 * registry serves), under the shortened names the callers use: a() is onLoadMore.
 */
public interface b_2 {
    void a();
}
