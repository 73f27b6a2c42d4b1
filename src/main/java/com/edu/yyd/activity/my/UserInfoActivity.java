/*
 * Profile editor for the signed-in student. initData asks StudentInfoPresenter for the profile,
 * and showStudentInfoView fills the avatar and five text rows. Tapping a text row opens an input
 * dialog prefilled with its value. The input is checked with RegexUtils and sent with editUser
 * under a field key, and the row updates only after editUser reports success. The avatar flow
 * chains three steps: PictureSelector returns an image path to onActivityResult, UploadPresenter
 * uploads it, and uploadSuccess saves the returned path as "avatar" before showing it.
 */
package com.edu.yyd.activity.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.edu.yyd.R;
import com.edu.yyd.app.ApplicationYYD;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.bean.StudentBean;
import com.edu.yyd.business.presenter.StudentInfoPresenter;
import com.edu.yyd.business.presenter.UploadPresenter;
import com.edu.yyd.business.view.IStudentInfoView;
import com.edu.yyd.business.view.IUploadView;
import com.edu.yyd.inject.InjectPresenter;
import com.edu.yyd.utils.RegexUtils;
import com.edu.yyd.utils.ToastUtil;
import com.edu.yyd.view.CommonItemView;
import com.edu.yyd.widgets.NormalProgressDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.wildma.pictureselector.PictureSelector;

import java.util.Timer;
import java.util.TimerTask;

public class UserInfoActivity extends BaseActivity implements IStudentInfoView,IUploadView {


    @BindView(R.id.avatarImageView)
    RoundedImageView avatarImageView;
    @BindView(R.id.nicknameView)
    CommonItemView nicknameView;
    @BindView(R.id.studentNameView)
    CommonItemView studentNameView;
    @BindView(R.id.sexView)
    CommonItemView sexView;
    @BindView(R.id.emailView)
    CommonItemView emailView;
    @BindView(R.id.qqView)
    CommonItemView qqView;

    @InjectPresenter
    StudentInfoPresenter studentInfoPresenter;

    @InjectPresenter
    UploadPresenter uploadPresenter;

    /**
     * Written by the sex picker and read again in its success callback to choose the displayed
     * label.
     */
    String sexStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void initView() {
        setToolbarTitle("个人资料");
    }

    @Override
    public void initData() {
        studentInfoPresenter.getStudentInfo();
    }

    @OnClick(R.id.selectAvatarBtn)
    public void selectAvatarBtnClick(View view) {
        // Request code 21 must match the check in onActivityResult, or the chosen image is
        // ignored.
        PictureSelector
                .create(UserInfoActivity.this, 21)
                .selectPicture(true, 200, 200, 9998, 9999);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 21) {
            // With no result Intent, nothing is uploaded and the avatar stays unchanged.
            if (data != null) {
                // The picked file path comes back under the "image_Path" extra and is passed
                // straight to the upload.
                String pictureImagePath = data.getStringExtra("image_Path");
                LogUtils.e(pictureImagePath);
                uploadPresenter.uploadFile(pictureImagePath);
            }
        }
    }

    @OnClick(R.id.nicknameView)
    public void  nicknameViewOnClick(View v) {
        showInputDialog("编辑昵称", nicknameView.getValue(), new OnSubmitContentCallback() {
            @Override
            public void submitContent(String content) {

                // Invalid input shows the format hint and sends no request, so the server only
                // receives values that pass RegexUtils.isNickName.
                if (RegexUtils.isNickName(content)) {

                    // The row is set to the new text only on success; on failure it keeps the old
                    // value and the server's message is shown.
                    studentInfoPresenter.editUser("nickname", content, new StudentInfoPresenter.onEditUserCallback() {
                        @Override
                        public void editUserSuccess() {
                            nicknameView.setValue(content);
                        }

                        @Override
                        public void editUserFail(String message) {
                            ToastUtil.showToast(message);
                        }
                    });
                } else {
                    ToastUtil.showToast("昵称允许包含10位的汉字、数字、字母和下划线");
                }
            }
        });
    }

    @OnClick(R.id.studentNameView)
    public void  studentNameViewOnClick(View v) {
        showInputDialog("编辑真实姓名", studentNameView.getValue(), new OnSubmitContentCallback() {
            @Override
            public void submitContent(String content) {

                // Same validate-then-edit pattern as the nickname row, using the "studentName" key
                // and RegexUtils.isRealName.
                if (RegexUtils.isRealName(content)) {

                    studentInfoPresenter.editUser("studentName", content, new StudentInfoPresenter.onEditUserCallback() {
                        @Override
                        public void editUserSuccess() {
                            studentNameView.setValue(content);
                        }

                        @Override
                        public void editUserFail(String message) {
                            ToastUtil.showToast(message);
                        }
                    });
                } else {
                    ToastUtil.showToast("真实姓名允许包含2到16位的汉字、字母或数字");
                }
            }
        });
    }

    @OnClick(R.id.sexView)
    public void  sexViewOnClick(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The item index is mapped to the server code: index 0 ("男") becomes "1", and
                // index 1 ("女") becomes "0".
                if (which == 0) {
                    sexStr = "1";
                } else {
                    sexStr = "0";
                }

                studentInfoPresenter.editUser("sex", sexStr, new StudentInfoPresenter.onEditUserCallback() {
                    @Override
                    public void editUserSuccess() {
                        sexView.setValue(sexStr.equals("1") ? "男" : "女");
                    }

                    @Override
                    public void editUserFail(String message) {
                        ToastUtil.showToast(message);
                    }
                });
            }
        });

        builder.create().show();
    }

    @OnClick(R.id.emailView)
    public void  emailViewOnClick(View v) {
        showInputDialog("编辑邮箱", emailView.getValue(), new OnSubmitContentCallback() {
            @Override
            public void submitContent(String content) {

                // Same pattern as the nickname row, using the "email" key and RegexUtils.isEmail.
                if (RegexUtils.isEmail(content)) {

                    studentInfoPresenter.editUser("email", content, new StudentInfoPresenter.onEditUserCallback() {
                        @Override
                        public void editUserSuccess() {
                            emailView.setValue(content);
                        }

                        @Override
                        public void editUserFail(String message) {
                            ToastUtil.showToast(message);
                        }
                    });
                } else {
                    ToastUtil.showToast("请输入正确的邮箱地址");
                }
            }
        });
    }

    @OnClick(R.id.qqView)
    public void  qqViewOnClick(View v) {
        showInputDialog("编辑QQ号", qqView.getValue(), new OnSubmitContentCallback() {
            @Override
            public void submitContent(String content) {

                // Same pattern as the nickname row, using the "qq" key and RegexUtils.isQQ.
                if (RegexUtils.isQQ(content)) {

                    studentInfoPresenter.editUser("qq", content, new StudentInfoPresenter.onEditUserCallback() {
                        @Override
                        public void editUserSuccess() {
                            qqView.setValue(content);
                        }

                        @Override
                        public void editUserFail(String message) {
                            ToastUtil.showToast(message);
                        }
                    });
                } else {
                    ToastUtil.showToast("请输入正确的QQ号");
                }
            }
        });
    }

    @Override
    public void showStudentInfoView(StudentBean studentBean) {
        // The default header image is used both while loading and when loading fails, so a missing
        // avatar URL still shows an image.
        Picasso.with(this).load(studentBean.getAvatar()).placeholder(R.mipmap.icon_user_header).error(R.mipmap.icon_user_header).into(avatarImageView);
        nicknameView.setValue(studentBean.getNickname());
        studentNameView.setValue(studentBean.getStudentName());
        // A null sex shows an empty row. Any value other than "1" shows "女", so "0" and an
        // unexpected "2" display the same.
        if(studentBean.getSex()!=null) {
            sexView.setValue(studentBean.getSex().equals("1") ? "男" : "女");
        }else{
            sexView.setValue("");
        }
        emailView.setValue(studentBean.getEmail());
        qqView.setValue(studentBean.getQq());
    }

    @Override
    public void showStudentFail(String message) {

    }

    /**
     * Receives the dialog's text exactly as typed, without trimming; each caller validates it.
     */
    public interface OnSubmitContentCallback {
        void submitContent(String content);
    }

    /**
     * Builds an EditText dialog prefilled with content. The single button is added as the negative
     * button and passes the current text to callback, while any other dismissal sends nothing.
     */
    private void showInputDialog(String title, String content, final OnSubmitContentCallback callback) {

        final EditText editText = new EditText(this);
        editText.setGravity(Gravity.CENTER);
        editText.setText(content);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(editText);
        builder.setTitle(title);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (callback != null) {
                    callback.submitContent(editText.getText().toString());
                }
            }
        });

        builder.create().show();

        // The EditText must be focusable in touch mode before requestFocus can give it focus, so
        // the delayed keyboard toggle below targets this field.
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.requestFocus();

        // The 200 ms delay lets the dialog appear before the keyboard is toggled. The task runs on
        // the Timer's own thread, not the main thread. toggleSoftInput flips the current state, so
        // a keyboard that is already showing would be hidden. The timer ends its thread after that
        // one task.
        final Timer timer = new Timer();

        // Bring up the soft keyboard shortly after the dialog is shown
        timer.schedule(new TimerTask() {
            public void run() {
                // Asks the application context for the input service, because this code runs on
                // the Timer thread.
                InputMethodManager inputManager =
                        (InputMethodManager) ApplicationYYD.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 200);
    }

    @Override
    public void showUploadLoading() {
        // Paired with hideUploadLoading; together they bracket the upload started from
        // onActivityResult.
        NormalProgressDialog.showLoading(this,"正在上传...");
    }

    @Override
    public void hideUploadLoading() {
        NormalProgressDialog.stopLoading();
    }

    @Override
    public void uploadSuccess(String path) {
        // The uploaded file's path is saved as the "avatar" field, and the image view loads from
        // that path only once the edit succeeds. Until then, the old avatar stays on screen.
        studentInfoPresenter.editUser("avatar", path, new StudentInfoPresenter.onEditUserCallback() {
            @Override
            public void editUserSuccess() {
                Picasso.with(UserInfoActivity.this).load(path).placeholder(R.mipmap.icon_loading_square).error(R.mipmap.icon_loading_square).into(avatarImageView);
            }

            @Override
            public void editUserFail(String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    @Override
    public void uploadFail(String message) {

    }

}
