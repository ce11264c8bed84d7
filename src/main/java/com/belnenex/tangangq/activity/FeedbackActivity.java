/*
 * Collects a feedback title, content and contact, posts them as one JSON object, and closes the
 * screen once the server answers with code 200. Only the content is required; a progress dialog
 * covers the request and is dismissed on both error and response.
 */
package com.belnenex.tangangq.activity;

import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.belnenex.tangangq.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 意见反馈：内容必填，提交成功后关闭
 */
public class FeedbackActivity extends BaseActivity {

    private EditText edtTitle, edtContent, edtContact;

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setView() {
        setBack();
        edtTitle = fvbi(R.id.edt_feedback_title);
        edtContent = fvbi(R.id.edt_feedback_content);
        edtContact = fvbi(R.id.edt_feedback_constract);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setClick() {
        fvbi(R.id.tv_submit_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces counts as empty and is rejected.
                String content = edtContent.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastUtil.showShortToast("请输入反馈内容");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // Title and contact may be empty strings; they are still sent under their keys.
                map.put("title", edtTitle.getText().toString().trim());
                map.put("content", content);
                map.put("contact", edtContact.getText().toString().trim());
                // The dialog opens before the request, so each callback below has one to dismiss.
                showDialog("提示", "提交中，请稍后...");
                HttpBuiler.postStringBuilder("https://api.example/yg-api/app/feedback/addFeedback")
                        .content(new Gson().toJson(map)).build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("提交失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        // ConvertUtil receives every response, before the code check.
                        new ConvertUtil(mContext).convert(response);
                        // Any other code leaves the screen open with the entered text.
                        if (response.getCode() == 200) {
                            ToastUtil.showShortToast("提交成功");
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
