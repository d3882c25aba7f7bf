/*
 * Declares the news service endpoints for the home banner, news types, a paged news list and one
 * news item. Each posts token and sid as form fields and returns an Observable that emits one
 * BaseHttpResult envelope.
 */
package com.taldedor.nofire.http.api;

import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.NewsBean;
import com.taldedor.nofire.bean.NewsInfoBean;
import com.taldedor.nofire.bean.NewsTypeBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 资讯服务 (BASE_URL_NEW)，路径以方法名命名，参数以表单字段提交
 */
public interface NewsApiService {

    @FormUrlEncoded
    @POST("getHomeBanner")
    Observable<BaseHttpResult<List<NewsBean>>> getHomeBanner(@Field("token") String token, @Field("sid") String sid);

    /**
     * pageIndex and pageSize are ints written as decimal text; typeId is forwarded as given.
     */
    @FormUrlEncoded
    @POST("getNewsList")
    Observable<BaseHttpResult<List<NewsBean>>> getNewsList(@Field("token") String token, @Field("sid") String sid, @Field("typeId") String typeId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("getNewsType")
    Observable<BaseHttpResult<List<NewsTypeBean>>> getNewsType(@Field("token") String token, @Field("sid") String sid);

    @FormUrlEncoded
    @POST("getNewsInfo")
    Observable<BaseHttpResult<NewsInfoBean>> getNewsInfo(@Field("token") String token, @Field("sid") String sid, @Field("newsId") String newsId);
}
