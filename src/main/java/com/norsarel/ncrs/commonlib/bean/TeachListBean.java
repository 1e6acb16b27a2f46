/*
 * Holds a list of HomeBean.TeachersBean as one answer's data. Gson fills it, leaving it null when
 * the field is absent.
 */
package com.norsarel.ncrs.commonlib.bean;

import java.util.List;

/**
 * The answering teachers.
 */
public class TeachListBean {
    public List<HomeBean.TeachersBean> list;
}
