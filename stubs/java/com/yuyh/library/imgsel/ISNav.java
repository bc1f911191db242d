// Stand-in for the image picker com.yuyh.library.imgsel (not served): opens the picker (ui.ISListActivity),
// whose chosen paths come back to onActivityResult as an ArrayList<String> extra under RESULT ("result").
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {
    public static final String RESULT = "result";

    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader mLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader loader) {
        mLoader = loader;
    }

    public void displayImage(Context context, String path, ImageView imageView) {
        if (mLoader != null) mLoader.displayImage(context, path, imageView);
    }

    /** From an Activity the result comes back to it; from another context no result can be returned. */
    public void toListActivity(Context context, ISListConfig config, int requestCode) {
        if (context instanceof Activity) {
            toListActivity((Activity) context, config, requestCode);
        } else {
            context.startActivity(intent(context, config).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        activity.startActivityForResult(intent(activity, config), requestCode);
    }

    public void toListActivity(Fragment fragment, ISListConfig config, int requestCode) {
        fragment.startActivityForResult(intent(fragment.requireContext(), config), requestCode);
    }

    private static Intent intent(Context context, ISListConfig config) {
        return new Intent(context, ISListActivity.class).putExtra(ISListActivity.EXTRA_CONFIG, config);
    }
}
