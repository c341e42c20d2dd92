package com.wallet.money;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.wallet.money.base.SupperActivity;
import com.wallet.money.views.FrameTextView;

import config.AppConfig;
import app.login.AppData;
import keys.PrefKeys;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.net.request.BindRequestData;
import app.net.request.C2SBind;
import app.net.request.InviteCodeRequestBody;
import app.net.request.InvitedMsg;
import app.net.request.S2C_bind;
import org.jetbrains.anko.AlertBuilder;
import dp.PrefsHelper;
import app.share.NetworkUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

@kotlin.Metadata(d1 = { "\0h\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 42\u00020\u0001:\u00014B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u000fH\u0002J\b\u0010\u0015\u001a\u00020\u0011H\u0002J\u0010\u0010\u0016\u001a\u00020\u00112\u0006\u0010\u0017\u001a\u00020\u0018H\u0002J\u0010\u0010\u0019\u001a\u00020\u00112\u0006\u0010\u001a\u001a\u00020\u000fH\u0002J\b\u0010\u001b\u001a\u00020\u0013H\u0016J\u0010\u0010\u001c\u001a\u00020\u00112\u0006\u0010\u001d\u001a\u00020\u001eH\u0002J\b\u0010\u001f\u001a\u00020\u0011H\u0002J\b\u0010 \u001a\u00020\u0011H\u0016J\u0018\u0010!\u001a\u00020\u00112\u0006\u0010\"\u001a\u00020\u000f2\u0006\u0010#\u001a\u00020$H\u0016J\"\u0010%\u001a\u00020\u00112\u0006\u0010&\u001a\u00020\u00132\u0006\u0010'\u001a\u00020\u00132\b\u0010(\u001a\u0004\u0018\u00010)H\u0014J\b\u0010*\u001a\u00020\u0011H\u0014J\b\u0010+\u001a\u00020\u0011H\u0014J\u0010\u0010,\u001a\u00020\u00112\u0006\u0010-\u001a\u00020.H\u0016J\b\u0010/\u001a\u00020\u0011H\u0002J\u0010\u00100\u001a\u00020\u00112\u0006\u00101\u001a\u00020\u000fH\u0002J\b\u00102\u001a\u00020\u0011H\u0002J\b\u00103\u001a\u00020\u0011H\u0002R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0016\u0010\u0005\u001a\n \u0007*\u0004\u0018\u00010\u00060\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\f\u001a\u0004\u0018\u00010\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u000fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u00065" }, d2 = { "Lcom/wallet/money/LoginActivity;",
        "Lcom/wallet/money/base/SupperActivity;", "()V", "mAuth", "Lcom/google/firebase/auth/FirebaseAuth;", "mCallbackManager", "Lcom/facebook/CallbackManager;", "kotlin.jvm.PlatformType", "mCountTimer", "Lcom/wallet/money/CountTimer;", "mDialog", "Landroid/app/Dialog;", "mGoogleSignInClient", "Lcom/google/android/gms/auth/api/signin/GoogleSignInClient;", "mLoginPlatform", "", "bingToken", "", "type", "", "id", "dismissDialog", "firebaseAuthWithGoogle", "acct", "Lcom/google/android/gms/auth/api/signin/GoogleSignInAccount;", "getInvited", "co", "getLayoutId", "handleFacebookAccessToken", "token", "Lcom/facebook/AccessToken;", "initInvite", "initView", "netWorkError", "error", "cancelable", "", "onActivityResult", "requestCode", "resultCode", "data", "Landroid/content/Intent;", "onDestroy", "onStart", "on_S2C_bind", "msg", "Lcom/zenlerix/my/monkey/network/entity/S2C_bind;", "signIn", "signInFailed", "errorMsg", "signInSucceed", "toFriendsInviteCodeActivity", "Companion", "app_release" })
public final class LoginActivity extends SupperActivity {
    private HashMap _$_findViewCache;
    public static final Companion Companion = new Companion();
    private final CallbackManager mCallbackManager = CallbackManager.Factory.create();
    private String mLoginPlatform = "Google";
    private GoogleSignInClient mGoogleSignInClient;
    private CountTimer mCountTimer;
    private FirebaseAuth mAuth;
    private Dialog mDialog;

    // Static helpers used by the listeners below to reach the activity's private members.
    public static final void onGoogleLoginClick(LoginActivity activity) {
        activity.startGoogleSignIn();
    }

    public static final void bindAccountFromResult(LoginActivity activity, int type, String id) {
        activity.bindAccount(type, id);
    }

    public static final void handleFacebookTokenClick(LoginActivity activity, AccessToken token) {
        activity.handleFacebookAccessToken(token);
    }

    public static final void setLoginPlatform(LoginActivity activity, String platform) {
        activity.mLoginPlatform = platform;
    }

    public static final void openInviteCodeScreen(LoginActivity activity) {
        activity.openFriendsInviteActivity();
    }

    public static final void showSignInFailedFromClick(LoginActivity activity, String errorMsg) {
        activity.signInFailed(errorMsg);
    }

    public static final void submitInviteCodeFromLink(LoginActivity activity, String code) {
        activity.submitInviteCode(code);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
    
    @Override
    public void initView() {
        analytics.StatisticsUtils.INSTANCE.onEvent(this, "auth_page_show");
        this.mAuth = FirebaseAuth.getInstance();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(AppConfig.INSTANCE.getWebClientId()).requestEmail().build();
        this.mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        ((FrameTextView) this.findCachedView(R.id.loginByGoogleTv)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            setLoginPlatform(LoginActivity.this, "Google");
                            onGoogleLoginClick(LoginActivity.this);
                        }
                    });
        LoginManager.getInstance().registerCallback(this.mCallbackManager, new FacebookCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            this.handleLoginResult((LoginResult) result);
                        }
                        
                        @Override
                        public void onCancel() {
                        }
                        
                        @Override
                        public void onError(FacebookException error) {
                            LoginActivity activity = LoginActivity.this;
                            String message = LoginActivity.this.getString(R.string.sign_in_facebook_failed);
                            showSignInFailedFromClick(activity, message);
                        }
                        
                        public void handleLoginResult(LoginResult result) {
                            try {
                                LoginActivity activity = LoginActivity.this;
                                AccessToken accessToken;
                                if (result != null) {
                                    accessToken = result.getAccessToken();
                                } else {
                                    accessToken = null;
                                }
                                if (accessToken == null) {
                                    throw new NullPointerException();
                                }
                                
                                handleFacebookTokenClick(activity, accessToken);
                            } catch (Exception e) {
                                LoginActivity activity = LoginActivity.this;
                                String message = LoginActivity.this.getString(R.string.sign_in_facebook_failed);
                                showSignInFailedFromClick(activity, message);
                            }
                            
                        }
                    });
        ((FrameTextView) this.findCachedView(R.id.loginByFbTv)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            setLoginPlatform(LoginActivity.this, "FB");
                            LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, (Collection) Arrays.asList(new String[]{"public_profile", "email"}));
                        }
                    });
        this.handleInviteLink();
        TextView protocolView = (TextView) this.findCachedView(R.id.loginProtocolTv);
        String protocolText = this.getString(R.string.signing_in_our);
        String privacyUrl = AppConfig.INSTANCE.getPrivacyUrl();
        String termsUrl = AppConfig.INSTANCE.getTermsUrl();
        int linkColor = ContextCompat.getColor(this, R.color.white);
        NetworkUtil.setSpannableLinks(protocolView, protocolText, privacyUrl, termsUrl, linkColor);
    }
    
    private final void startGoogleSignIn() {
        String loadingText = this.getString(com.aoe.mm_lib.R.string.loading);
        Dialog dialog = new Dialog(this, com.aoe.mm_lib.R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(com.aoe.mm_lib.R.layout.dialog_loading, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window == null) {
            throw new NullPointerException();
        }
        
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = org.jetbrains.anko.DimensionsKt.dip(this, 280);
        ((TextView) view.findViewById(com.aoe.mm_lib.R.id.message)).setText((CharSequence) loadingText);
        window.setAttributes(attributes);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!this.isFinishing()) {
            dialog.show();
        }
        
        this.mDialog = dialog;
        GoogleSignInClient client = this.mGoogleSignInClient;
        this.startActivityForResult(client != null ? client.getSignInIntent() : null, Const.Companion.getRequestCodeSignIn());
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        FirebaseAuth auth = this.mAuth;
        FirebaseUser currentUser = auth != null ? auth.getCurrentUser() : null;
        StringBuilder builder = new StringBuilder();
        builder = builder.append("user:");
        String value;
        if (currentUser != null) {
            value = currentUser.getDisplayName();
        } else {
            value = null;
        }
        
        builder = builder.append(value).append(' ');
        if (currentUser != null) {
            value = currentUser.getEmail();
        } else {
            value = null;
        }
        
        builder = builder.append(value).append(' ');
        Object photoUrl;
        if (currentUser != null) {
            photoUrl = currentUser.getPhotoUrl();
        } else {
            photoUrl = null;
        }
        
        builder = builder.append(photoUrl).append(' ');
        if (currentUser != null) {
            value = currentUser.getUid();
        } else {
            value = null;
        }
        
        builder = builder.append(value).append(' ');
        if (currentUser != null) {
            value = currentUser.getProviderId();
        } else {
            value = null;
        }
        
        builder.append(value).toString();
        auth = this.mAuth;
        if (auth != null) {
            auth.signOut();
        }
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Const.Companion.getRequestCodeSignIn()) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account == null) {
                    throw new NullPointerException();
                }
                
                firebaseAuthWithGoogle(account);
            } catch (Exception e) {
                String message = this.getString(R.string.sign_in_google_failed);
                this.signInFailed(message);
            }
            
        } else {
            this.mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    private final void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {
        StringBuilder builder = (new StringBuilder()).append("firebaseAuthWithGoogle:");
        String accountId = acct.getId();
        if (accountId == null) {
            throw new NullPointerException();
        }
        
        builder.append(accountId).toString();
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        if (credential != null) {
            FirebaseAuth auth = this.mAuth;
            if (auth != null) {
                Task<AuthResult> task = auth.signInWithCredential(credential);
                if (task != null) {
                    task.addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                                    @Override
                                    public final void onComplete(Task<AuthResult> it) {
                                        if (it.isSuccessful()) {
                                            LoginActivity activity = LoginActivity.this;
                                            String id = acct.getId();
                                            if (id == null) {
                                                throw new NullPointerException();
                                            }
                                            
                                            bindAccountFromResult(activity, 2, id);
                                        } else {
                                            LoginActivity activity = LoginActivity.this;
                                            String message = LoginActivity.this.getString(R.string.sign_in_google_failed);
                                            showSignInFailedFromClick(activity, message);
                                        }
                                        
                                    }
                                });
                }
            }
        } else {
            String message = this.getString(R.string.sign_in_google_failed);
            this.signInFailed(message);
        }
        
    }
    
    private final void handleFacebookAccessToken(final AccessToken token) {
        StringBuilder builder = (new StringBuilder()).append("handleFacebookAccessToken:");
        builder.append(token).toString();
        String loadingText = this.getString(com.aoe.mm_lib.R.string.loading);
        Dialog dialog = new Dialog(this, com.aoe.mm_lib.R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(com.aoe.mm_lib.R.layout.dialog_loading, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window == null) {
            throw new NullPointerException();
        }
        
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = org.jetbrains.anko.DimensionsKt.dip(this, 280);
        ((TextView) view.findViewById(com.aoe.mm_lib.R.id.message)).setText((CharSequence) loadingText);
        window.setAttributes(attributes);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!this.isFinishing()) {
            dialog.show();
        }
        
        this.mDialog = dialog;
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        PrefsHelper.putString(this, PrefKeys.INSTANCE.getFacebookIdKey(), token.getUserId());
        FirebaseAuth auth = this.mAuth;
        if (auth != null) {
            Task<AuthResult> task = auth.signInWithCredential(credential);
            if (task != null) {
                task.addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                                @Override
                                public final void onComplete(Task<AuthResult> it) {
                                    if (it.isSuccessful()) {
                                        LoginActivity activity = LoginActivity.this;
                                        String userId = token.getUserId();
                                        bindAccountFromResult(activity, 3, userId);
                                    } else {
                                        LoginActivity activity = LoginActivity.this;
                                        String message = LoginActivity.this.getString(R.string.sign_in_facebook_failed);
                                        showSignInFailedFromClick(activity, message);
                                    }
                                    
                                }
                            });
            }
        }
    }
    
    private final void signInSucceed() {
        if (!this.isDestroyed()) {
            CountTimer timer = this.mCountTimer;
            if (timer != null) {
                timer.cancel();
            }
            
            this.dismissDialog();
            analytics.StatisticsUtils.INSTANCE.onEventWithValue(this, "auth_login_success", this.mLoginPlatform);
            String message = this.getString(R.string.sign_in_congratulation);
            String title = this.getString(R.string.sign_in_succeed);

            // Adds the button that closes the screen once the success dialog is acknowledged.
            final class SucceedDialogConfig extends Lambda implements Function1 {
                SucceedDialogConfig() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    this.configure((AlertBuilder) o);
                    return Unit.INSTANCE;
                }
                
                public final void configure(AlertBuilder<? extends DialogInterface> builder) {
                    String buttonText = LoginActivity.this.getString(R.string.cool);

                    final class FinishOnClick extends Lambda implements Function1 {
                        FinishOnClick() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object o) {
                            this.onClick((DialogInterface) o);
                            return Unit.INSTANCE;
                        }
                        
                        public final void onClick(DialogInterface it) {
                            LoginActivity.this.finish();
                        }
                    }
                    builder.positiveButton(buttonText, (Function1) new FinishOnClick());
                }
            }
            org.jetbrains.anko.AndroidDialogsKt.alert(this, message, title, (Function1) new SucceedDialogConfig()).show();
        }
        
    }
    
    private final void signInFailed(String errorMsg) {
        if (!this.isDestroyed()) {
            this.dismissDialog();
            analytics.StatisticsUtils.INSTANCE.onEventWithValue(this, "auth_login_failed", this.mLoginPlatform);
            org.jetbrains.anko.AndroidDialogsKt.alert(this, errorMsg, this.getString(R.string.sign_in_failed), (Function1) ShowSignInFailedDialog.INSTANCE).show();
        }
        
    }
    
    private final void bindAccount(int type, String id) {
        C2SBind bindingMsg = new C2SBind(false, 1, null);
        BindRequestData data = bindingMsg.getData();
        if (data == null) {
            throw new NullPointerException();
        }
        
        switch (type) {
            case 2:
                data.setGoogle_id(id);
                break;
            case 3:
                data.setFacebook_id(id);
                break;
            default:
                break;
        }
        
        bindingMsg.send();
        this.mCountTimer = new CountTimer(this);
    }
    
    @Override
    public void netWorkError(String error, boolean cancelable) {
        this.dismissDialog();
        super.netWorkError(error, cancelable);
    }
    
    @Override
    public void on_S2C_bind(S2C_bind msg) {
        super.on_S2C_bind(msg);
        this.signInSucceed();
    }
    
    private final void dismissDialog() {
        if (!this.isDestroyed()) {
            Dialog dialog = this.mDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            
        }
        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountTimer timer = this.mCountTimer;
        if (timer != null) {
            timer.cancel();
        }
        Dialog dialog = this.mDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    
    private final void handleInviteLink() {
        String inviteShare = PrefsHelper.getString(this, PrefKeys.INSTANCE.getInviteShareKey(), "");
        if (TextUtils.isEmpty((CharSequence) inviteShare)) {
            if (AppData.INSTANCE.getUserInfo().getInvited() == 0) {
                if (AppData.INSTANCE.getLoginCount() <= 1) {
                    FirebaseDynamicLinks.getInstance().getDynamicLink(this.getIntent()).addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
                                    @Override
                                    public final void onSuccess(PendingDynamicLinkData data) {
                                        if (data != null) {
                                            Uri deepLink = data.getLink();
                                            if (deepLink != null && deepLink.getBooleanQueryParameter("invitecode", false)) {
                                                String name = deepLink.getQueryParameter("invitecode");
                                                String text = (new StringBuilder()).append("name:").append(name).append(" deepLink:").append(deepLink).toString();
                                                System.out.print(text);
                                                LoginActivity activity = LoginActivity.this;
                                                submitInviteCodeFromLink(activity, name);
                                            } else {
                                                openInviteCodeScreen(LoginActivity.this);
                                            }
                                        } else {
                                            openInviteCodeScreen(LoginActivity.this);
                                        }
                                        
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public final void onFailure(Exception it) {
                                        String message = "" + it;
                                        openInviteCodeScreen(LoginActivity.this);
                                    }
                                });
                }
            }
        } else {
            kotlin.text.StringsKt.contains((CharSequence) inviteShare, "utm_content=share", false);
        }
        
    }
    
    private final void submitInviteCode(String code) {
        InvitedMsg message = new InvitedMsg(false, 1, null);
        
        InviteCodeRequestBody body = message.getData();
        if (body == null) {
            throw new NullPointerException();
        }
        
        body.setCode(code);
        if (message.send()) {
            AppData.INSTANCE.getUserInfo().setInvited(1);
        }
        
    }
    
    private final void openFriendsInviteActivity() {
        Intent intent = new Intent(this, FriendsInviteCodeActivity.class);
        intent.putExtra("from_type", "from_index");
        this.startActivity(intent);
        this.overridePendingTransition(0, 0);
    }
    
    @Override
    public View findCachedView(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        
        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }
        
        return view;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
