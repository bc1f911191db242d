/*
 * Maps a configuration JSON object through Gson: SerializedName ties the page_info, off_config and
 * xiaoshuo_info keys to these fields, and Expose keeps them when Gson filters on that annotation.
 * The nested PageInfo and NovelInfo take their JSON keys straight from their field names.
 */
package com.lanrinex.competition.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConfigData {
    @Expose
    @SerializedName("page_info")
    public PageInfo pageInfo;

    public class PageInfo implements Serializable {
        public String red_envelopes;
        public String privacy_protocol;
        public String service_agreement;
        public String user_agreement;
    }

    @Expose
    @SerializedName("off_config")
    public List<String> configSwitch;

    @Expose
    @SerializedName("xiaoshuo_info")
    public NovelInfo novelInfo ;

    public class NovelInfo implements Serializable {
        public String xiaoshuo_callback_page;
        public String xiaoshou_select_api;
    }
}
