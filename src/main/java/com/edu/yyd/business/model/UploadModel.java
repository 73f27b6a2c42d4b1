/*
 * Uploads an avatar by reading the given path as a file and sending it as a multipart part with
 * the token from BaseModel.
 */
package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.http.client.HttpClient;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadModel extends BaseModel {

    public Observable<ResponseBean<ResponseBean<String>>> uploadAvatar(String uri){
        File file = new File(uri);
        // The part is always named file with filename img.png, whatever the file's real name or
        // type.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "img.png",
                RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file));
        return HttpClient.getInstance().getHttpApi().uploadAvatar(getToken(),part);
    }

}
