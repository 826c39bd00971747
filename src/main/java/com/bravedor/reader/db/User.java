/*
 * Plain entity for one account: the uid key, text fields account, nickname and avatar, and numeric
 * fields vipMoney, integration and uservip. All fields are boxed, so an absent value stays null
 * instead of 0. UserDao copies it to and from the USER table, and UserResponse carries the same
 * type as its data.
 */
package com.bravedor.reader.db;

/**
 * Entity mapped to table USER: the signed-in account as the server sends it (uid, account,
 * nickname, avatar, vipMoney, integration, uservip). The guest is a User with uid 0.
 */
public class User {

    /**
     * Primary key of the USER table; UserDao overwrites it with the row id after an insert.
     */
    private Long uid;
    private String account;
    private String nickname;
    private String avatar;
    private Long vipMoney;
    /**
     * Integer rather than int, so UserDao.bindValues can skip it and leave the column NULL.
     */
    private Integer integration;
    private Integer uservip;

    public User() {
    }

    public User(Long uid) {
        this.uid = uid;
    }

    public User(Long uid, String account, String nickname, String avatar, Long vipMoney, Integer integration, Integer uservip) {
        this.uid = uid;
        this.account = account;
        this.nickname = nickname;
        this.avatar = avatar;
        this.vipMoney = vipMoney;
        this.integration = integration;
        this.uservip = uservip;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Long getVipMoney() {
        return vipMoney;
    }

    public void setVipMoney(Long vipMoney) {
        this.vipMoney = vipMoney;
    }

    public Integer getIntegration() {
        return integration;
    }

    public void setIntegration(Integer integration) {
        this.integration = integration;
    }

    public Integer getUservip() {
        return uservip;
    }

    public void setUservip(Integer uservip) {
        this.uservip = uservip;
    }

}
