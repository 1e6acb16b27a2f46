/*
 * A Subscriber for Retrofit calls whose body is an ApiResult. Subclasses implement onSuccess and
 * onError(String), and each emission or failure ends in exactly one of them. onCompleted does
 * nothing.
 */
package com.norsarel.ncrs.commonlib.http;

import com.norsarel.ncrs.commonlib.wieght.event.LoginEvent;
import com.norsarel.ncrs.commonlib.wieght.event.RxBus;

import rx.Subscriber;

/**
 * Unwraps an ApiResult: its data goes to onSuccess, a failure's message to onError. An answer
 * that the session has ended also asks for the login.
 */
public abstract class ApiObserver<T> extends Subscriber<ApiResult<T>> {

    public abstract void onSuccess(T data);

    public abstract void onError(String message);

    @Override
    public void onNext(ApiResult<T> result) {
        if (result == null) {
            // A null body is reported through onError with a fixed message.
            onError("服务器无响应");
        } else if (result.code == ApiResult.CODE_OK) {
            onSuccess(result.data);
        } else {
            // Code 2 also reports its message through onError, after the event is posted.
            if (result.code == ApiResult.CODE_NOT_LOGGED_IN) {
                // The session is gone: the main screen opens the login.
                RxBus.getInstance().post(new LoginEvent(1));
            }
            onError(result.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Network and parse failures arrive here. A throwable without a message gets a fixed
        // fallback text, so onError never receives null from this path.
        onError(e.getMessage() == null ? "网络错误" : e.getMessage());
    }

    @Override
    public void onCompleted() {
    }
}
