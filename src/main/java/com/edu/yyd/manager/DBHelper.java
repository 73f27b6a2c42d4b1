/*
 * Gives the app one shared entry point to the download-record table: each method fetches the DAO
 * from DownloadRecordDatabase on every call and forwards to it, returning the DAO's result
 * unchanged.
 */
package com.edu.yyd.manager;

import com.edu.yyd.bean.DownloadRecord;

public class DBHelper {
    private static volatile DBHelper instance = null;

    /**
     * Synchronized lazy creation, so concurrent first calls still yield one instance.
     */
    public static synchronized DBHelper getInstance() {
        if (instance == null) {
            instance = new DBHelper();
        }
        return instance;
    }


    //新增数据
    public Long insert(DownloadRecord downloadRecord) {
        // Room's REPLACE strategy means a record whose key already exists overwrites the old row;
        // the returned Long is the new row id.
        return DownloadRecordDatabase
                .getInstance()
                .getDownloadRecordDao()
                .insert(downloadRecord);
    }

    //获取所有数据
    public DownloadRecord[] getAll() {
        return DownloadRecordDatabase
                .getInstance()
                .getDownloadRecordDao()
                .loadAll();
    }

    //获取一个数据
    public DownloadRecord getOne(String recordId) {
        return DownloadRecordDatabase
                .getInstance()
                .getDownloadRecordDao()
                .loadOne(recordId);
    }

    /**
     * Rows with status 1, the value downloadFile sets when a download completes.
     */
    public DownloadRecord[] getOk() {
        return DownloadRecordDatabase
                .getInstance()
                .getDownloadRecordDao()
                .loadOk();
    }

    /**
     * Only records with status 0, not yet finished.
     */
    public DownloadRecord[] getNot() {
        return DownloadRecordDatabase
                .getInstance()
                .getDownloadRecordDao()
                .loadNot();
    }

    public int update(DownloadRecord downloadRecord) {
        return DownloadRecordDatabase
                .getInstance()
                .getDownloadRecordDao()
                .update(downloadRecord);
    }

    /**
     * Counts finished rows with this id; 0 means the record is absent or not finished.
     */
    public int existOk(String recordId) {
        return DownloadRecordDatabase
                .getInstance()
                .getDownloadRecordDao()
                .existOk(recordId);
    }

    /**
     * Deletes by id and returns how many rows were removed, 0 when none matched.
     */
    public int delete(String recordId){
        return DownloadRecordDatabase
                .getInstance()
                .getDownloadRecordDao()
                .deleteOne(recordId);
    }


}
