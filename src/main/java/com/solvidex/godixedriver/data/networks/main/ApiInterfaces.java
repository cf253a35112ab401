/*
 * Declares the driver app's HTTP endpoints as a Retrofit service interface. Retrofit generates the
 * implementation, and each method only returns a Call, which sends nothing until the caller
 * executes or enqueues it. Most requests send form-URL-encoded fields. Registration instead posts
 * a caller-built RequestBody. Replies are parsed into BaseResponse, BaseListResponse or the paged
 * BaseListPageResponse, each wrapping a model type. The paths are relative, so they resolve
 * against the base URL of the Retrofit instance that creates this service.
 */
package com.solvidex.godixedriver.data.networks.main;

import com.solvidex.godixedriver.data.models.BookingModel;
import com.solvidex.godixedriver.data.models.CarType;
import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.data.models.HistoryModel;
import com.solvidex.godixedriver.data.models.UserModel;
import com.solvidex.godixedriver.data.responses.BaseListPageResponse;
import com.solvidex.godixedriver.data.responses.BaseListResponse;
import com.solvidex.godixedriver.data.responses.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterfaces {
    /**
     * The integer goes out as the is_available form field. AppConstants holds TYPE_AVAILABLE (1)
     * and TYPE_NOT_AVAILABLE (0), which fit this field.
     */
    @FormUrlEncoded
    @POST("driver/available")
    Call<BaseResponse<Object>> availableBooking(@Field("is_available") Integer available);

    /**
     * deviceType is a plain integer field; AppConstants.TYPE_ANDROID is 1.
     */
    @FormUrlEncoded
    @POST("driver/login")
    Call<BaseResponse<UserModel>> login(
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("fcm_token") String fcmToken,
            @Field("device_type") Integer deviceType
    );

    @POST("register-driver")
    Call<BaseResponse<Object>> register(
            @Body RequestBody body
    );

    @FormUrlEncoded
    @PUT("driver/change-password")
    Call<BaseResponse<Object>> changePassword(
            @Field("old_password") String oldPassword,
            @Field("new_password") String newPassword
    );

    @FormUrlEncoded
    @POST("driver/forget-password")
    Call<BaseResponse<Object>> forgetPassword(@Field("phone") String phone);

    @POST("driver/logout")
    Call<BaseResponse<Object>> logout();

    /**
     * Retrofit puts idBooking into the path, URL-encoding it by default. The same substitution is
     * used by the cancel, pick-up and get-off calls below.
     */
    @GET("driver/booking/{idBooking}")
    Call<BaseResponse<BookingModel>> getBooking(@Path("idBooking") String idBooking);

    @FormUrlEncoded
    @POST("driver/booking/{idBooking}/cancel")
    Call<BaseResponse<BookingModel>> cancelBooking(
            @Path("idBooking") String idBooking,
            @Field("reason") Integer reason
    );

    @POST("driver/booking/{idBooking}/pick-up")
    Call<BaseResponse<BookingModel>> pickUpCustomer(@Path("idBooking") String idBooking);

    @FormUrlEncoded
    @POST("driver/booking/{idBooking}/get-off")
    Call<BaseResponse<BookingModel>> getOffCustomer(
            @Path("idBooking") String idBooking,
            @Field("surcharge") Integer surcharge
    );

    /**
     * page is appended as a query parameter, so page 2 requests driver/booking/history?page=2.
     */
    @GET("driver/booking/history")
    Call<BaseListPageResponse<HistoryModel>> getListHistory(@Query("page") int page);

    @GET("driver/profile")
    Call<BaseResponse<UserModel>> getProfile();

    @GET("car-type")
    Call<BaseListResponse<CarType>> getListCarType();

    @GET("driver/config")
    Call<BaseResponse<ConfigModel>> getConfig();
}
