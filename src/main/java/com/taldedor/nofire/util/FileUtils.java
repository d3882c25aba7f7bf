/*
 * Makes sure a path names an existing file, creating missing parent folders and an empty file when
 * needed.
 */
package com.taldedor.nofire.util;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 确保文件存在(必要时创建父目录和文件)
     */
    public static boolean makesureFileExist(String path) {
        File file = new File(path);
        // An existing directory at that path also counts as present.
        if (file.exists()) return true;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try {
            // False when the file appeared in the meantime, and also when creation throws, e.g.
            // because the parent folder could not be made.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
