/*
 * The envelope that Gson fills for every call. ApiObserver checks code against the two constants
 * before handing out data.
 */
package com.norsarel.ncrs.commonlib.http;

/**
 * The server's answer: code 0 with data on success, else a message; code 2 when the session has
 * ended.
 */
public class ApiResult<T> {
    public static final int CODE_OK = 0;
    public static final int CODE_NOT_LOGGED_IN = 2;
    public int code;
    public String msg;
    public T data;
}
