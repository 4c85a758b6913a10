/*
 * Plain holder of one order, with a getter and a setter for each field and no checks. Strings left
 * unset stay null, and ints and longs stay 0. GameSdkManager.pay reads it to build the order sent
 * to the SDK and reports paid or unpaid to its listener. In GameSdkManagerTest, an order with only
 * productId and money set is accepted, so the other fields may stay unset there.
 */
package com.daldara.game.sdk.platform;

/**
 * An order as the game hands it to GameSdkManager.pay. money is the amount in yuan as text, such
 * as "6" or "6.5"; GameSdkManager turns it into the price in fen.
 */
public class PayData {
    /**
     * An int, while the order the script sends in AppActivityTest gives its rate as text ("10").
     */
    private int exchangeRate;
    /**
     * A long that stays 0 when unset.
     */
    private long balance;
    private String currencyName;
    private String extInfo;
    private String partyName;
    /**
     * An int that stays 0 when unset; nothing here requires it to be positive.
     */
    private int productCount;
    /**
     * Spelled productDec; its getter and setter use the same spelling.
     */
    private String productDec;
    private String productId;
    private String productName;
    /**
     * Text rather than a number, so a value that is not a number passes through unchecked. In
     * GameSdkManagerTest, "6" reaches the SDK as productPrice=600, which is 6 times 100.
     */
    private String money;
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * The VIP level as text, like the other role fields above.
     */
    private String roleVip;

    public int getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getProductDec() {
        return productDec;
    }

    public void setProductDec(String productDec) {
        this.productDec = productDec;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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
