/*
 * Carries three lists of TransectionHistory read from one reply, each under its own JSON key, plus
 * a status string. Because all three share one element type, entries in every list are parsed into
 * the same TransectionHistory fields. Any list whose key the reply lacks stays null rather than
 * empty, so callers should check it before iterating.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import star.triple.seven.version.two.model.TransectionHistory;

public class BettingHistoryDetails {

    @SerializedName("TransectionHistoryList")
    List<TransectionHistory> TransectionHistoryList;

    public List<TransectionHistory> getTransectionHistoryList() {
        return TransectionHistoryList;
    }

    @SerializedName("starLineTransectionHistory")
    List<TransectionHistory> starLineTransectionHistory;

    public List<TransectionHistory> getStarLineTransectionHistory() {
        return starLineTransectionHistory;
    }

    @SerializedName("starLineWinHistory")
    List<TransectionHistory> starLineWinHistory;

    public List<TransectionHistory> getStarLineWinHistory() {
        return starLineWinHistory;
    }

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }
}
