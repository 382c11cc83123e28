package com.draveno.apps.viewmodel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.MutableLiveData;

import com.draveno.apps.model.data.BannerListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerListViewModelTest {
    private final BannerListViewModel model = new BannerListViewModel();
    private final List<BannerListData> first = new ArrayList<>();
    private final List<BannerListData> second = new ArrayList<>();

    @Test
    public void setValueKeepsTheListAndIgnoresNull() {
        model.setValue(first);
        model.setValue(null);
        shadowOf(getMainLooper()).idle();
        assertSame(first, model.getValue());

        model.setValue(5, second);
        model.setValue(5, null);
        shadowOf(getMainLooper()).idle();
        assertSame(second, model.getValue(0));
        assertSame(second, model.getData().getValue());
    }

    @Test
    public void setDataCopiesOnlyTheCurrentSnapshot() {
        MutableLiveData<List<BannerListData>> source = new MutableLiveData<>(first);
        model.setData(source);
        model.setData(null);
        shadowOf(getMainLooper()).idle();
        source.setValue(second);
        shadowOf(getMainLooper()).idle();
        assertSame(first, model.getValue());
    }
}
