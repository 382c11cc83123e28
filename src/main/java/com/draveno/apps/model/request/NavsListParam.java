/*
 * Nav request params, unsigned. Here pos and pageId are strings, not the int pageId used
 * elsewhere.
 */
package com.draveno.apps.model.request;

public class NavsListParam {
    private String pos;
    private String pageId;

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
