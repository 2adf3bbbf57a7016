// Stand-in for the app's PHP backend, which is not in this repository. This file: sales (a sale
// with delivery, or a pre-order, is an order), orders and deliveries by status, statements,
// customers (the buyers of stored sales), payments received and expenses.

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Sales {
    static final String[] SALE = {"timeStamp", "p_descriptionS", "MobileNumber", "p_priceS", "sp_catS", "p_nameS", "posType",
            "hexColor", "pr_pic", "p_quantityS", "p_rateS", "p_skuS", "p_poster", "p_code"};
    static final String[] ORDER = {"orderer_id", "order_id", "timeStamp", "p_nameS", "deliveryType", "p_quantityS", "sold_type",
            "p_priceS", "state", "gateway", "p_skuS", "reference", "p_poster", "p_code", "pa_id", "u_id", "posType", "hexColor",
            "pr_pic", "d_NameS", "d_EmailS", "d_PhoneS", "d_AddressS",
            "et_DeliverS", "et_VATS", "et_TotalS", "p_otherS"};
    static final String[] STATEMENT = {"timeStamp", "state", "p_poster", "orderer_id", "state_subject", "story_line",
            "publish_date", "state_id", "order_id", "poster_id"};
    static final String[] CUSTOMER = {"timeStamp", "sell_product", "total_sell", "total_due", "total_return", "payment_state",
            "p_poster", "orderer_id", "d_CityS", "d_ThanaS", "d_AddressS", "d_NameS", "d_EmailS", "d_PhoneS"};
    static final String[] PAYMENT = {"p_nameS", "deliveryType", "p_quantityS", "state", "order_id", "orderer_id", "p_skuS",
            "reference", "p_poster", "p_code", "p_refer", "u_id", "d_NameS", "p_priceS", "d_PhoneS", "timeStamp", "d_EmailS",
            "d_CityS", "d_ThanaS", "d_AddressS"};

    static void register() {
        Backend.API.put("a_item_sales_new.php", Sales::newSale);
        Backend.API.put("a_get_item_all_sales.php", Sales::sales);
        Backend.API.put("a_get_item_all_order.php", Sales::orders);
        Backend.API.put("a_get_item_all_delivery.php", Sales::orders);
        Backend.API.put("a_get_item_all_order_states.php", Sales::orderTotals);
        Backend.API.put("a_item_order_statement_new.php", Sales::orderStatement);
        Backend.API.put("a_item_delivery_statement_new.php", Sales::orderStatement);
        Backend.API.put("a_item_statement_new.php", Sales::statement);
        Backend.API.put("a_get_item_all_statement_new.php", Sales::statements);
        Backend.API.put("a_get_item_all_order_statement_details.php", Sales::orderStatements);
        Backend.API.put("a_get_customer_all.php", Sales::customers);
        Backend.API.put("a_get_customer_all_states.php", r -> total("customer_states", customerRows(Store.owner(r)).size()));
        Backend.API.put("a_get_item_all_payment_rec.php", Sales::received);
        Backend.API.put("a_get_item_all_payment_expense.php", Sales::expenses);
    }

    static Object total(String array, int n) {
        return Backend.list(array, List.of(Map.of("total", String.valueOf(n))));
    }

    /**
     * A sale (SalesNewB / SalesNewAuto / PreOrderNew parts: p_nameS, p_quantityS, p_rateS, p_priceS,
     * p_categoryS, p_procodeS, product_id, deliveryType, d_* buyer fields, taskID (payment way),
     * et_ReceivePrS, et_DueS, et_VATS, et_DeliverS, et_TotalS, soldType, posType, product_ty ...).
     * Delivery "Home"/"COD" or product_ty "Pre-Order" makes it an order in state "1" (new); a "Pos"
     * sale is complete ("3"). The buyer's phone is the customer id. The due (et_DueS) is kept as
     * sent. -> result[message, order_id].
     */
    static Object newSale(Backend.Req r) {
        String owner = Store.owner(r);
        if (owner.isEmpty()) return result("Please sign in first", "");
        if (r.any("p_nameS").isEmpty()) return result("Product name is required", "");
        String code = Store.productOf(owner, r);
        Store.Row p = Store.product(owner, code);
        Store.Row s = Store.row(r).with("owner", owner).with("timeStamp", Store.now()).with("order_id", Store.id("OR"))
                .with("orderer_id", r.any("d_PhoneS")).with("u_id", code).with("p_code", code)
                .with("sp_catS", r.any("p_categoryS", "sp_catS")).with("gateway", r.s("taskID")).with("p_refer", r.s("taskID"))
                .with("pa_id", r.s("vendor_id")).with("sold_type", r.s("soldType"))
                .with("p_descriptionS", p == null ? "" : p.s("p_descriptionS"))
                .with("pr_pic", p == null ? Store.savePicture(r.s("encoded_string")) : p.s("pr_pic"));
        if (r.any("p_poster").isEmpty()) s.with("p_poster", owner);
        if (p != null && r.any("hexColor").isEmpty()) s.with("posType", p.s("posType")).with("hexColor", p.s("hexColor"));
        // no colour picked ("" or "null"): a "Color" sale of an unknown product shows its picture instead.
        if (s.s("posType").equals("Color") && (s.s("hexColor").isEmpty() || s.s("hexColor").equals("null")))
            s.with("posType", "Image");
        s.remove("encoded_string");
        s.with("state", Store.isOrder(s) ? "1" : "3");
        Store.sales.add(s);
        return result("success", s.s("order_id"));
    }

    static Object result(String message, String orderId) {
        return Backend.list("result", List.of(Backend.obj("message", message, "order_id", orderId)));
    }

    /** The user's sales (vendor_id if sent), newest first -> report_product. */
    static Object sales(Backend.Req r) {
        String vendor = r.any("vendor_id");
        List<Store.Row> rows = Store.where(Store.of(Store.sales, Store.owner(r)), s -> vendor.isEmpty() || s.s("pa_id").equals(vendor));
        java.util.Collections.reverse(rows);
        return Backend.list("report_product", rows, SALE);
    }

    /** The user's orders in a state ("" for all); product_ty or task "Pre-Order": only pre-orders. */
    static List<Store.Row> orderRows(Backend.Req r, String state) {
        boolean pre = r.s("product_ty").equals("Pre-Order") || r.s("task").equals("Pre-Order");
        return Store.where(Store.of(Store.sales, Store.owner(r)), s -> Store.isOrder(s) && (!pre || Store.isPreOrder(s))
                && (state.isEmpty() || s.s("state").equals(state)));
    }

    /**
     * Orders and deliveries; p_id "1" new, "2" processing, "3" complete, else all -> user_query.
     * The price is p_priceS, the charges et_DeliverS and et_VATS, the total et_TotalS, as the sale
     * sent them; p_otherS is what the total holds beyond those three.
     */
    static Object orders(Backend.Req r) {
        String state = r.s("p_id");
        List<Store.Row> rows = new ArrayList<>();
        for (Store.Row s : orderRows(r, List.of("1", "2", "3").contains(state) ? state : ""))
            rows.add(s.copy().with("p_otherS", Store.fmt(Math.max(0,
                    s.n("et_TotalS") - s.n("p_priceS") - s.n("et_DeliverS") - s.n("et_VATS")))));
        return Backend.list("user_query", rows, ORDER);
    }

    /** -> order_states[total, total_complete ("3"), total_process ("2"), total_return (cancelled, "0")]. */
    static Object orderTotals(Backend.Req r) {
        List<Store.Row> rows = orderRows(r, "");
        return Backend.list("order_states", List.of(Backend.obj("total", String.valueOf(rows.size()),
                "total_complete", count(rows, "3"), "total_process", count(rows, "2"), "total_return", count(rows, "0"))));
    }

    static String count(List<Store.Row> rows, String state) {
        return String.valueOf(Store.where(rows, s -> s.s("state").equals(state)).size());
    }

    /**
     * OrderDetails' status change: order_id + task (1 accept, 2 wait, 0 cancel, 3 complete) and a
     * statement (etTitleS, etDetailsS, etDateS). The order's state becomes 2 processing, 1 new,
     * 0 cancelled or 3 complete. -> tour[message, state].
     */
    static Object orderStatement(Backend.Req r) {
        String owner = Store.owner(r);
        Store.Row order = null;
        for (Store.Row s : Store.of(Store.sales, owner)) if (s.s("order_id").equals(r.any("order_id"))) order = s;
        if (order == null) return Backend.tour("Order not found");
        String task = r.s("task");
        String state = task.equals("1") ? "2" : task.equals("2") ? "1" : task;
        if (!List.of("0", "1", "2", "3").contains(state)) return Backend.tour("Unknown order status");
        order.with("state", state);
        Store.statements.add(statementRow(r, owner).with("state", state));
        return Backend.tour("success", "state", state);
    }

    /** A statement on an order: etTitleS, etDetailsS, etDateS, order_id, orderer_id, poster_id, task -> tour[message]. */
    static Object statement(Backend.Req r) {
        String owner = Store.owner(r);
        if (owner.isEmpty()) return Backend.tour("Please sign in first");
        if (r.any("etTitleS").isEmpty()) return Backend.tour("Title is required");
        Store.statements.add(statementRow(r, owner).with("state", r.s("task")));
        return Backend.tour("success");
    }

    static Store.Row statementRow(Backend.Req r, String owner) {
        String date = r.any("etDateS");
        return new Store.Row().with("owner", owner).with("timeStamp", Store.now()).with("state_id", Store.id("ST"))
                .with("state_subject", r.s("etTitleS")).with("story_line", r.s("etDetailsS"))
                .with("publish_date", date.isEmpty() ? Store.today() : date).with("order_id", r.s("order_id"))
                .with("orderer_id", r.s("orderer_id")).with("poster_id", r.s("poster_id")).with("p_poster", r.s("poster_id"));
    }

    static Object statements(Backend.Req r) {
        return Backend.list("user_query", Store.of(Store.statements, Store.owner(r)), STATEMENT);
    }

    /** order_id -> statement_query[that order's statements]. */
    static Object orderStatements(Backend.Req r) {
        String order = r.any("order_id");
        return Backend.list("statement_query",
                Store.where(Store.of(Store.statements, Store.owner(r)), s -> s.s("order_id").equals(order)), STATEMENT);
    }

    /** One row per buyer (orderer_id = buyer's phone) of the user's sales, with their totals. */
    static List<Store.Row> customerRows(String owner) {
        Map<String, List<Store.Row>> byBuyer = new LinkedHashMap<>();
        for (Store.Row s : Store.of(Store.sales, owner))
            if (!s.s("orderer_id").isEmpty()) byBuyer.computeIfAbsent(s.s("orderer_id"), k -> new ArrayList<>()).add(s);
        List<Store.Row> out = new ArrayList<>();
        for (List<Store.Row> rows : byBuyer.values()) {
            List<Store.Row> sold = Store.where(rows, s -> !Store.cancelled(s));
            double due = Store.sum(sold, "et_DueS");
            out.add(rows.get(rows.size() - 1).copy().with("sell_product", sold.size())
                    .with("total_sell", Store.fmt(Store.sum(sold, "p_priceS"))).with("total_due", Store.fmt(due))
                    .with("total_return", Store.fmt(Store.sum(Store.where(rows, Store::cancelled), "p_priceS")))
                    .with("payment_state", due > 0 ? "Due" : "Paid"));
        }
        return out;
    }

    static Object customers(Backend.Req r) {
        return Backend.list("user_query", customerRows(Store.owner(r)), CUSTOMER);
    }

    /** Sales with money received -> user_query, p_priceS = the amount received, p_refer = the payment way. */
    static Object received(Backend.Req r) {
        List<Store.Row> rows = new ArrayList<>();
        for (Store.Row s : Store.of(Store.sales, Store.owner(r)))
            if (!Store.cancelled(s) && s.n("et_ReceivePrS") > 0) rows.add(s.copy().with("p_priceS", s.s("et_ReceivePrS")));
        return Backend.list("user_query", rows, PAYMENT);
    }

    /**
     * task "due": sales with a due (p_priceS = the due, d_PhoneS = the buyer's); otherwise the
     * expenses: products' process/keeping cost (p_processS) and sales' delivery cost (et_DeliverS).
     * -> user_query[p_nameS, p_priceS, d_PhoneS, sp_catS].
     */
    static Object expenses(Backend.Req r) {
        return Backend.list("user_query", expenseRows(Store.owner(r), r.s("task").equals("due")),
                new String[]{"p_nameS", "p_priceS", "d_PhoneS", "sp_catS"});
    }

    /** The dues, or the expenses (also summed as the accounts' expense total), p_priceS = the amount. */
    static List<Store.Row> expenseRows(String owner, boolean due) {
        List<Store.Row> rows = new ArrayList<>();
        String amount = due ? "et_DueS" : "et_DeliverS";
        for (Store.Row s : Store.of(Store.sales, owner))
            if (!Store.cancelled(s) && s.n(amount) > 0) rows.add(s.copy().with("p_priceS", s.s(amount)));
        if (!due)
            for (Store.Row g : Store.of(Store.goods, owner))
                if (g.n("p_processS") > 0)
                    rows.add(g.copy().with("p_priceS", g.s("p_processS")).with("d_PhoneS", g.s("MobileNumber")));
        return rows;
    }
}
