/*
 * Holds one transaction row that Gson builds from JSON, with thirteen text fields and getters
 * only. The keys mix snake_case, camelCase and capitalised names such as ReciverName and
 * SenderName, and each must match the payload's spelling and case. Any key missing from a given
 * row leaves its field null.
 */
package star.triple.seven.version.two.model;

import com.google.gson.annotations.SerializedName;

public class TransectionHistory {
    @SerializedName("status")
    String status;
    @SerializedName("transaction_title")
    String transaction_title;

    @SerializedName("transaction_type")
    String transaction_type;
    @SerializedName("ReciverName")
    String ReciverName;

    @SerializedName("SenderName")
    String SenderName;
    /**
     * The amount is kept as text; Gson also reads a numeric JSON value into this String, and the
     * caller must parse it before any arithmetic.
     */
    @SerializedName("transaction_amount")
    String transaction_amount;
    @SerializedName("transaction_id")
    String transaction_id;

    @SerializedName("transaction_update_date")
    String transaction_update_date;

    /**
     * bat_number, bet_type, market_name and game_name are separate keys, and a row that lacks them
     * yields null from these getters.
     */
    @SerializedName("bat_number")
    String bat_number;
    @SerializedName("bet_type")
    String bet_type;

    @SerializedName("market_name")
    String market_name;

    @SerializedName("game_name")
    String game_name;

    @SerializedName("transferTo")
    String transferTo;


    public String getBat_number() {
        return bat_number;
    }

    public String getBet_type() {
        return bet_type;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getMarket_name() {
        return market_name;
    }

    public String getReciverName() {
        return ReciverName;
    }

    public String getSenderName() {
        return SenderName;
    }

    public String getStatus() {
        return status;
    }

    public String getTransaction_amount() {
        return transaction_amount;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getTransaction_title() {
        return transaction_title;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public String getTransaction_update_date() {
        return transaction_update_date;
    }

    public String getTransferTo() {
        return transferTo;
    }
}
