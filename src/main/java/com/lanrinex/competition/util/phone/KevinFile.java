/*
 * Manages a folder tree on external storage under the static BasePath. CreateAllFile sets BasePath
 * to the storage root plus the main folder and a trailing separator, then creates the listed
 * subfolders. The other methods resolve their arguments against BasePath to write and read UTF-8
 * text, delete or list files, report folder size and remove the oldest files. BasePath starts
 * empty, so calls made before CreateAllFile, or after it finds storage unmounted, resolve relative
 * paths.
 */
package com.lanrinex.competition.util.phone;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class KevinFile {
	// 定义一个单例
	public static KevinFile m_oInstance = new KevinFile();

	public static KevinFile GetInstance() {
		if (null == m_oInstance) {
			m_oInstance = new KevinFile();
		}
		return m_oInstance;
	}
	// 基础路径如：file.GetBasePath()+"/IMG/image1.jpg"，根据不同的需求遍历
	public static String BasePath = "";
	// 创建标准文件夹，list如{"FILE","IMG","DownLoad","cache"},mainFlie是主文件夹,context是引用
	public void CreateAllFile(String[] list, String mainFlie, Context context) {
		// 判断SD卡是否可用
		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			BasePath = Environment.getExternalStorageDirectory().toString();
			CreateFile(BasePath + File.separator + mainFlie);
			// The trailing separator lets subfolder names be appended directly. Main folder "App"
			// with list {"IMG"} gives <storage>/App/IMG.
			BasePath = BasePath + File.separator + mainFlie + File.separator;
			for (int i = 0; i < list.length; i++) {
				CreateFile(BasePath + list[i]);
			}
		} else {
			// BasePath stays as it was, so no folders are created.
			KevinPhoneTools.GetInstance().ShowCenterToast(context,"手机内存卡不可用");
		}
	}
	private void CreateFile(String file) {
		File destDir = new File(file);
		if (!destDir.exists()) {
			// mkdirs also creates missing parents, and its result is not checked.
			destDir.mkdirs();
		}
	}
	//把String应用上去，以fileName为文件夹名，Url为文件名，content是内容
	public void SaveStrToText(String content, String fileName, String Url) {
		// false means overwrite. The folder must already exist, and failures are only printed, not
		// passed on.
		try (FileOutputStream fos = new FileOutputStream(BasePath+ fileName + File.separator + Url, false);
			 OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8")) {
			osw.write(content);
			osw.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 把文本电TXT里面内容调出来
	public String GetFileToText(String url, String filename) {
		String read = "";
		File pathfile = new File(BasePath + url + File.separator + filename);
		// A directory, a missing file or any read error all leave the result as "" or as the lines
		// read so far.
		if (pathfile.isDirectory()) {
		} else {
			try (InputStream instream = new FileInputStream(pathfile)) {
				InputStreamReader inputreader = new InputStreamReader(instream,
						"UTF-8");
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line = "";
				// readLine drops line endings, so lines are joined with nothing between them:
				// "a\nb" is returned as "ab".
				while ((line = buffreader.readLine()) != null)
					read += line;
			} catch (FileNotFoundException e) {

			} catch (IOException e) {

			}
		}
		return read;
	}
	//删除文件
	public boolean deleteSingleFile(String filePath, String fileName) {
		File file = new File(BasePath + filePath + File.separator + fileName);
		// Returns false for folders and missing paths; only regular files are deleted.
		if (file.isFile() && file.exists()) {
			return file.delete();
		}
		return false;
	}

	//获取基基础路径
	public String GetBasePath(){
		return BasePath;
	}

	public File[] GetAllFile(String filePath){
		File file=new File(BasePath+filePath);
		if (file.isDirectory()){
			// Returns null when the path is not a folder, and listFiles itself may also give null.
			return file.listFiles();
		}
		return null;
	}
	/////////////////////////////////////////////实用功能////////////////////////////////////////
	//获取文件夹大小
	private long getFileSize(File f){
		long size=0;
		// f must be a folder. For a plain file listFiles gives null, the loop throws, and
		// GetFileSize catches it.
		File flist[]=f.listFiles();
		for (int i=0;i<flist.length;i++){
			if(flist[i].isDirectory()){
				size=size+getFileSize(flist[i]);
			}else{
				size=size+flist[i].length();
			}
		}
		return size;
	}

	private String FormentFileSize(long fileS){
		DecimalFormat df=new DecimalFormat("0");
		// Bytes to whole megabytes without a unit. 3,670,016 bytes is 3.5, which the default
		// half-even rounding turns into "4".
		String fileSizeString=df.format((double)fileS/1048576);
		return fileSizeString;
	}

	public void deleteFile(String folderPath){
		// Locks this instance, so concurrent calls on the singleton do not delete at the same
		// time.
		synchronized (this){
			File []file_list=GetAllFile(folderPath);
			if (file_list == null || file_list.length ==0){
				return;
			}
			ArrayList<Long> file_time=new ArrayList<>();
			for (int i=0;i<file_list.length;i++){

				file_time.add(GetCreateFileTime(file_list[i]));

			}

			// Ascending order, so index 0 holds the oldest modification time in seconds.
			Collections.sort(file_time);
			for (int i=0;i<file_list.length;i++){
				// Every file that shares the oldest second is deleted, so one call may remove
				// several files.
				if (file_time.get(0)==GetCreateFileTime(file_list[i])){
					file_list[i].delete();
				}
			}
		}
	}

	public String GetFileSize(String filePath){
		String path = BasePath+filePath;
		File ff=new File(path);
		try {
			Long file_size=getFileSize(ff);
			return FormentFileSize(file_size);
		}catch (Exception e){
			e.printStackTrace();
		}
		// Failure gives "0M", while success returns a bare number without a unit.
		return "0M";
	}

	private long GetCreateFileTime(File file){
		Long time=file.lastModified();
		// Truncated to whole seconds, so files changed within the same second count as equally
		// old.
		return (time/1000);
	}

}
