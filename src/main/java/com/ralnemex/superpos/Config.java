/*
 * Holds fixed endpoint addresses for the app's backend as compile-time string constants spread
 * over three hosts: a main host, a point-of-sale host and a media host. Reads mostly go to paths
 * under /api/ on the point-of-sale host. Several writes, such as new sales, purchases, suppliers,
 * statements and processes, post to that host's root instead. Every member but one is public
 * static final, so callers read them without creating an instance.
 */
package com.ralnemex.superpos;

public class Config {

   /**
    * Login and registration sit on the main host, not the point-of-sale host, so moving a host
    * means editing each affected constant on its own.
    */
   public static final String USER_ALL_LOGIN="https://backend.example/api/getuserdetailsAdvt_New.php";
    public static final String USER_APP_REG="https://backend.example/apreg_new.php";
    public static final String HOME_PRODUCT_ALL="https://pos.backend.example/api/a_get_item_all_home.php";
    public static final String HOME_PRODUCT_DELETE="https://pos.backend.example/api/a_get_item_a_delete.php";
   public static final String HOME_PRODUCT_EDIT="https://pos.backend.example/api/a_get_item_a_edit.php";
    /**
     * Unlike the home delete and edit constants above, these vendor variants omit the /api/
     * segment, so each path must be kept exactly as written.
     */
    public static final String VENDOR_PRODUCT_DELETE="https://pos.backend.example/a_get_item_all_delete.php";
    public static final String VENDOR_PRODUCT_EDIT="https://pos.backend.example/a_get_item_all_edit.php";
    public static final String PRODUCT_DETAILS_POINT="https://pos.backend.example/api/a_get_item_all.php";
    public static final String PRODUCT_VIDEO_ALL="https://pos.backend.example/api/a_get_item_video_all.php";
    /**
     * MY_PRODUCT_ALL and PURCHASE_PRODUCT_ALL hold the same address, so changing one leaves the
     * other pointing at the old path.
     */
    public static final String MY_PRODUCT_ALL="https://pos.backend.example/api/a_get_item_all_purchase.php";
    public static final String MY_PRODUCT_ALL_PROCESS="https://pos.backend.example/api/a_get_item_all_process.php";
    public static final String PURCHASE_PRODUCT_ALL="https://pos.backend.example/api/a_get_item_all_purchase.php";
    public static final String HOME_PRODUCT_ALL_SEARCH="https://pos.backend.example/api/a_get_item_all_home_search.php";
    public static final String INVENTIORY_PRODUCT_ALL="https://pos.backend.example/api/a_get_item_all_inventory.php";
    public static final String ITEM_SALES_ALL="https://pos.backend.example/api/a_get_item_all_sales.php";
    public static final String ITEM_ORDER_ALL="https://pos.backend.example/api/a_get_item_all_order.php";
    public static final String ITEM_DELIVERY_ALL="https://pos.backend.example/api/a_get_item_all_delivery.php";
    /**
     * This account point endpoint sits at the main host's root, while the related details endpoint
     * further down sits under /api/.
     */
    public static final String USER_AC_AEPOINT="https://backend.example/aeAcPoint.php";
    public static final String VENDOR_PRODUCT_ALL="https://pos.backend.example/api/a_get_item_all_vendor.php";
    public static final String ORDER_All_STATES="https://pos.backend.example/api/a_get_item_all_order_states.php";
    public static final String ACCOUNTS_All_STATES="https://pos.backend.example/api/a_get_item_all_accounts_states.php";
    public static final String CUSTOMER_All_STATES="https://pos.backend.example/api/a_get_customer_all_states.php";
    public static final String INVENTORY_All_STATES="https://pos.backend.example/api/a_get_item_all_inventory_states.php";
    public static final String PRODUCT_ALL_EXPENSE="https://pos.backend.example/api/a_get_item_all_payment_expense.php";
    public static final String CUSTOMER_SALES_ALL="https://pos.backend.example/api/a_get_customer_all.php";
    public static final String ACCOUNTS_PRODUCT_ALL="https://pos.backend.example/api/a_get_item_all_accounts.php";
    public static final String VENDOR_VOUCHER_ALL="https://pos.backend.example/api/a_get_voucher_all.php";
    public static final String VENDOR_All_VOUCHER="https://pos.backend.example/api/a_get_voucher_all_vendor.php";
    public static final String VENDOR_All_STATES="https://pos.backend.example/api/a_get_vendor_all_states.php";
    public static final String PRODUCT_ALL_REC_PAYMENT="https://pos.backend.example/api/a_get_item_all_payment_rec.php";
    public static final String PRODUCT_ALL_SEND_PAYMENT="https://pos.backend.example/api/a_get_item_all_payment_send.php";
    public static final String ITEM_STATEMENT_ALL="https://pos.backend.example/api/a_get_item_all_statement_new.php";
    public static final String ITEM_STATEMENT_ALL_DETAILS="https://pos.backend.example/api/a_get_item_all_order_statement_details.php";
    public static final String PRODUCT_ALL_PRE_ORDER="https://pos.backend.example/api/a_get_item_all_home_pre.php";
    public static final String PRE_ORDER_ALL="https://pos.backend.example/api/a_get_vendor_all.php";
    /**
     * Same address as ORDER_All_STATES, so both must be edited together if the order states path
     * moves.
     */
    public static final String PRE_ORDER_All_STATES="https://pos.backend.example/api/a_get_item_all_order_states.php";
    public static final String URL_ITEM_NEW_SELL="https://pos.backend.example/a_item_sales_new.php";
    public static final String ItemNewPurchase="https://pos.backend.example/a_item_purchase_new.php";
    public static final String USER_SHOP_DETAILS="https://pos.backend.example/api/a_get_mytShop.php";
    public static final String UrlItemNewSupplier="https://pos.backend.example/a_item_supplier_new.php";
    /**
     * Identical to URL_ITEM_NEW_SELL, so either constant reaches the same sales-creation script.
     */
    public static final String ITEM_SALES_NEW="https://pos.backend.example/a_item_sales_new.php";
    public static final String ITEM_STATEMENT_NEW="https://pos.backend.example/a_item_statement_new.php";
    public static final String ITEM_STATEMENT_ORDER_NEW="https://pos.backend.example/a_item_order_statement_new.php";
    public static final String ITEM_STATEMENT_DELIVERY_NEW="https://pos.backend.example/a_item_delivery_statement_new.php";
    public static final String PRODUCT_PROCESS_NEW="https://pos.backend.example/a_item_process_new.php";
    /**
     * Payment sending goes to the main host's /api/ path rather than the point-of-sale host used
     * by the other product constants.
     */
    public static final String PRODUCT_SEND_PAYMENT="https://backend.example/api/aeRePoint.php";
    public static final String ShopMine_All="https://pos.backend.example/api/a_get_item_sales.php";
    public static final String USER_UPDATE_PRO="https://media.backend.example/ap_up_prodata.php";
    public static final String USER_AC_DETPOINT="https://backend.example/api/aeAcDetl.php";
    public static final String PRODUCT_VIDEO_NEW="https://pos.backend.example/a_item_process_video_new.php";


    /**
     * Service endpoint on the main host under /api/.
     */
    public static final String ServiceuUrl = "https://backend.example/api/PostGService.php";



    /**
     * Instance field with package access and no final modifier, so it is read only through a
     * Config object and can be reassigned; its value matches PRODUCT_DETAILS_POINT.
     */
    String url="https://pos.backend.example/api/a_get_item_all.php";



    /**
     * FILE_UPLOAD_URL and FILE_UPLOAD_URLNew share the same script path and differ only in host,
     * media versus main.
     */
    public static final String FILE_UPLOAD_URL = "https://media.backend.example/apre_up_pic.php";
     public static final String FILE_UPLOAD_URLNew = "https://backend.example/apre_up_pic.php";

    /**
     * A directory name, not a URL; nothing here fixes where that directory is created or resolved.
     */
    public static final String IMAGE_DIRECTORY_NAME = "Shop_File_Upload";


    


}
