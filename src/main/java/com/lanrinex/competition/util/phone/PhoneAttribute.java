package com.lanrinex.competition.util.phone;

/**
 * 本地目录约定：KevinFile.BasePath 下建立的文件夹
 */
public class PhoneAttribute {
    public static PhoneAttribute m_oInstance = new PhoneAttribute();
    // 下载（DownLoadCon 使用）
    private static final String DOWNLOAD_FILE = "download";
    // 用户数据（UserCenter 使用）
    private static final String USER_DATA_FILE = "userdata";

    public static PhoneAttribute GetInstance() {
        if (null == m_oInstance) {
            m_oInstance = new PhoneAttribute();
        }
        return m_oInstance;
    }

    // 需要建立的全部文件夹
    public String[] GetFileList() {
        return new String[]{DOWNLOAD_FILE, USER_DATA_FILE};
    }

    public String GetUserDataFile() {
        return USER_DATA_FILE;
    }
}
