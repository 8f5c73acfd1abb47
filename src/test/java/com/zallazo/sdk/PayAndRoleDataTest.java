/*
 * Tests OnlyPlatform pay and role-data submission against the test server, after the OnlyTest init
 * and login helpers. Pay shows the server's order in an alert, and the button pressed decides the
 * result code sent to the game. Role data always shows an alert but reaches the stat endpoint only
 * for some data types.
 */
package com.zallazo.sdk;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zallazo.sdk.platform.OnlyPlatform;

import org.junit.Test;

import testing.OnlyTest;

public class PayAndRoleDataTest extends OnlyTest {

    /**
     * One fixed order for role r1 on server s1, at price 600 in CNY.
     */
    private PayParams gems() {
        PayParams params = new PayParams();
        params.setOrderID("cp-1");
        params.setProductId("gems_60");
        params.setProductName("60 gems");
        params.setPrice(600);
        params.setCurrency("CNY");
        params.setRoleId("r1");
        params.setServerId("s1");
        return params;
    }

    @Test
    public void payShowsTheServersOrderAndReportsTheButton() {
        init();
        login("payer1");
        OnlyPlatform.getInstance().pay(activity, gems());
        AlertDialog dialog = alert("BASE支付测试");
        String message = shadowOf(dialog).getMessage().toString();
        // (?s) lets .* run across line breaks. The message must start with an orderID of O
        // followed by digits and later include price=600.
        assertTrue(message, message.matches("(?s)orderID=O\\d+.*price=600.*"));
        assertTrue(latestRequest("/ufo/api/1001/fee/order").contains("userId=" + token.getUserID()));
        // The positive button reports pay 10 and the negative button reports pay 11.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        waitFor("paid", () -> results.contains("pay 10"));

        OnlyPlatform.getInstance().pay(activity, gems());
        press(alert("BASE支付测试"), DialogInterface.BUTTON_NEGATIVE);
        waitFor("failed", () -> results.contains("pay 11"));
    }

    @Test
    public void withoutALoginNothingIsOrdered() throws Exception {
        init();
        // Without a login no order request is made and no pay result comes back. The sleep and
        // idle wait rule out late arrivals.
        OnlyPlatform.getInstance().pay(activity, gems());
        Thread.sleep(300);
        waitFor("idle", () -> true);
        assertNull(latestRequest("/ufo/api/1001/fee/order"));
        assertTrue(results.stream().noneMatch(r -> r.startsWith("pay")));
    }

    @Test
    public void roleDataIsReportedForItsEventsAndShown() {
        init();
        login("roleplayer");
        UserExtraData data = new UserExtraData();
        // Data type 3 is sent with type=2 in the stat request. Type 1 below still shows the alert
        // but sends no stat request, so the request list is cleared first to prove that.
        data.setDataType(3);
        data.setRoleID("r1");
        data.setRoleName("hero");
        OnlyPlatform.getInstance().submitExtraData(data);
        assertTrue(shadowOf(alert("提交数据接口调用")).getMessage().toString().contains("roleName : hero"));
        waitFor("stat", () -> latestRequest("/ufo/api/1001/user/stat") != null);
        assertTrue(latestRequest("/ufo/api/1001/user/stat").contains("type=2"));

        server.requests.clear();
        data.setDataType(1);
        OnlyPlatform.getInstance().submitExtraData(data);
        alert("提交数据接口调用");
        waitFor("idle", () -> true);
        assertNull(latestRequest("/ufo/api/1001/user/stat"));
    }
}
