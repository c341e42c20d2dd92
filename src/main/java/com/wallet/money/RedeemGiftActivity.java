/*
 * Lets a signed-in user spend coins on one gift, described by the extras of the launching intent:
 * type, amount, currency, country code, provider, coin cost and id. On start it asks the server
 * for personal info, and on_S2C_info fills in the stored redeem email, the mobile number and the
 * coin balance. A redeem tap passes a chain of checks: sign-in, email, enough coins, an Account
 * Kit token and a known mobile number. Each missing step opens its own flow, and the phone flows
 * go on into redeemGift once they succeed. redeemGift shows a loading dialog and sends the
 * request, and on_S2C_redeem or netWorkError closes that dialog.
 */
package com.wallet.money;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.wallet.money.base.SupperActivity;
import com.wallet.money.views.EffectImageView;
import com.wallet.money.views.FrameTextView;

import analytics.StatisticsUtils;
import config.AppConfig;
import app.login.AppData;
import app.net.request.S2C_info;
import app.net.request.GiftCountryData;
import app.net.request.S2C_redeem;
import app.net.request.GiftsInfoData;
import app.net.request.InfoData;
import app.net.request.InfoMsg;
import app.net.request.RedeemData;
import app.net.request.RedeemMsg;
import app.share.NetworkUtil;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.ToastsKt;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class RedeemGiftActivity extends SupperActivity implements View.OnClickListener {
    /**
     * Built on the first showEmailDialog call and kept, so later calls show the same dialog again
     * with whatever text it still holds.
     */
    private AlertDialog mEmailDialog;
    /**
     * Redeem email, set either from the server profile in on_S2C_info or by a matching, valid
     * entry in the email dialog; the redeem tap refuses to go on while it is empty.
     */
    private String mExchangeEmail;
    /**
     * Mobile number from the server profile or from the Account Kit account; while empty, a redeem
     * tap first fetches the phone account.
     */
    private String mMobile;
    /**
     * Loading dialog of the latest redeem request; it is dismissed when the reply or a network
     * error arrives.
     */
    private Dialog mLoadingDialog;
    /**
     * Set in onResume and read in onPause to measure how long the page stayed visible.
     */
    private long mStartTime;
    /**
     * Coin cost of the gift from the "credit" extra, compared with the user's balance before
     * redeeming.
     */
    private int mCredit;
    /**
     * Gift id from the "id" extra (0 when missing), sent in every redeem request.
     */
    private int mId;
    /**
     * Created per redeem request and cancelled when the reply arrives or the activity is
     * destroyed.
     */
    private CountTimer mCountTimer;
    /**
     * Single shared instance of the empty nested Companion class.
     */
    public static final Companion Companion = new Companion();
    /**
     * Lazily created map from view id to view, used by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_redeem_gift;
    }

    @Override
    public void initView() {
        // The info request goes out before any view is set up, so its reply may land at any point
        // after this.
        getInfo();
        mId = getIntent().getIntExtra("id", 0);
        ((EffectImageView) _$_findCachedViewById(R.id.backIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StatisticsUtils.instance.onEventWithValue(RedeemGiftActivity.this, "redeem_page_btn_click", "返回");
                RedeemGiftActivity.this.finish();
            }
        });
        // Shows the cached balance right away; on_S2C_info writes it again from AppData once the
        // server answers.
        FrameTextView frameTextView = (FrameTextView) _$_findCachedViewById(R.id.coinsTv);
        frameTextView.setText(String.valueOf(AppData.getUserInfo().getCredit()));
        Button button = (Button) _$_findCachedViewById(R.id.inputEmailBtn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RedeemGiftActivity.this.showEmailDialog();
            }
        });
        String stringExtra = getIntent().getStringExtra("type");
        // For example, an amount of 10.0 gives "10" and 12.5 gives "12.5", so a "Cash" type with
        // currency "$" and amount 10.0 is titled "Cash $10".
        float floatExtra = getIntent().getFloatExtra("amount", 0.0f);
        // whole amounts are shown without a fraction
        String amount = floatExtra - ((float) ((int) floatExtra)) == 0.0f ? String.valueOf((int) floatExtra) : String.valueOf(floatExtra);
        ((FrameTextView) _$_findCachedViewById(R.id.titleTv)).setText(stringExtra + " " + getIntent().getStringExtra("currency") + amount);
        // Looks up a drawable named "national_" plus the country code; 0 means no such drawable
        // exists, so the default flag is used.
        int drawableId = NetworkUtil.getDrawableId("national_" + getIntent().getStringExtra("country_code"), this);
        if (drawableId == 0) {
            drawableId = R.drawable.national_default;
        }
        ((ImageView) _$_findCachedViewById(R.id.countryIconIv)).setImageResource(drawableId);
        ((ImageView) _$_findCachedViewById(R.id.providerIconIv)).setImageResource(NetworkUtil.getDrawableId("gift_logo_" + StringsKt.replace(getIntent().getStringExtra("provider"), " ", "_", false), this));
        // A missing "credit" extra gives a cost of 0, which any balance of zero or more passes.
        mCredit = getIntent().getIntExtra("credit", 0);
        ((FrameTextView) _$_findCachedViewById(R.id.needCoinsTv)).setText(String.valueOf(mCredit));
        // The match ignores case and looks anywhere in the type, so "cash" or "PayPal Cash" also
        // switch to the cash hint text.
        if (StringsKt.contains((CharSequence) stringExtra, "Cash", true)) {
            TextView textView = (TextView) _$_findCachedViewById(R.id.redeemHintTv);
            textView.setText(getString(R.string.redeem_cash_hint));
        }
        ((FrameTextView) _$_findCachedViewById(R.id.redeemTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StatisticsUtils.instance.onEventWithValue(RedeemGiftActivity.this, "redeem_page_btn_click", "兑换");
                // A user without a Firebase session is sent to LoginActivity and the tap ends
                // there; nothing is redeemed until they tap again.
                FirebaseAuth instance = FirebaseAuth.getInstance();
                FirebaseUser firebaseUser = instance != null ? instance.getCurrentUser() : null;
                if (firebaseUser == null) {
                    AnkoInternals.internalStartActivity(RedeemGiftActivity.this, LoginActivity.class, new Pair[0]);
                    return;
                }
                AccessToken accessToken = AccountKit.getCurrentAccessToken();
                // The checks run in a fixed order, and each failed check stops the tap: email,
                // then balance, then Account Kit token, then mobile number.
                if (TextUtils.isEmpty(RedeemGiftActivity.this.mExchangeEmail)) {
                    ToastsKt.toast(RedeemGiftActivity.this, RedeemGiftActivity.this.getString(R.string.please_input_your_email));
                } else if (AppData.getUserInfo().getCredit() < RedeemGiftActivity.this.mCredit) {
                    ToastsKt.toast(RedeemGiftActivity.this, RedeemGiftActivity.this.getString(R.string.your_coins_is_not_enough));
                } else if (accessToken == null) {
                    // Without an Account Kit token the phone login screen opens; its result comes
                    // back in onActivityResult.
                    RedeemGiftActivity.this.phoneLogin();
                } else if (TextUtils.isEmpty(RedeemGiftActivity.this.mMobile)) {
                    // the phone number is fetched whatever the user decides about SMS access
                    Dexter.withActivity(RedeemGiftActivity.this).withPermission("android.permission.RECEIVE_SMS").withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            RedeemGiftActivity.this.fetchPhoneAccount();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                            RedeemGiftActivity.this.fetchPhoneAccount();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            RedeemGiftActivity.this.fetchPhoneAccount();
                        }
                    }).check();
                } else {
                    // With a mobile number already known, the request is sent with a null mobile;
                    // only the Account Kit path passes a number.
                    RedeemGiftActivity.this.redeemGift((String) null);
                }
            }
        });
        ((TextView) _$_findCachedViewById(R.id.tosHintTv)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.tosTv)).setOnClickListener(this);
        // The terms link is drawn underlined.
        ((TextView) _$_findCachedViewById(R.id.tosTv)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Logs the show event on every call, including the reopen that follows a rejected entry.
     */
    private final void showEmailDialog() {
        StatisticsUtils.instance.onEvent(this, "redeem_page_email_dailog_show");
        if (mEmailDialog != null) {
            AlertDialog alertDialog = mEmailDialog;
            if (alertDialog != null) {
                alertDialog.show();
                return;
            }
            return;
        }
        // The layout is inflated once and captured by the OK handler, which reads both email
        // fields from it.
        final View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_email_input, null);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setView(inflate);
        builder.setTitle((CharSequence) getString(R.string.input_email_title));
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                // Both entries are trimmed first, so surrounding spaces neither block the match
                // nor end up in the stored email.
                CharSequence email = StringsKt.trim((CharSequence) ((EditText) inflate.findViewById(R.id.emailEt)).getText());
                CharSequence againEmail = StringsKt.trim((CharSequence) ((EditText) inflate.findViewById(R.id.againEmailEt)).getText());
                // If either field is empty, the same error alert appears as for a mismatch, and
                // its OK button reopens this dialog.
                if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(againEmail)) {
                    // The email is accepted only when both entries are identical and
                    // NetworkUtil.isValidEmail approves it; the accepted text becomes the button
                    // label.
                    if (TextUtils.equals(email, againEmail) && NetworkUtil.isValidEmail(email.toString())) {
                        RedeemGiftActivity.this.mExchangeEmail = email.toString();
                        StatisticsUtils.instance.onEvent(RedeemGiftActivity.this, "redeem_page_email_success");
                        ((Button) RedeemGiftActivity.this._$_findCachedViewById(R.id.inputEmailBtn)).setText((CharSequence) RedeemGiftActivity.this.mExchangeEmail);
                    } else {
                        RedeemGiftActivity redeemGiftActivity = RedeemGiftActivity.this;
                        String string = redeemGiftActivity.getString(R.string.please_input_correct_email);
                        AndroidDialogsKt.alert(redeemGiftActivity, string, redeemGiftActivity.getString(R.string.error), new Function1<AlertBuilder<? extends DialogInterface>, Unit>() {
                            @Override
                            public Unit invoke(AlertBuilder<? extends DialogInterface> alertBuilder) {
                                StatisticsUtils.instance.onEvent(RedeemGiftActivity.this, "redeem_page_email_fail");
                                // reopen the email input once the error is confirmed
                                alertBuilder.positiveButton(android.R.string.ok, new Function1<DialogInterface, Unit>() {
                                    @Override
                                    public Unit invoke(DialogInterface it) {
                                        RedeemGiftActivity.this.showEmailDialog();
                                        return Unit.INSTANCE;
                                    }
                                });
                                return Unit.INSTANCE;
                            }
                        }).show();
                    }
                } else {
                    RedeemGiftActivity redeemGiftActivity = RedeemGiftActivity.this;
                    String string = redeemGiftActivity.getString(R.string.please_input_correct_email);
                    AndroidDialogsKt.alert(redeemGiftActivity, string, redeemGiftActivity.getString(R.string.error), new Function1<AlertBuilder<? extends DialogInterface>, Unit>() {
                        @Override
                        public Unit invoke(AlertBuilder<? extends DialogInterface> alertBuilder) {
                            StatisticsUtils.instance.onEvent(RedeemGiftActivity.this, "redeem_page_email_fail");
                            alertBuilder.positiveButton(android.R.string.ok, new Function1<DialogInterface, Unit>() {
                                @Override
                                public Unit invoke(DialogInterface it) {
                                    RedeemGiftActivity.this.showEmailDialog();
                                    return Unit.INSTANCE;
                                }
                            });
                            return Unit.INSTANCE;
                        }
                    }).show();
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        // show() returns the dialog, which is kept so that later calls reshow it instead of
        // building a new one.
        this.mEmailDialog = builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the Account Kit request code is handled; any other result only reaches the
        // superclass.
        if (requestCode == Const.Companion.getRequestCodeAccountKitActivity()) {
            // An error in the login result takes priority over cancellation; only a result with
            // neither goes on to fetch the account.
            AccountKitLoginResult parcelableExtra = (AccountKitLoginResult) intent.getParcelableExtra("account_kit_log_in_result");
            if (parcelableExtra.getError() != null) {
                AccountKitError error = parcelableExtra.getError();
                String message = error.getErrorType().getMessage();
                StatisticsUtils.instance.onEventWithValue(this, "redeem_page_phone_back", "error");
                ToastsKt.toast(this, message);
            } else if (parcelableExtra.wasCancelled()) {
                StatisticsUtils.instance.onEventWithValue(this, "redeem_page_phone_back", "cancel");
                ToastsKt.toast(this, getString(R.string.login_cancelled));
            } else {
                // A successful phone login goes straight on to the account lookup and the redeem,
                // with no further tap.
                fetchPhoneAccount();
            }
        }
    }

    /**
     * Logs the phone success event, then asks Account Kit for the current account. Once it
     * arrives, the number is stored and redeemGift is called with it; a failure only shows a
     * toast.
     */
    private final void fetchPhoneAccount() {
        StatisticsUtils.instance.onEvent(this, "redeem_page_phone_success");
        AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
            @Override
            public void onSuccess(Account account) {
                // Storing the number means later redeem taps skip the phone lookup.
                RedeemGiftActivity.this.mMobile = account.getPhoneNumber().toString();
                RedeemGiftActivity.this.redeemGift(RedeemGiftActivity.this.mMobile);
            }

            @Override
            public void onError(AccountKitError error) {
                ToastsKt.toast(RedeemGiftActivity.this, error.getErrorType().getMessage());
            }
        });
    }

    private final void phoneLogin() {
        StatisticsUtils.instance.onEvent(this, "redeem_page_phone_show");
        Intent intent = new Intent(this, AccountKitActivity.class);
        // Requests phone-number login that returns an access token, which the redeem tap checks
        // for with AccountKit.getCurrentAccessToken.
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder = new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN);
        configurationBuilder.setReceiveSMS(true);
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, (Parcelable) configurationBuilder.build());
        startActivityForResult(intent, Const.Companion.getRequestCodeAccountKitActivity());
    }

    /**
     * Asks the server for the field named by S2C_info.getPersonalField. Email,
     * mobile and the coin count are refreshed in on_S2C_info.
     */
    private final void getInfo() {
        InfoMsg infoMsg = new InfoMsg();
        InfoData infoData = infoMsg.getData();
        infoData.getFields().add(S2C_info.Companion.getPersonalField());
        infoMsg.send();
    }

    /**
     * Stores personal data only when the reply carries it. Email and mobile are then read back
     * from AppData's profile either way, and the email button and the coin balance are redrawn.
     */
    @Override
    public void on_S2C_info(S2C_info dailyTasksBonusMessage) {
        super.on_S2C_info(dailyTasksBonusMessage);
        if (dailyTasksBonusMessage.getData() != null && dailyTasksBonusMessage.getData().getPersonal() != null) {
            GiftsInfoData data = dailyTasksBonusMessage.getData();
            GiftsInfoData.PersonalInfo personal = data.getPersonal();
            AppData.setPersonal(personal);
        }
        mExchangeEmail = AppData.getProfile().getRedeem_email();
        this.mMobile = AppData.getProfile().getMobile();
        // An empty profile email resets the button to its "tap to input" prompt.
        if (!TextUtils.isEmpty(mExchangeEmail)) {
            ((Button) _$_findCachedViewById(R.id.inputEmailBtn)).setText(mExchangeEmail);
        } else {
            ((Button) _$_findCachedViewById(R.id.inputEmailBtn)).setText(getString(R.string.tap_to_input_your_email));
        }
        FrameTextView frameTextView = (FrameTextView) _$_findCachedViewById(R.id.coinsTv);
        frameTextView.setText(String.valueOf(AppData.getUserInfo().getCredit()));
    }

    /**
     * Cancels the timer and closes the loading dialog before showing the outcome. A reply with no
     * data or no err value counts as success; otherwise the err text is logged and shown in an
     * error alert.
     */
    @Override
    public void on_S2C_redeem(S2C_redeem giftCountryMessage) {
        super.on_S2C_redeem(giftCountryMessage);
        CountTimer countTimer = mCountTimer;
        if (countTimer != null) {
            countTimer.cancel();
        }
        Dialog dialog = mLoadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        GiftCountryData data = giftCountryMessage.getData();
        if ((data != null ? data.getErr() : null) == null) {
            StatisticsUtils.instance.onEvent(this, "redeem_success_dialog_show");
            String string = getString(R.string.order_succeed);
            // confirming the success dialog closes the page
            AndroidDialogsKt.alert(this, string, getString(R.string.success), new Function1<AlertBuilder<? extends DialogInterface>, Unit>() {
                @Override
                public Unit invoke(AlertBuilder<? extends DialogInterface> alertBuilder) {
                    alertBuilder.positiveButton(android.R.string.ok, new Function1<DialogInterface, Unit>() {
                        @Override
                        public Unit invoke(DialogInterface it) {
                            RedeemGiftActivity.this.finish();
                            return Unit.INSTANCE;
                        }
                    });
                    return Unit.INSTANCE;
                }
            }).show();
            return;
        }
        // Only a non-null err can reach this point, so the alert always has a message.
        String err = data != null ? data.getErr() : null;
        StatisticsUtils.instance.onEventWithValue(this, "redeem_error_dialog_show", err);
        AndroidDialogsKt.alert(this, err, getString(R.string.error), new Function1<AlertBuilder<? extends DialogInterface>, Unit>() {
            @Override
            public Unit invoke(AlertBuilder<? extends DialogInterface> alertBuilder) {
                // the button only closes the dialog
                alertBuilder.positiveButton(android.R.string.ok, new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface it) {
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        }).show();
    }

    /**
     * Takes the mobile number to send, which may be null. It builds a 280 dp wide loading dialog
     * with a transparent background, then sends a redeem message with the stored email, this
     * number and the gift id.
     */
    private final void redeemGift(String str) {
        mCountTimer = new CountTimer(this);
        String string = getString(R.string.loading);
        Dialog dialog = new Dialog(this, com.aoe.mm_lib.R.style.Dialog);
        View inflate = LayoutInflater.from(this).inflate(com.aoe.mm_lib.R.layout.dialog_loading, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams attributes = window.getAttributes();
        RedeemGiftActivity redeemGiftActivity = this;
        attributes.width = DimensionsKt.dip(redeemGiftActivity, 280);
        TextView textView = (TextView) inflate.findViewById(com.aoe.mm_lib.R.id.message);
        textView.setText(string);
        window.setAttributes(attributes);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is not shown once the activity is finishing, but it is still stored so that
        // later dismiss calls have a target.
        if (!isFinishing()) {
            dialog.show();
        }
        mLoadingDialog = dialog;
        RedeemMsg redeemMsg = new RedeemMsg();
        RedeemData redeemData = redeemMsg.getData();
        redeemData.setRedeem_email(mExchangeEmail);
        redeemData.setMobile(str);
        redeemData.setId(mId);
        redeemMsg.send();
    }

    /**
     * Closes any pending loading dialog before the superclass handles the error, so a failed
     * request does not leave the spinner up.
     */
    @Override
    public void netWorkError(String str, boolean z) {
        Dialog dialog = mLoadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        super.netWorkError(str, z);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        // The elapsed milliseconds are cast to int; for example, a visit from 1,000 ms to 13,500
        // ms reports 12500.
        StatisticsUtils.instance.onEventValue(this, "redeem_page_time", MapsKt.emptyMap(), (int) (System.currentTimeMillis() - mStartTime));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer of a redeem still in flight when the page goes away.
        super.onDestroy();
        CountTimer countTimer = mCountTimer;
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    /**
     * Both the hint text and the underlined terms link open the terms URL from AppConfig in a
     * viewer for the VIEW intent.
     */
    @Override
    public void onClick(View view) {
        if (view == (TextView) _$_findCachedViewById(R.id.tosHintTv) || view == (TextView) _$_findCachedViewById(R.id.tosTv)) {
            StatisticsUtils.instance.onEventWithValue(this, "redeem_page_btn_click", "TOS");
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.INSTANCE.getTermsUrl())));
        }
    }

    /**
     * The first lookup for an id calls findViewById and caches the result. A null result is stored
     * too, but it reads back as null, so that id is looked up again on the next call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Holds nothing; its private constructor leaves the static Companion field as the only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
