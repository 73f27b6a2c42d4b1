/*
 * Read-only description of a study file: its name, download url, size and creation time, all as
 * strings.
 */
package com.edu.yyd.bean;

/**
 * A downloadable study file. id is the key of its DownloadRecord.
 */
public class StudyDataBean {

    /**
     * Used as recordId, so one file maps to at most one DownloadRecord row.
     */
    private String id;
    private String fileName;
    private String fileUrl;
    private String fileSize;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getCreateTime() {
        return createTime;
    }
}
