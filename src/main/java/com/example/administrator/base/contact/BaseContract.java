package com.example.administrator.base.contact;

import android.content.Intent;
import android.os.Bundle;

/**
 * 父类接口设计规范
 */

public interface BaseContract {
    /**
     * View-side contract; BaseActivity implements every method, so screens only override what they
     * change.
     */
    interface View {
        /**
         * popup toast message.
         *
         * @param message The message to show 屏幕展示的信息
         */
        void showMessage(String message);

        /**
         * 设置界面布局
         */
        void initView();

        /**
         * 启动 activity
         *
         * @param cls 输入需要跳转的class
         */
        void startActivity(Class cls);

        /**
         * 当跳转新Activity时需要传值时可使用此方法
         *
         * @param cls    需要跳转的class
         * @param bundle 输入需要绑定的数据值bundle
         */
        void startActivityWithExtras(Class cls, Bundle bundle);

        /**
         * 当需要接下一个activity回传的数据时使用，回传值通过 setResult(int, Intent) 设置
         *
         * @param cls         需要跳转的class
         * @param requestCode 请求码
         */
        void startActivityForResult(Class cls, int requestCode);

        /**
         * 当需要传值时，并且需要接下一个activity回传的数据时使用，回传值通过 setResult(int, Intent) 设置
         *
         * @param cls         需要跳转的class
         * @param requestCode 请求码
         * @param bundle      传递的数据
         */
        void startActivityForResultWithExtras(Class cls, int requestCode, Bundle bundle);

        /**
         * 关闭 activity
         */
        void closeActivity();

        /**
         * setResult(int, Intent) 设置返回值并关闭 activity
         */
        void setResultAndClose(int resultCode, Intent intent);
    }

    /**
     * Empty marker type for presenters; it declares no methods.
     */
    interface Presenter {

    }
}
