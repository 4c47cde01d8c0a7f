/*
 * Fetches the notification list for a member and delivers it to ApiCallback.notificationResponse.
 * getNotificationData queues ApiService.getNotificationList and returns at once. The reply reaches
 * the caller only through the callback, as the NotificationData body with an empty error or as
 * null with error text.
 */
package star.triple.seven.version.two.mvvm.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.model.details.NotificationData;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;

public class NotificationRepo {
    public interface ApiCallback{
        void notificationResponse(NotificationData data,String error);
    }

    /**
     * memberId is passed to the service without checks, so a null or empty id is sent exactly as
     * given.
     */
    public static void getNotificationData(String memberId, final ApiCallback callBack){
        ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);

        // The second argument is always an empty string. Only memberId varies.
        Call<NotificationData> notificationDataCall = service.getNotificationList(memberId,"");
        notificationDataCall.enqueue(new Callback<NotificationData>() {
            @Override
            public void onResponse(Call<NotificationData> call, Response<NotificationData> response) {
                if (response.isSuccessful()){
                    // A 2xx reply is forwarded as parsed, and its body may be null. The empty
                    // error string is what marks this path.
                    callBack.notificationResponse(response.body(),"");
                }
                else {
                    // For a non-2xx status this passes the reason phrase, or the code where it is empty.
                    callBack.notificationResponse(null,ServiceBuilder.errorText(response));
                }
            }

            @Override
            public void onFailure(Call<NotificationData> call, Throwable t) {
                // Runs when no HTTP reply was received or the body could not be converted, and
                // passes null data.
                callBack.notificationResponse(null,ServiceBuilder.errorText(t));
            }
        });
    }
}
