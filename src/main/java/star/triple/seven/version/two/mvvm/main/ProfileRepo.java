package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.ProfileDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class ProfileRepo {

    public interface ApiCallback{ void profileResponse(ProfileDetails data, String data2); }
    /**
     * Asynchronous; the caller learns the outcome only through profileResponse, never from this
     * method's return.
     */
    public static void getProfileDetails(String mobNum, ApiCallback mainActObj){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        Call<ProfileDetails> pinCall = apiService.getProfileDetails(mobNum);
        pinCall.enqueue(new Callback<ProfileDetails>() {
            @Override
            public void onResponse(@NonNull Call<ProfileDetails> call, @NonNull Response<ProfileDetails> response) {

                // A 2xx reply may still have an empty body, so data can be null even when data2 is
                // "".
                if(response.isSuccessful()) mainActObj.profileResponse(response.body(), "");
                else mainActObj.profileResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(@NonNull Call<ProfileDetails> call, @NonNull Throwable t) {
                mainActObj.profileResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

}
