/*
 * Navigation entry that WebActivity reads for its title and link. It is Serializable so it can
 * travel as an Intent extra.
 */
package com.draveno.apps.model.data;

import java.io.Serializable;

public class NavsListData implements Serializable {
    private int id;
    private int authFlag;
    private String title;
    /**
     * Passed to WebView.loadUrl unchanged, so it must be a URL the WebView can open.
     */
    private String link;

    public void setId(int id) {
        this.id = id;
    }

    public void setAuthFlag(int authFlag) {
        this.authFlag = authFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
