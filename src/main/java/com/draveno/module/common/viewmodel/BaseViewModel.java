/*
 * Contract for a holder of one LiveData value: replace or read the LiveData, start loading with
 * initViewModel, and get or set the value, also by index.
 */
package com.draveno.module.common.viewmodel;

import androidx.lifecycle.LiveData;

public abstract class BaseViewModel<T> {
    public abstract LiveData<T> getData();

    public abstract void initViewModel();

    public abstract void setData(LiveData<T> data);

    public abstract T getValue();

    public abstract void setValue(T data);

    public abstract void setValue(int index, T data);

    public abstract T getValue(int num);
}
