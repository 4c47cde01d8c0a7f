/*
 * Opens the app URL from the admin settings in a WebView. When SharedData.adminData is present its
 * URL loads at once; otherwise admin details are requested and adminResponse loads the URL from
 * the first entry. Back steps through the page history before closing with the fade transition.
 */
package star.triple.seven.version.two.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityWebBinding;
import star.triple.seven.version.two.model.details.AdminDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.main.AdminRepo;

@SuppressWarnings("all")
public class WebActivity extends AppCompatActivity implements AdminRepo.ApiCallBack {

    ActivityWebBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.webView.setWebViewClient(new WebViewClient());
        // adminData is filled by SplashActivity.adminResponse. While it is null here, the URL has
        // to be fetched first.
        if (SharedData.adminData != null) {
            binding.webView.loadUrl(SharedData.adminData.getApp_url());

        } else {
            AdminRepo.getAdminDetails(this);
        }
        // enable javascript
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // disable zoom
        binding.webView.getSettings().setSupportZoom(false);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    @Override
    public void onBackPressed() {

        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else
            super.onBackPressed();


    }

    @Override
    public void adminResponse(AdminDetails details, String error) {
        // On success the first admin entry's URL is loaded but not written to SharedData here. On
        // an error a generic toast appears and no page is loaded.
        if (error.isEmpty()) {

            binding.webView.loadUrl(details.getAdminData().get(0).getApp_url());

        } else
            SharedData.toastError(WebActivity.this, "Please try again");

    }
}
