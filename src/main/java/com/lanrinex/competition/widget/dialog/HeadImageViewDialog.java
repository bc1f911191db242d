/*
 * Shows a single avatar image at full width on a black, untitled dialog, which closes when the
 * image or the area outside it is tapped. The factory stores the URL and a save flag in the
 * fragment arguments, and onCreateDialog reads them back and loads the image with Glide. When the
 * flag is true, a long press opens ImgSaveDialog for the same URL. Without arguments the dialog
 * still opens, but it loads no image and has no long press.
 */
package com.lanrinex.competition.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrinex.competition.R;

/**
 * 展示用户头像Dialog
 */

public class HeadImageViewDialog extends AppCompatDialogFragment {
    public static final String URL_HEAD_IMAGE = "head_image_view";//头像URL
    public static final String SAVE_NEED = "image_save_need";//是否需要长按保存
    /**
     * Filled by ButterKnife.bind in onCreateDialog; it stays null until then.
     */
    @BindView(R.id.photo_view)
    AppCompatImageView mPhotoView;

    /**
     * Fragments are re-created through this no-argument constructor, which is why the data travels
     * in arguments rather than fields.
     */
    public HeadImageViewDialog() {
    }

    public static HeadImageViewDialog getInstance(String headImgUrl) {
        return getInstance(headImgUrl, false);
    }

    public static HeadImageViewDialog getInstance(String headImgUrl, boolean ifNeedSave) {
        HeadImageViewDialog dialog = new HeadImageViewDialog();
        Bundle bundle = new Bundle();
        bundle.putString(URL_HEAD_IMAGE, headImgUrl);
        bundle.putBoolean(SAVE_NEED, ifNeedSave);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.HeadImageView);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        View mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_head_img_thumb, null);
        mDialog.setContentView(mRootView);
        // Binding runs against the dialog after setContentView, because the image view exists only
        // once the layout is attached.
        ButterKnife.bind(this, mDialog);
        mPhotoView.setOnClickListener(v -> HeadImageViewDialog.this.dismiss());
        Window win = mDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        if (getArguments() != null) {
            String headUrl = getArguments().getString(URL_HEAD_IMAGE);
            // The default avatar shows while loading and replaces the image if loading fails;
            // fitCenter scales it to fit without cropping.
            Glide.with(getActivity()).load(headUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_avatar_default)
                            .error(R.mipmap.ic_avatar_default)
                            .fitCenter()
                    ).into(mPhotoView);
            boolean ifNeedSave = getArguments().getBoolean(SAVE_NEED);
            if (ifNeedSave) {
                mPhotoView.setOnLongClickListener(v -> {
                    ImgSaveDialog saveDialog = ImgSaveDialog.getInstance(headUrl);
                    // The save sheet is shown through the child fragment manager, so it belongs to
                    // this dialog fragment.
                    saveDialog.show(getChildFragmentManager(), "ImageSave");
                    return true;
                });
            }
        }
        return mDialog;
    }
}
