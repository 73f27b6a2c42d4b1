/*
 * Checks both places that link the two agreement pages: the login screen's links and the launch
 * dialog's clickable spans. Each must open WebActivity with a URL that ends in the matching api
 * path. assertPage takes the next started intent from the shadow, so each check sees only the
 * click just made.
 */
package com.edu.yyd.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.edu.yyd.BackendTestBase;
import com.edu.yyd.R;
import com.edu.yyd.activity.WebActivity;
import com.edu.yyd.activity.launch.LaunchActivity;
import com.edu.yyd.activity.launch.PrivacyPolicyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AgreementLinksTest extends BackendTestBase {

    @Test
    public void loginAndPrivacyDialogLinksOpenTheAgreementPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.userAgreement).performClick();
        assertPage(login, "content/userregister.html");
        // ButterKnife takes one click a frame
        idle();
        login.findViewById(R.id.privacyTV).performClick();
        assertPage(login, "content/usersecrets.html");

        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) launch.getSupportFragmentManager().findFragmentByTag("privacyPolicy");
        TextView info = dialog.getView().findViewById(R.id.tv_info);
        Spanned text = (Spanned) info.getText();
        // Each span is checked by the text it covers before it is clicked, so spans in the wrong
        // order fail on the text, not on the page.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户注册协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(info);
        assertPage(launch, "content/userregister.html");
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        links[1].onClick(info);
        assertPage(launch, "content/usersecrets.html");
    }

    private static void assertPage(Activity activity, String page) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The actual URL is the failure message, so a mismatch shows what was opened.
        assertTrue(intent.getStringExtra("url"), intent.getStringExtra("url").endsWith("/jeecg-boot/api/" + page));
    }
}
