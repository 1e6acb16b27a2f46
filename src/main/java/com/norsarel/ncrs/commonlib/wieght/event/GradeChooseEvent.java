/*
 * A plain event holding one flag, which is set at construction and stays publicly writable.
 */
package com.norsarel.ncrs.commonlib.wieght.event;

/**
 * A grade was chosen; lists for the grade reload when gradeChanged is true.
 */
public class GradeChooseEvent {
    public boolean gradeChanged;

    public GradeChooseEvent(boolean gradeChanged) {
        this.gradeChanged = gradeChanged;
    }
}
