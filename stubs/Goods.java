// Stand-in for the app's PHP backend, which is not in this repository. This file: products,
// purchases, product videos, the product lists (home, search, shop, pre-order, inventory,
// accounts) and the stock and money totals, all computed from the stored rows.

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Goods {
    static final String[] PRODUCT = {"timeStamp", "p_priceS", "sp_catS", "p_nameS", "p_descriptionS", "MobileNumber",
            "posType", "hexColor", "pr_pic", "p_quantityS", "p_rateS", "p_skuS", "p_poster", "p_code"};
    static final String[] PURCHASE = {"timeStamp", "p_descriptionS", "MobileNumber", "p_priceS", "sp_catS", "p_nameS",
            "posType", "hexColor", "pr_pic", "p_quantityS", "p_Delv_type", "p_rateS", "p_skuS", "p_ty", "p_poster", "p_code"};
    static final String[] HOME = {"timeStamp", "p_descriptionS", "MobileNumber", "sp_catS", "p_nameS", "posType", "hexColor",
            "pr_pic", "p_quantityS", "p_rateS", "p_priceS", "p_sQuan", "p_sell_rate", "p_sell_price", "p_skuS", "reference",
            "subId", "p_poster", "p_code", "vendor_id", "product_id"};
    static final String[] VIDEO = {"timeStamp", "p_priceS", "sp_catS", "p_nameS", "posType", "hexColor", "pr_pic",
            "p_quantityS", "p_rateS", "p_skuS", "p_poster", "p_code", "p_descriptionS", "MobileNumber", "p_video_type",
            "p_video_id", "p_video_url"};
    static final String[] INVENTORY = {"timeStamp", "p_priceS", "sp_catS", "p_nameS", "p_descriptionS", "MobileNumber",
            "pr_sell", "pr_remain", "pr_return", "pr_due", "posType", "hexColor", "pr_pic", "p_quantityS", "p_rateS",
            "pr_purchase", "pr_profitA", "ps_by", "pr_vatA", "p_sellRateA", "pr_priceA", "pr_processA", "pr_shippingA",
            "p_skuS", "p_poster", "p_code"};
    static final String[] ACCOUNTS = {"timeStamp", "p_priceS", "pr_purchaseA", "pr_sellA", "pr_dueA", "pr_profitA", "ps_by",
            "pr_vatA", "pr_processA", "pr_returnA", "pr_shippingA", "p_sellRateA", "pr_priceA", "sp_catS", "p_nameS",
            "p_descriptionS", "MobileNumber", "posType", "hexColor", "pr_pic", "p_quantityS", "p_rateS", "p_skuS",
            "p_poster", "p_code"};

    static void register() {
        Backend.API.put("a_item_process_new.php", r -> newGoods(r, "process_item"));
        Backend.API.put("a_item_purchase_new.php", r -> asResult(newGoods(r, "purchase_item")));
        Backend.API.put("a_get_item_all_process.php", r -> goods(r, "process_item"));
        Backend.API.put("a_get_item_all_purchase.php", r -> goods(r, "purchase_item"));
        Backend.API.put("a_get_item_all_vendor.php", Goods::vendorPurchases);
        Backend.API.put("a_get_item_all.php", Goods::productByCode);
        Backend.API.put("a_get_item_all_home.php", Goods::catalog);
        Backend.API.put("a_get_item_sales.php", Goods::catalog);
        Backend.API.put("a_get_item_all_home_pre.php", Goods::catalog);
        Backend.API.put("a_get_item_all_home_search.php", Goods::search);
        Backend.API.put("a_item_process_video_new.php", Goods::newVideo);
        Backend.API.put("a_get_item_video_all.php", Goods::videos);
        Backend.API.put("a_get_item_all_inventory.php", Goods::inventory);
        Backend.API.put("a_get_item_all_accounts.php", Goods::accounts);
        Backend.API.put("a_get_item_all_accounts_states.php", Goods::accountTotals);
        Backend.API.put("a_get_item_all_inventory_states.php", Goods::stockTotals);
    }

    /**
     * A product (ProductNew: p_nameS, sp_catS, p_quantityS, p_rateS, p_priceS, p_SellRateS, p_processS,
     * soldType, posType, hexColor, encoded_string ...) or a purchase (the same names; category also as
     * p_categoryS; vendor_id; voucher_no). The product code is p_procodeS / p_code when sent (a
     * product's scanned tvCodeS), else new; a purchase with a known code adds stock to that product.
     * A purchase's dealId (from a vendor card) is the vendor's code (p_procodeS of the vendor): it is
     * filed under that vendor, of the product so named. -> tour[message, p_code].
     */
    static Object newGoods(Backend.Req r, String type) {
        String owner = Store.owner(r);
        if (owner.isEmpty()) return Backend.tour("Please sign in first");
        if (r.any("p_nameS").isEmpty()) return Backend.tour("Product name is required");
        if (Store.num(r.s("p_quantityS")) <= 0) return Backend.tour("Quantity is required");
        String deal = type.equals("purchase_item") ? r.any("dealId") : "";
        String code = deal.isEmpty() ? r.any("p_procodeS", "p_code", type.equals("purchase_item") ? "" : "tvCodeS")
                : Store.productOf(owner, r);
        Store.Row known = Store.product(owner, code);
        if (code.isEmpty()) code = Store.id("PR");
        Store.Row g = Store.row(r).with("owner", owner).with("product_ty", type).with("p_ty", type)
                .with("timeStamp", Store.now()).with("p_poster", owner).with("p_code", code)
                .with("sp_catS", r.any("sp_catS", "p_categoryS", "product_Cat")).with("p_Delv_type", r.s("deliveryType"));
        String picture = Store.savePicture(r.s("encoded_string"));
        g.remove("encoded_string");
        g.with("pr_pic", !picture.isEmpty() ? picture : known != null ? known.s("pr_pic") : "");
        if (known != null && r.any("posType").isEmpty())
            g.with("posType", known.s("posType")).with("hexColor", known.s("hexColor"));
        if (r.any("p_priceS").isEmpty()) g.with("p_priceS", Store.fmt(g.n("p_quantityS") * g.n("p_rateS")));
        if (!deal.isEmpty() && r.any("vendor_id").isEmpty())
            for (Store.Row v : Store.of(Store.vendors, owner)) if (v.s("p_procodeS").equals(deal)) g.with("vendor_id", v.s("p_id"));
        Store.goods.add(g);
        return Backend.tour("success", "p_code", code);
    }

    /** PurchaseNew reads its status as result[message, ...], as the sale forms do, not as tour[...]. */
    @SuppressWarnings("unchecked")
    static Object asResult(Object tour) {
        return Backend.list("result", (List<?>) ((java.util.Map<String, Object>) tour).get("tour"));
    }

    /** The user's product rows (process_item) or purchase rows (purchase_item, newest first), vendor_id if sent -> report_product. */
    static Object goods(Backend.Req r, String type) {
        String vendor = r.any("vendor_id");
        List<Store.Row> rows = Store.where(Store.of(Store.goods, Store.owner(r)),
                g -> g.s("product_ty").equals(type) && (vendor.isEmpty() || g.s("vendor_id").equals(vendor)));
        if (type.equals("purchase_item")) java.util.Collections.reverse(rows);
        return Backend.list("report_product", rows, type.equals("purchase_item") ? PURCHASE : PRODUCT);
    }

    /** The user's purchases from vendor_id -> report_product. */
    static Object vendorPurchases(Backend.Req r) {
        String vendor = r.any("vendor_id");
        return Backend.list("report_product", Store.where(Store.of(Store.goods, Store.owner(r)),
                g -> g.s("product_ty").equals("purchase_item") && g.s("vendor_id").equals(vendor)), PRODUCT);
    }

    /** p_code (or tvCodeS) -> report_product[that product], of the named user or, if none is named, of anyone. */
    static Object productByCode(Backend.Req r) {
        String code = r.any("p_code", "tvCodeS"), owner = Store.owner(r);
        List<Store.Row> rows = new ArrayList<>();
        for (Store.Row g : Store.goods) {
            String o = g.s("owner");
            if (!code.isEmpty() && g.s("p_code").equals(code) && (owner.isEmpty() || o.equals(owner))) {
                for (Store.Row c : Store.catalog(o)) if (c.s("p_code").equals(code)) rows.add(c);
                break;
            }
        }
        return Backend.list("report_product", rows, PRODUCT);
    }

    /** The user's products with stock and sell rate -> report_product (home, quick sell, shop, pre-order). */
    static Object catalog(Backend.Req r) {
        return Backend.list("report_product", Store.catalog(Store.owner(r)), HOME);
    }

    /** spot: the typed text -> the user's products whose name or category contains it (any case). */
    static Object search(Backend.Req r) {
        String q = r.any("spot").toLowerCase(Locale.ROOT);
        return Backend.list("report_product", Store.where(Store.catalog(Store.owner(r)), c -> !q.isEmpty()
                && (c.s("p_nameS") + "\n" + c.s("sp_catS")).toLowerCase(Locale.ROOT).contains(q)), HOME);
    }

    /**
     * A video: p_nameS, p_video_url and/or p_video_id, p_video_type, product fields -> result[message, p_code]
     * (the shape the app's item forms read, as SalesNew does).
     */
    static Object newVideo(Backend.Req r) {
        String owner = Store.owner(r);
        if (owner.isEmpty()) return videoReply("Please sign in first", "");
        if (r.any("p_nameS").isEmpty()) return videoReply("Name is required", "");
        if (r.any("p_video_url", "p_video_id").isEmpty()) return videoReply("Video link is required", "");
        String code = r.any("p_code", "p_procodeS");
        Store.Row v = Store.row(r).with("owner", owner).with("timeStamp", Store.now()).with("p_poster", owner)
                .with("p_code", code.isEmpty() ? Store.id("VD") : code).with("sp_catS", r.any("sp_catS", "p_categoryS"))
                .with("pr_pic", Store.savePicture(r.s("encoded_string")));
        v.remove("encoded_string");
        Store.videos.add(v);
        return videoReply("success", v.s("p_code"));
    }

    static Object videoReply(String message, String code) {
        return Backend.list("result", List.of(Backend.obj("message", message, "p_code", code)));
    }

    static Object videos(Backend.Req r) {
        return Backend.list("report_video", Store.of(Store.videos, Store.owner(r)), VIDEO);
    }

    /** Per product: unit cost, sold, due, VAT, costs, returns -> report_product. */
    static Object accounts(Backend.Req r) {
        return Backend.list("report_product", Store.catalog(Store.owner(r)), ACCOUNTS);
    }

    /** task "stock": products in stock; "due": products with dues; else all -> report_product. */
    static Object inventory(Backend.Req r) {
        String task = r.s("task");
        return Backend.list("report_product", Store.where(Store.catalog(Store.owner(r)),
                c -> task.equals("stock") ? c.n("pr_remain") > 0 : !task.equals("due") || c.n("pr_due") > 0), INVENTORY);
    }

    /** Money totals -> report_states[one row]. Cancelled orders count as returns, not as sales. */
    static Object accountTotals(Backend.Req r) {
        String owner = Store.owner(r);
        List<Store.Row> sold = Store.where(Store.of(Store.sales, owner), s -> !Store.cancelled(s));
        List<Store.Row> back = Store.where(Store.of(Store.sales, owner), Store::cancelled);
        List<Store.Row> made = Store.where(Store.of(Store.goods, owner), g -> g.s("product_ty").equals("process_item"));
        List<Store.Row> bought = Store.where(Store.of(Store.goods, owner), g -> g.s("product_ty").equals("purchase_item"));
        double costOfSold = 0, sellValue = 0;
        for (Store.Row c : Store.catalog(owner)) {
            costOfSold += c.n("p_rateS") * c.n("pr_sell");
            sellValue += c.n("p_sell_rate") * c.n("p_quantityS");
        }
        double sell = Store.sum(sold, "p_priceS");
        Store.Row t = new Store.Row().with("total_sell", Store.fmt(sell))
                .with("total_pr_shipping", Store.fmt(Store.sum(sold, "et_DeliverS")))
                .with("total_prQunatity", Store.fmt(Store.sum(made, "p_quantityS") + Store.sum(bought, "p_quantityS")))
                .with("total_purchase", Store.fmt(Store.sum(bought, "p_priceS")))
                .with("total_pr_inkeeping", Store.fmt(Store.sum(Sales.expenseRows(owner, false), "p_priceS"))) // ExpenseAll's sum
                .with("total_due", Store.fmt(Store.sum(sold, "et_DueS")))
                .with("total_pur_rate", Store.fmt(costOfSold))
                .with("total_vat", Store.fmt(Store.sum(sold, "et_VATS")))
                .with("total_return", Store.fmt(Store.sum(back, "p_priceS")))
                .with("total_pr_process", Store.fmt(Store.sum(made, "p_processS")))
                .with("total_pr_profit", Store.fmt(sell - costOfSold))
                .with("total_pr_price", Store.fmt(Store.sum(made, "p_priceS") + Store.sum(bought, "p_priceS")))
                .with("total_p_sellRate", Store.fmt(sellValue));
        return Backend.list("report_states", List.of(t));
    }

    /** Quantity totals -> report_states[total products, purchased, sold, in stock, sales with dues, returned]. */
    static Object stockTotals(Backend.Req r) {
        String owner = Store.owner(r);
        List<Store.Row> items = Store.catalog(owner);
        Store.Row t = new Store.Row().with("total", items.size())
                .with("total_purchase", Store.fmt(Store.sum(items, "pr_purchase")))
                .with("total_sell", Store.fmt(Store.sum(items, "pr_sell")))
                .with("total_due", Store.where(Store.of(Store.sales, owner), s -> !Store.cancelled(s) && s.n("et_DueS") > 0)
                        .size())
                .with("total_remain", Store.fmt(Store.sum(items, "pr_remain")))
                .with("total_return", Store.fmt(Store.sum(items, "pr_return")));
        return Backend.list("report_states", List.of(t));
    }
}
