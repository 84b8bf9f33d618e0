package com.android.inputmethod.common.setting.clean.bean;

/**
 * One running process found by the boost scan: its name, the package that the boost stops, the
 * memory it holds in bytes and whether it is checked for the boost.
 */
public class AppProcessInfo {
    public String processName;
    public String packageName;
    public long memory;
    public boolean checked = true;
}
