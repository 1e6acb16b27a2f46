/*
 * Page sizes shared by paged lists: 15 items normally, 12 for the smaller variant.
 */
package com.norsarel.ncrs.commonlib.recycle;

public interface Conf {
    int DEFAULT_PAGE_SIZE = 15;
    int SMALL_PAGE_SIZE = 12;
}
