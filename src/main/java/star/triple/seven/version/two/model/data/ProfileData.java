/*
 * Holds one member's profile as Gson reads it from a JSON reply: name, mobile, status flags,
 * wallet balance, bank details and several phone-based payment numbers. Gson fills the
 * package-private fields by reflection, and each @SerializedName gives the JSON key, so there are
 * no setters and callers read through the getters only. A key missing from the JSON leaves its
 * String field null and the balance 0.
 */
package star.triple.seven.version.two.model.data;

import com.google.gson.annotations.SerializedName;

public class ProfileData {

    /**
     * The Java field name can change freely, but the string in each annotation must match the
     * server's key exactly; a mismatch gives no error and just leaves the field null.
     */
    @SerializedName("ac_holder_name")
    String ac_holder_name;

    public String getAc_holder_name() {
        return ac_holder_name;
    }

    @SerializedName("account_no")
    String account_no;

    public String getAccount_no() {
        return account_no;
    }

    @SerializedName("amazon_pay_n")
    String amazon_pay_n;

    public String getAmazon_pay_n() {
        return amazon_pay_n;
    }

    @SerializedName("bank_name")
    String bank_name;

    public String getBank_name() {
        return bank_name;
    }

    @SerializedName("branch_name")
    String branch_name;

    public String getBranch_name() {
        return branch_name;
    }

    @SerializedName("google_pay_no")
    String google_pay_no;

    public String getGoogle_pay_no() {
        return google_pay_no;
    }

    @SerializedName("ifsc_code")
    String ifsc_code;

    public String getIfsc_code() {
        return ifsc_code;
    }

    /**
     * Status values stay raw strings and nothing here checks them, so callers compare the text
     * themselves.
     */
    @SerializedName("member_bettingstatus")
    String member_bettingstatus;

    public String getMember_bettingstatus() {
        return member_bettingstatus;
    }

    @SerializedName("member_mobile")
    String member_mobile;

    public String getMember_mobile() {
        return member_mobile;
    }

    @SerializedName("member_name")
    String member_name;

    public String getMember_name() {
        return member_name;
    }

    @SerializedName("member_status")
    String member_status;

    public String getMember_status() {
        return member_status;
    }

    @SerializedName("member_transferstatus")
    String member_transferstatus;

    public String getMember_transferstatus() {
        return member_transferstatus;
    }

    /**
     * Declared int, so Gson accepts a JSON integer or a numeric string such as "250", but a
     * fractional value such as 12.5 makes parsing throw instead of rounding.
     */
    @SerializedName("member_wallet_balance")
    int member_wallet_balance;

    public int getMember_wallet_balance() {
        return member_wallet_balance;
    }

    @SerializedName("paytm_no")
    String paytm_no;

    public String getPaytm_no() {
        return paytm_no;
    }

    @SerializedName("phone_pay_no")
    String phone_pay_no;

    public String getPhone_pay_no() {
        return phone_pay_no;
    }

    @SerializedName("whatsapp_pay_no")
    String whatsapp_pay_no;

    public String getWhatsapp_pay_no() {
        return whatsapp_pay_no;
    }
}
