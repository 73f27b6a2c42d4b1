/*
 * Bottom sheet that shows the activity_datadownload layout. ButterKnife.bind(this) searches the
 * dialog's window, so setContentView has to come first for any bound views to be found.
 */
package com.edu.yyd.activity.live;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.edu.yyd.R;

public class DataDownloadDialog extends BottomSheetDialog {
    View view;

    public DataDownloadDialog(@NonNull Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.activity_datadownload, null);
        setContentView(view);
        ButterKnife.bind(this);
    }
}
