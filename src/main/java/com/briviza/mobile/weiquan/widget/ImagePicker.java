/*
 * Lets an Activity get images from the camera, a document picker or GalleryActivity, optionally
 * cropped to 300×300, and passes the resulting file paths to a PopupCallback. Each source is
 * started with startActivityForResult under request codes 2000 to 2003, so the host Activity has
 * to forward its onActivityResult here. Camera and document results go through the system crop
 * action before delivery unless skipCrop applies, and the crop writes to one fixed file whose path
 * is delivered. cameraFile links takePicture to its later result, so both must use the same
 * instance.
 */
package com.briviza.mobile.weiquan.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.activity.GalleryActivity;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.util.UriPathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker  {
    private static final String TAG = ImagePicker.class.getSimpleName();
    private Activity activity;
    /**
     * Maximum count sent to GalleryActivity as the "limit" extra; the one-argument constructor
     * sets it to 3.
     */
    private int limit;
    private PopupCallback callback;
    /**
     * Set by takePicture and read when the 2002 result arrives.
     */
    private File cameraFile;
    /**
     * Set by showPickDialog; read by the dialog listener and by the camera branch of
     * onActivityResult.
     */
    boolean skipCrop;

    public ImagePicker(Activity activity) {
        this(activity, 3);
    }

    public ImagePicker(Activity activity, int limit) {
        this.limit = limit;
        this.activity = activity;
    }

    /**
     * Starts the system crop action with a 1:1 aspect, asking for a width×height JPEG written to
     * getCropOutputFile instead of being returned in the intent. The result comes back under
     * requestCode. If no app handles the action, only a toast is shown and no result arrives.
     */
    private void cropImage(Uri source, int width, int height, int requestCode) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(source, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
            intent.putExtra("scale", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCropOutputFile()));
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);  //不启用人脸识别
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(activity, "Can not find image crop app");
        }
    }

    /**
     * Returns true when at least one activity matches the intent under MATCH_DEFAULT_ONLY.
     */
    private boolean isIntentResolvable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (!resolveInfos.isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * Opens the document picker, falling back to GET_CONTENT when it cannot be resolved.
     */
    @SuppressLint("InlinedApi")
    final void openDocumentPicker() {
        Intent intent = null;

        final Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        if (isIntentResolvable(activity, i)) {
            intent = i;
        }

        if (intent == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }

        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The pick returns to onActivityResult as 2001, where the chosen file is sent to the
        // cropper.
        activity.startActivityForResult(intent, 2001);
    }

    final void takePicture() {
        // Names the capture file by the current time in milliseconds inside the app's "files"
        // directory, and asks the camera to write there.
        File imagesDir = AppUtils.getOrCreateDir(activity, "files");
        cameraFile = new File(imagesDir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        activity.startActivityForResult(intent, 2002);
    }

    /**
     * Always the same image.jpg, so each crop overwrites the previous one; the delivered path must
     * be used before the next crop.
     */
    private File getCropOutputFile() {
        File imagesDir = AppUtils.getOrCreateDir(activity, "files");
        return new File(imagesDir, "image.jpg");
    }


    /**
     * The multi-select result arrives as 2003, with a string list under the "data" extra.
     */
    public void openGallery() {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("limit", limit);
        activity.startActivityForResult(intent, 2003);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Cancelled or failed results are only logged, and no callback
        // fires.
        if (resultCode != -1) {
            Logger.e(TAG, "requestCode = " + requestCode);
            Logger.e(TAG, "resultCode = " + resultCode);
            Logger.e(TAG, "data = " + data);
            return;
        }
        String uri;
        switch (requestCode) {
            case 2000/*CROP_PICTURE*/: {
                // The cropper wrote to the fixed output file, so its path, not the intent, carries
                // the result.
                uri = this.getCropOutputFile().getAbsolutePath();
                Logger.d(TAG, "CROP_PICTURE: uri = " + uri);
                if (callback != null)
                    callback.onImageSelected(uri);
                break;
            }
            case 2001/*CHOOSE_PICTURE*/: {
                Uri imageUri = data.getData();
                // Resolves the content Uri to a file path so it can be rewrapped as a file Uri for
                // the cropper.
                uri = UriPathUtils.getFilePath(activity, imageUri);
                Logger.d(TAG, "CHOOSE_PICTURE: uri = " + uri);
                cropImage(Uri.fromFile(new File(uri)), 300, 300, 2000/*CROP_PICTURE*/);
                break;
            }
            case 2002/*TAKE_PICTURE*/: {
                uri = this.cameraFile.getAbsolutePath();
                Logger.d(TAG, "TAKE_PICTURE: uri = " + uri);
                // The photo is cropped unless skipCrop is set and a callback exists. For example,
                // skipCrop true with a null callback still crops.
                if (!skipCrop || callback == null) {
                    cropImage(Uri.fromFile(cameraFile), 300, 300, 2000/*CROP_PICTURE*/);
                } else
                    callback.onImageSelected(uri);
                break;
            }
            case 2003/*CHOOSE_MULTIPLE*/: {
                // Paths chosen in GalleryActivity go to the callback uncropped.
                ArrayList uris = data.getStringArrayListExtra("data");
                Logger.d(TAG, "Multiple: uri = " + uris);
                if (callback != null)
                    callback.onImagesSelected(uris);
                break;
            }
            default:
                break;
        }

    }

    public void setCallback(PopupCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores skipCrop before the dialog opens so the item listener and the later camera result see
     * the same choice. Items come from R.array.str_pick_image, and clicks go to
     * ImagePickerDialogListener.
     */
    public void showPickDialog(boolean skipCrop) {
        this.skipCrop=skipCrop;
        String[] data = this.activity.getResources().getStringArray(R.array.str_pick_image);

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setAdapter(new ArrayAdapter<String>(this.activity, R.layout.weiquan_simple_list_item, data), new ImagePickerDialogListener
                (this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
