/*
 * A plain event holding one boolean, which is set at construction and stays publicly writable.
 */
package com.norsarel.ncrs.commonlib.wieght.event;

/**
 * The user's data changed and should be fetched again when refreshUserInfo is true.
 */
public class UserInfoEvent {
    public boolean refreshUserInfo;

    public UserInfoEvent(boolean refreshUserInfo) {
        this.refreshUserInfo = refreshUserInfo;
    }
}
