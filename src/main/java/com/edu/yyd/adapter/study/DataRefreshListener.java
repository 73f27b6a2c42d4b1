/*
 * Callback asking whether data of a given item type was refreshed.
 */
package com.edu.yyd.adapter.study;

public interface DataRefreshListener {
    /**是否刷新过数据*/
    boolean hasDataRefresh(int type);
}
