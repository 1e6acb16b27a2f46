package com.norsarel.ncrs.commonlib.http;

/**
 * The server's answer: code 0 with data on success, else a message.
 */
public class ApiResult<T> {
    public static final int CODE_OK = 0;
    public int code;
    public String msg;
    public T data;
}
