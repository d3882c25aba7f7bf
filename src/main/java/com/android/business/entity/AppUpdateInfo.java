/*
 * Bean describing an available application update: file size, version text, required mobile
 * version number, download and changelog URLs, and changelog text. Accessors store and return
 * values unchanged with no checks.
 */
package com.android.business.entity;

public class AppUpdateInfo {

    private int fileSize;
    /**
     * The version is text while mobileRequireVersion below is an int, so any comparison between
     * them needs a conversion made outside this class.
     */
    private String version;
    private int mobileRequireVersion;
    private String url;
    private String changelogUrl;
    private String changelog;

    public int getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getMobileRequireVersion() {
        return this.mobileRequireVersion;
    }

    public void setMobileRequireVersion(int mobileRequireVersion) {
        this.mobileRequireVersion = mobileRequireVersion;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChangelogUrl() {
        return this.changelogUrl;
    }

    public void setChangelogUrl(String changelogUrl) {
        this.changelogUrl = changelogUrl;
    }

    public String getChangelog() {
        return this.changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

}
