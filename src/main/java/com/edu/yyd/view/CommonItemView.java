/*
 * Builds a one-row profile entry in code: a horizontal LinearLayout holding a label TextView sized
 * to its text and a value TextView that fills the remaining width. The label is set once, from the
 * label XML attribute. Callers read and write the value through getValue and setValue, and nothing
 * else changes after construction.
 */
package com.edu.yyd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.yyd.R;

/**
 * 个人资料条目：左边标题（app:label），右边内容
 */
public class CommonItemView extends LinearLayout {
    private TextView mLabelTv;
    private TextView mValueTv;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp of padding on every side, converted by density and truncated; at density 2.75 that
        // is 41.25, which becomes 41 pixels.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        mLabelTv = new TextView(context);
        mLabelTv.setTextColor(Color.parseColor("#333333"));
        mLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mLabelTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The value takes the rest of the row, right-aligned, and long values are cut with "…".
        mValueTv = new TextView(context);
        mValueTv.setTextColor(Color.parseColor("#999999"));
        mValueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mValueTv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mValueTv.setSingleLine(true);
        mValueTv.setEllipsize(TextUtils.TruncateAt.END);
        addView(mValueTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonItemView);
            // Without the attribute, getString yields null and the label stays empty. recycle
            // hands the TypedArray back to the framework, so it has to come after the read.
            mLabelTv.setText(a.getString(R.styleable.CommonItemView_label));
            a.recycle();
        }
    }

    public String getValue() {
        return mValueTv.getText().toString();
    }

    public void setValue(String value) {
        mValueTv.setText(value);
    }
}
