// Stand-in for the app's PHP backend, which is not in this repository. This file holds its data:
// in-memory tables filled only by the app's own requests (nothing is preset), plus the figures
// computed from them (stock, sales and costs per product). Callers hold the Store.class lock.

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class Store {
    /** A stored row: field name -> value, all strings as the app sends and reads them. */
    @SuppressWarnings("serial")
    static final class Row extends LinkedHashMap<String, String> {
        String s(String k) { String v = get(k); return v == null ? "" : v; }
        double n(String k) { return num(s(k)); }
        Row with(String k, Object v) { put(k, String.valueOf(v)); return this; }

        Row copy() {
            Row c = new Row();
            c.putAll(this);
            return c;
        }

        /** The reply object: exactly these keys, "" for a value never stored. */
        Map<String, String> pick(String... keys) {
            Map<String, String> m = new LinkedHashMap<>();
            for (String k : keys) m.put(k, s(k));
            return m;
        }
    }

    // Every row carries "owner": the sopnoid of the signed-in user whose request stored it.
    static final List<Row> users = new ArrayList<>();      // apreg_new.php
    static final List<Row> goods = new ArrayList<>();      // products (process_item) and purchases (purchase_item)
    static final List<Row> videos = new ArrayList<>();     // a_item_process_video_new.php
    static final List<Row> sales = new ArrayList<>();      // a_item_sales_new.php; with delivery or pre-order: an order
    static final List<Row> statements = new ArrayList<>(); // order and free statements
    static final List<Row> vendors = new ArrayList<>();    // a_item_supplier_new.php
    static final List<Row> vouchers = new ArrayList<>();   // voucher photos from apre_up_pic.php
    static final List<Row> accounts = new ArrayList<>();   // payout accounts, aeAcPoint.php
    static final List<Row> billing = new ArrayList<>();    // every aeRePoint.php request
    static final Map<String, byte[]> files = new HashMap<>();
    static final Map<String, String> fileTypes = new HashMap<>();
    static final String MEDIA = "http://media.backend.example/uploads/";
    static int seq = 1000;

    static String id(String prefix) { return prefix + (++seq); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()); }

    static String today() { return new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH).format(new Date()); }

    static double num(String s) {
        try { return Double.parseDouble(s.trim()); } catch (RuntimeException e) { return 0; }
    }

    /** A number as Double.parseDouble reads it: "150", "12.5", "0". */
    static String fmt(double d) {
        BigDecimal b = BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return b.signum() == 0 ? "0" : b.toPlainString();
    }

    static double sum(List<Row> rows, String key) {
        double t = 0;
        for (Row r : rows) t += r.n(key);
        return t;
    }

    static List<Row> where(List<Row> table, Predicate<Row> p) {
        List<Row> out = new ArrayList<>();
        for (Row r : table) if (p.test(r)) out.add(r);
        return out;
    }

    /** The rows a user stored; none for a request that names no user. */
    static List<Row> of(List<Row> table, String owner) {
        return where(table, r -> !owner.isEmpty() && r.s("owner").equals(owner));
    }

    /** All fields of a request as a new row. */
    static Row row(Backend.Req r) {
        Row row = new Row();
        row.putAll(r.f);
        return row;
    }

    /** The signed-in user a request names: sopnoid (or page_id ...), else the user of its mobile number. */
    static String owner(Backend.Req r) {
        String id = r.any("sopnoid", "page_id", "Sopnoid1", "kSopnoid", "kid");
        if (!id.isEmpty()) return id;
        Row u = userByMobile(r.any("MobileNumber", "kmobile", "uMobile"));
        return u == null ? "" : u.s("sopnoid");
    }

    static Row user(String sopnoid) {
        for (Row u : users) if (!sopnoid.isEmpty() && u.s("sopnoid").equals(sopnoid)) return u;
        return null;
    }

    static Row userByMobile(String mobile) {
        for (Row u : users) if (!mobile.isEmpty() && u.s("mobile").equals(mobile)) return u;
        return null;
    }

    /** Keeps an uploaded file; returns the name it is served under (GET .../uploads/<name>). */
    static String saveFile(byte[] data, String fileName) {
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
        String name = id("f") + ext;
        files.put(name, data);
        fileTypes.put(name, ext.equals(".png") ? "image/png" : ext.equals(".mp4") ? "video/mp4" : "image/jpeg");
        return name;
    }

    /** A Base64 picture as the app sends it ("encoded_string"); its URL, or the "no picture" image's when none was sent. */
    static String savePicture(String base64) {
        if (base64.isEmpty() || base64.equals("null")) return noPicture();
        return MEDIA + saveFile(Base64.getMimeDecoder().decode(base64), "picture.jpg");
    }

    /** What a backend shows where nobody uploaded a picture: a plain grey square. */
    static String noPicture() {
        if (!files.containsKey("no-picture.png")) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(java.awt.Color.GRAY);
            g.fillRect(0, 0, 48, 48);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try { javax.imageio.ImageIO.write(img, "png", png); } catch (java.io.IOException e) { throw new RuntimeException(e); }
            files.put("no-picture.png", png.toByteArray());
            fileTypes.put("no-picture.png", "image/png");
        }
        return MEDIA + "no-picture.png";
    }

    // ---- sales and orders ----

    /** A sale with home delivery or cash on delivery, or a pre-order, is an order. */
    static boolean isOrder(Row sale) {
        return !sale.s("deliveryType").equalsIgnoreCase("Pos") || isPreOrder(sale);
    }

    static boolean isPreOrder(Row sale) { return sale.s("product_ty").equals("Pre-Order"); }

    /** State "0" is a cancelled order: its goods are back in stock and its amount is a return. */
    static boolean cancelled(Row sale) { return sale.s("state").equals("0"); }

    // ---- products: one catalog entry per product code ----

    /**
     * The user's products, one row per p_code, from the product and purchase rows with that code
     * and the sales of it: quantity in, stock, cost, sell rate, and the per-product figures that
     * the home, inventory and accounts lists read.
     */
    static List<Row> catalog(String owner) {
        Map<String, List<Row>> byCode = new LinkedHashMap<>();
        for (Row g : of(goods, owner)) byCode.computeIfAbsent(g.s("p_code"), k -> new ArrayList<>()).add(g);
        List<Row> out = new ArrayList<>();
        for (Map.Entry<String, List<Row>> e : byCode.entrySet()) {
            String code = e.getKey();
            List<Row> in = e.getValue();
            Row first = in.get(0), last = in.get(in.size() - 1);
            List<Row> sold = where(sales, s -> s.s("owner").equals(owner) && s.s("u_id").equals(code) && !cancelled(s));
            List<Row> back = where(sales, s -> s.s("owner").equals(owner) && s.s("u_id").equals(code) && cancelled(s));
            double qtyIn = sum(in, "p_quantityS"), qtyOut = sum(sold, "p_quantityS"), stock = qtyIn - qtyOut;
            double rate = last.n("p_rateS");
            double sellRate = last.n("p_SellRateS") > 0 ? last.n("p_SellRateS") : rate;
            double amount = sum(sold, "p_priceS");
            out.add(first.copy()
                    .with("p_quantityS", fmt(qtyIn)).with("p_rateS", fmt(rate)).with("p_priceS", fmt(sum(in, "p_priceS")))
                    .with("p_sQuan", fmt(stock)).with("p_sell_rate", fmt(sellRate)).with("p_sell_price", fmt(sellRate * stock))
                    .with("product_id", code).with("reference", first.s("product_ty")).with("subId", first.s("adSl"))
                    .with("ps_by", first.s("soldType"))
                    // inventory list: quantities and money per product
                    .with("pr_purchase", fmt(qtyIn)).with("pr_sell", fmt(qtyOut)).with("pr_remain", fmt(stock))
                    .with("pr_return", fmt(sum(back, "p_quantityS"))).with("pr_due", fmt(sum(sold, "et_DueS")))
                    .with("pr_profitA", fmt(amount - rate * qtyOut)).with("pr_vatA", fmt(sum(sold, "et_VATS")))
                    .with("p_sellRateA", fmt(sellRate)).with("pr_priceA", fmt(amount))
                    .with("pr_processA", fmt(sum(in, "p_processS"))).with("pr_shippingA", fmt(sum(sold, "et_DeliverS")))
                    // accounts list: the purchase figure is the unit cost, the others are totals
                    .with("pr_purchaseA", fmt(rate)).with("pr_sellA", fmt(amount)).with("pr_dueA", fmt(sum(sold, "et_DueS")))
                    .with("pr_returnA", fmt(sum(back, "p_priceS"))));
        }
        return out;
    }

    /** The product code a sale is of: product_id, else its typed code or name when they match a product. */
    static String productOf(String owner, Backend.Req r) {
        String id = r.any("product_id"), code = r.any("p_procodeS"), name = r.any("p_nameS");
        for (Row g : of(goods, owner)) if (!id.isEmpty() && g.s("p_code").equals(id)) return id;
        for (Row g : of(goods, owner)) if (!code.isEmpty() && g.s("p_code").equals(code)) return code;
        for (Row g : of(goods, owner)) if (!name.isEmpty() && g.s("p_nameS").equalsIgnoreCase(name)) return g.s("p_code");
        return code;
    }

    static Row product(String owner, String code) {
        for (Row g : of(goods, owner)) if (!code.isEmpty() && g.s("p_code").equals(code)) return g;
        return null;
    }
}
