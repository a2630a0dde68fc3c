/*
 * Hosts one fragment at a time in home_fragment. initData picks the first fragment from the
 * fragmentClass extra that Companion.start sets, and each tap on the two tab views swaps in a new
 * instance. Every switch replaces the old fragment rather than keeping it, so a tab's state starts
 * over each time it is shown again.
 */
package com.rallavik.legal.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.rallavik.legal.R;
import com.rallavik.legal.app.AppActivity;
import com.rallavik.legal.ui.fragment.StatusFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.fragment.MyFragment;

/** The home screen: the product list or my page, one at a time. */
public final class HomeActivity extends AppActivity {
   private static final String INTENT_KEY_IN_FRAGMENT_CLASS = "fragmentClass";
   @NotNull
   public static final HomeActivity.Companion Companion = new HomeActivity.Companion();

   @Override
   public int getLayoutId() {
      return R.layout.home_activity;
   }

   @Override
   public void initView() {
      findViewById(R.id.home_list).setOnClickListener(view -> switchFragment(StatusFragment.Companion.newInstance()));
      findViewById(R.id.home_my).setOnClickListener(view -> switchFragment(MyFragment.Companion.newInstance()));
   }

   @Override
   public void initData() {
      // Only MyFragment.class selects my page; no extra, null or any other class gives the product
      // list.
      switchFragment(getSerializable(INTENT_KEY_IN_FRAGMENT_CLASS) == MyFragment.class
            ? MyFragment.Companion.newInstance() : StatusFragment.Companion.newInstance());
   }

   private void switchFragment(Fragment fragment) {
      // commit runs later on the main thread, so the new fragment isn't in place when this
      // returns; the tests idle the looper after a tap for this reason.
      getSupportFragmentManager().beginTransaction().replace(R.id.home_fragment, fragment).commit();
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * A null fragmentClass opens the product list.
       */
      public final void start(@NotNull Context context, @Nullable Class<? extends Fragment> fragmentClass) {
         context.startActivity(new Intent(context, HomeActivity.class).putExtra(INTENT_KEY_IN_FRAGMENT_CLASS, fragmentClass));
      }
   }
}
