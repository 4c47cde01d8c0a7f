/*
 * Fetches one member's profile from the server and reports it asynchronously through ApiCallback.
 * getProfileDetails gets an ApiService from ServiceBuilder's Retrofit setup and enqueues a new
 * call for memberId. Retrofit then invokes exactly one of onResponse or onFailure for that
 * request, and each of these makes a single profileResponse call.
 */
package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.ProfileDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class ProfileRepo {

    public interface ApiCallback{ void profileResponse(ProfileDetails data, String error); }
    public static void getProfileDetails(String memberId, ApiCallback callBack){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        Call<ProfileDetails> profileCall = apiService.getProfileDetails(memberId);
        profileCall.enqueue(new Callback<ProfileDetails>() {
            @Override
            public void onResponse(@NonNull Call<ProfileDetails> call, @NonNull Response<ProfileDetails> response) {

                // A 2xx reply may still have an empty body, so data can be null even when error is
                // "".
                if(response.isSuccessful()) callBack.profileResponse(response.body(), "");
                else callBack.profileResponse(null, ServiceBuilder.errorText(response));

            }
            // This path covers I/O errors and exceptions raised while building the request or
            // converting the body, so no HTTP status exists here.
            @Override
            public void onFailure(@NonNull Call<ProfileDetails> call, @NonNull Throwable t) {
                callBack.profileResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

}
