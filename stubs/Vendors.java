// Stand-in for the app's PHP backend, which is not in this repository. This file: vendors
// (suppliers) with their purchase and sale balances, and vendor vouchers.

import java.util.ArrayList;
import java.util.List;

final class Vendors {
    static final String[] VENDOR = {"timeStamp", "d_name", "d_EmailS", "deliveryType", "d_CityS", "d_ThanaS", "d_AddressS",
            "d_PhoneS", "p_refer", "poster", "p_procodeS", "p_mobile", "p_id", "p_openB", "p_sellB", "p_PurchB"};
    static final String[] VOUCHER = {"voucher_date", "voucher_no", "d_EmailS", "deliveryType", "refer", "d_PhoneS", "p_refer",
            "poster", "p_id", "p_voucher"};

    static void register() {
        Backend.API.put("a_item_supplier_new.php", Vendors::newVendor);
        Backend.API.put("a_get_vendor_all.php", Vendors::vendors);
        Backend.API.put("a_get_vendor_all_states.php", r -> Backend.list("vendor_states",
                List.of(Backend.obj("total", String.valueOf(Store.of(Store.vendors, Store.owner(r)).size())))));
        Backend.API.put("a_get_voucher_all.php", Vendors::vouchers);
        Backend.API.put("a_get_voucher_all_vendor.php", Vendors::vouchers);
    }

    /**
     * A vendor, under the names the vendor list returns: d_name, d_PhoneS, d_EmailS, d_CityS,
     * d_ThanaS, d_AddressS, deliveryType, p_refer, p_procodeS, p_mobile, p_openB (opening balance).
     * -> result[message, p_id (the new vendor_id)], the shape the app's item forms read.
     */
    static Object newVendor(Backend.Req r) {
        String owner = Store.owner(r);
        if (owner.isEmpty()) return result("Please sign in first", "");
        if (r.any("d_name").isEmpty()) return result("Vendor name is required", "");
        Store.Row v = Store.row(r).with("owner", owner).with("timeStamp", Store.now()).with("p_id", Store.id("VN"))
                .with("poster", owner).with("p_mobile", r.any("p_mobile", "d_PhoneS"))
                .with("p_openB", Store.fmt(Store.num(r.s("p_openB"))));
        Store.vendors.add(v);
        return result("success", v.s("p_id"));
    }

    static Object result(String message, String vendorId) {
        return Backend.list("result", List.of(Backend.obj("message", message, "p_id", vendorId)));
    }

    static Store.Row vendor(String owner, String id) {
        for (Store.Row v : Store.of(Store.vendors, owner)) if (!id.isEmpty() && v.s("p_id").equals(id)) return v;
        return null;
    }

    /** The user's vendors (only vendor_id's if sent); p_PurchB: bought from them, p_sellB: their goods sold -> user_query. */
    static Object vendors(Backend.Req r) {
        String owner = Store.owner(r), only = r.any("vendor_id");
        Store.Row product = r.any("p_code").isEmpty() ? null : Store.product(owner, r.any("p_code"));
        if (product != null) only = product.s("vendor_id"); // the vendor card of a product code (ShopDetailsAuto)
        List<Store.Row> rows = new ArrayList<>();
        for (Store.Row v : Store.of(Store.vendors, owner)) {
            if (!only.isEmpty() && !v.s("p_id").equals(only)) continue;
            String id = v.s("p_id");
            double bought = Store.sum(Store.where(Store.of(Store.goods, owner),
                    g -> g.s("product_ty").equals("purchase_item") && g.s("vendor_id").equals(id)), "p_priceS");
            double sold = Store.sum(Store.where(Store.of(Store.sales, owner),
                    s -> !Store.cancelled(s) && s.s("pa_id").equals(id)), "p_priceS");
            rows.add(v.copy().with("p_PurchB", Store.fmt(bought)).with("p_sellB", Store.fmt(sold)));
        }
        return Backend.list("user_query", rows, VENDOR);
    }

    /** The user's voucher photos (only vendor_id's if sent) -> user_query. */
    static Object vouchers(Backend.Req r) {
        String only = r.any("vendor_id");
        return Backend.list("user_query", Store.where(Store.of(Store.vouchers, Store.owner(r)),
                v -> only.isEmpty() || v.s("p_id").equals(only)), VOUCHER);
    }
}
