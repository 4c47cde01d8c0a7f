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
     * Both methods below share this interface, so a caller running both at once cannot tell which
     * request a reply belongs to.
     */
    public interface ApiCallback{ void updatePaymentDetailsResponse(CommonResponseDetails data, String data2); }

    /**
     * Sends the bank account fields. The outcome reaches mainActObj once, after this method
     * returns.
     */
    public static void postBankDetails(String mobile, String accName, String upiCode, String accNum, String accType, String ifsc, ApiCallback mainActObj){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        // The second argument is always the literal "bank"; accName through ifsc follow in the
        // order of postBankDetails' declaration.
        Call<CommonResponseDetails> userCall = apiService.postBankDetails(mobile, "bank", accName, upiCode, accNum, accType, ifsc);
        userCall.enqueue(new Callback<CommonResponseDetails>() {
            @Override
            public void onResponse(Call<CommonResponseDetails> call, Response<CommonResponseDetails> response) {

                if(response.isSuccessful())  mainActObj.updatePaymentDetailsResponse(response.body(), "");
                else mainActObj.updatePaymentDetailsResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(Call<CommonResponseDetails> call,Throwable t) {
                mainActObj.updatePaymentDetailsResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

    /**
     * UPI variant: only mobile, accName and upiID are sent, with no fixed "bank" argument.
     */
    public static void postUPIDetails(String mobile, String accName,  String upiID, ApiCallback mainActObj){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        Call<CommonResponseDetails> upiCall = apiService.postUPIDetails(mobile, accName,  upiID);
        upiCall.enqueue(new Callback<CommonResponseDetails>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseDetails> call, @NonNull Response<CommonResponseDetails> response) {

                if(response.isSuccessful())  mainActObj.updatePaymentDetailsResponse(response.body(), "");
                else mainActObj.updatePaymentDetailsResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(@NonNull Call<CommonResponseDetails> call,@NonNull Throwable t) {
                mainActObj.updatePaymentDetailsResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

}
