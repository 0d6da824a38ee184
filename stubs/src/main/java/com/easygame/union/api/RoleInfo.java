// Stand-in for the game SDK (a sign-in and billing service), written for this project so that its code runs.
package com.easygame.union.api;

public class RoleInfo {

    private String mRoleId;
    private String mRoleName;
    private String mRoleLevel;
    private String mServerId;
    private String mServerName;

    public void setRoleId(String roleId) {
        mRoleId = roleId;
    }

    public void setRoleName(String roleName) {
        mRoleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        mRoleLevel = roleLevel;
    }

    public void setServerId(String serverId) {
        mServerId = serverId;
    }

    public void setServerName(String serverName) {
        mServerName = serverName;
    }

    @Override
    public String toString() {
        return "roleId=" + mRoleId + " roleName=" + mRoleName + " roleLevel=" + mRoleLevel
                + " serverId=" + mServerId + " serverName=" + mServerName;
    }
}
