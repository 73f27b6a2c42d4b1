/*
 * Holds one Room database for DownloadRecord rows; it is opened lazily through getInstance and
 * queried through the DAO.
 */
package com.edu.yyd.manager;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.edu.yyd.app.ApplicationYYD;
import com.edu.yyd.bean.DownloadRecord;

/**
 * The Room database of the download records. Queries may run on the main thread, since DBHelper
 * is called from the UI.
 */
@Database(entities = {DownloadRecord.class}, version = 1, exportSchema = false)
public abstract class DownloadRecordDatabase extends RoomDatabase {

    private static DownloadRecordDatabase instance;

    public static synchronized DownloadRecordDatabase getInstance() {
        if (instance == null) {
            // Uses the application context, so ApplicationYYD must exist before the first call;
            // the file is download_record.db at schema version 1.
            instance = Room.databaseBuilder(ApplicationYYD.getInstance().getApplicationContext(), DownloadRecordDatabase.class, "download_record.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    // Room supplies the implementation behind this abstract DAO getter.
    public abstract DownloadRecordDao getDownloadRecordDao();
}
