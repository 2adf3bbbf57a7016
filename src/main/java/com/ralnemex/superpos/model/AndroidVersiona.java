/*
 * Holds a flat bundle of String fields, most with one public getter and one setter. There is no
 * constructor beyond the default, so every field starts as null and stays null until its setter
 * runs or, for package-visible fields, code in the same package assigns it. Setters store the
 * given reference with no checks, and getters return it unchanged. Amounts, dates and codes are
 * all kept as text, and any parsing, totalling or comparison is left to callers.
 */
package com.ralnemex.superpos.model;

/**
 * One instance can carry any mix of these values, and nothing links the groups: a caller that
 * fills only the item fields leaves every other field null.
 */
public class AndroidVersiona {
    /**
     * rate, like every field here, keeps the exact text it was given; "12.50" stays "12.50" and is
     * not normalised to "12.5".
     */
    private String rate;

    private String rentState;
    private String ownname;
    private String adState;
    private String other;
    private String item_name;
    private String item_type;
    private String item_info;
    private String date;
    private String color_back;
    private String image_back;
    private String delv_type;
    private String sold_type;
    private String pos_type;
    private String fb_url;
    private String video_type;
    private String video_id;
    private String pr_city;
    private String pr_thana;
    private String pr_email;
    private String pr_phone;
    private String pr_image;
    private String pr_name;
    private String pr_fb;
    private String pr_address;
    private String pr_code;
    private String p_code;
    private String qr_code;
    private String pr_refer;
    private String message;


    /**
     * Each item_ field below has a getter and setter named after the field with its first letter
     * capitalised, so item_Profit is reached through getItem_Profit and setItem_Profit.
     */
    private String item_purchase; //Data for Purchase history

    private String item_sell; //Data for Sell History

    private String item_due; //Data for Due Item

    private String item_stock; //Data for Stock

    private String item_Profit; //Data for Profit History





    private String item_sType; //Data final Sate of Complete item
    /**
     * Fields declared without private are visible to the whole package. Code in
     * com.ralnemex.superpos.model can read or write them directly, bypassing the setters.
     */
    String tvClbalanceS; //Data final Sate of Complete Balance
    String tvObalanceS; //Data final Sate of Complete Opening Balance
    String tvSbalanceS; //Data final Sate of  Sell Balance
    String tvReturnS; //Data final Sate of Return Balance
    String tvDueProS; //Data final Sate of  Due Balance

    /**
     * Accessors for these i-prefixed fields capitalise the prefix, so iLoan is read with getILoan
     * and written with setILoan; any code that looks up accessors by name must use that spelling.
     */
    private String iLoan; //Data final Sate of  Loan Account
    private String iExpense; //Data final Sate of  Expense Account
    private String iVat; //Data final Sate of  VAT Account

    private String iReturn; //Data final Sate of  Return Account

    private String iDuePro; //Data final Sate of  Due Product Account

    private String iOpenB; //Data final Sate of  Open Balance

    private String iSellB; //Data final Sate of  Sell Balance

    private String iPurchB; //Data final Sate of   Purch Account

    private String iCloseB; //Data final Sate of  Close Balance

    private String iRemain; //Data final Sate of  Remain Account
    private String iSellPrice; //Data final Sate of  Sell Price Account

    private String iSellRate; //Data final Sate of  Sell Rate Account


    /**
     * These price fields are independent strings: total_price is whatever was last set and is not
     * computed from net_price, pr_vat, other_price or del_price.
     */
    private  String pr_vat;
    private  String net_price;
    private  String total_price;
    private  String other_price;
    private  String del_price;
    /**
     * orderer, orderID and vendorID are package-visible like the balance group above, so their
     * setters are not the only way they change.
     */
    String orderer;
    String orderID, vendorID;

    /**
     * The poster fields are set one by one; nothing requires that a name, mobile and email belong
     * to the same poster.
     */
    private String posterName;
    private String posterPic;
    private String posterMobile;
    private String posterSID;
    private String posterEmail;
    private String posterCity;
    private String posterAddress;

    private String invoice;

    private String item_price; //Data final Sate of Complete item Price



    private String quantity; //Data final Sate of Complete item quantity



    private String sku; //Data final Sate of Complete item SKU

    private String payment; //Data final Sate of Complete item payment



    /**
     * address, payment_id and payment_type are private, so only their setters can change them.
     */
    private String address; //Data for user address
    private String payment_id; //Data for user id which used for payment
    private String payment_type; //Data for user payment type
    /**
     * payment_states and reciver_id are package-visible, and the spelling reciver_id carries into
     * getReciver_id and setReciver_id, which callers must use as written.
     */
    String payment_states;
    String reciver_id;

    /**
     * All six state_ fields are package-visible and declared in one statement; each has its own
     * getter and setter below.
     */
    String  state_Date,state_Id,state_State,state_Info,state_Poster,state_Title;


    private String comments; // For Reviews



    /**
     * The accessors start with the state_ group and do not follow the order in which the fields
     * are declared.
     */
    public String getState_Id() {
        return state_Id;
    }

    /**
     * A null argument is accepted and makes the matching getter return null again; no setter here
     * trims, validates or rejects its input.
     */
    public void setState_Id(String state_Id) {
        this.state_Id = state_Id;
    }

    public String getState_Title() {
        return state_Title;
    }

    public void setState_Title(String state_Title) {
        this.state_Title = state_Title;
    }

    public String getState_Info() {
        return state_Info;
    }

    public void setState_Info(String state_Info) {
        this.state_Info = state_Info;
    }

    public String getState_Date() {
        return state_Date;
    }

    public void setState_Date(String state_Date) {
        this.state_Date = state_Date;
    }

    public String getState_Poster() {
        return state_Poster;
    }

    public void setState_Poster(String state_Poster) {
        this.state_Poster = state_Poster;
    }

    public String getState_State() {
        return state_State;
    }

    public void setState_State(String state_State) {
        this.state_State = state_State;
    }

    public String getReciver_id() {
        return reciver_id;
    }

    public void setReciver_id(String reciver_id) {
        this.reciver_id = reciver_id;
    }

    public String getPayment_states() {
        return payment_states;
    }

    public void setPayment_states(String payment_states) {
        this.payment_states = payment_states;
    }

    /**
     * getPayment_type returns the stored text as it is, and no list of allowed payment types is
     * enforced here.
     */
    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Price getters return the text as stored, and an unset price yields null rather than "0", so
     * callers doing arithmetic must check for null before parsing.
     */
    public String getDel_price() {
        return del_price;
    }

    public void setDel_price(String del_price) {
        this.del_price = del_price;
    }

    public String getOther_price() {
        return other_price;
    }

    public void setOther_price(String other_price) {
        this.other_price = other_price;
    }

    public String getPr_vat() {
        return pr_vat;
    }

    public void setPr_vat(String pr_vat) {
        this.pr_vat = pr_vat;
    }

    public String getNet_price() {
        return net_price;
    }

    public void setNet_price(String net_price) {
        this.net_price = net_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    /**
     * orderer can also be assigned directly by same-package code, so this getter returns the
     * latest value from either route.
     */
    public String getOrderer() {
        return orderer;
    }

    public void setOrderer(String orderer) {
        this.orderer = orderer;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getVendorID() {
        return vendorID;
    }

    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    /**
     * iSellPrice and iSellRate are separate slots; setting one changes neither the other nor any
     * balance field.
     */
    public String getISellPrice() {
        return iSellPrice;
    }

    public void setISellPrice(String iSellPrice) {
        this.iSellPrice = iSellPrice;
    }

    public String getISellRate() {
        return iSellRate;
    }

    public void setISellRate(String iSellRate) {
        this.iSellRate = iSellRate;
    }

    public String getIRemain() {
        return iRemain;
    }

    public void setIRemain(String iRemain) {
        this.iRemain = iRemain;
    }

    /**
     * iCloseB is not derived from the other balances: after setIOpenB("100") and setISellB("40"),
     * getICloseB still returns null until setICloseB is called.
     */
    public String getICloseB() {
        return iCloseB;
    }

    public void setICloseB(String iCloseB) {
        this.iCloseB = iCloseB;
    }

    public String getIPurchB() {
        return iPurchB;
    }

    public void setIPurchB(String iPurchB) {
        this.iPurchB = iPurchB;
    }

    public String getISellB() {
        return iSellB;
    }

    public void setISellB(String iSellB) {
        this.iSellB = iSellB;
    }

    public String getIOpenB() {
        return iOpenB;
    }

    public void setIOpenB(String iOpenB) {
        this.iOpenB = iOpenB;
    }

    public String getIDuePro() {
        return iDuePro;
    }

    public void setIDuePro(String iDuePro) {
        this.iDuePro = iDuePro;
    }

    public String getIReturn() {
        return iReturn;
    }

    public void setIReturn(String iReturn) {
        this.iReturn = iReturn;
    }

    public String getIVat() {
        return iVat;
    }

    public void setIVat(String iVat) {
        this.iVat = iVat;
    }

    public String getIExpense() {
        return iExpense;
    }

    public void setIExpense(String iExpense) {
        this.iExpense = iExpense;
    }

    public String getILoan() {
        return iLoan;
    }

    public void setILoan(String iLoan) {
        this.iLoan = iLoan;
    }

    /**
     * These accessors cover the package-visible tv...S fields, so a value written directly by
     * same-package code is what the getter returns next.
     */
    public String getTvDueProS() {
        return tvDueProS;
    }

    public void setTvDueProS(String tvDueProS) {
        this.tvDueProS = tvDueProS;
    }

    public String getTvReturnS() {
        return tvReturnS;
    }

    public void setTvReturnS(String tvReturnS) {
        this.tvReturnS = tvReturnS;
    }

    public String getTvSbalanceS() {
        return tvSbalanceS;
    }

    public void setTvSbalanceS(String tvSbalanceS) {
        this.tvSbalanceS = tvSbalanceS;
    }

    public String getTvObalanceS() {
        return tvObalanceS;
    }

    public void setTvObalanceS(String tvObalanceS) {
        this.tvObalanceS = tvObalanceS;
    }

    public String getTvClbalanceS() {
        return tvClbalanceS;
    }

    public void setTvClbalanceS(String tvClbalanceS) {
        this.tvClbalanceS = tvClbalanceS;
    }

    /**
     * item_sType is a plain string slot like the other item_ fields and has no fixed set of
     * allowed values here.
     */
    public String getItem_sType() {
        return item_sType;
    }

    public void setItem_sType(String item_sType) {
        this.item_sType = item_sType;
    }

    public String getItem_Profit() {
        return item_Profit;
    }

    public void setItem_Profit(String item_Profit) {
        this.item_Profit = item_Profit;
    }

    public String getItem_stock() {
        return item_stock;
    }

    public void setItem_stock(String item_stock) {
        this.item_stock = item_stock;
    }

    public String getItem_due() {
        return item_due;
    }

    public void setItem_due(String item_due) {
        this.item_due = item_due;
    }

    public String getItem_sell() {
        return item_sell;
    }

    public void setItem_sell(String item_sell) {
        this.item_sell = item_sell;
    }

    public String getItem_purchase() {
        return item_purchase;
    }

    public void setItem_purchase(String item_purchase) {
        this.item_purchase = item_purchase;
    }

    /**
     * pr_refer is stored as given; nothing checks it against pr_code or any other field.
     */
    public String getPr_refer() {
        return pr_refer;
    }

    public void setPr_refer(String pr_refer) {
        this.pr_refer = pr_refer;
    }

    /**
     * qr_code, p_code and pr_code are three separate slots, and none is filled from another.
     */
    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public String getP_code() {
        return p_code;
    }

    public void setP_code(String p_code) {
        this.p_code = p_code;
    }

    public String getPr_address() {
        return pr_address;
    }

    public void setPr_address(String pr_address) {
        this.pr_address = pr_address;
    }

    public String getPr_fb() {
        return pr_fb;
    }

    public void setPr_fb(String pr_fb) {
        this.pr_fb = pr_fb;
    }

    public String getPr_name() {
        return pr_name;
    }

    public void setPr_name(String pr_name) {
        this.pr_name = pr_name;
    }

    public String getPr_image() {
        return pr_image;
    }

    public void setPr_image(String pr_image) {
        this.pr_image = pr_image;
    }

    public String getPr_phone() {
        return pr_phone;
    }

    public void setPr_phone(String pr_phone) {
        this.pr_phone = pr_phone;
    }

    public String getPr_email() {
        return pr_email;
    }

    public void setPr_email(String pr_email) {
        this.pr_email = pr_email;
    }

    public String getPr_thana() {
        return pr_thana;
    }

    public void setPr_thana(String pr_thana) {
        this.pr_thana = pr_thana;
    }

    public String getPr_city() {
        return pr_city;
    }

    public void setPr_city(String pr_city) {
        this.pr_city = pr_city;
    }

    /**
     * video_type and fb_url are independent; setting one leaves the other untouched.
     */
    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getFb_url() {
        return fb_url;
    }

    public void setFb_url(String fb_url) {
        this.fb_url = fb_url;
    }

    public String getPos_type() {
        return pos_type;
    }

    public void setPos_type(String pos_type) {
        this.pos_type = pos_type;
    }

    public String getSold_type() {
        return sold_type;
    }

    public void setSold_type(String sold_type) {
        this.sold_type = sold_type;
    }

    public String getDelv_type() {
        return delv_type;
    }

    public void setDelv_type(String delv_type) {
        this.delv_type = delv_type;
    }

    public String getColor_back() {
        return color_back;
    }

    public void setColor_back(String color_back) {
        this.color_back = color_back;
    }

    public String getImage_back() {
        return image_back;
    }

    public void setImage_back(String image_back) {
        this.image_back = image_back;
    }

    /**
     * date is text, so its format is whatever the caller stored, and no parsing or ordering
     * happens here.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_info() {
        return item_info;
    }

    public void setItem_info(String item_info) {
        this.item_info = item_info;
    }

    /**
     * invoice is kept apart from orderID; setting one does not fill the other.
     */
    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getItem_price() {
        return item_price;
    }

    public void setItem_price(String item_price) {
        this.item_price = item_price;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    /**
     * quantity is text: a value such as "3" must be parsed by the caller before it is multiplied
     * by item_price, and parsing null or non-numeric text with Integer.parseInt throws in the
     * caller.
     */
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getPr_code() {
        return pr_code;
    }

    public void setPr_code(String pr_code) {
        this.pr_code = pr_code;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * The poster getters each return their own field; they do not fall back to the pr_ fields when
     * a poster value is null.
     */
    public String getPosterName() {
        return posterName;
    }

    public void setPosterName(String posterName) {
        this.posterName = posterName;
    }

    public String getPosterPic() {
        return posterPic;
    }

    public void setPosterPic(String posterPic) {
        this.posterPic = posterPic;
    }

    public String getPosterMobile() {
        return posterMobile;
    }

    public void setPosterMobile(String posterMobile) {
        this.posterMobile = posterMobile;
    }

    public String getPosterSID() {
        return posterSID;
    }

    public void setPosterSID(String posterSID) {
        this.posterSID = posterSID;
    }

    public String getPosterEmail() {
        return posterEmail;
    }

    public void setPosterEmail(String posterEmail) {
        this.posterEmail = posterEmail;
    }

    public String getPosterCity() {
        return posterCity;
    }

    public void setPosterCity(String posterCity) {
        this.posterCity = posterCity;
    }

    public String getPosterAddress() {
        return posterAddress;
    }

    public void setPosterAddress(String posterAddress) {
        this.posterAddress = posterAddress;
    }

    /**
     * adState and rentState are separate flags stored as text, and setting one does not change the
     * other.
     */
    public String getAdState() {
        return adState;
    }

    public void setAdState(String adState) {
        this.adState = adState;
    }

    public String getRentState() {
        return rentState;
    }

    public void setRentState(String rentState) {
        this.rentState = rentState;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    /**
     * ownname is reached through getOwnname and setOwnname, spelled in lower case after the
     * get/set prefix.
     */
    public String getOwnname() {
        return ownname;
    }

    public void setOwnname(String ownname) {
        this.ownname = ownname;
    }

    /**
     * comments is the last field with accessors, and like the rest it is null until set.
     */
    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

}
