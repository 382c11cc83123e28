/*
 * Right in a month list; only rid has a getter, used to identify it.
 */
package com.draveno.apps.model.data;

public class MonthHaveListData {
    private String rid;
    private String title;

    public String getRid() {
        return rid;
    }
}
