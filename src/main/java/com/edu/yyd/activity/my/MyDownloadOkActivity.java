/*
 * Lists finished downloads from DBHelper.getOk, opens a tapped file in another app, and offers a
 * delete mode that removes records and their files. reloadData fills MyDownloadAdapter and, when
 * the list has records, makes the toolbar's right button toggle deleteMode, which the adapter and
 * the bottom delete bar follow. The select-all box and the adapter keep each other in step: the
 * adapter reports whether every item is checked, and a user press on the box sets all items. After
 * a delete pass, a refresh broadcast is sent through the application context.
 */
package com.edu.yyd.activity.my;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.edu.yyd.R;
import com.edu.yyd.adapter.MyDownloadAdapter;
import com.edu.yyd.app.ApplicationYYD;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.bean.DownloadRecord;
import com.edu.yyd.manager.DBHelper;
import com.edu.yyd.utils.ToastUtil;
import com.edu.yyd.widgets.ListviewEmptyView;
import com.edu.yyd.widgets.takevideo.utils.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;


public class MyDownloadOkActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.bottomDeleLayout)
    FrameLayout bottomDeleLayout;
    @BindView(R.id.allCheckCheckBox)
    CheckBox allCheckCheckBox;


    MyDownloadAdapter mAdapter;



    /**
     * True while the list shows check boxes and the bottom delete bar; only the right toolbar
     * button changes it.
     */
    boolean deleteMode;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_download_list;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initView() {
        setToolbarTitle("我的下载");
        mAdapter = new MyDownloadAdapter(this);
        ListviewEmptyView.setEmptyView(this,listView);

        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The record is taken from the adapter's current list at the tapped position, and
                // its stored path is opened as a File.
                DownloadRecord record = mAdapter.getList().get(position);
                File file = new File(record.getFilePath());
                openFile(MyDownloadOkActivity.this, file);
            }
        });
        mAdapter.setOnItemCheckListener(new MyDownloadAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheck(boolean isAllItemsChecked) {
                // setChecked here also fires the box's OnCheckedChanged handler, but the isPressed
                // guard there stops it from reapplying the state to every item.
                if(isAllItemsChecked){
                    allCheckCheckBox.setChecked(true);
                }else{
                    allCheckCheckBox.setChecked(false);
                }
            }
        });
        reloadData();


    }
    void reloadData(){

        List<DownloadRecord> list;
        // Arrays.asList wraps the array returned by getOk, so a null array would throw here.
        list = Arrays.asList(DBHelper.getInstance().getOk());
        mAdapter.reloadData(list);
        // With zero records the title and listener are not set here, so the right button keeps
        // whatever state it had before.
        if(list.size()>0){
            setRightButtonTitle("编辑");
            setRightBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each press flips deleteMode and pushes it to the adapter and the bottom bar:
                    // the first press shows check boxes and the 完成 title, and the second hides
                    // them and restores 编辑.
                    if(deleteMode){
                        deleteMode = false;
                        setRightButtonTitle("编辑");
                        mAdapter.setDeleteMode(deleteMode);
                        bottomDeleLayout.setVisibility(View.GONE);
                    }else{
                        deleteMode = true;
                        setRightButtonTitle("完成");
                        mAdapter.setDeleteMode(deleteMode);
                        bottomDeleLayout.setVisibility(View.VISIBLE);

                    }
                }
            });
        }

    }


    @OnCheckedChanged(R.id.allCheckCheckBox)
    public void allCheckCheckBoxClick(CompoundButton button,boolean ischecked){
        // Only presses by the user pass this guard, so the setChecked calls from onItemCheck never
        // reach setAllCheck.
        if(!button.isPressed())return;
        mAdapter.setAllCheck(ischecked);

    }

    @OnClick(R.id.deleteBtn)
    public void deleteBtnClick(View view){
        // Maps record ids to their selection flag; only entries marked true are removed.
        Map<String,Boolean> map = mAdapter.getDeleteId();
        for(String recordId :map.keySet()){
            boolean isSel = map.get(recordId);
            if(isSel){
                // The record is read before it is deleted so that its file path is still available
                // afterwards.
                DownloadRecord record = DBHelper.getInstance().getOne(recordId);
                int rs = DBHelper.getInstance().delete(recordId);
                // The file is removed only when delete reports exactly one row; errors while
                // deleting the file are ignored and do not stop the loop.
                if(rs==1){
                    try{
                        if(record!=null){
                            FileUtils.delteFiles(new File(record.getFilePath()));
                        }
                    }catch (Exception e){
                    }
                    // The list is reloaded after each removed record, so deleting n selected
                    // records means n extra reads of getOk.
                    List<DownloadRecord> list;
                    list = Arrays.asList(DBHelper.getInstance().getOk());
                    mAdapter.reloadData(list);
                }
            }
        }
        // Sent after the loop whether or not anything was deleted, so other screens can recount
        // download status.
        Intent intent = new Intent();
        intent.setAction("ACTION_REFRESH_DOWMLOAD_STATUS");

        ApplicationYYD.getInstance().sendBroadcast(intent);
    }


    /**
     * Builds an ACTION_VIEW intent whose MIME type comes from the file's extension; for example, a
     * file ending in .pdf gives the extension pdf, which MimeTypeMap maps to application/pdf. From
     * Android N onward, a content URI from FileProvider with the com.edu.yyd.fileProvider
     * authority replaces the file URI.
     */
    private static void openFile(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String fileUri = Uri.fromFile(file).toString();
            String extension = MimeTypeMap.getFileExtensionFromUrl(fileUri);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags replaces the flags set earlier, so on this path FLAG_ACTIVITY_NEW_TASK
                // is dropped and only the read grant remains.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(context, "com.edu.yyd.fileProvider", file);
                intent.setDataAndType(uri, mimeType);
            } else {
                intent.setDataAndType(Uri.fromFile(file), mimeType);
            }

            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            ToastUtil.showToast("未找到相关程序");
        } catch (Exception e) {
            ToastUtil.showToast("无法打开该文件");
        }

    }

}
