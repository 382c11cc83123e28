/*
 * Body of every PopularizeService call. method names the operation, params carries one of the
 * param objects, and authKey carries the stored login key. interId and pageId are sent alongside
 * them.
 */
package com.draveno.apps.model.request;

public class RequestParam {
    private String interId;
    private String method;
    private Object params;
    private String authKey;
    private int pageId;

    public void setInterId(String interId) {
        this.interId = interId;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }
}
