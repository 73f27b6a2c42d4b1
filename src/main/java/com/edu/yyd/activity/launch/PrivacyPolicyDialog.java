/*
 * Non-cancelable consent dialog: a web view shows a bundled policy page, a line of text holds two
 * tappable links that each open a page in WebActivity, and the agree and reject buttons forward to
 * a Listener. The host must call setListener after creating or finding the fragment, because the
 * listener is a plain field that is not restored with the fragment; without it the buttons do
 * nothing. onCreateDialog fixes the style and blocks dismissal, onCreateView builds the content,
 * and onStart sizes the window to its content.
 */
package com.edu.yyd.activity.launch;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.edu.yyd.R;
import com.edu.yyd.activity.WebActivity;

public class PrivacyPolicyDialog extends AppCompatDialogFragment {
    /**
     * Set only through setListener; null until then, and null again in any instance the system
     * recreates.
     */
    private Listener mListener;
    /**
     * Kept across onCreateView calls so the layout is inflated once per fragment instance.
     */
    private View view;

    interface Listener {
        void onAgree();

        void onReject();
    }

    /**
     * The arguments are an empty Bundle; nothing is read back from them.
     */
    public static PrivacyPolicyDialog newInstance() {
        Bundle args = new Bundle();
        PrivacyPolicyDialog fragment = new PrivacyPolicyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super builds the dialog, otherwise the theme would not
        // apply to it.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Neither an outside touch nor cancel closes the dialog; with the back key also blocked
        // below, only the agree or reject path leads out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Swallow the back key so the dialog can only be closed through its buttons
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the press of back is consumed; the release returns false and is passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.dialog_privacy_policy, container, false);
        }
        WebView webView = view.findViewById(R.id.wb_content);
        TextView tvInfo = view.findViewById(R.id.tv_info);
        // Loads the policy text from the app's assets, so it shows without a network.
        webView.loadUrl("file:///android_asset/privacy_policy.html");
        String userHint = "《用户注册协议》";
        String privateHint = "《隐私政策》";
        // With these hints the lead text is 11 characters, the first hint spans 11 to 19, one
        // joining character follows, and the second spans 20 to 26; indexOf finds those ranges for
        // the spans below.
        String content = String.format("请充分阅读并理解我们的%s和%s", userHint, privateHint);
        SpannableString str = new SpannableString(content);
        ClickableSpan userHintSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", "http://www.app-host.example:8090/jeecg-boot/api/content/userregister.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the link color the base span applies but drops the underline.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        str.setSpan(userHintSpan, content.indexOf(userHint), content.indexOf(userHint) + userHint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan privateHintSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", "http://www.app-host.example:8090/jeecg-boot/api/content/usersecrets.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        str.setSpan(privateHintSpan, content.indexOf(privateHint), content.indexOf(privateHint) + privateHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.setText(str);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no listener set does nothing, and the dialog stays open because it
                // cannot be cancelled.
                if (mListener != null) {
                    mListener.onAgree();
                }
            }
        });

        view.findViewById(R.id.tv_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onReject();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        // getDialog can be null when the fragment is not shown as a dialog, hence the checks.
        final Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The size is applied before super.onStart, which shows the dialog window.
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
        }
        super.onStart();
    }

    /**
     * Call before the user can tap a button, and again on any recreated instance.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }
}
