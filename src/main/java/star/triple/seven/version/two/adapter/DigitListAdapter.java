/*
 * Builds rows for entering a bet amount for each digit or pana of the given game type. Amounts
 * live in the shared JSON object SharedData.bettingData, keyed by digit string, not in the
 * adapter. Binding writes a row's saved value back into its field, and each edit stores or removes
 * that digit's key and then asks the RecyclerViewDelegate to reload the footer. getItemCount
 * chooses the digit array from pana, and binding indexes whatever array it chose last.
 */
package star.triple.seven.version.two.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.interfaces.RecyclerViewDelegate;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.utils.Constants;

public class DigitListAdapter extends RecyclerView.Adapter<DigitListAdapter.ViewHolder> {
    Constants.GameType gameType;
    String[] digits;
    RecyclerViewDelegate mRecyclerViewDelegate;
    /**
     * -1 selects gameType.getDigits(); any other value selects gameType.getPana(pana).
     */
    int pana;
    Context context;

    public DigitListAdapter(Constants.GameType gameType, int pana, RecyclerViewDelegate delegate) {
        this.gameType = gameType;
        this.pana = pana;
        this.mRecyclerViewDelegate = delegate;
        // Gives digits a value before getItemCount first runs; getItemCount then reassigns it on
        // every call according to pana.
        digits = gameType.getDigits();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_digit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The watcher of the row's last binding goes first, so that one watcher per field stays.
        holder.etDigit.removeTextChangedListener(holder.watcher);
        holder.tvDigit.setText(digits[position]);
        // The tag holds position + 1, and the watcher subtracts one to find its digit; for
        // example, row 0 has tag 1 and maps to digits[0]. The tag is read when the text changes,
        // so the key follows the holder's current binding.
        holder.etDigit.setTag(position + 1);

        // A saved amount is written back into the field so it survives scrolling, and a digit with
        // none gets an empty field. A stored "25" reads back as 25 through getAsInt.
        if (SharedData.bettingData.get(digits[position]) != null) {
            Integer value = SharedData.bettingData.get(digits[position]).getAsInt();
            if (value != null) {
                holder.etDigit.setText(value.toString());
            } else {
                holder.etDigit.setText("");
            }
        } else {
            holder.etDigit.setText("");
        }

        // The watcher is added after the saved amount is written back, so restoring a value does
        // not store it again or reload the footer. It is kept on the holder so the next bind can
        // remove it.
        holder.etDigit.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int indexKey = (int) holder.etDigit.getTag();
                String betKey = digits[indexKey - 1];
                String betVal = editable.toString();

                // Clearing the field removes the digit's key. Any text is stored as the typed
                // string; for example, typing "25" in the row for digit "3" stores "3": "25". The
                // footer reloads after every change, including a removal.
                if (betVal.isEmpty()) {
                    if (SharedData.bettingData.has(betKey)) {
                        SharedData.bettingData.remove(betKey);
                    }
                } else {
                    SharedData.bettingData.addProperty(betKey, betVal);
                }
                mRecyclerViewDelegate.reloadFooterView();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Runs on every count query, so a change to pana or to what the game type returns shows up
        // on the next layout pass.
        if (pana == -1) {
            digits = gameType.getDigits();
        } else {
            digits = gameType.getPana(pana);
        }
        return digits.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvDigit;
        EditText etDigit;
        TextWatcher watcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDigit = itemView.findViewById(R.id.tvDigit);
            etDigit = itemView.findViewById(R.id.etDigit);
        }
    }
}
