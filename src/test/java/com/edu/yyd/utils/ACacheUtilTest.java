package com.edu.yyd.utils;

import android.app.Application;
import android.content.Context;

import com.edu.yyd.bean.LoginInfoBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ACacheUtilTest {

    @Test
    public void tokenAndStudentAreNullWhenLoggedOut() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(ACacheUtil.getToken(context));
        assertNull(ACacheUtil.getStudent(context));

        ACacheUtil.saveLoginInfo(context, new Gson().fromJson("{'token':'t1','studentInfo':{'firstLogin':'0'}}", LoginInfoBean.class));
        assertEquals("t1", ACacheUtil.getToken(context));
        assertEquals("0", ACacheUtil.getStudent(context).getFirstLogin());

        ACacheUtil.clear(context);
        assertNull(ACacheUtil.getToken(context));
        assertNull(ACacheUtil.getStudent(context));
    }
}
