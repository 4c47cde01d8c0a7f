/*
 * Shows a web page in an embedded WebView whose address a caller leaves in
 * SharedData.resultChartUrl before starting this screen, as
 * StartLineActivity.resultChartButtonClicked does. The toolbar back button and the system back
 * button both go through onBackPressed, which walks back through the page history before leaving
 * the screen, and every exit uses the fade transition.
 */
package star.triple.seven.version.two.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityResultChartBinding;
import star.triple.seven.version.two.mvvm.common.SharedData;

@SuppressWarnings("all")
public class ResultChartActivity extends AppCompatActivity {

    ActivityResultChartBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResultChartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(SharedData.resultChartUrl);
        // enable javascript
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // disable zoom
        binding.webView.getSettings().setSupportZoom(false);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied in finish so every way of closing, including super.onBackPressed, fades out.
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    @Override
    public void onBackPressed() {

        // Each back press revisits one earlier page, and the screen closes only when no history is
        // left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else
            super.onBackPressed();


    }

}
