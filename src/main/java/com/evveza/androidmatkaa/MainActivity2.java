/*
 * Drives the home screen. `onCreate` binds the views and sets visibility from flags stored in the
 * "cuevasoft" preferences. It also attaches click handlers, mostly shared listener classes given
 * this activity and an integer. On every resume it notifies `SessionWatcher`, may show a
 * non-cancelable session dialog, and POSTs to the "home" endpoint with the session, mpin, settings
 * hash and notification marker. `HomeCallback` receives the reply. Back presses close the open
 * drawer first; a second press within two seconds opens an exit confirmation dialog. Several views
 * get a click listener twice, and the later one is the one that stays.
 */
package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.navigation.NavigationView;
import com.smarteist.autoimageslider.SliderView;

import java.util.HashMap;
import java.util.Map;

import app.ui.AddMoneyListener;
import app.ui.AddPointsListener;
import app.ui.WithdrawListener;
import app.ui.NotificationViewListener;
import app.ui.NotificationIconListener;
import app.ui.Constants;
import app.ui.DialogCloseListener;
import app.ui.HomeCallback;
import app.ui.MenuActionListener;
import app.ui.DialogConfirmListener;
import app.ui.DrawerActionListener;
import app.ui.ShortcutActionListener;
import app.ui.PanelActionListener;
import app.ui.ToolbarActionListener;
import app.ui.DialogDismissListener;
import app.ui.SwitchChangeListener;
import app.ui.NotificationButtonListener;
import app.ui.SessionWatcher;
import app.ui.NewNotificationListener;
import app.ui.HomeRefreshListener;
import app.ui.MarketListAdapter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import swami.samarth.online.matka.R;

public class MainActivity2 extends base.BaseActivity  {

    public static final int DEFAULT_STATE = 0;

    public TextView  nameText, mobileText,homeText,balanceText;
    public LinearLayout profileLayout,walletLayout,gameHistoryLayout,gameRateLayout,addPointsLayout,withdrawPointsLayout,bankDetailsLayout,transferCoinsLayout,howToPlayLayout,
            contactUsLayout,shareNowLayout,rateUsLayout,  logoutLayout,withdrawLayout,videosLayout,ideaLayout,
            myBidsLayout,fundsLayout,supportLayout,passbookLayout,addMoneyLayout,
            passbookNavLayout,fundsNavLayout,chartLayout,whatsappLayout,playStarlineLayout,playStarline2Layout,
            mpinLayout,languageLayout,whatsappGroupLayout,telegramGroupLayout,notViewLayout,callLayout;
    public NavigationView navView;
    public ImageView loadingGif;
    public DrawerLayout drawer;
    public CardView backCard,liveCard;
    public TextView whatsappNumberText,whatsappNumber2Text;
    public RelativeLayout walletViewLayout,notIconLayout;
    public ImageView newNotificationIcon;
    public SharedPreferences prefs;
    public SwitchCompat resultSwitch,darkSwitch;
    public RecyclerView recyclerView,liveRecycler;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Set by each back press and cleared by a delayed task two seconds later. While it is true,
     * the next press shows the exit dialog.
     */
    public boolean backPressedOnce = false;
    /**
     * Registered in `onCreate`, because `registerForActivityResult` must be called before the
     * activity reaches the STARTED state.
     */
    public ActivityResultLauncher<String> permissionLauncher;
    public MarketListAdapter homeAdapter;
    public SliderView imageSlider;

    @Override
    public final void onResume() {
        // The watcher is notified first. `showSessionDialog` then reads
        // `SessionWatcher.sessionExpired`, and the home data is requested afterwards. Android
        // requires the `super.onResume()` call, which here comes last.
        SessionWatcher.onAppResumed();
        showSessionDialog();
        fetchHomeData();
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        SessionWatcher.onAppPaused();
    }

    public final void fetchHomeData() {
        // Each call builds a new request queue, so every resume or refresh starts its own queue.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        final String URL = Constants.API_URL + "home";

        // On success the response string goes to `HomeCallback`. Any failure, server errors
        // included, shows the same connectivity toast.
        Request stringRequest = new StringRequest(Request.Method.POST, URL,
                new HomeCallback(this),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Toast.makeText(MainActivity2.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }) {
            // Volley calls this when it builds the POST body, so the preferences are read at send
            // time, not when the request is created. `prefs` is set in `onCreate`, which always
            // runs before `onResume`.
            @Override
            public final Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // Defaults to "0" when no notification marker has been stored yet.
                map.put("new_notification", prefs.getString("new_notification", "0"));
                map.put("session", getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("session", null));
                map.put("mpin", getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("mpin", ""));
                map.put("hash", getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("setting_hash", ""));
                return map;
            }
        };
        // The timeout argument is 0 ms, while the retry count and backoff multiplier keep Volley's
        // defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)); // Retry policy
        queue.add(stringRequest);
    }

    public final void showSessionDialog() {
        if (SessionWatcher.sessionExpired) {
            SharedPreferences sharedPreferences = getSharedPreferences("cuevasoft", MODE_PRIVATE);
            // No expiry dialog is shown when the PIN prompt has already happened but no mpin is
            // stored.
            if (sharedPreferences.getString("is_pin_asked", "").equals("true") && sharedPreferences.getString("mpin", "").equals("")) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(swami.samarth.online.matka.R.layout.session_msg, null);
            final TextView close = dialogView.findViewById(swami.samarth.online.matka.R.id.close);
            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();
            // The dialog cannot be dismissed with back or an outside tap. It only closes through
            // the close view's `DialogCloseListener`, which receives code 2 and the dialog.
            alertDialog.setCancelable(false);
            close.setOnClickListener(new DialogCloseListener(this, 2, alertDialog));
            // A transparent window background lets the inflated layout's own shape show, instead
            // of the default dialog frame.
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.show();
        }
    }

    @Override
    public final void onBackPressed() {
        // An open drawer takes the press and nothing else happens, so the exit timer is not armed.
        if (drawer.isOpen()) {
            drawer.closeDrawers();
            return;
        }
        // The dialog appears only on the second press within the window, and the default back
        // handling is never invoked here. For example, presses at 0 s and 1.5 s show the dialog.
        // The reset scheduled by the first press still fires at 2 s, so the flag clears sooner
        // than two seconds after the second press.
        if (backPressedOnce) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(swami.samarth.online.matka.R.layout.exit_app, null);
            final TextView yes = view.findViewById(swami.samarth.online.matka.R.id.yes);
            final TextView no = view.findViewById(swami.samarth.online.matka.R.id.no);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            no.setOnClickListener(new DialogDismissListener(dialog, 0));
            yes.setOnClickListener(new DialogConfirmListener(this, 3, dialog));
        }
        backPressedOnce = true;
        // Every press schedules its own reset on the main thread after 2000 ms. Earlier resets are
        // not cancelled.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sd = getSharedPreferences("cuevasoft", MODE_PRIVATE);
        // Admin accounts are sent to the chat list instead. `finish()` does not end this method,
        // so the rest of the setup still runs on this instance before it is torn down.
        if (sd.getInt("is_admin", 0) == 1) {
            startActivity(new Intent(MainActivity2.this, ChatList.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        }

        setContentView(swami.samarth.online.matka.R.layout.activity_main2);

        nameText = findViewById(R.id.name);
        mobileText = findViewById(R.id.mobile);
        profileLayout = findViewById(R.id.profile);
        walletLayout = findViewById(R.id.wallet);
        gameHistoryLayout = findViewById(R.id.game_history);
        gameRateLayout = findViewById(R.id.game_rate);
        addPointsLayout = findViewById(R.id.add_points);
        withdrawPointsLayout = findViewById(R.id.withdraw_points);
        bankDetailsLayout = findViewById(R.id.bank_details);
        imageSlider = findViewById(R.id.imageSlider);
        transferCoinsLayout = findViewById(R.id.transfer_coins);
        howToPlayLayout = findViewById(R.id.how_to_play);
        contactUsLayout = findViewById(R.id.contact_us);
        shareNowLayout = findViewById(R.id.share_now);
        rateUsLayout = findViewById(R.id.rate_us);
        logoutLayout = findViewById(R.id.logout);
        navView = findViewById(R.id.navView);
        loadingGif = findViewById(R.id.loading_gif);
        backCard = findViewById(R.id.back);
        notIconLayout = findViewById(R.id.not_icon);
        resultSwitch = findViewById(R.id.resultNotification);
        notViewLayout = findViewById(R.id.not_view);
        ImageView coinIcon = findViewById(R.id.coin);
        balanceText = findViewById(R.id.balance);
        walletViewLayout = findViewById(R.id.wallet_view);
        RelativeLayout toolbar = findViewById(R.id.toolbar);
        withdrawLayout = findViewById(R.id.withdraw);
        addMoneyLayout = findViewById(R.id.add_money);
        playStarlineLayout = findViewById(R.id.play_starline);
        playStarline2Layout = findViewById(R.id.play_starline2);
        whatsappNumberText = findViewById(R.id.whatsapp_number);
        whatsappGroupLayout = findViewById(R.id.whatsapp_group);
        telegramGroupLayout = findViewById(R.id.telegram_group);
        newNotificationIcon = findViewById(R.id.new_notification);
        liveRecycler = findViewById(R.id.recyclerviewlive);
        liveCard= findViewById(R.id.liveview);
        // The group shortcuts stay hidden when their preference is "0" or missing. The starline
        // entries below are shown only when their flag is exactly "1".
        if(getSharedPreferences("cuevasoft",MODE_PRIVATE).getString("telegram_group","0").equals("0")){
            telegramGroupLayout.setVisibility(View.GONE);
        }else{
            telegramGroupLayout.setVisibility(View.VISIBLE);
        }
        // One listener class serves several views; each gets this activity and an integer, and the
        // views that share a class are given different integers.
        telegramGroupLayout.setOnClickListener(new ShortcutActionListener(this, 3));
        if(getSharedPreferences("cuevasoft",MODE_PRIVATE).getString("whatsapp_group","0").equals("0")){
            whatsappGroupLayout.setVisibility(View.GONE);
        }else{
            whatsappGroupLayout.setVisibility(View.VISIBLE);
        }
        whatsappGroupLayout.setOnClickListener(new ShortcutActionListener(this, 4));
        if(getSharedPreferences("cuevasoft",MODE_PRIVATE).getString("starline_enable","0").equals("1")){
            playStarlineLayout.setVisibility(View.VISIBLE);
        }else{
            playStarlineLayout.setVisibility(View.GONE);
        }
        if(getSharedPreferences("cuevasoft",MODE_PRIVATE).getString("delhi_enable","0").equals("1")){
            playStarline2Layout.setVisibility(View.VISIBLE);
        }else{
            playStarline2Layout.setVisibility(View.GONE);
        }

        LinearLayout call_figma = findViewById(R.id.call_figma);
        callLayout = findViewById(R.id.call);

        recyclerView = findViewById(R.id.recyclerview);
        swipeRefresh = findViewById(R.id.swiperefresh);
        drawer = findViewById(R.id.drawer);
        whatsappLayout = findViewById(R.id.whatsapp);
        LinearLayout telegramLayout = findViewById(R.id.telegram);
        whatsappNumber2Text = findViewById(R.id.whatsapp_number2);

        LinearLayout darkModeLayout = findViewById(R.id.dark_mode);
        languageLayout = findViewById(R.id.language);


        homeText = findViewById(R.id.tet);


        mpinLayout= findViewById(R.id.mpin);
        passbookNavLayout= findViewById(R.id.passbook_nav);
        fundsNavLayout= findViewById(R.id.funds_nav);
        chartLayout= findViewById(R.id.chart);
        videosLayout= findViewById(R.id.videos);
        ideaLayout= findViewById(R.id.idea);
        darkSwitch = findViewById(R.id.dark_switch);
        findViewById(R.id.refer).setOnClickListener(new PanelActionListener(this, 4));
        // For the marquee to scroll, the text must be single-line and the view selected. With no
        // stored text the banner is empty.
        homeText.setText(getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("homescreen_text", ""));
        homeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        homeText.setSelected(true);
        homeText.setSingleLine(true);
        myBidsLayout = findViewById(R.id.my_bids);
        fundsLayout = findViewById(R.id.funds);
        supportLayout = findViewById(R.id.support);
        passbookLayout = findViewById(R.id.passbook);
        // The listener is attached even though the entry is hidden on the next line, so it only
        // matters if the view is made visible again.
        languageLayout.setOnClickListener(new ToolbarActionListener(this, 3));
        languageLayout.setVisibility(View.GONE);
        mpinLayout.setOnClickListener(new MenuActionListener(this, 4));
        passbookNavLayout.setOnClickListener(new DrawerActionListener(this, 4));
        passbookLayout.setOnClickListener(new ShortcutActionListener(this, 5));
        chartLayout.setOnClickListener(new PanelActionListener(this, 5));
        myBidsLayout.setOnClickListener(new ToolbarActionListener(this, 4));
        fundsNavLayout.setOnClickListener(new MenuActionListener(this, 5));
        videosLayout.setOnClickListener(new PanelActionListener(this, 3));
        ideaLayout.setOnClickListener(new ToolbarActionListener(this, 2));
        supportLayout.setOnClickListener(new MenuActionListener(this, 3));
        fundsLayout.setOnClickListener(new DrawerActionListener(this, 3));


        notViewLayout.setOnClickListener(new NotificationViewListener(this));
        // `not_icon` is the same view as `notIconLayout`. The `DrawerActionListener` set on it
        // later replaces this one.
        findViewById(R.id.not_icon).setOnClickListener(new NotificationIconListener(this));
        findViewById(R.id.not_ic).setOnClickListener(new NotificationButtonListener(this));
        findViewById(R.id.new_notification).setOnClickListener(new NewNotificationListener(this));

        prefs = getSharedPreferences("cuevasoft", MODE_PRIVATE);
        // The switch is on only when the stored "result" value is "1"; a missing or different
        // value leaves it off.
        if (prefs.getString("result", null) != null) {
            resultSwitch.setChecked(prefs.getString("result", null).equals("1"));
        } else {
            resultSwitch.setChecked(false);
        }

        // Attached after the initial `setChecked`, so restoring the saved state does not fire the
        // change handler.
        resultSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, 1));
        // The list stays hidden and the loading image shows until something else swaps them.
        // Nothing else in this class switches them back.
        swipeRefresh.setVisibility(View.GONE);
        loadingGif.setVisibility(View.VISIBLE);
        swipeRefresh.setOnRefreshListener(new HomeRefreshListener(this));
        addMoneyLayout.setOnClickListener(new AddMoneyListener(this));
        // A view keeps only its last click listener, so this handler is replaced by the
        // `ShortcutActionListener` set a few lines below.
        addPointsLayout.setOnClickListener(new AddPointsListener(this));
        withdrawLayout.setOnClickListener(new WithdrawListener(this));
        profileLayout.setOnClickListener(new PanelActionListener(this, 7));
        // Replaced later by the `ShortcutActionListener` with code 2.
        walletLayout.setOnClickListener(new ToolbarActionListener(this, 6));
        gameHistoryLayout.setOnClickListener(new MenuActionListener(this, 7));
        gameRateLayout.setOnClickListener(new DrawerActionListener(this, 6));
        addPointsLayout.setOnClickListener(new ShortcutActionListener(this, 7));
        // Replaced later by the `ShortcutActionListener` with code 0.
        withdrawPointsLayout.setOnClickListener(new PanelActionListener(this, 8));
        bankDetailsLayout.setOnClickListener(new ToolbarActionListener(this, 7));
        howToPlayLayout.setOnClickListener(new MenuActionListener(this, 8));
        contactUsLayout.setOnClickListener(new DrawerActionListener(this, 7));
        transferCoinsLayout.setOnClickListener(new PanelActionListener(this, 6));
        // Replaced later by the `MenuActionListener` with code 0.
        rateUsLayout.setOnClickListener(new ToolbarActionListener(this, 5));
        shareNowLayout.setOnClickListener(new MenuActionListener(this, 6));
        logoutLayout.setOnClickListener(new DrawerActionListener(this, 5));
        // Raises the navigation view in its parent's z-order so it draws above its siblings and
        // gets their touches.
        navView.bringToFront();
        backCard.setOnClickListener(new ShortcutActionListener(this, 6));

        // The permission result goes to a `HomeCallback` bound to this activity, and
        // `fetchHomeData` uses that same class for network responses.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new HomeCallback(this));
        nameText.setText(getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("name", ""));
        mobileText.setText(getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("mobile", ""));
        // The dark-mode switch reflects the stored flag. It uses a click listener rather than a
        // change listener, so this `setChecked` never triggers it.
        if (getSharedPreferences("cuevasoft", MODE_PRIVATE).getString("dark_mode", "0").equals("1")) {
            darkSwitch.setChecked(true);
        } else {
            darkSwitch.setChecked(false);
        }
        darkSwitch.setOnClickListener(new MenuActionListener(this, 1));
        notIconLayout.setOnClickListener(new DrawerActionListener(this, 1));
        callLayout.setOnClickListener(new ShortcutActionListener(this, 1));
        // The stored number gets a "+91" prefix; with no stored number the label shows just "+91".
        whatsappNumber2Text.setText("+91"+getSharedPreferences("cuevasoft",MODE_PRIVATE).getString("whatsapp", ""));
        // Replaced two lines later by the `MenuActionListener` with code 2.
        whatsappLayout.setOnClickListener(new PanelActionListener(this, 1));
        findViewById(R.id.whatsapp_nm).setOnClickListener(new ToolbarActionListener(this, 1));
        whatsappNumberText.setText("+91"+getSharedPreferences("cuevasoft",MODE_PRIVATE).getString("whatsapp", ""));
        whatsappLayout.setOnClickListener(new MenuActionListener(this, 2));
        walletViewLayout.setOnClickListener(new DrawerActionListener(this, 2));
        walletLayout.setOnClickListener(new ShortcutActionListener(this, 2));
        // Replaces the `AddMoneyListener` set earlier. The withdraw views below likewise replace
        // their earlier handlers.
        addMoneyLayout.setOnClickListener(new PanelActionListener(this, 2));
        rateUsLayout.setOnClickListener(new MenuActionListener(this, 0));
        withdrawLayout.setOnClickListener(new DrawerActionListener(this, 0));
        withdrawPointsLayout.setOnClickListener(new ShortcutActionListener(this, 0));

        // `play_starline2` is the same view as `playStarline2Layout`, which has no other click
        // handler in this class.
        findViewById(R.id.play_starline2).setOnClickListener(new PanelActionListener(this, 0));

        playStarlineLayout.setOnClickListener(new ToolbarActionListener(this, 0));


        // Shows the last stored wallet value, or "Loading" if none has been saved.
        balanceText.setText(prefs.getString("wallet", "Loading"));
    }
}
