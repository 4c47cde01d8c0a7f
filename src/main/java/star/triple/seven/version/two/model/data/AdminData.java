/*
 * Holds one configuration object that Gson builds from JSON, with dozens of text fields for
 * notices, limits, withdrawal times, payment options, links, and welcome and refer text, plus one
 * boolean. Each field is bound to a key by @SerializedName, and values are read through getters;
 * one setter lets calling code overwrite the home notice after parsing. Flags and amounts stay as
 * text, so the caller does any comparison or calculation on them. Two fields are declared after
 * the getters that read them, which Java allows.
 */
package star.triple.seven.version.two.model.data;

import com.google.gson.annotations.SerializedName;

public class AdminData {
    /**
     * smartupi_api_key and the other key fields hold whatever text the payload sends; this class
     * neither checks nor transforms them.
     */
    @SerializedName("smartupi_api_key")
    String smartupi_api_key;
    @SerializedName("other_paynote")
    String other_paynote;

    /**
     * id is kept as text even if the payload sends a number, because Gson reads numeric tokens
     * into String fields.
     */
    @SerializedName("id")
    String id;

    /**
     * app_home_notice is the only field with a setter, which sits at the end of the class.
     */
    @SerializedName("app_home_notice")
    String app_home_notice;

    @SerializedName("manual_payment_notice")
    String manual_payment_notice;

    @SerializedName("app_deposit_notice")
    String app_deposit_notice;

    /**
     * minimum_bid_money, maximum_bid_amount, min_betting_rate and the deposit, withdrawal and
     * transfer limits are all Strings. A caller that compares a bid against them must parse both
     * values, and empty or non-numeric text makes that parse fail.
     */
    @SerializedName("minimum_bid_money")
    String minimum_bid_money;



    @SerializedName("maximum_transfer")
    String maximum_transfer;

    /**
     * WithdrwalCloseTime pairs with WithdrwalOpenTime further down; both are raw text with their
     * key casing kept, and no time parsing happens here.
     */
    @SerializedName("WithdrwalCloseTime")
    String WithdrwalCloseTime;

    @SerializedName("mobile")
    String mobile;

    @SerializedName("app_url")
    String app_url;
    @SerializedName("min_deposit_rate")
    String min_deposit_rate;
    @SerializedName("onesignal_id")
    String onesignal_id;

    /**
     * The only boolean field, defaulting to false when its key is missing; Gson also accepts the
     * strings true and false here.
     */
    @SerializedName("iswithdrawalenabled")
    boolean iswithdrawalenabled;

    @SerializedName("contact_email")
    String contact_email;

    /**
     * The link fields are plain text, and nothing here checks that they are valid URLs.
     */
    @SerializedName("telegram_link")
    String telegram_link;
    @SerializedName("youtube_link")
    String youtube_link;

    @SerializedName("minimum_transfer")
    String minimum_transfer;

    @SerializedName("youtube_description")
    String youtube_description;

    @SerializedName("youtube_des_native")
    String youtube_des_native;

    /**
     * home_title_message1 and home_title_message2 are separate keys, each null when absent.
     */
    @SerializedName("home_title_message1")
    String home_title_message1;
    @SerializedName("home_title_message2")
    String home_title_message2;
    /**
     * Keys such as max_deposite_rate and min_withdreal_rate must match the payload letter for
     * letter; changing an annotation string without the server sending that key would leave the
     * field null.
     */
    @SerializedName("max_deposite_rate")
    String max_deposite_rate;
    @SerializedName("min_betting_rate")
    String min_betting_rate;
    @SerializedName("maximum_bid_amount")
    String maximum_bid_amount;
    @SerializedName("marchant_code")
    String marchant_code;
    @SerializedName("razorpay_api_key")
    String razorpay_api_key;
    @SerializedName("txt_addfundmsg")
    String txt_addfundmsg;
    /**
     * upi_id, otherupi_id, manual_upi_id and each per-option upiid field are separate keys; which
     * one gets used is decided outside this class.
     */
    @SerializedName("upi_id")
    String upi_id;
    @SerializedName("min_withdreal_rate")
    String min_withdreal_rate;

    @SerializedName("imb_api_key")
    String imb_api_key;
    @SerializedName("otherupi_id")
    String otherupi_id;

    @SerializedName("imbupi_url")
    String imbupi_url;


    @SerializedName("upi_qr")
    String upi_qr;

    @SerializedName("max_withdrawal_rate")
    String max_withdrawal_rate;
    @SerializedName("smartupi_url")
    String smartupi_url;

    /**
     * smartupi, imbupi and the similar single-word option fields are Strings, not booleans, so
     * switching on them means comparing text and allowing for null.
     */
    @SerializedName("smartupi")
    String smartupi;
    @SerializedName("imbupi")
    String imbupi;

    @SerializedName("razorpay")
    String razorpay;

    @SerializedName("manual_upi_id")
    String manual_upi_id;

    @SerializedName("txt_withdrawalnoticemsg")
    String txt_withdrawalnoticemsg;
    @SerializedName("email")
    String email;
    @SerializedName("WithdrwalOpenTime")
    String WithdrwalOpenTime;

    @SerializedName("home_above_starline")
    String home_above_starline;

    @SerializedName("home_above_games")
    String home_above_games;

    /**
     * payment_proof is stored as sent, and this class attaches no meaning to its value.
     */
    @SerializedName("payment_proof")
    String payment_proof;

    /**
     * iswithdrwaltenable is a String flag separate from the boolean iswithdrawalenabled above;
     * Gson fills each one only from its own key, so the two can disagree.
     */
    @SerializedName("iswithdrwaltenable")
    String iswithdrwaltenable;

    @SerializedName("pending_account_message")
    String pending_account_message;

    /**
     * welcome_title, welcome_bonus and welcome_description are read independently, so any of them
     * may be null if the payload omits its key.
     */
    @SerializedName("welcome_title")
    String welcome_title;

    @SerializedName("welcome_bonus")
    String welcome_bonus;

    @SerializedName("welcome_description")
    String welcome_description;

    /**
     * Each is_..._enable or is_..._enabled flag is text: a caller tests its value by string
     * comparison, and null means the key was absent.
     */
    @SerializedName("is_gpay_enable")
    String is_gpay_enable;

    @SerializedName("googlepay_upiid")
    String googlepay_upiid;

    @SerializedName("google_paynote")
    String google_paynote;

    @SerializedName("is_phonepe_enable")
    String is_phonepe_enable;


    @SerializedName("phonpe_upiid")
    String phonpe_upiid;

    @SerializedName("phonepe_upinote")
    String phonepe_upinote;

    @SerializedName("is_paytm_enabled")
    String is_paytm_enabled;

    @SerializedName("paytm_upiid")
    String paytm_upiid;

    @SerializedName("paytm_upinote")
    String paytm_upinote;

    @SerializedName("is_amazon_pay_enabled")
    String is_amazon_pay_enabled;

    @SerializedName("amazon_pay_upiid")
    String amazon_pay_upiid;

    @SerializedName("is_whatsapp_pay_enabled")
    String is_whatsapp_pay_enabled;

    @SerializedName("whatsapp_pay_upiid")
    String whatsapp_pay_upiid;

    @SerializedName("cashfree")
    String cashfree;

    @SerializedName("cashfree_api_key")
    String cashfree_api_key;

    /**
     * refer_amount is text like the other amounts, so it must be parsed before any arithmetic.
     */
    @SerializedName("refer_amount")
    String refer_amount;

    @SerializedName("refer_description")
    String refer_description;

    /**
     * isManualRegistrationEnable and isMpinEnable are also text flags, with camelCase keys that
     * must match exactly.
     */
    @SerializedName("isManualRegistrationEnable")
    String isManualRegistrationEnable;

    @SerializedName("offer_description")
    String offer_description;

    @SerializedName("manual_whatsapp_url")
    String manual_whatsapp_url;

    @SerializedName("whatsapp_number")
    String whatsapp_number;

    @SerializedName("isMpinEnable")
    String isMpinEnable;

    @SerializedName("home_above_login")
    String home_above_login;

    /**
     * Getters follow the field names, underscores included, and return the stored references with
     * no defaults or trimming.
     */
    public String getAmazon_pay_upiid() {
        return amazon_pay_upiid;
    }

    public String getApp_deposit_notice() {
        return app_deposit_notice;
    }

    public String getApp_home_notice() {
        return app_home_notice;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getCashfree() {
        return cashfree;
    }

    public String getCashfree_api_key() {
        return cashfree_api_key;
    }

    public String getContact_email() {
        return contact_email;
    }

    public String getEmail() {
        return email;
    }

    public String getGoogle_paynote() {
        return google_paynote;
    }

    public String getGooglepay_upiid() {
        return googlepay_upiid;
    }

    public String getHome_above_games() {
        return home_above_games;
    }

    public String getHome_above_login() {
        return home_above_login;
    }

    public String getHome_above_starline() {
        return home_above_starline;
    }

    public String getHome_title_message1() {
        return home_title_message1;
    }

    public String getHome_title_message2() {
        return home_title_message2;
    }

    public String getId() {
        return id;
    }

    public String getImb_api_key() {
        return imb_api_key;
    }

    public String getImbupi() {
        return imbupi;
    }

    public String getImbupi_url() {
        return imbupi_url;
    }

    public String getIsManualRegistrationEnable() {
        return isManualRegistrationEnable;
    }

    public String getIsMpinEnable() {
        return isMpinEnable;
    }

    public String getIs_amazon_pay_enabled() {
        return is_amazon_pay_enabled;
    }

    public String getIs_gpay_enable() {
        return is_gpay_enable;
    }

    public String getIs_paytm_enabled() {
        return is_paytm_enabled;
    }

    public String getIs_phonepe_enable() {
        return is_phonepe_enable;
    }

    public String getIs_whatsapp_pay_enabled() {
        return is_whatsapp_pay_enabled;
    }

    /**
     * Uses get rather than is despite the boolean type, so callers read it as
     * getIswithdrawalenabled.
     */
    public boolean getIswithdrawalenabled() {
        return iswithdrawalenabled;
    }

    public String getIswithdrwaltenable() {
        return iswithdrwaltenable;
    }

    public String getManual_payment_notice() {
        return manual_payment_notice;
    }

    public String getManual_upi_id() {
        return manual_upi_id;
    }

    public String getManual_whatsapp_url() {
        return manual_whatsapp_url;
    }

    public String getMarchant_code() {
        return marchant_code;
    }

    public String getMax_deposite_rate() {
        return max_deposite_rate;
    }

    public String getMax_withdrawal_rate() {
        return max_withdrawal_rate;
    }

    public String getMaximum_bid_amount() {
        return maximum_bid_amount;
    }

    public String getMaximum_transfer() {
        return maximum_transfer;
    }

    public String getMin_betting_rate() {
        return min_betting_rate;
    }

    public String getMin_deposit_rate() {
        return min_deposit_rate;
    }

    public String getMin_withdreal_rate() {
        return min_withdreal_rate;
    }

    public String getMinimum_bid_money() {
        return minimum_bid_money;
    }

    public String getMinimum_transfer() {
        return minimum_transfer;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Reads name, a field declared at the end of the class; Java lets methods use fields declared
     * later.
     */
    public String getName() {
        return name;
    }

    public String getOffer_description() {
        return offer_description;
    }

    public String getOnesignal_id() {
        return onesignal_id;
    }

    public String getOther_paynote() {
        return other_paynote;
    }

    public String getOtherupi_id() {
        return otherupi_id;
    }

    public String getPayment_proof() {
        return payment_proof;
    }

    public String getPaytm_upiid() {
        return paytm_upiid;
    }

    public String getPaytm_upinote() {
        return paytm_upinote;
    }

    public String getPending_account_message() {
        return pending_account_message;
    }

    public String getPhonepe_upinote() {
        return phonepe_upinote;
    }

    public String getPhonpe_upiid() {
        return phonpe_upiid;
    }

    public String getRazorpay() {
        return razorpay;
    }

    public String getRazorpay_api_key() {
        return razorpay_api_key;
    }

    public String getRefer_amount() {
        return refer_amount;
    }

    public String getRefer_description() {
        return refer_description;
    }

    public String getSmartupi() {
        return smartupi;
    }

    public String getSmartupi_api_key() {
        return smartupi_api_key;
    }

    public String getSmartupi_url() {
        return smartupi_url;
    }

    public String getTelegram_link() {
        return telegram_link;
    }

    public String getTxt_addfundmsg() {
        return txt_addfundmsg;
    }

    public String getTxt_withdrawalnoticemsg() {
        return txt_withdrawalnoticemsg;
    }

    public String getUpi_id() {
        return upi_id;
    }

    public String getUpi_qr() {
        return upi_qr;
    }

    public String getWelcome_bonus() {
        return welcome_bonus;
    }

    public String getWelcome_description() {
        return welcome_description;
    }

    public String getWelcome_title() {
        return welcome_title;
    }

    public String getWhatsapp_number() {
        return whatsapp_number;
    }

    public String getWhatsapp_pay_upiid() {
        return whatsapp_pay_upiid;
    }

    /**
     * withdrawal_message is also declared after the getters; its position doesn't affect Gson,
     * which matches keys by name.
     */
    public String getWithdrawal_message() {
        return withdrawal_message;
    }

    public String getWithdrwalCloseTime() {
        return WithdrwalCloseTime;
    }

    public String getWithdrwalOpenTime() {
        return WithdrwalOpenTime;
    }

    public String getYoutube_des_native() {
        return youtube_des_native;
    }

    public String getYoutube_description() {
        return youtube_description;
    }

    public String getYoutube_link() {
        return youtube_link;
    }

    @SerializedName("withdrawal_message")
    String withdrawal_message;
    @SerializedName("name")
    String name;


    /**
     * The only mutator: it overwrites app_home_notice in place on this instance, so every holder
     * of the same object sees the new text. The argument is stored as given, null included.
     */
    public void setApp_home_notice(String app_home_notice) {
        this.app_home_notice = app_home_notice;
    }
}
