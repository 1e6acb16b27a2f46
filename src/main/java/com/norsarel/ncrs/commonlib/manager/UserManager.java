/*
 * An eagerly created singleton that holds the current user in a field. saveUser only sets that
 * field, so nothing survives a process restart, and clear empties it so getUser returns null.
 */
package com.norsarel.ncrs.commonlib.manager;

import com.norsarel.ncrs.commonlib.bean.User;

/**
 * Holds the logged-in user while the app runs.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private User user;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void saveUser(User user) {
        setUser(user);
    }

    public void clear() {
        user = null;
    }
}
