/*
 * Sends a phone number and password to the login endpoint and reports the reply through
 * ApiCallback.loginResponse. getLoginDetails queues the request and returns before the reply, so
 * callers must wait for the callback. Retrofit then runs one of the two callback methods, which
 * forwards either the LoginDetails body or null with an error text.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.LoginDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class LoginRepo {
    public interface ApiCallback{
        void loginResponse(LoginDetails loginDetails,String error);
    }

    /**
     * phoneNumber and password are passed to ApiService.getLoginDetails in this order, with no
     * checks here on empty or null values.
     */
    public static void getLoginDetails(String phoneNumber,String password,final ApiCallback callBack){
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);

        Call<LoginDetails> loginDetailsCall = service.getLoginDetails(phoneNumber,password);
        loginDetailsCall.enqueue(new Callback<LoginDetails>() {
            @Override
            public void onResponse(Call<LoginDetails> call, Response<LoginDetails> response) {
                if (response.isSuccessful()){
                    callBack.loginResponse(response.body(),"");
                }
                else {
                    // A non-2xx status gives null details and text from ServiceBuilder.errorText,
                    // whatever the server put in its body.
                    callBack.loginResponse(null,ServiceBuilder.errorText(response));
                }
            }

            @Override
            public void onFailure(Call<LoginDetails> call, Throwable t) {
                // Runs when the request got no HTTP reply or its body could not be converted.
                callBack.loginResponse(null,ServiceBuilder.errorText(t));
            }
        });
    }
}
