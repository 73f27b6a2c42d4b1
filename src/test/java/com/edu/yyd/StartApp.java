/*
 * Runs the app from its launcher intent through the privacy dialog to the home tab, printing and
 * saving each screen on the way. Robolectric only records the intents an activity starts, so run
 * builds each next screen from the recorded intent with start. show prints the texts of the screen
 * and of any dialog over it, then calls picture, which renders both into one PNG. The 360dp by
 * 640dp xhdpi screen gives pictures of 720 by 1280 pixels, and native graphics mode is what makes
 * draw put real pixels into the bitmap.
 */
package com.edu.yyd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user meets it (README, "Start the app"): the stand-in backend, then the
 * manifest's launcher under Robolectric, printing what each screen shows and saving a picture of
 * it under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends BackendTestBase {

    @Test
    public void run() throws Exception {
        System.out.println("Stand-in backend: " + backend.baseUrl());
        // The intent comes from the package manager, so the activity started is the one the
        // manifest marks as launcher.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        System.out.println("Launcher: " + launch.getComponent().getClassName() + ", application: "
                + RuntimeEnvironment.getApplication().getClass().getName());
        FragmentActivity launchActivity = (FragmentActivity) start(launch);
        // By the end of setup the launch screen must have added the privacy dialog under the tag
        // privacyPolicy; otherwise privacy is null and the next line fails.
        DialogFragment privacy = (DialogFragment) launchActivity.getSupportFragmentManager().findFragmentByTag("privacyPolicy");
        show("1-launch", launchActivity, privacy.getDialog());

        System.out.println("\n(tap 同意)");
        privacy.getView().findViewById(R.id.tv_agree).performClick();
        idle(2500);
        // The agree tap only records the next intent, and start builds that activity from it.
        Intent next = shadowOf(launchActivity).getNextStartedActivity();
        Activity tabs = start(next);
        RecyclerView home = tabs.findViewById(R.id.recyclerView);
        // Waits until the home list has more than one item and an alert dialog exists; the next
        // steps take that dialog as the upgrade prompt.
        await(() -> home.getAdapter().getItemCount() > 1 && ShadowAlertDialog.getLatestAlertDialog() != null);
        // Picasso fetches the banner and trial-class pictures from the backend on its own threads
        for (int i = 0; i < 20; i++) {
            // Twenty rounds with a 50 ms sleep give those threads about one second of real time,
            // and each idle runs what they have posted back to the main thread.
            idle();
            Thread.sleep(50);
        }
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        show("2-tabs", tabs, upgrade);

        System.out.println("\n(tap 取消)");
        // The negative button closes the dialog and leaves the tabs screen as it is, so the last
        // picture shows home with no dialog.
        upgrade.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        show("3-home", tabs, null);
    }

    /** Prints the texts of the screen and of the dialog over it, and saves their picture. */
    private void show(String name, Activity activity, Dialog dialog) throws Exception {
        System.out.println("\n=== " + activity.getClass().getSimpleName() + " ===");
        System.out.print(texts(activity));
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog ---");
            System.out.print(texts(dialog.getWindow().getDecorView()));
        }
        System.out.println("picture: " + picture(name, activity, dialog));
    }

    private static String picture(String name, Activity activity, Dialog dialog) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled white first, so any part the decor view leaves undrawn comes out white in the PNG
        // instead of transparent.
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // 0x99000000 lays black at alpha 0x99, which is 153 of 255, over the screen before the
            // dialog is drawn.
            canvas.drawColor(0x99000000);
            // Centres the dialog. With a 720-pixel-wide screen and a 600-pixel dialog window, the
            // x offset is (720 - 600) / 2 = 60.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The path is relative to the working directory; mkdirs creates target/screens on the
        // first run and does nothing once it exists.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Does what Android does with an intent for an activity of the app. */
    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name its component. Class.forName throws ClassNotFoundException if that
        // class is not on the test class path, and setup takes the built activity through create,
        // start and resume.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }
}
