/*
 * Sends a member's new password to the server and reports the reply through
 * ApiCallBack.forgetPasswordResponse. getForGetPassDetails creates the ApiService, queues
 * forGetPasswordDetails with memberId and newPassword, and returns at once. Retrofit then runs one
 * of the two callback methods, and each of them forwards the parsed ForgatPasswordDetails or null
 * with an error text.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.ForgatPasswordDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class ForgetPasswordRepo {
    public interface ApiCallBack{
        void forgetPasswordResponse(ForgatPasswordDetails details,String error);
    }

    /**
     * memberId and newPassword are sent in this order. The result comes back asynchronously.
     */
    public static void getForGetPassDetails(String memberId,String newPassword,final ApiCallBack callBack){
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);

        Call<ForgatPasswordDetails> forgatPasswordDetailsCall = service.forGetPasswordDetails(memberId,newPassword);
        forgatPasswordDetailsCall.enqueue(new Callback<ForgatPasswordDetails>() {
            @Override
            public void onResponse(Call<ForgatPasswordDetails> call, Response<ForgatPasswordDetails> response) {
                // Only a 2xx status is taken as success. The body is forwarded as parsed and may
                // be null, so callers should check the error string as well.
                if (response.isSuccessful()){
                    callBack.forgetPasswordResponse(response.body(),"");
                }
                else {
                    // On any other status no details are kept, and only the text from
                    // ServiceBuilder.errorText reaches the callback.
                    callBack.forgetPasswordResponse(null,ServiceBuilder.errorText(response));
                }
            }

            @Override
            public void onFailure(Call<ForgatPasswordDetails> call, Throwable t) {
                // Failures with no HTTP reply, such as a lost connection or a conversion error,
                // come here.
                callBack.forgetPasswordResponse(null,ServiceBuilder.errorText(t));
            }
        });
    }
}
