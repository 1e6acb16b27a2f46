/*
 * An event carrying an int type, which is set at construction and stays publicly writable.
 */
package com.norsarel.ncrs.commonlib.wieght.event;

/**
 * Logout: type 2 clears the stored user and session.
 */
public class OutLoginEvent {
    public int type;

    public OutLoginEvent(int type) {
        this.type = type;
    }
}
