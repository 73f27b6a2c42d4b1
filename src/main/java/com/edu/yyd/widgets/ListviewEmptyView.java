/*
 * Three static overloads inflate the same empty-state layout and, depending on the overload, fill
 * in its image and text or stretch it to match_parent. Each then adds the view to the ListView's
 * parent and registers it as the list's empty view, so the ListView shows it whenever its adapter
 * holds no items. The list's parent must be a ViewGroup, and each call adds one more view to that
 * parent.
 */
package com.edu.yyd.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.yyd.R;

public class ListviewEmptyView {

    public static void setEmptyView(Context context, ListView listView, int imageResId, String text) {
        // Inflating with a null root drops the root's layout_ attributes, so the parent's default
        // params apply unless set explicitly, as only the third overload does.
        View empty = LayoutInflater.from(context).inflate(R.layout.listview_empty_view, null);
        ImageView nodataIv = empty.findViewById(R.id.nodataIv);
        TextView nodataTv = empty.findViewById(R.id.nodataTv);
        nodataIv.setImageResource(imageResId);
        nodataTv.setText(text);
        ((ViewGroup) listView.getParent()).addView(empty);
        // The view was added to the hierarchy just above; setEmptyView only toggles its
        // visibility.
        listView.setEmptyView(empty);
    }
    public static void setEmptyView(Context context, ListView listView, String msg) {
        View empty = LayoutInflater.from(context).inflate(R.layout.listview_empty_view, null);
        TextView nodataTv = empty.findViewById(R.id.nodataTv);
        nodataTv.setText(msg);
        ((ViewGroup) listView.getParent()).addView(empty);
        listView.setEmptyView(empty);
    }
    public static void setEmptyView(Context context, ListView listView) {
        View empty = LayoutInflater.from(context).inflate(R.layout.listview_empty_view, null);
        // Only this overload gives the view explicit match_parent params.
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) listView.getParent()).addView(empty);
        listView.setEmptyView(empty);
    }
}
