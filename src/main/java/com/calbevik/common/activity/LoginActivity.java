/*
 * Hosts the login dialog inside an activity. setData creates LoginDialog with a listener whose
 * success and failure both finish the activity, and dismissing the dialog finishes it too. So the
 * page closes whichever way the dialog ends. getPlacementName supplies the warm-start ad placement
 * that BaseActivity shows if the app returns to the foreground on this page.
 */
package com.calbevik.common.activity;

import android.content.DialogInterface;

import com.calbevik.common.R;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.myinterface.LoginListener;

/**
 * 登录页：显示登录弹窗，登录成功、失败或关闭弹窗后关闭
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void setData() {
        LoginDialog dialog = new LoginDialog(this, new LoginListener() {
            @Override
            public void LoginFail() {
                finish();
            }

            @Override
            public void LoginSuccess() {
                finish();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
