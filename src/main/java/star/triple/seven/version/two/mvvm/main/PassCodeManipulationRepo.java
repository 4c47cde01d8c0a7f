/*
 * Sends a member's passcode change request to the server through Retrofit and passes the outcome
 * to a listener the caller supplies. postPassCodeManipulation gets an ApiService from
 * ServiceBuilder's Retrofit instance and builds a call carrying the member id, the new and old
 * passcodes and the action. It then enqueues the call, so the request runs off the calling thread.
 * The class holds no state, and each invocation makes its own Call.
 */
package star.triple.seven.version.two.mvvm.main;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.PassCodeManipulationDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class PassCodeManipulationRepo {

    /**
     * Called once per request: on a 2xx reply data is the parsed body and error is "", otherwise
     * data is null and error carries the error text.
     */
    public interface ApiCallback{ void passCodeManipulationResponse(PassCodeManipulationDetails data, String error); }
    /**
     * callBack is only used inside the Retrofit callbacks, so a null listener causes a
     * NullPointerException at delivery time rather than here.
     */
    public static void postPassCodeManipulation(String memberId, String newPasscode, String oldPasscode, String action,
                                                ApiCallback callBack){
        ApiService apiService = ServiceBuilder.getRetrofit().create(ApiService.class);
        Call<PassCodeManipulationDetails> passCodeCall = apiService.PassCodeManipulation(memberId,newPasscode,oldPasscode,action);
        passCodeCall.enqueue(new Callback<PassCodeManipulationDetails>() {
            @Override
            public void onResponse(@NonNull Call<PassCodeManipulationDetails> call, @NonNull Response<PassCodeManipulationDetails> response) {

                // isSuccessful is true for status codes 200 through 299. For example, a 201 passes
                // the body on, while a 404 takes the else branch.
                if(response.isSuccessful())
                    callBack.passCodeManipulationResponse(response.body(), "");
                else
                    callBack.passCodeManipulationResponse(null, ServiceBuilder.errorText(response));

            }
            @Override
            public void onFailure(@NonNull Call<PassCodeManipulationDetails> call, @NonNull Throwable t) {
                callBack.passCodeManipulationResponse(null, ServiceBuilder.errorText(t));
            }
        });
    }

}
