package com.telberen.client;

/**
 * Base of every platform API response: what a request's createResponse() hands back.
 */
public class TelberenResponse {
}
