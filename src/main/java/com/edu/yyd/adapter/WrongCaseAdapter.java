/*
 * Lists wrong questions as numbered plain-text rows with their time. reloadView clears the list
 * and appends through reloadMore, so paging adds rows below the existing ones and the numbering
 * continues.
 */
package com.edu.yyd.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.edu.yyd.R;
import com.edu.yyd.bean.WrongCaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The wrong questions of one wrong book. getItem gives the bean, whose id WrongCaseListActivity
 * hands to the detail page.
 */
public class WrongCaseAdapter extends BaseAdapter {
    Context context;
    List<WrongCaseBean> list = new ArrayList<>();

    public WrongCaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // No holder here; the two text views are looked up on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_wrong_case, null);
        }
        // Numbering is position + 1 across all loaded pages: row 0 with question "<p>x</p>" shows
        // "1. x", and a null question shows only the number.
        WrongCaseBean wrongCase = list.get(position);
        // The question is HTML; the row shows its text only.
        String question = wrongCase.getQuestion() == null ? "" : wrongCase.getQuestion();
        ((TextView) convertView.findViewById(R.id.questionTextView)).setText((position + 1) + ". " + Html.fromHtml(question).toString().trim());
        ((TextView) convertView.findViewById(R.id.timeTextView)).setText(wrongCase.getCreateTime());
        return convertView;
    }

    /**
     * Clearing first makes the next page restart numbering at 1.
     */
    public void reloadView(List<WrongCaseBean> list) {
        this.list.clear();
        reloadMore(list);
    }

    public void reloadMore(List<WrongCaseBean> list) {
        // A null page adds no rows but still redraws.
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }
}
