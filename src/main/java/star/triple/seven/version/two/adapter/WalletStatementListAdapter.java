/*
 * Subclass of BettingHistoryListAdapter that adds nothing: MyWalletActivity's TransectionHistory
 * list goes straight to the parent constructor, which handles every row.
 */
package star.triple.seven.version.two.adapter;

import java.util.ArrayList;

import star.triple.seven.version.two.model.TransectionHistory;

/**
 * The wallet statement of MyWalletActivity. Its rows are the TransectionHistory rows that
 * BettingHistoryListAdapter already lists, so it is that adapter under the name its caller uses.
 */
public class WalletStatementListAdapter extends BettingHistoryListAdapter {

    public WalletStatementListAdapter(ArrayList<TransectionHistory> transectionHistoryList) {
        super(transectionHistoryList);
    }
}
