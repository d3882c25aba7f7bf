/*
 * Serializable pair of URL strings, an extension URL and a share URL, each stored and returned
 * unchanged.
 */
package com.taldedor.nofire.bean;

import java.io.Serializable;

public class SiteImageUrl implements Serializable {

    private String extensionUrl;
    private String shareUrl;

    public String getExtensionUrl() {
        return extensionUrl;
    }

    public void setExtensionUrl(String extensionUrl) {
        this.extensionUrl = extensionUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
