package com.edu.yyd.manager;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.edu.yyd.app.ApplicationYYD;
import com.edu.yyd.bean.DownloadRecord;

/**
 * The Room database of the download records. Queries may run on the main thread, since DBHelper
 * is called from the UI. The instance belongs to the running ApplicationYYD; a new application
 * (as each Robolectric test makes) gets its own.
 */
@Database(entities = {DownloadRecord.class}, version = 1, exportSchema = false)
public abstract class DownloadRecordDatabase extends RoomDatabase {

    private static DownloadRecordDatabase instance;
    private static ApplicationYYD application;

    public static synchronized DownloadRecordDatabase getInstance() {
        ApplicationYYD app = ApplicationYYD.getInstance();
        if (instance == null || application != app) {
            if (instance != null) {
                instance.close();
            }
            instance = Room.databaseBuilder(app.getApplicationContext(), DownloadRecordDatabase.class, "download_record.db")
                    .allowMainThreadQueries()
                    .build();
            application = app;
        }
        return instance;
    }

    public abstract DownloadRecordDao getDownloadRecordDao();
}
