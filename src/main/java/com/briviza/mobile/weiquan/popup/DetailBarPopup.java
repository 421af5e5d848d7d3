/*
 * Shows a bottom popup for writing a reply with up to three attached images. The select icon
 * toggles the image picker area. Images picked through the picker callbacks are resolved, kept in
 * a set and shown in the picker view. The OK button or the keyboard's editor action passes the
 * text and a copy of the paths to the SubmitCallback. Dismissing the popup clears the text and the
 * chosen images, so each showing starts fresh.
 */
package com.briviza.mobile.weiquan.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.util.EditorActionBinder;
import com.briviza.mobile.weiquan.util.PathHelper;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.widget.ImagePicker;
import com.briviza.mobile.weiquan.widget.PickCallback;
import com.briviza.mobile.weiquan.widget.PopupCallback;
import com.briviza.mobile.weiquan.widget.UIImagePickView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DetailBarPopup implements View.OnClickListener, PopupWindow.OnDismissListener,
        PickCallback, PopupCallback {
    private EditText inputEdit;

    private UIImagePickView photoPicker;
    private PopupWindow popupWindow;

    private Context context;
    private Set<String> selectedPaths;//存储选择的路径
    private boolean expanded;//折叠还是展开
    private ImageView selectButton;
    private ImageView okButton;
    private ImagePicker imagePicker;
    /**
     * Null until setListener is called, and submit does nothing while it is null.
     */
    private SubmitCallback listener;

    public DetailBarPopup(Activity act) {
        context = act;
        selectedPaths = new HashSet<String>();
        imagePicker = new ImagePicker(act);
        imagePicker.setCallback(this);
        initViews();
    }

    private void initViews() {
        View rootView = View.inflate(context, R.layout.weiquan_detail_popup_layout, null);
        okButton = (ImageView) rootView.findViewById(R.id.tv_detail_bar_ok);
        inputEdit = (EditText) rootView.findViewById(R.id.edt_detail_bar_edit);
        selectButton = (ImageView) rootView.findViewById(R.id.iv_detail_bar_image_select);

        photoPicker = (UIImagePickView) rootView.findViewById(R.id.ui_detail_photo_add);

        okButton.setOnClickListener(this);//确定回复
        selectButton.setOnClickListener(this);//选择图片
        photoPicker.setOnItemClickListener(this);

        popupWindow = new PopupWindow(rootView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable is set because, on older Android versions, PopupWindow only
        // closes on outside touches and the back key when it has one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup asks for the keyboard, keeps it visible and resizes so the input bar stays
        // above it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        //回车提交回复
        EditorActionBinder.bindEditorAction(inputEdit, new SubmitRunnable(this));

        inputEdit.setOnFocusChangeListener(new FocusLogListener(this));


    }

    private void toggleExpanded() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }


    private void expand() {
        expanded = true;
        // Passing null makes the picker start empty; paths are only filled in later by
        // onImageSelected or onImagesSelected.
        photoPicker.setImagePaths(null);
        photoPicker.setVisibility(View.VISIBLE);
    }


    private void collapse() {
        expanded = false;
        selectedPaths.clear();
        // Clearing the set and the picker's child views together leaves no stale thumbnails for
        // the next expand.
        photoPicker.removeAllViews();
        photoPicker.setVisibility(View.GONE);
    }

    final void submit() {
        if (listener != null) {
            inputEdit.clearFocus();
            // The new list is a snapshot, so a later collapse that clears the set does not affect
            // it. Its order follows HashSet iteration, not the order in which images were picked.
            listener.onSubmit(new ArrayList<String>(
                    selectedPaths), inputEdit.getText().toString());
        }
    }

    private boolean isLimitReached() {
        // This is checked before each add. For example, with 2 paths one more is accepted, and the
        // next attempt shows the limit toast and is refused.
        if (selectedPaths.size() == 3) {//图片数量
            ToastUtil.show(context, R.string.str_picker_image_limit_ten, new Object[]{"3"});
            return true;
        }
        return false;
    }


    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * The host activity has to forward its activity results here so the image picker can handle
     * them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onImagePicked(View item, String fullPath, int position) {
        // A non-null path removes that image from the selection, and a null path opens the pick
        // dialog instead.
        if (fullPath != null) {
            selectedPaths.remove(fullPath);
        } else {
            imagePicker.showPickDialog(true);
        }
    }


    public void showAtAnchor(View anchor, boolean keyboardOn) {
        if (!popupWindow.isShowing()) {
            // With keyboardOn the picker area is expanded before showing. A popup that is already
            // showing is left as it is.
            if (keyboardOn) {
                expand();
            }
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }


    public void setListener(SubmitCallback listener) {
        this.listener = listener;
    }


    @Override
    public void onImageSelected(String fullPath) {
        if (!TextUtils.isEmpty(fullPath)) {
            if (!isLimitReached()) {
                // Paths are stored resolved and the set ignores duplicates, so picking the same
                // image twice does not count toward the limit.
                selectedPaths.add(PathHelper.resolve(fullPath));
                photoPicker.setImagePaths(selectedPaths);
            }
        }
    }


    @Override
    public void onImagesSelected(List<String> fullPaths) {
        if (fullPaths != null && fullPaths.size() > 0) {
            for (String path : fullPaths) {
                // The limit is checked per path. For example, with 1 already chosen and 4 picked,
                // two are added, and the third iteration shows the toast and stops the loop.
                if (isLimitReached()) {
                    break;
                }
                selectedPaths.add(PathHelper.resolve(path));
            }
            // The view is refreshed once after the loop, even when the limit stopped it early.
            photoPicker.setImagePaths(selectedPaths);
        }
    }


    public String getText() {
        return inputEdit.getText().toString();
    }


    public void setHint(String hint) {
        inputEdit.setHint(hint);
    }


    public void reset() {
        inputEdit.setText("");
        inputEdit.clearFocus();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_detail_bar_image_select://选择相片
                toggleExpanded();
                break;
            case R.id.tv_detail_bar_ok:
                submit();
                break;
            default:
                break;
        }
    }


    @Override
    public void onDismiss() {
        reset();
        collapse();
    }


}
