/*
 * Wraps the list of live units that one answer carries. list stays null when the answer has no
 * list field.
 */
package com.norsarel.ncrs.commonlib.bean;

import java.util.ArrayList;

/**
 * One page of live units, as getTodayList answers it.
 */
public class TodayLiveBeanClaz {
    public ArrayList<TodayLiveBean> list;
}
