package com.lanrenia.sdk.market.data.model;

/** Stand-in for the channel SDK's role report: the setters the plug-in calls. */
public class GameRoleInfo {
    private String serverID, serverName, gameRoleName, gameRoleID, chapter, userId, totalPayAmount;
    private int gameRoleLevel, nGameRolePower, gameRoleCTime, totalPayTimes, lastLoginTime, firstPayTime,
            lastPayTime, type;

    public void setServerID(String serverID) { this.serverID = serverID; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setGameRoleName(String gameRoleName) { this.gameRoleName = gameRoleName; }
    public void setGameRoleID(String gameRoleID) { this.gameRoleID = gameRoleID; }
    public void setGameRoleLevel(int gameRoleLevel) { this.gameRoleLevel = gameRoleLevel; }
    public void setnGameRolePower(int nGameRolePower) { this.nGameRolePower = nGameRolePower; }
    public void setChapter(String chapter) { this.chapter = chapter; }
    public void setGameRoleCTime(int gameRoleCTime) { this.gameRoleCTime = gameRoleCTime; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setTotalPayAmount(String totalPayAmount) { this.totalPayAmount = totalPayAmount; }
    public void setTotalPayTimes(int totalPayTimes) { this.totalPayTimes = totalPayTimes; }
    public void setLastLoginTime(int lastLoginTime) { this.lastLoginTime = lastLoginTime; }
    public void setFirstPayTime(int firstPayTime) { this.firstPayTime = firstPayTime; }
    public void setLastPayTime(int lastPayTime) { this.lastPayTime = lastPayTime; }
    public void setType(int type) { this.type = type; }

    @Override
    public String toString() {
        return "GameRoleInfo{type=" + type + ", userId=" + userId + ", serverID=" + serverID
                + ", serverName=" + serverName + ", gameRoleID=" + gameRoleID + ", gameRoleName=" + gameRoleName
                + ", gameRoleLevel=" + gameRoleLevel + ", nGameRolePower=" + nGameRolePower
                + ", chapter=" + chapter + ", gameRoleCTime=" + gameRoleCTime
                + ", totalPayAmount=" + totalPayAmount + ", totalPayTimes=" + totalPayTimes
                + ", lastLoginTime=" + lastLoginTime + ", firstPayTime=" + firstPayTime
                + ", lastPayTime=" + lastPayTime + "}";
    }
}
