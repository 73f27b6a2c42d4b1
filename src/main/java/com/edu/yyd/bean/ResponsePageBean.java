/*
 * Generic page wrapper; records holds items of type T and is returned as stored.
 */
package com.edu.yyd.bean;

import java.util.List;

/**
 * One page of a list answer: {records:[…]}. Only the records are read.
 */
public class ResponsePageBean<T> {

    private List<T> records;

    public List<T> getRecords() {
        return records;
    }
}
