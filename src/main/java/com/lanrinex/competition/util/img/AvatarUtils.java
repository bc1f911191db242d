/*
 * Opens a multi-select image picker with camera and square cropping, and turns picked image paths
 * into multipart form parts. uploadImg gives the paths to the BitmapCompress singleton and
 * registers a completion listener. When compression reports Constant.UPLOADSUCCESS, uploadingPic
 * builds the parts from the compressed files. It hands them to IProxyAvaCallback. Nothing here
 * sends a request; the caller receives the parts and sends them itself.
 */
package com.lanrinex.competition.util.img;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.lanrinex.competition.common.Constant;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.util.imageutils.BitmapCompress;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AvatarUtils {

    /**
     * 选择图片
     * @param context
     */
    public static void chosePic(Context context, int number, int requestCode){
        // Selection is capped at number images, with cropping and camera on. The picker's result
        // comes back to the caller under requestCode.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                .rememberSelected(false)
                .btnBgColor(Color.WHITE)
                .btnTextColor(Color.BLACK)
                .statusBarColor(Color.parseColor("#283D4C"))
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#283D4C"))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(true)
                .maxNum(number)
                .build();
        ISNav.getInstance().toListActivity(context, config, requestCode);
    }
    /**
     * Same picker configuration as above; only the launching Fragment differs.
     */
    public static void chosePic(Fragment fragment, int number, int requestCode){
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                .rememberSelected(false)
                .btnBgColor(Color.WHITE)
                .btnTextColor(Color.BLACK)
                .statusBarColor(Color.parseColor("#283D4C"))
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#283D4C"))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(true)
                .maxNum(number)
                .build();
        ISNav.getInstance().toListActivity(fragment, config, requestCode);
    }
    /**
     * Same picker configuration again, launched from an Activity.
     */
    public static void chosePic(Activity activity, int number, int requestCode){
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                .rememberSelected(false)
                .btnBgColor(Color.WHITE)
                .btnTextColor(Color.BLACK)
                .statusBarColor(Color.parseColor("#283D4C"))
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#283D4C"))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(true)
                .maxNum(number)
                .build();
        ISNav.getInstance().toListActivity(activity, config, requestCode);
    }

    /**
     * 上传图片
     * @param context
     */
    public static void uploadImg(List<String> urlList, Context context, String withFullUrl, IProxyAvaCallback iProxyAvaCallback){
        // Compression is started before the listener is set. This works because BitmapCompress
        // only posts its first task. The listener replaces any listener set by an earlier upload
        // on the shared singleton.
        BitmapCompress.GetInstance().CompressBitmap(context,
                                                    urlList,
                                                    Constant.UPLOADSUCCESS);
        BitmapCompress.GetInstance().setCompleteEvent(new BitmapCompress.CompressComplete() {
            @Override
            public void Complete(int idex) {
                // The index passed to CompressBitmap comes back here, so this guard always matches
                // for uploads started by this method.
                if (idex == Constant.UPLOADSUCCESS){
                  // Passes the singleton's live list, which the next compression run will clear.
                  uploadingPic(BitmapCompress.GetInstance().GetFileList(),withFullUrl,iProxyAvaCallback);
                }
            }
        });
    }

    public static void uploadingPic(List<File> urlList, String withFullUrl, IProxyAvaCallback iProxyAvaCallback){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String keyType = "type";

        // Builds one key per file. For two files the type field becomes {"file0":"1","file1":"1"},
        // with keys matching the form part names added below.
        JSONObject jsonInfo = new JSONObject();
        for (int i = 0; i < urlList.size(); i++) {
            String fileKey = "file" + i;
            try {
                jsonInfo.put(fileKey,"1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        LogUtils.e("ubai----", jsonInfo.toString());

        builder.addFormDataPart(keyType, jsonInfo.toString());
        builder.addFormDataPart("withfullurl",withFullUrl);
        builder.addFormDataPart("withtag","1");
        for (int i = 0; i < urlList.size(); i++) {

            File file = urlList.get(i);
            Log.i("http","http+++++压缩后图片大小:"+file.length()/1024+"kb");

            // The body is read from the file, so the compressed file must still exist when the
            // request is actually written.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("file" + i, file.getName(), requestBody);
        }
        // The multipart body is built only to take out its parts: the three text fields followed
        // by one part per file. With a null callback the result is dropped.
        List<MultipartBody.Part> partsBody = builder.build().parts();
        if (iProxyAvaCallback != null){//返回接口回调
            iProxyAvaCallback.onUploadCallback(partsBody);
        }
    }

    public interface IProxyAvaCallback{
        void onUploadCallback(List<MultipartBody.Part> requestBody);
    }


}
