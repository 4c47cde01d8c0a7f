/*
 * Submits a new account's name, mobile number, password and passcode to the server and reports the
 * reply through ApiCallback. postRegistration gets the Retrofit service and enqueues one call.
 * Every outcome ends in one registrationReponse call: a 2xx reply, any other status, or a
 * transport failure.
 */
package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.RegistrationDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class RegistrationRepo {

    public static void postRegistration(String name, String mobile, String password, String passcode, ApiCallback callBack) {

        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        // The last two arguments are always empty strings, so a caller cannot supply those request
        // fields; sending them would need new parameters on postRegistration.
        Call<RegistrationDetails> registrationCall = apiService.postRegistration(name, mobile, password, passcode, "", "");
        registrationCall.enqueue(new Callback<RegistrationDetails>() {
            @Override
            public void onResponse(@NonNull Call<RegistrationDetails> call, @NonNull Response<RegistrationDetails> response) {

                if(response.isSuccessful()) callBack.registrationReponse(response.body(), "");
                else callBack.registrationReponse(null, ServiceBuilder.errorText(response));

            }
            // Connection or conversion error; data is null and error is the throwable's message.
            @Override
            public void onFailure(@NonNull Call<RegistrationDetails> call,@NonNull Throwable t) {

                // t can be an IOException from the network or an exception from request or body
                // conversion; both cases reach the listener the same way.
                callBack.registrationReponse(null, ServiceBuilder.errorText(t));

            }
        });

    }

    public interface ApiCallback{ void registrationReponse(RegistrationDetails data, String error); }

}
