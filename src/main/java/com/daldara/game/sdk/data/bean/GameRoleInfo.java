/*
 * Plain holder of one game role's data, with a getter and a setter for each field and no checks,
 * so a field that is never set stays 0 or null. GameSdkManager.submitRoleData reads it to build
 * the role report it sends to the SDK. In GameSdkManagerTest, uploadType 3 with roleId "r9" and
 * balance 50 reaches the SDK as roleEvent=create, roleId=r9 and balance=50. No gender is held
 * here, and that report says gender=unknown.
 */
package com.daldara.game.sdk.data.bean;

/**
 * A role as the game reports it through GameSdkManager.submitRoleData. uploadType says why it is
 * reported (see GameSdkManager.submitRoleData for how it maps to the role event).
 */
public class GameRoleInfo {
    /**
     * Stays 0 if never set. Which role event each value yields is decided in
     * GameSdkManager.submitRoleData, not in this class.
     */
    private int uploadType;
    /**
     * Held as a number while the other fields are text; the report sent to the SDK shows it as
     * text, so 50 appears as balance=50.
     */
    private long balance;
    /**
     * Creation time as a long, with no unit enforced here.
     */
    private long roleCTime;
    private String partyName;
    private String reincarnation;
    private String roleId;
    /**
     * The level is text, not a number, so no range is checked.
     */
    private String roleLevel;
    private String roleName;
    private String fightingCapacity;
    private String serverId;
    private String serverName;
    /**
     * The VIP level is also text.
     */
    private String roleVip;

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public long getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getReincarnation() {
        return reincarnation;
    }

    public void setReincarnation(String reincarnation) {
        this.reincarnation = reincarnation;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getFightingCapacity() {
        return fightingCapacity;
    }

    public void setFightingCapacity(String fightingCapacity) {
        this.fightingCapacity = fightingCapacity;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleVip() {
        return roleVip;
    }

    public void setRoleVip(String roleVip) {
        this.roleVip = roleVip;
    }
}
