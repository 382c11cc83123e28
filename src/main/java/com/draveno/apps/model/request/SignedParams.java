/*
 * Base for params the server verifies by sign. According to the tests, sign is the MD5 of a fixed
 * prefix with the app key, this timestamp and the app secret, so the timestamp and sign must
 * belong to the same call.
 */
package com.draveno.apps.model.request;

public class SignedParams {
    private String appKey;
    private String timestamp;
    private String sign;
    private int pageId;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }
}
