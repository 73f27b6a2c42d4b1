/*
 * Room data-access interface for the DownloadRecord table; as the queries filter, status 1 marks
 * finished downloads and status 0 unfinished ones.
 */
package com.edu.yyd.manager;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.edu.yyd.bean.DownloadRecord;

@Dao
public interface DownloadRecordDao {

    /**
     * REPLACE deletes a conflicting row and inserts the new one; the result is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(DownloadRecord downloadRecord);

    @Query("SELECT * FROM DownloadRecord")
    DownloadRecord[] loadAll();

    @Query("SELECT * FROM DownloadRecord WHERE status == 1")
    DownloadRecord[] loadOk();

    @Query("SELECT * FROM DownloadRecord WHERE status == 0")
    DownloadRecord[] loadNot();

    @Query("SELECT * FROM DownloadRecord WHERE recordId=:recordId")
    DownloadRecord loadOne(String recordId);

    /**
     * COUNT(*) always returns one number, 0 when no finished row has this id.
     */
    @Query("SELECT COUNT(*) FROM DownloadRecord WHERE status==1 AND recordId=:recordId")
    int existOk(String recordId);

    @Delete
    int delete(DownloadRecord downloadRecord);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(DownloadRecord downloadRecord);

    @Query("DELETE FROM DownloadRecord")
    void deleteAll();

    /**
     * Deletes by id without needing the whole entity, unlike delete, and returns the number of
     * rows removed.
     */
    @Query("DELETE FROM DownloadRecord WHERE recordId=:recordId")
    int deleteOne(String recordId);
}
