// Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.OnTabSelectListener (not served by any registry).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** A tap moved the current tab to position. */
    void onTabSelect(int position);

    /** A tap chose the tab at position; fired for every tap, after onTabSelect when the tab changed. */
    void onTabReselect(int position);
}
