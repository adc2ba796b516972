/*
 * Shows one message's title and body, using HTML or plain text depending on the message type, and
 * for type 0 offers a button that opens a web page. newInstance stores the inputs in the
 * fragment's arguments Bundle, and bindView reads them back under the same keys before looking up
 * the views. The keys in both places must therefore stay in step. The customer-service area is
 * wired through the @OnClick method, while the other views are found by id in initViews.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.ui.activity.H5WebActivity;

/**
 * <p>
 * 文件描述：消息详情
 */


public class MessageDetailFragment extends BaseFragment {

    private int messageType;
    private String title;
    private String content;
    private String page_url;

    /**
     * Putting the values in the arguments rather than in fields lets them survive the fragment
     * being recreated by the system.
     */
    public static MessageDetailFragment newInstance(int messageType, String title, String content, String pageUrl) {

        MessageDetailFragment fragment = new MessageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("messageType", messageType);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("page_url", pageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Passes a null page URL, so the jump button later falls back to the default help page.
     */
    public static MessageDetailFragment newInstance(int messageType, String title, String content) {
        return newInstance(messageType, title, content, null);
    }


    private TextView tvContent;
    private Button btnJump;

    private LinearLayout llBottom;

    @OnClick(R.id.fl_kefu)
    public void jumpKefu() {
        start(new KeFuFragment());
    }

    @Override
    protected String getBaseFragmentTag() {
        return "消息详情";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_message_detail;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Without arguments the fields keep their defaults: messageType stays 0 and the three
        // strings stay null.
        if (getArguments() != null) {
            messageType = getArguments().getInt("messageType");
            title = getArguments().getString("title");
            content = getArguments().getString("content");
            page_url = getArguments().getString("page_url");
        }

        initActionBackBarAndTitle(title);

        initViews();

        // Type 0, as from a Message whose page type is 0, renders the markup and shows the jump
        // button with its label; any other type shows the raw text and hides the bottom bar.
        if (messageType == 0) {
            tvContent.setText(Html.fromHtml(content));

            llBottom.setVisibility(View.VISIBLE);
            btnJump.setText("各平台注册步骤");
        } else {
            tvContent.setText(content);

            llBottom.setVisibility(View.GONE);
        }

    }

    private void initViews() {
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnJump = (Button) findViewById(R.id.btn_jump);

        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);

        // The button's current label becomes the web page title. An empty URL is replaced once and
        // kept in page_url, so later clicks reuse it.
        btnJump.setOnClickListener(v -> {
            // fall back to the default account help page
            if (TextUtils.isEmpty(page_url)) {
                page_url = "http://m.site.example/index.php/Index/about_account";
            }
            H5WebActivity.goToWebActivity(_mActivity, page_url, btnJump.getText().toString());
        });
    }

}
