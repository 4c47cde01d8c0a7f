/*
 * Holds one user profile that Gson builds from JSON: twenty-four text fields covering contact,
 * login, bank and payment details plus status flags, each bound to a key by @SerializedName and
 * read through a getter. There are no setters, so a parsed object's values stay as received.
 */
package star.triple.seven.version.two.model;

import com.google.gson.annotations.SerializedName;

public class UserData {
    /**
     * Gson rejects a class in which two fields declare the same serialized name, so any new field
     * here needs a unique key.
     */
    @SerializedName("member_passcode")
    String member_passcode;
    @SerializedName("phone")
    String phone;
    @SerializedName("notice1")
    String notice1;
    /**
     * notice1 and pnotice are separate keys, and either is null when absent.
     */
    @SerializedName("pnotice")
    String pnotice;
    @SerializedName("ac_holder_name")
    String ac_holder_name;
    @SerializedName("bank_name")
    String bank_name;
    @SerializedName("gpay")
    String gpay;
    @SerializedName("referid")
    String referid;
    @SerializedName("user_registered_via")
    String user_registered_via;
    /**
     * status, play and transferstatus are held as text, not booleans, so any check compares
     * strings and must allow for null.
     */
    @SerializedName("status")
    String status;
    @SerializedName("user_id")
    String user_id;
    @SerializedName("account_number")
    String account_number;
    @SerializedName("password")
    String password;
    @SerializedName("profile_picture")
    String profile_picture;
    /**
     * The key is spelled usrname, so a payload that uses any other spelling leaves this field
     * null.
     */
    @SerializedName("usrname")
    String usrname;
    @SerializedName("ifsc")
    String ifsc;
    @SerializedName("branch_name")
    String branch_name;
    @SerializedName("play")
    String play;
    @SerializedName("paytm")
    String paytm;
    @SerializedName("phonepe")
    String phonepe;
    @SerializedName("email")
    String email;
    @SerializedName("transferstatus")
    String transferstatus;
    /**
     * created_at is raw text; no date parsing happens here.
     */
    @SerializedName("created_at")
    String created_at;
    @SerializedName("user_type")
    String user_type;

    /**
     * Getters return the parsed String references directly and apply no defaults.
     */
    public String getAc_holder_name() {
        return ac_holder_name;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getEmail() {
        return email;
    }

    public String getGpay() {
        return gpay;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getMember_passcode() {
        return member_passcode;
    }

    public String getNotice1() {
        return notice1;
    }

    public String getPassword() {
        return password;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhonepe() {
        return phonepe;
    }

    public String getPlay() {
        return play;
    }

    public String getPnotice() {
        return pnotice;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public String getReferid() {
        return referid;
    }

    public String getStatus() {
        return status;
    }

    public String getTransferstatus() {
        return transferstatus;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_registered_via() {
        return user_registered_via;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getUsrname() {
        return usrname;
    }

}
