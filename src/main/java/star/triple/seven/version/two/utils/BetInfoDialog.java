/*
 * Shows a confirmation dialog that summarises a list of bets before they are submitted. The
 * constructor inflates the layout and binds its views once. GetData fills those views with the
 * game name, bid count, total points and remaining balance, attaches the bid list, wires the two
 * buttons and shows the dialog.
 */
package star.triple.seven.version.two.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.adapter.BidsListAdapter;
import star.triple.seven.version.two.interfaces.onDialogClick;
import star.triple.seven.version.two.model.BetListModel;

public class BetInfoDialog {
    Activity activity;
    Dialog dialog;
    TextView cancelBtn, submitBtn,title_dialog;
    RecyclerView betListRc;
    TextView totalBidsTv,BidsBalanceTv,totalBidPointTv,BidsBalancePointTv;

    public BetInfoDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.bet_info_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close the dialog; only the cancel and submit
        // buttons dismiss it.
        dialog.setCancelable(false);
        title_dialog = dialog.findViewById(R.id.title_dialog);
        totalBidsTv = dialog.findViewById(R.id.totalBidsTv);
        BidsBalanceTv = dialog.findViewById(R.id.BidsBalanceTv);
        totalBidPointTv = dialog.findViewById(R.id.totalBidPointTv);
        BidsBalancePointTv = dialog.findViewById(R.id.BidsBalancePointTv);
        betListRc = dialog.findViewById(R.id.betListRc);
        cancelBtn = dialog.findViewById(R.id.cancelBtn);
        submitBtn = dialog.findViewById(R.id.submitBtn);

    }



    /**
     * Balance and every bet amount must be integer strings, or NumberFormatException is thrown
     * before the dialog appears. Example: amounts 10, 20 and 5 give a total of 35, and a balance
     * of 100 leaves 65. A total above the balance shows a negative remainder. Each call replaces
     * the adapter and both click listeners.
     */
    public void GetData(String gameName, String Balance, ArrayList<BetListModel> betListData, onDialogClick submitBet){

        title_dialog.setText(gameName);
        totalBidPointTv.setText(Balance);
        totalBidsTv.setText(String.valueOf(betListData.size()));

        int amount = 0;
        for(int i=0;i<betListData.size();i++){


            amount = amount + Integer.valueOf(betListData.get(i).getAmount());

        }
        totalBidPointTv.setText(String.valueOf(amount));

        //Balance Calculation;
        BidsBalanceTv.setText(Balance);
        int balancePoint  = Integer.parseInt(Balance) - amount;
        BidsBalancePointTv.setText(String.valueOf(balancePoint));

        betListRc.setLayoutManager(new LinearLayoutManager(activity));
        BidsListAdapter adapter = new BidsListAdapter(activity, betListData);
        betListRc.setAdapter(adapter);

        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // The callback runs before dismiss, so the caller's submission starts while the dialog is
        // still visible.
        submitBtn.setOnClickListener(v -> {
            submitBet.onClick();
            dialog.dismiss();

        });

        dialog.show();
    }
}
