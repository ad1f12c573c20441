/*
 * Robolectric tests of the App's Retrofit setup against a JDK HttpServer on the loopback
 * interface, plus one check of ParamBuilders. startServer records each request's token header and
 * serves "/ok" with a code-1 JSON body and every other path with 500 and "{}"; it then points the
 * app.base_url property at the server, so it must run before api(). api() takes a service from the
 * AppComponent's repository manager, and subscriber() writes "msg data" or "code msg" into
 * results. The assertions read the lists right after subscribe, so each call must finish before
 * subscribe returns.
 */
package com.syvavex.app.app;

import com.common.lib.di.component.AppComponent;
import com.sun.net.httpserver.HttpServer;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.model.ApiResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The App's network setup: base URL from the app.base_url setting, the session token on every
 * request, and failures reaching the presenter as onError(code, msg) instead of a crash.
 */
@RunWith(RobolectricTestRunner.class)
public class AppNetworkTest {
    /**
     * Two GET endpoints, resolved against the base URL.
     */
    interface Api {
        @GET("ok")
        Observable<ApiResult<String>> ok();

        @GET("fail")
        Observable<ApiResult<String>> fail();
    }

    private HttpServer server;
    /**
     * The token header of each request in arrival order; null when the header is absent.
     */
    private final List<String> tokens = new ArrayList<>();
    private final List<String> results = new ArrayList<>();

    @After
    public void stop() {
        if (server != null) server.stop(0);
        // Clears the temp token so it does not carry over to the next test.
        UserManager.getInstance().setTempToken(null);
    }

    @Test
    public void requestCarriesTheTokenAndReachesOnSuccess() throws Exception {
        startServer();
        UserManager.getInstance().setTempToken("t-42");
        api().ok().subscribe(subscriber());
        assertEquals("[t-42]", tokens.toString());
        assertEquals("[ok pong]", results.toString());
    }

    @Test
    public void serverErrorAndServerDownReachOnErrorWithAMessage() throws Exception {
        startServer();
        Api api = api();
        api.fail().subscribe(subscriber());
        // Stopping the server and setting the field to null makes the next call find nothing on
        // the port and gives stop() nothing to stop again.
        server.stop(0);
        server = null;
        api.ok().subscribe(subscriber());
        // 500 maps to 服务器发生错误 and a refused connection to 1002 连接失败.
        assertEquals("[500 服务器发生错误, 1002 连接失败]", results.toString());
    }

    private Api api() {
        AppComponent component = App.getInstance().getAppComponent();
        return component.repositoryManager().obtainRetrofitService(Api.class);
    }

    private JygjErrorHandleSubscriber<ApiResult<String>> subscriber() {
        return new JygjErrorHandleSubscriber<ApiResult<String>>(App.getInstance().getAppComponent().rxErrorHandler()) {
            @Override
            public void onSuccess(ApiResult<String> result) {
                results.add(result.getMsg() + " " + result.getData());
            }

            @Override
            public void onError(int code, String msg) {
                // The base handler runs before the call is recorded.
                super.onError(code, msg);
                results.add(code + " " + msg);
            }
        };
    }

    private void startServer() throws Exception {
        int port;
        // Binding to port 0 lets the OS choose a free port; the socket is closed so the HttpServer
        // can bind to that port.
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            tokens.add(exchange.getRequestHeaders().getFirst("token"));
            boolean ok = exchange.getRequestURI().getPath().equals("/ok");
            byte[] body = (ok ? "{\"code\":1,\"msg\":\"ok\",\"data\":\"pong\"}" : "{}").getBytes(StandardCharsets.UTF_8);
            // A 200 or 500 status with the exact body length, then the body.
            exchange.sendResponseHeaders(ok ? 200 : 500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("app.base_url", "http://127.0.0.1:" + port + "/");
    }

    @Test
    public void paramBuildersLeaveOutNullValues() {
        // Null values are left out, whether given in the constructor or in put, so only amount
        // stays.
        Map<String, Object> params = new ParamBuilders("loan_id", null).put("amount", "100").put("remark", null).build();
        assertFalse(params.containsKey("loan_id"));
        assertEquals("{amount=100}", params.toString());
    }
}
