package app.login

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.action.EmailViewBinder
import changename.ChangeNameBindingFactory
import eu.sydania.lite.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import selecttags.SelectTransactionTagsBinder
import transactionslist.TransactionsListBindingFunction

/** The screens' layouts against the binders that look their views up. */
@RunWith(RobolectricTestRunner::class)
class ScreenBindingsTest {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Sydania)

    private fun inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, null)

    @Test
    fun eachScreenBindsItsLayout() {
        val login = LoginBinder.binder(inflate(R.layout.fragment_login))
        assertEquals(View.GONE, login.loginError.visibility)
        login.loginEmailEt.setText("a@b.cd")
        assertEquals("a@b.cd", login.loginEmailEt.text.toString())
        EmailViewBinder(inflate(R.layout.fragment_registration_email)).registrationEmailTocCheckBox.isChecked = true
        ChangeNameBindingFactory.bindingFactory(inflate(R.layout.fragment_change_name)).changeNameCta.performClick()
        SelectTransactionTagsBinder.BINDER(inflate(R.layout.fragment_select_transaction_tags)).tagsRecycler
        val list = TransactionsListBindingFunction.bindFunction(inflate(R.layout.fragment_transactions_list))
        assertTrue(list.root === list.swipeRefresh)
    }

    @Test
    fun aLayoutWithoutTheViewsIsRefusedNamingTheFirstMissing() {
        val error = runCatching { LoginBinder.binder(LinearLayout(context)) }.exceptionOrNull()
        assertTrue(error is NullPointerException)
        assertTrue(error!!.message!!.endsWith("id/login_button"))
    }
}
