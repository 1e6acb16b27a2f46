/*
 * An event with an int type; MainActivityTest shows the main screen opens login only for type 1.
 */
package com.norsarel.ncrs.commonlib.wieght.event;

/**
 * Login state change: 0 after a login, 1 when the login screen is wanted.
 */
public class LoginEvent {
    public int type;

    public LoginEvent(int type) {
        this.type = type;
    }
}
