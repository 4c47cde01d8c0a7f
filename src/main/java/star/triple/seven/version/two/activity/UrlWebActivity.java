/*
 * Shows the page whose address comes in the "UrlLink" intent extra inside a WebView, with the
 * "title" extra as its heading. Back steps through the page history before closing, and closing
 * uses the fade transition.
 */
package star.triple.seven.version.two.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityUrlWebBinding;

@SuppressWarnings("all")
public class UrlWebActivity extends AppCompatActivity {

    ActivityUrlWebBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUrlWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both extras are read by exact key, so the caller must use these names, including the
        // capitalised "UrlLink".
        String title = getIntent().getStringExtra("title");
        String urlLink = getIntent().getStringExtra("UrlLink");

        binding.titleTv.setText(title);

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Links open inside this WebView rather than in another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(urlLink);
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

        // Each back press goes one page back, and the screen closes only when no history is left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else
            super.onBackPressed();


    }
}
