/*
 * Declares the app's HTTP backend as a Retrofit interface: each method maps one server script,
 * addressed relative to the Retrofit base URL, to a typed response model. Calling a method only
 * builds a Call; no request is sent until the caller runs execute or enqueue on it, and a Call can
 * run once. Methods with parameters use form encoding, so each @Field becomes one url-encoded
 * name=value pair in the POST body. Several endpoints are shared by more than one method, told
 * apart on the server only by the fields and status value sent.
 */
package star.triple.seven.version.two.mvvm.common;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import star.triple.seven.version.two.model.details.AddPointData;
import star.triple.seven.version.two.model.details.AdminDetails;
import star.triple.seven.version.two.model.details.AppUpdateDetails;
import star.triple.seven.version.two.model.details.BannerImageDetails;
import star.triple.seven.version.two.model.details.BettingHistoryDetails;
import star.triple.seven.version.two.model.details.CommonResponseDetails;
import star.triple.seven.version.two.model.details.DelhiMarketDetails;
import star.triple.seven.version.two.model.details.DelhiRateDetails;
import star.triple.seven.version.two.model.details.DepositDetails;
import star.triple.seven.version.two.model.details.ForgatPasswordDetails;
import star.triple.seven.version.two.model.details.GameRateData;
import star.triple.seven.version.two.model.details.GatewayStatusDetails;
import star.triple.seven.version.two.model.details.LoginDetails;
import star.triple.seven.version.two.model.details.ManualPaymentDetails;
import star.triple.seven.version.two.model.details.MarketList;
import star.triple.seven.version.two.model.details.NotificationData;
import star.triple.seven.version.two.model.details.OpenGameDetails;
import star.triple.seven.version.two.model.details.PassCodeManipulationDetails;
import star.triple.seven.version.two.model.details.PinDetails;
import star.triple.seven.version.two.model.details.ProfileDetails;
import star.triple.seven.version.two.model.details.PushTokenDetails;
import star.triple.seven.version.two.model.details.RegistrationDetails;
import star.triple.seven.version.two.model.details.ResendOtpDetails;
import star.triple.seven.version.two.model.details.SangamGameDetails;
import star.triple.seven.version.two.model.details.SendOtpDetails;
import star.triple.seven.version.two.model.details.SendOtpForgetDetails;
import star.triple.seven.version.two.model.details.StarLineMarketListDetails;
import star.triple.seven.version.two.model.details.StarLineRateDetails;
import star.triple.seven.version.two.model.details.TransactionIdData;
import star.triple.seven.version.two.model.details.UserDetails;
import star.triple.seven.version.two.model.details.VerifyIMBPaymentDetails;
import star.triple.seven.version.two.model.details.VerifyOtpDetails;
import star.triple.seven.version.two.model.details.VerifyOtpForgetDetails;
import star.triple.seven.version.two.model.details.VerifyPaymentDetails;
import star.triple.seven.version.two.model.details.WithdrawDetails;
import star.triple.seven.version.two.model.details.WithdrawPointData;

public interface ApiService {
    @FormUrlEncoded
    @POST("userLogin.php")
    Call<LoginDetails> getLoginDetails(@Field("mobileNum") String mobile, @Field("password") String password);
    @FormUrlEncoded
    @POST("userDetails.php")
    Call<UserDetails> UserDetails(@Field("user_id") String user_id);

    @POST("getMarketDetails.php")
    Call<MarketList> getMarketDetailsList();
    @POST("starLineMarketList.php")
    Call<StarLineMarketListDetails> getStarLineMarket();
    /**
     * The GET endpoints carry no parameters at all, so their responses cannot depend on the user.
     */
    @GET("gatewayStatus.php")
    Call<GatewayStatusDetails> getGatewayStatusDetails();
    @GET("fetchAppDetails.php")
    Call<AppUpdateDetails> getAppUpdates();

    @POST("offerTable.php")
    Call<BannerImageDetails> getBannerImages();

    /**
     * Both memberid and lastid are sent as plain strings exactly as the caller supplies them;
     * nothing here checks or converts them.
     */
    @FormUrlEncoded
    @POST("getNotificationList.php")
    Call<NotificationData> getNotificationList(@Field("memberid") String memberid, @Field("lastid") String lastid);
    @FormUrlEncoded
    @POST("verify_order_imb.php")
    Call<VerifyIMBPaymentDetails> verifyIMBPayment(@Field("member_id") String member_id , @Field("order_id") String order_id);

    @GET("admin_details.php")
    Call<AdminDetails> getAdminDetails();

    @FormUrlEncoded
    @POST("forgatePassword.php")
    Call<ForgatPasswordDetails> forGetPasswordDetails(@Field("member_id") String member_id, @Field("new_password") String new_password);

    @FormUrlEncoded
    @POST("membeProfileDetails.php")
    Call<ProfileDetails> getProfileDetails(@Field("member_id") String member_id);

    @FormUrlEncoded
    @POST("GetDepositeHistory.php")
    Call<DepositDetails> getDepositHistory(@Field("member_id") String member_id);

    /**
     * Six positional String fields must be passed in this exact order; swapping two arguments
     * compiles fine but sends the values under the wrong names.
     */
    @FormUrlEncoded
    @POST("ManualDeposit.php")
    Call<ManualPaymentDetails> getManualPaymentDetails(@Field("mobile_number") String mobile_number, @Field("user_id") String user_id, @Field("user_name") String user_name, @Field("amount") String amount, @Field("transaction_id") String transaction_id, @Field("type") String type);

    @FormUrlEncoded
    @POST("GetWithDrawHistory.php")
    Call<WithdrawDetails> getWithdrawHistory(@Field("member_id") String member_id);

    @POST("gameRate.php")
    Call<GameRateData> getGameRate();

    @POST("starLineRate.php")
    Call<StarLineRateDetails> getStarLineRate();

    /**
     * date_from and date_to are forwarded untouched, so their format is whatever the server script
     * expects. The wallet, winning, starline and Delhi history calls below all parse into the same
     * BettingHistoryDetails type. That type must therefore cover every shape these scripts return.
     */
    @FormUrlEncoded
    @POST("transectionHistory.php")
    Call<BettingHistoryDetails> getBidHistory(@Field("member_id") String member_id, @Field("date_from") String date_from, @Field("date_to") String date_to);

    @FormUrlEncoded
    @POST("GetWalletTransactionHistory.php")
    Call<BettingHistoryDetails> getWalletHistory(@Field("member_id")String member_id);

    @FormUrlEncoded
    @POST("GetWinningTransactionDetails.php")
    Call<BettingHistoryDetails> getWiningHistory(@Field("member_id") String member_id,@Field("date_from") String date_from,@Field("date_to") String date_to);


    @FormUrlEncoded
    @POST("starLineTrasectionHistory.php")
    Call<BettingHistoryDetails> getStarLineHistory(@Field("member_id") String member_id);

    @FormUrlEncoded
    @POST("starLineWinHistory.php")
    Call<BettingHistoryDetails> getStarLineWinHistory(@Field("member_id") String member_id);

    /**
     * The whole bet batch travels as one string field, so the caller must serialize it before the
     * call. The Delhi, open-game and star-line bid calls all read their reply as OpenGameDetails.
     */
    @FormUrlEncoded
    @POST("delhiGame.php")
    Call<OpenGameDetails> postDelhiGameDetails(@Field("openGame_bet_datails")String openGame_bet_datails);

    @FormUrlEncoded
    @POST("openGame.php")
    Call<OpenGameDetails> postOpenGameDetails(@Field("openGame_bet_datails")String openGame_bet_datails);

    /**
     * Ten separate String fields; each is its own form pair, unlike the single-string batch calls
     * above.
     */
    @FormUrlEncoded
    @POST("sangamBat.php")
    Call<SangamGameDetails> postSangamGame(@Field("member_id") String member_id, @Field("market_id") String market_id, @Field("market_name") String market_name, @Field("game_name") String game_name, @Field("game_id") String game_id, @Field("choice_id") String choice_id, @Field("bat_number_sangam_one") String bat_number_sangam_one, @Field("bat_number_sangam_second") String bat_number_sangam_second, @Field("bet_type") String bet_type, @Field("bat_amount") String bat_amount);


    @FormUrlEncoded
    @POST("transectionId.php")
    Call<TransactionIdData> postTransectionId(@Field("member_id")String member_id);

    @FormUrlEncoded
    @POST("withdrawalrequest.php")
    Call<WithdrawPointData> postWithdrawPoint(@Field("member_id")String member_id,@Field("amount")String amount);

    /**
     * Here the field name is transection_id, while the manual deposit above uses transaction_id.
     * Each name must match what its own script reads.
     */
    @FormUrlEncoded
    @POST("addMoney.php")
    Call<AddPointData> postAddPoint(@Field("member_id") String member_id, @Field("amount") String amount, @Field("transection_id") String transection_id , @Field("PaymentType") String PaymentType);

    /**
     * This and postBankDetails post to the same script, so the server tells the UPI update from
     * the bank update by the status value and the fields present.
     */
    @FormUrlEncoded
    @POST("updateMemberPaymentDetails.php")
    Call<CommonResponseDetails> postUPIDetails(@Field("member_id") String member_id, @Field("status")String status, @Field("mobileno")String mobileno);

    @FormUrlEncoded
    @POST("updateMemberPaymentDetails.php")
    Call<CommonResponseDetails> postBankDetails(@Field("member_id") String member_id, @Field("status") String status, @Field("ac_holder_name") String acName, @Field("account_no") String ac_no, @Field("ifsc_code") String acIfsc, @Field("bank_name") String acBank, @Field("branch_name") String acBranch);

    /**
     * Email and referid are ordinary fields; passing null for either omits it from the form
     * entirely.
     */
    @FormUrlEncoded
    @POST("userRegistration.php")
    Call<RegistrationDetails> postRegistration(@Field("name") String name, @Field("mobileNum") String mobile_number, @Field("password") String password, @Field("member_passcode") String passcode, @Field("email") String email, @Field("referid") String referid);

    /**
     * One script serves every passcode operation; the action field selects which one, with old and
     * new passcodes sent as given.
     */
    @FormUrlEncoded
    @POST("passCodeManipulation.php")
    Call<PassCodeManipulationDetails> PassCodeManipulation(@Field("user_id")String user_id , @Field("new_passcode")String new_passcode , @Field("old_passcode")String old_passcode , @Field("action") String action);

    @FormUrlEncoded
    @POST("passcode.php")
    Call<PinDetails> postCheckMPin(@Field("memberId") String memberId, @Field("passcode") String passcode);

    @FormUrlEncoded
    @POST("starLineBid.php")
    Call<OpenGameDetails> postStarLineBid(@Field("star_line_bid")String games);


    @FormUrlEncoded
    @POST("sendNotficationDetails.php")
    Call<PushTokenDetails> postDeviceToken(@Field("member_id") String member_id,@Field("token") String token);

    @FormUrlEncoded
    @POST("sendOtp.php")
    Call<SendOtpForgetDetails> sendOtpForgetDetails(@Field("mobileNum") String mobile_number);

    @FormUrlEncoded
    @POST("verifyOtp.php")
    Call<VerifyOtpForgetDetails> verifyOtpForgetDetails(@Field("mobileNum") String mobile_number, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("verify_order.php")
    Call<VerifyPaymentDetails> verifyPayment(@Field("member_id") String member_id, @Field("order_id") String order_id);

    @FormUrlEncoded
    @POST("change_password.php")
    Call<CommonResponseDetails> postChangePassword(@Field("member_id") String member_id, @Field("member_password_old") String oldPass, @Field("new_password") String newPass);
    /**
     * sendOtp, reSendOtp and verifyOtp all post to the same script, differing only by the status
     * value and, for verify, the otp field. Each parses the reply into its own model type.
     */
    @FormUrlEncoded
    @POST("otpVerificationRegistration.php")
    Call<SendOtpDetails> sendOtp(@Field("username") String username, @Field("mobileNum") String mobile_number, @Field("status") String status);

    @FormUrlEncoded
    @POST("otpVerificationRegistration.php")
    Call<ResendOtpDetails> reSendOtp(@Field("username") String username, @Field("mobileNum") String mobile_number, @Field("status") String status);

    @FormUrlEncoded
    @POST("otpVerificationRegistration.php")
    Call<VerifyOtpDetails> verifyOtp(@Field("username") String username, @Field("mobileNum") String mobile_number,@Field("otp") String otp,@Field("status") String status);

    @POST("getDelhiMarket.php")
    Call<DelhiMarketDetails> getDelhiMarket();

    @FormUrlEncoded
    @POST("getDelhiWinningHistory.php")
    Call<BettingHistoryDetails> getDelhiWinningHistory(@Field("member_id") String member_id,@Field("date_from") String date_from,@Field("date_to") String date_to);
    @FormUrlEncoded
    @POST("getdelhiBidHistory.php")
    Call<BettingHistoryDetails> getdelhiBidHistory(@Field("member_id") String member_id, @Field("date_from") String date_from, @Field("date_to") String date_to);
    @POST("gameRateDelhi.php")
    Call<DelhiRateDetails> getDelhiGameRate();
}
