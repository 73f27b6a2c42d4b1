/*
 * Same shape as ResponsePageBean, with the list under lst, which is returned as stored.
 */
package com.edu.yyd.bean;

import java.util.List;

/**
 * One page of error/listDetail, whose answer names its list "lst" instead of "records".
 */
public class ResponsePageBean2<T> {

    private List<T> lst;

    public List<T> getLst() {
        return lst;
    }
}
