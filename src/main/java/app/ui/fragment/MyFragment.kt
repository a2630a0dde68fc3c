/*
 * Shows the user's own tab, titled via TitleBarFragment and hosted by HomeActivity. initView
 * passes seven view ids to setOnClickListener, and initData fills the username label from the
 * phone number kept in MMKV, masked by PhoneUtils. onClick opens one of four activities depending
 * on which id was tapped.
 */
package app.ui.fragment

import android.view.View
import android.widget.TextView
import app.aop.SingleClick
import app.auth.AuthConstants
import app.auth.PhoneUtils
import com.rallavik.legal.R
import com.rallavik.legal.app.TitleBarFragment
import com.rallavik.legal.ui.activity.CustomerServiceActivity
import com.rallavik.legal.ui.activity.HistoryActivity
import com.rallavik.legal.ui.activity.HomeActivity
import com.rallavik.legal.ui.activity.PersonalDataActivity
import com.rallavik.legal.ui.activity.SettingActivity
import com.tencent.mmkv.MMKV

class MyFragment : TitleBarFragment<HomeActivity>() {

    /**
     * Looked up on first use; if the layout has no such id this stays null and the safe call in
     * initData skips the write.
     */
    private val username: TextView? by lazy { findViewById(R.id.username) }

    companion object {

        fun newInstance(): MyFragment {
            return MyFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.my_fragment

    override fun initView() {
        setOnClickListener(
            R.id.setting,
            R.id.userDetail,
            R.id.userCollect,
            R.id.userHistory,
            R.id.userChat,
            R.id.test1,
            R.id.test2
        )
    }

    override fun initData() {
        // A missing key gives null and a stored empty string is skipped, so in both cases the
        // label keeps its layout text.
        MMKV.defaultMMKV().decodeString(AuthConstants.userPhoneKey)?.let { stored ->
            if (stored.isNotEmpty()) {
                username?.text = PhoneUtils.maskPhone(stored)
            }
        }
    }

    /**
     * 防快速点击
     */
    @SingleClick
    override fun onClick(view: View) {
        // The ids userCollect, test1 and test2 are registered but have no branch here, so tapping
        // them does nothing.
        when (view.id) {
            R.id.setting -> startActivity(SettingActivity::class.java)
            R.id.userChat -> startActivity(CustomerServiceActivity::class.java)
            R.id.userDetail -> startActivity(PersonalDataActivity::class.java)
            R.id.userHistory -> startActivity(HistoryActivity::class.java)
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        // Inverts whatever the base class returns: a base value of false becomes true here.
        return !super.isStatusBarEnabled()
    }
}
