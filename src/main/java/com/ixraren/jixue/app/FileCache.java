/*
 * Reads and writes whole text files by name in two locations resolved by FileUtils: the data path,
 * which ComponentManager uses for component documents, and the cache path. All read and write
 * methods are synchronized on the one singleton, so within this class a read never overlaps a
 * rewrite of the same file; hasFile is not locked.
 */
package com.ixraren.jixue.app;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.StreamUtil;

import java.io.FileOutputStream;
import java.io.IOException;

public class FileCache {

    private static FileCache instance = null;

    private FileCache() {
    }

    ;

    public static FileCache getInstance() {
        if (instance == null) {
            synchronized (FileCache.class) {
                if (instance == null) {
                    instance = new FileCache();
                }
            }
        }
        return instance;
    }

    public boolean hasFile(String fileName) {
        return FileUtils.fileExists(FileUtils.getDataFilePath(fileName));
    }

    /**
     * Deletes the old file first, then writes the string's bytes in the platform default charset.
     * On an IOException the partly written file is deleted as well, so readers then find no file
     * rather than a truncated one.
     */
    public synchronized void writeFile(String fileName, String clipInfo) {
        String output = FileUtils.getDataFilePath(fileName);
        FileUtils.deleteFile(output);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(output);
            outputStream.write(clipInfo.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
            FileUtils.deleteFile(output);
        } finally {
            StreamUtil.closeQuietly(outputStream);
        }
    }

    public synchronized String readFile(String fileName) {
        return FileUtils.readFileToString(FileUtils.getDataFilePath(fileName));
    }

    public synchronized void writeCacheFile(String fileName, String content) {
        String output = FileUtils.getCacheFilePath(fileName);
        FileUtils.deleteFile(output);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(output);
            outputStream.write(content.getBytes());
        } catch (Exception e) {
            if (MainApplication.debugMode) {
                e.printStackTrace();
            }
            FileUtils.deleteFile(output);
        } finally {
            StreamUtil.closeQuietly(outputStream);
        }
    }

    /**
     * Returns "" instead of throwing when the read fails; readFile has no such guard and passes on
     * whatever FileUtils returns.
     */
    public synchronized String readCacheFile(String fileName) {
        String content = "";
        try {
            content = FileUtils.readFileToString(FileUtils.getCacheFilePath(fileName));
        } catch (Exception e) {
            if (MainApplication.debugMode) {
                e.printStackTrace();
            }
        }
        return content;
    }
}
