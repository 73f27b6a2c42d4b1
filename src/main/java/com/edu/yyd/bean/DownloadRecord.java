/*
 * Room maps each instance to one row, with a column per private field reached through its getter
 * and setter pair; the setters are what Room uses to fill rows back into objects.
 */
package com.edu.yyd.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * A row of the DownloadRecord table. status is 0 while unfinished and 1 once the file is saved
 * at filePath; fileSize is then its size in KB.
 */
@Entity
public class DownloadRecord {

    @PrimaryKey
    @NonNull
    private String recordId = "";
    private String fileName;
    private String fileUrl;
    private int progress;
    private int status;
    /**
     * Kept as text, so the size in KB is stored as written rather than as a number.
     */
    private String fileSize;
    private String filePath;

    @NonNull
    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(@NonNull String recordId) {
        this.recordId = recordId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
