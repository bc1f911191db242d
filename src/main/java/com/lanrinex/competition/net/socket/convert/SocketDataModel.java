/*
 * Wraps a command and a PushData payload; with Gson the payload is read and written under the JSON
 * key data and the command under cmd.
 */
package com.lanrinex.competition.net.socket.convert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description 推送数据model
 */
public class SocketDataModel implements Serializable {

    @Expose
    @SerializedName("cmd")
    public String cmd;

    @Expose
    @SerializedName("data")
    public PushData pushData;

    public SocketDataModel(String cmd, PushData dataModel){
        this.cmd = cmd;
        this.pushData = dataModel;
    }
}
