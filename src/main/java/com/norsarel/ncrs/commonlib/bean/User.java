/*
 * Plain fields that Gson fills from the login and user-info answers. UserManager holds the current
 * instance in memory.
 */
package com.norsarel.ncrs.commonlib.bean;

/**
 * The logged-in user, as login and userInfo return it.
 */
public class User {
    public int userid;
    public String username;
    public String token;
    public String popurl;
    public String viewername;
    public String viewertoken;
    public String grade;
    public String tel;
    public String headImg;
}
