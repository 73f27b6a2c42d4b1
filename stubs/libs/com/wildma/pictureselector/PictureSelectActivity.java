// Stand-in for wildma's picture picking screen behind com.wildma.pictureselector.PictureSelector (not served by any
// registry): asks the system for an image, copies it into the app's cache folder and returns its path in
// PictureSelector.PICTURE_PATH. Manifest: <activity android:name="com.wildma.pictureselector.PictureSelectActivity"/>
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // Goes straight to the system picker; wildma's screen first offers a choice between taking
        // a photo and picking from the album.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_CANCELED);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(data.getData()));
            File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + "." + (extension != null ? extension : "jpg"));
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                setResult(RESULT_OK, new Intent().putExtra(PictureSelector.PICTURE_PATH, file.getAbsolutePath()));
            } catch (IOException | RuntimeException e) {
                file.delete();
            }
        }
        finish();
    }
}
