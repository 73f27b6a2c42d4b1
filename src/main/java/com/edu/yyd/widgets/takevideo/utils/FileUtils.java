/*
 * Deletes a file or a whole directory tree, children first, because File.delete removes only empty
 * directories.
 */
package com.edu.yyd.widgets.takevideo.utils;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 删除文件，目录连同其中内容一起删除
     *
     * @return true when nothing of it is left
     */
    public static boolean delteFiles(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // A child's result is ignored; if a child stays, the directory's own delete
                    // fails, and the return value shows that.
                    delteFiles(child);
                }
            }
        }
        return file.delete();
    }
}
