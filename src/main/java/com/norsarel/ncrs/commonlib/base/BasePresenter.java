/*
 * Stores the model and view that the base screens hand in through setMV. Until then both fields
 * are null.
 */
package com.norsarel.ncrs.commonlib.base;

/**
 * Presenter holding its model and the view it reports to.
 */
public abstract class BasePresenter<M, V> {
    public M mModel;
    public V mView;

    public void setMV(M model, V view) {
        this.mModel = model;
        this.mView = view;
    }
}
