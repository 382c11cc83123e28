/*
 * Shows the banner titles as plain text, one per line. It watches the view model's LiveData and
 * then asks the model to load.
 */
package com.draveno.apps;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.draveno.apps.model.data.BannerListData;
import com.draveno.apps.viewmodel.BannerListViewModel;

public class MainActivity extends Activity {
    private final BannerListViewModel bannerListViewModel = new BannerListViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView bannerText = new TextView(this);
        setContentView(bannerText);
        // The model lives as long as this screen, so the observer needs no removal.
        bannerListViewModel.getData().observeForever(banners -> {
            // The text is rebuilt on every emission, so titles A and B give "A\nB\n", with a
            // trailing newline.
            StringBuilder titles = new StringBuilder();
            for (BannerListData banner : banners) {
                titles.append(banner.getTitle()).append('\n');
            }
            bannerText.setText(titles);
        });
        // The observer is already attached when loading starts, and each list it receives replaces
        // the whole text.
        bannerListViewModel.initViewModel();
    }
}
