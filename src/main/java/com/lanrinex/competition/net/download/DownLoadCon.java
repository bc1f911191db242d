/*
 * Static helpers for files in a "download" folder under KevinFile.BasePath. Each method takes a
 * bare file name and appends it to FILE_PATH, so callers never pass directories.
 */
package com.lanrinex.competition.net.download;

import com.lanrinex.competition.util.phone.KevinFile;

import java.io.File;

public class DownLoadCon {
    /**
     * The path ends with the separator, so a name appends directly; for example "a.apk" resolves
     * to BasePath + "download/a.apk".
     */
    public static final String FILE_PATH = KevinFile.BasePath+"download"+File.separator;
    public static final String FILE_FORMAT = ".apk";

    /**
     * Returns true only when an existing regular file was removed. A missing file or a directory
     * gives false.
     */
    public static boolean deleteFile(String filename) {
        boolean flag = false;
        SecurityManager checker = new SecurityManager();

        File file = new File(FILE_PATH + filename);
        if (file.exists()) {
            checker.checkDelete(file.toString());
            if (file.isFile()) {
                try {
                    flag = file.delete();
                } catch (SecurityException se) {
                    se.printStackTrace();
                    flag = false;
                }
            } else {
                flag = false;
            }
        }
        return flag;
    }


    public static boolean isApk(String url) {
        // Compares the last four characters case-sensitively, so "x.APK" gives false. A url
        // shorter than four characters makes substring throw.
        String end = url.substring(url.length() - 4, url.length());
        if (end.equals(FILE_FORMAT)) {
            return true;
        }
        return false;
    }


    /**
     * Returns true for a directory as well as a file, unlike getFileSize.
     */
    public static boolean fileIsExists(String fileName) {
        try {
            File f = new File(DownLoadCon.FILE_PATH + fileName);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * Returns 0 both for a missing path and a directory, so 0 does not tell an empty file from an
     * absent one.
     */
    public static long getFileSize(String fileName) {
        long size=0;
        File f = new File(DownLoadCon.FILE_PATH + fileName);
        if (f.exists()){
            if (f.isFile()){
                size=f.length();
            }
        }
        return size;
    }

}
