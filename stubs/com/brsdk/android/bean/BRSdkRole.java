/*
 * Stand-in for the login and payment SDK's role report: each setter stores its value under its own
 * name and returns the role, so that calls can be chained.
 */
package com.brsdk.android.bean;

import com.brsdk.android.utils.BRHashMap;

public class BRSdkRole extends BRHashMap {

    public enum Event {
        unknown, create, online, levelUp, offline, toParty, other
    }

    public enum Gender {
        unknown, male, female
    }

    private BRSdkRole with(String key, Object value) {
        put(key, value);
        return this;
    }

    public BRSdkRole setRoleId(String roleId) { return with("roleId", roleId); }

    public BRSdkRole setRoleName(String roleName) { return with("roleName", roleName); }

    public BRSdkRole setRoleLevel(String roleLevel) { return with("roleLevel", roleLevel); }

    public BRSdkRole setServerId(String serverId) { return with("serverId", serverId); }

    public BRSdkRole setServerName(String serverName) { return with("serverName", serverName); }

    public BRSdkRole setBalance(String balance) { return with("balance", balance); }

    public BRSdkRole setCreateTime(String createTime) { return with("createTime", createTime); }

    public BRSdkRole setPartyId(String partyId) { return with("partyId", partyId); }

    public BRSdkRole setPartyName(String partyName) { return with("partyName", partyName); }

    public BRSdkRole setVipLevel(String vipLevel) { return with("vipLevel", vipLevel); }

    public BRSdkRole setRolePower(String rolePower) { return with("rolePower", rolePower); }

    public BRSdkRole setRoleEvent(Event roleEvent) { return with("roleEvent", roleEvent); }

    public BRSdkRole setReincarnation(String reincarnation) { return with("reincarnation", reincarnation); }

    public BRSdkRole setProfession(String profession) { return with("profession", profession); }

    public BRSdkRole setGender(Gender gender) { return with("gender", gender); }
}
