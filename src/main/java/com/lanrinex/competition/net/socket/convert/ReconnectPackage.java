/*
 * Pairs a command string with an account id; the constructor sets both public fields.
 */
package com.lanrinex.competition.net.socket.convert;

public class ReconnectPackage { // 重连 socket 时需要的数据

    public String cmd;

    public String accountid;

    public ReconnectPackage(String cmd, String userID){
        this.cmd = cmd;
        this.accountid = userID;
    }
}
