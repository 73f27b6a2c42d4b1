package com.edu.yyd.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.edu.yyd.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CounDownButton extends Button {
    public CounDownButton(Context context) {
        super(context);
    }

    public CounDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CounDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Disables the button and shows a countdown of count seconds, then re-enables it with the
     * original label.
     */
    public void start(final int count) {
        setEnabled(false);
        setTextColor(getResources().getColor(R.color.black_999999));
        // The interval emits 0 at once and then once a second, so tick n shows count - n. With
        // count 60 the label runs 60 down to 1, and tick 60 restores the button. The take ends
        // the stream right after that final tick.
        Observable.interval(0, 1, TimeUnit
                .SECONDS)
                .take(count + 1)
                .subscribeOn(
                Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long tick) throws Exception {
                // This is the last tick: restore the label, enabled state and colour.
                if (tick == count) {
                    setText("获取验证码");
                    setEnabled(true);
                    setTextColor(getResources().getColor(R.color.colorTitle));
                } else {
                    setText("重新发送(" + (count - tick) + ")");
                }
            }
        });
    }
}
