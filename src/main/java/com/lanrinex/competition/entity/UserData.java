/*
 * Serializable user profile. The accid and token fields start with preset strings; when Gson fills
 * this object, JSON keys that are present overwrite them and absent keys leave them as they are.
 */
package com.lanrinex.competition.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserData implements Serializable {
    public String nickname;
    public String avatar;
    public String accountid;
    public String phone;
    public String gender;
    public String introduction;
    public String onesign;//一言
    public String ws_url;

    @Expose
    @SerializedName("accid")
    public String yunAccid = "YOUR_YUNXIN_ACCID";

    @Expose
    @SerializedName("name")
    public String name ;
    @Expose
    @SerializedName("token")
    public String yunToken = "YOUR_YUNXIN_TOKEN";
}
