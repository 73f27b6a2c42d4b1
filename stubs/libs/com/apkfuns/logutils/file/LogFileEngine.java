// Stand-in for LogUtils' com.apkfuns.logutils.file.LogFileEngine (not served by any registry):
// what writes log entries to a file when log-to-file is on.
package com.apkfuns.logutils.file;

import java.io.File;

public interface LogFileEngine {

    void writeToFile(File logFile, String logContent, LogFileParam params);

    void flushAsync();

    void release();
}
