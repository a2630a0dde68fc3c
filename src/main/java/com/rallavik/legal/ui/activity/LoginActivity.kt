/*
 * Fills the phone and password fields from the start extras. On the button it saves the typed
 * phone to MMKV under both the phone key and the user id key, opens HomeActivity, and finishes so
 * that back doesn't return here.
 */
package com.rallavik.legal.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.auth.AuthConstants
import com.rallavik.legal.R
import com.rallavik.legal.app.AppActivity
import com.tencent.mmkv.MMKV

/**
 * Stand-in for the sign-in screen: sign-in services are not rebuilt here. Its button stores the
 * phone, which serves as the user id too, and opens the home screen.
 */
class LoginActivity : AppActivity() {

    companion object {

        private const val INTENT_KEY_IN_PHONE = "phone"
        private const val INTENT_KEY_IN_PASSWORD = "password"

        fun start(context: Context, phone: String?, password: String?) {
            context.startActivity(Intent(context, LoginActivity::class.java)
                .putExtra(INTENT_KEY_IN_PHONE, phone).putExtra(INTENT_KEY_IN_PASSWORD, password))
        }
    }

    override fun getLayoutId(): Int = R.layout.login_activity

    override fun initView() {
        val phone = requireViewById<EditText>(R.id.et_login_phone)
        // A missing extra gives null, which leaves the field empty.
        phone.setText(intent.getStringExtra(INTENT_KEY_IN_PHONE))
        requireViewById<EditText>(R.id.et_login_password).setText(intent.getStringExtra(INTENT_KEY_IN_PASSWORD))
        requireViewById<View>(R.id.btn_login_commit).setOnClickListener {
            // Needs MMKV.initialize from AppApplication to have run first.
            val kv = MMKV.defaultMMKV()
            // The phone is stored as typed, empty included. MyFragmentTest shows that an empty
            // phone leaves my page's placeholder text.
            kv.encode(AuthConstants.userPhoneKey, phone.text.toString())
            kv.encode(AuthConstants.userIdKey, phone.text.toString())
            startActivity(HomeActivity::class.java)
            finish()
        }
    }
}
