/*
 * Retrofit service declaring the server endpoints, each a relative path resolved against the
 * client's base URL. Every method returns a Call that the caller must enqueue or execute. Requests
 * come in three forms. FormUrlEncoded methods send their Field arguments as a form body. Body
 * methods send a RequestBody built by the caller. The rest take no parameters at all.
 */
package com.elrovo.interfaces;

import com.elrovo.Model.Resend;
import com.elrovo.Model.ResponseAddress;
import com.elrovo.Model.ResponseBodyLogin;
import com.elrovo.Model.ResponseCart;
import com.elrovo.Model.ResponseDeliveryAddress;
import com.elrovo.Model.ResponseMainCategory;
import com.elrovo.Model.ResponseModel;
import com.elrovo.Model.ResponseOrderHistory;
import com.elrovo.Model.ResponseProducts;
import com.elrovo.Model.ResponseSignUp;
import com.elrovo.Model.ResponseSlider;
import com.elrovo.Model.ResponseSubCategory;
import com.elrovo.Model.ResponseTimeSlot;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {


    /**
     * The only GET; it takes no parameters.
     */
    @GET("api-slider.html")
    Call<ResponseSlider> getdata();

    /**
     * A POST with no body parameters, like getTime.
     */
    @POST("api-maincat.html")
    Call<ResponseMainCategory> maincategory();

    /**
     * FormUrlEncoded is required for Field parameters; Retrofit rejects a Field on a method
     * without it.
     */
    @FormUrlEncoded
    @POST("api-subcat.html")
    Call<ResponseSubCategory> subcategory(
            @Field("cat_id") String cat_id
    );

    /**
     * Retrofit leaves out a Field whose value is null, but an empty string is sent as an empty
     * value; SearchFragment sends "" for both category fields.
     */
    @FormUrlEncoded
    @POST("api-productListing.html")
    Call<ResponseProducts> getProducts(
            @Field("userid") String Id,
            @Field("cat_id") String cat_Id,
            @Field("sub_cat_id") String sub_cat_Id
    );

    /**
     * The caller's RequestBody sets both the content type and the encoding; this interface adds
     * neither.
     */
    @POST("api-signup.html")
    Call<ResponseSignUp> signMeUp(
            @Body RequestBody body
    );

    @FormUrlEncoded
    @POST("api-login.html")
    Call<ResponseBodyLogin> login(
            @Field("mobile") String mobile,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST("api-forgetpassword.html")
    Call<ResponseModel> forgetpassword(
            @Field("mobile") String mobile
    );

    @FormUrlEncoded
    @POST("api-changepassword.html")
    Call<ResponseModel> changepassword(
            @Field("userid") String userid,
            @Field("old_password") String old_password,
            @Field("new_password") String new_password
    );

    /**
     * otp is an int, so it goes out as its decimal text next to the mobile field; success parses
     * as the same type that login returns.
     */
    @FormUrlEncoded
    @POST("api-otpvarify.html")
    Call<ResponseBodyLogin> otpVerify(
            @Field("otp") int otp,
            @Field("mobile") String mobile
    );

    @FormUrlEncoded
    @POST("api-resendotp.html")
    Call<Resend> resendOtp(
            @Field("mobile") String mobile
    );

    @POST("api-editprofile.html")
    Call<ResponseBodyLogin> editprofile(
            @Body RequestBody body
    );

    @FormUrlEncoded
    @POST("api-cartDetail.html")
    Call<ResponseCart> viewCart(
            @Field("userid") String userid);

    @FormUrlEncoded
    @POST("api-removeFromCart.html")
    Call<ResponseModel> removeFromCart(
            @Field("userid") String userid,
            @Field("product_id") String product_id
    );

    /**
     * Unlike removeFromCart, the product and quantity data come in a caller-built body rather than
     * as form fields.
     */
    @POST("api-addToCart.html")
    Call<ResponseModel> addCart(
            @Body RequestBody body
    );

    /**
     * Returns ResponseAddress, the type whose DataBean list SharedPrefManager.saveAddress stores.
     */
    @POST("api-userAddress.html")
    Call<ResponseAddress> updateAddress(
            @Body RequestBody body
    );

    /**
     * Reads the address as ResponseDeliveryAddress, a different model from the one updateAddress
     * returns.
     */
    @FormUrlEncoded
    @POST("api-deliveryAddress.html")
    Call<ResponseDeliveryAddress> getAddress(
            @Field("userid") String userid);

    @POST("api-timeSlot.html")
    Call<ResponseTimeSlot> getTime();

    @POST("api-placeOrder.html")
    Call<ResponseModel> placeOrder(
            @Body RequestBody body
    );

    /**
     * Looks up orders by the userid form field alone, just as viewCart does for the cart.
     */
    @FormUrlEncoded
    @POST("api-orderHistory.html")
    Call<ResponseOrderHistory> orderHistory(
            @Field("userid") String userid);
}
