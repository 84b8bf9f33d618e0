package com.gyf.barlibrary;

/**
 * Stand-in for ImmersionBar's BarHide (com.gyf.barlibrary, which no registry serves), written from
 * BaseActivity, which inlines the library: which system bars a screen hides.
 */
public enum a {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
