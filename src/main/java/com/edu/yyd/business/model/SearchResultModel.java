/*
 * Wraps the search endpoints, each sent with the token from BaseModel. The index query, text
 * search and image search return parsed SearchIndexBean responses, while the two page searches
 * return the raw ResponseBody.
 */
package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.bean.SearchIndexBean;
import com.edu.yyd.http.client.HttpClient;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class SearchResultModel extends BaseModel {

    /**
     * 搜索首页查询
     */
    public Observable<ResponseBean<SearchIndexBean>> searchIndex(){

        return HttpClient.getInstance().getHttpApi().searchIndex(getToken());
    }

    /**
     * 文本搜索
     * @param txt 文本内容
     */
    public Observable<ResponseBean<SearchIndexBean>> searchBytxt(String txt){
        return HttpClient.getInstance().getHttpApi().searchBytxt(getToken(),txt);
    }

    /**
     * 图片搜索
     */
    public Observable<ResponseBean<SearchIndexBean>> searchByImg(MultipartBody.Part multipartBody){
        // The image arrives as a ready-built multipart part, so the caller sets its form name and
        // content type.
        return HttpClient.getInstance().getHttpApi().searchByImg(getToken(), multipartBody);
    }

    /**
     * The ResponseBody is returned unparsed, so callers must read and close it themselves.
     */
    public Observable<ResponseBody> searchPageByTxt(String txt){
        return HttpClient.getInstance().getHttpApi().searchPageByTxt(getToken(),txt);
    }

    public Observable<ResponseBody> searchPageByImg(MultipartBody.Part multipartBody){
        return HttpClient.getInstance().getHttpApi().searchPageByImg(getToken(), multipartBody);
    }

}
