/*
 * Tests the profile screen against the test backend. Rows fill from the student info request, and
 * each row is edited through a text dialog or, for sex, a two-item list. Bad input is rejected by
 * row checks with toasts before anything is sent, a stale token yields the other-device message,
 * and a picked avatar is uploaded and redrawn. openProfile sets the profile field that rows, edit
 * and onBackend read, so it must run first; onBackend reads the backend directly to tell what was
 * saved from what was only shown.
 */
package com.edu.yyd.activity.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.edu.yyd.BackendTestBase;
import com.edu.yyd.R;
import com.edu.yyd.bean.LoginInfoBean;
import com.edu.yyd.bean.StudentBean;
import com.edu.yyd.http.client.HttpClient;
import com.edu.yyd.utils.ACacheUtil;
import com.edu.yyd.view.CommonItemView;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.wildma.pictureselector.PictureSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoActivityTest extends BackendTestBase {

    /**
     * Space-joined values of the seeded account, in the order rows() joins them, with sex as the
     * rows display it.
     */
    private static final String SEEDED = "小明同学 王明 男 wangming@example.com 10001";

    private UserInfoActivity profile;

    private LoginInfoBean openProfile(String phone, String password) {
        LoginInfoBean session = login(phone, password);
        profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The screen fills its rows only after the info request returns, so the test waits until
        // some row shows a value.
        await(() -> !rows().trim().isEmpty());
        return session;
    }

    /** Nickname, real name, sex, email and QQ as the rows show them. */
    private String rows() {
        return IntStream.of(R.id.nicknameView, R.id.studentNameView, R.id.sexView, R.id.emailView, R.id.qqView)
                .mapToObj(id -> ((CommonItemView) profile.findViewById(id)).getValue()).collect(Collectors.joining(" "));
    }

    private String onBackend() {
        // Sex comes back as a raw value here: the seeded account shows "男" in the rows but 1 from
        // the backend, and picking the second list item stores 0.
        StudentBean st = HttpClient.getInstance().getHttpApi().getStudentInfo(ACacheUtil.getToken(profile)).blockingFirst().getResult();
        return st.getNickname() + " " + st.getStudentName() + " " + st.getSex() + " " + st.getEmail() + " " + st.getQq();
    }

    /** Taps a row, types into its dialog and confirms. */
    private void edit(int row, String typed) {
        profile.findViewById(row).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(typed);
        // The negative button is the one that confirms the typed value on these dialogs.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /**
     * Waits until the view shows stubs/backend/pic.png (8 by 8). Picasso hands finished pictures over in
     * batches 200 ms apart on the Android clock, so the clock is moved on while waiting.
     */
    public static void awaitPicture(ImageView view) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The avatar counts as shown only when it is a RoundedDrawable over a bitmap 8 pixels
        // wide, the stub picture's width; a placeholder keeps the loop waiting.
        while (!(view.getDrawable() instanceof RoundedDrawable && ((RoundedDrawable) view.getDrawable()).getSourceBitmap().getWidth() == 8)) {
            // Real time caps the wait at 10 s; each round, idle(250) moves the Android clock past
            // one 200 ms batch, and the short sleep gives the loader's threads time to finish.
            assertTrue("picture not shown in time", System.currentTimeMillis() < end);
            idle(250);
            Thread.sleep(20);
        }
    }

    @Test
    public void showsProfileFromBackend() throws Exception {
        openProfile(PHONE, PASSWORD);
        assertEquals(SEEDED, rows());
        awaitPicture(profile.findViewById(R.id.avatarImageView));
    }

    @Test
    public void editsEachRowOnBackend() {
        openProfile(PHONE, PASSWORD);
        edit(R.id.nicknameView, "学霸_01");
        edit(R.id.studentNameView, "王小明");
        edit(R.id.emailView, "xm@example.org");
        edit(R.id.qqView, "123456789");
        profile.findViewById(R.id.sexView).performClick();
        ShadowAlertDialog sexList = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The list has two items; clicking index 1 picks the second.
        assertEquals("男 女", String.join(" ", sexList.getItems()));
        sexList.clickOnItem(1);
        await(() -> rows().equals("学霸_01 王小明 女 xm@example.org 123456789"));
        assertEquals("学霸_01 王小明 0 xm@example.org 123456789", onBackend());
    }

    @Test
    public void rowChecksAndBackendRefusal() {
        LoginInfoBean session = openProfile(PHONE, PASSWORD);
        // Eleven characters is one over the ten allowed, so the nickname is refused before any
        // request.
        edit(R.id.nicknameView, "一二三四五六七八九十一");
        assertEquals("昵称允许包含10位的汉字、数字、字母和下划线", ShadowToast.getTextOfLatestToast());
        edit(R.id.studentNameView, "王");
        assertEquals("真实姓名允许包含2到16位的汉字、字母或数字", ShadowToast.getTextOfLatestToast());
        edit(R.id.emailView, "xm@example");
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        edit(R.id.qqView, "01234");
        assertEquals("请输入正确的QQ号", ShadowToast.getTextOfLatestToast());
        // None of the four refused edits reached the backend, so it still holds the seeded values.
        assertEquals("小明同学 王明 1 wangming@example.com 10001", onBackend());

        // a login on another device replaces this one's token
        login(PHONE, PASSWORD);
        // Logging in again makes the backend issue a new token; putting the earlier session back
        // into the cache leaves the screen with the replaced token, so the next edit is refused
        // and the rows keep the seeded values.
        ACacheUtil.saveLoginInfo(profile, session);
        edit(R.id.nicknameView, "新昵称");
        awaitToast("您的账号已在其他设备登录，Token失效");
        assertEquals(SEEDED, rows());
    }

    @Test
    public void avatarPickedUploadedAndShown() throws Exception {
        openProfile("13900139000", "qwe12345");
        profile.findViewById(R.id.selectAvatarBtn).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(PictureSelectActivity.class.getName(), pick.getComponent().getClassName());
        File picture = new File(profile.getCacheDir(), "picked.png");
        // Copying the 8 by 8 stub into the cache dir gives the picker result a real file, which
        // awaitPicture later recognizes by its width.
        Files.copy(new File("stubs/backend/pic.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("image_Path", picture.getAbsolutePath()));
        // A dialog must be showing once the pick is delivered, while the upload runs.
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        awaitPicture(profile.findViewById(R.id.avatarImageView));
        String url = HttpClient.getInstance().getHttpApi().getStudentInfo(ACacheUtil.getToken(profile)).blockingFirst().getResult().getAvatar();
        // The stored avatar must point under the backend's upload path, and the absence of any
        // toast means no error was reported.
        assertTrue(url, url.startsWith(backend.baseUrl() + "upload/"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
