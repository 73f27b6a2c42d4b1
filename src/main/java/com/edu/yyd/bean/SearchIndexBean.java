/*
 * Holds one search response: whether the service was bought, a remaining count, the
 * SearchResultBean results and an HTML string.
 */
package com.edu.yyd.bean;

import java.util.List;

public class SearchIndexBean {

    private boolean buyService;
    /**
     * Stays 0 and buyService stays false unless a setter is called.
     */
    private int surplusNum;
    private List<SearchResultBean> lstSearchResult;
    private String resultHtml;

    public boolean isBuyService() {
        return buyService;
    }

    public void setBuyService(boolean buyService) {
        this.buyService = buyService;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    public List<SearchResultBean> getLstSearchResult() {
        return lstSearchResult;
    }

    public void setLstSearchResult(List<SearchResultBean> lstSearchResult) {
        this.lstSearchResult = lstSearchResult;
    }

    public String getResultHtml() {
        return resultHtml;
    }

    public void setResultHtml(String resultHtml) {
        this.resultHtml = resultHtml;
    }
}
