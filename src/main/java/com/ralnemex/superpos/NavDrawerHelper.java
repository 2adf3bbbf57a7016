/*
 * Shared navigation-drawer setup. It wraps an activity as its base context and, in initNav, maps
 * each drawer menu id to the screen it opens, closes the drawer after each pick and attaches the
 * toolbar's drawer toggle. Callers such as HomeOld create one per activity and call initNav once
 * their layout is set. The base context must be an Activity, because it is cast to one both to
 * finish the host and to build the toggle.
 */
package com.ralnemex.superpos;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralnemex.superpos.Account.Accounts;
import com.ralnemex.superpos.MemberShip.MemberShipDetails;
import com.ralnemex.superpos.Payment.PaymentAccountDetails;
import com.ralnemex.superpos.Payment.PaymentsAll;
import com.ralnemex.superpos.Preorder.PreOrderAll;
import com.ralnemex.superpos.Setting.SettingMy;
import com.ralnemex.superpos.Statement.StatementAll;
import com.ralnemex.superpos.User.QRMy;
import com.ralnemex.superpos.customer.Customer;
import com.ralnemex.superpos.customer.Delivery;
import com.ralnemex.superpos.customer.OrderAll;
import com.ralnemex.superpos.customer.VendorPro;
import com.ralnemex.superpos.inventory.Inventory;
import com.ralnemex.superpos.inventory.Purchase;
import com.ralnemex.superpos.inventory.Sales;
import com.ralnemex.superpos.inventory.SalesNewB;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.shop.QuickSell;
import com.ralnemex.superpos.shop.ShopMy;
import com.google.android.material.navigation.NavigationView;

/**
 * Because this is a ContextWrapper, startActivity and getSharedPreferences run against the wrapped
 * activity. Launching from an Activity context needs no NEW_TASK flag.
 */
public class NavDrawerHelper extends ContextWrapper {
    public NavDrawerHelper(Context base) {
        super(base);
    }
    /**
     * When isActivityRestricted is true, picking a drawer item finishes the current activity after
     * starting the next one, so Back does not return to it. With false, the current activity stays
     * on the back stack, except on sign-out, which always clears the task.
     */
    public void initNav(final DrawerLayout drawerLayout, NavigationView nav_view, Toolbar toolbar, final boolean isActivityRestricted){
        // A null tint list draws each item's icon in its own colors instead of one theme tint.
        nav_view.setItemIconTintList(null);
        nav_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected( @NonNull MenuItem menuItem) {
                // Every case keeps the same order: start the target, finish the host if
                // isActivityRestricted, then close the drawer. finish runs after startActivity, so
                // the next screen has already been requested. The listener returns true for every
                // id, matched or not, so the tapped item is shown as selected.
                switch (menuItem.getItemId()) {
                    case R.id.about:
                        // The about item opens SettingMy, the same screen HomeOld's toolbar
                        // setting item reaches.
                        startActivity(new Intent(getBaseContext(), SettingMy.class));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.shop:
                        startActivity(new Intent(getBaseContext(), ShopMy.class));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.quickSell:
                        startActivity(new Intent(getBaseContext(), QuickSell.class));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.purchase:
                        startActivity(new Intent(getBaseContext(), Purchase.class));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.sales:
                        // The sales item opens Sales. The PosSell item further down opens
                        // SalesNewB instead.
                        startActivity(new Intent(getBaseContext(), Sales.class));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.order:
                        startActivity(new Intent(getBaseContext(), OrderAll.class));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.delivery:
                        startActivity(new Intent(getBaseContext(), Delivery.class));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.payment:
                        // payment and payoutAccount lead to different screens: PaymentsAll here,
                        // PaymentAccountDetails in the next case.
                        startActivity(new Intent(getBaseContext(), PaymentsAll.class));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.payoutAccount:
                        startActivity(new Intent(getBaseContext(), PaymentAccountDetails.class));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.accounts:
                        startActivity(new Intent(getBaseContext(), Accounts.class));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.vendor:
                        startActivity(new Intent(getBaseContext(), VendorPro.class));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.customer:
                        startActivity(new Intent(getBaseContext(), Customer.class));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case  R.id.share:
                        // Share does not start an intent here. It hands the base context to
                        // SettingMy.appShare, and in restricted mode the host is still finished
                        // after that call returns.
                        SettingMy.appShare(getBaseContext());
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case  R.id.membership:
                        startActivity(new Intent(getBaseContext(), MemberShipDetails.class));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case  R.id.statement:
                        startActivity(new Intent(getBaseContext(), StatementAll.class));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case  R.id.preOrder:
                        startActivity(new Intent(getBaseContext(), PreOrderAll.class));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case  R.id.inventory:
                        startActivity(new Intent(getBaseContext(), Inventory.class));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case  R.id.PosSell:
                        // PosSell opens SalesNewB, not the Sales screen used by the sales item.
                        startActivity(new Intent(getBaseContext(), SalesNewB.class));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case  R.id.qr:
                        // The qr item opens QRMy. Like the other items, it leaves the host on the
                        // stack unless isActivityRestricted is true.
                        startActivity(new Intent(getBaseContext(), QRMy.class));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case  R.id.signout:
                        // commit writes the cleared preferences synchronously, so every key in the
                        // PREF_NAME file is gone before Login starts.
                        getSharedPreferences(Preferences.PREF_NAME, Preferences.MODE).edit().clear().commit();
                        // NEW_TASK together with CLEAR_TASK removes every activity in the task and
                        // makes Login its root, so Back cannot return to a signed-in screen
                        // whatever isActivityRestricted is.
                        startActivity(new Intent(getBaseContext(), Login.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        if(isActivityRestricted){
                            ((Activity)getBaseContext()).finish();
                        }
                        drawerLayout.closeDrawers();
                        break;
                }
                // Also reached for ids with no case, which leave the drawer open and start
                // nothing.
                return true;
            }
        });
        // The cast runs on every initNav call, so a base context that is not an Activity throws
        // ClassCastException here. The toggle puts the drawer icon on the toolbar and opens or
        // closes the drawer when the icon is tapped.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(((Activity) getBaseContext()), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            // These overrides only call super, so opening and closing keep the toggle's default
            // behaviour.
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
            }
        };
        // The toggle must be registered as a drawer listener so its icon follows the drawer's
        // slide. syncState then matches the icon to the drawer's current open or closed state.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }
}
