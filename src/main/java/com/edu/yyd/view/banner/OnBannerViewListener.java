package com.edu.yyd.view.banner;

/**
 * Callback interface that receives a banner item position as an int.
 */
public interface OnBannerViewListener {

    void OnBannerViewItemClick(int position);
}
