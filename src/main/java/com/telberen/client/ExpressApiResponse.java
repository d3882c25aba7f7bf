/*
 * The base parseData ignores the body; subclasses fill their own fields.
 */
package com.telberen.client;

/**
 * Response of an Express (EVO, JSON body) platform API; subclasses parse the body text into their data.
 */
public class ExpressApiResponse extends TelberenResponse {

    public void parseData(String body) {
    }
}
