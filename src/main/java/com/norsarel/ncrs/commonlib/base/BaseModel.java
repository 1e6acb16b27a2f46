package com.norsarel.ncrs.commonlib.base;

/**
 * Marker for the model side of MVP: it hands out the requests.
 */
public interface BaseModel {
}
