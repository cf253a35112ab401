/*
 * Checks that ApiMethod reports failures to its listener with the expected ApiStatus and message
 * resource. The cases are HTTP 401 and 404 from BackendServer, a server that has been stopped, and
 * a 200 response whose body carries success false with code 600. The listener stores each answer
 * in a field, and expect waits for it with waitUntil, checks it and clears it.
 */
package com.solvidex.godixedriver.data.networks.api;

import com.solvidex.godixedriver.AppTestBase;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.module.base.AppConstants;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static com.solvidex.godixedriver.data.networks.api.ApiStatus.CALL_API_RESULT_FAILURE;
import static com.solvidex.godixedriver.data.networks.api.ApiStatus.CALL_API_RESULT_NO_SUCCESS;
import static com.solvidex.godixedriver.data.networks.api.ApiStatus.CALL_API_RESULT_TIMEOUT;
import static org.junit.Assert.assertEquals;

public class ApiMethodTest extends AppTestBase {
    /**
     * Holds function, status and data of the last answer; it is null while an answer is awaited.
     */
    private Object[] answer;

    private ApiMethod api() {
        ApiMethod api = new ApiMethod();
        // A new ApiMethod for each call, with a listener that only records the answer.
        api.setApiListener((function, status, data) -> answer = new Object[]{function, status, data});
        return api;
    }

    private void expect(ApiFunction function, ApiStatus status, int message) {
        waitUntil("the answer to " + function, () -> answer != null);
        assertEquals(function, answer[0]);
        assertEquals(status, answer[1]);
        assertEquals(message, answer[2]);
        // Cleared so the next expect waits for a new answer rather than matching this one.
        answer = null;
    }

    @Test
    public void httpStatusesAndTransportFailureGiveTheirMessages() throws Exception {
        // No driver is logged in yet, so the request has no token and the server answers 401.
        api().getProfile();
        expect(ApiFunction.GET_PROFILE, CALL_API_RESULT_FAILURE, R.string.error_401);

        loggedInDriver("0918000001");
        // The booking exists but is not assigned to this driver, so fetching it gives 404.
        int othersBooking = customerBooks("Old Quarter", 50000).get("id").getAsInt();
        api().getBooking(othersBooking);
        expect(ApiFunction.GET_BOOKING, CALL_API_RESULT_FAILURE, R.string.error_404);

        // With the server stopped, the connection fails, which ApiMethod reports as a timeout with
        // the 504 message.
        server.stop();
        api().getConfig();
        expect(ApiFunction.GET_CONFIG, CALL_API_RESULT_TIMEOUT, R.string.error_504);
    }

    @Test
    public void listPageBodyFailureUsesTheAppCodeTable() throws Exception {
        // Port 0 picks a free port; every path gets the same body.
        HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", exchange -> {
            byte[] body = "{\"success\":false,\"code\":600,\"message\":\"x\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // Status 200, so the failure comes only from the body's success false, and code 600 is
            // expected to map to invalid_account.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        fake.start();
        try {
            AppConstants.URL_CURRENT = "http://127.0.0.1:" + fake.getAddress().getPort() + "/api/";
            api().getListHistory(1);
            expect(ApiFunction.GET_LIST_HISTORY, CALL_API_RESULT_NO_SUCCESS, R.string.invalid_account);
        } finally {
            // Stops without waiting for open exchanges.
            fake.stop(0);
        }
    }
}
