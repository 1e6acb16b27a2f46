package com.norsarel.ncrs.commonlib.base;

/**
 * Marker for the view side of MVP. A screen that implements it gets a presenter and a model.
 */
public interface BaseView {
}
