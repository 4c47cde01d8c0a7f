/*
 * Saves a member's payout details on the server, either as bank account fields or as a UPI entry,
 * and reports the result. postBankDetails and postUPIDetails each build the Retrofit service,
 * enqueue one call that returns CommonResponseDetails, and return immediately. Both report through
 * the same ApiCallback method: the body with "" on a 2xx reply, or null with error text otherwise.
 * The class holds no fields, so the two methods share nothing but the callback type.
 */
package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.CommonResponseDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class UpdatePaymentDetailsRepo {

    /**
     * Both methods use this one listener type. The arguments alone don't show whether a reply came
     * from the bank request or the UPI request, so a caller that issues both must track which one
     * it started.
     */
    public interface ApiCallback{ void updatePaymentDetailsResponse(CommonResponseDetails data, String error); }

    /**
     * Sends the bank account fields. The outcome reaches callBack once, after this method
     * returns.
     */
    public static void postBankDetails(String memberId, String accountHolderName, String accountNumber, String ifscCode, String bankName, String branchName, ApiCallback callBack){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        // The second argument is always the literal "bank"; accountHolderName through branchName
        // follow in the order of postBankDetails' declaration.
        Call<CommonResponseDetails> bankDetailsCall = apiService.postBankDetails(memberId, "bank", accountHolderName, accountNumber, ifscCode, bankName, branchName);
        bankDetailsCall.enqueue(new Callback<CommonResponseDetails>() {
            @Override
            public void onResponse(Call<CommonResponseDetails> call, Response<CommonResponseDetails> response) {

                // A 2xx status here only means the HTTP exchange succeeded; whether the details
                // were accepted depends on the fields of CommonResponseDetails, which may also be
                // null.
                if(response.isSuccessful())  callBack.updatePaymentDetailsResponse(response.body(), "");
                else callBack.updatePaymentDetailsResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(Call<CommonResponseDetails> call,Throwable t) {
                callBack.updatePaymentDetailsResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

    /**
     * UPI variant: only memberId, upiType and upiNumber are sent, with no fixed "bank" argument.
     */
    public static void postUPIDetails(String memberId, String upiType,  String upiNumber, ApiCallback callBack){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        // upiType and upiNumber go through untouched; upiType is a caller value here, not a fixed
        // literal like "bank" in postBankDetails.
        Call<CommonResponseDetails> upiCall = apiService.postUPIDetails(memberId, upiType,  upiNumber);
        upiCall.enqueue(new Callback<CommonResponseDetails>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseDetails> call, @NonNull Response<CommonResponseDetails> response) {

                if(response.isSuccessful())  callBack.updatePaymentDetailsResponse(response.body(), "");
                else callBack.updatePaymentDetailsResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(@NonNull Call<CommonResponseDetails> call,@NonNull Throwable t) {
                // Transport or conversion failures give null data, the same shape as a non-2xx
                // reply, so the listener cannot tell the two apart from data alone.
                callBack.updatePaymentDetailsResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

}
