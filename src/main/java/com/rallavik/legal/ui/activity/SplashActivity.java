package com.rallavik.legal.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.rallavik.legal.R;
import com.rallavik.legal.app.AppActivity;
import com.rallavik.legal.auth.AuthConfig;
import app.auth.AuthConstants;
import ui.dialog.CommonDialogFragment;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.rallavik.legal.http.api.UserInfoApi;
import com.rallavik.legal.ui.fragment.StatusFragment;
import com.hjq.widget.view.SlantedTextView;
import com.tencent.mmkv.MMKV;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Locale;

@Metadata(d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u000e\u001a\u00020\u000fH\u0014J\b\u0010\u0010\u001a\u00020\u0011H\u0014J\b\u0010\u0012\u001a\u00020\u0013H\u0014J\b\u0010\u0014\u001a\u00020\u0013H\u0014J\b\u0010\u0015\u001a\u00020\u0013H\u0014J\b\u0010\u0016\u001a\u00020\u0013H\u0016J\b\u0010\u0017\u001a\u00020\u0013H\u0014J\b\u0010\u0018\u001a\u00020\u0013H\u0002J\u0006\u0010\u0019\u001a\u00020\u0013R\u001d\u0010\u0003\u001a\u0004\u0018\u00010\u00048BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006R\u0019\u0010\t\u001a\n \u000b*\u0004\u0018\u00010\n0\n\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\r\u00a8\u0006\u001a", d2 = {"Lcom/rallavik/legal/ui/activity/SplashActivity;", "Lcom/rallavik/legal/app/AppActivity;", "()V", "debugView", "Lcom/hjq/widget/view/SlantedTextView;", "getDebugView", "()Lcom/hjq/widget/view/SlantedTextView;", "debugView$delegate", "Lkotlin/Lazy;", "kv", "Lcom/tencent/mmkv/MMKV;", "kotlin.jvm.PlatformType", "getKv", "()Lcom/tencent/mmkv/MMKV;", "createStatusBarConfig", "Lcom/gyf/immersionbar/ImmersionBar;", "getLayoutId", "", "initActivity", "", "initData", "initView", "onBackPressed", "onDestroy", "showPrivacyDialog", "toMain", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class SplashActivity extends AppActivity  {
    @NotNull
    private final Lazy debugViewLazy;
    private final MMKV kv;

    public SplashActivity() {
        @Metadata(d1 = "\0\u0006\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u0004\u0018\u00010\u0001H\n", d2 = {"<anonymous>", "Lcom/hjq/widget/view/SlantedTextView;"}, k = 3, mv = {1, 5, 1}, xi = 48)
        final class DebugViewProvider extends Lambda<SlantedTextView> implements Function0<SlantedTextView> {
            public DebugViewProvider() {
                super(0);
            }

            @Override
            @Nullable
            public final SlantedTextView invoke() {
                return SplashActivity.this.findViewById(R.id.iv_splash_debug);
            }
        }
        debugViewLazy = LazyKt.lazy(new DebugViewProvider());
        kv = MMKV.defaultMMKV();
    }

    private final SlantedTextView getDebugView() {
        return (SlantedTextView)debugViewLazy.getValue();
    }


    // Runs after the splash delay: asks for privacy consent once, then continues.
    private static final void afterSplashDelay(SplashActivity splashActivity) {
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        if (splashActivity.getKv().decodeBool(AuthConstants.userPrivacyKey)) {
            splashActivity.toMain();
        } else {
            splashActivity.showPrivacyDialog();
        }
    }

    private final void showPrivacyDialog() {
        final CommonDialogFragment commonDialog = new CommonDialogFragment();
        commonDialog.setDialogLayoutId(R.layout.layout_dialog_comment);
        commonDialog.setShowBottom(false);
        commonDialog.setDialogMargin(30);
        commonDialog.setConvertListener(new CommonDialogFragment.ViewConvertListener() {
            @Override
            public void convertView(@NotNull CommonDialogFragment.DialogViewHolder holder, @NotNull CommonDialogFragment dialog) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                holder.setPrivacyText(R.id.contentText);

                final class ConfirmAction extends Lambda implements Function0 {
                    public final CommonDialogFragment dialog;
                    public final SplashActivity activity;

                    public ConfirmAction(CommonDialogFragment dialog, SplashActivity activity) {
                        super(0);
                        this.dialog = dialog;
                        this.activity = activity;
                    }

                    @Override
                    public Object invoke() {
                        dialog.dismiss();
                        activity.getKv().encode(AuthConstants.userPrivacyKey, true);
                        activity.toMain();
                        return Unit.INSTANCE;
                    }
                }

                final class CancelAction extends Lambda implements Function0 {
                    public final CommonDialogFragment dialog;
                    public final SplashActivity activity;

                    public CancelAction(CommonDialogFragment dialog, SplashActivity activity) {
                        super(0);
                        this.dialog = dialog;
                        this.activity = activity;
                    }

                    @Override
                    public Object invoke() {
                        dialog.dismiss();
                        activity.finish();
                        return Unit.INSTANCE;
                    }
                }

                holder.setOnClickListener(R.id.tv_confirm, new ConfirmAction(commonDialog, SplashActivity.this));
                holder.setOnClickListener(R.id.tv_cancel, new CancelAction(commonDialog, SplashActivity.this));
            }
        });
        FragmentManager manager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
        commonDialog.show(manager);
    }

    @Override
    public int getLayoutId() {

        return R.layout.splash_activity;
    }

    @Override
    public void initActivity() {
        // Relaunched from the launcher while the app's task already exists: just close this screen.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                String action = intent.getAction();
                if (Intrinsics.areEqual(Intent.ACTION_MAIN, action)) {
                    finish();
                    return;
                }
            }
        }
        super.initActivity();
    }

    @Override
    public void initView() {
        SlantedTextView view = getDebugView();
        if (view != null) {
            AuthConfig config = AuthConfig.INSTANCE;
            String string = config.getDebugLabel();
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String upperCase = string.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
            view.setText(upperCase);
            view.setVisibility(config.isDebugVisible() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void initData() {
        postDelayed(new Runnable(){
            public final void run() {
                SplashActivity.afterSplashDelay(SplashActivity.this);
            }
        }, 1000);
        EasyHttp.get(this).api(new UserInfoApi()).request(new UserInfoCallback(this));
    }


    @Override
    @NotNull
    public ImmersionBar createStatusBarConfig() {
        ImmersionBar immersionBar = super.createStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR);
        Intrinsics.checkNotNullExpressionValue(immersionBar, "super.createStatusBarCon…ar(BarHide.FLAG_HIDE_BAR)");
        return immersionBar;
    }


    public final MMKV getKv() {
        return kv;
    }
    public final void toMain() {
        CharSequence token = kv.decodeString(AuthConstants.userIdKey);
        if (token == null || token.length() == 0) {
            LoginActivity.Companion.start(this, null, null);
        } else {
            HomeActivity.Companion.start(this, StatusFragment.class);
        }
        finish();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    // Back is ignored on the splash screen.
    @Override
    public void onBackPressed() {
    }

}
