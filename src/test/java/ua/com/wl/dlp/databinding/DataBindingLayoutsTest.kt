/*
 * Inflates every layout the generated DataBinderMapperImpl registers and checks the binding each
 * yields: its class name, its root tags, and variables written through setVariable or typed
 * setters. It also shows when pending bindings apply, either at once through
 * executePendingBindings or later when the main looper runs. The last test calls the mapper
 * directly to see how a root tag that is missing or names another layout is refused.
 */
package ua.com.wl.dlp.databinding

import android.content.Context
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import io.uployal.express.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ua.com.wl.dlp.BR
import ua.com.wl.dlp.DataBinderMapperImpl

/** The layouts the module mapper registers, bound through DataBindingUtil and the data binding stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {
    /**
     * The theme lets layouts that read theme attributes inflate.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme))

    /**
     * Null parent and not attached; T is unchecked, so a wrong type fails with ClassCastException
     * where the result is used.
     */
    private fun <T : ViewDataBinding> inflate(layout: Int): T = DataBindingUtil.inflate(inflater, layout, null, false)

    private fun text(view: View) = (view as android.widget.TextView).text.toString()

    @Test
    fun eachLayoutInflatesToItsBinding() {
        // Maps each "layout/<name>_0" tag to its layout id; adding or removing a layout changes
        // the expected 31.
        val layouts = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys
        assertEquals(31, layouts.size)
        for ((tag, layout) in layouts) {
            // Example: "layout/item_offer_0" becomes "item_offer", then "ItemOffer", so the class
            // must be ItemOfferBindingImpl.
            val name = tag.removeSurrounding("layout/", "_0").split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            val binding = inflate<ViewDataBinding>(layout)
            assertEquals(tag, "${name}BindingImpl", binding.javaClass.simpleName)
            // The binding is kept on its root under R.id.dataBinding.
            assertSame(tag, binding, binding.root.getTag(R.id.dataBinding))
            // The plain tag that names the layout is cleared once bound.
            assertNull(tag, binding.root.tag)
            // Even with no variables set, executing must leave nothing pending.
            binding.executePendingBindings()
            assertFalse(tag, binding.hasPendingBindings())
        }
        // The views at their binding indices, found by id
        val dialog = inflate<OrderingDateTimeBottomSheetDialogBinding>(R.layout.ordering_date_time_bottom_sheet_dialog)
        assertEquals(R.id.date_picker, dialog.datePicker.id)
        assertEquals(R.id.time_picker, dialog.timePicker.id)
        assertEquals(R.id.continue_button, dialog.continueButton.id)
        val scanner = inflate<ActivityBarcodeScannerBinding>(R.layout.activity_barcode_scanner)
        // The scanner's container field is the root view itself.
        assertSame(scanner.root, scanner.container)
        assertEquals(R.id.close_button, scanner.closeButton.id)
    }

    @Test
    fun variablesShowInTheViews() {
        val error = inflate<LayoutStubErrorListBinding>(R.layout.layout_stub_error_list)
        // true means the layout declares this variable.
        assertTrue(error.setVariable(BR.title, "No connection"))
        error.setVariable(BR.subTitle, "Try again later")
        error.setVariable(BR.visibility, View.GONE)
        // Setting only marks the binding as pending; the views change on executePendingBindings.
        assertTrue(error.hasPendingBindings())
        error.executePendingBindings()
        assertEquals("No connection", text(error.titleTextView))
        assertEquals("Try again later", text(error.messageTextView))
        assertEquals(View.GONE, error.root.visibility)

        val created = inflate<DialogOrderingCreatedBinding>(R.layout.dialog_ordering_created)
        created.setVariable(BR.preOrderNumber, "42")
        created.setVariable(BR.subTitle, "Ready at 12:30")
        created.executePendingBindings()
        // The title is formatted around the number, while the subtitle is shown as given.
        assertEquals("Pre-order #42 is accepted", text(created.titleView))
        assertEquals("Ready at 12:30", text(created.subtitleView))

        val notPaid = inflate<DialogOrderingNotPayBinding>(R.layout.dialog_ordering_not_pay)
        notPaid.setVariable(BR.preOrderNumber, "7")
        val alert = inflate<MaterialAlertDialogBinding>(R.layout.material_alert_dialog)
        alert.setVariable(BR.title, "Log out")
        alert.setVariable(BR.message, "Are you sure?")
        // Without executePendingBindings the rebind runs on the main thread
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Pre-order #7 is not paid", text(notPaid.titleView))
        assertEquals("Log out", text(alert.titleView))
        assertEquals("Are you sure?", text(alert.messageView))
        // No action variable was set, so the button keeps the text the layout gives it.
        assertEquals("OK", text(alert.actionView))
    }

    @Test
    fun stubLayoutsApplyTheirVisibility() {
        for (layout in listOf(R.layout.layout_stub_empty_offers, R.layout.layout_stub_empty_page, R.layout.layout_stub_empty_promotions,
                R.layout.layout_stub_empty_search, R.layout.layout_stub_search_offers)) {
            val stub = inflate<ViewDataBinding>(layout)
            assertTrue(stub.setVariable(BR.visibility, View.GONE))
            // The stub layouts declare visibility but not title, so setVariable answers false for
            // title.
            assertFalse(stub.setVariable(BR.title, "unused"))
            stub.executePendingBindings()
            assertEquals(View.GONE, stub.root.visibility)
            // A null visibility leaves the root VISIBLE again (View.VISIBLE is 0).
            stub.setVariable(BR.visibility, null)
            stub.executePendingBindings()
            assertEquals(View.VISIBLE, stub.root.visibility)
        }
        val search = inflate<LayoutStubSearchOffersBinding>(R.layout.layout_stub_search_offers)
        // The typed setter reaches rootLayout after executePendingBindings, just as setVariable
        // does.
        search.setStubVisibility(View.INVISIBLE)
        search.executePendingBindings()
        assertEquals(View.INVISIBLE, search.rootLayout.visibility)
    }

    @Test
    fun aRootWithAWrongTagIsRefused() {
        val mapper = DataBinderMapperImpl()
        // Plain inflation, so the root's tag stays whatever is set by hand below.
        val view = inflater.inflate(R.layout.item_append, null, false)
        view.tag = "layout/item_offer_0"
        // A tag naming another layout is refused with an IllegalArgumentException that names both.
        val wrong = assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.item_append) }
        assertEquals("The tag for item_append is invalid. Received: layout/item_offer_0", wrong.message)
        view.tag = null
        // A view with no tag at all is refused with a RuntimeException.
        val none = assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, view, R.layout.item_append) }
        assertEquals("view must have a tag", none.message)
    }
}
