/*
 * Loads one user's details from the server by id and reports them through ApiCallback. userDetails
 * builds the Retrofit service, enqueues a single call for userId, and returns. The reply reaches
 * userResponse once, from either onResponse or onFailure.
 */
package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.UserDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class UserRepo {

    /**
     * One call per request. data is null whenever error is non-empty, and it may also be null
     * on an empty 2xx body.
     */
    public interface ApiCallback{ void userResponse(UserDetails data, String error); }
    /**
     * userId is passed to apiService.UserDetails as given. A null callBack fails only when the
     * reply arrives.
     */
    public static void userDetails(String userId, ApiCallback callBack){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        Call<UserDetails> userCall = apiService.UserDetails(userId);
        userCall.enqueue(new Callback<UserDetails>() {
            @Override
            public void onResponse(@NonNull Call<UserDetails> call, @NonNull Response<UserDetails> response) {

                if(response.isSuccessful())
                    callBack.userResponse(response.body(), "");
                else
                    callBack.userResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(Call<UserDetails> call,Throwable t) {
                // The error text comes from ServiceBuilder.errorText for the throwable; data is
                // always null on this path.
                callBack.userResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

}
