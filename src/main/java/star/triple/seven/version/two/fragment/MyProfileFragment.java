/*
 * Shows the signed-in user's name and phone from data cached in SharedPrefs, and handles profile
 * responses by storing the first profile entry and reporting the outcome as a toast. onViewCreated
 * restores the user and the profile into SharedData before setupUI reads them.
 */
package star.triple.seven.version.two.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.util.ArrayList;

import star.triple.seven.version.two.databinding.FragmentMyProfileBinding;
import star.triple.seven.version.two.model.UserData;
import star.triple.seven.version.two.model.data.ProfileData;
import star.triple.seven.version.two.model.details.ProfileDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.ProfileRepo;
import star.triple.seven.version.two.utils.Constants;
import star.triple.seven.version.two.utils.ProDialog;

public class MyProfileFragment extends Fragment implements ProfileRepo.ApiCallback {

    FragmentMyProfileBinding binding;

    ProDialog proDialog;
    ArrayList<Constants.PaymentMethod> enabledPaymentTypes;


    int savePaymentDetailsCount = 0;
    Gson gson = new Gson();

    public MyProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        proDialog = new ProDialog(getActivity());
        enabledPaymentTypes = new ArrayList<>();
        // Both reads parse JSON cached by other screens; a user must already be stored under
        // keyUserDetails, because setupUI reads its fields right away.
        SharedData.userData = gson.fromJson(SharedPrefs.getData(getActivity(), SharedPrefs.keyUserDetails), UserData.class);
        SharedData.profileDetails = gson.fromJson(SharedPrefs.getData(getActivity(), SharedPrefs.keyProfileDetails), ProfileData.class);
        setupUI();
    }

    void setupUI() {
        binding.etUserName.setText(SharedData.userData.getUsrname());
        binding.etMobileNumber.setText(SharedData.userData.getPhone());
        // The phone field stays editable only while it is empty; once a number is shown, it cannot
        // be changed here.
        binding.etMobileNumber.setEnabled(binding.etMobileNumber.getText().toString().isEmpty());
    }

    @Override
    public void profileResponse(ProfileDetails profile, String err) {
        proDialog.DismissDialog();
        // err must be non-null; a null profile shows err when it has text, or a generic message
        // otherwise.
        if (profile == null) {
            if (!err.isEmpty()) {
                SharedData.toastError(getActivity(), err);
            } else {
                SharedData.toastError(getActivity(), "Something went wrong, Please try again!");
            }
        } else {
            // An empty details list skips the cache update but still reports success.
            if (profile.getProfile_details().size() != 0) {
                SharedData.profileDetails = profile.getProfile_details().get(0);
                String strJson = gson.toJson(SharedData.profileDetails);
                SharedPrefs.setData(getActivity(), SharedPrefs.keyProfileDetails, strJson);
            }

            SharedData.toastSuccess(getActivity(), "UPI Details updated successfully");
        }
    }
}
