// Stand-in for com.apkfuns.logutils.LogUtils (LogUtils library, not served by any registry): d and e go to
// android.util.Log under the tag prefix while logging is allowed, and also to the LogFileEngine when log-to-file
// is on, in the file the name format gives under the log path ("%d{pattern}" becomes today's date in that pattern).
package com.apkfuns.logutils;

import android.util.Log;

import com.apkfuns.logutils.file.LogFileEngine;
import com.apkfuns.logutils.file.LogFileParam;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        log(Log.DEBUG, "D", msg);
    }

    public static void e(String msg) {
        log(Log.ERROR, "E", msg);
    }

    private static synchronized void log(int priority, String level, String msg) {
        if (!logConfig.allowLog) {
            return;
        }
        String tag = logConfig.tagPrefix;
        String text = String.valueOf(msg);
        Log.println(priority, tag, text);
        Log2FileConfig file = log2FileConfig;
        if (file.enable && file.path != null && file.engine != null) {
            long time = System.currentTimeMillis();
            Matcher m = Pattern.compile("%d\\{([^}]*)\\}").matcher(file.nameFormat);
            StringBuffer name = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(name, Matcher.quoteReplacement(new SimpleDateFormat(m.group(1), Locale.US).format(new Date(time))));
            }
            m.appendTail(name);
            File dir = new File(file.path);
            dir.mkdirs();
            file.engine.writeToFile(new File(dir, name.toString()), level + "/" + tag + ": " + text, new LogFileParam(time));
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
        private boolean enable;
        private String path;
        private String nameFormat = "%d{yyyyMMdd}.txt";
        private LogFileEngine engine;

        public Log2FileConfig configLog2FileEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Log2FileConfig configLog2FilePath(String path) {
            this.path = path;
            return this;
        }

        public Log2FileConfig configLog2FileNameFormat(String nameFormat) {
            this.nameFormat = nameFormat;
            return this;
        }

        public Log2FileConfig configLogFileEngine(LogFileEngine engine) {
            this.engine = engine;
            return this;
        }
    }
}
