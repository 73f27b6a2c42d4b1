// Stand-in for com.apkfuns.logutils.LogUtils (LogUtils library, not served by any registry): d and e go to
// android.util.Log under the tag prefix while logging is allowed. The app turns logging to a file off, so the
// file settings are taken and not used.
package com.apkfuns.logutils;

import android.util.Log;

import com.apkfuns.logutils.file.LogFileEngine;

public final class LogUtils {

    private static final LogConfig logConfig = new LogConfig();
    private static final Log2FileConfig log2FileConfig = new Log2FileConfig();

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return logConfig;
    }

    public static Log2FileConfig getLog2FileConfig() {
        return log2FileConfig;
    }

    public static void d(String msg) {
        log(Log.DEBUG, msg);
    }

    public static void e(String msg) {
        log(Log.ERROR, msg);
    }

    private static void log(int priority, String msg) {
        if (logConfig.allowLog) {
            Log.println(priority, logConfig.tagPrefix, String.valueOf(msg));
        }
    }

    public static class LogConfig {
        private String tagPrefix = "LogUtils";
        private boolean allowLog = true;

        public LogConfig configTagPrefix(String tagPrefix) {
            this.tagPrefix = tagPrefix;
            return this;
        }

        public LogConfig configAllowLog(boolean allowLog) {
            this.allowLog = allowLog;
            return this;
        }
    }

    public static class Log2FileConfig {

        public Log2FileConfig configLog2FileEnable(boolean enable) {
            return this;
        }

        public Log2FileConfig configLog2FilePath(String path) {
            return this;
        }

        public Log2FileConfig configLog2FileNameFormat(String nameFormat) {
            return this;
        }

        public Log2FileConfig configLogFileEngine(LogFileEngine engine) {
            return this;
        }
    }
}
