package com.rallavik.legal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavik.legal.R;
import com.rallavik.legal.app.AppActivity;
import com.rallavik.legal.http.api.DetailApi;
import com.rallavik.legal.http.glide.GlideApp;
import com.rallavik.legal.http.glide.GlideRequests;
import com.rallavik.legal.http.model.HttpData;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\r\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0004\u0018\0 \u001d2\u00020\u0001:\u0001\u001dB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0017\u001a\u00020\u0018H\u0002J\b\u0010\u0019\u001a\u00020\u001aH\u0014J\b\u0010\u001b\u001a\u00020\u0018H\u0014J\b\u0010\u001c\u001a\u00020\u0018H\u0014R\u001d\u0010\u0003\u001a\u0004\u0018\u00010\u00048BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006R\u001d\u0010\t\u001a\u0004\u0018\u00010\n8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\r\u0010\b\u001a\u0004\b\u000b\u0010\fR\u001d\u0010\u000e\u001a\u0004\u0018\u00010\u00048BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0010\u0010\b\u001a\u0004\b\u000f\u0010\u0006R\u001d\u0010\u0011\u001a\u0004\u0018\u00010\u00048BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0013\u0010\b\u001a\u0004\b\u0012\u0010\u0006R\u001d\u0010\u0014\u001a\u0004\u0018\u00010\n8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0016\u0010\b\u001a\u0004\b\u0015\u0010\f\u00a8\u0006\u001e"},
   d2 = {"Lcom/rallavik/legal/ui/activity/DetailActivity;", "Lcom/rallavik/legal/app/AppActivity;", "()V", "btn", "Landroid/widget/TextView;", "getBtn", "()Landroid/widget/TextView;", "btn$delegate", "Lkotlin/Lazy;", "centerLogo", "Landroid/widget/ImageView;", "getCenterLogo", "()Landroid/widget/ImageView;", "centerLogo$delegate", "time", "getTime", "time$delegate", "title", "getTitle", "title$delegate", "topLogo", "getTopLogo", "topLogo$delegate", "getHttpData", "", "getLayoutId", "", "initData", "initView", "Companion", "app_release"},
   k = 1,
   mv = {1, 5, 1},
   xi = 48
)
public final class DetailActivity extends AppActivity {
   @NotNull
   public static final String INTENT_KEY_IN_ID = "INTENT_KEY_IN_ID";
   @NotNull
   public static final DetailActivity.Companion COMPANION = new DetailActivity.Companion(null);
   @NotNull
   private final Lazy topLogoLazy = LazyKt.lazy(new Function0<ImageView>() {
      @Override
      @Nullable
      public final ImageView invoke() {
         return (ImageView)DetailActivity.this.findViewById(R.id.topLogo);
      }
   });
   @NotNull
   private final Lazy centerLogoLazy = LazyKt.lazy(new Function0<ImageView>() {
      @Override
      @Nullable
      public final ImageView invoke() {
         return (ImageView)DetailActivity.this.findViewById(R.id.centerLogo);
      }
   });
   @NotNull
   private final Lazy titleLazy = LazyKt.lazy(new Function0<TextView>() {
      @Override
      @Nullable
      public final TextView invoke() {
         return (TextView)DetailActivity.this.findViewById(R.id.title);
      }
   });
   @NotNull
   private final Lazy timeLazy = LazyKt.lazy(new Function0<TextView>() {
      @Override
      @Nullable
      public final TextView invoke() {
         return (TextView)DetailActivity.this.findViewById(R.id.time);
      }
   });
   @NotNull
   private final Lazy btnLazy = LazyKt.lazy(new Function0<TextView>() {
      @Override
      @Nullable
      public final TextView invoke() {
         return (TextView)DetailActivity.this.findViewById(R.id.btn);
      }
   });

   private final ImageView getTopLogo() {
      return (ImageView)this.topLogoLazy.getValue();
   }

   private final ImageView getCenterLogo() {
      return (ImageView)this.centerLogoLazy.getValue();
   }

   private final TextView getTitleView() {
      return (TextView)this.titleLazy.getValue();
   }

   private final TextView getTime() {
      return (TextView)this.timeLazy.getValue();
   }

   private final TextView getBtn() {
      return (TextView)this.btnLazy.getValue();
   }

   @Override
   public int getLayoutId() {
      return R.layout.detail_activity;
   }

   @Override
   public void initData() {
      this.getHttpData();
   }

   private final void getHttpData() {
      Integer id = (Integer)this.getSerializable(INTENT_KEY_IN_ID);
      GetRequest request = EasyHttp.get(this);
      DetailApi api = new DetailApi();
      api.setId(id);
      request.api(api).request(new HttpCallback<HttpData<DetailApi.Bean>>(this) {
         @Override
         public void onSucceed(@NotNull HttpData<DetailApi.Bean> data) {
            ImageView topLogo = DetailActivity.this.getTopLogo();
            if (topLogo != null) {
               GlideRequests requests = GlideApp.with(DetailActivity.this);
               DetailApi.Bean bean = data.getData();
               requests.load(bean == null ? null : bean.getTopLogo()).into(topLogo);
            }

            ImageView centerLogo = DetailActivity.this.getCenterLogo();
            if (centerLogo != null) {
               GlideRequests requests = GlideApp.with(DetailActivity.this);
               DetailApi.Bean bean = data.getData();
               requests.load(bean == null ? null : bean.getCenterLogo()).into(centerLogo);
            }

            TextView title = DetailActivity.this.getTitleView();
            if (title != null) {
               DetailApi.Bean bean = data.getData();
               title.setText(bean == null ? null : bean.getTitle());
            }

            TextView time = DetailActivity.this.getTime();
            if (time != null) {
               DetailApi.Bean bean = data.getData();
               time.setText(bean != null ? bean.getTime() : null);
            }
         }
      });
   }

   @Override
   public void initView() {
      TextView btn = this.getBtn();
      if (btn != null) {
         btn.setOnClickListener(view -> onBtnClick(this, view));
      }

   }

   private static final void onBtnClick(DetailActivity activity, View it) {
      activity.startActivity(DetailCommitActivity.class);
   }

   @Metadata(
      d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005"},
      d2 = {"Lcom/rallavik/legal/ui/activity/DetailActivity$Companion;", "", "()V", "INTENT_KEY_IN_ID", "", "app_release"},
      k = 1,
      mv = {1, 5, 1},
      xi = 48
   )
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
