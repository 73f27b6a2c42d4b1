/*
 * Search screen contract with a success and failure pair for each of three searches (index, text
 * and image), each success carrying a SearchIndexBean, plus show and hide of a loading indicator
 * around them.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;
import com.edu.yyd.bean.SearchIndexBean;

public interface ISearchView extends BaseView {
    void searchIndexSucceed(SearchIndexBean   indexBean);
    void searchIndexFail(String   msg);
    void searchBytxtSucceed(SearchIndexBean   indexBean);
    void searchBytxtFail(String   msg);
    void searchByImgSucceed(SearchIndexBean   indexBean);
    void searchByImgFail(String   msg);
    void showSearchLoading();
    void hideSearchLoading();

}
