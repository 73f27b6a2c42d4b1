/*
 * Drives a search screen with a text search, started from a button or the keyboard's search key,
 * and a photo search that opens a camera screen. On each resume, when a student is cached, the
 * presenter fetches an index bean. Its service flag and remaining count set the free-tip views and
 * decide whether the photo button may be used. The presenter reports back through the ISearchView
 * methods: a successful text search hands its result HTML to a result activity, and failures show
 * a toast. The photo path needs the index bean first, so taps on it do nothing until
 * searchIndexSucceed has stored one.
 */
package com.edu.yyd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.edu.yyd.R;
import com.edu.yyd.activity.WebActivity;
import com.edu.yyd.activity.search.CameraActivity;
import com.edu.yyd.activity.search.SearchResultActivity;
import com.edu.yyd.base.BaseFragment;
import com.edu.yyd.bean.SearchIndexBean;
import com.edu.yyd.business.presenter.SearchPresenter;
import com.edu.yyd.business.view.ISearchView;
import com.edu.yyd.inject.InjectPresenter;
import com.edu.yyd.utils.ACacheUtil;
import com.edu.yyd.utils.PermissionUtil;
import com.edu.yyd.utils.RegexUtils;
import com.edu.yyd.utils.ToastUtil;
import com.edu.yyd.widgets.NormalProgressDialog;

import java.util.List;

/**
 * 搜索界面
 */
public class SearchFragment extends BaseFragment implements ISearchView {
    @BindView(R.id.free_img)
    ImageView freeImg;
    @BindView(R.id.free_tip_view)
    TextView freeTipView;
    @BindView(R.id.search_txt)
    EditText searchTxt;
    @InjectPresenter
    SearchPresenter searchPresenter;
    /**
     * Last index result from the presenter; it is null until searchIndexSucceed runs, and
     * photographOnClick returns early while it is null.
     */
    SearchIndexBean mSearchIndexBean;


    public static SearchFragment newInstance(String testTypeId) {
        return new SearchFragment();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_search;
    }


    @Override
    protected void initViews(Bundle saves) {
        // Hooks the keyboard's search key to the same keyword check and presenter call that the
        // search button uses.
        setOnEditorActionListener();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.free_img)
    public void freeImgOnClick(View view) {
    }

    @OnClick(R.id.photograph)
    public void photographOnClick(View view) {
        //拍题
        if (mSearchIndexBean == null) {
            return;
        }
        // Allowed when the service is bought or the remaining count is positive; for example, no
        // service with 0 left falls to the toast in the else branch.
        if (mSearchIndexBean.isBuyService() || mSearchIndexBean.getSurplusNum() > 0) {
            PermissionUtil permissionUtil = new PermissionUtil();
            // Storage permission is asked first and the camera permission only inside its granted
            // callback, so the camera screen starts only once both are granted; a denial at either
            // step shows a toast and stops there.
            permissionUtil.getWritePermission(getActivity(), permission -> {
                if (permission.granted) {
                    //已获得存储权限，继续申请相机权限
                    permissionUtil.getCameraPermission(getActivity(), permission1 -> {
                        if (permission1.granted) {
                            startActivity(new Intent(getActivity(), CameraActivity.class));
                        } else {
                            ToastUtil.showToast("拍照权限未打开");
                        }
                    });
                } else {
                    ToastUtil.showToast("存储权限未打开");
                }
            });
        } else {
            ToastUtil.showToast("搜索次数已用尽，请购买服务");
        }
    }

    @OnClick(R.id.search_img)
    public void searchMsgOnClick(View view) {
        // Trimmed so leading or trailing spaces do not count toward the keyword check.
        String data = searchTxt.getText().toString().trim();
        // RegexUtils decides what counts as a valid keyword; when the check fails, no request is
        // sent.
        if (!RegexUtils.isSearchKeyWord(data)) {
            ToastUtil.showToast("关键词过短，请重新输入");
            return;
        } else {
            // The outcome comes back through searchBytxtSucceed or searchBytxtFail.
            searchPresenter.searchBytxt(data);
        }


    }

    @Override
    public void showSearchLoading() {
        NormalProgressDialog.showLoading(getContext(), "正在搜索结果");
    }

    @Override
    public void hideSearchLoading() {
        NormalProgressDialog.stopLoading();
    }

    @Override
    public void searchIndexSucceed(SearchIndexBean mSearchIndexBean) {
        // Stored for photographOnClick, which reads the service flag and remaining count again on
        // each tap.
        this.mSearchIndexBean = mSearchIndexBean;
        // There are three display cases: a bought service clears the tip; no service with a
        // positive count shows the count in the free_tip format, so 3 fills in "3"; a count of
        // zero or less shows free_tip_none and makes the icon open a web page.
        if (this.mSearchIndexBean.isBuyService()) {
            freeTipView.setText("");
        } else {
            if (mSearchIndexBean.getSurplusNum() > 0) {
                freeImg.setBackgroundResource(R.mipmap.icon_free);
                String freetip = String.format(getResources().getString(R.string.free_tip), String.valueOf(mSearchIndexBean.getSurplusNum()));
                freeTipView.setText(freetip);
            } else {
                freeImg.setBackgroundResource(R.mipmap.icon_free);
                freeTipView.setText(getResources().getString(R.string.free_tip_none));
                // Replaces the click listener the binding attached to freeImg, so from then on a
                // tap opens the web page instead of calling freeImgOnClick.
                freeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Passes a title and a url extra to WebActivity.
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("title", "在线咨询");
                        intent.putExtra("url", "https://tb.53kf.com/code/app/YOUR_53KF_APP_ID/1");
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void searchIndexFail(String message) {
        ToastUtil.showToast(message);
        // On failure the tip falls back to the no-free-uses text, but mSearchIndexBean keeps
        // whatever it held before, so an earlier result still gates the photo button.
        freeImg.setBackgroundResource(R.mipmap.icon_free);
        freeTipView.setText(getResources().getString(R.string.free_tip_none));

    }

    @Override
    public void searchByImgSucceed(SearchIndexBean mSearchIndexBean) {

    }

    @Override
    public void searchByImgFail(String message) {

    }

    @Override
    public void searchBytxtSucceed(SearchIndexBean mSearchIndexBean) {
        // Only the txt form type and the result HTML are passed on; the bean itself stays here.
        Intent intent = new Intent(getActivity(), SearchResultActivity.class);
        intent.putExtra("formType", "txt");
        intent.putExtra("resultHtml", mSearchIndexBean.getResultHtml());
        startActivity(intent);
    }

    @Override
    public void searchBytxtFail(String message) {
        ToastUtil.showToast(message);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The index is fetched on every resume, but only when a student is cached, so the tip and
        // the photo gate refresh after returning from another screen.
        if (ACacheUtil.getStudent(getContext()) != null) {
            searchPresenter.searchIndex();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * True for null as well as for an empty list.
     */
    public boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 键盘搜索
     */
    void setOnEditorActionListener() {
        searchTxt.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //根据actionId来判断点击了哪个键盘按键
                //判断是否为『搜索』键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String data = searchTxt.getText().toString().trim();

                    if (!RegexUtils.isSearchKeyWord(data)) {
                        ToastUtil.showToast("关键词过短，请重新输入");
                    } else {
                        searchPresenter.searchBytxt(data);
                    }
                    // Logs the trimmed text whether or not it passed the check.
                    LogUtils.e(data);
                    // Returning true consumes the search action; any other action returns false
                    // and keeps the default handling.
                    return true;
                }
                return false;
            }
        });
    }
}
