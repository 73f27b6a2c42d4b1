/*
 * Abstract source of banner content: a page count and a view for each position.
 */
package com.edu.yyd.view.banner;

import android.view.View;

public abstract class BannerAdapter {

    public abstract int getCount();

    public abstract View getView(int position, View view);
}
