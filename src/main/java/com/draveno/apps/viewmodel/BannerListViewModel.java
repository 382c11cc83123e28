/*
 * Loads the banners for the configured slot when initViewModel is called and exposes them as
 * LiveData. A usable response goes through setValue, which posts it into listData for observers of
 * getData. Errors are ignored, so a failed load leaves the previous value, null at first.
 */
package com.draveno.apps.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.draveno.apps.model.data.BannerListData;
import com.draveno.apps.model.response.BannerListModel;
import com.draveno.module.common.viewmodel.BaseViewModel;

import io.reactivex.rxjava3.annotations.NonNull;
import app.popularize.PopularizeApi;
import app.popularize.PopularizeConfig;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import util.LogUtil;

import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class BannerListViewModel extends BaseViewModel<List<BannerListData>> {
    private MutableLiveData<List<BannerListData>> listData = new MutableLiveData<>();

    private void getBannerList() {
        LogUtil.log("getBannerList");

        // The request runs on the io scheduler, and results are delivered
        // on the Android main thread.
        PopularizeApi.getBannerList(PopularizeConfig.bannerPosId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BannerListModel>() {

                    @Override
                    public void onNext(@NonNull BannerListModel result) {
                        // A null result or a null data list is skipped, so this load never posts
                        // null.
                        if (result != null && result.getData() != null) {
                            setValue(result.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public LiveData<List<BannerListData>> getData() {
        // listData is set at construction, so this branch only runs if the field is later nulled;
        // it keeps callers from getting null.
        if (listData == null) {
            listData = new MutableLiveData<>();
        }
        return listData;
    }

    @Override
    public void initViewModel() {
        getBannerList();
    }


    @Override
    public void setData(LiveData<List<BannerListData>> data) {
        if (data != null) {
            // Copies only the current value of the given LiveData; later changes to it are not
            // followed.
            listData.postValue(data.getValue());
        }
    }

    @Override
    public List<BannerListData> getValue() {
        if (listData == null)
            listData = new MutableLiveData<>();
        return listData.getValue();
    }

    @Override
    public void setValue(List<BannerListData> data) {
        // postValue works from any thread but applies the value later on the main thread, so
        // getValue right after may still return the old list.
        if (data != null)
            listData.postValue(data);
    }

    @Override
    public void setValue(int index, List<BannerListData> data) {
        if (data != null)
            listData.postValue(data);
    }

    @Override
    public List<BannerListData> getValue(int num) {
        if (listData == null)
            listData = new MutableLiveData<>();
        return listData.getValue();
    }
}
