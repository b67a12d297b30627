/*
 * Runs sign-up, OTP verification, login, password change, OTP resend and forgotten password
 * through RetrofitClient against ShopServer, which prints each OTP instead of sending it.
 * otpSentBy captures System.out around a call and pulls the code out of it. Each test starts from
 * the state AppTestBase resets, so sign-ups from one test are gone in the next. The last test
 * marshals the price options through a Bundle and a Parcel.
 */
package com.elrovo;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import com.elrovo.Model.ResponseBodyLogin;
import com.elrovo.Model.ResponseProducts;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The account calls that have no screen yet, through RetrofitClient against the stand-in,
 * and the price options' trip through a Bundle.
 */
public class AccountCallsTest extends AppTestBase {
    /**
     * A mobile that is not registered when a test begins, so each test can sign it up fresh.
     */
    private static final String MOBILE = "9000000001";

    /**
     * Runs the call while catching what the stand-in prints, and returns the OTP it printed.
     */
    private static int otpSentBy(Runnable call) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each printed line reach the buffer before it is read below.
        System.setOut(new PrintStream(printed, true));
        try {
            call.run();
        } finally {
            // Restored in finally, so a failing call does not leave System.out captured for later
            // tests.
            System.setOut(out);
        }
        Matcher otp = Pattern.compile("OTP is (\\d+)").matcher(printed.toString());
        // If no OTP was printed, group(1) throws and the test fails at this line. Only the first
        // match is used.
        otp.find();
        return Integer.parseInt(otp.group(1));
    }

    private static int signUp() {
        return otpSentBy(() -> {
            try {
                // The call is wrapped so checked exceptions pass out of the Runnable unchecked.
                assertEquals(200, call(api().signMeUp(form("name", "Ravi", "mobile", MOBILE, "email", "ravi@example.com", "password", "first1"))).getStatus());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void signUpVerifyLogInAndChangePassword() throws Exception {
        int otp = signUp();
        // A signed-up but unverified mobile is refused with 401.
        assertEquals(401, call(api().login(MOBILE, "first1")).getStatus());
        // Sends a code that always differs from the real one. For example, 4321 becomes 4322, and
        // 9999 becomes 1000 rather than 10000.
        assertEquals(401, call(api().otpVerify(otp == 9999 ? 1000 : otp + 1, MOBILE)).getStatus());

        ResponseBodyLogin verified = call(api().otpVerify(otp, MOBILE));
        assertEquals(200, verified.getStatus());
        // The user id from the verify reply is what changepassword takes.
        String userid = verified.getData().get(0).getUserid();
        assertEquals(200, call(api().login(MOBILE, "first1")).getStatus());

        // A wrong old password is refused and leaves the first password in force.
        assertEquals(401, call(api().changepassword(userid, "wrong", "second2")).getStatus());
        assertEquals(200, call(api().changepassword(userid, "first1", "second2")).getStatus());
        // After the change the old password no longer logs in, and the new one returns the stored
        // name.
        assertEquals(401, call(api().login(MOBILE, "first1")).getStatus());
        assertEquals("Ravi", call(api().login(MOBILE, "second2")).getData().get(0).getName());
    }

    @Test
    public void signUpRefusesATakenMobileAndResendReplacesTheCode() throws Exception {
        // This is the mobile AppTestBase.loggedIn stores for the seeded user, so sign-up answers
        // 409 for it.
        assertEquals(409, call(api().signMeUp(form("mobile", "9876543210", "password", "x"))).getStatus());
        // Before sign-up there is nothing to resend, so the server answers 404.
        assertEquals(404, call(api().resendOtp(MOBILE)).getStatus());

        final int first = signUp();
        int second = otpSentBy(() -> {
            try {
                assertEquals(200, call(api().resendOtp(MOBILE)).getStatus());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // A resent code can by chance equal the first. Only when they differ can the old code be
        // checked as rejected.
        if (first != second) {
            assertEquals(401, call(api().otpVerify(first, MOBILE)).getStatus());
        }
        assertEquals(200, call(api().otpVerify(second, MOBILE)).getStatus());
    }

    @Test
    public void forgetPasswordAnswersForAKnownMobileOnly() throws Exception {
        assertEquals(200, call(api().forgetpassword("9876543210")).getStatus());
        assertEquals(404, call(api().forgetpassword("9111111111")).getStatus());
    }

    @Test
    public void priceOptionsSurviveABundle() throws Exception {
        // Takes the price options of the first product listed for these arguments.
        ArrayList<ResponseProducts.DataBean.PriceBean> options = call(api().getProducts("1", "1", "11")).getData().get(0).getPrice();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("arraylist", options);
        Parcel parcel = Parcel.obtain();
        // Writing to a Parcel and reading back forces real marshalling through CREATOR. A Bundle
        // on its own could keep the same objects.
        bundle.writeToParcel(parcel, 0);
        // Rewinds to the start, since writing left the position at the end.
        parcel.setDataPosition(0);
        // The test's class loader lets the Bundle find PriceBean's CREATOR when it unparcels the
        // list.
        Bundle received = parcel.readBundle(getClass().getClassLoader());
        ArrayList<ResponseProducts.DataBean.PriceBean> back = received.getParcelableArrayList("arraylist");

        assertEquals(2, back.size());
        // Index 1 is the second option, the 1 kg one.
        assertEquals("1 kg", back.get(1).getWeight());
        assertEquals("150", back.get(1).getRegular_price());
        assertEquals("127.5", back.get(1).getSale_price());
        assertEquals(15.0, back.get(1).getDiscount(), 0);
    }
}
