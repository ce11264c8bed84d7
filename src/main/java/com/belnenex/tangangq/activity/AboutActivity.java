/*
 * Screen showing the app name with its version; setBack wires the back control and setData fills
 * the label.
 */
package com.belnenex.tangangq.activity;

import android.widget.TextView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.PackageUtils;
import com.belnenex.tangangq.R;

/**
 * 关于我们：应用名称和版本号
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void setView() {
        setBack();
    }

    @Override
    protected void setData() {
        TextView tvVersion = fvbi(R.id.tv_app_viersion_name);
        // The label reads the app name, a space, "V" and the package's version name.
        tvVersion.setText(getString(R.string.app_name) + " V" + PackageUtils.getVersionName(mContext));
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
