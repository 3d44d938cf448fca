/*
 * Creates stub-server state directly for the order tests: a newly registered user with a default
 * address, whose id, token and mobile are placed in the app's session singleton, and orders of one
 * product stored straight into the stub's order map. Callers log in first and pass the returned
 * user to order(); both calls use TestServer.start() to reach the same server.
 */
package com.dradelor.yoju.order;

import com.dradelor.common.model.YJShareModel;
import com.dradelor.yoju.TestServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import stubserver.OrderApi;
import stubserver.StubServer;

/** A logged-in user of the stub server with an address, and orders put straight into its state. */
final class OrderFixtures {

    /**
     * Counts registrations so that each call to login gets a new mobile number. The counter is
     * static, so numbers keep rising across tests in the same JVM.
     */
    private static int users;

    private OrderFixtures() {
    }

    static StubServer.User login() {
        StubServer server = TestServer.start();
        // For example, the first call registers 13900000001 and the second 13900000002.
        StubServer.User u = server.userApi.register(String.format("1390000%04d", ++users), "secret");
        YJShareModel.getInstance().setUserId(u.id);
        YJShareModel.getInstance().setUserLoginToken(u.token);
        YJShareModel.getInstance().setUserName(u.mobile);
        // A default address in the stub's address map is what the order screens later show as the
        // receiver.
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", server.newId());
        a.put("userId", u.id);
        a.put("receiverName", "张三");
        a.put("receiverMobile", u.mobile);
        a.put("address", "北京市朝阳区朝阳北路101号");
        a.put("isDefault", true);
        server.addressApi.addresses.put((Long) a.get("id"), a);
        return u;
    }

    /** An order of one item 1002 (to the store, type 1) or 1017 (online, type 2) made now. */
    static OrderApi.Order order(StubServer.User u, int type, int status, float price, float deposit) {
        StubServer server = TestServer.start();
        OrderApi.Order o = new OrderApi.Order();
        // Server ids are long values, but order ids are ints and are also used as the key of the
        // order map.
        o.id = (int) server.newId();
        o.orderCn = "SN" + o.id;
        o.userId = u.id;
        o.orderType = type;
        // Orders with no deposit are pay form 1. With a deposit they are form 2, and the rest is
        // the balance: 158 with 20 paid leaves 138.
        o.payForm = price == deposit ? 1 : 2;
        o.status = status;
        o.orderCount = 1;
        o.orderPrice = price;
        o.deposit = deposit;
        o.balance = price - deposit;
        // A creation time of now means the unpaid countdown starts near its full length.
        o.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        OrderApi.Product p = new OrderApi.Product();
        p.productId = type == 1 ? 1002 : 1017;
        p.productTitle = "item " + p.productId;
        p.count = 1;
        p.price = price;
        p.totalPrice = price;
        o.productList.add(p);
        server.orderApi.orders.put(o.id, o);
        return o;
    }
}
