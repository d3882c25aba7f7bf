/*
 * Holds the parts of one Express request for the code that sends it. The base build() returns
 * false, so a request must override it and call buildExpressApi.
 */
package com.telberen.client;

/**
 * Base of an Express (EVO) platform API request. build() of a subclass hands its HTTP method, query
 * ("a=1&b=2"), path ("/x/y", from urlPathParam), API name (e.g. "EVO.Auth.Login") and JSON body to
 * buildExpressApi, which keeps them for whoever sends the request.
 */
public class ExpressApiRequest {
    protected String method;
    protected String urlQuery;
    protected String urlPath;
    protected String apiName;
    protected String body;

    public ExpressApiRequest() {
    }

    protected boolean buildExpressApi(String method, String urlQuery, String urlPath, String apiName, String body) {
        this.method = method;
        this.urlQuery = urlQuery;
        this.urlPath = urlPath;
        this.apiName = apiName;
        this.body = body;
        // Only a non-null apiName counts as built; the other fields are kept even when null.
        return apiName != null;
    }

    public boolean build() {
        return false;
    }

    public TelberenResponse createResponse() {
        return new ExpressApiResponse();
    }

    /**
     * Both URL parts default to empty strings until a subclass supplies them.
     */
    public String getUrlParam() {
        return "";
    }

    public String getUrlPathParam() {
        return "";
    }
}
