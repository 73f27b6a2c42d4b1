/*
 * Shows the student's profile (avatar, nickname and two study-time figures) and routes taps to the
 * watch-record, work-record, download, user-info and setting screens, or to a text share chooser.
 * initData and onHiddenChanged ask StudentInfoPresenter for the profile, which arrives in
 * showStudentInfoView. On resume, if the cache holds no student, it broadcasts
 * ACTION_SWITCH_HOME_TAB. The same cache check gates the refresh when the fragment is shown again.
 */
package com.edu.yyd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.yyd.R;
import com.edu.yyd.activity.my.MyDownloadActivity;
import com.edu.yyd.activity.my.MyWatchRecordActivity;
import com.edu.yyd.activity.my.MyWorkRecordActivity;
import com.edu.yyd.activity.my.SettingActivity;
import com.edu.yyd.activity.my.UserInfoActivity;
import com.edu.yyd.base.BaseFragment;
import com.edu.yyd.bean.StudentBean;
import com.edu.yyd.business.presenter.StudentInfoPresenter;
import com.edu.yyd.business.view.IStudentInfoView;
import com.edu.yyd.inject.InjectPresenter;
import com.edu.yyd.utils.ACacheUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class MeFragment extends BaseFragment implements IStudentInfoView {

    @InjectPresenter
    StudentInfoPresenter studentInfoPresenter;

    @BindView(R.id.avatarImageView)
    RoundedImageView avatarImageView;

    @BindView(R.id.nicknameTextView)
    TextView nicknameTextView;

    @BindView(R.id.durationText)
    TextView durationText;

    @BindView(R.id.studyTimeTv)
    TextView studyTimeTv;

    public static MeFragment newInstance(String param1) {
        return new MeFragment();
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        studentInfoPresenter.getStudentInfo();
    }

    @OnClick(R.id.watchRecordBtn)
    protected void watchRecordBtnOnClick(View view) {
        startActivity(new Intent(getActivity(), MyWatchRecordActivity.class));
    }

    @OnClick(R.id.shareBtn)
    protected void shareBtnOnClcik(View view) {
        share();
    }

    @OnClick(R.id.workRecordBtn)
    protected void workRecordBtnOnClick(View view) {
        startActivity(new Intent(getActivity(), MyWorkRecordActivity.class));
    }

    @OnClick(R.id.myDownloadBtn)
    protected void myDownloadBtnOnClick(View view) {
        startActivity(new Intent(getActivity(), MyDownloadActivity.class));
    }

    @OnClick(R.id.userInfoBtn)
    protected void userInfoBtnOnClick(View view) {
        startActivity(new Intent(getActivity(), UserInfoActivity.class));
    }

    @OnClick(R.id.settingBtn)
    protected void settingBtnOnClick(View view) {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    /**
     * Builds an ACTION_SEND intent carrying a plain-text message and wraps it in a chooser titled
     * by R.string.share, so the user picks the target app each time.
     */
    private void share() {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.setType("text/plain");//设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_TEXT, "安卓版下载-仕优一点-学习好帮手👉 http://www.download.example/download/app-android.html");
        //创建分享的Dialog
        share_intent = Intent.createChooser(share_intent, getResources().getString(R.string.share));
        startActivity(share_intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_me;
    }

    @Override
    public void showStudentInfoView(StudentBean studentBean) {

        // Picasso loads the avatar asynchronously; the default header icon shows while loading and
        // also if the load fails.
        Picasso.with(getContext())
                .load(studentBean.getAvatar())
                .placeholder(R.mipmap.icon_user_header)
                .error(R.mipmap.icon_user_header)
                .into(avatarImageView);

        // A null nickname shows the placeholder text instead.
        nicknameTextView.setText(studentBean.getNickname() == null ? "昵称" : studentBean.getNickname());
        // Both values get a "min" suffix, so 45 is shown as "45min"; studyTimeTv shows
        // getStudyTime and durationText shows getTodayNum.
        studyTimeTv.setText(studentBean.getStudyTime() + "min");
        durationText.setText(studentBean.getTodayNum() + "min");
    }

    @Override
    public void showStudentFail(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // With no cached student, it broadcasts the custom action ACTION_SWITCH_HOME_TAB instead
        // of loading anything.
        if (ACacheUtil.getStudent(getContext()) == null) {
            Intent intent = new Intent();
            intent.setAction("ACTION_SWITCH_HOME_TAB");
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Runs when a show/hide transaction toggles this fragment; when it becomes visible it fetches
     * the profile again, but only if a student is cached.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (ACacheUtil.getStudent(getContext()) != null) {
                studentInfoPresenter.getStudentInfo();
            }
        }
    }
}
