/*
 * Describes one row of a mixed list: an int tag from Type, a data payload and an optional second
 * argument. The IntDef annotations let lint flag ints that are not listed constants.
 */
package com.edu.yyd.bean;

import android.support.annotation.IntDef;

public class ItemModel {

    /**
     * Row tags run from 1000 to 1007, one for each row kind in the list.
     */
    @IntDef({
            Type.ITEM_LIVE_REMIND_TITLE,
            Type.ITEM_LIVE_REMIND_DATE,
            Type.ITEM_LIVE_REMIND_CONTENT,
            Type.ITEM_LIVE_REMIND_EMPTY,
            Type.ITEM_LIVE_REMIND_HINT,
            Type.ITEM_VIDEO_COURSE_TITLE,
            Type.ITEM_VIDEO_COURSE_CHAPTER,
            Type.ITEM_VIDEO_COURSE_CHAPTER_CONTENT
    })
    public @interface Type {
        int ITEM_LIVE_REMIND_TITLE = 1000;
        int ITEM_LIVE_REMIND_DATE = 1001;
        int ITEM_LIVE_REMIND_CONTENT = 1002;
        int ITEM_LIVE_REMIND_EMPTY = 1003;
        int ITEM_LIVE_REMIND_HINT = 1004;
        int ITEM_VIDEO_COURSE_TITLE = 1005;
        int ITEM_VIDEO_COURSE_CHAPTER = 1006;
        int ITEM_VIDEO_COURSE_CHAPTER_CONTENT = 1007;
    }

    /**
     * Position values are NONE = -1, then TOP, CENTER and BOTTOM as 0, 1 and 2.
     */
    @IntDef({
            Position.NONE,
            Position.TOP,
            Position.CENTER,
            Position.BOTTOM
    })
    public @interface Position {
        int NONE = -1;
        int TOP = 0;
        int CENTER = 1;
        int BOTTOM = 2;
    }

    public @Type
    int type;
    public Object data;
    /**
     * Stays null when the two-argument constructor is used.
     */
    public Object args1;

    public ItemModel(@Type int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public ItemModel(@Type int type, Object data, Object args1) {
        this.type = type;
        this.data = data;
        this.args1 = args1;
    }
}
