/*
 * Params naming one right by rid for an exchange; this class carries no sign fields.
 */
package com.draveno.apps.model.request;

public class DoExchangeParam {
    private String rid;
    private int pageId;

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }
}
