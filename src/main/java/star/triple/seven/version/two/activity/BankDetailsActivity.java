/*
 * Reads the cached profile JSON from SharedPrefs into SharedData.profileDetails and fills the form
 * from it. It then asks ProfileRepo for a fresh profile, whose callback replaces both the shared
 * copy and the cached JSON and refills the form. The two save buttons validate their own fields,
 * set saving and post through UpdatePaymentDetailsRepo. updatePaymentDetailsResponse clears saving
 * and, on success, starts another profile fetch. The single UPI field always works with the number
 * that belongs to SharedData.upiType, which also names the UPI title.
 */
package star.triple.seven.version.two.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityBankDetailsBinding;
import star.triple.seven.version.two.model.data.ProfileData;
import star.triple.seven.version.two.model.details.CommonResponseDetails;
import star.triple.seven.version.two.model.details.ProfileDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.ProfileRepo;
import star.triple.seven.version.two.mvvm.main.UpdatePaymentDetailsRepo;
import star.triple.seven.version.two.utils.ProDialog;

/**
 * Edits the member's bank account and UPI number. The fields are filled from the cached profile,
 * then from a fresh one; each save is sent through UpdatePaymentDetailsRepo and, once accepted,
 * the profile is fetched again so the cache holds the new details.
 */
public class BankDetailsActivity extends AppCompatActivity implements UpdatePaymentDetailsRepo.ApiCallback, ProfileRepo.ApiCallback {

    ActivityBankDetailsBinding binding;
    ProDialog proDialog;
    /**
     * The same Gson instance reads the cached profile in onCreate and writes it back in
     * profileResponse.
     */
    Gson gson = new Gson();
    /**
     * Both saves answer through the same callback, so only one runs at a time; this names it
     * ("Bank" or "UPI"), or is null when none is running.
     */
    String saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBankDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        proDialog = new ProDialog(this);

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.upiTitleTv.setText(getString(R.string.funds_upi_title, SharedData.upiType.name()));

        // fillFields returns without touching the form when this leaves profileDetails null.
        SharedData.profileDetails = gson.fromJson(SharedPrefs.getData(this, SharedPrefs.keyProfileDetails), ProfileData.class);
        fillFields();
        // The dialog keeps the fields from being typed in until the fresh profile has filled them.
        proDialog.ShowDialog();
        ProfileRepo.getProfileDetails(SharedPrefs.getData(this, SharedPrefs.keyUserID), this);

        binding.saveBankBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while any save is pending is ignored. This keeps the shared callback's
                // message tied to the save that is actually running.
                if (saving != null) {
                    return;
                }
                // Bank and branch names are optional. Because text() trims, a field holding only
                // spaces counts as empty.
                if (text(binding.etAccountHolderName).isEmpty() || text(binding.etAccountNumber).isEmpty() || text(binding.etIfscCode).isEmpty()) {
                    SharedData.toastError(BankDetailsActivity.this, "Please enter account holder name, account number and IFSC code");
                    return;
                }
                saving = "Bank";
                proDialog.ShowDialog();
                UpdatePaymentDetailsRepo.postBankDetails(SharedPrefs.getData(BankDetailsActivity.this, SharedPrefs.keyUserID),
                        text(binding.etAccountHolderName), text(binding.etAccountNumber), text(binding.etIfscCode),
                        text(binding.etBankName), text(binding.etBranchName), BankDetailsActivity.this);
            }
        });
        binding.saveUpiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saving != null) {
                    return;
                }
                // The check applies to the trimmed text and needs exactly ten digits. "98765
                // 43210" fails because of the inner space.
                if (!text(binding.etUpiNumber).matches("\\d{10}")) {
                    SharedData.toastError(BankDetailsActivity.this, "Please enter a valid 10 digit UPI number");
                    return;
                }
                saving = "UPI";
                proDialog.ShowDialog();
                // The enum constant's name is sent as the UPI type, matching the one shown in the
                // title.
                UpdatePaymentDetailsRepo.postUPIDetails(SharedPrefs.getData(BankDetailsActivity.this, SharedPrefs.keyUserID),
                        SharedData.upiType.name(), text(binding.etUpiNumber), BankDetailsActivity.this);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    /**
     * Both validation and posting use this trimmed value, so what is checked is what is sent.
     */
    static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    void fillFields() {
        ProfileData profile = SharedData.profileDetails;
        if (profile == null) {
            return;
        }
        binding.etAccountHolderName.setText(profile.getAc_holder_name());
        binding.etAccountNumber.setText(profile.getAccount_no());
        binding.etIfscCode.setText(profile.getIfsc_code());
        binding.etBankName.setText(profile.getBank_name());
        binding.etBranchName.setText(profile.getBranch_name());
        // The one UPI field shows the number stored for the selected type. Any type other than the
        // two named cases takes the default getter.
        switch (SharedData.upiType) {
            case PhonePe:
                binding.etUpiNumber.setText(profile.getPhone_pay_no());
                break;
            case Paytm:
                binding.etUpiNumber.setText(profile.getPaytm_no());
                break;
            default:
                binding.etUpiNumber.setText(profile.getGoogle_pay_no());
        }
    }

    @Override
    public void updatePaymentDetailsResponse(CommonResponseDetails data, String error) {
        // Dismissing and clearing saving before checking the result re-enables both buttons
        // whatever the outcome.
        proDialog.DismissDialog();
        // The name is kept for the message, e.g. "UPI Details updated successfully", before saving
        // is cleared.
        String what = saving;
        saving = null;
        if (error.isEmpty() && data != null && "success".equals(data.getStatus())) {
            SharedData.toastSuccess(this, what + " Details updated successfully");
            // This fetch runs without showing the dialog; profileResponse stores the new profile
            // and refills the fields.
            ProfileRepo.getProfileDetails(SharedPrefs.getData(this, SharedPrefs.keyUserID), this);
        } else {
            SharedData.toastError(this, error);
        }
    }

    @Override
    public void profileResponse(ProfileDetails data, String error) {
        proDialog.DismissDialog();
        // On an error or an empty profile list, the cached values and the form stay as they are,
        // with no message.
        if (error.isEmpty() && data != null && data.getProfile_details() != null && !data.getProfile_details().isEmpty()) {
            // Only the first entry of the returned list is used as the member's profile.
            SharedData.profileDetails = data.getProfile_details().get(0);
            SharedPrefs.setData(this, SharedPrefs.keyProfileDetails, gson.toJson(SharedData.profileDetails));
            fillFields();
        }
    }
}
