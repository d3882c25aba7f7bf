/*
 * Value object for one favourites folder: its id, name, owning favorites id, parent name and a
 * depth count, built through several constructors that each fill a different subset of these
 * fields.
 */
package com.android.business.entity;

public class FavFolder {
    /**
     * Key strings; COL_FOLDER_ID is "id" and COL_FOLDER_NAME is "name", unlike the field names
     * folderId and folderName.
     */
    public static final String COL_FAVORITES_ID = "favoriteId";
    public static final String COL_FOLDER_NAME = "name";
    public static final String COL_FOLDER_ID = "id";
    public static final String COL_FAVORITES_PARENTNAME = "parentName";


    long folderId;
    String folderName;
    long favoriteId;
    String parentName;
    int deepCount;

    /**
     * The only constructor that sets deepCount; folderId stays 0 here.
     */
    public FavFolder(String folderName, long favoriteId, String parentName,int deepCount) {
        this.folderName = folderName;
        this.favoriteId = favoriteId;
        this.parentName = parentName;
        this.deepCount = deepCount;
    }

    /**
     * 0 unless set by the constructor taking an int depth or by setDeepCount.
     */
    public int getDeepCount() {
        return deepCount;
    }

    public void setDeepCount(int deepCount) {
        this.deepCount = deepCount;
    }

    public FavFolder() {
    }

    public FavFolder(long folderId) {
        this.folderId = folderId;
    }

    public FavFolder(long folderId, String folderName, long favoriteId) {
        this.folderId = folderId;
        this.folderName = folderName;
        this.favoriteId = favoriteId;
    }
    /**
     * Leaves both folderId and deepCount at 0.
     */
    public FavFolder(String folderName, long favoriteId,String parentName) {
        this.folderName = folderName;
        this.favoriteId = favoriteId;
        this.parentName = parentName;
    }
    public FavFolder(String folderName,String deepCount, long favoriteId,String parentName) {
        this.folderName = folderName;
        this.favoriteId = favoriteId;
        this.parentName = parentName;
    }
    /**
     * Sets every field except deepCount, which stays 0.
     */
    public FavFolder(long folderId, String folderName, long favoriteId,String parentName) {
        this.folderId = folderId;
        this.folderName = folderName;
        this.favoriteId = favoriteId;
        this.parentName = parentName;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public long getFavoriteId() {
        return favoriteId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

}
