/*
 * Stand-in for the login and payment SDK's order: each setter stores its value under its own name
 * and returns the order, so that calls can be chained.
 */
package com.brsdk.android.bean;

import com.brsdk.android.utils.BRHashMap;

public class BRSdkPay extends BRHashMap {

    private BRSdkPay with(String key, Object value) {
        put(key, value);
        return this;
    }

    public BRSdkPay setExtInfo(String extInfo) { return with("extInfo", extInfo); }

    public BRSdkPay setProductId(String productId) { return with("productId", productId); }

    public BRSdkPay setProductName(String productName) { return with("productName", productName); }

    public BRSdkPay setProductDesc(String productDesc) { return with("productDesc", productDesc); }

    public BRSdkPay setProductCount(String productCount) { return with("productCount", productCount); }

    public BRSdkPay setProductPrice(int productPrice) { return with("productPrice", String.valueOf(productPrice)); }

    public BRSdkPay setProductPrice(String productPrice) { return with("productPrice", productPrice); }

    public BRSdkPay setCurrencyName(String currencyName) { return with("currencyName", currencyName); }

    public BRSdkPay setExchangeRate(String exchangeRate) { return with("exchangeRate", exchangeRate); }

    public BRSdkPay setBalance(String balance) { return with("balance", balance); }

    public BRSdkPay setPartyName(String partyName) { return with("partyName", partyName); }

    public BRSdkPay setRoleId(String roleId) { return with("roleId", roleId); }

    public BRSdkPay setRoleName(String roleName) { return with("roleName", roleName); }

    public BRSdkPay setRoleLevel(String roleLevel) { return with("roleLevel", roleLevel); }

    public BRSdkPay setVipLevel(String vipLevel) { return with("vipLevel", vipLevel); }

    public BRSdkPay setServerId(String serverId) { return with("serverId", serverId); }

    public BRSdkPay setServerName(String serverName) { return with("serverName", serverName); }
}
