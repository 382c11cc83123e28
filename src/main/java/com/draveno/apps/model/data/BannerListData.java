/*
 * Banner item filled by Gson; only its title is read.
 */
package com.draveno.apps.model.data;

public class BannerListData {
    private String title;

    public String getTitle() {
        return title;
    }
}
