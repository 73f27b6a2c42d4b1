/*
 * Carries a file name and a url, fixed at construction, and flattens to and from a Parcel as two
 * strings.
 */
package com.edu.yyd.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A lesson material: its file name and download url. Parcelable, since lists of these travel in
 * the "files" extra.
 */
public class FileBean implements Parcelable {

    private String fileName;
    private String url;

    public FileBean(String fileName, String url) {
        this.fileName = fileName;
        this.url = url;
    }

    /**
     * Reads the strings in the order writeToParcel writes them, fileName then url; changing one
     * side without the other swaps or corrupts the fields.
     */
    protected FileBean(Parcel in) {
        fileName = in.readString();
        url = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel in) {
            return new FileBean(in);
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(url);
    }
}
