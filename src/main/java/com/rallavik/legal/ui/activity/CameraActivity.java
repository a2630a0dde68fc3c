package com.rallavik.legal.ui.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.rallavik.legal.R;
import com.rallavik.legal.aop.AuthPermissionAnnotation;
import com.rallavik.legal.aop.LogAnnotation;
import com.rallavik.legal.aop.LogAspect;
import com.rallavik.legal.aop.PermissionsAspect;
import com.rallavik.legal.app.AppActivity;
import com.rallavik.legal.other.config.AppConfig;
import com.hjq.base.BaseActivity;

import com.hjq.permissions.XXPermissions;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Metadata(
   d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\u0018\0 \b2\u00020\u0001:\u0002\b\tB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0014J\b\u0010\u0005\u001a\u00020\u0006H\u0014J\b\u0010\u0007\u001a\u00020\u0006H\u0014\u00a8\u0006\n"},
   d2 = {"Lcom/rallavik/legal/ui/activity/CameraActivity;", "Lcom/rallavik/legal/app/AppActivity;", "()V", "getLayoutId", "", "initData", "", "initView", "Companion", "OnCameraListener", "app_release"},
   k = 1,
   mv = {1, 5, 1},
   xi = 48
)
public final class CameraActivity extends AppActivity {
   @NotNull
   public static final String INTENT_KEY_IN_FILE = "file";
   @NotNull
   public static final String INTENT_KEY_IN_VIDEO = "video";
   @NotNull
   public static final String INTENT_KEY_OUT_ERROR = "error";
   @NotNull
   public static final CameraActivity.Companion COMPANION = new CameraActivity.Companion(null);

   @Override
   public int getLayoutId() {
      return 0;
   }

   @Override
   public void initView() {
   }

   @Override
   public void initData() {
      Intent intent = new Intent();
      intent.setAction(getBoolean(INTENT_KEY_IN_VIDEO) ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
      if (intent.resolveActivity(getPackageManager()) != null && XXPermissions.isGranted(this, "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
         File file = (File) getSerializable(INTENT_KEY_IN_FILE);
         if (file == null) {
            setResult(-2, new Intent().putExtra(INTENT_KEY_OUT_ERROR, getString(R.string.camera_image_error)));
            finish();
            return;
         }

         // From API 24 on, file URIs have to be shared through the FileProvider
         Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, AppConfig.getPackageName() + ".provider", file)
               : Uri.fromFile(file);
         // Grant read and write access to the URI
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
         intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
         startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
               if (resultCode == RESULT_OK) {
                  MediaScannerConnection.scanFile(CameraActivity.this.getApplicationContext(),
                        new String[]{file.getPath()}, null, null);
               }
               CameraActivity.this.setResult(resultCode);
               CameraActivity.this.finish();
            }
         });
         return;
      }

      setResult(-2, new Intent().putExtra(INTENT_KEY_OUT_ERROR, getString(R.string.camera_launch_fail)));
      finish();
   }

   @Metadata(
      d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016J\u0010\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0006H&J\u0010\u0010\u0007\u001a\u00020\u00032\u0006\u0010\b\u001a\u00020\tH&\u00a8\u0006\n"},
      d2 = {"Lcom/rallavik/legal/ui/activity/CameraActivity$OnCameraListener;", "", "onCancel", "", "onError", "details", "", "onSelected", "file", "Ljava/io/File;", "app_release"},
      k = 1,
      mv = {1, 5, 1},
      xi = 48
   )
   public interface OnCameraListener {
      void onSelected(@NotNull File file);

      void onError(@NotNull String details);

      void onCancel();

      @Metadata(
         k = 3,
         mv = {1, 5, 1},
         xi = 48
      )
      public static final class DefaultImpls {
         // The default cancel handling does nothing
         public static void onCancel(@NotNull CameraActivity.OnCameraListener listener) {
         }
      }
   }

   @Metadata(
      d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0002J\u0018\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010J\"\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000e2\u0006\u0010\t\u001a\u00020\n2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010H\u0007R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011"},
      d2 = {"Lcom/rallavik/legal/ui/activity/CameraActivity$Companion;", "", "()V", "INTENT_KEY_IN_FILE", "", "INTENT_KEY_IN_VIDEO", "INTENT_KEY_OUT_ERROR", "createCameraFile", "Ljava/io/File;", "video", "", "start", "", "activity", "Lcom/hjq/base/BaseActivity;", "listener", "Lcom/rallavik/legal/ui/activity/CameraActivity$OnCameraListener;", "app_release"},
      k = 1,
      mv = {1, 5, 1},
      xi = 48
   )
   public static final class Companion {
      private static JoinPoint.StaticPart startStaticPart;
      private static Annotation logAnnotation;
      private static Annotation permissionsAnnotation;

      static {
         initStaticParts();
      }

      private Companion() {
      }

      private final File createCameraFile(boolean video) {
         File dir = new File(Environment.getExternalStoragePublicDirectory("DCIM"), "Camera");
         if (!dir.exists() || !dir.isDirectory()) {
            if (!dir.mkdirs()) {
               dir = Environment.getExternalStorageDirectory();
            }
         }

         String name = (video ? "VID" : "IMG") + '_' + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + (video ? ".mp4" : ".jpg");
         return new File(dir, name);
      }

      public static final void startFromCompanion(CameraActivity.Companion companion, BaseActivity activity, boolean video, CameraActivity.OnCameraListener listener, JoinPoint thisJoinPoint) {
         File file = companion.createCameraFile(video);
         Intent intent = new Intent(activity, CameraActivity.class);
         intent.putExtra(CameraActivity.INTENT_KEY_IN_FILE, file);
         intent.putExtra(CameraActivity.INTENT_KEY_IN_VIDEO, video);
         activity.startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
               if (listener != null) {
                  if (resultCode == -2) {
                     String details = data != null ? data.getStringExtra(CameraActivity.INTENT_KEY_OUT_ERROR) : null;
                     if (details == null) {
                        details = activity.getString(R.string.common_unknown_error);
                     }

                     listener.onError(details);
                  } else if (resultCode == RESULT_OK) {
                     if (file.isFile()) {
                        listener.onSelected(file);
                     } else {
                        listener.onCancel();
                     }
                  } else {
                     listener.onCancel();
                  }
               }

            }
         });
      }

      // Runs the logging advice around the original start body
      public static final void startAspect(CameraActivity.Companion companion, BaseActivity activity, boolean video, CameraActivity.OnCameraListener listener, JoinPoint joinPoint) throws Throwable {
         LogAspect aspect = LogAspect.aspectOf();
         Object[] state = new Object[]{companion, activity, Conversions.booleanObject(video), listener, joinPoint};
         ProceedingJoinPoint proceedingJoinPoint = new CameraStartLogClosure(state).linkClosureAndJoinPoint(69648);
         Annotation annotation = logAnnotation;
         if (annotation == null) {
            annotation = CameraActivity.Companion.class.getDeclaredMethod("start", BaseActivity.class, boolean.class, CameraActivity.OnCameraListener.class).getAnnotation(LogAnnotation.class);
            logAnnotation = annotation;
         }

         aspect.aroundJoinPoint(proceedingJoinPoint, (LogAnnotation)annotation);
      }

      public final void startImage(@NotNull final BaseActivity activity, @Nullable final CameraActivity.OnCameraListener listener) throws NoSuchMethodException {
         this.start(activity, false, listener);
      }

      // Runs the permission advice, which then continues into the logging advice
      @LogAnnotation
      @AuthPermissionAnnotation({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})
      public final void start(@NotNull BaseActivity activity, boolean video, @Nullable CameraActivity.OnCameraListener listener) throws NoSuchMethodException {
         JoinPoint joinPoint = Factory.makeJP(startStaticPart, this, this, new Object[]{activity, Conversions.booleanObject(video), listener});
         PermissionsAspect aspect = PermissionsAspect.aspectOf();
         Object[] state = new Object[]{this, activity, Conversions.booleanObject(video), listener, joinPoint};
         ProceedingJoinPoint proceedingJoinPoint = new CameraStartPermissionsClosure(state).linkClosureAndJoinPoint(69648);
         Annotation annotation = permissionsAnnotation;
         if (annotation == null) {
            annotation = CameraActivity.Companion.class.getDeclaredMethod("start", BaseActivity.class, boolean.class, CameraActivity.OnCameraListener.class).getAnnotation(AuthPermissionAnnotation.class);
            permissionsAnnotation = annotation;
         }

         aspect.aroundJoinPoint(proceedingJoinPoint, (AuthPermissionAnnotation)annotation);
      }

      private static void initStaticParts() {
         Factory factory = new Factory("CameraActivity.kt", CameraActivity.Companion.class);
         startStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "start", "com.rallavik.legal.ui.activity.CameraActivity$Companion", "com.hjq.base.BaseActivity:boolean:com.rallavik.legal.ui.activity.CameraActivity$OnCameraListener", "activity:video:listener", "", "void"), 0);
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
