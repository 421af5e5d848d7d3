package com.briviza.mobile.weiquan.widget;

import android.content.DialogInterface;

/**
 * Item 0 takes a photo. Any other item opens the document picker, whose pick is cropped, or the
 * gallery when crop is skipped.
 */
class ImagePickerDialogListener implements DialogInterface.OnClickListener {
    final ImagePicker picker;

    ImagePickerDialogListener(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            picker.takePicture();
        } else if (!picker.skipCrop) {
            picker.openDocumentPicker();
        } else {
            picker.openGallery();
        }
        // Dismissed only after the chosen activity has been started.
        dialog.dismiss();

    }
}
