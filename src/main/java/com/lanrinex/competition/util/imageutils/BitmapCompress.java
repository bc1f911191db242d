/*
 * Compresses a list of image paths one at a time, collects the resulting files in a shared list,
 * and then notifies one registered listener. Each path becomes a Runnable in a queue. Only the
 * first is posted to a Handler, and each task posts the next when its file is ready, so only one
 * image is worked on at a time. Gif paths are kept unchanged and other images are compressed at
 * quality 80. Because even the first task is only posted, a listener set right after
 * CompressBitmap on the same thread is in place before any task runs.
 */
package com.lanrinex.competition.util.imageutils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import id.zelory.compressor.Compressor;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BitmapCompress {

    /**
     * Created eagerly, so the null check in GetInstance only matters if this public field is set
     * to null.
     */
    public static BitmapCompress m_oInstance = new BitmapCompress();
    public static BitmapCompress GetInstance() {
        if (m_oInstance == null){
            m_oInstance = new BitmapCompress();
        }
        return m_oInstance;
    }

    /**
     * Shared by every call and cleared at the start of each one, so a list obtained from
     * GetFileList is emptied by the next CompressBitmap.
     */
    private List<File> fileList= new ArrayList<>();
    /*压缩的方法*/
    public void CompressBitmap(Context context, List<String> pic_list, final int idex){
        // Clearing happens before the empty check, so an empty input still wipes earlier results
        // and never fires Complete.
        fileList.clear();
        if (pic_list.size() == 0){

            return;
        }

        final LinkedList<Runnable> taskList = new LinkedList<>();
        // A Handler built with no arguments uses the calling thread's Looper, so this method must
        // run on a thread that has one, and all tasks start on that thread.
        final Handler handler = new Handler();

        for (String path : pic_list) {
            Log.i("http","http++++++原始图片大小:"+new File(path).length()/1024+"kb");
            class Task implements Runnable{
                String path;
                Task(String path) {
                    this.path = path;
                }

                @Override
                public void run() {
                    // Compares the last three characters case-sensitively, so "a.gif" is kept as
                    // is, while "a.GIF" goes to compression. The path needs at least three
                    // characters.
                    if (path.substring(path.length() -3,path.length()).equals("gif")){
                        fileList.add(new File(path));
                        if (!taskList.isEmpty()){
                            Runnable runnable = taskList.pop();
                            handler.post(runnable);
                        }else {
                            // Completion needs an empty queue and a full result list. With three
                            // paths, the third task finds the queue empty, and 3 == 3 fires
                            // Complete with the caller's index.
                            if (compressComplete != null && pic_list.size() == fileList.size()){
                                compressComplete.Complete(idex);
                            }
                        }
                    }else {
                        // Quality 80 writes a new compressed file. If compression fails, the
                        // original file is taken instead, as for gif, and the queue goes on.
                        new Compressor(context)
                                .setQuality(80)
                                .compressToFileAsFlowable(new File(path))
                                .onErrorReturnItem(new File(path))
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) {
                                        fileList.add(file);

                                        if (!taskList.isEmpty()){
                                            Runnable runnable = taskList.pop();
                                            handler.post(runnable);
                                        }else {
                                            if (compressComplete != null && pic_list.size() == fileList.size()){
                                                compressComplete.Complete(idex);
                                            }
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                });
                    }
                }

            }

            taskList.add(new Task(path));
        }

        // Starts the chain; the remaining tasks are popped one by one as each finishes.
        handler.post(taskList.pop());
    }

    public int GetFileSize(){
        return fileList.size();
    }

    public List<File> GetFileList(){
        return fileList;
    }

    /**
     * Holds only one listener; each setCompleteEvent replaces the previous one.
     */
    public CompressComplete compressComplete;
    public void setCompleteEvent(CompressComplete completeEvent){
        this.compressComplete = completeEvent;
    }
    public interface CompressComplete{
        void Complete(int idex);
    }

}
