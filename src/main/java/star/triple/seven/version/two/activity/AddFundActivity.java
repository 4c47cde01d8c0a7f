/*
 * Deposit screen that shows the wallet balance and a notice, reads an amount, and passes it to
 * PaymentActivity as the "points" extra once it is within the admin minimum and maximum. onCreate
 * first restores admin, user and profile data from JSON in SharedPrefs into SharedData, then
 * refreshes admin and user data. The callbacks write fresh copies back to SharedPrefs and update
 * the views. userResponse, and adminResponse when no profile is cached, both start a profile
 * fetch; profileResponse then updates the wallet. Quick-amount buttons fill the first field, and
 * the other entry fields show or hide each other as text is typed or deleted.
 */
package star.triple.seven.version.two.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityAddFundBinding;
import star.triple.seven.version.two.model.UserData;
import star.triple.seven.version.two.model.data.AdminData;
import star.triple.seven.version.two.model.data.ProfileData;
import star.triple.seven.version.two.model.details.AdminDetails;
import star.triple.seven.version.two.model.details.ProfileDetails;
import star.triple.seven.version.two.model.details.UserDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.AdminRepo;
import star.triple.seven.version.two.mvvm.main.ProfileRepo;
import star.triple.seven.version.two.mvvm.main.UserRepo;
import star.triple.seven.version.two.utils.ProDialog;

public class AddFundActivity extends AppCompatActivity implements ProfileRepo.ApiCallback, UserRepo.ApiCallback, AdminRepo.ApiCallBack, View.OnClickListener {

    ActivityAddFundBinding binding;
    ProDialog proDialog;
    /**
     * Holds the amount parsed on the last Pay Now tap; it is set only when the field was not
     * empty.
     */
    int pointsToAdd = 0;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddFundBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        proDialog = new ProDialog(this);

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Cached copies load first so the views can be filled before the requests below answer;
        // these reads replace whatever SharedData held before.
        SharedData.adminData = gson.fromJson(SharedPrefs.getData(this, SharedPrefs.keyAdminDetails), AdminData.class);
        SharedData.userData = gson.fromJson(SharedPrefs.getData(this, SharedPrefs.keyUserDetails), UserData.class);
        SharedData.profileDetails = gson.fromJson(SharedPrefs.getData(this, SharedPrefs.keyProfileDetails), ProfileData.class);

        // Replies come back through adminResponse and userResponse on this activity, and
        // userResponse then chains a profile request.
        AdminRepo.getAdminDetails(this);
        UserRepo.userDetails(SharedPrefs.getData(this, SharedPrefs.keyUserID), this);

        // A TextView marquee scrolls only while the view is selected, so the view is selected and
        // given MARQUEE ellipsizing.
        binding.noticeTv.setSelected(true);
        binding.noticeTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // With no profile cached yet, the wallet is shown once profileResponse brings one.
        if (SharedData.profileDetails != null) {
            binding.walletTv.setText(getString(R.string.rs)+SharedData.profileDetails.getMember_wallet_balance());
            binding.phoneNumberTv.setText(SharedData.profileDetails.getMember_mobile());
        }

        // Renders "Any Issues?" in black and "Contact Us" in red; tapping opens a WhatsApp chat
        // with the admin number.
        binding.contactUsTv.setText(Html.fromHtml("<font color=#000000>Any Issues?</font> <font color=#FF0000>Contact Us</font>"));
        binding.contactUsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsapp("Hello");
            }
        });
        binding.TvPayNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.parseInt throws NumberFormatException for text it cannot read as an int,
                // such as a value above 2147483647.
                if (!binding.etPointOne.getText().toString().isEmpty()) {
                    pointsToAdd = Integer.parseInt(binding.etPointOne.getText().toString());
                    // Bounds arrive from admin settings as strings and are inclusive. With a
                    // minimum of 100 and a maximum of 50000, both 100 and 50000 go on to payment,
                    // while 99 gets the minimum toast.
                    if (pointsToAdd < Integer.parseInt(SharedData.adminData.getMin_deposit_rate())) {
                        SharedData.toastError(AddFundActivity.this, "Minimum Deposit Amount " + SharedData.adminData.getMin_deposit_rate());
                    } else if (pointsToAdd > Integer.parseInt(SharedData.adminData.getMax_deposite_rate())) {
                        SharedData.toastError(AddFundActivity.this, "Maximum Deposit Amount " + SharedData.adminData.getMax_deposite_rate());
                    }else{
                        // PaymentActivity receives the amount as the int extra "points".
                        startActivity(new Intent(AddFundActivity.this, PaymentActivity.class).putExtra("points", pointsToAdd));
                        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                    }

                } else {
                    SharedData.toastError(AddFundActivity.this, "Please enter amount");
                }
            }
        });
        setOnClickListners();
    }

    /**
     * Builds a view intent limited to the WhatsApp package, with a chat URL for the admin number
     * and the message as EXTRA_TEXT. If no installed app can handle it, startActivity throws, and
     * the catch shows a toast instead.
     */
    public void openWhatsapp(String message) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setType("text/plain");
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        try {
            // The stored WhatsApp number is appended after a +91 prefix.
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + "+91" + SharedData.adminData.getWhatsapp_number()));
            startActivity(sendIntent);
            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
        } catch (Exception e) {
            e.printStackTrace();
            SharedData.toastError(AddFundActivity.this, "it may be don't have whatsapp application");
        }
    }

    @Override
    public void finish() {
        // The fade pair runs after super.finish, so closing the screen uses the same animation as
        // opening it.
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    /**
     * Links the point fields as a chain. Filling field two, three or four reveals and focuses the
     * next field. Clearing a field, or pressing delete in it, moves focus back one field and, for
     * fields three to five, hides it. Also connects the four quick-amount buttons to onClick.
     */
    public void setOnClickListners() {
        // Field one's watcher does nothing, so typing there never reveals field two; Pay Now reads
        // this field directly.
        binding.etPointOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.etPointTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing field two sends focus back to field one but leaves field two visible.
                if (!binding.etPointTwo.getText().toString().isEmpty()) {
                    binding.etPointThree.setVisibility(View.VISIBLE);
                    binding.etPointThree.requestFocus();
                } else {
                    binding.etPointOne.requestFocus();
                    if (!binding.etPointTwo.getText().toString().isEmpty()) {
                        if (Integer.parseInt(binding.etPointOne.getText().toString()) + Integer.parseInt(binding.etPointTwo.getText().toString()) < Integer.parseInt(SharedData.adminData.getMin_withdreal_rate())) {
                            SharedData.toastError(AddFundActivity.this, "Minimum Withdraw Amount " + SharedData.adminData.getMin_withdreal_rate());
                        }
                    }

                }
            }
        });

        binding.etPointThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text reveals field four; empty text hides field three and refocuses
                // field two.
                if (!binding.etPointThree.getText().toString().isEmpty()) {
                    binding.etPointFour.setVisibility(View.VISIBLE);
                    binding.etPointFour.requestFocus();
                } else {
                    binding.etPointThree.setVisibility(View.GONE);
                    binding.etPointTwo.requestFocus();
                }
            }
        });

        binding.etPointFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern one step on: text reveals field five, empty text hides field four.
                if (!binding.etPointFour.getText().toString().isEmpty()) {
                    binding.etPointFive.setVisibility(View.VISIBLE);
                    binding.etPointFive.requestFocus();
                } else {
                    binding.etPointFour.setVisibility(View.GONE);
                    binding.etPointThree.requestFocus();
                }
            }
        });

        binding.etPointFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Field five is the last in the chain, so text reveals nothing and only clearing
                // it has an effect.
                if (binding.etPointFive.getText().toString().isEmpty()) {
                    binding.etPointFive.setVisibility(View.GONE);
                    binding.etPointFour.requestFocus();
                }
            }
        });

        binding.etPointTwo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey fires for both key down and key up, so this runs twice per press. Returning
                // false lets the field still handle the key.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // A delete press wipes the whole field rather than one character, then moves
                    // focus back to field one.
                    binding.etPointTwo.setText("");
                    binding.etPointOne.requestFocus();
                }
                return false;
            }
        });

        binding.etPointThree.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // setText("") also fires this field's watcher, which repeats the hide and the
                    // focus move to field two.
                    binding.etPointThree.setText("");
                    binding.etPointTwo.requestFocus();
                    binding.etPointThree.setVisibility(View.GONE);
                }
                return false;
            }
        });

        binding.etPointFour.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    binding.etPointFour.setText("");
                    binding.etPointThree.requestFocus();
                    binding.etPointFour.setVisibility(View.GONE);
                }
                return false;
            }
        });

        binding.etPointFive.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    binding.etPointFive.setText("");
                    binding.etPointFour.requestFocus();
                    binding.etPointFive.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // All four quick buttons share this activity's onClick and are told apart by view id.
        binding.add500.setOnClickListener(this);
        binding.add1000.setOnClickListener(this);
        binding.add5000.setOnClickListener(this);
        binding.add10000.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each button replaces field one with its fixed amount, which still goes through the Pay
        // Now bounds check; unlisted ids change nothing.
        if (v.getId() == R.id.add500) {
            binding.etPointOne.setText("500");
        } else if (v.getId() == R.id.add1000) {
            binding.etPointOne.setText("1000");
        } else if (v.getId() == R.id.add5000) {
            binding.etPointOne.setText("5000");
        } else if (v.getId() == R.id.add10000) {
            binding.etPointOne.setText("10000");
        }
    }

    @Override
    public void adminResponse(AdminDetails adminDetails, String errorMsg) {
        // On success the first admin record goes into SharedData and into SharedPrefs as JSON, so
        // the next onCreate restores it, and the deposit notice is rendered as HTML.
        if (errorMsg.isEmpty()) {
            SharedData.adminData = adminDetails.getAdminData().get(0);
            String gsonString = gson.toJson(adminDetails.getAdminData().get(0));
            SharedPrefs.setData(AddFundActivity.this,SharedPrefs.keyAdminDetails,gsonString);
            binding.noticeTv.setText(Html.fromHtml(adminDetails.getAdminData().get(0).getApp_deposit_notice()));
            // A profile fetch starts here only when none was restored from cache. It uses the user
            // id from the cached user data, and userResponse may start a second fetch.
            if (SharedData.profileDetails == null) {
                ProfileRepo.getProfileDetails(SharedData.userData.getUser_id(), this);
            }
        } else {
            // On failure a retry toast appears and the cached values stay on screen.
            SharedData.toastError(AddFundActivity.this, "Please try again");
        }
    }

    /**
     * Keeps the first profile record in memory and persists it for later screen loads.
     */
    @Override
    public void profileResponse(ProfileDetails profileDetails, String errorMsg) {
        if (errorMsg.isEmpty()) {
            SharedData.profileDetails = profileDetails.getProfile_details().get(0);
            String gsonString = gson.toJson(profileDetails.getProfile_details().get(0));
            SharedPrefs.setData(AddFundActivity.this,SharedPrefs.keyProfileDetails,gsonString);
            // Wallet text is the rs string resource followed by the balance, so a balance of 250
            // shows as that prefix plus "250".
            binding.walletTv.setText(getString(R.string.rs)+SharedData.profileDetails.getMember_wallet_balance());
        } else {
            SharedData.toastError(AddFundActivity.this, "Please try again");
        }
    }

    @Override
    public void userResponse(UserDetails userDetails, String errorMsg) {
        // Errors are ignored here. On success the user JSON is saved and a profile fetch always
        // starts, using the user id just returned rather than the cached one.
        if (errorMsg.isEmpty()) {
            String gsonString = gson.toJson(userDetails.getUserData());
            SharedPrefs.setData(AddFundActivity.this,SharedPrefs.keyUserDetails,gsonString);
            ProfileRepo.getProfileDetails(userDetails.getUserData().getUser_id(), this);
        }
    }
}
