/*
 * Reports a local file load: the file list on success, or an error code.
 */
package com.android.business.entity;

import java.util.List;

public interface LocalFileLoadCallback {
    public void loadSuccess(List<FileDataInfo> lstFile);

    public void loadFailed(int errorCode);
}
