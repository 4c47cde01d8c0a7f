/*
 * Sends a password change for a member and reports the server's reply through ApiCallback.
 * postChangePassword maps its three strings by position onto ApiService.postChangePassword, queues
 * the call and returns before any reply. The callback then gets the CommonResponseDetails body, or
 * null with error text from ServiceBuilder.errorText when the status is not 2xx or the call fails.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.CommonResponseDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class ChangePasswordRepo {
    public interface ApiCallback{
        void changePasswordResponse(CommonResponseDetails responseDetails,String error);
    }

    /**
     * oldPassword and newPassword are the same type, so the compiler cannot catch them passed in
     * the wrong order, and the server would then get them swapped.
     */
    public static void postChangePassword(String memberId,String oldPassword,String newPassword, final ApiCallback callback){
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);

        Call<CommonResponseDetails> commonResponseDetailsCall = service.postChangePassword(memberId,oldPassword,newPassword);
        commonResponseDetailsCall.enqueue(new Callback<CommonResponseDetails>() {
            @Override
            public void onResponse(Call<CommonResponseDetails> call, Response<CommonResponseDetails> response) {
                if (response.isSuccessful()){
                    callback.changePasswordResponse(response.body(),"");
                }
                else {
                    // Non-2xx replies give only the reason phrase (or code) here.
                    callback.changePasswordResponse(null,ServiceBuilder.errorText(response));
                }
            }

            @Override
            public void onFailure(Call<CommonResponseDetails> call, Throwable t) {
                // Runs when no HTTP reply was received or the body could not be read, and passes
                // null details.
                callback.changePasswordResponse(null,ServiceBuilder.errorText(t));
            }
        });

    }
}
