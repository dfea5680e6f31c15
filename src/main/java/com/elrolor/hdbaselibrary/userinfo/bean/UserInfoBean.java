/*
 * Gson fills the fields by their key names and an absent key leaves 0, so {"company_id_":5} gives
 * type_ 0 and isBuyer false.
 */
package com.elrolor.hdbaselibrary.userinfo.bean;

/**
 * The signed-in user as stored under "user_info".
 */
public class UserInfoBean {
    /** The buyer type, routed to the buyer web app. */
    public static final int TYPE_BUYER = 3;

    private int type_;
    private int company_id_;

    public int getType_() {
        return type_;
    }

    public int getCompany_id_() {
        return company_id_;
    }

    public boolean isBuyer() {
        return type_ == TYPE_BUYER;
    }
}
