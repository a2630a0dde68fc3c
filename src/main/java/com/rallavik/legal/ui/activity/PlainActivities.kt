/*
 * Five screens that add nothing to AppActivity but a layout id of 0. Tests open them as targets
 * and use SettingActivity as a bare host.
 */
package com.rallavik.legal.ui.activity

import com.rallavik.legal.app.AppActivity

// Plain screens: nothing in the app says more of them than that they open; each shows its label.

class DetailCommitActivity : AppActivity() {
    override fun getLayoutId(): Int = 0
}

class SettingActivity : AppActivity() {
    override fun getLayoutId(): Int = 0
}

class CustomerServiceActivity : AppActivity() {
    override fun getLayoutId(): Int = 0
}

class PersonalDataActivity : AppActivity() {
    override fun getLayoutId(): Int = 0
}

class HistoryActivity : AppActivity() {
    override fun getLayoutId(): Int = 0
}
