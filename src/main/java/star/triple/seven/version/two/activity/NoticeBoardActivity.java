/*
 * Shows two texts set by the admin, the WhatsApp contact number and the offer description, both
 * read from SharedData.adminData, which must be set before this screen opens. The back button and
 * the finish override give the same fade exit.
 */
package star.triple.seven.version.two.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityNoticeBoardBinding;
import star.triple.seven.version.two.mvvm.common.SharedData;

public class NoticeBoardActivity extends AppCompatActivity{

    ActivityNoticeBoardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNoticeBoardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The values are copied once in onCreate; later changes to adminData do not refresh these
        // views.
        binding.contactWaTv.setText(SharedData.adminData.getWhatsapp_number());
        binding.withdrawInfoNoticeTv.setText(SharedData.adminData.getOffer_description());
    }
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }
}
