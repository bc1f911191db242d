/*
 * Deserialization target for the upload reply; each PicBaseInfo holds one stored file path,
 * readable through its public field or its getter.
 */
package com.lanrinex.competition.entity;

import java.util.List;

/**
 * file/upload 的结果：{"files": [{"path": "..."}]}，顺序同上传的 file0..fileN
 */
public class UploadImg {
    public List<PicBaseInfo> files;

    public List<PicBaseInfo> getFiles() {
        return files;
    }

    public static class PicBaseInfo {
        public String path;

        public String getPath() {
            return path;
        }
    }
}
