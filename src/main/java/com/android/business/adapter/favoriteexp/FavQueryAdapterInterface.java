/*
 * Declares the blocking operations on the favorites tree: listing second-level directories and a
 * directory's channels, adding channels, creating, renaming and deleting directories and channels,
 * and fetching users to share with and sharing. Each method may throw BusinessException.
 */
package com.android.business.adapter.favoriteexp;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FavChannelInfo;
import com.android.business.entity.FavOrgInfo;
import com.android.business.entity.FavShareUserInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * FavQueryAdapterImpl implements it; its getFavOrgChildChannelsDepth sends the channelCode
 * argument as the org code of the channel query.
 */
public interface FavQueryAdapterInterface {
    /**
     * 同步获取当前根目录下的二级目录列表信息
     * */
    List<FavOrgInfo> getChildOrgList() throws BusinessException;

    /**
     * 同步获取目录下的通道列表信息
     * */
    List<FavChannelInfo> getFavOrgChildChannelsDepth(String channelCode) throws BusinessException;

    /**
     * 同步添加通道到收藏目录
     * */
    boolean addChannelListToFav(String parentCode, List<ChannelInfo> addChannelInfoList) throws BusinessException;

    /**
     * 同步添加目录信息
     * */
    FavOrgInfo createFavOrg(String parentCode, String orgName, int sort) throws BusinessException;

    /**
     * 同步 修改目录信息
     * */
    boolean renameFavOrg(FavOrgInfo favOrgInfo, String orgName) throws BusinessException;

    /**
     * 同步删除收藏夹通道或目录信息
     * */
    boolean delFavOrgsChls(List<FavOrgInfo> favOrgInfo, List<FavChannelInfo> favChannelInfo) throws BusinessException;

    /**
     * 同步删除单个子通道信息
     * */
    boolean delSingleChannel(String orgCode, String channelCode) throws BusinessException;

    /**
     * 同步获取可以分享的用户列表
     * */
    List<FavShareUserInfo> getFavShareUsers() throws BusinessException;

    /**
     * 同步分享收藏夹
     * */
    boolean shareFavs(List<String> userList, List<String> groupList, List<FavChannelInfo> favChannelInfo) throws BusinessException;
}
