package com.norsarel.ncrs.commonlib.http;

import rx.Subscriber;

/**
 * Unwraps an ApiResult: its data goes to onSuccess, a failure's message to onError.
 */
public abstract class ApiObserver<T> extends Subscriber<ApiResult<T>> {

    public abstract void onSuccess(T data);

    public abstract void onError(String message);

    @Override
    public void onNext(ApiResult<T> result) {
        if (result == null) {
            onError("服务器无响应");
        } else if (result.code == ApiResult.CODE_OK) {
            onSuccess(result.data);
        } else {
            onError(result.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(e.getMessage() == null ? "网络错误" : e.getMessage());
    }

    @Override
    public void onCompleted() {
    }
}
