// Stand-in for the app's PHP backend, which is not in this repository. This file: sign-up, sign-in,
// profile, pictures, password, payout account, the plan-payment (billing) service and the shop card.

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Users {
    static void register() {
        Backend.API.put("apreg_check.php", Users::checkMobile);
        Backend.API.put("apreg_new.php", Users::signUp);
        Backend.API.put("getuserdetailsAdvt_New.php", Users::signIn);
        Backend.API.put("ap_up_prodata.php", Users::updateProfile);
        Backend.API.put("apre_up_pic.php", Users::uploadPicture);
        Backend.API.put("aUpdateUserPrass.php", Users::changePassword);
        Backend.API.put("aeAcDetl.php", Users::payoutAccount);
        Backend.API.put("aeAcPoint.php", Users::newPayoutAccount);
        Backend.API.put("aeRePoint.php", Users::planPayment);
        Backend.API.put("a_get_mytShop.php", Users::shop);
    }

    /** MobileNumber -> tour[message]: "success" while the number is free. */
    static Object checkMobile(Backend.Req r) {
        String mobile = r.any("MobileNumber");
        if (mobile.isEmpty()) return Backend.tour("Mobile number is required");
        if (Store.userByMobile(mobile) != null) return Backend.tour("This mobile number is already registered");
        return Backend.tour("success");
    }

    /** The wizard's fields (multipart or urlencoded) -> a new user; tour[message, sopnoid]. */
    static Object signUp(Backend.Req r) {
        String mobile = r.any("MobileNumber"), pass = r.s("userPass");
        if (mobile.isEmpty()) return Backend.tour("Mobile number is required");
        if (Store.userByMobile(mobile) != null) return Backend.tour("This mobile number is already registered");
        if (pass.isEmpty() || !pass.equals(r.s("ConfirmPass"))) return Backend.tour("Passwords do not match");
        String id = mobile + new SimpleDateFormat("ddMMyyyyHH", Locale.ENGLISH).format(new Date());
        Store.Row u = new Store.Row().with("sopnoid", id).with("mobile", mobile).with("password", pass)
                .with("name", r.s("fullName")).with("email", r.s("email")).with("gender", r.s("kgender"))
                .with("profession", r.s("profession")).with("company", r.s("companyname"))
                .with("type", r.s("Type")).with("subtype", r.s("ksubType")).with("district", r.s("Location"))
                .with("thana", r.s("thana")).with("address", "").with("nationality", r.s("nationality"))
                .with("nid", r.s("nid")).with("image", Store.savePicture(r.s("kncoded_string")))
                .with("cover", Store.noPicture()).with("fnid", Store.savePicture(r.s("knidfront")))
                .with("bnid", Store.savePicture(r.s("knidback"))).with("refer", "").with("verify", "0")
                .with("status", "1").with("joined", Store.now());
        Store.users.add(u);
        return Backend.tour("success", "sopnoid", id);
    }

    /** MobileNumber + Password -> resultP[the user], or an empty resultP. */
    static Object signIn(Backend.Req r) {
        Store.Row u = Store.userByMobile(r.any("MobileNumber"));
        List<Object> rows = new ArrayList<>();
        if (u != null && u.s("password").equals(r.s("Password"))) {
            rows.add(Backend.obj("uprofession", u.s("profession"), "unationality", u.s("nationality"), "unid", u.s("nid"),
                    "ucompany", u.s("company"), "sopnoid", u.s("sopnoid"), "userLocation", u.s("thana"),
                    "userDistrict", u.s("district"), "username", u.s("name"), "userEmail", u.s("email"),
                    "userType", u.s("type"), "verify", u.s("verify"), "userAddress", u.s("address"),
                    "userimage", u.s("image"), "uMessage", "success",
                    // no plan is ever bought here: the billing stand-in never answers paid
                    "splan", "", "cplan", "", "lstatus", u.s("status"), "uImageCover", u.s("cover"),
                    "uFnid", u.s("fnid"), "uBnid", u.s("bnid"), "uReferID", u.s("refer")));
        }
        return Backend.list("resultP", rows);
    }

    /** ProfileEdit: taskRe says which fields et_textNameS / et_CategoryS / et_NameS hold -> {message, mtype, type}. */
    static Object updateProfile(Backend.Req r) {
        Store.Row u = Store.user(Store.owner(r));
        String task = r.s("taskRe"), a = r.s("et_textNameS"), b = r.s("et_CategoryS"), c = r.s("et_NameS");
        if (u == null) return Backend.obj("message", "User not found", "mtype", "error", "type", task);
        switch (task) {
            case "proName" -> u.with("name", a);
            case "proEmail" -> u.with("email", a);
            case "proNationality" -> u.with("nationality", a).with("nid", b);
            case "proProfession" -> u.with("profession", a).with("company", b);
            case "proAddress" -> u.with("district", a).with("thana", b).with("address", c);
            default -> { return Backend.obj("message", "Nothing to update", "mtype", "error", "type", task); }
        }
        return Backend.obj("message", "Profile updated", "mtype", "success", "type", task);
    }

    /**
     * Multipart "image" + taskID/taskName -> {message, success: path under https://api.example/admin/, type}.
     * A profile upload replaces the user's picture, cover or NID photo; any other (taskID "image")
     * is a voucher photo, kept for the vendor named by vendor_id if the request has one.
     */
    static Object uploadPicture(Backend.Req r) {
        byte[] data = r.files.get("image");
        if (data == null || data.length == 0) return Backend.obj("message", "No image received", "success", "", "type", "");
        String owner = Store.owner(r), name = Store.saveFile(data, r.fileNames.get("image"));
        String path = "uploads/" + name, url = "https://api.example/admin/" + path;
        String taskName = r.s("taskName"), type;
        Store.Row u = Store.user(owner);
        if (r.s("taskID").equals("profile")) {
            type = taskName.equals(owner + "cover") ? "coverImage" : taskName.equals("nidfront") ? "nidfront"
                    : taskName.equals("nidback") ? "nidback" : "profileImage";
            Map<String, String> field = Map.of("coverImage", "cover", "nidfront", "fnid", "nidback", "bnid",
                    "profileImage", "image");
            if (u != null) u.with(field.get(type), url);
        } else {
            type = "image";
            Store.Row v = Vendors.vendor(owner, r.any("vendor_id"));
            if (v == null) v = new Store.Row();
            Store.vouchers.add(new Store.Row().with("owner", owner).with("timeStamp", Store.now())
                    .with("voucher_date", Store.today()).with("voucher_no", taskName).with("refer", taskName)
                    .with("p_id", r.any("vendor_id")).with("poster", owner).with("p_voucher", url)
                    .with("d_EmailS", v.s("d_EmailS")).with("d_PhoneS", v.s("d_PhoneS"))
                    .with("deliveryType", v.s("deliveryType")).with("p_refer", v.s("p_procodeS")));
        }
        return Backend.obj("message", "Image uploaded successfully", "success", path, "type", type);
    }

    /** kid/kmobile + current kpassword + new kpass -> tour[message]. */
    static Object changePassword(Backend.Req r) {
        Store.Row u = Store.user(r.any("kid"));
        if (u == null) u = Store.userByMobile(r.any("kmobile"));
        if (u == null) return Backend.tour("User not found");
        if (!u.s("password").equals(r.s("kpassword"))) return Backend.tour("Current password does not match");
        if (r.any("kpass").isEmpty()) return Backend.tour("New password is required");
        u.with("password", r.s("kpass"));
        return Backend.tour("success");
    }

    /** sopnoid + pass -> AcDetl[acNumber, acType, acSection, acRefer] of that user's payout accounts. */
    static Object payoutAccount(Backend.Req r) {
        Store.Row u = Store.user(r.any("sopnoid"));
        List<Object> rows = new ArrayList<>();
        if (u != null && u.s("password").equals(r.s("pass")))
            for (Store.Row a : Store.of(Store.accounts, u.s("sopnoid")))
                rows.add(a.pick("acNumber", "acType", "acSection", "acRefer"));
        return Backend.list("AcDetl", rows);
    }

    /** Sopnoid1 + typed userPassword + acType/section/acNumber/acName -> tour[message]. */
    static Object newPayoutAccount(Backend.Req r) {
        Store.Row u = Store.user(r.any("Sopnoid1"));
        if (u == null) return Backend.tour("User not found");
        if (!u.s("password").equals(r.s("userPassword"))) return Backend.tour("Wrong password");
        if (r.any("acNumber").isEmpty()) return Backend.tour("Account number is required");
        Store.accounts.add(new Store.Row().with("owner", u.s("sopnoid")).with("acNumber", r.s("acNumber"))
                .with("acType", r.s("acType")).with("acSection", r.s("section")).with("acRefer", r.s("acName")));
        return Backend.tour("success");
    }

    // ---- plan payment: a billing service that never answers paid by itself ----

    static String billingAnswer = "Payment pending: not received yet";

    /** Records the request; tour[message] is billingAnswer, which only a test changes (POST /__billing). */
    static Object planPayment(Backend.Req r) {
        Store.billing.add(Store.row(r).with("owner", Store.owner(r)).with("timeStamp", Store.now()));
        return Backend.tour(billingAnswer);
    }

    /** POST /__billing [answer=...]: the next aeRePoint.php replies' message; replies the recorded requests. */
    static Object billingControl(Backend.Req r) {
        if (r.f.containsKey("answer")) billingAnswer = r.s("answer");
        return Backend.obj("answer", billingAnswer, "requests", Store.billing);
    }

    /** The signed-in user's shop card -> user_query[shop fields from the stored user]. */
    static Object shop(Backend.Req r) {
        Store.Row u = Store.user(Store.owner(r));
        List<Object> rows = new ArrayList<>();
        if (u != null) {
            String shopName = u.s("company").isEmpty() ? u.s("name") : u.s("company");
            rows.add(Backend.obj("deliveryType", "", "p_start", u.s("joined"), "p_mobile", u.s("mobile"), "Mobile", u.s("mobile"),
                    "Address", u.s("address"), "p_type", u.s("profession"), "short_info", "", "p_banner", u.s("cover"),
                    "p_profile", u.s("image"), "d_CityS", u.s("district"), "d_ThanaS", u.s("thana"),
                    "d_AddressS", u.s("address"), "d_PhoneS", u.s("mobile"), "p_refer", u.s("refer"),
                    "timeStamp", u.s("joined"), "facebook", "", "youtube", "", "linkden", "", "p_name", shopName,
                    "p_user", u.s("sopnoid"), "p_id", u.s("sopnoid")));
        }
        return Backend.list("user_query", rows);
    }
}
