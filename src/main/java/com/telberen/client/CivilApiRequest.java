/*
 * Holds the parts of one Civil request for the code that sends it. The base build() returns false,
 * so a usable request must override build() and call buildCivilApi from it.
 */
package com.telberen.client;

/**
 * Base of a Civil (BRM/DMS/SS) platform API request. build() of a subclass hands the URI path (its
 * data.optional), HTTP method, API name (e.g. "BRM.Alarm.QueryAlarms") and JSON body to
 * buildCivilApi, which keeps them for whoever sends the request.
 */
public class CivilApiRequest {
    protected String optional;
    protected String method;
    protected String apiName;
    protected String body;

    public CivilApiRequest() {
    }

    protected boolean buildCivilApi(String optional, String method, String apiName, String body) {
        this.optional = optional;
        this.method = method;
        this.apiName = apiName;
        this.body = body;
        // Success depends only on apiName being non-null; optional, method and body may each be
        // null.
        return apiName != null;
    }

    public boolean build() {
        return false;
    }

    /**
     * Subclasses override this to hand back the response type that parses their result.
     */
    public TelberenResponse createResponse() {
        return new CivilApiResponse();
    }
}
