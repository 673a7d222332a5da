/*
 * Carries one HTTP call's uri, status code, body text and any exception.
 */
package com.ixraren.jixue.model;

public class HttpResult {
    /**
     * Starts at -1 and keeps that value until a caller stores a real code.
     */
    public int statusCode = -1;
    public String uri;
    public String resultString;
    public Exception exception;

    public HttpResult(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return "HttpResult  uri = " + uri + " statusCode = " + statusCode + " resultString = " + resultString;
    }

}
