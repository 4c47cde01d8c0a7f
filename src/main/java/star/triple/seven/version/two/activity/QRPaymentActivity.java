/*
 * Manual deposit screen. It shows the admin's payment notice and UPI QR image, copies the UPI id,
 * saves the QR image to the Downloads folder, opens the admin's chat link, and submits an amount
 * with a transaction id. Admin settings come from the JSON cached in SharedPrefs, or from
 * AdminRepo when nothing is cached, and are kept in the shared SharedData.adminData that the click
 * handlers read later. The send button checks the inputs against the admin limits before
 * ManualPaymentRepo posts them. The QR download runs in the DownloadsImage AsyncTask once the
 * storage permission is held.
 */
package star.triple.seven.version.two.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityQrpaymentBinding;
import star.triple.seven.version.two.model.data.AdminData;
import star.triple.seven.version.two.model.details.AdminDetails;
import star.triple.seven.version.two.model.details.ManualPaymentDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.AdminRepo;
import star.triple.seven.version.two.mvvm.main.ManualPaymentRepo;
import star.triple.seven.version.two.utils.Constants;
import star.triple.seven.version.two.utils.ProDialog;

public class QRPaymentActivity extends AppCompatActivity
    implements ManualPaymentRepo.ApiCallback, AdminRepo.ApiCallBack {
  ActivityQrpaymentBinding binding;
  ProDialog proDialog;
  Gson gson = new Gson();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityQrpaymentBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    this.proDialog = new ProDialog(this);
    binding.backBtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onBackPressed();
          }
        });
    binding.uploadSSBtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            openWhatsapp("");
          }
        });

    binding.downloadQrBtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Without the write permission the download waits: request code 1 is sent, and
            // onRequestPermissionsResult starts the same download once it is granted.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
              String[] read = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
              requestPermissions(read, 1);
            } else {
              // The image URL joins Constants.domain, the uploads/images/ path and the file name
              // held in upi_qr; the same URL is used for the on-screen image.
              new QRPaymentActivity.DownloadsImage()
                  .execute(Constants.domain + "uploads/images/" + SharedData.adminData.getUpi_qr());
            }
          }
        });

    // Admin settings cached in prefs replace whatever SharedData held. When nothing is cached,
    // Gson gives null and the settings are fetched from the server instead; adminResponse then
    // shows the notice and the QR code.
    SharedData.adminData =
        gson.fromJson(SharedPrefs.getData(this, SharedPrefs.keyAdminDetails), AdminData.class);

    if (SharedData.adminData != null) {
      binding.addPointNoticeTv.setText(SharedData.adminData.getManual_payment_notice());
    } else {
      AdminRepo.getAdminDetails(QRPaymentActivity.this);
    }

    binding.copyUpiLy.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Copying happens only when an id is set; an empty id does nothing and shows no toast.
            if (!SharedData.adminData.getManual_upi_id().isEmpty()) {

              ClipboardManager clipboard =
                  (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
              ClipData clip =
                  ClipData.newPlainText("label", SharedData.adminData.getManual_upi_id());
              clipboard.setPrimaryClip(clip);
              Toast.makeText(QRPaymentActivity.this, "Copy UPI Id", Toast.LENGTH_SHORT).show();
            }
          }
        });

    // When the settings were not cached, the image is loaded later by adminResponse instead.
    if (SharedData.adminData != null) {
      Glide.with(this)
          .load(Constants.domain + "uploads/images/" + SharedData.adminData.getUpi_qr())
          .into(binding.qrImg);
    }

    binding.sendReqBtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The checks run in this order and stop at the first failure: transaction id present,
            // amount present, amount within the admin minimum and maximum, then id length from 10
            // to 20 characters.
            if (!binding.etTransactionID.getText().toString().isEmpty()) {
              if (!binding.etAmount.getText().toString().isEmpty()) {
                // Both sides are parsed as whole numbers. With a minimum of 100, an amount of 99
                // is refused and 100 passes, because the lower bound is inclusive.
                if (Integer.parseInt(binding.etAmount.getText().toString())
                    < Integer.parseInt(SharedData.adminData.getMin_deposit_rate())) {
                  SharedData.toastError(
                      QRPaymentActivity.this,
                      "Minimum Deposit Amount " + SharedData.adminData.getMin_deposit_rate());
                  return;
                }

                // The maximum is inclusive too, so an amount equal to max_deposite_rate is sent.
                if (Integer.parseInt(binding.etAmount.getText().toString())
                    > Integer.parseInt(SharedData.adminData.getMax_deposite_rate())) {
                  SharedData.toastError(
                      QRPaymentActivity.this,
                      "Maximum Deposit Amount " + SharedData.adminData.getMax_deposite_rate());
                  return;
                }

                // A 9-character id is refused here and a 21-character id by the next check; ids of
                // 10 and 20 characters both pass.
                if (binding.etTransactionID.getText().toString().length() < 10) {
                  SharedData.toastError(
                      QRPaymentActivity.this, "Please Enter Valid Transaction Id");

                  return;
                }

                if (binding.etTransactionID.getText().toString().length() > 20) {
                  SharedData.toastError(
                      QRPaymentActivity.this, "Please Enter Valid Transaction Id");

                  return;
                }
                // The dialog stays up until manualPaymentResponse dismisses it.
                proDialog.ShowDialog();
                ManualPaymentRepo.postManualPayment(
                    SharedData.userData.getPhone(),
                    SharedData.userData.getUser_id(),
                    SharedData.userData.getUsrname(),
                    binding.etAmount.getText().toString(),
                    binding.etTransactionID.getText().toString(),
                    QRPaymentActivity.this);
              } else {
                SharedData.toastError(QRPaymentActivity.this, "Enter amount");
              }
            } else {
              SharedData.toastError(QRPaymentActivity.this, "Enter Transaction Id");
            }
          }
        });
  }

  @Override
  public void adminResponse(AdminDetails response, String error) {
    // An empty error means the call succeeded. The first admin record is cached as JSON for the
    // next time the screen opens.
    if (error.isEmpty()) {
      String jsonAdmin = gson.toJson(response.getAdminData().get(0));
      SharedPrefs.setData(QRPaymentActivity.this, SharedPrefs.keyAdminDetails, jsonAdmin);
      // Setting the shared field here also makes the copy, download and send handlers use the
      // fresh settings.
      SharedData.adminData = response.getAdminData().get(0);
      binding.addPointNoticeTv.setText(SharedData.adminData.getManual_payment_notice());
      Glide.with(this)
          .load(Constants.domain + "uploads/images/" + SharedData.adminData.getUpi_qr())
          .into(binding.qrImg);
    } else {
      // On failure, the notice and the QR image stay empty.
      SharedData.toastError(QRPaymentActivity.this, "Please try again");
    }
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only request code 1, the code used by the download button, is handled. Only the first array
    // entry is read, because that request asks for a single permission.
    if (requestCode == 1) {
      if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          new QRPaymentActivity.DownloadsImage()
              .execute(Constants.domain + "uploads/images/" + SharedData.adminData.getUpi_qr());
        } else {
          // A denial asks for the same permission again straight away, with the same request code.
          String[] read = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
          requestPermissions(read, 1);
        }
      }
    }
  }

  /**
   * Opens the admin's manual payment chat link as a view intent. Any exception from parsing the
   * link or starting the intent, such as no app being able to handle it, is turned into a short
   * toast.
   */
  public void openWhatsapp(String message) {
    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
    sendIntent.setType("text/plain");
    try {
      sendIntent.setData(Uri.parse(SharedData.adminData.getManual_whatsapp_url()));
      startActivity(sendIntent);
      overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    } catch (Exception e) {
      Toast.makeText(this, "it may be don't have whatsapp application", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void manualPaymentResponse(ManualPaymentDetails response, String error) {
    proDialog.DismissDialog();
    // Leaving the screen needs both an empty error and the status "success". A different status
    // shows the server's message and keeps the entered values, so the user can try again.
    if (error.isEmpty()) {
      if (response.getStatus().equals("success")) {
        SharedData.toastSuccess(QRPaymentActivity.this, response.getMessage());
        // A new AddFundActivity is started and then this screen is closed.
        startActivity(new Intent(QRPaymentActivity.this, AddFundActivity.class));
        finish();
      } else {
        SharedData.toastError(QRPaymentActivity.this, response.getMessage());
      }
    } else {
      SharedData.toastError(QRPaymentActivity.this, "Please try again");
    }
  }

  /**
   * Downloads the QR image from the URL in its first argument and writes it as a PNG into the
   * ExampleApp folder under the public Downloads directory. It then registers the file with the
   * media scanner. saved is written on the background thread and read in onPostExecute on the main
   * thread, which shows the result toast.
   */
  class DownloadsImage extends AsyncTask<String, Void, Void> {
    boolean saved;

    @Override
    protected Void doInBackground(String... strings) {
      URL url = null;
      try {
        url = new URL(strings[0]);
      } catch (MalformedURLException e) {
        e.printStackTrace();
      }
      Bitmap bitmap = null;
      try {
        // If no bitmap is decoded, the compress call below throws. The empty catch swallows that,
        // saved stays false, and the error toast is shown.
        bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
      } catch (IOException e) {
        e.printStackTrace();
      }
      File directory =
          Environment.getExternalStoragePublicDirectory(
              Environment.DIRECTORY_DOWNLOADS + "/" + "ExampleApp");

      if (!directory.exists()) directory.mkdirs();
      // The current time in milliseconds names each file, so repeated downloads create separate
      // files instead of overwriting one.
      File file = new File(directory, System.currentTimeMillis() + ".png");

      OutputStream fout = null;

      try {
        fout = new FileOutputStream(file);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }

      try {
        // PNG is lossless, so the quality value of 100 has no effect; saved takes the boolean that
        // compress returns.
        saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
        fout.flush();
        fout.close();
        // Scanning the new path adds the file to the media store; the completion callback does
        // nothing.
        MediaScannerConnection.scanFile(
            QRPaymentActivity.this,
            new String[] {file.getAbsolutePath()},
            null,
            new MediaScannerConnection.OnScanCompletedListener() {
              @Override
              public void onScanCompleted(String path, Uri uri) {}
            });
      } catch (Exception e) {
      } finally {
        // Closes the file also when the download or the compression failed.
        try {
          if (fout != null) fout.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      // saved starts out false, so any failure before compress finishes gives the error toast.
      if (saved) {
        SharedData.toastSuccess(QRPaymentActivity.this, "Image Saved!");
      } else {
        SharedData.toastError(QRPaymentActivity.this, "QR image could not be saved");
      }
    }
  }
}
