/*
 * An immutable snapshot of a download: the bytes read so far, the total length, and whether the
 * transfer has finished.
 */
package com.taldedor.nofire.helper.ApkUpdateHelper;

/**
 * 下载进度
 */
public class ProgressBean {
    private long bytesRead;
    private long contentLength;
    private boolean done;

    public ProgressBean(long bytesRead, long contentLength, boolean done) {
        this.bytesRead = bytesRead;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }
}
