/*
 * Pairs an id with a display name for the test-type filter choices, and builds the fixed list of
 * choices.
 */
package com.edu.yyd.bean;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TestTypeBean {

    private String id;
    private String name;

    public TestTypeBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Never returns null: a new list is built on each call, with the entry whose id is empty
     * first, then ids 1 to 4 in order, so callers may modify it freely.
     */
    @NonNull
    public static List<TestTypeBean> getTestTypeList() {
        List<TestTypeBean> list = new ArrayList<>();
        list.add(new TestTypeBean("", "全部"));
        list.add(new TestTypeBean("1", "成人高考"));
        list.add(new TestTypeBean("2", "网络教育"));
        list.add(new TestTypeBean("3", "公共英语"));
        list.add(new TestTypeBean("4", "自学考试"));

        return list;
    }
}
