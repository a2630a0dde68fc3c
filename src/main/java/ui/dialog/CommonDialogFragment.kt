/*
 * A configurable dialog fragment. Callers set a layout, a ViewConvertListener, size, margin, dim,
 * bottom placement, animation and cancel behaviour through chained setters, then call show. When
 * the view is created, the layout is inflated and handed to the listener, wrapped in a
 * DialogViewHolder, so it can fill in text and click handlers. Window attributes are applied in
 * onStart, so a setter called after the dialog has started only takes effect on the next start.
 * The holder caches the views it finds by id and can build a two-link privacy text whose links
 * open BrowserActivity.
 */
package ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.FloatRange
import androidx.annotation.IdRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.rallavik.legal.R
import com.rallavik.legal.ui.activity.BrowserActivity

class CommonDialogFragment : DialogFragment() {
    /**
     * 0 means no layout is set; onCreateView then returns null.
     */
    private var layoutResId: Int = 0
    private var margin: Int = 0
    /**
     * width and height are in dp. A width of 0 means screen width minus both margins, and a height
     * of 0 means wrap content.
     */
    private var width: Int = 0
    private var height: Int = 0
    private var dimAmount = 0.5F
    private var showBottomEnable: Boolean = false
    /**
     * governs both cancelling with back and cancelling on a touch outside the dialog.
     */
    private var outCancel = true
    private var animStyle: Int = 0
    private var convertListener: ViewConvertListener? = null
    var mContext: Context? = null

    /**
     * only hands back its argument, so onCreate, which passes nothing, always gets the
     * fullScreenDialog style.
     */
    fun setDialogStyle(style: Int = R.style.fullScreenDialog): Int {
        return style
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, for the style to apply.
        setStyle(STYLE_NO_TITLE, setDialogStyle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view: View? = null
        // only a positive id is inflated. The listener then runs on the new view before it is
        // attached, so holder lookups search only this inflated tree.
        if (layoutResId > 0) {
            view = inflater.inflate(layoutResId, container, false)
            if (convertListener != null) {
                convertListener!!.convertView(DialogViewHolder.create(view, requireContext()), this)
            }
        }
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }


    override fun onStart() {
        super.onStart()
        // the dialog window exists by onStart, and this runs on every start, so the stored
        // settings are applied again each time.
        initParams()
    }

    fun setDialogLayoutId(layoutId: Int = 0) {
        this.layoutResId = layoutId
    }

    fun setConvertListener(convertListener: ViewConvertListener): CommonDialogFragment? {
        this.convertListener = convertListener
        return this
    }

    class DialogViewHolder(view: View, val context: Context) {
        companion object {
            fun create(view: View, context: Context): DialogViewHolder {
                return DialogViewHolder(view, context)
            }
        }

        private var convertView: View? = null

        private var views: SparseArray<View>? = null


        init {
            this.convertView = view
            this.views = SparseArray()
        }


        // looked-up views are cached by id
        fun <T : View> getView(@IdRes viewId: Int): T {
            // the cache is checked first, then findViewById on the inflated root. The result is
            // stored, so later calls with the same id skip the tree search.
            var view = views!!.get(viewId)
            if (view == null) {
                view = this.convertView?.findViewById(viewId)
                views!!.put(viewId, view)
            }
            // the cast is unchecked because T is erased, so a wrong type for T fails at the caller
            // where the result is used, not here.
            return view as T
        }

        fun setOnClickListener(viewId: Int, callback: () -> Unit) {
            getView<View>(viewId).setOnClickListener { callback() }
        }

        fun setText(viewId: Int, text: String?) {
            getView<TextView>(viewId).setText(text)
        }

        fun setTextColor(viewId: Int, colorId: Int) {
            // the value goes straight to TextView.setTextColor, which expects a resolved colour
            // value rather than a resource id.
            getView<TextView>(viewId).setTextColor(colorId)
        }

        fun setBackgroundResource(viewId: Int, resId: Int) {
            getView<View>(viewId).setBackgroundResource(resId)
        }

        fun setBackgroundColor(viewId: Int, colorId: Int) {
            getView<View>(viewId).setBackgroundColor(colorId)
        }

        fun setPrivacyText(viewId: Int) {
            var textView = getView<TextView>(viewId)
            initSpannableString(textView)
        }

        /**
         * joins five strings as pre + name3 + connection + name4 + end and marks name3 and name4
         * as red links. For example, with lengths 10, 4, 1 and 4, name3 covers [10,14) and name4
         * covers [15,19).
         */
        private fun initSpannableString(view: TextView) {
            var privacyContentPre = context.resources.getString(R.string.privacy_content_pre)
            var privacyName3 = context.resources.getString(R.string.privacy_name3)
            var privacyName4 = context.resources.getString(R.string.privacy_name4)
            var privacyConnection2 = context.resources.getString(R.string.privacy_connection2)
            var privacyContentEnd = context.resources.getString(R.string.privacy_content_end)
            val firstLength = privacyContentPre.length
            val name3Length = privacyName3.length
            val name4Length = privacyName4.length
            val connectionLength = privacyConnection2.length

            val spannableString =
                SpannableString("$privacyContentPre$privacyName3$privacyConnection2$privacyName4$privacyContentEnd")
            spannableString.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.red)),
                firstLength,
                firstLength + name3Length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // the clickable span shares the colour span's range, so the red text is exactly the
            // tappable part; a tap opens BrowserActivity with a fixed page address.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    BrowserActivity.start(context,"http://service.example/home/index/agreement")
                }
            }, firstLength, firstLength + name3Length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // name4 starts after name3 and the connecting text, so both lengths are added to the
            // prefix length.
            spannableString.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.red)),
                firstLength + name3Length + connectionLength,
                firstLength + name3Length + connectionLength + name4Length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    BrowserActivity.start(context,"http://service.example/home/index/privary")
                }
            },
                firstLength + name3Length + connectionLength,
                firstLength + name3Length + connectionLength + name4Length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // without LinkMovementMethod, ClickableSpan never receives taps.
            view.movementMethod = LinkMovementMethod.getInstance()
            view.text = spannableString
        }

        fun setVisibility(@IdRes viewId: Int, visibility: Int) {
            val view: View = getView(viewId)
            // writes only when the visibility differs from the current one.
            if (visibility != view.visibility) view.visibility = visibility
        }

    }

    /**
     * adding 0.5 before truncating rounds to the nearest pixel; for example, 5dp at density 1.5
     * gives 7.5 + 0.5 = 8.0, which becomes 8.
     */
    fun dp2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * set margin left and right
     *
     */
    fun setDialogMargin(margin: Int): CommonDialogFragment? {
        // the margin is in dp and is used only when the width is 0.
        this.margin = margin
        return this
    }

    /**
     * get screen width
     */
    fun getScreenWidth(context: Context): Int {
        val dm = context.resources.displayMetrics
        return dm.widthPixels
    }


    /**
     * set dialogsize
     *
     */
    fun setDialogSize(width: Int, height: Int): CommonDialogFragment? {
        this.width = width
        this.height = height
        return this
    }

    /**
     * show the dialog at the bottom of the screen
     *
     */
    fun setShowBottom(showBottom: Boolean): CommonDialogFragment? {
        // true sets the gravity to bottom; false leaves the window's existing gravity alone.
        this.showBottomEnable = showBottom
        return this
    }

    /**
     * set dimution [0-1]
     * @see WindowManager.LayoutParams.dimAmount
     */
    fun setDimAmount(@FloatRange(from = 0.0, to = 1.0) dimAmount: Float): CommonDialogFragment? {
        this.dimAmount = dimAmount
        return this
    }

    private fun initParams() {
        val window = dialog!!.window
        if (window != null) {
            val params = window.attributes
            params.dimAmount = dimAmount
            if (showBottomEnable) {
                params.gravity = Gravity.BOTTOM
            }
            // for example, on a 1080px-wide screen at density 3, a 20dp margin gives 1080 - 2*60 =
            // 960px, while a width of 300dp gives 900px.
            params.width =
                if (width == 0) getScreenWidth(this.requireContext()) - 2 * dp2px(this.requireContext(), margin.toFloat()) else dp2px(requireContext(), width.toFloat())
            params.height =
                if (height == 0) ViewGroup.LayoutParams.WRAP_CONTENT else dp2px(requireContext(), height.toFloat())
            // 0 keeps the window's default animations.
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle)
            }
            // assigning the attributes back is what makes the window apply the changed values.
            window.attributes = params
        }
        // these calls are null-safe, so they are skipped if there is no dialog.
        dialog?.setCancelable(outCancel)
        dialog?.setCanceledOnTouchOutside(outCancel)
    }

    fun setAnimStyle(@StyleRes animStyle: Int): CommonDialogFragment? {
        this.animStyle = animStyle
        return this
    }

    fun setOutCancel(outCancel: Boolean): CommonDialogFragment? {
        this.outCancel = outCancel
        return this
    }

    fun show(manager: FragmentManager): CommonDialogFragment? {
        // the tag is the current time in milliseconds, so each show gets a different tag and a
        // fixed-name tag lookup will not find this dialog.
        super.show(manager, System.currentTimeMillis().toString())
        return this
    }

    /**
     * called once per onCreateView, with a holder over the newly inflated view and this fragment.
     */
    interface ViewConvertListener {
        fun convertView(holder: DialogViewHolder, dialog: CommonDialogFragment)
    }
}
