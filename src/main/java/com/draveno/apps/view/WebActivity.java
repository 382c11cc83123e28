/*
 * Full-screen WebView for one nav entry taken from the "data" extra. The window title comes from
 * the entry and the page from its link.
 */
package com.draveno.apps.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.draveno.apps.model.data.NavsListData;

public class WebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a NavsListData under "data"; without it, data is null and the next line throws.
        NavsListData data = (NavsListData) getIntent().getSerializableExtra("data");
        setTitle(data.getTitle());
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(data.getLink());
    }
}
