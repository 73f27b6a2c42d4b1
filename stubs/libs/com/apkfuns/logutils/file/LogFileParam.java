// Stand-in for LogUtils' com.apkfuns.logutils.file.LogFileParam (not served by any registry):
// facts about one log entry handed to the LogFileEngine.
package com.apkfuns.logutils.file;

public class LogFileParam {

    private final long time;

    public LogFileParam(long time) {
        this.time = time;
    }

    /** When the entry was logged, in milliseconds since the epoch. */
    public long getTime() {
        return time;
    }
}
