package com.scwang.smartrefresh.layout.b;

/**
 * Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (com.scwang.smartrefresh, which no
 * registry serves), under the shortened names the callers use: i_() is onRefresh.
 */
public interface d {
    void i_();
}
