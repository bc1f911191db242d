/*
 * Shows a bottom sheet with save and cancel rows for one image URL passed in the fragment
 * arguments. Tapping save starts a SaveTask that downloads the image as a bitmap on a background
 * thread through Glide. Back on the main thread it dismisses the sheet, then either hands the
 * bitmap to ScannerUtils for the gallery or shows a network error toast. An empty or missing URL
 * shows a path error toast and leaves the sheet open.
 */
package com.lanrinex.competition.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bumptech.glide.Glide;
import com.lanrinex.competition.R;
import com.lanrinex.competition.util.ScannerUtils;
import com.lanrinex.competition.widget.toast.ToastUtil;

import java.util.concurrent.ExecutionException;

/**
 * 图片保存Dialog
 */

public class ImgSaveDialog extends AppCompatDialogFragment {
    public static final String IMAGE_URL = "image_url";
    RelativeLayout mLayoutSave, mLayoutCancel;

    public ImgSaveDialog() {

    }

    public static ImgSaveDialog getInstance(String fileUrl) {
        ImgSaveDialog dialog = new ImgSaveDialog();
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE_URL, fileUrl);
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
        // The background is transparent, unlike the black image viewers, so the screen behind
        // stays visible around the sheet.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_img_save_picker_view, null);
        mDialog.setContentView(mRootView);
        mLayoutSave = mRootView.findViewById(R.id.layout_save);
        mLayoutCancel = mRootView.findViewById(R.id.layout_cancel);
        Window win = mDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Anchored to the bottom-left and stretched to full width so the rows sit along the bottom
        // edge.
        lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        mLayoutSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both null arguments and an empty URL fall to the error toast; the URL is read
                // again only once it is known to be non-empty.
                if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString(IMAGE_URL))) {
                    String mImgUrl = getArguments().getString(IMAGE_URL);
                    SaveTask mSaveTask = new SaveTask();
                    mSaveTask.execute(mImgUrl);
                } else {
                    ToastUtil.toast(getContext().getString(R.string.hint_pic_path_error));
                }
            }
        });
        mLayoutCancel.setOnClickListener(v -> ImgSaveDialog.this.dismiss());
        return mDialog;
    }

    /**
     * 保存图片 Asynctask
     */
    private class SaveTask extends AsyncTask<String, Void, Bitmap> {
        // Taken when the task is made: the dialog may be closed, and detached, before the
        // download ends.
        private final Context mContext = getContext().getApplicationContext();

        /**
         * submit().get() blocks this worker thread until Glide finishes. Either failure, an error
         * in loading or an interrupt, returns null so that onPostExecute reports it.
         */
        @Override
        protected Bitmap doInBackground(String... strings) {
            try {
                return Glide.with(mContext).asBitmap().load(strings[0]).submit().get();
            } catch (ExecutionException e) {
                e.printStackTrace();
                return null;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The sheet closes whether or not the download worked, before the result is reported.
            ImgSaveDialog.this.dismiss();
            if (null == bitmap) {
                ToastUtil.toast(mContext.getString(R.string.exception_http));
                return;
            }
            // Saving goes through ScannerUtils with the application context, so it does not depend
            // on the now-dismissed dialog.
            ScannerUtils.saveImageToGallery(mContext, bitmap, ScannerUtils.ScannerType.MEDIA);
        }
    }
}
