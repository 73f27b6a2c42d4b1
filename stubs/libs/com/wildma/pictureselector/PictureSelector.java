// Stand-in for wildma's com.wildma.pictureselector.PictureSelector (not served by any registry): starts
// PictureSelectActivity for a result; the caller's onActivityResult gets RESULT_OK and the picked picture's
// file path in the extra "image_Path", or RESULT_CANCELED without data. Cropping is not done.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

public class PictureSelector {

    public static final String PICTURE_PATH = "image_Path";

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /**
     * All crop arguments are ignored; wildma's selector crops to the given size and ratio when
     * cropEnabled is true.
     */
    public void selectPicture(boolean cropEnabled, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        activity.startActivityForResult(new Intent(activity, PictureSelectActivity.class), requestCode);
    }
}
