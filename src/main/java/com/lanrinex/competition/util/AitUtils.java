/*
 * Holds helpers for @-mentions. transformAitContent swaps each mentioned user's name in the text
 * for their ID and builds a comma-joined ID list for sending. parseAitContent takes a community
 * list item and hands it back.
 */
package com.lanrinex.competition.util;

import android.text.TextUtils;
import android.util.Pair;

import com.lanrinex.competition.entity.community.CommunityListEntity;
import com.lanrinex.competition.widget.emoji.richtext.UserModel;

import java.util.List;

public class AitUtils {

    /**
     * 调用发送接口前，需要对@列表和@内容做一层转换：
     * 将内容中的@用户名替换为用户ID，并拼接以逗号分隔的用户ID列表。
     *
     * @param text
     * @param userModelList
     * @return
     */
    public static Pair<String, String> transformAitContent(String text, List<UserModel> userModelList) {
        // With no mentions or no text, the text comes back (empty string in place of null) with a
        // null ID list.
        if (userModelList == null || userModelList.isEmpty() || TextUtils.isEmpty(text)) {
            return new Pair<>(TextUtils.isEmpty(text) ? "" : text, null);
        }
        int len = userModelList.size();
        StringBuffer idList = new StringBuffer();
        for (int i = 0; i < len; i++) {
            UserModel userModel = userModelList.get(i);
            String userName = userModel.getUser_name();
            String userId = userModel.getUser_id();
            // The comma is left off after the last ID; for IDs 7 and 9 the list becomes "7,9".
            if (i == len - 1) {
                idList.append(userId);
            } else {
                idList.append(userId).append(",");
            }

            LogUtils.i("##--->@" + userId);
            text = text.replaceAll(PatternUtils.formatPattern(userName), userId);

        }
        LogUtils.i("##aitJson== " + idList.toString());
        return new Pair<>(text, idList.toString());
    }


    /**
     * 解析@的内容
     *
     * @param listBean
     * @return
     */
    public static CommunityListEntity.ListBean parseAitContent(CommunityListEntity.ListBean listBean) {
        // The item comes back unchanged when it is null, has no content or has no mention list.
        if (null == listBean || TextUtils.isEmpty(listBean.getContent()) || null == listBean.getAt_json() || listBean.getAt_json().isEmpty()) {
            return listBean;
        }
        int size=listBean.getAt_json().size();
        for(int i=0;i<size;i++){


        }

        return listBean;

    }


}
