/*
 * Supplies the ids of the currently selected package and course.
 */
package com.edu.yyd.adapter.study;

public interface IDListener {
    long getSelectedPackageId();
    long getSelectedCourseId();
}
