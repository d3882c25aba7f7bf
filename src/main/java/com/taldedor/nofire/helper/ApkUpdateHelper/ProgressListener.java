/*
 * Callback for download progress: bytes so far, total length and completion.
 */
package com.taldedor.nofire.helper.ApkUpdateHelper;

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
