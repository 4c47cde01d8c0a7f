/*
 * Shows a payment page in a WebView loaded from the "reurl" extra and returns a result Intent with
 * "result" and "order_id" extras. The WebViewClient hands non-http links to other apps, offers
 * .png links for sharing, and treats two fixed URLs as completion, returning "success" with the
 * order id. Backing out past the WebView history returns "fail" with an empty order id. Both
 * outcomes use RESULT_OK, so callers must read the "result" extra.
 */
package star.triple.seven.version.two.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityPaymentWebBinding;

public class PaymentWebActivity extends AppCompatActivity {

    ActivityPaymentWebBinding binding;
    /**
     * Read from the launching Intent; order_id is echoed back only on success.
     */
    String reurl, order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        reurl = getIntent().getStringExtra("reurl");
        order_id = getIntent().getStringExtra("order_id");

        // This plain client is replaced below by the one that overrides shouldOverrideUrlLoading.
        binding.webUpi.setWebViewClient(new WebViewClient());
        binding.webUpi.loadUrl(reurl);

        binding.webUpi.getSettings().setJavaScriptEnabled(true);
        binding.webUpi.getSettings().setSupportZoom(false);

        // Calls the base back handling, which skips the history walk and the "fail" result in
        // onBackPressed, so the caller gets no result Intent from this path.
        binding.backBtn.setOnClickListener(view -> super.onBackPressed());

        binding.webUpi.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A .png link opens a share chooser, but this branch does not return, so the link
                // then goes through the checks below as well.
                if (url.endsWith(".png")) {
                    try {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        Uri screenshotUri = Uri.parse(url);
                        sharingIntent.setType("image/png");
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                        startActivity(Intent.createChooser(sharingIntent, "payment"));
                    } catch (Exception exp) {
                        Toast.makeText(PaymentWebActivity.this, "No Application installed for UPI", Toast.LENGTH_SHORT).show();
                    }
                }

                // Non-http links (e.g. UPI app links) are handed to an external app
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);

                        return true;
                    } catch (Exception exp) {
                        Toast.makeText(PaymentWebActivity.this, "No Application installed for UPI", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                } else if (url.equals("https://getupi.in.net")) {
                    Intent intent = new Intent();
                    intent.putExtra("result", "success");
                    intent.putExtra("order_id", order_id);
                    setResult(RESULT_OK, intent);
                    finish();
                    return true;
                } else if (url.equals("success")) {
                    Intent intent = new Intent();
                    intent.putExtra("result", "success");
                    intent.putExtra("order_id", order_id);
                    setResult(RESULT_OK, intent);
                    finish();
                    return true;
                } else {
                    // Other http(s) URLs load inside the WebView.
                    return false;
                }
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    @Override
    public void onBackPressed() {

        // Back first walks the WebView history; only at its start does the screen report "fail"
        // and close.
        if (binding.webUpi.canGoBack()) {
            binding.webUpi.goBack();
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", "fail");
            intent.putExtra("order_id", "");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
