/*
 * The base parseData ignores its argument, so a subclass that does not override it leaves its data
 * unset.
 */
package com.telberen.client;

import org.json.JSONObject;

/**
 * Response of a Civil (BRM/DMS/SS method) platform API; subclasses parse the result object into their data.
 */
public class CivilApiResponse extends TelberenResponse {

    public void parseData(JSONObject result) {
    }
}
