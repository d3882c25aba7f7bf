/*
 * Serializable pair of counts, not-closed and unread, held as strings in public fields.
 */
package com.taldedor.nofire.bean;

import java.io.Serializable;

public class NewsCountBean implements Serializable {

    public String NotClosedCount;
    public String UnreadCount;
}
