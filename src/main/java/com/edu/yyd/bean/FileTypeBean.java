/*
 * Pairs an id with a display name for the file-type filter choices, and builds the fixed list of
 * choices.
 */
package com.edu.yyd.bean;

import java.util.ArrayList;
import java.util.List;

public class FileTypeBean {

    private String id;
    private String name;

    public FileTypeBean(String id, String name) {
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
     * Returns a new list on each call, with the entry whose id is empty first, then ids 1 to 4 in
     * order, so callers can change the result without affecting later calls.
     */
    public static List<FileTypeBean> getFileTypeList() {
        List<FileTypeBean> list = new ArrayList<>();
        list.add(new FileTypeBean("", "全部"));
        list.add(new FileTypeBean("1", "技巧心得"));
        list.add(new FileTypeBean("2", "知识点"));
        list.add(new FileTypeBean("3", "历年真题"));
        list.add(new FileTypeBean("4", "模拟试卷"));

        return list;
    }
}
